/*
 * Hosts the income category picker. It reads the preselected category and child category ids from
 * the launching intent, using 0 when an id is absent, and places a SelectIncomeCategoryFragment
 * built from them. The picked pair goes back to the caller as an OK result through
 * returnSelectedCategory. The up button acts as back, and menu clicks that come within one second
 * of the last accepted one are ignored.
 */
package com.garvilia.personalassistant.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.ui.selectincomecategory.SelectIncomeCategoryFragment;

import java.util.List;

public class SelectIncomeCategoryActivity extends AppCompatActivity
{
    private int mCategoryId = 0;
    private int mChildCategoryId = 0;
    private List<String> mCategoryNames;
    private List<Integer> mCategoryIds;
    private Spinner mSpinnerCategory;
    private Spinner mSpinnerChildCategory;
    /**
     * Time in milliseconds of the last accepted menu click. Starting at 0 lets the first click
     * always pass, since the current time is far more than 1000 past zero.
     */
    private long mDateClickListItem = 0;
    private LiveData<IncomeCategoryEntity> mCategoryList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectincomecategory);

        Intent intent = getIntent();
        int category_id = intent.getIntExtra("category_id", 0);
        int childcategory_id = intent.getIntExtra("childcategory_id", 0);

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a second copy over it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, SelectIncomeCategoryFragment.newInstance(category_id, childcategory_id))
                    .commitNow();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Ignore clicks that come within one second of the previous one
        long curTime = System.currentTimeMillis();
        if ((curTime - mDateClickListItem) < 1000)
            return false;
        else
            mDateClickListItem = curTime;

        int itemId = item.getItemId();
        switch (itemId) {
            case android.R.id.home:
                super.onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Only records the result and does not close the screen. The caller receives the two ids under
     * the same extra keys that onCreate reads, once this activity finishes.
     */
    public void returnSelectedCategory(int category_id, int childcategory_id)
    {
        Intent data = new Intent();
        data.putExtra("category_id", category_id);
        data.putExtra("childcategory_id", childcategory_id);
        setResult(Activity.RESULT_OK, data);
    }
}
