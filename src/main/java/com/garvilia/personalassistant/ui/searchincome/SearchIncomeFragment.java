/*
 * Builds the income search form: spinners for category, child category, huodong and account, a
 * date range, and a keyword field with a recent-keyword history. Each filter has a checkbox that
 * turns it on. Choices live in SearchIncomeViewModel, which onCreate obtains before the view
 * exists, so onCreateView can already read the stored dates. LiveData observers registered in
 * onViewCreated fill the spinners: each passes its list to the view model, builds an adapter from
 * the names derived there, and restores the saved selection. Selecting an item writes the matching
 * id back to the view model. The search button hands every flag and value to the hosting
 * SearchIncomeActivity and finishes it.
 */
package com.garvilia.personalassistant.ui.searchincome;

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
import com.garvilia.personalassistant.databinding.FragmentSearchincomeBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.db.entity.SearchKeywordEntity;
import com.garvilia.personalassistant.ui.DateDurationPickerActivity;
import com.garvilia.personalassistant.ui.SearchIncomeActivity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.List;

/**
 * Acts as the item-selection listener for all four spinners itself; onItemSelected tells them
 * apart by the spinner's view id.
 */
public class SearchIncomeFragment extends Fragment
        implements AdapterView.OnItemSelectedListener {
    private final String TAG = "garvilia_log";

    private FragmentSearchincomeBinding mBinding;
    private SearchIncomeViewModel mViewModel;

    /**
     * Latest non-null keyword history emitted by the view model, read by keywordOnClickListener to
     * turn a tapped history slot into its text; null until the first emission arrives.
     */
    private List<SearchKeywordEntity> mSearchKeywordList;

    /**
     * Sent when launching the date picker and compared in onActivityResult so only that picker's
     * result updates the date range.
     */
    private final int REQUEST_CODE_DATE_DURATION = 1;

    /**
     * Stores the initial huodong filter in the arguments bundle so it survives fragment
     * recreation; onCreate reads it back under the same two keys.
     */
    public static SearchIncomeFragment newInstance(boolean check_huodong, int huodong_id) {
        Bundle args = new Bundle();
        args.putBoolean("check_huodong", check_huodong);
        args.putInt("huodong_id", huodong_id);
        SearchIncomeFragment fragment = new SearchIncomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root view to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_searchincome,
                container, false);

        // Ties LiveData used by the layout to the view's lifecycle rather than the fragment's, so
        // bound updates stop once the view is destroyed.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        mBinding.spinnerSearchIncomeAccount.
                setOnItemSelectedListener(this);
        mBinding.spinnerSearchIncomeHuodong.
                setOnItemSelectedListener(this);
        mBinding.spinnerSearchIncomeCategory.
                setOnItemSelectedListener(this);
        mBinding.spinnerSearchIncomeChildcategory.
                setOnItemSelectedListener(this);

        mBinding.buttonSearchIncomeSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = mBinding.edittextSearchIncomeKeyword.getText().toString().trim();
                // Only a non-empty trimmed keyword is saved to history, but the keyword is passed
                // to searchReturn either way, alongside the keyword checkbox state.
                if (keyword.length() > 0)
                    mViewModel.insertKeyword(keyword);

                ((SearchIncomeActivity)getActivity()).searchReturn(
                        mBinding.checkSearchIncomeDuration.isChecked(),
                        mViewModel.getDateBegin(), mViewModel.getDateEnd(),
                        mBinding.checkSearchIncomeCategory.isChecked(), mViewModel.getCategoryId(),
                        mBinding.checkSearchIncomeChildcategory.isChecked(), mViewModel.getChildCategoryId(),
                        mBinding.checkSearchIncomeHuodong.isChecked(), mViewModel.getHuodongId(),
                        mBinding.checkSearchIncomeAccount.isChecked(), mViewModel.getAccountId(),
                        mBinding.checkSearchIncomeKeyword.isChecked(), keyword
                );
                // Every filter is sent with its current value whether or not its checkbox is
                // ticked, leaving the activity to honour the flags; the host is finished right
                // after.
                getActivity().finish();
            }
        });

        mBinding.buttonSearchIncomeDateDuration.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current range goes out as extras so the picker opens on it, and
                // onActivityResult reads the answer back under the same keys.
                Intent intent = new Intent(getContext(), DateDurationPickerActivity.class);
                intent.putExtra("date_begin", mViewModel.getDateBegin());
                intent.putExtra("date_end", mViewModel.getDateEnd());
                startActivityForResult(intent, REQUEST_CODE_DATE_DURATION);
            }
        });
        
        mBinding.imageDeleteKeywordHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored history and empties the bound list at once instead of waiting
                // for a new LiveData emission.
                mViewModel.deleteKeywords();
                mBinding.setKeywordList(null);
            }
        });

        mBinding.checkSearchIncomeDuration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each checkbox mirrors its state into a binding variable so layout expressions
                // bound to that variable can react to it.
                mBinding.setCheckDateDuration(isChecked);
            }
        });
        mBinding.checkSearchIncomeCategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckCategory(isChecked);
            }
        });
        mBinding.checkSearchIncomeChildcategory.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckChildCategory(isChecked);
            }
        });
        mBinding.checkSearchIncomeHuodong.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckHuodong(isChecked);
                // The huodong state is also kept in the view model because subscribeSpinnerHuodong
                // re-applies the view-model value to this checkbox on every huodong emission;
                // without this write a reload would reset the box to the launch argument.
                mViewModel.setCheckHuodong(isChecked);
            }
        });
        mBinding.checkSearchIncomeAccount.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckAccount(isChecked);
            }
        });
        mBinding.checkSearchIncomeKeyword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mBinding.setCheckKeyword(isChecked);
            }
        });

        // All ten history views share one listener, which maps the clicked view's id to a position
        // in mSearchKeywordList.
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

        // The range shown is read from the view model, so after the view is recreated the text
        // matches the dates the search will use.
        setDateDurationString(mViewModel.getDateBegin(), mViewModel.getDateEnd());

        return mBinding.getRoot();
    }

    View.OnClickListener keywordOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Stays 0 for search_keyword0, which has no case below, and for any id not listed.
            int index = 0;
            switch (v.getId()) {
                case R.id.search_keyword1:
                    index = 1;
                    break;
                case R.id.search_keyword2:
                    index = 2;
                    break;
                case R.id.search_keyword3:
                    index = 3;
                    break;
                case R.id.search_keyword4:
                    index = 4;
                    break;
                case R.id.search_keyword5:
                    index = 5;
                    break;
                case R.id.search_keyword6:
                    index = 6;
                    break;
                case R.id.search_keyword7:
                    index = 7;
                    break;
                case R.id.search_keyword8:
                    index = 8;
                    break;
                case R.id.search_keyword9:
                    index = 9;
                    break;
            }
            // Loads the history entry at that position and ticks the keyword checkbox so the
            // chosen word takes part in the search; tapping search_keyword3 loads the entry at
            // position 3, the fourth in the list. It relies on the observed list holding an entry
            // at that position.
            mBinding.edittextSearchIncomeKeyword.setText(mSearchKeywordList.get(index).getKeyword());
            mBinding.checkSearchIncomeKeyword.setChecked(true);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or any other request leaves the range unchanged.
        if (requestCode == REQUEST_CODE_DATE_DURATION && resultCode == Activity.RESULT_OK) {
            // Missing extras fall back to 0.
            long date_begin = data.getLongExtra("date_begin", 0);
            long date_end = data.getLongExtra("date_end", 0);
            // Stored in the view model so the search button and a recreated view see the new
            // range; the label is refreshed directly because it is not bound to these values.
            mViewModel.setDateBegin(date_begin);
            mViewModel.setDateEnd(date_end);
            setDateDurationString(date_begin, date_end);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments exist only when the fragment was made through newInstance.
        boolean check_huodong = getArguments().getBoolean("check_huodong");
        int huodong_id = getArguments().getInt("huodong_id");
        // ViewModelProvider scoped to this fragment returns the existing instance when one is
        // already stored, so the factory only builds a view model when none exists.
        SearchIncomeViewModel.Factory factory = new SearchIncomeViewModel.Factory(
                requireActivity().getApplication());
        mViewModel = new ViewModelProvider(this, factory).get(SearchIncomeViewModel.class);
        // Arguments are applied only while the view model has not loaded the huodong list, that
        // is, to a new view model (first launch or after process death). A surviving view model
        // keeps the huodong id and checkbox state chosen later.
        if (mViewModel.getHuodongIds() == null) {
            mViewModel.setHuodongId(huodong_id);
            mViewModel.setCheckHuodong(check_huodong);
        }
        // Enables the options menu and sets the up arrow and title on the host's action bar; the
        // cast requires the host to be a SearchIncomeActivity.
        setHasOptionsMenu(true);
        ((SearchIncomeActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((SearchIncomeActivity)getActivity()).getSupportActionBar().setTitle(R.string.search_income);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The default provider looks up the same fragment-scoped store, and since onCreate already
        // created the view model there, get returns that same instance.
        mViewModel = new ViewModelProvider(this).get(SearchIncomeViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered here because their callbacks write to mBinding and are tied to
        // getViewLifecycleOwner, both available only once the view exists.
        subscribeSpinnerCategory(mViewModel.getCategorys());
        subscribeSpinnerChildCategory(mViewModel.getChildCategorys());
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeSpinnerAccount(mViewModel.getAccounts());
        subscribeSearchKeywords(mViewModel.getSearchKeywords());
    }

    private void setDateDurationString(long date_begin, long date_end) {
        // Formats both epoch-millisecond dates as yyyy-MM-dd and joins them with a separator into
        // the single label.
        String duration_string = DateUtil.toDateString(date_begin, "yyyy-MM-dd") + " 至 "
                + DateUtil.toDateString(date_end, "yyyy-MM-dd");
        mBinding.textviewSearchIncomeDateDuration.setText(duration_string);
    }

    private void subscribeSpinnerCategory(LiveData<List<IncomeCategoryEntity>> liveCategorys) {
        // Every emission rebuilds the adapter. setCategoryIdNames must run first because the names
        // and the index read next are derived from it, and the index restores the previously
        // chosen id after a reload.
        liveCategorys.observe(getViewLifecycleOwner(), (List<IncomeCategoryEntity> categorys) -> {
            if (categorys != null) {
                mViewModel.setCategoryIdNames(categorys);
                List<String> categoryNames = mViewModel.getCategoryNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item_text, categoryNames);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerSearchIncomeCategory.setAdapter(adapter);
                int index = mViewModel.getCategoryIndex();
                // The resulting selection is reported through onItemSelected, which writes the
                // matching id back to the view model.
                mBinding.spinnerSearchIncomeCategory.setSelection(index);
            }
        });
    }

    private void subscribeSpinnerChildCategory(LiveData<List<IncomeChildCategoryEntity>> liveChildCategorys) {
        liveChildCategorys.observe(getViewLifecycleOwner(), (List<IncomeChildCategoryEntity> childCategorys) -> {
            if (childCategorys != null) {
                mViewModel.setChildCategoryIdNames(childCategorys);
                List<String> childCategoryNames = mViewModel.getChildCategoryNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item_text, childCategoryNames);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                // The child list is re-emitted after refreshChildCategorys, so this adapter is
                // replaced whenever the parent category changes.
                mBinding.spinnerSearchIncomeChildcategory.setAdapter(adapter);
                int index = mViewModel.getChildCategoryIndex();
                mBinding.spinnerSearchIncomeChildcategory.setSelection(index);
            }
        });
    }

    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> liveHuodongs) {
        liveHuodongs.observe(getViewLifecycleOwner(), (List<HuodongListItem> huodongs) -> {
            if (huodongs != null) {
                mViewModel.setHuodongIdSubjects(huodongs);
                List<String> huodongSubjects = mViewModel.getHuodongSubjects();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item_text, huodongSubjects);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerSearchIncomeHuodong.setAdapter(adapter);
                int index = mViewModel.getHuodongIndex();
                mBinding.spinnerSearchIncomeHuodong.setSelection(index);

                // Applied after the list arrives so the checkbox reflects the view-model value,
                // either the launch argument or the user's later choice.
                mBinding.checkSearchIncomeHuodong.setChecked(mViewModel.getCheckHuodong());
            }
        });
    }

    private void subscribeSpinnerAccount(LiveData<List<AccountEntity>> liveAccounts) {
        liveAccounts.observe(getViewLifecycleOwner(), (List<AccountEntity> accounts) -> {
            if (accounts != null) {
                mViewModel.setAccountIdNames(accounts);
                List<String> accountNames = mViewModel.getAccountNames();
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item_text, accountNames);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerSearchIncomeAccount.setAdapter(adapter);
                int index = mViewModel.getAccountIndex();
                mBinding.spinnerSearchIncomeAccount.setSelection(index);
            }
        });
    }

    private void subscribeSearchKeywords(LiveData<List<SearchKeywordEntity>> liveSearchKeywords) {
        liveSearchKeywords.observe(getViewLifecycleOwner(), (List<SearchKeywordEntity> searchKeywords) -> {
            if (searchKeywords != null) {
                // Kept for keywordOnClickListener, while the binding displays the same list in the
                // history views.
                mSearchKeywordList = searchKeywords;
                mBinding.setKeywordList(searchKeywords);
            }
        });
    }

    /**
     * The position indexes an id list built by the matching setXxxIdNames call from the same
     * emission as the adapter names, so position i maps to id i; choosing the third account
     * selects getAccountIds().get(2).
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        switch (parent.getId()) {
            case R.id.spinner_search_income_huodong:
                mViewModel.setHuodongId(mViewModel.getHuodongIds().get(position));
                break;
            case R.id.spinner_search_income_account:
                mViewModel.setAccountId(mViewModel.getAccountIds().get(position));
                break;
            case R.id.spinner_search_income_category:
                mViewModel.setCategoryId(mViewModel.getCategoryIds().get(position));
                // A new category refreshes the child categories; the resulting emission reaches
                // subscribeSpinnerChildCategory, which rebuilds the child spinner.
                mViewModel.refreshChildCategorys();
                break;
            case R.id.spinner_search_income_childcategory:
                mViewModel.setChildCategoryId(mViewModel.getChildCategoryIds().get(position));
                break;
        }
    }

    /**
     * No action is taken, so each id keeps its last selected value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
