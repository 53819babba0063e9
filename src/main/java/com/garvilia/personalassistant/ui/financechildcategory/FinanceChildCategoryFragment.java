/*
 * Drives the screen for creating or editing one finance child category under a parent category.
 * onCreate reads the type and ids from the arguments, has the view model load the entity, and sets
 * the action bar. onViewCreated binds that entity to the layout. Save, delete and back all go
 * through the view model and then finish the host activity. mOptionsMenu and the focus listener
 * keep the undo and redo items enabled only while a text field has focus.
 */
package com.garvilia.personalassistant.ui.financechildcategory;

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
import com.garvilia.personalassistant.databinding.FragmentFinancechildcategoryBinding;
import com.garvilia.personalassistant.db.entity.FinanceChildCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeFinanceCategoryActivity;
import com.garvilia.personalassistant.ui.FinanceChildCategoryActivity;

public class FinanceChildCategoryFragment extends Fragment
{
    private final String TAG = "garvilia_log";

    private FinanceChildCategoryViewModel mViewModel;
    private FragmentFinancechildcategoryBinding mBinding;

    private int mFinanceChildCategoryIdNew = 0;
    private boolean mSearchResult = false;

    /**
     * Kept from onCreateOptionsMenu so the focus listener can enable or disable undo and redo; it
     * is null until the menu has been created.
     */
    private Menu mOptionsMenu;

    /**
     * Time in milliseconds of the last accepted toolbar click; its start value of 0 lets the first
     * click through.
     */
    private long mDateClickListItem = 0;

    /**
     * Packs the type, parent id and child id under the keys onCreate reads back; a child id of 0
     * opens the screen for a new category.
     */
    public static FinanceChildCategoryFragment newInstance(int aFinanceType, int aCategoryId,
                                                           int aChildCategoryId)
    {
        Bundle bundle = new Bundle();

        bundle.putInt("finance_type", aFinanceType);
        bundle.putInt("category_id", aCategoryId);
        bundle.putInt("childcategory_id", aChildCategoryId);

        FinanceChildCategoryFragment fragment = new FinanceChildCategoryFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // These reads assume the fragment was built by newInstance, since the arguments bundle is
        // dereferenced without a check.
        int financeType = getArguments().getInt("finance_type");
        int financeCaregoryId = getArguments().getInt("category_id");
        int financeChildCaregoryId = getArguments().getInt("childcategory_id");

        // The finance type is set before init so the binding and titles see it; the casts below
        // require the host to be FinanceChildCategoryActivity.
        mViewModel = new ViewModelProvider(this).get(FinanceChildCategoryViewModel.class);
        mViewModel.setFinanceType(financeType);
        // Loading runs on the disk executor, and this call waits for it.
        mViewModel.initFinanceChildCategory(financeCaregoryId, financeChildCaregoryId);

        setHasOptionsMenu(true);

        // The close icon replaces the default up arrow, so home dismisses the screen.
        Drawable drawable = AppCompatResources.getDrawable(getContext(), R.drawable.ic_close);

        ((FinanceChildCategoryActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((FinanceChildCategoryActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(drawable);

        // finance type 0 is income
        if (financeChildCaregoryId == 0)
        {
            // The title follows from two values: child id 0 gives a "new" title and type 0 an
            // income title. For example, type 1 with child id 5 gives the expense edit title.
            if (financeType == 0)
                ((FinanceChildCategoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.income_child_category_new);
            else
                ((FinanceChildCategoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.expense_child_category_new);
        }
        else
        {
            if (financeType == 0)
                ((FinanceChildCategoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.income_child_category_edit);
            else
                ((FinanceChildCategoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.expense_child_category_edit);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        // Inflated without attaching to the container; the framework adds the returned root
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_financechildcategory,
                container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        // The shared toolbar menu supplies the undo, redo, save and delete items handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.general_toolbar_menu, menu);

        mOptionsMenu = menu;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The layout is bound to the same entity object the view model edits. The typed name is
        // copied back into it explicitly before comparing or saving. It is bound at once, before
        // the view state is restored, so a name typed before a rotation is not overwritten.
        mBinding.setFinancechildcategory(mViewModel.getEditFinanceChildCategory());
        // The layout also receives the finance type, separate from the entity.
        mBinding.setFinanceType(mViewModel.getFinanceType());
        mBinding.executePendingBindings();

        // Later focus changes on the name field flip undo and redo through the listener at the end
        // of the class.
        mBinding.edittextFinancechildcategoryName.setOnFocusChangeListener(editTextFocusChangeListener);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Sets the state each time the menu is prepared; between preparations the focus listener
        // keeps it current.
        if(getActivity().getCurrentFocus() instanceof EditText)
        {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(true);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(true);
        }
        else
        {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(false);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item)
    {
        // Debounce: with the last accepted click at 4500 ms and this one at 5000 ms, elapsed is
        // 500, so the click is dropped and the stored time stays 4500.
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - mDateClickListItem;

        // ignore clicks that follow the last one within a second
        if(elapsedTime < 1000)
            return false;

        // Only accepted clicks move the stored time, so taps every 500 ms get every second one
        // through.
        mDateClickListItem = currentClickTime;

        switch (item.getItemId())
        {
            case R.id.general_toolbar_undo:
                // Undo is forwarded only when the name field has focus; onTextContextMenuItem with
                // android.R.id.undo uses the EditText's own edit history.
                View currentFocus = getActivity().getCurrentFocus();

                if(currentFocus != null && currentFocus.getId() == R.id.edittext_financechildcategory_name)
                {
                    mBinding.edittextFinancechildcategoryName.onTextContextMenuItem(android.R.id.undo);
                }

                break;
            case R.id.general_toolbar_redo:

                currentFocus = getActivity().getCurrentFocus();

                if(currentFocus != null && currentFocus.getId() == R.id.edittext_financechildcategory_name)
                {
                    mBinding.edittextFinancechildcategoryName.onTextContextMenuItem(android.R.id.redo);
                }

                break;
            case R.id.general_toolbar_save:

                // saveCategory returns false on a blank name and the screen stays open. On success
                // the id from the view model goes to the activity before finishing, and the queued
                // save does not hold up the finish.
                if(saveCategory())
                {
                    ((FinanceChildCategoryActivity) getActivity()).returnCreatedId(
                            mViewModel.getFinanceChildCategoryIdNew());

                    getActivity().finish();
                }

                break;
            case R.id.general_toolbar_delete:

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                long recordCount;

                // An id of 0 means the category was never stored; deleteCategory ignores such ids,
                // so confirming only closes the screen.
                if(mViewModel.getEditFinanceChildCategory().getId() == 0)
                {
                    builder.setMessage(R.string.child_category_query_delete_new);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                    {
                        @Override
                        public void onClick(DialogInterface dialog, int which)
                        {
                            mViewModel.deleteCategory();
                            closeKeyboard();

                            getActivity().finish();
                        }
                    });
                    builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                        }
                    });

                    builder.show();
                }
                else
                {
                    final FinanceChildCategoryEntity childCategory =
                            mViewModel.getEditFinanceChildCategory();

                    // The count comes from the entity loaded at start. With 3 records the message
                    // begins "3 " and the dialog offers delete, cancel and change category.
                    recordCount = childCategory.getRecordCount();

                    if(recordCount > 0)
                    {
                        builder.setMessage(recordCount + " " +
                                getString(R.string.child_category_using_query_1) + "\n\n" +
                                getString(R.string.child_category_using_query_2));
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                mFinanceChildCategoryIdNew = 0;

                                mViewModel.deleteCategory();
                                closeKeyboard();

                                getActivity().finish();
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                            }
                        });
                        // The third button opens ChangeFinanceCategoryActivity with the same three
                        // keys as newInstance, and this screen stays open underneath.
                        builder.setNeutralButton(R.string.change_finance_category, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Intent intent = new Intent(getActivity(), ChangeFinanceCategoryActivity.class);

                                intent.putExtra("finance_type", mViewModel.getFinanceType());
                                intent.putExtra("category_id", childCategory.getCategoryId());
                                intent.putExtra("childcategory_id", childCategory.getId());

                                startActivity(intent);
                            }
                        });

                        builder.show();
                    }
                    else
                    {
                        // With no records using it, a plain yes or no confirmation is enough.
                        builder.setMessage(R.string.child_category_query_delete_edit);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                mFinanceChildCategoryIdNew = 0;

                                mViewModel.deleteCategory();
                                closeKeyboard();

                                getActivity().finish();
                            }
                        });
                        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int id)
                            {
                            }
                        });

                        builder.show();
                    }
                }
        }

        // Each handled case falls through to here, so the result is the superclass value, not a
        // flag of this method.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView()
    {
        // Dropped so the view hierarchy can be released; helpers that read mBinding need a live
        // view.
        mBinding = null;

        super.onDestroyView();
    }

    /**
     * Returns true when a dialog now takes care of leaving, and false when nothing changed so the
     * caller can go back as usual. In the non-cancelable dialog, Yes saves and finishes only if
     * the name is valid, and No finishes without saving.
     */
    public boolean onBackPressed()
    {
        closeKeyboard();

        if(isDataChanged())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.query_save_changes);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if(saveCategory())
                    {
                        ((FinanceChildCategoryActivity) getActivity()).returnCreatedId(
                                mViewModel.getFinanceChildCategoryIdNew());

                        getActivity().finish();
                    }
                }
            });
            builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int id)
                {
                    getActivity().finish();
                }
            });

            builder.show();

            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * The view model compares only the entity, so the typed text, untrimmed, is copied into it
     * first.
     */
    private boolean isDataChanged()
    {
        mViewModel.getEditFinanceChildCategory().setName(mBinding.edittextFinancechildcategoryName.getText().toString());

        return mViewModel.isDataChanged();
    }

    private boolean saveCategory()
    {
        String categoryName;

        // Trimming is used only for the blank check; the stored name is the raw text, so " Rent "
        // passes and is saved as " Rent ".
        categoryName = mBinding.edittextFinancechildcategoryName.getText().toString().trim();

        closeKeyboard();

        // 类别名称不能为空
        if(categoryName.length() == 0)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            builder.setTitle(R.string.app_name);
            builder.setMessage(R.string.category_name_cannot_blank);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // After the warning, focus returns to the name field and the keyboard is
                    // forced open so the user can type at once.
                    mBinding.edittextFinancechildcategoryName.requestFocus();

                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);

                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    imm.showSoftInput(mBinding.edittextFinancechildcategoryName, 0);
                }
            });
            builder.show();

            return false;
        }

        // The name is copied into the entity before the save is queued, because the background
        // task reads the entity.
        saveDataToEditCategory();
        mViewModel.saveChildCategory();

        return true;
    }

    private void saveDataToEditCategory()
    {
        mViewModel.getEditFinanceChildCategory().setName(mBinding.edittextFinancechildcategoryName.getText().toString());
    }

    private void closeKeyboard()
    {
        // The name field's window token is used to hide the keyboard, so this needs the binding to
        // be set.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(mBinding.edittextFinancechildcategoryName.getWindowToken(), 0);
    }

    /**
     * Created with the fragment and attached in onViewCreated.
     */
    View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener()
    {
        @Override
        public void onFocusChange(View v, boolean hasFocus)
        {
            // Focus can change before onCreateOptionsMenu runs, and then there are no items to
            // update yet.
            if(mOptionsMenu == null)
                return;

            if(hasFocus)
            {
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(true);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(true);
            }
            else
            {
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(false);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(false);
            }
        }
    };
}
