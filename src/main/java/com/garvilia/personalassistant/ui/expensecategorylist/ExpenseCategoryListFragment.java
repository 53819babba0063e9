/*
 * Shows the expense categories in a RecyclerView and drives add, search, set-top, delete and clone
 * from the toolbar and from the list items. The list comes from one LiveData held by
 * ExpenseCategoryListViewModel. A search only changes that LiveData's source, so the observer set
 * up in onViewCreated keeps working; onBackPressed resets the query and the toolbar. The adapter
 * calls back through ExpenseCategoryListItemAction, and those calls are passed to the view model.
 * mCategoryIdNew holds a category id to scroll to once it shows up in a list update, set after an
 * add or before a clone.
 */
package com.garvilia.personalassistant.ui.expensecategorylist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentExpensecategorylistBinding;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.model.ExpenseCategoryListItemAction;
import com.garvilia.personalassistant.ui.ChangeExpenseCategoryActivity;
import com.garvilia.personalassistant.ui.ExpenseCategoryActivity;
import com.garvilia.personalassistant.ui.ExpenseCategoryListActivity;
import com.garvilia.personalassistant.ui.ExpenseChildCategoryListActivity;
import com.garvilia.personalassistant.ui.SearchActivity;

import java.util.List;

public class ExpenseCategoryListFragment extends Fragment
        implements ExpenseCategoryListItemAction {

    /**
     * Request codes that let onActivityResult tell the add result apart from the search result.
     */
    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;

    private FragmentExpensecategorylistBinding mBinding;
    private ExpenseCategoryAdapter mExpenseCategoryAdapter;

    /**
     * Clicks are forwarded to the host activity only while the fragment is at least STARTED, so a
     * click that arrives after the fragment stopped starts no navigation.
     */
    private final ExpenseCategoryClickCallback mCategoryClickCallback = category -> {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((ExpenseCategoryListActivity)requireActivity()).showCategory(category);
        }
    };

    private Menu mOptionsMenu;
    private ExpenseCategoryListViewModel mViewModel;
    /**
     * Category id to scroll to on the next list updates; 0 turns scrolling off. It is set from the
     * add result or from the view model's precomputed next id in clone, and cleared by a confirmed
     * delete.
     */
    private int mCategoryIdNew = 0;
    /**
     * True while search results are shown; onBackPressed uses it to decide whether the back press
     * is consumed.
     */
    private boolean mSearchResult = false;
    /**
     * Time in milliseconds of the last accepted menu click, used by the one-second debounce in
     * onOptionsItemSelected.
     */
    private long mDateClickListItem = 0;

    public static ExpenseCategoryListFragment newInstance() {
        return new ExpenseCategoryListFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider scoped to this fragment returns the instance already created in
        // onCreate.
        mViewModel = new ViewModelProvider(this).get(ExpenseCategoryListViewModel.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Obtained in onCreate so the view model exists before onViewCreated subscribes to it.
        mViewModel = new ViewModelProvider(this).get(ExpenseCategoryListViewModel.class);

        ((ExpenseCategoryListActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.expense_category));
        // Without this, onCreateOptionsMenu is not called and mOptionsMenu stays unset.
        setHasOptionsMenu(true);
        ((ExpenseCategoryListActivity)getActivity()).getSupportActionBar()
                .setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_expensecategorylist,
                container,false);

        mExpenseCategoryAdapter = new ExpenseCategoryAdapter(this, mCategoryClickCallback);
        mBinding.categorylist.setAdapter(mExpenseCategoryAdapter);
        // The loading state stays on until the observer receives the first non-null list.
        mBinding.setShowLoading(true);

        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.list_toolbar_menu, menu);
        // Kept so search handling and onBackPressed can hide and show the add item.
        mOptionsMenu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Debounce: a click less than 1000 ms after the last accepted one returns false and does
        // not move the timestamp. For example, clicks at 5000, 5600 and 6100 ms: the first and
        // last are handled, the middle one is dropped.
        long dateCurrent = System.currentTimeMillis();
        if (dateCurrent - mDateClickListItem < 1000) {
            return false;
        }

        mDateClickListItem = dateCurrent;

        Intent intent;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home goes through onBackPressed so search mode and the toolbar are reset; its
                // return value is ignored here.
                onBackPressed();
                return true;

            // When the add screen finishes with RESULT_OK, the category_id it returns becomes the
            // scroll target in onActivityResult.
            case R.id.list_toolbar_add:
                intent = new Intent(getActivity(), ExpenseCategoryActivity.class);
                intent.putExtra("category_id", 0);
                startActivityForResult(intent, REQUEST_CODE_ADD);
                return true;

            case R.id.list_toolbar_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("category", "expensecategory");
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_ADD:
                if (resultCode == Activity.RESULT_OK) {
                    // Stored only; the scroll happens in the observer when a list containing this
                    // id arrives.
                    mCategoryIdNew = data.getIntExtra("category_id", 0);
                }
                break;

            case REQUEST_CODE_SEARCH:
                if (resultCode == Activity.RESULT_OK) {
                    String keyword = data.getStringExtra("search_keyword");

                    // Only the view model's source changes. Results reach the existing observer,
                    // so no new subscription is needed.
                    mViewModel.searchCategorys(keyword);

                    ((ExpenseCategoryListActivity)getActivity()).getSupportActionBar()
                            .setDisplayHomeAsUpEnabled(true);
                    ((ExpenseCategoryListActivity)getActivity()).getSupportActionBar().setTitle(
                            getString(R.string.expense_category) + "(" +
                                    getString(R.string.search_result) + ")");

                    // The add item stays hidden while search results are shown; onBackPressed
                    // makes it visible again.
                    mOptionsMenu.findItem(R.id.list_toolbar_add).setVisible(false);

                    mSearchResult = true;
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // and a recreated view subscribes again.
        subscribeUi(mViewModel.getExpenseCategorys());
    }

    /**
     * Returns true when it leaves search mode, consuming the back press; otherwise false, leaving
     * normal back handling to the caller. The query, title and add item are reset in both cases.
     */
    public boolean onBackPressed() {
        mViewModel.searchCategorys("");

        ((ExpenseCategoryListActivity)getActivity()).getSupportActionBar().setTitle(
                getString(R.string.expense_category));
        mOptionsMenu.findItem(R.id.list_toolbar_add).setVisible(true);

        if (mSearchResult) {
            mSearchResult = false;
            return true;
        }

        return false;
    }

    private void subscribeUi(LiveData<List<ExpenseCategoryEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), categories -> {
            // A null list switches back to the loading state instead of clearing the adapter.
            if (categories != null) {
                mBinding.setShowLoading(false);
                mExpenseCategoryAdapter.setCategoryList(categories);

                //Scroll page to the new category.
                if (mCategoryIdNew > 0) {
                    // Linear scan for the target id; idx stays -1 if this update doesn't contain
                    // it. mCategoryIdNew is not cleared, so a later update can still scroll.
                    int idx = -1;

                    for (int i = 0, size = categories.size(); i < size; i++) {
                        if (categories.get(i).getId() == mCategoryIdNew) {
                            idx = i;
                            break;
                        }
                    }

                    if (idx >= 0) {
                        LinearLayoutManager llm =
                                (LinearLayoutManager) mBinding.categorylist.getLayoutManager();
                        int itemFirstCompleteVisible =
                                llm.findFirstCompletelyVisibleItemPosition();
                        int itemLastCompleteVisible =
                                llm.findLastCompletelyVisibleItemPosition();

                        // Scrolls only when the target is outside the fully visible range, or
                        // equal to the first fully visible position. With positions 3 to 9 fully
                        // visible: idx 12 scrolls, idx 5 does not, idx 3 does.
                        if (idx <= itemFirstCompleteVisible ||
                                idx > itemLastCompleteVisible) {
                            mBinding.categorylist.scrollToPosition(idx);
                        }
                    }
                }
            } else {
                mBinding.setShowLoading(true);
            }

            // Applies the showLoading change immediately instead of waiting for the next frame.
            mBinding.executePendingBindings();

            // After each update, the next free category id is recalculated on the disk thread, so
            // clone can read it later without waiting.
            mViewModel.calculateNewCategoryId();
        });
    }

    @Override
    public void onDestroyView() {
        // The fragment outlives its view, so the binding and adapter references are released here.
        mBinding = null;
        mExpenseCategoryAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void setTop(ExpenseCategoryEntity categoryItem, boolean top) {
        mViewModel.setTopCategory(categoryItem, top);
    }

    @Override
    public void delete(ExpenseCategoryEntity categoryItem) {
        // A category used by expense records is not deleted here; the dialog shows the record
        // count and offers cancel or a switch to ChangeExpenseCategoryActivity.
        long recordCount = categoryItem.getRecordCount();
        if (recordCount > 0) {
            AlertDialog.Builder mDialog = new AlertDialog.Builder(getContext());
            mDialog.setTitle("示例应用提示");
            mDialog.setMessage("分类正在使用中，" + recordCount + "条支出记录使用了此分类。\n" +
                    "请先将这些支出记录的分类修改为其它分类，然后再删除此分类。");
            mDialog.setCancelable(false);

            mDialog.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });

            // Passes this category's id and a childcategory_id of 0 to
            // ChangeExpenseCategoryActivity.
            mDialog.setNeutralButton(R.string.change_expense_category,
                    new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(getActivity(), ChangeExpenseCategoryActivity.class);
                    intent.putExtra("category_id", categoryItem.getId());
                    intent.putExtra("childcategory_id", 0);
                    startActivity(intent);
                }
            });

            mDialog.show();
        } else {
            AlertDialog.Builder mDialog = new AlertDialog.Builder(getContext());
            mDialog.setTitle("示例应用提示");
            // For an unused category, deletion happens only after the user confirms in this
            // dialog.
            mDialog.setMessage("确定要删除分类：\"" + categoryItem.getName() + "\" 吗？");
            mDialog.setCancelable(false);

            mDialog.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // Clears the scroll target so later list updates don't keep searching for an
                    // id.
                    mCategoryIdNew = 0;
                    mViewModel.deleteCategory(categoryItem);
                }
            });

            mDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            });

            mDialog.show();
        }
    }

    @Override
    public void clone(int categoryId) {
        // The next id is read before cloning so the clone can be scrolled to. The value comes from
        // the last calculateNewCategoryId run, and cloneCategory also uses max id + 1.
        mCategoryIdNew = mViewModel.getCategoryIdNew();
        mViewModel.cloneCategory(categoryId);
    }

    /**
     * Opens the child-category list, passing this category's id as category_id.
     */
    public void showExpenseChildCategoryList(ExpenseCategoryEntity expenseCategoryItem) {
        Intent intent = new Intent(getContext(), ExpenseChildCategoryListActivity.class);
        intent.putExtra("category_id", expenseCategoryItem.getId());
        startActivity(intent);
    }
}
