/*
 * Hosts the income category list: it creates the adapter, observes the view model's category list
 * and carries out the row actions the adapter forwards. Toolbar items open an add screen and a
 * search screen and wait for their results. A returned id is kept in mCategoryIdNew so the next
 * list update scrolls to that row. A returned keyword switches the view model to search results
 * and puts the toolbar into search mode, which onBackPressed undoes. Clone, delete, pin and unpin
 * go to the view model, which writes on a background executor, and the observed list then
 * refreshes the adapter.
 */
package com.garvilia.personalassistant.ui.incomecategorylist;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentIncomecategorylistBinding;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.model.IncomeCategoryListItemAction;
import com.garvilia.personalassistant.ui.ChangeIncomeCategoryActivity;
import com.garvilia.personalassistant.ui.IncomeCategoryActivity;
import com.garvilia.personalassistant.ui.IncomeCategoryListActivity;
import com.garvilia.personalassistant.ui.IncomeChildCategoryListActivity;
import com.garvilia.personalassistant.ui.SearchActivity;

import java.util.List;
import java.util.Objects;

public class IncomeCategoryListFragment extends Fragment implements IncomeCategoryListItemAction {

    private IncomeCategoryAdapter mIncomeCategoryAdapter;

    private FragmentIncomecategorylistBinding mBinding;

    private IncomeCategoryListViewModel mViewModel;

    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;

    /**
     * Opens a category only while the fragment is at least started, so clicks that arrive after it
     * stops are ignored. The host must be an IncomeCategoryListActivity.
     */
    private final IncomeCategoryClickCallback mCategoryClickCallback = categoryItem -> {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((IncomeCategoryListActivity) requireActivity()).showCategory(categoryItem);
        }
    };
    public static IncomeCategoryListFragment newInstance() {
        return new IncomeCategoryListFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fetches the same fragment-scoped view model that onCreate already obtained; the provider
        // returns the existing instance for this owner.
        mViewModel = new ViewModelProvider(this).get(IncomeCategoryListViewModel.class);
    }

    /**
     * Id of a category expected to appear in the list. Once an update contains it, the list
     * scrolls to that row and the value returns to 0.
     */
    private int mCategoryIdNew = 0;
    /**
     * True while the list shows search results; onBackPressed uses it to report whether back only
     * left search mode.
     */
    private boolean mSearchResult = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(IncomeCategoryListViewModel.class);
        Objects.requireNonNull(((IncomeCategoryListActivity) getActivity()).getSupportActionBar())
            .setTitle(getString(R.string.income_category));
        setHasOptionsMenu(true);
        Objects.requireNonNull(((IncomeCategoryListActivity) getActivity()).getSupportActionBar())
            .setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_incomecategorylist, container, false);
        // The adapter receives this fragment for its popup actions and the click callback for row
        // taps.
        mIncomeCategoryAdapter = new IncomeCategoryAdapter(this, mCategoryClickCallback);
        mBinding.categorylist.setAdapter(mIncomeCategoryAdapter);
        // The loading state stays on until the observer receives a non-null list.
        mBinding.setShowLoading(true);

        return mBinding.getRoot();
    }

    @Nullable
    private Menu mOptionMenu;

    @Override
    public void onCreateOptionsMenu(Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.list_toolbar_menu, menu);
        // The menu is kept so onActivityResult and onBackPressed can hide or show the add item.
        mOptionMenu = menu;
    }

    /**
     * Time of the last accepted toolbar tap; a tap within 1000 ms of it returns false without
     * doing anything.
     */
    private long mDateClickListItem = 0;
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long cur = System.currentTimeMillis();
        if ((cur - mDateClickListItem) < 1000) {
            return false;
        }
        mDateClickListItem = cur;
        Intent intent;
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.list_toolbar_add:
                intent = new Intent(getActivity(), IncomeCategoryActivity.class);
                // Passes 0 as the category id. On success the add screen returns the saved id in
                // the same extra.
                intent.putExtra("category_id", 0);
                startActivityForResult(intent, REQUEST_CODE_ADD);
                return true;
            case R.id.list_toolbar_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("category", "incomecategory");
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_ADD:
                if (resultCode == Activity.RESULT_OK) {
                    // The new id defaults to 0 when the extra is missing, which leaves no row to
                    // scroll to.
                    mCategoryIdNew = data.getIntExtra("category_id",0);
                }
                break;
            case REQUEST_CODE_SEARCH:
                if (resultCode == Activity.RESULT_OK) {
                    String keyword = data.getStringExtra("search_keyword");

                    // Replaces the list source in the view model, and the observer then receives
                    // the matching categories.
                    mViewModel.searchCategorys(keyword);

                    Objects.requireNonNull(((IncomeCategoryListActivity) getActivity()).getSupportActionBar())
                            .setDisplayHomeAsUpEnabled(true);
                    Objects.requireNonNull(((IncomeCategoryListActivity) getActivity()).getSupportActionBar())
                            .setTitle(getString(R.string.income_category)+"("+getString(R.string.search_result)+")");

                    // The add item is hidden while search results are shown, and onBackPressed
                    // shows it again.
                    mOptionMenu.findItem(R.id.list_toolbar_add).setVisible(false);

                    mSearchResult = true;
                }
                break;
            default:
                break;
        }
    }

    /**
     * This method will set the observers defined on the ViewModel LiveData
     * object
     *
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        subscribeUi(mViewModel.getIncomeCategorys());
    }

    public boolean onBackPressed() {
        // Searching with an empty keyword switches the source to a repository search with empty
        // text, whether or not search mode was active.
        mViewModel.searchCategorys("");
        Objects.requireNonNull(((IncomeCategoryListActivity) getActivity()).getSupportActionBar())
            .setTitle(getString(R.string.income_category));

        mOptionMenu.findItem(R.id.list_toolbar_add).setVisible(true);

        // Returns true only when this call left search mode. It clears the flag, so the next call
        // returns false.
        if (mSearchResult) {
            mSearchResult = false;
            return true;
        } else {
            return false;
        }
    }

    private void subscribeUi(LiveData<List<IncomeCategoryEntity>> liveData) {
        // Update the list when the data changes
        liveData.observe(getViewLifecycleOwner(), myCategorys -> {
            if (myCategorys != null) {
                mBinding.setShowLoading(false);
                mIncomeCategoryAdapter.setCategoryList(myCategorys);
                // A pending id from an add or clone is looked up in the new list. If it is absent,
                // it stays pending for a later update.
                if (mCategoryIdNew > 0) {
                    int position = -1;
                    for (int index = 0, count = myCategorys.size(); index < count; index++) {
                        if (myCategorys.get(index).getId() == mCategoryIdNew) {
                            position = index;
                            break;
                        }
                    }
                    if (position >= 0) {
                        mCategoryIdNew = 0;
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.categorylist.getLayoutManager();
                        int firstVisibleItem = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisibleItem = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                        // Scrolls only when the row is not fully visible, although a row exactly
                        // at the first completely visible position also triggers a scroll. With
                        // rows 3 to 9 fully visible, position 12 scrolls and position 5 does not.
                        if (position <= firstVisibleItem || position > lastVisibleItem) {
                            mBinding.categorylist.scrollToPosition(position);
                        }
                    }

                }
            } else {
                mBinding.setShowLoading(true);
            }
            // Applies the binding changes now instead of waiting for the next frame.
            mBinding.executePendingBindings();
            // Each update recomputes the id the next clone will get, so clone() can put it in
            // mCategoryIdNew before the copy is inserted.
            mViewModel.calculateNewCategoryId();
        });
    }

    @Override
    public void onDestroyView() {
        // The binding and adapter hold views that are discarded here; onCreateView builds new
        // ones.
        mBinding = null;
        mIncomeCategoryAdapter = null;
        super.onDestroyView();
    }

    @Override
    public void setTop(IncomeCategoryEntity categoryItem, boolean top) {
        mViewModel.setTopCategory(categoryItem, top);
    }

    @Override
    public void delete(IncomeCategoryEntity categoryItem) {
        // A category that records still use is not deleted. The dialog instead offers to move
        // those records to another category.
        long recordCount = categoryItem.getRecordCount();
        if (recordCount > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("示例应用提示");
            builder.setMessage("分类正在使用中，" + recordCount + "条收入记录使用了此分类。\n" +
                    "请先将这些收入记录的分类修改为其它分类，然后再删除此分类。");
            builder.setCancelable(false);
            // The positive button is labelled cancel and only closes the dialog.
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setNeutralButton(R.string.change_income_category, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getActivity(), ChangeIncomeCategoryActivity.class);
                    intent.putExtra("category_id", categoryItem.getId());
                    // Child category 0 is passed along with the category id.
                    intent.putExtra("childcategory_id", 0);
                    startActivity(intent);
                }
            });
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("示例应用提示");
            builder.setMessage("确定要删除分类：\"" + categoryItem.getName() + "\" 吗？");
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Clears any pending scroll target before the delete runs.
                    mCategoryIdNew = 0;
                    mViewModel.deleteCategory(categoryItem);
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            builder.show();
        }
    }

    @Override
    public void clone(int categoryId) {
        // Takes the id the view model last computed as max id plus one, so the list scrolls to the
        // copy when it appears. This value is 0 until the first computation finishes.
        mCategoryIdNew = mViewModel.getCategoryIdNew();
        mViewModel.cloneCategory(categoryId);
    }

    public void showIncomeChildCategoryList(IncomeCategoryEntity categoryItem) {
        // Opens the child category list, passing this category's id.
        Intent intent = new Intent(getContext(), IncomeChildCategoryListActivity.class);
        intent.putExtra("category_id", categoryItem.getId());

        startActivity(intent);
    }
}
