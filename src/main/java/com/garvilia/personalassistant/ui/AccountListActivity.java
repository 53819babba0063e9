/*
 * Shows the account list fragment and opens AccountActivity for a chosen account. The account's id
 * goes in the "account_id" extra, which AccountActivity reads. The action-bar Up button goes
 * through onBackPressed, and menu clicks are throttled to one accepted click per second.
 */
package com.garvilia.personalassistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.ui.accountlist.AccountListFragment;

public class AccountListActivity extends AppCompatActivity {
    private long mDateClickListItem = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountlist);
        // Adds the fragment only on first creation. On recreation the fragment manager restores it
        // from saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, AccountListFragment.newInstance())
                    .commitNow();
        }
    }

    public void showAccount(AccountEntity accountItem) {
        Intent mIntent = new Intent(this, AccountActivity.class);
        mIntent.putExtra("account_id", accountItem.getId());
        // Started without asking for a result, so any id that AccountActivity sets through
        // setResult is not read here.
        startActivity(mIntent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        long dateClickListItem = System.currentTimeMillis();
        // Drops a click that comes less than 1000 ms after the last accepted one and returns
        // false. Accepted clicks move the timestamp forward.
        if ((dateClickListItem - mDateClickListItem) < 1000)
            return false;
        mDateClickListItem = dateClickListItem;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
