/*
 * Hosts a SearchExpenseFragment seeded with an optional huodong filter from the Intent, and hands
 * the chosen search criteria back to the starting activity through searchReturn. Each criterion
 * travels as a check_ flag plus its value, and the up button closes the activity directly with
 * finish.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.searchexpense.SearchExpenseFragment;

public class SearchExpenseActivity extends AppCompatActivity {

    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchexpense);

        Intent intent = getIntent();
        // Absent extras give false and 0, which are passed to the fragment unchanged.
        boolean check_huodong = intent.getBooleanExtra("check_huodong",false);
        int huodong_id = intent.getIntExtra("huodong_id",0);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SearchExpenseFragment.newInstance(check_huodong,huodong_id))
                    .commitNow();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        long currentTime = System.currentTimeMillis();
        // A click within 1000 ms of the last accepted one returns false; for example, clicks at
        // 3000 and 3400 ms drop the second.
        if ((currentTime-mDateClickListItem)<1000) // avoid quick double click
            return false;
        mDateClickListItem = currentTime;

        switch (item.getItemId()) {

            case android.R.id.home: {
                // Closes the activity directly rather than going through onBackPressed.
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
        // Values are stored whether or not their check_ flag is set, and check_duration covers
        // both date_begin and date_end.
        Intent data = new Intent();
        data.putExtra("check_duration",check_duration);
        data.putExtra("date_begin",date_begin);
        data.putExtra("date_end",date_end);
        data.putExtra("check_category",check_category);
        data.putExtra("category_id",category_id);
        data.putExtra("check_childcategory",check_childcategory);
        // Key names differ from the parameter names here and for the keyword, which goes under
        // search_keyword.
        data.putExtra("childcategory_id",child_category_id);
        data.putExtra("check_huodong",check_huodong);
        data.putExtra("huodong_id",huodong_id);
        data.putExtra("check_account",check_account);
        data.putExtra("account_id",account_id);
        data.putExtra("check_keyword",check_keyword);
        data.putExtra("search_keyword",keyword);

        // The result is only recorded; it reaches the starter when this activity finishes, and a
        // later call replaces it.
        setResult(RESULT_OK,data);
    }
}
