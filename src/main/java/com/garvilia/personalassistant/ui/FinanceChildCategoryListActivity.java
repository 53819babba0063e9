/*
 * Hosts FinanceChildCategoryListFragment for a finance type and a parent category, both taken from
 * extras that are 0 when absent. When a child category is chosen it opens
 * FinanceChildCategoryActivity for it. The up button and back both end in the default back
 * handling.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.ui.financechildcategorylist.FinanceChildCategoryListFragment;

public class FinanceChildCategoryListActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financechildcategorylist);
        Intent intent = this.getIntent();
        int financeType = intent.getIntExtra("finance_type", 0);
        int categoryId = intent.getIntExtra("category_id", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FinanceChildCategoryListFragment.newInstance(financeType, categoryId))
                    .commitNow();
        }
    }

    /**
     * The finance type is supplied by the caller rather than read from the entity, while the
     * parent category id and child id come from the entity.
     */
    public void showFinanceChildCategory(FinanceChildCategoryEntity financeChildCategoryEntity, int financeType) {
        Intent intent = new Intent(this, FinanceChildCategoryActivity.class);
        intent.putExtra("finance_type", financeType);
        intent.putExtra("category_id", financeChildCategoryEntity.getCategoryId());
        intent.putExtra("childcategory_id", financeChildCategoryEntity.getId());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Debounce check. Taps within 1000 ms of the last accepted one are dropped.
        long current = System.currentTimeMillis();
        if(current - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = current;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up is routed through back, which here only does the default handling.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // No fragment is asked first; back always falls through to the default handling.
        super.onBackPressed();
    }
}
