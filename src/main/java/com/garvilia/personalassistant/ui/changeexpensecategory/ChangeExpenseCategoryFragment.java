/*
 * Builds a screen that moves expense records from one category and child category to another,
 * optionally filtered by a date range, a huodong and an account. Each spinner is filled from a
 * ViewModel LiveData list, and the ViewModel keeps the ids in the same order as the names shown,
 * so a spinner position maps straight to an id. Each selection, checkbox or date change writes
 * into the ViewModel and calls refreshRecordsAffectedCount. That count's LiveData updates the
 * count text and enables the change button only for a positive count.
 */
package com.garvilia.personalassistant.ui.changeexpensecategory;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentChangeexpensecategoryBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeExpenseCategoryActivity;
import com.garvilia.personalassistant.ui.DateDurationPickerActivity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.List;

public class ChangeExpenseCategoryFragment extends Fragment implements AdapterView.OnItemSelectedListener
{
    private ChangeExpenseCategoryViewModel mViewModel;
    private FragmentChangeexpensecategoryBinding mBinding;
    private final String TAG = "demosoft_log";
    /**
     * Request code that ties the date range picker launched in onCreateView to its result in
     * onActivityResult.
     */
    private final int REQUEST_CODE_DATE_DURATION = 1;

    /**
     * The ids travel in the arguments bundle so they survive recreation. onCreate reads them back
     * without a null check, so the fragment must be created through this method.
     */
    public static ChangeExpenseCategoryFragment newInstance(int category_id, int childcategory_id)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", category_id);
        bundle.putInt("childcategory_id", childcategory_id);
        ChangeExpenseCategoryFragment fragment = new ChangeExpenseCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_changeexpensecategory, container, false);
        // Lets LiveData used in the layout's binding expressions update only while the fragment's
        // view is alive.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        // All six spinners share this fragment as their listener. onItemSelected tells them apart
        // by view id.
        mBinding.spinnerSearchExpenseAccount.setOnItemSelectedListener(this);
        mBinding.spinnerSearchExpenseHuodong.setOnItemSelectedListener(this);
        mBinding.spinnerOriginalExpenseCategory.setOnItemSelectedListener(this);
        mBinding.spinnerOriginalExpenseChildcategory.setOnItemSelectedListener(this);
        mBinding.spinnerNewExpenseCategory.setOnItemSelectedListener(this);
        mBinding.spinnerNewExpenseChildcategory.setOnItemSelectedListener(this);

        mBinding.buttonSearchExpenseDateDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = getContext();
                Intent intent = new Intent(context, DateDurationPickerActivity.class);
                // Passes the current range so the picker opens on it. The chosen range comes back
                // through onActivityResult under the same keys.
                intent.putExtra("date_begin", mViewModel.getDateBegin());
                intent.putExtra("date_end", mViewModel.getDateEnd());
                startActivityForResult(intent, REQUEST_CODE_DATE_DURATION);
            }
        });

        mBinding.buttonChangeExpenseCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Moving records into the same category and child category they already have would
                // change nothing. In that case a notice is shown and changeCategory is never
                // called.
                if (mViewModel.getNewCategoryId() == mViewModel.getOriginalCategoryId() &&
                    mViewModel.getNewChildCategoryId() == mViewModel.getOriginalChildCategoryId())
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("示例助理提示");
                    builder.setMessage(R.string.same_expense_category_childcategory);
                    // The dialog is not cancelable, so only the OK button closes it. Its handler
                    // adds nothing to the dialog's own dismissal.
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int whichButton){
                        }
                    });
                    builder.show();
                    return;
                }
                // The toast appears only when the ViewModel reports success. On false nothing is
                // shown here.
                boolean ret = mViewModel.changeCategory();
                if (ret)
                {
                    Toast toast = Toast.makeText(getContext(), R.string.change_expense_category_completed, Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        });

        mBinding.checkSearchExpenseDuration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the box into the binding variable the layout reads and into the
                // ViewModel filter flag. It then recounts so the count and the button state match
                // the new filter.
                mBinding.setCheckDateDuration(isChecked);
                mViewModel.setCheckDuration(isChecked);
                mViewModel.refreshRecordsAffectedCount();
            }
        });

        mBinding.checkSearchExpenseHuodong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same sequence as the date checkbox, applied to the huodong filter.
                mBinding.setCheckHuodong(isChecked);
                mViewModel.setCheckHuodong(isChecked);
                mViewModel.refreshRecordsAffectedCount();
            }
        });

        mBinding.checkSearchExpenseAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Same sequence again, applied to the account filter.
                mBinding.setCheckAccount(isChecked);
                mViewModel.setCheckAccount(isChecked);
                mViewModel.refreshRecordsAffectedCount();
            }
        });

        // Shows the ViewModel's current range as soon as the view is built, before any picker
        // result arrives. mViewModel is already set because onCreate runs before onCreateView.
        setDateDurationString(mViewModel.getDateBegin(), mViewModel.getDateEnd());
        return mBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the range unchanged. A result without the extras would set
        // both dates to 0.
        if (requestCode == REQUEST_CODE_DATE_DURATION && (resultCode == Activity.RESULT_OK))
        {
            long date_begin = data.getLongExtra("date_begin", 0);
            long date_end = data.getLongExtra("date_end", 0);
            mViewModel.setDateBegin(date_begin);
            mViewModel.setDateEnd(date_end);

            // The label and the count are updated together so both reflect the new range.
            setDateDurationString(date_begin, date_end);
            mViewModel.refreshRecordsAffectedCount();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        int category_id = bundle.getInt("category_id");
        int childcategory_id = bundle.getInt("childcategory_id");

        // The original and new ids both start at the launch pair. So until the user picks
        // something else, the change button's same-category check holds and only the notice
        // appears.
        mViewModel = new ViewModelProvider(this).get(ChangeExpenseCategoryViewModel.class);
        mViewModel.setOriginalCategoryId(category_id);
        mViewModel.setOriginalChildCategoryId(childcategory_id);
        mViewModel.setNewCategoryId(category_id);
        mViewModel.setNewChildCategoryId(childcategory_id);

        setHasOptionsMenu(true);

        // The cast requires this fragment to be hosted by ChangeExpenseCategoryActivity, and that
        // activity must supply a support action bar.
        ActionBar actionBar =((ChangeExpenseCategoryActivity)getActivity()).getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(R.string.change_expense_category);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Subscriptions are made here, after the view exists, because each observer uses the view
        // lifecycle owner and the binding's spinners.
        subscribeSpinnerOriginalCategory(mViewModel.getCategorys());
        subscribeSpinnerOriginalChildCategory(mViewModel.getOriginalChildCategorys());
        subscribeSpinnerNewCategory(mViewModel.getCategorys());
        subscribeSpinnerNewChildCategory(mViewModel.getNewChildCategorys());
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeSpinnerAccount(mViewModel.getAccounts());
        subscribeRecordAffectedCount(mViewModel.getRecordsAffectedCount());
    }

    /**
     * Produces text of the form yyyy-MM-dd 至 yyyy-MM-dd from the two dates, formatted with
     * DateUtil.
     */
    private void setDateDurationString(long date_begin, long date_end)
    {
        String date_duration = DateUtil.toDateString(date_begin, "yyyy-MM-dd") + " 至 ";
        date_duration += DateUtil.toDateString(date_end, "yyyy-MM-dd");
        mBinding.textviewSearchExpenseDateDuration.setText(date_duration);
    }

    /**
     * Both category spinners observe the same categories list, and each stores it through
     * setCategoryIdNames. They therefore share one id list, which onItemSelected indexes for
     * either spinner.
     */
    private void subscribeSpinnerOriginalCategory(LiveData<List<ExpenseCategoryEntity>> targetCategorys)
    {
        targetCategorys.observe(getViewLifecycleOwner(), incomeCategorys -> {
            if (incomeCategorys != null)
            {
                mViewModel.setCategoryIdNames(incomeCategorys);
                List<String> categoryNames = mViewModel.getCategoryNames();
                ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.spinner_item_text, categoryNames);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerOriginalExpenseCategory.setAdapter(adapter);

                // Restoring the selection after the adapter is swapped keeps the original category
                // chosen. The resulting selection event reaches onItemSelected, which writes the
                // id back and refreshes the count.
                int spinner_index = mViewModel.getOriginalCategoryIndex();
                mBinding.spinnerOriginalExpenseCategory.setSelection(spinner_index);
            }
        });
    }

    private void subscribeSpinnerNewCategory(LiveData<List<ExpenseCategoryEntity>> targetCategorys)
    {
        targetCategorys.observe(getViewLifecycleOwner(), incomeCategorys -> {
            if (incomeCategorys != null)
            {
                mViewModel.setCategoryIdNames(incomeCategorys);
                List<String> categoryNames = mViewModel.getCategoryNames();
                ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.spinner_item_text, categoryNames);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerNewExpenseCategory.setAdapter(adapter);

                // The new category index starts equal to the original one because onCreate seeds
                // both ids with the launch pair.
                int spinner_index = mViewModel.getNewCategoryIndex();
                mBinding.spinnerNewExpenseCategory.setSelection(spinner_index);
            }
        });
    }

    /**
     * Unlike the parent categories, the original and new child lists are stored separately,
     * because each follows its own parent spinner.
     */
    private void subscribeSpinnerOriginalChildCategory(LiveData<List<ExpenseChildCategoryEntity>> targeChildtCategorys)
    {
        targeChildtCategorys.observe(getViewLifecycleOwner(), expenseChildCategorys -> {
            if (expenseChildCategorys != null)
            {
                mViewModel.setOriginalChildCategoryIdNames(expenseChildCategorys);
                List<String> categoryNames = mViewModel.getOriginalChildCategoryNames();
                ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.spinner_item_text, categoryNames);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerOriginalExpenseChildcategory.setAdapter(adapter);

                // The index is looked up after the names are stored, so it refers to the list just
                // placed in the adapter.
                int spinner_index = mViewModel.getOriginalChildCategoryIndex();
                mBinding.spinnerOriginalExpenseChildcategory.setSelection(spinner_index);
            }
        });
    }

    private void subscribeSpinnerNewChildCategory(LiveData<List<ExpenseChildCategoryEntity>> targeChildtCategorys)
    {
        targeChildtCategorys.observe(getViewLifecycleOwner(), expenseChildCategorys -> {
            if (expenseChildCategorys != null)
            {
                mViewModel.setNewChildCategoryIdNames(expenseChildCategorys);
                List<String> categoryNames = mViewModel.getNewChildCategoryNames();
                ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.spinner_item_text, categoryNames);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerNewExpenseChildcategory.setAdapter(adapter);

                int spinner_index = mViewModel.getNewChildCategoryIndex();
                mBinding.spinnerNewExpenseChildcategory.setSelection(spinner_index);
            }
        });
    }

    /**
     * The spinner is rebuilt each time the huodong list changes. The ViewModel keeps the ids in
     * display order and supplies the index to restore.
     */
    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> targetHuodongs)
    {
        targetHuodongs.observe(getViewLifecycleOwner(), huodongs -> {
            if (huodongs != null)
            {
                mViewModel.setHuodongIdSubjects(huodongs);
                List<String> huodongSubjects = mViewModel.getHuodongSubjects();
                ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.spinner_item_text, huodongSubjects);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerSearchExpenseHuodong.setAdapter(adapter);

                int spinner_index = mViewModel.getHuodongIndex();
                mBinding.spinnerSearchExpenseHuodong.setSelection(spinner_index);
            }
        });
    }

    /**
     * Same rebuild as the huodong spinner, applied to accounts. getAccountIds later maps a chosen
     * position back to an account id.
     */
    private void subscribeSpinnerAccount(LiveData<List<AccountEntity>> targetAccounts)
    {
        targetAccounts.observe(getViewLifecycleOwner(), accounts -> {
        if (accounts != null) {
            mViewModel.setAccountIdNames(accounts);
            List<String> accountSubjects = mViewModel.getAccountNames();
            ArrayAdapter adapter = new ArrayAdapter(getContext(), R.layout.spinner_item_text, accountSubjects);
            adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
            mBinding.spinnerSearchExpenseAccount.setAdapter(adapter);

            int spinner_index = mViewModel.getAccountIndex();
            mBinding.spinnerSearchExpenseAccount.setSelection(spinner_index);
        }
    });
    }

    private void subscribeRecordAffectedCount(LiveData<Long> count) {
        count.observe(getViewLifecycleOwner(), result -> {
            String count_text;
            // A null count shows as 0 and, like 0, disables the change button. For example, 5
            // shows the label followed by 5 and enables the button.
            if (result != null)
                count_text = Long.toString(result);
            else
                count_text = "0";
            mBinding.textviewExpenseRecordCount.setText(getString(R.string.expense_record_affected) + " " + count_text);
            // The button is enabled only for a positive count, so a change is never offered when
            // no records match the filters.
            mBinding.buttonChangeExpenseCategory.setEnabled(result != null && result > 0);
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes the id list the ViewModel built alongside the names given to that
        // spinner's adapter. Both lists must keep the same length and order, or get(position)
        // returns the wrong id or throws.
        int resId = parent.getId();
        switch (resId) {
            case R.id.spinner_search_expense_account:
                mViewModel.setAccountId(mViewModel.getAccountIds().get(position));
                mViewModel.refreshRecordsAffectedCount();
                break;

            case R.id.spinner_search_expense_huodong:
                mViewModel.setHuodongId(mViewModel.getHuodongIds().get(position));
                mViewModel.refreshRecordsAffectedCount();
                break;

            case R.id.spinner_original_expense_category:
                // A new parent category changes which child categories apply. The child list is
                // therefore refreshed before the count.
                mViewModel.setOriginalCategoryId(mViewModel.getCategoryIds().get(position));
                mViewModel.refreshOriginalChildCategorys();
                mViewModel.refreshRecordsAffectedCount();
                break;

            case R.id.spinner_original_expense_childcategory:
                mViewModel.setOriginalChildCategoryId(mViewModel.getOriginalChildCategoryIds().get(position));
                mViewModel.refreshRecordsAffectedCount();
                break;

            case R.id.spinner_new_expense_category:
                mViewModel.setNewCategoryId(mViewModel.getCategoryIds().get(position));
                // Same as for the original parent: the new child spinner must follow the newly
                // chosen parent category.
                mViewModel.refreshNewChildCategorys();
                mViewModel.refreshRecordsAffectedCount();
                break;

            case R.id.spinner_new_expense_childcategory:
                mViewModel.setNewChildCategoryId(mViewModel.getNewChildCategoryIds().get(position));
                mViewModel.refreshRecordsAffectedCount();
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)  {}
}
