/*
 * Hosts the recycle-bin list screen. It observes the view model's deleted-item list, feeds each
 * emission to the adapter and keeps the loading state and the delete-all menu item in step with
 * it. The toolbar offers search, delete-all and up navigation: a search runs in a separate
 * activity, and its keyword is sent to the view model, which swaps the list to the matching items.
 * mSearchResult and mSearchKeyword record whether a search result is showing and are saved and
 * restored across recreation. Row actions from the adapter come back here, where permanent
 * deletion is confirmed in a dialog before the view model runs it.
 */
package com.garvilia.personalassistant.ui.deleteditemlist;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentDeleteditemlistBinding;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.ui.DeletedItemListActivity;
import com.garvilia.personalassistant.ui.SearchActivity;

import java.util.List;

public class DeletedItemListFragment extends Fragment {

    private FragmentDeleteditemlistBinding mBinding;
    private DeletedItemAdapter mDeletedItemAdapter;
    private DeletedItemListViewModel mViewModel;
    private Menu mOptionsMenu;

    private final int REQUEST_CODE_SEARCH = 1;

    /**
     * Opens an entry only while the fragment is at least STARTED, so a tap handled while it is
     * stopping or stopped does nothing.
     */
    private final DeletedItemClickCallback mDeletedItemClickCallback = deleteditem -> {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((DeletedItemListActivity) requireActivity()).showDeletedItem(deleteditem);
        }
    };

    private boolean mSearchResult = false;
    private String mSearchKeyword = "";

    /**
     * Time of the last toolbar click that was acted on, used to drop repeated clicks.
     */
    private long mDateClickListItem = 0;

    public static DeletedItemListFragment newInstance() {
        return new DeletedItemListFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the same view model survives a configuration change and
        // keeps its current search.
        mViewModel = new ViewModelProvider(this).get(DeletedItemListViewModel.class);
        if (savedInstanceState != null) {
            mSearchResult = savedInstanceState.getBoolean("search_result", false);
            mSearchKeyword = savedInstanceState.getString("search_keyword", "");
            if (mSearchResult) {
                // After the process was killed the view model is new and holds the whole bin.
                mViewModel.searchDeletedItems(mSearchKeyword);
            }
        }
        ((DeletedItemListActivity) getActivity()).getSupportActionBar()
                .setTitle(mSearchResult ? getString(R.string.recycle_bin) + "(" +
                        getString(R.string.search_result) + ")" : getString(R.string.recycle_bin));

        // This fragment has its own options menu
        setHasOptionsMenu(true);

        // Replaces the default up arrow with the app's own back icon.
        Drawable upArrow = AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
        ((DeletedItemListActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((DeletedItemListActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_deleteditemlist,
                container, false);

        // A new adapter is built for each view, because onDestroyView drops the old one together
        // with the binding.
        mDeletedItemAdapter = new DeletedItemAdapter(this, mDeletedItemClickCallback);
        mBinding.deleteditemlist.setAdapter(mDeletedItemAdapter);
        // Loading stays shown until the observer in subscribeUi receives a non-null list.
        mBinding.setShowLoading(true);
        mBinding.setSearchResult(mSearchResult);
        if (mSearchResult) {
            mBinding.searchText.setText(getString(R.string.search) + ": " + mSearchKeyword);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("search_result", mSearchResult);
        outState.putString("search_keyword", mSearchKeyword);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.deleteditemlist_toolbar_menu, menu);
        mOptionsMenu = menu;
        updateOptionsMenuEnabled();
        // Delete-all is hidden while a search result is shown, so it only ever empties the whole
        // bin.
        mOptionsMenu.findItem(R.id.deleteditemlist_toolbar_deleteall).setVisible(!mSearchResult);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        long currentDate = System.currentTimeMillis();
        // Clicks less than a second after the last accepted one are ignored; for example, with the
        // last accepted click at 5000 ms, a click at 5600 ms is dropped and one at 6100 ms is
        // handled, since only accepted clicks move the timestamp.
        if (currentDate - mDateClickListItem < 1000) { //解决双击问题
            return false;
        } else {
            mDateClickListItem = currentDate;
        }

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation is handled like back, leaving a search result first.
                onBackPressed();
                return true;

            case R.id.deleteditemlist_toolbar_deleteall:
                AlertDialog.Builder deleteAllBuilder = new AlertDialog.Builder(getContext());
                deleteAllBuilder.setTitle(R.string.app_name);

                String message = getString(R.string.empty_recycle_bin_query);
                deleteAllBuilder.setMessage(message);
                // Not cancelable, so the dialog closes only through yes or no.
                deleteAllBuilder.setCancelable(false);

                deleteAllBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mDeletedItemAdapter.deleteAll();
                    }
                });

                deleteAllBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                deleteAllBuilder.show();
                return true;

            case R.id.deleteditemlist_toolbar_search:
                final Intent searchActivityIntent = new Intent(getActivity(), SearchActivity.class);
                // Tells the search activity which kind of data is being searched.
                searchActivityIntent.putExtra("category", "deleteditem");
                mStartSearchActivityForResult.launch(searchActivityIntent);
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model's LiveData is already created in onCreate, so subscribing once the view
        // exists is enough.
        subscribeUi(mViewModel.getDeletedItems());
    }

    /**
     * Always resets the list to the unfiltered query and restores the title and delete-all item,
     * and returns true only when a search result was being shown. The options menu must already
     * have been created, because mOptionsMenu is used without a check.
     */
    public boolean onBackPressed() {
        mViewModel.searchDeletedItems("");
        ((DeletedItemListActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.recycle_bin));
        mOptionsMenu.findItem(R.id.deleteditemlist_toolbar_deleteall).setVisible(true);
        if (mSearchResult) {
            mSearchResult = false;
            mBinding.setSearchResult(false);

            return true;
        }
        return false;
    }

    private void subscribeUi(LiveData<List<DeletedItemEntity>> liveData) {
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so no emission reaches a null binding or adapter.
        liveData.observe(getViewLifecycleOwner(), deleteditemlist -> {
            if (deleteditemlist != null) {
                mBinding.setShowLoading(false);
                mDeletedItemAdapter.setDeletedItemList(deleteditemlist); //更新
            } else {
                mBinding.setShowLoading(true);
            }

            // Applies the loading flag at once instead of waiting for the next frame.
            mBinding.executePendingBindings();

            // Each emission may change the largest id in the bin, so the next free id is
            // recalculated every time.
            mViewModel.calculateNewDeletedItemId();

            // Runs after the adapter holds the new list, since the enabled state is read from that
            // list.
            updateOptionsMenuEnabled();
        });
    }

    private void updateOptionsMenuEnabled() {
        // The menu can be created after the first emission, so this may run before mOptionsMenu
        // exists.
        if (mOptionsMenu == null)
            return;

        // Delete-all is enabled only when a list has arrived and it holds at least one entry.
        if (mDeletedItemAdapter.mDeletedItemList != null) {
            if (mDeletedItemAdapter.mDeletedItemList.size() == 0) {
                mOptionsMenu.findItem(R.id.deleteditemlist_toolbar_deleteall).setEnabled(false);
            } else {
                mOptionsMenu.findItem(R.id.deleteditemlist_toolbar_deleteall).setEnabled(true);
            }
        } else {
            mOptionsMenu.findItem(R.id.deleteditemlist_toolbar_deleteall).setEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding and adapter lets their views be released while the fragment itself
        // stays alive.
        mBinding = null;
        mDeletedItemAdapter = null;
        super.onDestroyView();
    }

    public void delete(DeletedItemEntity deleteditem) {
        //Ask for permanently delete
        AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(getContext());
        deleteBuilder.setTitle(R.string.app_name);

        // For an entry titled Milk the message ends with "Milk " followed by a space and a
        // question mark, after the query text.
        String message = getString(R.string.query_permanently_delete)
                + " \"" + deleteditem.getTitleLeft() + " \" ?";
        deleteBuilder.setMessage(message);
        deleteBuilder.setCancelable(false);

        deleteBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the deletion finishes; the list updates when the view
                // model's LiveData emits again.
                mViewModel.deleteDeletedItem(deleteditem);
            }
        });

        deleteBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        deleteBuilder.show();
    }

    public void deleteAll(List<DeletedItemEntity> deleteditem) {
        // Each entry is queued as its own delete on the view model, so the bin empties as those
        // tasks complete and not all at once.
        for (DeletedItemEntity item : deleteditem) {
            mViewModel.deleteDeletedItem(item);
        }
    }

    public void restore(DeletedItemEntity deleteditem) {
        mViewModel.restoreDeletedItem(deleteditem);
    }

    /**
     * Registered in a field initializer so the registration happens while the fragment is being
     * created, before it can be started.
     */
    ActivityResultLauncher<Intent> mStartSearchActivityForResult =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                        @Override
                        public void onActivityResult(ActivityResult result) {
                            // Any other result, such as the user backing out of the search screen,
                            // leaves the current list and title unchanged.
                            if (result.getResultCode() == Activity.RESULT_OK) {
                                final Intent data = result.getData();
                                String keyword = data.getStringExtra("search_keyword");

                                mViewModel.searchDeletedItems(keyword);
                                ((DeletedItemListActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                                ((DeletedItemListActivity) getActivity()).getSupportActionBar().setTitle(
                                        getString(R.string.recycle_bin) + "(" +
                                                getString(R.string.search_result) + ")");
                                // Search mode hides delete-all, matching onCreateOptionsMenu.
                                mOptionsMenu.findItem(R.id.deleteditemlist_toolbar_deleteall).setVisible(false);

                                mSearchResult = true;
                                // Kept so onSaveInstanceState can save the search and onCreate can
                                // run it again after recreation.
                                mSearchKeyword = keyword;
                                mBinding.searchText.setText(getString(R.string.search) + ": " + keyword);
                                mBinding.setSearchResult(mSearchResult);
                            }
                        }
                    });
}
