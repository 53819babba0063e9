/*
 * Runs the screen for creating or editing one finance category's name. onCreate reads the type and
 * id arguments and has the ViewModel load the category, waiting until the load ends. It then sets
 * the toolbar's close icon and a title chosen from the new/edit and income/expense cases. The name
 * field shows the ViewModel's edit entity, and typed text reaches that entity only when
 * isDataChanged or saveCategory copy it in. The toolbar handles save, delete, undo and redo, while
 * the back-press prompt and toolbar save both go through saveCategory, which rejects a blank name
 * and otherwise hands the write to the ViewModel before the activity finishes.
 */
package com.garvilia.personalassistant.ui.financecategory;

import android.content.Context;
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
import com.garvilia.personalassistant.databinding.FragmentFinancecategoryBinding;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeFinanceCategoryActivity;
import com.garvilia.personalassistant.ui.FinanceCategoryActivity;

public class FinanceCategoryFragment extends Fragment {
    private final String TAG = "garvilia_log";

    private FragmentFinancecategoryBinding mBinding;
    private FinanceCategoryViewModel mViewModel;
    private Menu mOptionsMenu;
    /**
     * Time in milliseconds of the last toolbar click that was accepted; onOptionsItemSelected
     * drops clicks that come less than one second after it, and it starts at 0 so the first click
     * passes.
     */
    private long mDateClickListItem = 0;


    /**
     * Puts both values in the arguments under the keys onCreate reads; onCreate treats a
     * categoryId of 0 as a new category and a financeType of 0 as income, with any other type as
     * expense.
     */
    public static FinanceCategoryFragment newInstance(int financeType, int categoryId) {
        Bundle args = new Bundle();
        args.putInt("finance_type", financeType);
        args.putInt("category_id", categoryId);

        FinanceCategoryFragment fragment = new FinanceCategoryFragment();
        fragment.setArguments(args);

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Bundle.getInt returns 0 for a missing key, so arguments without these keys would be read
        // as a new income category.
        int financeType = getArguments().getInt("finance_type");
        int categoryId = getArguments().getInt("category_id");
        // The ViewModel is scoped to this fragment, and initFinanceCategory does not return until
        // loading ends, so the edit entity exists before onViewCreated binds it.
        mViewModel = new ViewModelProvider(this).get(FinanceCategoryViewModel.class);
        mViewModel.initFinanceCategory(financeType, categoryId);

        // setHasOptionsMenu lets this fragment add the toolbar items, and the host is cast to
        // FinanceCategoryActivity, so the fragment can only run inside that activity.
        setHasOptionsMenu(true);
        Drawable upArrow = AppCompatResources.getDrawable(getContext(), R.drawable.ic_close);
        ((FinanceCategoryActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((FinanceCategoryActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(upArrow);

        // Title choice, for example: categoryId 0 with financeType 0 gives the new-income title,
        // and categoryId 5 with financeType 1 gives the edit-expense title.
        if (categoryId == 0) {
            if (financeType == 0) {
                ((FinanceCategoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.income_category_new);
            } else {
                ((FinanceCategoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.expense_category_new);
            }
        } else {
            if (financeType == 0) {
                ((FinanceCategoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.income_category_edit);
            } else {
                ((FinanceCategoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.expense_category_edit);
            }
        }
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState
    ) {
        mBinding = (FragmentFinancecategoryBinding) DataBindingUtil.inflate(inflater,
                R.layout.fragment_financecategory, container, false);
        return mBinding.getRoot();
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.general_toolbar_menu, menu);

        // Kept so the focus listener can switch undo and redo later; until this runs the listener
        // returns without doing anything.
        mOptionsMenu = menu;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The binding holds the ViewModel's edit entity. The typed name is copied back into it
        // only by isDataChanged and saveDataToEditCategory. It is bound at once, before the view
        // state is restored, so a name typed before a rotation is not overwritten.
        mBinding.setFinancecategory(mViewModel.getEditFinanceCategory());
        mBinding.setFinanceType(mViewModel.getFinanceType());
        mBinding.executePendingBindings();
        // From here on, focus changes on the name field turn undo and redo on or off while the
        // menu exists.
        mBinding.edittextFinancecategoryName.setOnFocusChangeListener(editTextFocusChangeListener);
    }


    /**
     * Enables undo and redo only while the name field has focus; it returns early when the menu
     * has not been created yet, since there are no items to find.
     */
    View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mOptionsMenu == null) {
                return;
            }

            if (hasFocus) {
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(true);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(true);
            } else {
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(false);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(false);
            }
        }
    };


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Applies the same rule each time the menu is prepared, using the activity's current
        // focus, so a field that was focused before the menu existed is covered; any focused
        // EditText counts here, not only the name field.
        if (getActivity().getCurrentFocus() instanceof EditText) {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(true);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(true);
        } else {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(false);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(false);
        }
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Debounce, for example: a click at t=5000 is taken and stored; a click at t=5600 gives
        // 600 < 1000 and returns false; a click at t=6100 gives 1100 and is handled, because only
        // accepted clicks update the stored time.
        long currentTime = System.currentTimeMillis();

        if (currentTime - mDateClickListItem < 1000) {
            // Do not open consecutevaly.
            return false;
        }
        mDateClickListItem = currentTime;

        switch (item.getItemId()) {
            case R.id.general_toolbar_save:
                // The activity finishes only when saving succeeds, so a blank name keeps the
                // screen open behind the prompt; the id passed back comes from
                // getFinanceCategoryIdNew.
                if (saveCategory()) {
                    ((FinanceCategoryActivity) getActivity()).returnCreatedId(mViewModel.getFinanceCategoryIdNew());
                    getActivity().finish();
                }
                break;
            case R.id.general_toolbar_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                // Id 0 means the category was never stored, so the ViewModel's delete writes
                // nothing and the screen just closes; a stored category used by records gets
                // delete, cancel or change options, and an unused one gets a yes/no prompt.
                if (mViewModel.getEditFinanceCategory().getId() == 0) {
                    builder.setMessage(R.string.category_query_delete_new);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            mViewModel.deleteCategory();

                            closeKeyboard();

                            getActivity().finish();
                        }
                    });
                    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Cancel
                        }
                    });
                    builder.show();
                } else {
                    FinanceCategoryEntity category = mViewModel.getEditFinanceCategory();
                    // The count comes from the entity as it was loaded; the message starts with
                    // the number, e.g. 3 followed by the first query string, a blank line and the
                    // second.
                    long recordCount = category.getRecordCount();
                    if (recordCount > 0) {
                        // Category used in record
                        builder.setMessage(recordCount + getString(R.string.category_using_query_1) + "\n\n"
                                + getString(R.string.category_using_query_2));
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                mViewModel.deleteCategory();

                                closeKeyboard();

                                getActivity().finish();
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancel
                            }
                        });
                        // Opens ChangeFinanceCategoryActivity for this category with child id 0,
                        // while this screen stays open and nothing is deleted here.
                        builder.setNeutralButton(R.string.change_finance_category, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                Intent intent = new Intent(getActivity(), ChangeFinanceCategoryActivity.class);
                                intent.putExtra("finance_type", mViewModel.getFinanceType());
                                intent.putExtra("category_id", category.getId());
                                intent.putExtra("childcategory_id", 0);
                                startActivity(intent);
                            }
                        });
                        builder.show();
                    } else {
                        // Category not used in records
                        builder.setMessage(R.string.category_query_delete_edit);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                mViewModel.deleteCategory();

                                closeKeyboard();

                                getActivity().finish();
                            }
                        });
                        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Cancel
                            }
                        });
                        builder.show();
                    }
                }
                break;

            case R.id.general_toolbar_undo:
                // Undo and redo act only when the focused view is the name field, and they send
                // the platform undo or redo id to that EditText's text context menu handler.
                View window = getActivity().getCurrentFocus();
                if (window != null) {
                    int focusId = window.getId();
                    if (focusId == R.id.edittext_financecategory_name) {
                        mBinding.edittextFinancecategoryName.onTextContextMenuItem(android.R.id.undo);
                    }
                }
                break;
            case R.id.general_toolbar_redo:
                View window2 = getActivity().getCurrentFocus();
                if (window2 != null) {
                    int focusId = window2.getId();
                    if (focusId == R.id.edittext_financecategory_name) {
                        mBinding.edittextFinancecategoryName.onTextContextMenuItem(android.R.id.redo);
                    }
                }
                break;
        }

        // Every case falls through to the superclass, so the returned value is the default
        // handling's result rather than true.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onDestroyView() {
        // The binding refers to the view hierarchy, so it is cleared with the view; closeKeyboard,
        // saveCategory and isDataChanged use mBinding and need a live view.
        mBinding = null;
        super.onDestroyView();
    }


    /**
     * Hides the keyboard, then returns true when it has taken over the back press with a save
     * prompt and false when nothing changed. In the prompt, yes finishes only if the name is not
     * blank, and no finishes without saving.
     */
    public boolean onBackPressed() {
        closeKeyboard();

        if (isDataChanged()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.query_save_changes);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    if (saveCategory()) {
                        ((FinanceCategoryActivity) getActivity()).returnCreatedId(mViewModel.getFinanceCategoryIdNew());
                        getActivity().finish();
                    }
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    getActivity().finish();
                }
            });
            builder.show();

            // Return Is Used.
            return true;
        } else {
            return false;
        }
    }


    private boolean isDataChanged() {
        // Copies the field text, untrimmed, into the edit entity first, so the ViewModel compares
        // what is typed rather than what was bound.
        mViewModel.getEditFinanceCategory().setName(mBinding.edittextFinancecategoryName.getText().toString());

        return mViewModel.isDataChanged();
    }


    private boolean saveCategory() {
        // Check if name is blank
        String subject = mBinding.edittextFinancecategoryName.getText().toString().trim();
        closeKeyboard();

        if (subject.length() == 0) {
            // Prompt blank alert
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.category_name_cannot_blank);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    // closeKeyboard hid the keyboard above, so after OK focus goes back to the
                    // name field and the keyboard is forced open again.
                    mBinding.edittextFinancecategoryName.requestFocus();

                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    imm.showSoftInput(mBinding.edittextFinancecategoryName, 0);
                }
            });
            builder.show();

            // Return not saved successful.
            return false;
        } else {
            // Set data of category
            saveDataToEditCategory();
            // The ViewModel writes on the disk IO thread without waiting, so true means the save
            // has been queued, and callers may finish the activity before the write ends.
            mViewModel.saveCategory();

            return true;
        }
    }


    private void saveDataToEditCategory() {
        mViewModel.getEditFinanceCategory().setName(mBinding.edittextFinancecategoryName.getText().toString());
    }


    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the name field's window token, so it needs mBinding to be set.
        imm.hideSoftInputFromWindow(mBinding.edittextFinancecategoryName.getWindowToken(), 0);
    }
}
