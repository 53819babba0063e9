/*
 * Lets the user pick an income category and a child category from two spinners, then hands the
 * pair to the host activity. onCreate builds the ViewModel from the ids in the arguments, and
 * onViewCreated observes both lists. A category emission rebuilds the first spinner and selects
 * the stored id. When the spinner reports that selection, onItemSelected stores the id and
 * refreshes the child source, whose emission fills the second spinner the same way. The OK item
 * returns both ids and finishes; cancel only finishes.
 */
package com.garvilia.personalassistant.ui.selectincomecategory;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentSelectincomecategoryBinding;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.ui.IncomeCategoryListActivity;
import com.garvilia.personalassistant.ui.SelectIncomeCategoryActivity;

import java.util.List;

public class SelectIncomeCategoryFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private final String TAG = "garvilia_log";

    private SelectIncomeCategoryViewModel mViewModel;
    private FragmentSelectincomecategoryBinding mBinding;

    /**
     * Time in milliseconds of the last accepted toolbar click, used to drop repeats within one
     * second.
     */
    private long mDateClickListItem = 0;

    public SelectIncomeCategoryFragment() {
        // Required empty public constructor
    }
    /**
     * Use this factory method to create a new instance of
     * this fragment without arguments.
     *
     * @return A new instance of fragment SelectIncomeCategoryFragment.
     */
    public static SelectIncomeCategoryFragment newInstance() {
        return new SelectIncomeCategoryFragment();
    }
    /**
     * These keys must match the ones read in onCreate.
     */
    public static SelectIncomeCategoryFragment newInstance(int categoryId, int childCategoryId) {
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        args.putInt("childcategory_id", childCategoryId);
        SelectIncomeCategoryFragment fragment = new SelectIncomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }


    //------------------
    // 生命周期回调
    //------------------
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both ids come from the arguments, so this expects a fragment made by the two-argument
        // newInstance.
        int categoryId = getArguments().getInt("category_id");
        int childCategoryId = getArguments().getInt("childcategory_id");
        SelectIncomeCategoryViewModel.Factory factory = new SelectIncomeCategoryViewModel.Factory(requireActivity().getApplication(), categoryId, childCategoryId);

        // Scopes the ViewModel to this fragment. The factory supplies the ids because the
        // ViewModel has no no-argument constructor.
        mViewModel = new ViewModelProvider(this, factory).get(SelectIncomeCategoryViewModel.class);
        // 执行本语句才能使onCreateOptionsMenu被调用
        setHasOptionsMenu(true);

        // 在ActionBar左侧显示返回键
        ((SelectIncomeCategoryActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_selectincomecategory, container, false);

        // 指定View对应的本Fragment，目的是
        // 1.在layout在定义的如，android:text="@{viewModel.xxx}"
        // 2.在binding里面的事件响应，如onClick, addTextChangedListener
        mBinding.setLifecycleOwner(this.getViewLifecycleOwner());
        // Both spinners share this listener; onItemSelected tells them apart by view id.
        mBinding.spinnerIncomecategoryName.setOnItemSelectedListener(this);
        mBinding.spinnerIncomechildcategoryName.setOnItemSelectedListener(this);

        // Only launches another activity; no result comes back to this fragment.
        mBinding.buttonManageIncomeCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), IncomeCategoryListActivity.class);
                startActivity(intent);
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The host must be a SelectIncomeCategoryActivity, because this method and onCreate both
        // cast to it to reach the action bar.
        super.onActivityCreated(savedInstanceState);
        // 设置toolbar的名称
        ((SelectIncomeCategoryActivity)getActivity()).getSupportActionBar().setTitle(R.string.select_income_category);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 动态更新下拉框中的内容
        subscribeSpinnerCategory(mViewModel.getCategorys());
        // The child mediator has no source until refreshChildCategorys runs, so the child spinner
        // stays empty until the category spinner reports a selection.
        subscribeSpinnerChildCategory(mViewModel.getChildCategorys());
    }


    /**
     * observe 更新当前大类别下拉菜单中的内容
     */
    private void subscribeSpinnerCategory(LiveData<List<IncomeCategoryEntity>> liveData) {
        // setCategoryIdNames must run before getCategoryIndex, which reads the lists it fills.
        // Each emission replaces the adapter and then selects the stored category, and that
        // selection reaches onItemSelected.
        liveData.observe(getViewLifecycleOwner(), (incomeCategorys) ->{
            if (incomeCategorys != null) {
                mViewModel.setCategoryIdNames(incomeCategorys);
                List<String> categoryNames =  mViewModel.getCategoryNames();
                // 实例化ArrayAdapter，加载下拉菜单布局，并将数据设置进去
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, categoryNames);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                // 最后将adapter设置进Spinner里
                mBinding.spinnerIncomecategoryName.setAdapter(arrayAdapter);
                // If the stored id is absent, position 0 is chosen, and onItemSelected then
                // overwrites the stored id with the id of the first entry.
                int position = mViewModel.getCategoryIndex();
                mBinding.spinnerIncomecategoryName.setSelection(position);
            }
        });
    }

    /**
     * observe 更新当前子类别下拉菜单中的内容
     */
    private void subscribeSpinnerChildCategory(LiveData<List<IncomeChildCategoryEntity>> liveData) {
        // Mirrors the category observer. An emission for a newly chosen category replaces the
        // child adapter and reselects by the stored child id.
        liveData.observe(getViewLifecycleOwner(), (incomeChildCategorys) ->{
            if (incomeChildCategorys != null) {
                mViewModel.setChildCategoryIdNames(incomeChildCategorys);
                List<String> categoryNames =  mViewModel.getChildCategoryNames();
                // 实例化ArrayAdapter，加载下拉菜单布局，并将数据设置进去
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, categoryNames);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                // 最后将adapter设置进Spinner里
                mBinding.spinnerIncomechildcategoryName.setAdapter(arrayAdapter);
                // After an empty child list the ids are [0], so this returns 0 and selecting it
                // stores child id 0.
                int position = mViewModel.getChildCategoryIndex();
                mBinding.spinnerIncomechildcategoryName.setSelection(position);
            }
        });
    }


    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.select_category_toolbar_menu,menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Example: after an accepted click at 5000 ms, a click at 5600 ms gives 600 < 1000 and
        // returns false without moving the timestamp. A click at 6100 ms is then accepted.
        long curClick= System.currentTimeMillis();
        if (curClick - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = curClick;
        }
        switch (item.getItemId()){
            // Returns the ids last stored by onItemSelected, so they match what the spinners show.
            case R.id.select_category_toolbar_ok:
                ((SelectIncomeCategoryActivity)getActivity()).returnSelectedCategory(mViewModel.getCategoryId(), mViewModel.getChildCategoryId());
                getActivity().finish();
                break;
            case R.id.select_category_toolbar_cancel:
                getActivity().finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    //-----------------
    // 回调函数们
    //-----------------
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the ids list directly because each adapter is built from the names
        // list, which has the same order.
        switch (parent.getId()){
            case R.id.spinner_incomecategory_name:
                // The id must be stored before refreshing, since refreshChildCategorys loads
                // children for mCategoryId.
                mViewModel.setCategoryId(mViewModel.getCategoryIds().get(position));
                mViewModel.refreshChildCategorys();
                break;
            case R.id.spinner_incomechildcategory_name:
                mViewModel.setChildCategoryId(mViewModel.getChildCategoryIds().get(position));
                break;
            default:
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
