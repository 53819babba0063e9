/*
 * Edits, creates, restores or deletes one huodong through a form with a subject field, a
 * description field and importance radio buttons, all reached through data binding. onCreate reads
 * the huodong id and deleted-item id from the arguments and builds the view model through its
 * factory. onViewCreated then binds the loaded entity and the deleted flag and picks the toolbar
 * title. Toolbar items and onBackPressed, which reports whether it consumed the back press, lead
 * into save, delete, restore, undo and redo. Every save path validates the subject before the view
 * model writes, then hands the new id to the activity and finishes it. mOptionsMenu is kept from
 * menu creation and shared with the focus listener that toggles undo and redo.
 */
package com.garvilia.personalassistant.ui.huodong;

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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentHuodongBinding;
import com.garvilia.personalassistant.ui.HuodongActivity;

public class HuodongFragment extends Fragment {

    private HuodongViewModel mViewModel;

    private FragmentHuodongBinding mBinding;

    /**
     * Kept so the focus listener can enable undo and redo outside menu callbacks; it is null until
     * onCreateOptionsMenu runs.
     */
    private Menu mOptionsMenu;
    /**
     * Compared in onOptionsItemSelected: a tap within 1000 ms of the last accepted one is ignored,
     * and starting at 0 lets the first tap through.
     */
    private long mDateClickListItem = 0;        // Store the datetime we last clicked a list item

    /**
     * Enables undo and redo only while the subject or description field has focus; it is attached
     * to both fields in onViewCreated, and onPrepareOptionsMenu applies the same rule whenever the
     * menu is prepared.
     */
    View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Focus can change before the options menu exists, when there are no items to toggle.
            if (mOptionsMenu == null) return;
            if (hasFocus) {     // Gain focus
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(true);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(true);
            } else {            // Loss focus
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(false);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(false);
            }
        }
    };

    public HuodongFragment() {
        // Required empty public constructor
    }

    /**
     * Packs both ids into the arguments, which the framework keeps when it recreates the fragment;
     * a huodong id of 0 means a new huodong, and a deleted-item id above 0 makes the view model
     * report it as deleted.
     */
    public static HuodongFragment newInstance(int huodongId, int deletedItemId) {
        Bundle args = new Bundle();
        args.putInt("huodong_id", huodongId);
        args.putInt("deleted_item_id", deletedItemId);
        HuodongFragment fragment = new HuodongFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, because the fragment returns the root and
        // the framework adds it.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_huodong, container, false);
        // Lets the binding observe lifecycle-aware data with the view's lifecycle, which ends at
        // onDestroyView, before the fragment's own lifecycle does.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());
        return mBinding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get passed variables from Bundle
        int huodongId = getArguments().getInt("huodong_id", 0);
        // Both keys default to 0 when absent, which the view model reads as a new huodong that is
        // not deleted.
        int deletedItemId = getArguments().getInt("deleted_item_id", 0);

        // ViewModelProvider scoped to this fragment returns the same instance across configuration
        // changes, so the constructor, with its blocking load, runs once per fragment lifetime
        // rather than on every rotation.
        HuodongViewModel.Factory factory = new HuodongViewModel.Factory(
                requireActivity().getApplication(), huodongId, deletedItemId);
        mViewModel = new ViewModelProvider(this, factory)
                .get(HuodongViewModel.class);

        // Enable options menu
        setHasOptionsMenu(true);

        // Set the close button (X) on the toolbar
        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_close);
        ((HuodongActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((HuodongActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pass the huodong to layout
        mBinding.setHuodong(mViewModel.getHuodong());

        // Bind boolean value
        boolean deleted = mViewModel.isDeleted();
        mBinding.setIsDeleted(deleted);

        // Bind focus change listener
        mBinding.edittextHuodongSubject.setOnFocusChangeListener(editTextFocusChangeListener);
        mBinding.edittextHuodongDescription.setOnFocusChangeListener(editTextFocusChangeListener);

        // Set activity title
        if (mViewModel.getHuodongId() == 0) {
            ((HuodongActivity)getActivity()).getSupportActionBar().setTitle(R.string.huodong_new);
        } else {
            // Id 0 means a new huodong; otherwise the deleted flag chooses between the deleted and
            // edit titles.
            if (mViewModel.isDeleted()) {
                ((HuodongActivity)getActivity()).getSupportActionBar().setTitle(R.string.huodong_deleted);
            } else {
                ((HuodongActivity)getActivity()).getSupportActionBar().setTitle(R.string.huodong_edit);
            }
        }
    }

    /* Handle Back Press
     * Returns:
     *  True - back press has been consumed
     *  False - back press has not been consumed, will call the Activity's onBackPress method
     */
    public boolean onBackPressed() {

        // Force close the soft keyboard, otherwise it looks weird
        closeKeyboard();

        // Stays false only when the huodong is not deleted and nothing changed, so the activity
        // does its normal back handling.
        boolean consume = false;

        // Save is hidden for a deleted huodong, so leaving never offers to save it.
        if (mViewModel.isDeleted()) {
            // This huodong was launched by a deleted item, just finish without saving
            getActivity().finish();
            consume = true;
        } else if (isDataChanged()) {
            // Data is changed, ask for a query
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setTitle(R.string.app_name);
            dialogBuilder.setMessage(R.string.query_save_changes);
            // Not cancelable, so the user must choose yes or no; either choice finishes the
            // activity unless saving fails validation.
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // If validation fails, saveHuodong shows its own dialog and the activity stays
                    // open so the subject can be corrected.
                    if (saveHuodong()) {
                        ((HuodongActivity)getActivity()).returnCreatedId(mViewModel.getHuodongIdNew());
                        getActivity().finish();
                    }
                }
            });
            dialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    getActivity().finish();
                }
            });

            dialogBuilder.show();
            // Consumed because the dialog, not the back press, now decides whether the activity
            // finishes.
            consume = true;
        }

        return consume;
    }

    /* Check if the data is changed
     */
    private boolean isDataChanged() {

        // With no loaded huodong the form is new, so only non-blank subject or description text
        // counts as a change, and picking an importance alone does not.
        boolean changed = true;

        // Getting current data from form
        if (mViewModel.getHuodong() == null) {
            // Either subject or description has been changed
            changed = mBinding.edittextHuodongSubject.getText().toString().trim().length() > 0 ||
                    mBinding.edittextHuodongDescription.getText().toString().trim().length() > 0;
        } else {
            // For an existing huodong any difference in subject, importance or description counts;
            // the subject is compared untrimmed here while save trims it, so adding only trailing
            // spaces counts as a change.
            int spinnerImportance = getEditImportance();

            changed = !mBinding.edittextHuodongSubject.getText().toString().equals(mViewModel.getHuodong().getSubject()) ||
                    spinnerImportance != mViewModel.getHuodong().getImportance() ||
                    !mBinding.edittextHuodongDescription.getText().toString().equals(mViewModel.getHuodong().getDescription());
        }

        return changed;
    }

    @Override
    public void onDestroyView() {
        // Cleared so the destroyed view hierarchy is not held between onDestroyView and a later
        // onCreateView; any code that reads mBinding must not run in that gap.
        mBinding = null;
        super.onDestroyView();
    }

    /* Init the toolbar menu
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Inflate the toolbar menu
        inflater.inflate(R.menu.general_toolbar_menu, menu);
        mOptionsMenu = menu;

        // A deleted huodong can only be restored or deleted again, so restore is shown and save,
        // undo and redo are hidden.
        if (mViewModel.isDeleted()) {
            menu.findItem(R.id.general_toolbar_restore).setVisible(true);
            menu.findItem(R.id.general_toolbar_save).setVisible(false);
            menu.findItem(R.id.general_toolbar_undo).setVisible(false);
            menu.findItem(R.id.general_toolbar_redo).setVisible(false);
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Recomputes the undo and redo state from the current focus each time the menu is
        // prepared, matching the rule in editTextFocusChangeListener.
        if (getActivity().getCurrentFocus() instanceof EditText) {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(true);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(true);
        } else {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(false);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Avoid repeating click in short time
        long currentTimeMs = System.currentTimeMillis();
        // Example: taps at 5000 ms and 5600 ms give 600 < 1000, so the second returns false
        // unhandled and leaves the stamp at 5000; a tap at 6100 ms gives 1100, passes, and becomes
        // the new stamp.
        if (currentTimeMs - mDateClickListItem < 1000L) {
            return false;
        } else {
            mDateClickListItem = currentTimeMs;
        }

        switch (item.getItemId()) {
            case R.id.general_toolbar_delete:
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
                // The message depends on state: id 0 is an unsaved huodong, a deleted one is
                // removed for good, and any other is tagged deleted by the view model.
                if (mViewModel.getHuodongId() == 0) {
                    dialogBuilder.setMessage(R.string.huodong_query_delete_new);
                } else {
                    if (mViewModel.isDeleted()) {
                        dialogBuilder.setMessage(R.string.huodong_query_delete_edit_permanently);
                    } else {
                        dialogBuilder.setMessage(R.string.huodong_query_delete_edit);
                    }
                }
                dialogBuilder.setCancelable(false);
                dialogBuilder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // The view model deletes on the disk thread, so the activity finishes
                        // without waiting; for id 0 the view model writes nothing.
                        mViewModel.deleteHuodong();
                        closeKeyboard();
                        getActivity().finish();
                    }
                });
                // Does nothing; the dialog dismisses itself when a button is pressed.
                dialogBuilder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                dialogBuilder.show();
                break;
            case R.id.general_toolbar_restore:
                // The restore runs on the disk thread, and the toast and finish do not wait for
                // it.
                mViewModel.restoreHuodong();
                Toast.makeText(getActivity(), getString(R.string.deleted_item_restored), Toast.LENGTH_LONG).show();
                getActivity().finish();
                break;
            case R.id.general_toolbar_save:
                // Same path as the yes button in onBackPressed: the activity finishes only after
                // validation passes.
                if (saveHuodong()) {
                    ((HuodongActivity)getActivity()).returnCreatedId(mViewModel.getHuodongIdNew());
                    getActivity().finish();
                }
                break;
            case R.id.general_toolbar_undo:
                // Undo and redo act on whichever of the two text fields has focus; focus on any
                // other view, or on none, does nothing.
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    switch (view.getId()) {
                        case R.id.edittext_huodong_subject:
                            // Sends the platform undo context-menu action to the EditText, which
                            // applies its own edit history.
                            mBinding.edittextHuodongSubject.onTextContextMenuItem(android.R.id.undo);
                            break;
                        case R.id.edittext_huodong_description:
                            mBinding.edittextHuodongDescription.onTextContextMenuItem(android.R.id.undo);
                            break;
                    }
                }
                break;
            case R.id.general_toolbar_redo:
                // view was declared in the undo case, and all cases of one switch share a scope,
                // so here it is only reassigned.
                view = getActivity().getCurrentFocus();
                if (view != null) {
                    switch (view.getId()) {
                        case R.id.edittext_huodong_subject:
                            mBinding.edittextHuodongSubject.onTextContextMenuItem(android.R.id.redo);
                            break;
                        case R.id.edittext_huodong_description:
                            mBinding.edittextHuodongDescription.onTextContextMenuItem(android.R.id.redo);
                            break;
                    }
                }
                break;
            default:
                break;
        }

        // Returns the superclass result for every item, including those handled above.
        return super.onOptionsItemSelected(item);
    }

    // Close soft keyboard
    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Any window token from this view hierarchy names the window, so the subject field serves
        // whichever field has focus.
        imm.hideSoftInputFromWindow(mBinding.edittextHuodongSubject.getWindowToken(), 0);
    }

    /* Save Huodong Data
     * Returns:
     *  True - the data has been saved successfully
     *  False - failed to save
     */
    private boolean saveHuodong() {

        // Validate before saving
        String subject = mBinding.edittextHuodongSubject.getText().toString().trim();
        int importance = getEditImportance();
        // Unlike the subject, the description is stored exactly as typed.
        String description = mBinding.edittextHuodongDescription.getText().toString();

        // Force close the soft keyboard, otherwise it looks weird
        closeKeyboard();

        // Example: a subject of three spaces trims to length 0, so the dialog shows and false
        // returns with nothing saved.
        if (subject.length() == 0) {
            // Huodong subject cannot be blank
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setTitle(R.string.app_name);
            dialogBuilder.setMessage(R.string.huodong_name_cannot_blank);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    mBinding.edittextHuodongSubject.requestFocus();

                    // Open soft keyboard
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Reopens the keyboard that closeKeyboard hid above, so the subject can be
                    // retyped right away.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    imm.showSoftInput(mBinding.edittextHuodongSubject, 0);
                }
            });
            dialogBuilder.show();
            return false;
        }

        // Blocks while the view model runs a count query on the disk thread, passing the current
        // huodong id together with the trimmed subject.
        if (mViewModel.huodongSubjectExist(subject)) {
            // This huodong subject is already exist
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setTitle(R.string.app_name);
            dialogBuilder.setMessage(R.string.huodong_name_already_exist);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    mBinding.edittextHuodongSubject.requestFocus();

                    // Open soft keyboard
                    InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    imm.showSoftInput(mBinding.edittextHuodongSubject, 0);
                }
            });
            dialogBuilder.show();
            return false;
        }

        // The write happens on the disk thread; returning true lets callers pass getHuodongIdNew
        // to the activity and finish.
        mViewModel.saveHuodong(subject, importance, description);
        return true;
    }

    /**
     * Maps the radio buttons to 0, 1 or 2: 0 when neither medium nor high is checked, and high is
     * tested last, so it decides the value if both report checked.
     */
    private int getEditImportance() {
        int importance = 0;
        if (mBinding.radiobuttonHuodongImportanceMedium.isChecked()) {
            importance = 1;
        }
        if (mBinding.radiobuttonHuodongImportanceHigh.isChecked()) {
            importance = 2;
        }

        return importance;
    }
}
