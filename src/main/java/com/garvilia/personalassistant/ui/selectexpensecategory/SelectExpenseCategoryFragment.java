/*
 * Lets the user pick an expense category and child category from two spinners, starting from ids
 * passed as fragment arguments, and returns the choice to the host activity. onCreate builds the
 * view model with those ids. onViewCreated subscribes both spinners to its LiveData; each emission
 * stores id and name lists in the view model, rebuilds the adapter and selects the position of the
 * stored id. Choosing a first-level item updates the stored id and asks the view model to reload
 * the child list, which refills the second spinner. The OK menu item reads names at the stored
 * ids' positions and passes ids and names to the activity before finishing.
 */
package com.garvilia.personalassistant.ui.selectexpensecategory;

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
import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentSelectexpensecategoryBinding;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.ui.ExpenseCategoryListActivity;
import com.garvilia.personalassistant.ui.SelectExpenseCategoryActivity;

import java.util.List;

public class SelectExpenseCategoryFragment extends Fragment
        implements AdapterView.OnItemSelectedListener {

    private final String TAG = "garvilia_log";

    //activity界面
    private FragmentSelectexpensecategoryBinding mBinding;
    private SelectExpenseCategoryViewModel mViewModel;

    //按钮点击间隔时间
    private long mDateClickListItem = 0L;

    public static SelectExpenseCategoryFragment newInstance() {
        return new SelectExpenseCategoryFragment();
    }
    /**
     * Stores the ids under the keys that onCreate reads back, which gives the view model its
     * initial selection.
     */
    public static SelectExpenseCategoryFragment newInstance(int categoryId, int childCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        bundle.putInt("childcategory_id", childCategoryId);
        SelectExpenseCategoryFragment fragment = new SelectExpenseCategoryFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_selectexpensecategory, container, false);
        // Ties binding updates to the view's lifecycle rather than the fragment's.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        //spinner
        mBinding.spinnerExpensecategoryName.setOnItemSelectedListener(this);
        // Both spinners report to this fragment; onItemSelected tells them apart by view id.
        mBinding.spinnerExpensechildcategoryName.setOnItemSelectedListener(this);

        //setup button listener
        mBinding.buttonManageExpenseCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ExpenseCategoryListActivity.class);
                startActivity(intent);
            }
        });

        return mBinding.getRoot();
    }

    //设置fragment的ActionBar
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The host is cast, so this fragment must sit in SelectExpenseCategoryActivity, or a
        // ClassCastException is thrown.
        ActionBar actionBar = ((SelectExpenseCategoryActivity)getActivity()).getSupportActionBar();
        actionBar.setTitle(R.string.select_expense_category);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments is dereferenced directly, so the fragment needs an arguments bundle like
        // the one the two-argument newInstance sets; a missing key reads as 0.
        int category_id = getArguments().getInt("category_id", 0);
        int childcategory_id = getArguments().getInt("childcategory_id", 0);

        SelectExpenseCategoryViewModel.Factory factory = new SelectExpenseCategoryViewModel
                .Factory(
                requireActivity().getApplication(),
                category_id,
                childcategory_id);
        // Scoped to this fragment. The provider returns the existing instance across configuration
        // changes, so the ids from the arguments take effect only when the view model is first
        // created.
        mViewModel = new ViewModelProvider(this, factory)
                .get(SelectExpenseCategoryViewModel.class);

        //添加menu选项
        setHasOptionsMenu(true);

        //添加后退按钮
        ((SelectExpenseCategoryActivity)getActivity()).getSupportActionBar()
                .setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //spinner从数据库初始化，并选中mViewModel中category及child category对应的选项

        //spinner 一级分类
        LiveData<List<ExpenseCategoryEntity>> entitys = mViewModel.getCategorys();
        subscribeSpinnerCategory(entitys);

        //spinner 二级分类
        LiveData<List<ExpenseChildCategoryEntity>> child_entitys = mViewModel.getChildCategorys();
        subscribeSpinnerChildCategory(child_entitys);
    }

    /**
     * setup spinner  账目一级分类
     * 分类id，分类名称
     */
    private void subscribeSpinnerCategory(LiveData<List<ExpenseCategoryEntity>> live_data) {
        final Observer<List<ExpenseCategoryEntity>> live_data_observer = category_entitys -> {
            // Names are read only after setCategoryIdNames, since that call fills the list the
            // adapter shows. The selected position comes from the stored id, so a refreshed list
            // keeps the same category selected.
            if (category_entitys != null) {
                //存储一级分类的id和name
                mViewModel.setCategoryIdNames(category_entitys);

                //spinner
                List<String> name_list = mViewModel.getCategoryNames();
                ArrayAdapter<String> name_adapter = new ArrayAdapter<>(
                        getContext(), R.layout.spinner_item_text, name_list);

                // 设置下拉列表的风格
                name_adapter.setDropDownViewResource(
                        android.R.layout.simple_list_item_single_choice);

                // 将adapter 添加到spinner中
                mBinding.spinnerExpensecategoryName.setAdapter(name_adapter);

                //选择默认选项
                int index = mViewModel.getCategoryIndex();
                // Setting the selection makes the spinner report it through onItemSelected, which
                // stores the id and reloads the child categories for it.
                mBinding.spinnerExpensecategoryName.setSelection(index);
            }
        };

        // Observing with the view's lifecycle drops the observer when the view is destroyed, so a
        // re-created view does not add a second observer to the same LiveData.
        live_data.observe(
                getViewLifecycleOwner(),  //使用fragment的LifecycleOwner,不能用this
                live_data_observer
        );
    }

    /**
     * setup spinner 账目二级分类
     * 分类id，分类名称
     *
     * @param childcategory_entitys list
     */
    private void subscribeSpinnerChildCategory(
            LiveData<List<ExpenseChildCategoryEntity>> childcategory_entitys) {
        final Observer<List<ExpenseChildCategoryEntity>> childcategory_entitys_observer = child_category_entitys -> {
            // Runs for each child list the view model publishes, including after every first-level
            // change, so the adapter is rebuilt each time.
            if (child_category_entitys != null) {
                //存储二级账目分类的id和name
                mViewModel.setChildCategoryIdNames(child_category_entitys);

                //spinner
                List<String> name_list = mViewModel.getChildCategoryNames();
                ArrayAdapter<String> name_adapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item_text, name_list);

                //设置下拉列表风格
                name_adapter.setDropDownViewResource(
                        android.R.layout.simple_list_item_single_choice);

                //将adapter添加到spinner中
                mBinding.spinnerExpensechildcategoryName.setAdapter(name_adapter);

                //设置默认选择
                int index = mViewModel.getChildCategoryIndex();
                // The position comes from the view model's lookup of the stored child id, and the
                // spinner then reports that selection back through onItemSelected, which stores
                // its id.
                mBinding.spinnerExpensechildcategoryName.setSelection(index);
            }
        };

        childcategory_entitys.observe(
                getViewLifecycleOwner(),
                childcategory_entitys_observer
        );
    }

    /**
     * 创建顶部菜单按钮
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.select_category_toolbar_menu, menu);
    }

    /**
     * Toolbar顶部菜单按钮的点击回调函数
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem menuItem) {
        //按钮间隔时间
        long dateClick = System.currentTimeMillis();
        // Clicks within 1000 ms of the last accepted one are ignored: with an accepted click at t,
        // one at t+400 returns false and one at t+1200 is handled. The field starts at 0, so the
        // first click always passes.
        if ((dateClick - mDateClickListItem) < 1000) {
            return false;
        } else {
            mDateClickListItem = dateClick;
        }

        switch (menuItem.getItemId()) {
            // Cancel finishes the activity without returning a selection.
            case R.id.select_category_toolbar_cancel:
                //取消本操作，关闭选择分类页面
                getActivity().finish();
                break;
            case R.id.select_category_toolbar_ok: {
                //获取一级分类的名称
                int index = mViewModel.getCategoryIndex();  //按照分类id获取当前选择的分类index
                // Names are taken at the position of the stored id rather than at the spinner's
                // current position; both lookups use the view model's parallel lists.
                String category_name = mViewModel.getCategoryNames().get(index);
                //获取二级分类的名称
                int index2 = mViewModel.getChildCategoryIndex();  //按照分类id获取当前选择的分类index
                String child_category_name = mViewModel.getChildCategoryNames().get(index2);

                //将选择的分类id和名称返回
                ((SelectExpenseCategoryActivity)getActivity()).returnSelectedCategory(
                        mViewModel.getCategoryId(),
                        mViewModel.getChildCategoryId(),
                        category_name,
                        child_category_name);

                //完成本操作，关闭选择分类页面
                getActivity().finish();
                break;
            }
        }
        // Both handled items still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes directly into the view model's id list. This relies on the adapter
        // being built from the name list paired with that id list, in the same order.
        switch (parent.getId()) {
            // A first-level change also swaps the child list source, so the child spinner is
            // refilled for the new parent.
            case R.id.spinner_expensecategory_name: {
                //更改当前选择的账目一级分类id
                mViewModel.setCategoryId(mViewModel.getCategoryIds().get(position));
                //更新一级账目分类名称对应的二级账目分类列表
                mViewModel.refreshChildCategorys();
                break;
            }
            case R.id.spinner_expensechildcategory_name: {
                //更改当前选择的账目二级分类id
                mViewModel.setChildCategoryId(mViewModel.getChildCategoryIds().get(position));
                break;
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        //do nothing
    }
}
