/*
 * Lists the income child categories of one income category and lets the user switch the category
 * with a spinner. onCreate reads the category id from the arguments into the view model and starts
 * a load. onViewCreated then observes two LiveData streams: the category list fills the spinner
 * and selects the current index, and the child list feeds the adapter. Picking another spinner
 * entry changes the view model's category id and reloads. Row menu actions come back through
 * setTop, clone and delete, and are passed to the view model. mIncomeChildCategoryIdNew carries
 * the id expected for a clone so that the list observer can scroll to the copy when it appears.
 */
package com.garvilia.personalassistant.ui.incomechildcategorylist;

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
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentIncomechildcategorylistBinding;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeIncomeCategoryActivity;
import com.garvilia.personalassistant.ui.IncomeChildCategoryActivity;
import com.garvilia.personalassistant.ui.IncomeChildCategoryListActivity;

import java.util.List;

public class IncomeChildCategoryListFragment extends Fragment
        implements AdapterView.OnItemSelectedListener {
    private FragmentIncomechildcategorylistBinding mBinding;
    private IncomeChildCategoryAdapter mIncomeChildCategoryAdapter;
    private IncomeChildCategoryListViewModel mViewModel;
    private Menu mOptionsMenu;
    /**
     * Acts only while the fragment is at least STARTED, so late clicks from a stopped screen do
     * nothing. The host activity must be an IncomeChildCategoryListActivity because of the cast.
     */
    private final IncomeChildCategoryClickCallback mIncomeChildCategoryClickCallback = childCategory -> {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((IncomeChildCategoryListActivity) requireActivity()).showIncomeChildCategory(childCategory);
        }
    };

    /**
     * Passed to startActivityForResult when the toolbar add item opens the edit screen.
     */
    private final int REQUEST_CODE_ADD = 1;
    private final int REQUEST_CODE_SEARCH = 2;
    private final String TAG = "examplesoft_log";
    /**
     * Id the view model predicted for the next new child category, captured before a clone and
     * reset to 0 on delete. A value of 0 means the observer does not scroll.
     */
    private int mIncomeChildCategoryIdNew = 0;
    /**
     * Timestamp of the last accepted toolbar click, used for the one-second debounce in
     * onOptionsItemSelected.
     */
    private long mDateClickListItem = 0;

    /**
     * Stores the category id under the key that onCreate reads, so the fragment must be created
     * through this method to have its arguments.
     */
    public static IncomeChildCategoryListFragment newInstance(int categoryId) {
        Bundle args = new Bundle();
        args.putInt("category_id", categoryId);
        IncomeChildCategoryListFragment fragment = new IncomeChildCategoryListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int categoryId = getArguments().getInt("category_id");

        // Scoped to this fragment. The category id is set and loading starts before the view
        // exists, so the LiveData observed later already has a source.
        mViewModel = new ViewModelProvider(this).get(IncomeChildCategoryListViewModel.class);
        mViewModel.setCategoryId(categoryId);

        mViewModel.loadChildCategorys();

        // Without this flag, onCreateOptionsMenu is not called and the add button never appears.
        setHasOptionsMenu(true);

        ((IncomeChildCategoryListActivity) getActivity()).getSupportActionBar().setTitle(
                getString(R.string.income_child_category));

        ((IncomeChildCategoryListActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil
                .inflate(inflater, R.layout.fragment_incomechildcategorylist, container, false);
        // The adapter gets this fragment so its popup menu can call setTop, clone and delete.
        mIncomeChildCategoryAdapter = new IncomeChildCategoryAdapter(this, mIncomeChildCategoryClickCallback);
        mBinding.incomechildcategorylist.setAdapter(mIncomeChildCategoryAdapter);
        mBinding.spinnerIncomecategory.setOnItemSelectedListener(this);

        // The loading state stays on until the first non-null child list arrives.
        mBinding.setShowLoading(true);

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Both observers use the view lifecycle owner, so they stop delivering when the view is
        // destroyed and are re-added with each new view.
        subscribeSpinnerCategory(mViewModel.getCategorys());
        subscribeUi(mViewModel.getIncomeChildCategorys());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // ViewModelProvider returns the same instance for the same owner, so this yields the view
        // model created in onCreate.
        mViewModel = new ViewModelProvider(this).get(IncomeChildCategoryListViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.childcategorylist_toolbar_menu, menu);

        mOptionsMenu = menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // ignore repeated clicks within one second
        long currentTime = System.currentTimeMillis();
        // Example: a second tap 400 ms after an accepted one returns false without reaching the
        // switch or the super call.
        if (currentTime - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = currentTime;
        }

        switch (item.getItemId()) {
            case R.id.childcategorylist_toolbar_add:
                Intent intentIncomeChildCategory = new Intent(getActivity(), IncomeChildCategoryActivity.class);
                // The edit screen receives the current category id and 0 as the child id.
                intentIncomeChildCategory.putExtra("category_id", mViewModel.getCategoryId());
                intentIncomeChildCategory.putExtra("childcategory_id", 0);
                startActivityForResult(intentIncomeChildCategory, REQUEST_CODE_ADD);
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void subscribeUi(LiveData<List<IncomeChildCategoryEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), new Observer<List<IncomeChildCategoryEntity>>() {
            @Override
            public void onChanged(@Nullable List<IncomeChildCategoryEntity> myChildCategories) {
                if (myChildCategories != null) {
                    mBinding.setShowLoading(false);

                    mIncomeChildCategoryAdapter.setChildCategoryList(myChildCategories);

                    // scroll to new income childcategory
                    if (mIncomeChildCategoryIdNew > 0) {
                        int position = -1;
                        // Linear search for the remembered new id. The position stays -1 if the
                        // copy is not in this emission yet.
                        for (int i = 0, len = myChildCategories.size(); i < len; i++) {
                            if (myChildCategories.get(i).getId() == mIncomeChildCategoryIdNew) {
                                position = i;
                                break;
                            }
                        }
                        if (position >= 0) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.incomechildcategorylist.getLayoutManager();
                            int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                            int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                            // Scrolls when the row is not fully visible. With fully visible rows 3
                            // to 8, position 10 scrolls, 5 does not, and 3 does because the test
                            // uses <= on the first index.
                            if (position <= firstVisibleItemPosition || position > lastVisibleItemPosition) {
                                mBinding.incomechildcategorylist.scrollToPosition(position);
                            }
                        }
                    }
                } else {
                    mBinding.setShowLoading(true);
                }
                // Applies the loading flag to the views immediately instead of on the next frame.
                mBinding.executePendingBindings();

                // Runs after every emission, so the id captured in clone() reflects the latest
                // list.
                mViewModel.calculateNewIncomeChildCategoryId();
            }
        });
    }

    private void subscribeSpinnerCategory(LiveData<List<IncomeCategoryEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), new Observer<List<IncomeCategoryEntity>>() {
            @Override
            public void onChanged(@Nullable List<IncomeCategoryEntity> myCategories) {
                if (myCategories != null) {
                    // The view model keeps ids and names in parallel lists. The spinner index
                    // chosen later is mapped back through getCategoryIds.
                    mViewModel.setCategoryIdNames(myCategories);
                    List<String> categoryNames = mViewModel.getCategoryNames();
                    ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(
                            getContext(), R.layout.spinner_item_text, categoryNames);

                    categoryAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                    mBinding.spinnerIncomecategory.setAdapter(categoryAdapter);

                    int position = mViewModel.getCategoryIndex();
                    // Changing the selection can fire onItemSelected, which sets the category id
                    // again and reloads the child list.
                    mBinding.spinnerIncomecategory.setSelection(position);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clears view-bound references after the view-lifecycle observers have stopped, so a later
        // view gets a fresh binding and adapter.
        mBinding = null;
        mIncomeChildCategoryAdapter = null;
        super.onDestroyView();
    }

    public void delete(IncomeChildCategoryEntity childCategory) {
        // A child category used by income records is not deleted here. The dialog shows the record
        // count and offers either to cancel or to open ChangeIncomeCategoryActivity with this
        // category's parent and child ids.
        long recordCount = childCategory.getRecordCount();
        if (recordCount > 0) {
            AlertDialog.Builder builder_alert = new AlertDialog.Builder(getContext());
            builder_alert.setTitle("明易助理提示");
            builder_alert.setMessage(
                    "二级分类正在使用中，" + recordCount
                    + "条收入记录使用了此分类。\n请先将这些收入记录的分类修改为其它分类，然后再删除此分类。");
            builder_alert.setCancelable(false);
            // The positive button is labeled cancel and only dismisses the dialog.
            builder_alert.setPositiveButton(
                    R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
            builder_alert.setNeutralButton(
                    R.string.change_income_category,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intentChangeCategory = new Intent(getActivity(), ChangeIncomeCategoryActivity.class);
                            intentChangeCategory.putExtra("category_id", childCategory.getCategoryId());
                            intentChangeCategory.putExtra("childcategory_id", childCategory.getId());
                            startActivity(intentChangeCategory);
                        }
                    });
            builder_alert.show();
        } else {
            // An unused child category gets a confirmation dialog that shows its name before
            // deletion.
            AlertDialog.Builder builder_alert = new AlertDialog.Builder(getContext());
            builder_alert.setTitle("明易助理提示");
            builder_alert.setMessage(
                    "确定要删除二级分类：\"" + childCategory.getName()
                            + "\" 吗？");
            builder_alert.setCancelable(false);
            builder_alert.setPositiveButton(
                    R.string.delete,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Clears any pending scroll target so the next list emission after
                            // deletion does not scroll.
                            mIncomeChildCategoryIdNew = 0;
                            mViewModel.deleteChildCategory(childCategory);
                        }
                    });
            builder_alert.setNegativeButton(
                    R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            return;
                        }
                    });
            builder_alert.show();
        }
    }

    public void setTop(IncomeChildCategoryEntity childCategory, boolean setTop) {
        // Pinning and unpinning are done by the view model; the observer then receives the updated
        // list.
        mViewModel.setTopIncomeChildCategory(childCategory, setTop);
    }

    public void clone(int child_category_id) {
        // The predicted id is read before cloning, so when the copy appears in the observed list
        // its row can be found and scrolled into view.
        mIncomeChildCategoryIdNew = mViewModel.getIncomeChildCategoryIdNew();
        mViewModel.cloneIncomeChildCategory(child_category_id);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The spinner position indexes the parallel id list filled in subscribeSpinnerCategory.
        // The child list is reloaded for the chosen category.
        mViewModel.setCategoryId(mViewModel.getCategoryIds().get(position));
        mViewModel.loadChildCategorys();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {}
}
