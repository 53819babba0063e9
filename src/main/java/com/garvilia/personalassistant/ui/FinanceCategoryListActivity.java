/*
 * Hosts FinanceCategoryListFragment for the "finance_type" extra, which is 0 when absent. When a
 * category is chosen it opens FinanceCategoryActivity for that category. The up button and back
 * both end in the default back handling, which closes the screen.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.ui.financecategorylist.FinanceCategoryListFragment;

public class FinanceCategoryListActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financecategorylist);
        Intent intent = this.getIntent();
        int financeType = intent.getIntExtra("finance_type", 0);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, FinanceCategoryListFragment.newInstance(financeType))
                    .commitNow();
        }
    }

    /**
     * The finance type and id are taken from the chosen entity, not from this activity's extras.
     */
    public void showCategory(FinanceCategoryEntity financeCategoryEntity) {
        Intent intent = new Intent(this, FinanceCategoryActivity.class);
        intent.putExtra("finance_type", financeCategoryEntity.getFinanceType());
        intent.putExtra("category_id", financeCategoryEntity.getId());
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long current = System.currentTimeMillis();
        // Debounce check. Taps within 1000 ms of the last accepted one are dropped.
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
