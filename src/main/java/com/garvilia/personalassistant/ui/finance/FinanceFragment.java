/*
 * Edits, creates, deletes or restores one finance record through a FinanceViewModel built from the
 * fragment arguments and the last-used finance type kept in SharedPreferences. The view model
 * holds the stored record (getFinance) and an edit copy (getEditFinance) that is bound to the
 * layout. Spinners, radio buttons and the date picker write into the edit copy or view model as
 * the user acts, while money and description are copied in only when saving. Four LiveData lists
 * feed the spinners. A finance type change refreshes recent use, whose observer reloads
 * categories, and a category pick reloads child categories. The hosting FinanceActivity must
 * forward back presses to onBackPressed, and it receives the new id through returnCreatedId before
 * it finishes.
 */
package com.garvilia.personalassistant.ui.finance;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentFinanceBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.ui.DateTimePickerActivity;
import com.garvilia.personalassistant.ui.FinanceActivity;
import com.garvilia.personalassistant.util.MoneyValueFilter;

import java.util.List;
import java.util.Locale;

/**
 * Serves as the one item-selected listener for all four spinners and tells them apart by view id
 * in onItemSelected.
 */
public class FinanceFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Valid only from onCreateView until onDestroyView sets it back to null, so view code must run
     * inside that window.
     */
    private FragmentFinanceBinding mBinding;
    private FinanceViewModel mViewModel;
    /**
     * Kept from onCreateOptionsMenu so the focus listener can toggle undo and redo. It is null
     * until the menu exists, and the focus listener checks for that.
     */
    private Menu mOptionsMenu;
    /**
     * Time in milliseconds of the last accepted options-item click, used for the one-second
     * debounce. Starting at 0 means the first click always passes, because the current time minus
     * 0 is far above 1000.
     */
    private long mDateClickListItem = 0;
    private final String TAG ="garvilia_log";

    /**
     * Registered while the fragment is being constructed, which the Activity Result API requires
     * because registration must happen before the fragment is created. The callback runs whenever
     * the date-time picker returns.
     */
    ActivityResultLauncher<Intent> mStartDateTimePickerActivityForResult =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        // A cancelled pick leaves the stored date unchanged.
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            // Falls back to the current time if the picker returns no "time"
                            // extra.
                            long millis = data.getLongExtra("time",
                                    System.currentTimeMillis());
                            // Writes the picked time into the edit copy, then sets the date label
                            // directly from the edit copy's formatted string.
                            mViewModel.getEditFinance().setDateFinance(millis);
                            mBinding.textviewFinanceDate.setText(
                                    mViewModel.getEditFinance().getDateFinanceString());
                        }
                    });


    public FinanceFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param financeId Finance id.
     * @param huodongId Huodong id.
     * @param deletedItemId Deleted Item id
     * @return A new instance of fragment FinanceFragment.
     */
    public static FinanceFragment newInstance(int financeId, int huodongId, int deletedItemId) {
        // These keys must match the ones read back in onCreate.
        Bundle args = new Bundle();
        args.putInt("finance_id", financeId);
        args.putInt("huodong_id", huodongId);
        args.putInt("deleted_item_id", deletedItemId);
        FinanceFragment fragment = new FinanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getInt returns 0 for a missing key, and a finance id of 0 is treated as a new item
        // throughout this fragment.
        int financeId = getArguments().getInt("finance_id");
        int huodongId = getArguments().getInt("huodong_id");
        // A deleted item id other than 0 is passed to the view model, whose isDeleted flag then
        // switches the fragment into restore or permanent-delete mode.
        int deletedItemId = getArguments().getInt("deleted_item_id", 0);
        //Use recent finance type
        SharedPreferences prefs = getActivity().getSharedPreferences("userdetails",
                Context.MODE_PRIVATE);
        // Defaults to type 0, which the radio listener treats as income, when nothing has been
        // saved yet. saveFinance writes the type back after each successful save.
        int financeType = prefs.getInt(getString(R.string.preference_key_recent_finance_type), 0);
        FinanceViewModel.Factory factory = new FinanceViewModel.Factory(
                requireActivity().getApplication(),
                financeType,
                financeId,
                huodongId,
                deletedItemId);
        // The provider is scoped to this fragment, so the factory arguments only take effect the
        // first time. Later lookups, such as after a rotation, return the existing view model with
        // its edit state.
        mViewModel = new ViewModelProvider(this, factory).get(FinanceViewModel.class);
        // Without this flag the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true); //Set hasOptionsMenu before inflating

        //Set back button icon
        Drawable backArrowDrawable = AppCompatResources.getDrawable(getContext(),
                R.drawable.ic_close);
        ((FinanceActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((FinanceActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(backArrowDrawable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_finance, container, false);
        // Lets LiveData expressions in the layout update the views for as long as the view
        // lifecycle is alive.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        // All four spinners report to this fragment, and onItemSelected separates them by parent
        // id.
        mBinding.spinnerFinanceHuodongSubject.setOnItemSelectedListener(this);
        mBinding.spinnerFinanceAccountName.setOnItemSelectedListener(this);
        mBinding.spinnerFinanceCategoryName.setOnItemSelectedListener(this);
        mBinding.spinnerFinanceChildcategoryName.setOnItemSelectedListener(this);
        // On API 26 and later the money filter is built with an explicit locale; older versions
        // use the filter's no-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.edittextFinanceMoney.setFilters(new MoneyValueFilter[]{
                    new MoneyValueFilter(Locale.CHINA)});
        }
        else {
            mBinding.edittextFinanceMoney.setFilters(new MoneyValueFilter[]{
                    new MoneyValueFilter()});
        }
        // Tapping either the date text or its label opens the date-time picker.
        mBinding.textviewFinanceDate.setOnClickListener(dateClickListener);
        mBinding.textviewFinanceDateLabel.setOnClickListener(dateClickListener);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding gets the edit copy and the deleted flag before the observers below are
        // attached, so the first emissions land on a fully bound layout.
        mBinding.setFinance(mViewModel.getEditFinance());
        mBinding.setIsDeleted(mViewModel.isDeleted());
        mViewModel.getEditFinance();
        // Both edit texts share one focus listener, which enables undo and redo only while one of
        // them has focus.
        mBinding.edittextFinanceMoney.setOnFocusChangeListener(editTextFocusChangeListener);
        mBinding.edittextFinanceDescription.setOnFocusChangeListener(editTextFocusChangeListener);
        // Observers are attached in this order: finance type, recent use, then each spinner list.
        // Each spinner observer rebuilds its adapter whenever its list emits.
        subscribeFinanceType(mViewModel.getFinanceTypeUpdated());
        subscribeRecentUse(mViewModel.getRecentUseUpdated());
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeSpinnerAccount(mViewModel.getAccounts());
        subscribeSpinnerCategory(mViewModel.getFinanceCategorys());
        subscribeSpinnerChildCategory(mViewModel.loadFinanceChildCategorys());
        // A finance id of 0 means a new record. Otherwise the title shows whether a deleted or a
        // live record is open.
        if (mViewModel.getFinanceId() == 0) {
            ((FinanceActivity)getActivity()).getSupportActionBar().setTitle(R.string.finance_new);
        }
        else {
            if (mViewModel.isDeleted()) {
                //Deleted item
                ((FinanceActivity) getActivity()).getSupportActionBar().setTitle(R.string.finance_deleted);
            }
            else {
                //Edit item
                ((FinanceActivity) getActivity()).getSupportActionBar().setTitle(R.string.finance_edit);
            }
        }
        // Both radio buttons share one listener, which reads the income button's state rather than
        // its arguments, so a change on either button gives the same result.
        mBinding.radiobuttonFinanceIncome.setOnCheckedChangeListener(
                financeTypeOnCheckedChangedListener);
        mBinding.radiobuttonFinanceExpense.setOnCheckedChangeListener(
                financeTypeOnCheckedChangedListener);
        mBinding.setFinanceType(mViewModel.getFinanceType());
        // Only a new record refreshes recent use here. The recent-use observer then reloads
        // categories and child categories to match.
        if (mViewModel.getFinanceId() == 0) {
            //Refresh Recent Use
            mViewModel.refreshRecentUse();
        }
    }

    /**
     * Reacts only to true values: it reloads categories first and then child categories. A false
     * emission does nothing.
     */
    private void subscribeRecentUse(LiveData<Boolean> liveData) {
        liveData.observe(getViewLifecycleOwner(), isRecentUseChanged -> {
            if (isRecentUseChanged) {
                //The data of FinanceCategory and FinanceChildCategory need be refresh after
                // mRecentUseUpdated value changed.
                mViewModel.refreshCategorys();
                mViewModel.refreshChildCategorys();
            }
        });
    }

    /**
     * Mirrors the view model's finance type into the binding so that type-dependent layout
     * expressions follow it.
     */
    private void subscribeFinanceType(LiveData<Integer> liveData) {
        liveData.observe(getViewLifecycleOwner(), s -> {
            this.mBinding.setFinanceType(s);
        });
    }

    /**
     * Each emission rebuilds the category adapter. The view model records the id and name pairs
     * first, so the names list and the selected index both match the new list. A null list is
     * skipped. setSelection with animate set to false restores the record's category without
     * animation.
     */
    private void subscribeSpinnerCategory(LiveData<List<FinanceCategoryEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), financeCategoryEntities -> {
            if (financeCategoryEntities == null) return;
            mViewModel.setFinanceCategoryIdNames(financeCategoryEntities);
            List<String> strings = mViewModel.getFinanceCategoryNames();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                    R.layout.spinner_item_text, strings);
            adapter.setDropDownViewResource(
                    android.R.layout.simple_list_item_single_choice);
            mBinding.spinnerFinanceCategoryName.setAdapter(adapter);
            int index = mViewModel.getFinanceCategoryIndex();
            mBinding.spinnerFinanceCategoryName.setSelection(index, false);
        });
    }

    /**
     * Works like the category observer but for child categories. It re-emits after every
     * refreshChildCategorys, for example when the category spinner changes.
     */
    private void subscribeSpinnerChildCategory(LiveData<List<FinanceChildCategoryEntity>>
                                                       liveData) {
        liveData.observe(getViewLifecycleOwner(), financeChildCategoryEntities -> {
            if (financeChildCategoryEntities == null) return;
            mViewModel.setFinanceChildCategoryIdNames(financeChildCategoryEntities);
            List<String> strings = mViewModel.getFinanceChildCategoryNames();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        R.layout.spinner_item_text, strings);
            adapter.setDropDownViewResource(
                        android.R.layout.simple_list_item_single_choice);
            mBinding.spinnerFinanceChildcategoryName.setAdapter(adapter);
            int index = mViewModel.getFinanceChildCategoryIndex();
            mBinding.spinnerFinanceChildcategoryName.setSelection(index, false);
        });
    }

    /**
     * Fills the huodong spinner from the list items' subjects and reselects the record's current
     * huodong by index. Null emissions are ignored.
     */
    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> liveData) {
        liveData.observe(getViewLifecycleOwner(), huodongListItems -> {
            if (huodongListItems == null) return;
            mViewModel.setHuodongIdSubjects(huodongListItems);
            List<String> strings = mViewModel.getHuodongSubjects();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                    R.layout.spinner_item_text, strings);
            adapter.setDropDownViewResource(
                    android.R.layout.simple_list_item_single_choice);
            mBinding.spinnerFinanceHuodongSubject.setAdapter(adapter);
            int index = mViewModel.getHuodongIndex();
            mBinding.spinnerFinanceHuodongSubject.setSelection(index, false);
        });
    }

    /**
     * Fills the account spinner with account names and reselects the record's account through the
     * index the view model derives from the stored list.
     */
    private void subscribeSpinnerAccount(LiveData<List<AccountEntity>> liveData) {
        liveData.observe(getViewLifecycleOwner(), accountEntities -> {
            if (accountEntities == null) return;
            mViewModel.setAccountIdNames(accountEntities);
            List<String> strings = mViewModel.getAccountNames();
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                    R.layout.spinner_item_text, strings);
            adapter.setDropDownViewResource(
                    android.R.layout.simple_list_item_single_choice);
            mBinding.spinnerFinanceAccountName.setAdapter(adapter);
            int index = mViewModel.getAccountIndex();
            mBinding.spinnerFinanceAccountName.setSelection(index, false);
        });
    }


    /**
     * Passes the adapter position, not an entity id, to the view model. The setters receive
     * positions in the same order as the names the view model supplied to each adapter.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
                               long id) {
        switch (parent.getId()) {
            case R.id.spinner_finance_account_name:
                mViewModel.setAccountId(position);
                break;
            case R.id.spinner_finance_category_name:
                mViewModel.setCategoryId(position);
                // A new category makes the current child list stale, so the child categories are
                // reloaded and their observer rebuilds that spinner.
                mViewModel.refreshChildCategorys();
                break;
            case R.id.spinner_finance_childcategory_name:
                mViewModel.setChildCategoryId(position);
                break;
            case R.id.spinner_finance_huodong_subject:
                mViewModel.setHuodongId(position);
                break;
            default:
                break;
        }
    }

    /**
     * Nothing to do when a spinner loses its selection. The previous id stays in the view model.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     *
     * @return false: Proceed normal action; true: Stop any action.
     */
    public boolean onBackPressed() {
        // The keyboard is closed first so it does not stay over the dialog or the finishing
        // activity.
        closeKeyboard();

        // A deleted record cannot be edited, so there is nothing to save and the activity simply
        // finishes.
        if (mViewModel.isDeleted()) {
            //Deleted Finance item, just finish the activity.
            getActivity().finish();
            return true;
        }

        // If unsaved changes exist, a dialog asks whether to save, and true is returned so the
        // caller takes no default back action.
        if (isDataChanged()) {
            //If data has changed, ask user to save or not

            //Create a alert dialog builder named as builder
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.query_save_changes);
            // Not cancelable, so the user has to answer yes or no.
            builder.setCancelable(false);

            //The listener would be executed when user choose "Yes"
            //Create a DialogInterface.OnClickListener and assign to yesDialoglistener
            DialogInterface.OnClickListener yesDialogListener
                    = new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    // Finishes only when saving succeeds. If validation fails, saveFinance shows
                    // its own dialog and the activity stays open.
                    if (saveFinance()) {
                        ((FinanceActivity)getActivity()).returnCreatedId(
                                mViewModel.getFinanceIdNew());
                        getActivity().finish();
                    }
                }
            };

            //Set yesDialoglistener to builder as PositiveButton
            builder.setPositiveButton(R.string.yes, yesDialogListener);

            //The listener would be executed when user choose "No"
            //Create a DialogInterface.OnClickListener named as noDialogListener
            DialogInterface.OnClickListener noDialogListener
                    = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Choosing no discards the edits and closes the activity.
                    getActivity().finish();
                }
            };

            //Set noDialogListener to builder as NegativeButton
            builder.setNegativeButton(R.string.no, noDialogListener);


            //Finally, show the alert dialog
            builder.show();

            return true;
        }

        // No changes: false lets the caller go ahead with its normal back handling.
        return false;
    }


    /**
     * Check if data has been changed
     * @return True, if data has been changed; Otherwise, false.
     */
    private boolean isDataChanged() {
        // With no stored record (a new item), any non-blank money or description counts as a
        // change. With a stored record, each field is compared in turn. For example, a stored
        // money of 12.5 against the text "12.50" parses to 12.5 and does not count. The
        // description is compared untrimmed here, so added spaces do count as a change.
        String moneyText = mBinding.edittextFinanceMoney.getText().toString().trim();
        if (mViewModel.getFinance() == null) {
            if (moneyText.length() > 0 ||
                    mBinding.edittextFinanceDescription.getText().toString().trim().length() > 0) {
                return true;
            }
        }
        else {
            //An emptied money field counts as a change
            if (moneyText.length() == 0 ||
                    Double.parseDouble(moneyText) != mViewModel.getFinance().getMoney() ||
                    mViewModel.getFinanceType() != mViewModel.getFinance().getFinanceType() ||
                    mViewModel.getEditFinance().getCategoryId() != mViewModel.getFinance().getCategoryId() ||
                    mViewModel.getEditFinance().getChildCategoryId() != mViewModel.getFinance().getChildCategoryId() ||
                    mViewModel.getEditFinance().getHuodongId() != mViewModel.getFinance().getHuodongId() ||
                    mViewModel.getEditFinance().getAccountId() != mViewModel.getFinance().getAccountId() ||
                    mViewModel.getEditFinance().getDateFinance() != mViewModel.getFinance().getDateFinance() ||
                    !TextUtils.equals(mBinding.edittextFinanceDescription.getText().toString(),
                            mViewModel.getFinance().getDescription())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // Dropping the binding lets the view tree be released while the fragment instance itself
        // may live on.
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is inflated before anything is hidden, and a reference is kept for the focus
        // listener.
        inflater.inflate(R.menu.general_toolbar_menu, menu);
        mOptionsMenu = menu;
        // The delete item stays visible for deleted records, and there it asks about permanent
        // deletion.
        if (mViewModel.isDeleted()) {
            //If it is a Deleted Finance item，we should display the restore option,
            //and hide save, undo and redo options
            MenuItem restoreOption = menu.findItem(R.id.general_toolbar_restore);
            restoreOption.setVisible(true);

            MenuItem saveOption = menu.findItem(R.id.general_toolbar_save);
            saveOption.setVisible(false);

            MenuItem undoOption = menu.findItem(R.id.general_toolbar_undo);
            undoOption.setVisible(false);

            MenuItem redoOption = menu.findItem(R.id.general_toolbar_redo);
            redoOption.setVisible(false);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Undo and redo make sense only for a focused EditText. The focus listener keeps them in
        // step between menu preparations.
        if (getActivity().getCurrentFocus() instanceof EditText) {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(true);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(true);
        }
        else {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(false);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //Ignore clicks within one second of the previous one
        long timeMillis = System.currentTimeMillis();
        long timeInterval = timeMillis - mDateClickListItem;
        if (timeInterval < 1000) return false;
        mDateClickListItem = timeMillis;
        AlertDialog.Builder builder;

        switch (item.getItemId()) {
            // On success the new id goes back to the activity before it finishes. On failure
            // saveFinance's dialog stays on screen.
            case R.id.general_toolbar_save:
                //Save the Finance item
                if (saveFinance()) {
                    ((FinanceActivity)getActivity()).returnCreatedId(
                            mViewModel.getFinanceIdNew());
                    getActivity().finish(); //End the FinanceActivity
                }
                break;
            case R.id.general_toolbar_undo:
                //Perform Undo action
                View currentFocusUndo = getActivity().getCurrentFocus();
                if (currentFocusUndo != null) {  //Get the EditText
                    switch (currentFocusUndo.getId()) {
                        case R.id.edittext_finance_money:
                            mBinding.edittextFinanceMoney.onTextContextMenuItem(android.R.id.undo);
                            break;
                        case R.id.edittext_finance_description:
                            mBinding.edittextFinanceDescription.onTextContextMenuItem(android.R.id.undo);
                            break;
                    }
                }
                break;
            case R.id.general_toolbar_redo:
                //Perform Redo Action
                View currentFocusRedo = getActivity().getCurrentFocus();
                // Redo follows the same rule as undo: only the money or description field reacts,
                // and the focus is looked up again for each click.
                if (currentFocusRedo != null) {  //Get the EditText
                    switch (currentFocusRedo.getId()) {
                        case R.id.edittext_finance_money:
                            mBinding.edittextFinanceMoney.onTextContextMenuItem(android.R.id.redo);
                            break;
                        case R.id.edittext_finance_description:
                            mBinding.edittextFinanceDescription.onTextContextMenuItem(android.R.id.redo);
                            break;
                    }
                }
                break;
            case R.id.general_toolbar_delete:
                builder = new AlertDialog.Builder(getContext());
                // The question depends on state: discard for a new record, permanent delete for a
                // deleted record, and delete for an existing live record.
                if (mViewModel.getFinanceId() == 0) {
                    //Create a new Finance item
                    builder.setMessage(R.string.finance_query_delete_new);
                }
                else {
                    //Exist Finance item
                    if (mViewModel.isDeleted()) {
                        builder.setMessage(R.string.finance_query_delete_edit_permanently);
                    }
                    else {
                        builder.setMessage(R.string.finance_query_delete_edit);
                    }
                }

                builder.setCancelable(false);

                //The listener would be executed when user choose "Yes"
                //Create a yesDialogListener
                DialogInterface.OnClickListener yesDialogListener
                        = (arg0, arg1) -> {
                            // Yes deletes through the view model and closes the screen. No leaves
                            // everything as it was.
                            mViewModel.deleteFinance();
                            closeKeyboard();
                            getActivity().finish();
                    };

                //Set yesDialogListener to builder as PositiveButton
                builder.setPositiveButton(R.string.yes, yesDialogListener);

                //The listener would be executed when user choose "No"
                //Create a DialogInterface.OnClickListener named as noDialogListener
                DialogInterface.OnClickListener noDialogListener
                        = (dialogInterface, i) -> {
                        };

                //Set noDialogListener to builder as NegativeButton
                builder.setNegativeButton(R.string.no, noDialogListener);

                //Show the alert dialog
                builder.show();
                break;
            case R.id.general_toolbar_restore:
                // Restores the deleted record, shows a long toast to confirm, and closes the
                // screen.
                mViewModel.restoreFinance();
                Toast.makeText(getActivity(), getString(R.string.deleted_item_restored),
                        Toast.LENGTH_LONG).show();
                getActivity().finish();
                break;
        }

        //let system deal with the remain click
        return super.onOptionsItemSelected(item);
    }

    //Enables undo and redo while an EditText has focus
    View.OnFocusChangeListener editTextFocusChangeListener =
            new View.OnFocusChangeListener() {
                // The menu may not exist yet when focus first lands on a field, so the listener
                // returns early until onCreateOptionsMenu has stored it.
                @Override
                public void onFocusChange(View view, boolean isFocus) {
                    if (mOptionsMenu == null) return;
                    if (isFocus) {
                        mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(true);
                        mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(true);
                    } else {
                        mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(false);
                        mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(false);
                    }
                }
            };

    /**
     * Any view's window token identifies the same window, so using the money field hides the
     * keyboard whichever field has focus.
     */
    private void closeKeyboard() {
        //Close keyboard
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBinding.edittextFinanceMoney.getWindowToken(), 0);
    }


    /**
     * Validates the money text and shows an OK dialog, then returns false, when it is blank or not
     * above zero. The message depends on the binding's type: 0 picks the income wording, anything
     * else the expense wording. On success it copies money and description into the edit copy,
     * saves through the view model and remembers the finance type.
     */
    private boolean saveFinance() {
        String moneyText = mBinding.edittextFinanceMoney.getText().toString();
        String description = mBinding.edittextFinanceDescription.getText().toString();

        closeKeyboard();

        if (moneyText.trim().length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.app_name);

            if (mBinding.getFinanceType() == 0) {
                builder.setMessage(R.string.income_money_cannot_empty);
            }
            else {
                builder.setMessage(R.string.expense_money_cannot_empty);
            }
            builder.setCancelable(false);
            //The listener would be executed when user choose "OK"
            //Create a DialogInterface.OnClickListener dialogListener
            DialogInterface.OnClickListener dialogListener
                    = (arg0, arg1) -> {
                        // After OK, focus returns to the money field and the soft keyboard is
                        // forced open so the user can fix the amount straight away.
                        mBinding.edittextFinanceMoney.requestFocus();
                        //Show soft keyboard
                        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        imm.showSoftInput(mBinding.edittextFinanceMoney, 0);
                    };

            //Set dialogListener to builder as PositiveButton
            builder.setPositiveButton(R.string.ok, dialogListener);
            builder.show();
            return false;
        }

        // Double.parseDouble ignores surrounding whitespace, so untrimmed text such as " 15.5 "
        // parses to 15.5. Text like "0.00" parses to 0.0 and is rejected below.
        double money = Double.parseDouble(moneyText);
        if (money <= 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.app_name);

            if (mBinding.getFinanceType() == 0) {
                builder.setMessage(R.string.income_money_should_greaterthan_0);
            }
            else {
                builder.setMessage(R.string.expense_money_should_greaterthan_0);
            }
            builder.setCancelable(false);
            //The listener would be executed when user choose "OK"
            //Create a DialogInterface.OnClickListener dialogListener
            DialogInterface.OnClickListener dialogListener
                    = (arg0, arg1) -> {
                mBinding.edittextFinanceMoney.requestFocus();
                //Show soft keyboard
                InputMethodManager imm = (InputMethodManager)getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                imm.showSoftInput(mBinding.edittextFinanceMoney, 0);
            };

            //Set dialogListener to builder as PositiveButton
            builder.setPositiveButton(R.string.ok, dialogListener);
            builder.show();
            return false;
        }

        // Only now do money and description reach the edit copy. The other fields were written as
        // the user changed them.
        mViewModel.getEditFinance().setMoney(money);
        mViewModel.getEditFinance().setDescription(description);
        mViewModel.saveFinance();

        //Store data to SharedPreference
        SharedPreferences prefs = getActivity().getSharedPreferences("userdetails",
                Context.MODE_PRIVATE);
        // The type is stored under the same key that onCreate reads, so the next new record opens
        // with the most recently saved type.
        SharedPreferences.Editor editor = prefs.edit();
        //Commit financeType
        editor.putInt(getString(R.string.preference_key_recent_finance_type),
                mViewModel.getFinanceType());
        // commit writes synchronously, so the value is stored before the caller finishes the
        // activity.
        editor.commit();

        return true;
    }

    /**
     * Opens the picker in date-time mode with no clear button, starting from the edit copy's
     * current date. The picked value comes back through the launcher registered above.
     */
    private View.OnClickListener dateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getContext(),
                    DateTimePickerActivity.class);
            intent.putExtra("mode", "date_time");
            intent.putExtra("show_clear", false);
            intent.putExtra("time",
                    mViewModel.getEditFinance().getDateFinance());
            intent.putExtra("title",
                    getString(R.string.select_date_time));
            mStartDateTimePickerActivityForResult.launch(intent);
        }
    };


    /**
     * Derives the type from the income button: 0 when it is checked, otherwise 1. The selected
     * button is colored by App.incomeExpenseColorType (0 gives green income and red expense, any
     * other value swaps them) and the other button is greyed.
     */
    private CompoundButton.OnCheckedChangeListener financeTypeOnCheckedChangedListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int financeType;
                    if (mBinding.radiobuttonFinanceIncome.isChecked()) {
                        //Income selected
                        financeType = 0;
                        if (App.incomeExpenseColorType == 0) {
                            // 0: Green income, Red expense, 1: Green expense, Red income
                            mBinding.radiobuttonFinanceIncome.setBackgroundColor(
                                    getActivity().getColor(R.color.success));
                        }
                        else {
                            mBinding.radiobuttonFinanceIncome.setBackgroundColor(
                                    getActivity().getColor(R.color.danger));
                        }
                        //Set Expense background color as Grey
                        mBinding.radiobuttonFinanceExpense.setBackgroundColor(
                                getActivity().getColor(R.color.grey));
                    }
                    else {
                        //Expense selected
                        financeType = 1;
                        if (App.incomeExpenseColorType == 0) {
                            mBinding.radiobuttonFinanceExpense.setBackgroundColor(
                                    getActivity().getColor(R.color.danger));
                        }
                        else {
                            mBinding.radiobuttonFinanceExpense.setBackgroundColor(
                                    getActivity().getColor(R.color.success));
                        }
                        //Set Income background color as Grey
                        mBinding.radiobuttonFinanceIncome.setBackgroundColor(
                                getActivity().getColor(R.color.grey));
                    }

                    // The view model, binding and recent-use refresh are updated only on a real
                    // change. If one switch fires the listener for both buttons, the first call
                    // does the update and refresh, and the second only recolors.
                    if (mViewModel.getFinanceType() != financeType) {
                        mViewModel.setFinanceType(financeType);
                        mBinding.setFinanceType(financeType);
                        mViewModel.refreshRecentUse();
                    }
                }
            };


}
