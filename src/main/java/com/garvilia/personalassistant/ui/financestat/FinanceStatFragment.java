/*
 * Builds the search form for finance statistics and hands the chosen filters to
 * FinanceStatResultActivity. The filters are income or expense, an optional date range, category
 * and child category, huodong, account, and grouping by year, month or day. The selected ids and
 * dates live in FinanceStatViewModel. onCreate must create that view model before onCreateView
 * reads the default dates from it. Spinners are filled from LiveData observed in onViewCreated,
 * and onItemSelected turns a spinner position back into an id through the view model's id lists.
 * The date range comes back from DateDurationPickerActivity through an activity result launcher
 * and is stored in the view model before it is shown.
 */
package com.garvilia.personalassistant.ui.financestat;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentFinancestatBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.ui.DateDurationPickerActivity;
import com.garvilia.personalassistant.ui.FinanceStatActivity;
import com.garvilia.personalassistant.ui.FinanceStatResultActivity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.List;

/**
 * One instance listens to all four spinners; onItemSelected tells them apart by view id.
 */
public class FinanceStatFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    private final String TAG = "garvilia_log";

    private final int REQUEST_CODE_DATE_DURATION = 1; // requestCode

    /**
     * Grouping codes sent as the "stat_by" extra; exactly one of them is sent with each query.
     */
    private final int STAT_BY_YEAR = 0;
    private final int STAT_BY_MONTH = 1;
    private final int STAT_BY_DAY = 2;

    private FragmentFinancestatBinding mBinding;
    private FinanceStatViewModel mViewModel;

    /**
     * Time of the last accepted click, shared by the date text and the commit button, so a click
     * on either one within a second of the other is also ignored.
     */
    private long mDateClickListItem = 0;

    public static FinanceStatFragment newInstance() {
        return new FinanceStatFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment returns the root view
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_financestat, container, false);
        // Lets LiveData used in layout expressions follow the view's lifecycle rather than the
        // fragment's.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        // Same listener for every spinner; see onItemSelected for how each position is mapped.
        mBinding.spinnerFinanceCategory.setOnItemSelectedListener(this);
        mBinding.spinnerFinanceChildcategory.setOnItemSelectedListener(this);
        mBinding.spinnerFinanceStatHuodong.setOnItemSelectedListener(this);
        mBinding.spinnerFinanceStatAccount.setOnItemSelectedListener(this);

        mBinding.textviewFinanceStatDateDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long current = System.currentTimeMillis();
                // With a click accepted at 5000 ms, a click at 5600 ms is dropped, and one at 6100
                // ms is accepted and becomes the new reference.
                if(current - mDateClickListItem < 1000) { // 1s内再次点击无效
                    return;
                } else {
                    mDateClickListItem = current;
                }
                Intent intent = new Intent(getContext(), DateDurationPickerActivity.class);
                // 把已经选择的时间带过去
                intent.putExtra("date_begin", mViewModel.getDateBegin());
                intent.putExtra("date_end", mViewModel.getDateEnd());
                // The picker's answer arrives in the launcher callback below, not here.
                mStartDateDurationPickerActivityForResult.launch(intent);
            }
        });

        // 点击开始统计按钮
        mBinding.buttonFinanceStatCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long current = System.currentTimeMillis();
                if(current - mDateClickListItem < 1000) { // 1s内再次点击无效
                    return;
                } else {
                    mDateClickListItem = current;
                }
                // finance_type
                int stat_type = 0;
                // 0 means income; anything other than the income button being checked counts as
                // expense (1).
                if (!mBinding.radiobuttonFinanceIncome.isChecked()) {
                    stat_type = 1;
                }
                // date_duration
                boolean check_duration = mBinding.checkFinanceStatDuration.isChecked();
                // The dates are read and sent even when the duration box is unchecked;
                // check_duration tells the receiver whether to use them.
                long date_begin = mViewModel.getDateBegin();
                long date_end = mViewModel.getDateEnd();

                // category
                boolean check_category = mBinding.checkFinanceStatCategory.isChecked();
                int category_id = mViewModel.getFinanceCategoryId();
                int childcategory_id = mViewModel.getFinanceChildCategoryId();

                // huodong
                boolean check_huodong = mBinding.checkFinanceStatHuodong.isChecked();
                int huodong_id = mViewModel.getHuodongId();

                // account
                boolean check_account = mBinding.checkFinanceStatAccount.isChecked();
                int account_id = mViewModel.getAccountId();

                // stat_by
                int stat_by = STAT_BY_YEAR;

                // Day is tested last, so it wins; with neither month nor day checked, the default
                // stays year.
                if (mBinding.radiobuttonFinanceStatByMonth.isChecked()) {
                    stat_by = STAT_BY_MONTH;
                }
                if (mBinding.radiobuttonFinanceStatByDay.isChecked()) {
                    stat_by = STAT_BY_DAY;
                }

                // 按日统计时限制时间段长度
                if (stat_by == STAT_BY_DAY) {
                    // Integer division drops partial days. The divisor 86,400,000 still fits in an
                    // int before being widened to long for the division. A range of 2000 days
                    // exceeds the limit of 365*5+1 = 1826 days and shows the dialog.
                    long days = (date_end - date_begin) / (1000*60*60*24);
                    if (days > 365 * 5 + 1) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setTitle(R.string.app_name);
                        builder.setMessage(R.string.date_range_overflow_stat_by_day);
                        builder.setCancelable(false); // 对话框以外的地方不起作用,按返回键不起作用
                        // The button has no action of its own; pressing it only closes the dialog.
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                        // Stops here so no result screen is started for an over-long day-level
                        // query.
                        return;
                    }
                }


                // Every filter is sent as an id together with its check flag, so the ids are
                // present even for filters the user left unchecked.
                Intent intent = new Intent(getContext(), FinanceStatResultActivity.class);
                intent.putExtra("stat_type", stat_type);
                intent.putExtra("check_duration", check_duration);
                intent.putExtra("date_begin", date_begin);
                intent.putExtra("date_end", date_end);

                intent.putExtra("check_category", check_category);
                intent.putExtra("category_id", category_id);
                intent.putExtra("childcategory_id", childcategory_id);

                intent.putExtra("check_huodong", check_huodong);
                intent.putExtra("huodong_id", huodong_id);

                intent.putExtra("check_account", check_account);
                intent.putExtra("account_id", account_id);

                intent.putExtra("stat_by", stat_by);
                startActivity(intent);
            }
        });

        // Each checkbox copies its state into the binding variable of the same meaning, where the
        // layout's expressions can read it.
        mBinding.checkFinanceStatDuration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckDateDuration(isChecked);
            }
        });
        mBinding.checkFinanceStatCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckCategory(isChecked);
            }
        });
        mBinding.checkFinanceStatHuodong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckHuodong(isChecked);
            }
        });
        mBinding.checkFinanceStatAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckAccount(isChecked);
            }
        });

        // 设置默认的时间段
        setDateDurationString(mViewModel.getDateBegin(), mViewModel.getDateEnd());
        // Called after the listener is registered, so if the box starts unchecked the listener
        // fires and checkDateDuration becomes true as well.
        mBinding.checkFinanceStatDuration.setChecked(true);

        return mBinding.getRoot();
    }

    /**
     * 显示时间段
     * */
    private void setDateDurationString(long date_begin, long date_end) {
        // Both ends use the same pattern, joined by " 至 ", so the text reads as begin 至 end.
        String time_strings = DateUtil.toDateString(date_begin, "yyyy年M月d日");
        time_strings += " 至 ";
        time_strings += DateUtil.toDateString(date_end, "yyyy年M月d日");
        mBinding.textviewFinanceStatDateDuration.setText(time_strings);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment and created here, ahead of onCreateView, which
        // reads its dates straight away.
        FinanceStatViewModel.Factory factory = new
                FinanceStatViewModel.Factory(
                requireActivity().getApplication());
        mViewModel = new ViewModelProvider(this, factory)
                .get(FinanceStatViewModel.class);

        ((FinanceStatActivity) getActivity()).setTitle(R.string.finance_stat);
        // The host is cast to FinanceStatActivity to set the title and up arrow, so this fragment
        // works only inside that activity.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
        ((FinanceStatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((FinanceStatActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    /**
     * Registered as a field initializer, before the fragment reaches STARTED, which the Activity
     * Result API requires.
     */
    ActivityResultLauncher<Intent> mStartDateDurationPickerActivityForResult = registerForActivityResult(
        new ActivityResultContracts.StartActivityForResult(),
        new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // A cancelled picker leaves the previous range in place. A missing extra would
                // read as 0.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    long date_begin = data.getLongExtra("date_begin", 0);
                    long date_end = data.getLongExtra("date_end", 0);

                    // The view model is updated first, so the next commit or picker launch uses
                    // the new range.
                    mViewModel.setDateBegin(date_begin);
                    mViewModel.setDateEnd(date_end);

                    setDateDurationString(date_begin, date_end);
                }
            }
        }
    );

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observing with the view lifecycle owner removes these observers when the view is
        // destroyed; each new list rebuilds its spinner's adapter.
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeSpinnerAccount(mViewModel.getAccounts());
        subscribeSpinnerCategory(mViewModel.getFinanceCategorys());
        subscribeSpinnerChildCategory(mViewModel.loadFinanceChildCategorys());

        // Both radio buttons share one listener. A switch fires it for both of them, and because
        // it reads the income button rather than the argument, both calls reach the same result.
        mBinding.radiobuttonFinanceIncome.setOnCheckedChangeListener(financeTypeOnCheckedChangedListener);
        mBinding.radiobuttonFinanceExpense.setOnCheckedChangeListener(financeTypeOnCheckedChangedListener);
    }

    private void subscribeSpinnerCategory(LiveData<List<FinanceCategoryEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                // The position used later in onItemSelected indexes getFinanceCategoryIds, so the
                // id list and the names shown here must stay in the same order.
                mViewModel.setFinanceCategoryIdNames(list);
                List<String> values = mViewModel.getFinanceCategoryNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item_text,
                        values
                );
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerFinanceCategory.setAdapter(adapter);
                int index = mViewModel.getFinanceCategoryIndex();
                // Restores the stored choice without animation. Setting the selection can still
                // trigger onItemSelected, which writes the id back.
                mBinding.spinnerFinanceCategory.setSelection(index, false);
            }
        });
    }

    private void subscribeSpinnerChildCategory(LiveData<List<FinanceChildCategoryEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                mViewModel.setFinanceChildCategoryIdNames(list);
                List<String> values = mViewModel.getFinanceChildCategoryNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item_text,
                        values
                );
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerFinanceChildcategory.setAdapter(adapter);
                // The restored index comes from the view model, so it keeps the child choice
                // across reloads of the list.
                int index = mViewModel.getFinanceChildCategoryIndex();
                mBinding.spinnerFinanceChildcategory.setSelection(index, false);
            }
        });
    }

    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                // Same pattern as categories: subjects are shown, and the parallel id list is used
                // on selection.
                mViewModel.setHuodongIdSubjects(list);
                List<String> values = mViewModel.getHuodongSubjects();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item_text,
                        values
                );
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerFinanceStatHuodong.setAdapter(adapter);
                int index = mViewModel.getHuodongIndex();
                mBinding.spinnerFinanceStatHuodong.setSelection(index, false);
                // The huodong checkbox is reset from the view model each time the list arrives.
                mBinding.checkFinanceStatHuodong.setChecked(mViewModel.getCheckHuodong());
            }
        });
    }

    private void subscribeSpinnerAccount(LiveData<List<AccountEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                // Account names are shown; getAccountIds gives the id for the same position.
                mViewModel.setAccountIdNames(list);
                List<String> values = mViewModel.getAccountNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item_text,
                        values
                );
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerFinanceStatAccount.setAdapter(adapter);
                int index = mViewModel.getAccountIndex();
                mBinding.spinnerFinanceStatAccount.setSelection(index, false);
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        try {
            switch (parent.getId()) {
                case R.id.spinner_finance_category:
                    // A new parent category refreshes the child list, since the child choices
                    // depend on it.
                    mViewModel.setFinanceCategoryId(mViewModel.getFinanceCategoryIds().get(position));
                    mViewModel.refreshChildCategorys();
                    break;
                case R.id.spinner_finance_childcategory:
                    // The child id list may not be set yet, for example before the first child
                    // list arrives, so the lookup is skipped in that case.
                    if (mViewModel.getFinanceChildCategoryIds() != null) {
                        mViewModel.setFinanceChildCategoryId(mViewModel.getFinanceChildCategoryIds().get(position));
                    }
                    break;
                case R.id.spinner_finance_stat_account:
                    mViewModel.setAccountId(mViewModel.getAccountIds().get(position));
                    break;
                case R.id.spinner_finance_stat_huodong:
                    mViewModel.setHuodongId(mViewModel.getHuodongIds().get(position));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Colours the two type buttons and, only on a real change, stores the type and reloads the
     * category lists for it.
     */
    private CompoundButton.OnCheckedChangeListener financeTypeOnCheckedChangedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            int financeType;
            if (mBinding.radiobuttonFinanceIncome.isChecked()) {
                financeType = 0;
                // With colour type 0, income uses the success colour and expense uses danger; any
                // other value swaps them. The unselected button is always grey.
                if (App.incomeExpenseColorType == 0) {
                    mBinding.radiobuttonFinanceIncome.setBackgroundColor(getActivity().getColor(R.color.success));
                } else {
                    mBinding.radiobuttonFinanceIncome.setBackgroundColor(getActivity().getColor(R.color.danger));
                }
                mBinding.radiobuttonFinanceExpense.setBackgroundColor(getActivity().getColor(R.color.grey));
            } else {
                financeType = 1;
                if (App.incomeExpenseColorType == 0) {
                    mBinding.radiobuttonFinanceExpense.setBackgroundColor(getActivity().getColor(R.color.danger));
                } else {
                    mBinding.radiobuttonFinanceExpense.setBackgroundColor(getActivity().getColor(R.color.success));
                }
                mBinding.radiobuttonFinanceIncome.setBackgroundColor(getActivity().getColor(R.color.grey));
            }

            // The comparison makes the second of the paired calls a no-op, so categories are
            // refreshed once per switch. The binding also gets the type for the layout to use.
            if(mViewModel.getFinanceType() != financeType) {
                mViewModel.setFinanceType(financeType);
                mBinding.setFinanceType(financeType);

                // Parent categories are refreshed before children, so the child list follows the
                // new type's categories.
                mViewModel.refreshCategorys();
                mViewModel.refreshChildCategorys();
            }
        }
    };

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Finishes the whole host activity instead of popping the fragment.
     */
    public void onBackPressed() {
        getActivity().finish();
    }
}
