/*
 * Hosts a SelectExpenseCategoryFragment opened on the category and child category ids from the
 * Intent, and lets the fragment return the chosen ids and names through returnSelectedCategory.
 * The up button runs the inherited back handling, and menu clicks within one second of the last
 * accepted one are ignored.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.ui.selectexpensecategory.SelectExpenseCategoryFragment;

import java.util.List;

public class SelectExpenseCategoryActivity extends AppCompatActivity {

    private LiveData<ExpenseCategoryEntity> mCategoryList;

    private List<String> mCategoryNames;
    private List<Integer> mCategoryIds;

    private Spinner mSpinnerCategory;
    private Spinner mSpinnerChildCategory;

    private int mCategoryId = 0;
    private int mChildCategoryId = 0;

    private long mDateClickListItem = 0;

    // 打开时需要提供当前的category id, childcategory id
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectexpensecategory);

        Intent intent = getIntent();
        // Both ids default to 0 when the starter supplies none.
        int category_id = intent.getIntExtra("category_id", 0);
        int child_category_id = intent.getIntExtra("childcategory_id", 0);

        // Guarded so that a recreated activity keeps the fragment the FragmentManager restored.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SelectExpenseCategoryFragment.newInstance(category_id, child_category_id))
                    .commitNow();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        long currentTime = System.currentTimeMillis();
        // With the last accepted click at 7000 ms, clicks up to 7999 return false and a click at
        // 8000 is accepted.
        if ((currentTime-mDateClickListItem)<1000) // avoid quick double click
            return false;
        mDateClickListItem = currentTime;

        switch (item.getItemId()) {
            case android.R.id.home: {
                // Calls the inherited onBackPressed directly, with no lookup of a fragment's own
                // onBackPressed method.
                super.onBackPressed();
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    public void returnSelectedCategory(int category_id,int child_category_id,
                                       String category,String child_category) {
        Intent data = new Intent();
        data.putExtra("category_id", category_id);
        // Ids and names are sent together, and the ids use the same keys this activity reads on
        // launch.
        data.putExtra("childcategory_id", child_category_id);
        data.putExtra("category_name",category);
        data.putExtra("childcategory_name",child_category);
        // The result is delivered when the activity finishes; until then a later call replaces it.
        setResult(RESULT_OK,data);
    }
}
