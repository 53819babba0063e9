/*
 * Hosts a SearchIncomeFragment that starts from the Intent's check_huodong flag and huodong_id,
 * and returns the user's search criteria through searchReturn as a RESULT_OK Intent. The up button
 * calls finish directly, and repeated menu clicks within one second are ignored.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.searchincome.SearchIncomeFragment;

public class SearchIncomeActivity extends AppCompatActivity {

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchincome);

        Intent intent = getIntent();
        boolean check_huodong = intent.getBooleanExtra("check_huodong",false);
        // Missing extras read as false and 0.
        int huodong_id = intent.getIntExtra("huodong_id",0);

        // On recreation the restored fragment stays; a new one is built only on first launch.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SearchIncomeFragment.newInstance(check_huodong,huodong_id))
                    .commitNow();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        long currentTime = System.currentTimeMillis();
        // The stored time changes only on an accepted click, so rapid taps cannot extend the
        // one-second window.
        if ((currentTime-mDateClickListItem)<1000) // avoid quick double click
            return false;
        mDateClickListItem = currentTime;

        switch (item.getItemId()) {

            case android.R.id.home: {
                // Ends the activity without calling onBackPressed.
                finish();
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    // 搜索返回
    public void searchReturn(boolean check_duration
        , long date_begin
        , long date_end
        , boolean check_category
        , int category_id
        , boolean check_childcategory
        , int child_category_id
        , boolean check_huodong
        , int huodong_id
        , boolean check_account
        , int account_id
        , boolean check_keyword
        , String keyword
    ){
        // There are thirteen extras, one per parameter; each check_ flag is stored beside its
        // value or values, and the values are stored even when their flag is false.
        Intent data = new Intent();
        data.putExtra("check_duration",check_duration);
        data.putExtra("date_begin",date_begin);
        data.putExtra("date_end",date_end);
        data.putExtra("check_category",check_category);
        data.putExtra("category_id",category_id);
        data.putExtra("check_childcategory",check_childcategory);
        // The child id goes under childcategory_id and the keyword under search_keyword, not under
        // the parameter names.
        data.putExtra("childcategory_id",child_category_id);
        data.putExtra("check_huodong",check_huodong);
        data.putExtra("huodong_id",huodong_id);
        data.putExtra("check_account",check_account);
        data.putExtra("account_id",account_id);
        data.putExtra("check_keyword",check_keyword);
        data.putExtra("search_keyword",keyword);

        // Recorded, not sent: the starting activity gets it once this one finishes, and another
        // call before then overwrites it.
        setResult(RESULT_OK,data);
    }
}
