/*
 * Shows a finance settings screen of four tappable rows, and each row's click listener starts its
 * own activity through an intent that carries no extras. onCreate turns on the up arrow in the
 * host's action bar. onBackPressed is not a Fragment callback, so it runs only when the host
 * forwards back presses to it, and it then finishes the whole host activity.
 */
package com.garvilia.personalassistant.ui.finance;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.ui.AccountListActivity;
import com.garvilia.personalassistant.ui.ExpenseCategoryListActivity;
import com.garvilia.personalassistant.ui.FinanceActivity;
import com.garvilia.personalassistant.ui.IncomeCategoryListActivity;
import com.garvilia.personalassistant.ui.IncomeExpenseColorActivity;

public class FinanceSettingFragment extends Fragment {

    /**
     * Takes no arguments and puts nothing in a Bundle, so each instance starts from the same empty
     * state.
     */
    public static FinanceSettingFragment newInstance() {
        return new FinanceSettingFragment();
    }

    /**
     * The host must be a FinanceActivity with a support action bar. Any other host fails the cast
     * with ClassCastException, and a missing action bar throws NullPointerException.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((FinanceActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_finance_setting, container, false);

        // One local variable is reused for each row. Each id must exist in this layout, or
        // findViewById returns null and the setOnClickListener call that follows throws.
        View view = v.findViewById(R.id.layout_finance_setting_income_category);
        view.setOnClickListener(incomeCategorySettingClickListener);
        view = v.findViewById(R.id.layout_finance_setting_expense_category);
        view.setOnClickListener(expenseCategorySettingClickListener);
        view = v.findViewById(R.id.layout_finance_setting_account);
        view.setOnClickListener(accountSettingClickListener);
        view = v.findViewById(R.id.layout_finance_setting_income_expense_color);
        view.setOnClickListener(incomeExpenseColorSettingClickListener);

        return v;
    }

    /**
     * The listeners are instance fields set when the fragment is constructed, so they are already
     * non-null when onCreateView wires them to the rows.
     */
    private View.OnClickListener incomeCategorySettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The new activity is pushed on top of the host, so leaving it returns to this screen.
            Intent intent = new Intent(FinanceSettingFragment.this.getContext(), IncomeCategoryListActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener expenseCategorySettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(FinanceSettingFragment.this.getContext(), ExpenseCategoryListActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener accountSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(FinanceSettingFragment.this.getContext(), AccountListActivity.class);
            startActivity(intent);
        }
    };

    private View.OnClickListener incomeExpenseColorSettingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(FinanceSettingFragment.this.getContext(), IncomeExpenseColorActivity.class);
            startActivity(intent);
        }
    };

    /**
     * Finishes the host activity rather than popping a fragment back stack, so going back from
     * settings closes the whole screen.
     */
    public void onBackPressed() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        activity.finish();
    }
}
