/*
 * Presents a form for reassigning income records from one category and child category to another,
 * optionally narrowed by a date range, a huodong and an account. The host passes the starting
 * category pair through newInstance arguments, and onCreate seeds both the original and the new
 * selection of ChangeIncomeCategoryViewModel with it. Spinners are filled by LiveData observers
 * registered in onViewCreated. Each spinner choice or filter toggle writes an id or flag into the
 * view model and then calls refreshRecordsAffectedCount. The resulting count LiveData drives the
 * count label and enables the change button only when it is positive; pressing the button calls
 * changeCategory unless the original and new pairs match.
 */
package com.garvilia.personalassistant.ui.changeincomecategory;

import android.app.Activity;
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
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentChangeincomecategoryBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeIncomeCategoryActivity;
import com.garvilia.personalassistant.ui.DateDurationPickerActivity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.List;

/**
 * Acts as the single item-selected listener for all six spinners and tells them apart by view id
 * in onItemSelected.
 */
public class ChangeIncomeCategoryFragment extends Fragment
    implements AdapterView.OnItemSelectedListener {
    private final String TAG = "app_log";

    /**
     * Request code for the date-range picker; onActivityResult acts only on results carrying this
     * code.
     */
    private final int REQUEST_CODE_DATE_DURATION = 1;

    /**
     * The keys stored here are read back in onCreate. Keeping them as fragment arguments means
     * they stay with the fragment when the system recreates it.
     */
    public static ChangeIncomeCategoryFragment newInstance(int category_id,
                                                           int childcategory_id) {
        Bundle params = new Bundle();
        params.putInt("category_id", category_id);
        params.putInt("childcategory_id", childcategory_id);
        ChangeIncomeCategoryFragment fragment = new ChangeIncomeCategoryFragment();
        fragment.setArguments(params);
        return fragment;
    }

    /**
     * Created in onCreate, which the fragment lifecycle runs before onCreateView, so the click
     * listeners and the initial date label there can already use it.
     */
    private ChangeIncomeCategoryViewModel mViewModel;

    /**
     * Replaced on each onCreateView; the observers and listeners reach the views through it.
     */
    private FragmentChangeincomecategoryBinding mBinding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_changeincomecategory, container, false);
        // Lets LiveData bound in the layout follow the view's lifecycle rather than the
        // fragment's, so bindings stop when the view is destroyed.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        // The same listener instance serves every spinner, so onItemSelected must switch on
        // parent.getId() to know which selection changed.
        mBinding.spinnerSearchIncomeAccount.setOnItemSelectedListener(this);
        mBinding.spinnerSearchIncomeHuodong.setOnItemSelectedListener(this);
        mBinding.spinnerOriginalIncomeCategory.setOnItemSelectedListener(this);
        mBinding.spinnerOriginalIncomeChildcategory.setOnItemSelectedListener(this);
        mBinding.spinnerNewIncomeCategory.setOnItemSelectedListener(this);
        mBinding.spinnerNewIncomeChildcategory.setOnItemSelectedListener(this);

        mBinding.buttonSearchIncomeDateDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), DateDurationPickerActivity.class);
                // The current range is sent so the picker opens on it; the chosen range comes back
                // in onActivityResult under the same two extra keys.
                intent.putExtra("date_begin", mViewModel.getDateBegin());
                intent.putExtra("date_end", mViewModel.getDateEnd());
                startActivityForResult(intent, REQUEST_CODE_DATE_DURATION);
            }
        });

        mBinding.buttonChangeIncomeCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the defaults set in onCreate the new pair equals the original pair, so this
                // branch shows the dialog until the user picks a different new category or child
                // category.
                if ((mViewModel.getNewCategoryId() == mViewModel.getOriginalCategoryId())
                        && (mViewModel.getNewChildCategoryId() == mViewModel.getOriginalChildCategoryId())) {
                    // original category & childcategory == new category & childcategory
                    // cannot change
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
                    alertBuilder.setTitle("个人助手提示");
                    alertBuilder.setMessage(R.string.same_income_category_childcategory);
                    // Not cancelable, so the dialog closes only through the OK button, whose
                    // handler adds nothing beyond closing it.
                    alertBuilder.setCancelable(false);
                    alertBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    alertBuilder.show();
                } else {
                    // The toast appears only on a true result; a false result gives no feedback on
                    // this screen.
                    if (mViewModel.changeCategory()) {
                        Toast toast = Toast.makeText(getContext(), R.string.change_income_category_completed,
                                Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        });

        mBinding.checkSearchIncomeDuration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // DATA BINDING CHECK_DATE_DURATION with isChecked
                mBinding.setCheckDateDuration(isChecked);
                // The flag is stored before the recount so the new count reflects the toggled
                // filter; the binding setter above only changes the layout.
                mViewModel.setCheckDuration(isChecked);
                mViewModel.refreshRecordsAffectedCount();
            }
        });

        mBinding.checkSearchIncomeHuodong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // DATA BINDING CHECK_HUODONG with isChecked
                mBinding.setCheckHuodong(isChecked);
                // Same order as the date checkbox: store the huodong flag first, then recount.
                mViewModel.setCheckHuodong(isChecked);
                mViewModel.refreshRecordsAffectedCount();
            }
        });

        mBinding.checkSearchIncomeAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // DATA BINDING CHECK_ACCOUNT with isChecked
                mBinding.setCheckAccount(isChecked);
                // Same order again for the account filter: flag first, then recount.
                mViewModel.setCheckAccount(isChecked);
                mViewModel.refreshRecordsAffectedCount();
            }
        });

        // Fills the date label once while building the view; later range changes update it from
        // onActivityResult.
        setDateDurationString(mViewModel.getDateBegin(), mViewModel.getDateEnd());

        return (mBinding.getRoot());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_DATE_DURATION:
                // Only RESULT_OK is handled, so a cancelled picker leaves both the stored range
                // and the label unchanged. A missing extra reads as 0L.
                if (resultCode == Activity.RESULT_OK) {
                    long dateBegin = data.getLongExtra("date_begin", 0L);
                    long dateEnd = data.getLongExtra("date_end", 0L);
                    mViewModel.setDateBegin(dateBegin);
                    mViewModel.setDateEnd(dateEnd);
                    setDateDurationString(dateBegin, dateEnd);
                    // The range is stored before the recount so the count is taken over the newly
                    // chosen dates.
                    mViewModel.refreshRecordsAffectedCount();
                }
                break;
            default:
                break;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the arguments set by newInstance; a key that is absent reads as 0.
        int original_category_id = getArguments().getInt("category_id");
        int original_childcategory_id = getArguments().getInt("childcategory_id");

        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes.
        mViewModel = new ViewModelProvider(this).get(ChangeIncomeCategoryViewModel.class);
        mViewModel.setOriginalCategoryId(original_category_id);
        mViewModel.setOriginalChildCategoryId(original_childcategory_id);
        // The new pair starts equal to the original pair, which is why the change button first
        // reports that both are the same.
        mViewModel.setNewCategoryId(original_category_id);
        mViewModel.setNewChildCategoryId(original_childcategory_id);

        // The casts below require the host to be ChangeIncomeCategoryActivity; any other host
        // throws a ClassCastException here.
        setHasOptionsMenu(true);
        ((ChangeIncomeCategoryActivity) getActivity()).getSupportActionBar()
                .setDisplayHomeAsUpEnabled(true);
        ((ChangeIncomeCategoryActivity) getActivity()).getSupportActionBar()
                .setTitle(R.string.change_income_category);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observers are tied to the view lifecycle owner, so registering them here once per view
        // avoids piling up duplicate observers when the view is recreated. Both category spinners
        // observe the same category LiveData.
        subscribeSpinnerOriginalCategory(mViewModel.getCategorys());
        subscribeSpinnerOriginalChildCategory(mViewModel.getOriginalChildCategorys());

        subscribeSpinnerNewCategory(mViewModel.getCategorys());
        subscribeSpinnerNewChildCategory(mViewModel.getNewChildCategorys());

        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeSpinnerAccount(mViewModel.getAccounts());

        // The count observer is registered last, but each spinner selection triggers a recount
        // through onItemSelected, so its order here does not matter.
        subscribeRecordAffectedCount(mViewModel.getRecordsAffectedCount());
    }

    /**
     * Formats both ends as yyyy-MM-dd and joins them with the separator into a single label.
     */
    private void setDateDurationString(long date_begin, long date_end) {
        String dateDurationString;
        dateDurationString = DateUtil.toDateString(date_begin, "yyyy-MM-dd");
        dateDurationString += " 至 ";
        dateDurationString += DateUtil.toDateString(date_end, "yyyy-MM-dd");
        mBinding.textviewSearchIncomeDateDuration.setText(dateDurationString);
    }

    /**
     * Each emission rebuilds the adapter from the names the view model derives, then restores the
     * selection from the view model's stored index; setSelection can fire onItemSelected, which
     * writes the chosen id back into the view model.
     */
    private void subscribeSpinnerOriginalCategory(LiveData<List<IncomeCategoryEntity>> liveData){
        liveData.observe(getViewLifecycleOwner(), (List<IncomeCategoryEntity> incomeCategories) ->
        {
            if (incomeCategories != null) {
                // Both category observers rebuild the same shared id and name lists, and
                // onItemSelected indexes those ids for the original and the new category spinner
                // alike.
                mViewModel.setCategoryIdNames(incomeCategories);
                List<String> dataList = mViewModel.getCategoryNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getContext(), R.layout.spinner_item_text, dataList);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerOriginalIncomeCategory.setAdapter(adapter);

                int category_index = mViewModel.getOriginalCategoryIndex();
                mBinding.spinnerOriginalIncomeCategory.setSelection(category_index);
            }
        });
    }

    /**
     * Mirrors the original-category observer, but selects the row for the new category id instead.
     */
    private void subscribeSpinnerNewCategory(LiveData<List<IncomeCategoryEntity>> liveData){
        liveData.observe(getViewLifecycleOwner(), (List<IncomeCategoryEntity> incomeCategories) ->
        {
            if (incomeCategories != null) {
                mViewModel.setCategoryIdNames(incomeCategories);
                List<String> dataList = mViewModel.getCategoryNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getContext(), R.layout.spinner_item_text, dataList);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerNewIncomeCategory.setAdapter(adapter);

                int newCategoryIndex = mViewModel.getNewCategoryIndex();
                mBinding.spinnerNewIncomeCategory.setSelection(newCategoryIndex);
            }
        });
    }

    /**
     * The original child spinner keeps its own id and name lists, separate from the new child
     * spinner's, because the two may belong to different categories.
     */
    private void subscribeSpinnerOriginalChildCategory(LiveData<List<IncomeChildCategoryEntity>> liveData){
        liveData.observe(getViewLifecycleOwner(), (List<IncomeChildCategoryEntity> incomeChildCategories) ->
        {
            if (incomeChildCategories != null) {
                mViewModel.setOriginalChildCategoryIdNames(incomeChildCategories);
                List<String> dataList = mViewModel.getOriginalChildCategoryNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getContext(), R.layout.spinner_item_text, dataList);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerOriginalIncomeChildcategory.setAdapter(adapter);

                int childcategory_index = mViewModel.getOriginalChildCategoryIndex();
                mBinding.spinnerOriginalIncomeChildcategory.setSelection(childcategory_index);
            }
        });
    }

    /**
     * Same steps as the original-child observer, using the new child lists and index.
     */
    private void subscribeSpinnerNewChildCategory(LiveData<List<IncomeChildCategoryEntity>> liveData){
        liveData.observe(getViewLifecycleOwner(), (List<IncomeChildCategoryEntity> incomeChildCategories) ->
        {
            if (incomeChildCategories != null) {
                mViewModel.setNewChildCategoryIdNames(incomeChildCategories);
                List<String> dataList = mViewModel.getNewChildCategoryNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getContext(), R.layout.spinner_item_text, dataList);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerNewIncomeChildcategory.setAdapter(adapter);

                int childcategory_index = mViewModel.getNewChildCategoryIndex();
                mBinding.spinnerNewIncomeChildcategory.setSelection(childcategory_index);
            }
        });
    }

    /**
     * A null list is ignored and the spinner keeps its previous adapter, the same as in the other
     * observers.
     */
    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> liveData){
        liveData.observe(getViewLifecycleOwner(), (List<HuodongListItem> huodongs) ->
        {
            if (huodongs != null) {
                mViewModel.setHuodongIdSubjects(huodongs);
                List<String> dataList = mViewModel.getHuodongSubjects();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getContext(), R.layout.spinner_item_text, dataList);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerSearchIncomeHuodong.setAdapter(adapter);

                int huodong_index = mViewModel.getHuodongIndex();
                mBinding.spinnerSearchIncomeHuodong.setSelection(huodong_index);
            }
        });
    }

    /**
     * Account choices follow the same rebuild-then-select steps; the selected id only narrows the
     * count once the account filter is checked.
     */
    private void subscribeSpinnerAccount(LiveData<List<AccountEntity>> liveData){
        liveData.observe(getViewLifecycleOwner(), (List<AccountEntity> accounts) ->
        {
            if (accounts != null) {
                mViewModel.setAccountIdNames(accounts);
                List<String> dataList = mViewModel.getAccountNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                        getContext(), R.layout.spinner_item_text, dataList);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerSearchIncomeAccount.setAdapter(adapter);

                int account_index = mViewModel.getAccountIndex();
                mBinding.spinnerSearchIncomeAccount.setSelection(account_index);
            }
        });
    }

    /**
     * Shows the count after the label text and enables the change button only for a positive
     * count.
     */
    private void subscribeRecordAffectedCount(LiveData<Long>liveData) {
        liveData.observe(getViewLifecycleOwner(), (Long count) -> {
                    String record_affected_count;
                    if (count != null) {
                        record_affected_count = Long.toString(count);
                    } else {
                        // A null count shows 0 and, through the check below, also disables the
                        // button; for example a count of 5 shows the label followed by 5 and
                        // enables it, while 0 shows 0 and disables it.
                        record_affected_count = "0";
                    }
                    mBinding.textviewIncomeRecordCount.setText(getString(R.string.income_record_affected)
                        + " " + record_affected_count);

                    mBinding.buttonChangeIncomeCategory.setEnabled(count != null && count > 0);
                });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // pos indexes the id list built alongside the adapter's names, so each id list must stay
        // in the same order and length as the names shown in its spinner.
        switch (parent.getId()) {
            case R.id.spinner_original_income_category:
                // Changing the original category also reloads its child categories before the
                // recount, so the child spinner catches up with the parent.
                mViewModel.setOriginalCategoryId(mViewModel.getCategoryIds().get(pos));
                mViewModel.refreshOriginalChildCategorys();
                mViewModel.refreshRecordsAffectedCount();
                break;
            case R.id.spinner_original_income_childcategory:
                mViewModel.setOriginalChildCategoryId(mViewModel.getOriginalChildCategoryIds().get(pos));
                mViewModel.refreshRecordsAffectedCount();
                break;
            case R.id.spinner_new_income_category:
                // Changing the new category likewise reloads the new child categories before the
                // recount.
                mViewModel.setNewCategoryId(mViewModel.getCategoryIds().get(pos));
                mViewModel.refreshNewChildCategorys();
                mViewModel.refreshRecordsAffectedCount();
                break;
            case R.id.spinner_new_income_childcategory:
                mViewModel.setNewChildCategoryId(mViewModel.getNewChildCategoryIds().get(pos));
                mViewModel.refreshRecordsAffectedCount();
                break;
            case R.id.spinner_search_income_huodong:
                // The huodong and account ids are stored even when their filter is unchecked, so
                // ticking the checkbox later uses the last selection.
                mViewModel.setHuodongId(mViewModel.getHuodongIds().get(pos));
                mViewModel.refreshRecordsAffectedCount();
                break;
            case R.id.spinner_search_income_account:
                mViewModel.setAccountId(mViewModel.getAccountIds().get(pos));
                mViewModel.refreshRecordsAffectedCount();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
