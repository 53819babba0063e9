/*
 * Collects filter choices for an income or expense statistics query, then opens a result activity
 * with every choice passed as intent extras. The view model holds the date range, the selected
 * category, child category, huodong and account ids, and the lists behind each spinner. LiveData
 * observers refill each spinner and restore its saved index, and onItemSelected writes the user's
 * pick back into the view model. onCreate must create the view model before onCreateView reads its
 * dates. The date range comes back from a picker activity through startActivityForResult.
 */
package com.garvilia.personalassistant.ui.finance;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentFinanceStatBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.ui.DateDurationPickerActivity;
import com.garvilia.personalassistant.ui.FinanceStatResultActivity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.List;

public class FinanceStatFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Created in onCreate and scoped to this fragment, so the selections it holds outlive view
     * recreation.
     */
    private FinanceStatViewModel mViewModel;
    private final String TAG = "app_log";
    /**
     * Matched in onActivityResult so that only the date picker's result updates the range.
     */
    private final int REQUEST_CODE_DATE_DURATION = 1;
    private FragmentFinanceStatBinding mBinding;
    /**
     * Sent as stat_type. onItemSelected compares getStatType() with the literal 0, so STAT_INCOME
     * must stay 0.
     */
    private final int STAT_INCOME = 0;
    private final int STAT_EXPENSE = 1;
    /**
     * These three values are sent as the stat_by extra.
     */
    private final int STAT_BY_YEAR = 0;
    private final int STAT_BY_MONTH = 1;
    private final int STAT_BY_DAY = 2;

    public static FinanceStatFragment newInstance() {
        return new FinanceStatFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setting the lifecycle owner lets LiveData used in the layout's binding expressions stop
        // updating when the view is destroyed.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_finance_stat, container, false);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        // This one listener serves all four spinners, and onItemSelected tells them apart by view
        // id.
        mBinding.spinnerFinanceStatCategory.setOnItemSelectedListener(this);
        mBinding.spinnerFinanceStatChildcategory.setOnItemSelectedListener(this);
        mBinding.spinnerFinanceStatHuodong.setOnItemSelectedListener(this);
        mBinding.spinnerFinanceStatAccount.setOnItemSelectedListener(this);

        mBinding.buttonFinanceStatDateDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinanceStatFragment.this.getContext(), DateDurationPickerActivity.class);

                // The current range is passed so the picker opens on it. The picker returns the
                // same keys, which onActivityResult reads.
                intent.putExtra("date_begin", mViewModel.getDateBegin());
                intent.putExtra("date_end", mViewModel.getDateEnd());

                startActivityForResult(intent, REQUEST_CODE_DATE_DURATION);
            }
        });

        mBinding.buttonFinanceStatCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checkDateDuration = false;
                boolean checkCategory = false;
                boolean checkHuodong = false;
                boolean checkAccount = false;
                int statBy;
                Intent intent;

                // Income only when its radio button is checked; any other state counts as expense.
                int statType = mBinding.radiobuttonFinanceStatIncome.isChecked() ? STAT_INCOME : STAT_EXPENSE;
                checkDateDuration = mBinding.checkFinanceStatDuration.isChecked();
                // The dates are read even when the duration box is unchecked. The check_duration
                // flag travels with them, leaving the choice to the receiving activity.
                long dateBegin = mViewModel.getDateBegin();
                long dateEnd = mViewModel.getDateEnd();

                checkCategory = mBinding.checkFinanceStatCategory.isChecked();
                int categoryId = 0;
                int childCategoryId = 0;
                // The view model keeps income and expense selections apart, so both ids are taken
                // from the side that matches statType.
                if(statType == STAT_INCOME) {
                    categoryId = mViewModel.getIncomeCategoryId();
                    childCategoryId = mViewModel.getIncomeChildCategoryId();
                } else {
                    categoryId = mViewModel.getExpenseCategoryId();
                    childCategoryId = mViewModel.getExpenseChildCategoryId();
                }

                checkHuodong = mBinding.checkFinanceStatHuodong.isChecked();
                int huodongId = mViewModel.getHuodongId();
                checkAccount = mBinding.checkFinanceStatAccount.isChecked();
                int accountId = mViewModel.getAccountId();
                // Month is chosen if its button is checked, otherwise year, and a checked day
                // button overrides both. With neither month nor day checked, statBy is
                // STAT_BY_YEAR (0).
                statBy = mBinding.radiobuttonFinanceStatByMonth.isChecked() ? STAT_BY_MONTH : STAT_BY_YEAR;
                if(mBinding.radiobuttonFinanceStatByDay.isChecked()){
                    statBy = STAT_BY_DAY;
                }

                // The range limit applies only to daily statistics, and it is checked even when
                // the duration box is unchecked.
                if(statBy == STAT_BY_DAY) {
                    //检查起止日期是否超过一定间隔。
                    long duration = dateEnd - dateBegin;
                    // Milliseconds become whole days by integer division, which truncates, so 36
                    // hours counts as 1 day. The limit is 365*5+1 = 1826 days: a span of 1826 days
                    // passes, while 2000 days shows the dialog.
                    long durationDays = duration / 1000 / 60 /60 / 24;
                    if(durationDays > (365 * 5 + 1)) {
                        //按日统计时，起止日期不能超过5年。
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                        alertDialog.setTitle("应用提示");
                        alertDialog.setMessage("按日统计时起止时间不能超过5年。");
                        // The dialog cannot be cancelled, so the user must press its button. That
                        // button's listener does nothing, and pressing it only closes the dialog.
                        alertDialog.setCancelable(false);
                        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        alertDialog.show();
                        // Returning here stops the result activity from starting until the range
                        // is shortened.
                        return;
                    }
                }

                // Every filter value is sent even when its checkbox is off, paired with a check_
                // flag that says whether to apply it.
                intent = new Intent(getContext(), FinanceStatResultActivity.class);

                intent.putExtra("stat_type", statType);
                intent.putExtra("check_duration", checkDateDuration);
                intent.putExtra("date_begin", dateBegin);
                intent.putExtra("date_end", dateEnd);
                intent.putExtra("check_category", checkCategory);
                intent.putExtra("category_id", categoryId);
                intent.putExtra("childcategory_id", childCategoryId);
                intent.putExtra("check_huodong", checkHuodong);
                intent.putExtra("huodong_id", huodongId);
                intent.putExtra("check_account", checkAccount);
                intent.putExtra("account_id", accountId);
                intent.putExtra("stat_by", statBy);
                startActivity(intent);
            }
        });

        // Each checkbox listener copies its state into the matching binding variable, which the
        // layout's expressions read.
        mBinding.checkFinanceStatDuration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FinanceStatFragment.this.mBinding.setCheckDateDuration(isChecked);
            }
        });

        mBinding.checkFinanceStatCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FinanceStatFragment.this.mBinding.setCheckCategory(isChecked);
            }
        });

        mBinding.checkFinanceStatHuodong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FinanceStatFragment.this.mBinding.setCheckHuodong(isChecked);
            }
        });

        mBinding.checkFinanceStatAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                FinanceStatFragment.this.mBinding.setCheckAccount(isChecked);
            }
        });

        // Requires mViewModel, which onCreate built earlier in the lifecycle. The duration box is
        // checked after its listener is attached, so the binding variable is set too.
        setDateDurationString(mViewModel.getDateBegin(), mViewModel.getDateEnd());
        mBinding.checkFinanceStatDuration.setChecked(true);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for our request code is used, and data is then dereferenced without a
        // null check. A missing extra yields 0 (the epoch) for that date.
        super.onActivityResult(requestCode, resultCode, data);

        if(requestCode == REQUEST_CODE_DATE_DURATION && resultCode == Activity.RESULT_OK) {
            long dateBegin = data.getLongExtra("date_begin", 0);
            long dateEnd = data.getLongExtra("date_end", 0);

            mViewModel.setDateBegin(dateBegin);
            mViewModel.setDateEnd(dateEnd);
            // The view model is updated first so that the next picker launch and the commit both
            // see the new range.
            setDateDurationString(dateBegin, dateEnd);
        }
    }

    private void setDateDurationString(long dateBegin, long dateEnd) {
        // Produces text such as 2024-01-01 至 2024-03-31, with both dates in yyyy-MM-dd.
        String s = DateUtil.toDateString(dateBegin, "yyyy-MM-dd");
        s += " 至 " + DateUtil.toDateString(dateEnd, "yyyy-MM-dd");

        mBinding.textviewFinanceStatDateDuration.setText(s);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The factory hands the Application to the view model. Because the provider is scoped to
        // this fragment, the same instance comes back after configuration changes.
        FinanceStatViewModel.Factory factory = new FinanceStatViewModel.Factory(requireActivity().getApplication());
        mViewModel = new ViewModelProvider(this, factory).get(FinanceStatViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // At first the category spinners show the expense lists. The income lists are subscribed
        // only when the stat type listener fires.
        subscribeSpinnerExpenseCategory(mViewModel.getExpenseCategorys());
        subscribeSpinnerExpenseChildCategory(mViewModel.getExpenseChildCategorys());
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeSpinnerAccount(mViewModel.getAccounts());

        // The listeners are attached after the view is restored, so radio states set before this
        // point do not trigger a switch.
        mBinding.radiobuttonFinanceStatIncome.setOnCheckedChangeListener(statTypeOnCheckedChangedListener);
        mBinding.radiobuttonFinanceStatExpense.setOnCheckedChangeListener(statTypeOnCheckedChangedListener);
    }

    /**
     * Attached to both radio buttons, so a single switch calls it twice, once for the button that
     * unchecks and once for the one that checks. It ignores isChecked and reads the income button,
     * so both calls take the same branch.
     */
    private CompoundButton.OnCheckedChangeListener statTypeOnCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(mBinding.radiobuttonFinanceStatIncome.isChecked()){
                mViewModel.setStatType(STAT_INCOME);

                mBinding.textviewCategoryLabel.setText(getString(R.string.income_category));

                subscribeSpinnerIncomeCategory(mViewModel.getIncomeCategorys());
                subscribeSpinnerIncomeChildCategory(mViewModel.getIncomeChildCategorys());
            } else {
                mViewModel.setStatType(STAT_EXPENSE);

                mBinding.textviewCategoryLabel.setText(getString(R.string.expense_category));

                subscribeSpinnerExpenseCategory(mViewModel.getExpenseCategorys());
                subscribeSpinnerExpenseChildCategory(mViewModel.getExpenseChildCategorys());
            }
        }
    };

    /**
     * Each subscribe method follows one pattern. It hands the new list to the view model, which
     * derives parallel id and name lists, then builds an adapter from the names and restores the
     * saved index. A null emission leaves the spinner unchanged.
     */
    private void subscribeSpinnerIncomeCategory(LiveData<List<IncomeCategoryEntity>> list) {
        list.observe(getViewLifecycleOwner(), list2 -> {
            if(list2 != null) {
                mViewModel.setIncomeCategoryIdNames(list2);

                List<String> list3 = mViewModel.getIncomeCategoryNames();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, list3);
                // The dropdown uses the platform single-choice rows, so the open list marks the
                // current entry.
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerFinanceStatCategory.setAdapter(arrayAdapter);

                // Replacing the adapter resets the selection, so the stored index is reapplied.
                // That selection fires onItemSelected, which writes the matching id back.
                int index = mViewModel.getIncomeCategoryIndex();
                mBinding.spinnerFinanceStatCategory.setSelection(index);

            }
        });
    }

    /**
     * Rebuilt whenever the view model refreshes income child categories after a parent category
     * changes.
     */
    private void subscribeSpinnerIncomeChildCategory(LiveData<List<IncomeChildCategoryEntity>> list) {
        list.observe(getViewLifecycleOwner(), list2 -> {
            if(list2 != null) {
                mViewModel.setIncomeChildCategoryIdNames(list2);

                List<String> list3 = mViewModel.getIncomeChildCategoryNames();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, list3);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerFinanceStatChildcategory.setAdapter(arrayAdapter);

                int index = mViewModel.getIncomeChildCategoryIndex();
                mBinding.spinnerFinanceStatChildcategory.setSelection(index);
            }
        });
    }

    /**
     * Fills the same spinner as the income version; the stat type decides which list is
     * subscribed.
     */
    private void subscribeSpinnerExpenseCategory(LiveData<List<ExpenseCategoryEntity>> list) {
        list.observe(getViewLifecycleOwner(), list2 -> {
            if(list2 != null) {
                mViewModel.setExpenseCategoryIdNames(list2);

                List<String> list3 = mViewModel.getExpenseCategoryNames();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, list3);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerFinanceStatCategory.setAdapter(arrayAdapter);

                int index = mViewModel.getExpenseCategoryIndex();
                mBinding.spinnerFinanceStatCategory.setSelection(index);

            }
        });
    }

    /**
     * Fills the shared child category spinner with expense entries.
     */
    private void subscribeSpinnerExpenseChildCategory(LiveData<List<ExpenseChildCategoryEntity>> list) {
        list.observe(getViewLifecycleOwner(), list2 -> {
            if(list2 != null) {
                mViewModel.setExpenseChildCategoryIdNames(list2);

                List<String> list3 = mViewModel.getExpenseChildCategoryNames();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, list3);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerFinanceStatChildcategory.setAdapter(arrayAdapter);

                int index = mViewModel.getExpenseChildCategoryIndex();
                mBinding.spinnerFinanceStatChildcategory.setSelection(index);
            }
        });
    }

    /**
     * Besides the list and index, this also restores the huodong checkbox from the view model,
     * which fires its listener and updates the binding variable.
     */
    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> list) {
        list.observe(getViewLifecycleOwner(), list2 -> {
            if(list2 != null) {
                mViewModel.setHuodongIdSubjects(list2);

                List<String> list3 = mViewModel.getHuodongSubjects();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, list3);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerFinanceStatHuodong.setAdapter(arrayAdapter);

                int index = mViewModel.getHuodongIndex();
                mBinding.spinnerFinanceStatHuodong.setSelection(index);

                boolean check = mViewModel.getCheckHuodong();
                mBinding.checkFinanceStatHuodong.setChecked(check);
            }
        });
    }

    /**
     * Account choices do not depend on the stat type, so this is subscribed once in onViewCreated.
     */
    private void subscribeSpinnerAccount(LiveData<List<AccountEntity>> list) {
        list.observe(getViewLifecycleOwner(), list2 -> {
            if(list2 != null) {
                mViewModel.setAccountIdNames(list2);

                List<String> list3 = mViewModel.getAccountNames();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, list3);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerFinanceStatAccount.setAdapter(arrayAdapter);

                int index = mViewModel.getAccountIndex();
                mBinding.spinnerFinanceStatAccount.setSelection(index);
            }
        });
    }

    /**
     * position indexes an id list built in the same order as the adapter's names. A category
     * change refreshes the child list, and its observer then rebuilds the child spinner. Any
     * exception, such as an index out of range while the lists are out of step, is caught and
     * ignored, leaving the stored id unchanged.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try{
            switch(parent.getId()) {
            case R.id.spinner_finance_stat_category:
                if(mViewModel.getStatType() == 0){
                    mViewModel.setIncomeCategoryId(mViewModel.getIncomeCategoryIds().get(position));

                    //刷新收入子分类数据
                    mViewModel.refreshIncomeChildCategorys();
                } else {
                    mViewModel.setExpenseCategoryId(mViewModel.getExpenseCategoryIds().get(position));

                    //刷新支出子分类数据
                    mViewModel.refreshExpenseChildCategorys();
                }
                break;
            case R.id.spinner_finance_stat_childcategory:
                if(mViewModel.getStatType() == 0){
                    mViewModel.setIncomeChildCategoryId(mViewModel.getIncomeChildCategoryIds().get(position));
                } else {
                    // When no expense child id list exists yet, the selection is not recorded.
                    if(mViewModel.getExpenseChildCategoryIds() != null)
                        mViewModel.setExpenseChildCategoryId(mViewModel.getExpenseChildCategoryIds().get(position));
                }
                break;
            case R.id.spinner_finance_stat_huodong:
                mViewModel.setHuodongId(mViewModel.getHuodongIds().get(position));
                break;
            case R.id.spinner_finance_stat_account:
                mViewModel.setAccountId(mViewModel.getAccountIds().get(position));
                break;
        }} catch (Exception e) {
        }
    }

    /**
     * Leaves every stored id as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Like the settings fragment, this runs only when the host forwards the back press, and it
     * closes the whole host activity.
     */
    public void onBackPressed() {
        FragmentActivity activity = (FragmentActivity) getActivity();
        activity.finish();
    }
}
