/*
 * Builds an expense search filter and hands it back to the hosting SearchExpenseActivity. Each
 * filter has a checkbox and a value: date range, category, child category, huodong, account and
 * keyword. The view model is created in onCreate, before the view exists. Its LiveData lists fill
 * the spinners, and each spinner pick writes the matching id back into the view model. The date
 * range comes from DateDurationPickerActivity through onActivityResult. The search button reads
 * every checkbox and every view-model id, passes them to searchReturn, and then finishes the
 * activity.
 */
package com.garvilia.personalassistant.ui.searchexpense;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentSearchexpenseBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.db.entity.SearchKeywordEntity;
import com.garvilia.personalassistant.ui.DateDurationPickerActivity;
import com.garvilia.personalassistant.ui.SearchExpenseActivity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.List;

public class SearchExpenseFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private final String TAG = "example_log";
    /**
     * Passed to startActivityForResult for the date picker and matched again in onActivityResult
     * to recognise its reply.
     */
    private final int REQUEST_CODE_DATE_DURATION = 1;
    private SearchExpenseViewModel mViewModel;
    private FragmentSearchexpenseBinding mBinding;
    /**
     * Holds the list last delivered by subscribeSearchKeywords and stays null until the first
     * non-null emission.
     */
    private List<SearchKeywordEntity> mSearchKeywordList;

    /**
     * Fills the keyword box from a history button. It maps the button's view id to a position in
     * mSearchKeywordList, so search_keyword3 reads entry 3, the fourth keyword. search_keyword0
     * and any unmatched id both read entry 0.
     */
    View.OnClickListener keywordOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int i = 0;
            switch (view.getId()) {
                case R.id.search_keyword1:
                    i = 1;
                    break;
                case R.id.search_keyword2:
                    i = 2;
                    break;
                case R.id.search_keyword3:
                    i = 3;
                    break;
                case R.id.search_keyword4:
                    i = 4;
                    break;
                case R.id.search_keyword5:
                    i = 5;
                    break;
                case R.id.search_keyword6:
                    i = 6;
                    break;
                case R.id.search_keyword7:
                    i = 7;
                    break;
                case R.id.search_keyword8:
                    i = 8;
                    break;
                case R.id.search_keyword9:
                    i = 9;
                    break;
                case R.id.search_keyword0:
                    i = 0;
                    break;
            }

            // Relies on the history list having arrived and holding an entry at position i.
            mBinding.edittextSearchExpenseKeyword.setText(mSearchKeywordList.get(i).getKeyword());
            // Ticking the keyword box here also fires its change listener, so the binding's
            // keyword flag is updated along with it.
            mBinding.checkSearchExpenseKeyword.setChecked(true);
        }
    };

    /**
     * Stores the two values under the bundle keys that onCreate reads back. huodongId preselects
     * that huodong and checkHuodong sets its checkbox when a new view model is created.
     */
    public static SearchExpenseFragment newInstance(boolean checkHuodong, int huodongId) {
        Bundle args = new Bundle();
        args.putBoolean("check_huodong", checkHuodong);
        args.putInt("huodong_id", huodongId);

        SearchExpenseFragment fragment = new SearchExpenseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreate has already run at this point, so mViewModel is set and the date getters below
        // can be read.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_searchexpense, container, false);
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        mBinding.spinnerSearchExpenseAccount.setOnItemSelectedListener(this);
        mBinding.spinnerSearchExpenseHuodong.setOnItemSelectedListener(this);
        mBinding.spinnerSearchExpenseCategory.setOnItemSelectedListener(this);
        mBinding.spinnerSearchExpenseChildcategory.setOnItemSelectedListener(this);
        // Every id is passed whether or not its checkbox is ticked, and the receiver has to use
        // the flags to decide which ids apply. The keyword is trimmed first, so "  taxi " is saved
        // and sent as "taxi". A blank keyword is not saved to history, but it is still sent with
        // its flag.
        mBinding.buttonSearchExpenseSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = mBinding.edittextSearchExpenseKeyword.getText().toString().trim();
                if (keyword.length() > 0)
                    mViewModel.insertKeyword(keyword);
                ((SearchExpenseActivity)getActivity()).searchReturn(mBinding.checkSearchExpenseDuration.isChecked(),
                        mViewModel.getDateBegin(), mViewModel.getDateEnd(),
                        mBinding.checkSearchExpenseCategory.isChecked(), mViewModel.getCategoryId(),
                        mBinding.checkSearchExpenseChildcategory.isChecked(),
                        mViewModel.getChildCategoryId(),
                        mBinding.checkSearchExpenseHuodong.isChecked(), mViewModel.getHuodongId(),
                        mBinding.checkSearchExpenseAccount.isChecked(), mViewModel.getAccountId(),
                        mBinding.checkSearchExpenseKeyword.isChecked(), keyword);
                // Finishing the host activity closes the search screen once searchReturn has
                // received the filter.
                getActivity().finish();
            }
        });

        // The picker opens on the current range so the user edits it rather than starting over,
        // and its reply comes back through onActivityResult.
        mBinding.buttonSearchExpenseDateDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), DateDurationPickerActivity.class);
                intent.putExtra("date_begin", mViewModel.getDateBegin());
                intent.putExtra("date_end", mViewModel.getDateEnd());
                startActivityForResult(intent, REQUEST_CODE_DATE_DURATION);
            }
        });

        // Clears the stored history in the view model and empties the bound list at once, without
        // waiting for the keyword LiveData to emit again.
        mBinding.imageDeleteKeywordHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewModel.deleteKeywords();
                mBinding.setKeywordList(null);
            }
        });

        // Each checkbox listener copies its state into a binding variable so the layout can react
        // to it.
        mBinding.checkSearchExpenseDuration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckDateDuration(isChecked);
            }
        });

        mBinding.checkSearchExpenseCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckCategory(isChecked);
            }
        });

        mBinding.checkSearchExpenseChildcategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                mBinding.setCheckChildCategory(isChecked);
            }
        });

        // Unlike the other checkboxes, the huodong state is also kept in the view model, because
        // subscribeSpinnerHuodong restores the checkbox from it whenever the huodong list is
        // delivered again.
        mBinding.checkSearchExpenseHuodong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckHuodong(isChecked);
                mViewModel.setCheckHuodong(isChecked);
            }
        });

        mBinding.checkSearchExpenseAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckAccount(isChecked);
            }
        });

        mBinding.checkSearchExpenseKeyword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckKeyword(isChecked);
            }
        });

        mBinding.searchKeyword0.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword1.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword2.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword3.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword4.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword5.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword6.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword7.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword8.setOnClickListener(keywordOnClickListener);
        mBinding.searchKeyword9.setOnClickListener(keywordOnClickListener);

        // Shows the view model's current range as soon as the view is built, before any picker
        // result arrives.
        setDateDurationString(mViewModel.getDateBegin(), mViewModel.getDateEnd());
        return mBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_DATE_DURATION && resultCode == Activity.RESULT_OK) {
            long dateBegin = data.getLongExtra("date_begin", 0);
            long dateEnd = data.getLongExtra("date_end", 0);
            mViewModel.setDateBegin(dateBegin);
            mViewModel.setDateEnd(dateEnd);
            setDateDurationString(dateBegin, dateEnd);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are applied only while the view model has not loaded the huodong list, that
        // is, to a new view model (first launch or after process death). A surviving view model
        // keeps the huodong id and checkbox state chosen later.
        boolean checkHuodong = getArguments().getBoolean("check_huodong");
        int huodong_id = getArguments().getInt("huodong_id");

        // Uses the factory so the view model receives the Application. It is scoped to this
        // fragment, so it survives configuration changes together with its selections.
        SearchExpenseViewModel.Factory factory = new SearchExpenseViewModel.Factory(requireActivity().getApplication());
        mViewModel = new ViewModelProvider(this, factory).get(SearchExpenseViewModel.class);
        // The huodong id list is set only when the first huodong list is delivered, so a null
        // value marks a freshly created view model.
        if (mViewModel.getHuodongIds() == null) {
            mViewModel.setHuodongId(huodong_id);
            mViewModel.setCheckHuodong(checkHuodong);
        }

        // The casts assume the host is SearchExpenseActivity, whose action bar gets an up arrow
        // and the search title.
        setHasOptionsMenu(true);
        ((SearchExpenseActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((SearchExpenseActivity)getActivity()).getSupportActionBar().setTitle(R.string.search_expense);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The provider is created without the factory. The store already holds the instance
        // created in onCreate, so get returns that same object.
        mViewModel = new ViewModelProvider(this).get(SearchExpenseViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeSpinnerCategory(mViewModel.getCategorys());
        subscribeSpinnerChildCategory(mViewModel.getChildCategorys());
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeSpinnerAccount(mViewModel.getAccounts());
        subscribeSearchKeywords(mViewModel.getSearchKeywords());
    }

    /**
     * Formats both epoch-millisecond values as yyyy-MM-dd and joins them with a fixed separator
     * into one label.
     */
    private void setDateDurationString(long beginDate, long endDate){
        String durationString = DateUtil.toDateString(beginDate, "yyyy-MM-dd") + " 至 ";
        durationString += DateUtil.toDateString(endDate, "yyyy-MM-dd");
        mBinding.textviewSearchExpenseDateDuration.setText(durationString);
    }

    /**
     * Each emission rebuilds the spinner. The view model first stores parallel id and name lists
     * from the entities. A new adapter is then built over the names, and the saved index is
     * restored so a refresh keeps the user's choice. The same position later indexes
     * getCategoryIds in onItemSelected.
     */
    private void subscribeSpinnerCategory(LiveData<List<ExpenseCategoryEntity>> listLiveData) {
        listLiveData.observe(getViewLifecycleOwner(), expenseCategoryEntities -> {
            if (expenseCategoryEntities != null) {
                mViewModel.setCategoryIdNames(expenseCategoryEntities);
                List<String> names = mViewModel.getCategoryNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),R.layout.spinner_item_text,names);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerSearchExpenseCategory.setAdapter(adapter);

                int idx = mViewModel.getCategoryIndex();
                mBinding.spinnerSearchExpenseCategory.setSelection(idx);
            }
        });
    }

    /**
     * Rebuilt each time the child-category LiveData emits; its ids and names are paired the same
     * way as the categories.
     */
    private void subscribeSpinnerChildCategory(LiveData<List<ExpenseChildCategoryEntity>> listLiveData) {
        listLiveData.observe(getViewLifecycleOwner(), expenseChildCategoryEntities -> {
            if (expenseChildCategoryEntities != null) {
                mViewModel.setChildCategoryIdNames(expenseChildCategoryEntities);
                List<String> names = mViewModel.getChildCategoryNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),R.layout.spinner_item_text,names);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerSearchExpenseChildcategory.setAdapter(adapter);

                int idx = mViewModel.getChildCategoryIndex();
                mBinding.spinnerSearchExpenseChildcategory.setSelection(idx);
            }
        });
    }

    /**
     * After the selection is restored, the huodong checkbox is set from the view model. This is
     * how the check_huodong argument applied in onCreate reaches the view, and how it comes back
     * after the view is recreated.
     */
    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> listLiveData) {
        listLiveData.observe(getViewLifecycleOwner(), huodongListItems -> {
            if (huodongListItems != null) {
                mViewModel.setHuodongIdSubjects(huodongListItems);
                List<String> subjects = mViewModel.getHuodongSubjects();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),R.layout.spinner_item_text,subjects);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerSearchExpenseHuodong.setAdapter(adapter);

                int idx = mViewModel.getHuodongIndex();
                mBinding.spinnerSearchExpenseHuodong.setSelection(idx);
                mBinding.checkSearchExpenseHuodong.setChecked(mViewModel.getCheckHuodong());
            }
        });
    }

    /**
     * Same pattern as the other spinners: a new adapter over the names, with the saved account
     * index reselected.
     */
    private void subscribeSpinnerAccount(LiveData<List<AccountEntity>> listLiveData) {
        listLiveData.observe(getViewLifecycleOwner(), (List<AccountEntity> accounts) -> {
            if (accounts != null) {
                mViewModel.setAccountIdNames(accounts);
                List<String> names = mViewModel.getAccountNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),R.layout.spinner_item_text,names);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerSearchExpenseAccount.setAdapter(adapter);

                int idx = mViewModel.getAccountIndex();
                mBinding.spinnerSearchExpenseAccount.setSelection(idx);
            }
        });
    }

    /**
     * Keeps the list for keywordOnClickListener and binds it so the layout can label the history
     * buttons. A null emission keeps the previous list.
     */
    private void subscribeSearchKeywords(LiveData<List<SearchKeywordEntity>> listLiveData) {
        listLiveData.observe(getViewLifecycleOwner(), searchKeywordEntities -> {
            if (searchKeywordEntities != null) {
                mSearchKeywordList = searchKeywordEntities;

                mBinding.setKeywordList(searchKeywordEntities);
            }
        });
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        switch (adapterView.getId()) {
            case R.id.spinner_search_expense_account:
                mViewModel.setAccountId(mViewModel.getAccountIds().get(i));
                break;
            case R.id.spinner_search_expense_category:
                mViewModel.setCategoryId(mViewModel.getCategoryIds().get(i));
                // After the category changes, the view model is asked to refresh child categories.
                // Any new list reaches the child spinner through the observer in
                // subscribeSpinnerChildCategory.
                mViewModel.refreshChildCategorys();
                break;
            case R.id.spinner_search_expense_childcategory:
                mViewModel.setChildCategoryId(mViewModel.getChildCategoryIds().get(i));
                break;
            case R.id.spinner_search_expense_huodong:
                mViewModel.setHuodongId(mViewModel.getHuodongIds().get(i));
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
