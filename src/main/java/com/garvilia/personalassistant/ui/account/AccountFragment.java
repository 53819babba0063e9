/*
 * Edits the name and description of one account whose id comes from the fragment arguments; id 0
 * means a new account. Loading and storing go through AccountViewModel, which the fragment builds
 * with a factory carrying the id. The toolbar offers save, delete, undo and redo. Undo and redo
 * are enabled only while an EditText has focus, tracked both by a focus listener and in
 * onPrepareOptionsMenu. onBackPressed compares the fields with the loaded account and asks whether
 * to save. A successful save reports the new id through AccountActivity.returnCreatedId and then
 * finishes the activity.
 */
package com.garvilia.personalassistant.ui.account;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentAccountBinding;
import com.garvilia.personalassistant.ui.AccountActivity;

public class AccountFragment extends Fragment {
    private AccountViewModel mViewModel;
    private FragmentAccountBinding mBinding;
    /**
     * Kept from onCreateOptionsMenu so the focus listener can toggle items; it is null until the
     * menu has been created.
     */
    private Menu mOptionsMenu;
    /**
     * Time of the last accepted toolbar click, used by the one-second throttle.
     */
    private long mDateClickListItem = 0;

    /**
     * The only way the "account_id" argument read in onCreate gets set; pass 0 to create a new
     * account.
     */
    public static AccountFragment newInstance(int accountId) {
        Bundle args = new Bundle();
        args.putInt("account_id", accountId);

        AccountFragment fragment = new AccountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is expected to be non-null here, which holds when the fragment is built
        // with newInstance.
        int accountId = getArguments().getInt("account_id");

        // The factory is needed because the view model constructor takes the account id. Scoping
        // to this fragment keeps one instance per fragment.
        AccountViewModel.Factory factory = new AccountViewModel.Factory(requireActivity().getApplication(), accountId);
        mViewModel = new ViewModelProvider(this, factory).get(AccountViewModel.class);

        // Without this call onCreateOptionsMenu is never invoked and mOptionsMenu stays null.
        setHasOptionsMenu(true);

        Drawable ic_close = AppCompatResources.getDrawable(getContext(), R.drawable.ic_close);
        ((AccountActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AccountActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(ic_close);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_account, container, false);
        // Lets bound LiveData follow the view's lifecycle rather than the fragment's.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ViewModel has loaded the account on a background thread; a new account binds null.
        mBinding.setAccount(mViewModel.getAccount());

        // Both fields share one listener, which enables undo and redo while either field has
        // focus.
        mBinding.edittextAccountName.setOnFocusChangeListener(editTextFocusChangeListener);
        mBinding.edittextAccountDescription.setOnFocusChangeListener(editTextFocusChangeListener);

        // Id 0 selects the "new" title; any other id selects the "edit" title.
        if(mViewModel.getAccountId() == 0) {
            ((AccountActivity)getActivity()).getSupportActionBar().setTitle(R.string.account_new);
        }else {
            ((AccountActivity)getActivity()).getSupportActionBar().setTitle(R.string.account_edit);
        }
    }

    View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus can change before the menu exists; in that case onPrepareOptionsMenu sets the
            // first enabled state.
            if(mOptionsMenu == null) {
                return;
            }

            if(hasFocus) {
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(true);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(true);
            }else {
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(false);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(false);
            }
        }
    };

    /**
     * Returns true when it has shown the save prompt, so the caller should not go back itself.
     * Returns false when nothing changed.
     */
    public boolean onBackPressed() {
        if(isDataChanged()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.query_save_changes);
            builder.setCancelable(false);  // 不允许关闭对话框
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // A blank name makes saveAccount return false and show its own message, so the
                    // activity stays open.
                    if(saveAccount()) {
                        ((AccountActivity)getActivity()).returnCreatedId(mViewModel.getAccountIdNew());
                        getActivity().finish();
                    }
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    getActivity().finish();
                }
            });

            builder.show();

            return true;
        }else {
            return false;
        }
    }

    /**
     * For a new account, any non-blank field counts as a change. For a loaded one, the raw text is
     * compared exactly, so "Cash" edited to "Cash " counts as changed.
     */
    private boolean isDataChanged() {
        if(mViewModel.getAccount() == null) {
            return mBinding.edittextAccountName.getText().toString().trim().length() > 0
                    || mBinding.edittextAccountDescription.getText().toString().trim().length() > 0;
        }else {
            return !mBinding.edittextAccountName.getText().toString().equals(mViewModel.getAccount().getName())
                    || !mBinding.edittextAccountDescription.getText().toString().equals(mViewModel.getAccount().getDescription());
        }
    }

    @Override
    public void onDestroyView() {
        // The binding must not be used after the view is gone; it is rebuilt in onCreateView.
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.general_toolbar_menu, menu);

        mOptionsMenu = menu;
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Sets the initial undo and redo state from whatever view has focus when the menu is
        // prepared.
        if(getActivity().getCurrentFocus() instanceof EditText) {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(true);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(true);
        }else {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(false);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        long tickCurrent = System.currentTimeMillis();
        // A click within 1000 ms of the last accepted one returns false without running super and
        // without resetting the timer.
        if(tickCurrent - mDateClickListItem < 1000) {
            return false;
        }else {
            mDateClickListItem = tickCurrent;
        }

        switch (item.getItemId()) {
            case R.id.general_toolbar_save:
                // The activity finishes only when the name is not blank.
                if(saveAccount()) {
                    ((AccountActivity)getActivity()).returnCreatedId(mViewModel.getAccountIdNew());
                    getActivity().finish();
                }
                break;
            case R.id.general_toolbar_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // The confirmation text differs for an unsaved new account and an existing one.
                if(mViewModel.getAccountId() == 0) {
                    builder.setMessage(R.string.account_query_delete_new);
                }else {
                    builder.setMessage(R.string.account_query_delete_edit);
                }
                builder.setCancelable(false);  // 不允许关闭对话框
                builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // For id 0 the view model deletes nothing. The delete is queued, and
                        // finish() does not wait for it.
                        mViewModel.deleteAccount();
                        closeKeyboard();
                        getActivity().finish();
                    }
                });
                // "No" only closes the dialog and leaves the edit screen open.
                builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                });
                builder.show();
                break;
            case R.id.general_toolbar_undo:
                View currentUndoView = getActivity().getCurrentFocus();
                if(currentUndoView != null) {
                    // Undo or redo is sent to whichever of the two fields has focus; focus
                    // anywhere else is ignored.
                    switch (currentUndoView.getId()) {
                        case R.id.edittext_account_name:
                            mBinding.edittextAccountName.onTextContextMenuItem(android.R.id.undo);
                            break;
                        case R.id.edittext_account_description:
                            mBinding.edittextAccountDescription.onTextContextMenuItem(android.R.id.undo);
                            break;
                    }
                }
                break;
            case R.id.general_toolbar_redo:
                View currentRedoView = getActivity().getCurrentFocus();
                if(currentRedoView != null) {
                    switch (currentRedoView.getId()) {
                        case R.id.edittext_account_name:
                            mBinding.edittextAccountName.onTextContextMenuItem(android.R.id.redo);
                            break;
                        case R.id.edittext_account_description:
                            mBinding.edittextAccountDescription.onTextContextMenuItem(android.R.id.redo);
                            break;
                    }
                }
                break;
        }

        // super runs after every handled item as well.
        return super.onOptionsItemSelected(item);
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        // The name field's window token stands for the whole window, so the keyboard closes
        // whichever field is focused.
        imm.hideSoftInputFromWindow(mBinding.edittextAccountName.getWindowToken(), 0);
    }

    private boolean saveAccount() {
        // The text is stored untrimmed; trimming is used only for the blank check below.
        String accountName = mBinding.edittextAccountName.getText().toString();
        String accountDescription = mBinding.edittextAccountDescription.getText().toString();

        closeKeyboard(); // 关闭软键盘

        // A name of only spaces, such as "   ", trims to length 0, so the dialog is shown and the
        // save is refused.
        if(mBinding.edittextAccountName.getText().toString().trim().length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.account_name_cannot_blank);
            builder.setCancelable(false);  // 不允许关闭对话框
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    // After OK, focus returns to the name field and the keyboard is shown for it.
                    mBinding.edittextAccountName.requestFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    inputMethodManager.showSoftInput(mBinding.edittextAccountName, 0);
                }
            });
            builder.show();
            return false;
        } else {
            // For a new account the view model only queues the insert, so true means the save was
            // started, not that it has finished.
            mViewModel.saveAccount(accountName, accountDescription);
            return true;
        }
    }
}
