/*
 * Screen listing the child categories of one expense category, with a spinner to switch the parent
 * category. onCreate builds the view model from the category_id argument and starts loading. Once
 * the view exists, the fragment observes two LiveData streams: parent categories fill the spinner,
 * and child categories feed the adapter and end the loading state. Picking a spinner entry swaps
 * the view model's category id and reloads. The adapter calls back into delete, setTop and clone,
 * and a clone records the expected new id so a later list update can scroll that row into view.
 */
package com.garvilia.personalassistant.ui.expensechildcategorylist;

import android.content.DialogInterface;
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
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentExpensechildcategorylistBinding;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeExpenseCategoryActivity;
import com.garvilia.personalassistant.ui.ExpenseChildCategoryActivity;
import com.garvilia.personalassistant.ui.ExpenseChildCategoryListActivity;

import java.util.List;

public class ExpenseChildCategoryListFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private FragmentExpensechildcategorylistBinding mBinding;

    private ExpenseChildCategoryAdapter mExpenseChildCategoryAdapter;
    private ExpenseChildCategoryListViewModel mViewModel;
    private Menu mOptionsMenu;

    @Nullable
    private final ExpenseChildCategoryClickCallback mExpenseChildCategoryClickCallback = entity -> {
        if (this.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((ExpenseChildCategoryListActivity)requireActivity()).showExpenseChildCategory(entity);
        }
    };

    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;

    private final String TAG = "sample_log";

    /**
     * Id of a row to bring into view on list updates, where 0 means none; clone sets it, a
     * confirmed delete clears it, and scrolling leaves it unchanged.
     */
    private int mExpenseChildCategoryIdNew = 0;

    /**
     * Time in milliseconds of the last accepted toolbar press, used for the 1000 ms debounce in
     * onOptionsItemSelected.
     */
    private long mDateClickListItem = 0;

    /**
     * Use this factory: onCreate reads category_id from the arguments and depends on them being
     * set.
     */
    public static ExpenseChildCategoryListFragment newInstance(int category_id) {
        final Bundle args = new Bundle();
        args.putInt("category_id", category_id);

        final ExpenseChildCategoryListFragment fragment = new ExpenseChildCategoryListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final int categoryId = getArguments().getInt("category_id");
        mViewModel = new ViewModelProvider(this).get(ExpenseChildCategoryListViewModel.class);
        // The category id is set before loadChildCategorys, the same order onItemSelected uses.
        mViewModel.setCategoryId(categoryId);
        mViewModel.loadChildCategorys();

        // Needed for onCreateOptionsMenu to be called; the title and up arrow go on the host's
        // action bar, which the cast requires to be ExpenseChildCategoryListActivity.
        setHasOptionsMenu(true);
        ((ExpenseChildCategoryListActivity)getActivity()).getSupportActionBar()
                .setTitle(getString(R.string.expense_child_category));

        // 添加返回图标
        ((ExpenseChildCategoryListActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_expensechildcategorylist, container, false);
        // The adapter receives this fragment so its row menus can call delete, setTop and clone.
        mExpenseChildCategoryAdapter = new ExpenseChildCategoryAdapter(this, mExpenseChildCategoryClickCallback);
        mBinding.expensechildcategorylist.setAdapter(mExpenseChildCategoryAdapter);
        mBinding.spinnerExpensecategory.setOnItemSelectedListener(this);
        // Loading stays shown until the first non-null child list arrives in subscribeUi.
        mBinding.setShowLoading(true);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both observers use the view lifecycle owner and write to mBinding, so they are attached
        // only once the view exists.
        subscribeSpinnerCategory(mViewModel.getCategorys());
        subscribeUi(mViewModel.getExpenseChildCategorys());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProvider returns the instance already created in onCreate for this fragment.
        mViewModel = new ViewModelProvider(this).get(ExpenseChildCategoryListViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.childcategorylist_toolbar_menu, menu);
        mOptionsMenu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // 防止连续快速点击ToolBar按钮
        long dateClick = System.currentTimeMillis();
        // Any toolbar press within 1000 ms of the last accepted one is dropped, including presses
        // that would otherwise go to super.
        if (dateClick - mDateClickListItem < 1000)
            return false;

        mDateClickListItem = dateClick;

        switch (item.getItemId()) {
            case R.id.childcategorylist_toolbar_add:
                Intent intent = new Intent(getActivity(), ExpenseChildCategoryActivity.class);
                // The editor opens under the current parent category, with child id 0 for this add
                // action.
                intent.putExtra("category_id", mViewModel.getCategoryId());
                intent.putExtra("childcategory_id", 0);
                startActivityForResult(intent, REQUEST_CODE_ADD);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }
    private void subscribeUi(LiveData<List<ExpenseChildCategoryEntity>> liveChildCategoryList) {
        // Update the list when the data changes
        liveChildCategoryList.observe(getViewLifecycleOwner(), myChildCategoryList -> {
            if (myChildCategoryList != null) {
                mBinding.setShowLoading(false);
                mExpenseChildCategoryAdapter.setChildCategoryList(myChildCategoryList);

                // After a clone, this looks for the row with the expected new id; if that id is
                // absent from this list, nothing scrolls.
                if(mExpenseChildCategoryIdNew > 0){
                    int iPosition = -1;
                    for(int i = 0, iCount = myChildCategoryList.size(); i < iCount; ++i) {
                        if(myChildCategoryList.get(i).getId() == mExpenseChildCategoryIdNew) {
                            iPosition = i;
                            break;
                        }
                    }//for
                    if (iPosition >= 0) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mBinding.expensechildcategorylist.getLayoutManager();
                        int iFirst = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        int iLast = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                        // Scrolls only when the row is not fully shown below the first fully
                        // visible one: with rows 3 to 8 fully visible, positions 3 and 10 scroll
                        // and 5 does not; with nothing fully visible both bounds are -1, so any
                        // position scrolls.
                        if (iPosition <= iFirst || iPosition > iLast) {
                            mBinding.expensechildcategorylist.scrollToPosition(iPosition);
                        }
                    }
                }
            } else {
                // A null list puts the loading state back.
                mBinding.setShowLoading(true);
            }
            // Applies the loading flag now rather than on the next frame.
            mBinding.executePendingBindings();
            // Runs after every emission, null included, before clone next reads
            // getExpenseChildCategoryIdNew.
            mViewModel.calculateNewExpenseChildCategoryId();
        });
    }

    private void subscribeSpinnerCategory(LiveData<List<ExpenseCategoryEntity>> liveCategoryList) {
        liveCategoryList.observe(getViewLifecycleOwner(), myCategoryList -> {
            if (myCategoryList != null) {
                // The view model keeps ids and names side by side; onItemSelected maps a spinner
                // position through getCategoryIds, so both lists must share the same order.
                mViewModel.setCategoryIdNames(myCategoryList);
                List<String> itemList = mViewModel.getCategoryNames();

                ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item_text, itemList);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerExpensecategory.setAdapter(adapter);
                // Selects the entry for the current category id; a change of selection reaches
                // onItemSelected, which reloads the child list.
                int idx = mViewModel.getCategoryIndex();
                mBinding.spinnerExpensecategory.setSelection(idx);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The view is gone; the binding and adapter are rebuilt in onCreateView.
        mBinding = null;
        mExpenseChildCategoryAdapter = null;
        super.onDestroyView();
    }

    public void delete(ExpenseChildCategoryEntity childCategory) {
        // A child still used by expense records is not deleted here; the dialog shows the record
        // count and only offers to open the screen for changing those records' category.
        long count = childCategory.getRecordCount();
        if(count > 0) {
            AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
            dlg.setTitle("晨光助理提示");
            dlg.setMessage("二级分类正在使用中，" + count + "条支出记录使用了此分类。" + "\n" +
                    "请先将这些支出记录的分类修改为其它分类，然后再删除此分类。");
            dlg.setCancelable(false);
            dlg.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dlg.setNeutralButton(R.string.change_expense_category, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(getActivity(), ChangeExpenseCategoryActivity.class);
                    intent.putExtra("category_id", childCategory.getCategoryId());
                    intent.putExtra("childcategory_id", childCategory.getId());
                    startActivity(intent);
                }
            });
            dlg.show();
        } else {
            AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());
            dlg.setTitle("晨光助理提示");
            dlg.setMessage("确定要删除二级分类：\"" + childCategory.getName() + "\" 吗？");
            dlg.setCancelable(false);
            dlg.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Clears the scroll target so list updates after the delete do not scroll to
                    // an earlier clone.
                    mExpenseChildCategoryIdNew = 0;
                    mViewModel.deleteChildCategory(childCategory);
                }
            });
            dlg.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            dlg.show();
        }
    }

    public void setTop(ExpenseChildCategoryEntity childCategory, boolean bTop) {
        // bTop true pins and false unpins, matching the adapter's set and unset menu items.
        mViewModel.setTopExpenseChildCategory(childCategory, bTop);
    }

    public void clone(int id) {
        // The id read here is what subscribeUi looks for in later lists, so it is taken before the
        // clone is requested.
        mExpenseChildCategoryIdNew = mViewModel.getExpenseChildCategoryIdNew();
        mViewModel.cloneExpenseChildCategory(id);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the ids list built alongside the spinner names, and the id is set
        // before reloading.
        mViewModel.setCategoryId(mViewModel.getCategoryIds().get(position));
        mViewModel.loadChildCategorys();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
