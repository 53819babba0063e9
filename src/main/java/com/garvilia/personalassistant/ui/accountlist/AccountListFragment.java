/*
 * Runs the account list screen. It observes the accounts from AccountListViewModel, feeds them to
 * an AccountAdapter, and shows a loading state until a list arrives. The toolbar's add entry opens
 * AccountActivity, and the id that comes back is kept so the next list update holding that account
 * scrolls it into view. The adapter calls back into delete, which asks for confirmation before the
 * ViewModel removes the account, and into setTop, which pins or unpins it. Each list update also
 * asks the ViewModel to recompute the next free account id.
 */
package com.garvilia.personalassistant.ui.accountlist;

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
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentAccountlistBinding;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.ui.AccountActivity;
import com.garvilia.personalassistant.ui.AccountListActivity;

import java.util.List;

/**
 * A fragment containing a list of accounts.
 */
public class AccountListFragment extends Fragment {
    private static final String TAG = "garvilia_log";
    private FragmentAccountlistBinding mBinding;
    private AccountAdapter mAccountAdapter;
    private AccountListViewModel mViewModel;
    private Menu mOptionsMenu;
    /**
     * Opening an account is skipped unless the fragment is at least started, so a tap that arrives
     * while it is stopping does nothing.
     */
    private final AccountClickCallback mAccountClickCallback = entity -> {
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ((AccountListActivity)requireActivity()).showAccount(entity);
        }
    };

    /**
     * Id of the account just created in AccountActivity. When it is above 0, the first list update
     * that holds that row scrolls to it and clears it. A delete also resets it to 0.
     */
    private int mAccountIdNew = 0;

    private boolean mSearchResult = false;

    // The date of the last menu item click, to ignore clicks that come too fast.
    private long mDateClickListItem = 0;

    public static AccountListFragment newInstance() {
        AccountListFragment fragment = new AccountListFragment();
        return fragment;
    }

    /**
     * Registered in a field initializer, because the Activity Result API requires registration
     * before the fragment reaches the STARTED state.
     */
    ActivityResultLauncher<Intent> mStartAccountActivityForResult = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();
                        // Only a RESULT_OK result stores an id; a cancelled activity leaves the
                        // earlier value in place.
                        mAccountIdNew = data.getIntExtra("account_id", 0);
                    }
                }
            });

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is scoped to this fragment, so it lives as long as the fragment and is not
        // shared with other screens.
        mViewModel = new ViewModelProvider(this).get(AccountListViewModel.class);

        setHasOptionsMenu(true);

        // Replaces the action bar's up arrow with the app's back icon; the casts below require the
        // host to be AccountListActivity.
        Drawable goBackIcon = AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);

        ((AccountListActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AccountListActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(goBackIcon);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_accountlist,
                container, false);

        // A new adapter is made for each view because onDestroyView drops the old one; it gets
        // this fragment so it can call delete and setTop.
        mAccountAdapter = new AccountAdapter(this, mAccountClickCallback);
        mBinding.accountlist.setAdapter(mAccountAdapter);

        // Loading stays on until the observer receives a non-null list.
        mBinding.setShowLoading(true);

        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.list_toolbar_menu, menu);

        mOptionsMenu = menu;

        // Search is hidden on this screen; onOptionsItemSelected handles only the up arrow and the
        // add entry.
        menu.findItem(R.id.list_toolbar_search).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        long now = System.currentTimeMillis();
        // A click within 1000 ms of the last accepted click is ignored and does not move the
        // timestamp. With clicks at 0, 400 and 1100 ms, the first and third are accepted. This
        // holds for every menu item, the up arrow included.
        if (now - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = now;
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow is consumed here with no further action.
                break;
            case R.id.list_toolbar_add:
                Intent intent = new Intent(getActivity(), AccountActivity.class);
                // The add entry always passes account id 0; the id that comes back lands in
                // mAccountIdNew.
                intent.putExtra("account_id", 0);
                mStartAccountActivityForResult.launch(intent);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((AccountListActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.account));

        // Subscribes here because the observer is tied to the view lifecycle, which exists only
        // once the view has been created.
        subscribeUi(mViewModel.getAccounts());

    }

    private void subscribeUi(LiveData<List<AccountEntity>> liveData) {
        // Bound to the view lifecycle owner, so updates stop when the view is destroyed.
        liveData.observe(getViewLifecycleOwner(), accounts -> {
            if (accounts != null) {
                mBinding.setShowLoading(false);
                mAccountAdapter.setAccountList(accounts);
                // Looks for the new account in this list; if it is not there yet, the id is kept
                // for a later update.
                if (mAccountIdNew > 0) {
                    int position = -1;
                    for (int i = 0, j=accounts.size(); i < j; i++) {
                        if(accounts.get(i).getId() == mAccountIdNew) {
                            position = i;
                            break;
                        }
                    }
                    if (position >= 0) {
                        mAccountIdNew = 0;
                        LinearLayoutManager layoutManager =
                                (LinearLayoutManager)mBinding.accountlist.getLayoutManager();
                        int firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();
                        int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                        // Scrolls only when the row is not comfortably in view. With rows 3 to 8
                        // fully visible, positions 2, 3 and 10 scroll, while position 5 does not.
                        if(position <= firstVisibleItem || position > lastVisibleItem) {
                            mBinding.accountlist.scrollToPosition(position);
                        }
                    }
                }
            } else {
                mBinding.setShowLoading(true);
            }
            // Applies the binding changes at once instead of on the next frame.
            mBinding.executePendingBindings();

            // Runs after every update, null or not, so the ViewModel's next id follows inserts and
            // deletes.
            mViewModel.calculateNewAccountId();
        });
    }

    @Override
    public void onDestroyView() {
        // The view is gone, so the references to its binding and adapter are dropped; onCreateView
        // builds new ones.
        mBinding = null;
        mAccountAdapter = null;
        super.onDestroyView();
    }

    public void setTop(AccountEntity accountItem, boolean setTop) {
        mViewModel.setTopAccount(accountItem, setTop);
    }

    public void delete(AccountEntity accountItem) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage(getString(R.string.account_query_delete) + " \"" + accountItem.getName()
        + "\" ?");
        // Not cancelable, so the dialog closes only through yes or no.
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Clears any pending scroll target before the account is deleted.
                mAccountIdNew = 0;
                mViewModel.deleteAccount(accountItem);
            }
        });
        dialog.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        dialog.show();
    }
}
