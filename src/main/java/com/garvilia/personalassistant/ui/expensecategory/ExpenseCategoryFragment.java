/*
 * Edits one expense category. The category id passed in the fragment arguments is handed to a
 * fragment-scoped view model, and the view model's editable entity is bound to a data-binding
 * layout with a single name field. Toolbar items save, delete, undo and redo. Saving, whether from
 * the toolbar or from the back-press dialog, copies the field text into the entity, rejects a
 * blank name, and on success reports the new id to the host activity and finishes it. Delete asks
 * for confirmation first, and when expense records still use the category it offers the
 * category-change screen instead of deleting.
 */
package com.garvilia.personalassistant.ui.expensecategory;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentExpensecategoryBinding;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeExpenseCategoryActivity;
import com.garvilia.personalassistant.ui.ExpenseCategoryActivity;

public class ExpenseCategoryFragment extends Fragment {
    private final String TAG = "sampleco_log";
    private ExpenseCategoryViewModel mViewModel;
    private FragmentExpensecategoryBinding mBinding;

    /**
     * Null until onCreateOptionsMenu runs. The focus listener reads it to toggle undo and redo
     * directly.
     */
    private Menu mOptionsMenu;
    /**
     * Time in milliseconds of the last accepted toolbar click. It starts at 0, so the first click
     * always passes the one-second check.
     */
    private long mDateClickListItem = 0;

    /**
     * The id is stored under "category_id", the key onCreate reads back.
     */
    public static ExpenseCategoryFragment newInstance(int categoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", categoryId);
        ExpenseCategoryFragment fragment = new ExpenseCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Relies on the arguments set by newInstance.
        int categoryId = this.getArguments().getInt("category_id");
        // The provider is scoped to this fragment, so later get calls with the same owner, such as
        // the one in onActivityCreated, return this same view model instance.
        mViewModel = new ViewModelProvider(ExpenseCategoryFragment.this).get(ExpenseCategoryViewModel.class);
        mViewModel.initExpenseCategory(categoryId);

        // Without this, none of the options-menu callbacks below are called for this fragment. The
        // cast on the next line requires the host to be an ExpenseCategoryActivity.
        setHasOptionsMenu(true);
        ((ExpenseCategoryActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_expensecategory, container, false);

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewModel = new ViewModelProvider(ExpenseCategoryFragment.this).get(ExpenseCategoryViewModel.class);
        // A view model id of 0 selects the "new" title. Any other id selects the "edit" title.
        if (mViewModel.getExpenseCategoryId() == 0) {
            ((ExpenseCategoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.expense_category_new);
        } else {
            ((ExpenseCategoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.expense_category_edit);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.general_toolbar_menu, menu);
        // Kept so the focus listener can enable or disable items between menu preparations.
        mOptionsMenu = menu;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Safe to read mViewModel here because onCreate, which assigns it, always runs before
        // onViewCreated.
        mBinding.setExpensecategory(mViewModel.getEditExpenseCategory());
        mBinding.edittextExpensecategoryName.setOnFocusChangeListener(editTextFocusChangeListener);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // enable undo/redo only when the current focus view is an EditText
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus instanceof EditText) {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(true);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(true);
        } else {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(false);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // avoid to response the click event if the click event is in 1000 millisecond
        long dateCurrentTime = System.currentTimeMillis();
        // The timestamp is updated for every accepted click, whichever item it hits. For example,
        // a click at 5000 ms is accepted, one at 5600 ms returns false, and one at 6100 ms is
        // accepted again.
        if (dateCurrentTime - mDateClickListItem < 1000) {
            return false;
        }
        mDateClickListItem = dateCurrentTime;

        View currentFocus;
        switch (item.getItemId()) {
            case R.id.general_toolbar_save:
                // On failure saveCategory has already shown an error dialog, so the activity stays
                // open.
                if (saveCategory()) {
                    ((ExpenseCategoryActivity) getActivity()).returnCreatedId(mViewModel.getExpenseCategoryIdNew());
                    getActivity().finish();
                }
                break;
            case R.id.general_toolbar_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                // the data will not be saved before delete
                if (mViewModel.getEditExpenseCategory().getId() == 0) {
                    builder.setMessage(R.string.category_query_delete_new);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // delete
                            mViewModel.deleteCategory();

                            // close keyboard
                            closeKeyboard();

                            getActivity().finish();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    });
                    builder.show();
                } else {
                    ExpenseCategoryEntity category = mViewModel.getEditExpenseCategory();
                    // A positive record count blocks deletion entirely. The dialog then offers
                    // only dismissal or reassignment of the records.
                    long count = category.getRecordCount();
                    if (count > 0) {
                        builder.setMessage("分类正在使用中，" + count + "条支出记录使用了此分类。\n"
                                + "请先将这些支出记录的分类修改为其它分类，然后再删除此分类。");
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        });
                        // The change screen receives the id under "category_id". This fragment and
                        // its activity stay open underneath it.
                        builder.setNeutralButton(R.string.change_expense_category, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // to change category for all record which are from the expense category to be deleted.
                                Intent intent = new Intent(getActivity(), ChangeExpenseCategoryActivity.class);
                                intent.putExtra("category_id", category.getId());
                                startActivity(intent);
                            }
                        });

                        builder.show();
                    } else {
                        builder.setMessage(R.string.category_query_delete_edit);
                        builder.setCancelable(false);
                        builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // delete
                                mViewModel.deleteCategory();

                                // close keyboard
                                closeKeyboard();

                                getActivity().finish();
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // do nothing
                            }
                        });

                        builder.show();
                    }
                }

                break;
            case R.id.general_toolbar_undo:
                currentFocus = getActivity().getCurrentFocus();
                // Undo and redo only act on the name field. Focus on any other view makes these
                // items do nothing.
                if ((currentFocus != null) && (currentFocus.getId() == R.id.edittext_expensecategory_name)) {
                    mBinding.edittextExpensecategoryName.onTextContextMenuItem(android.R.id.undo);
                }
                break;
            case R.id.general_toolbar_redo:
                currentFocus = getActivity().getCurrentFocus();
                if ((currentFocus != null) && (currentFocus.getId() == R.id.edittext_expensecategory_name)) {
                    mBinding.edittextExpensecategoryName.onTextContextMenuItem(android.R.id.redo);
                }
                break;
            default:
                break;
        }

        // Each handled case still ends here, so the method returns whatever the superclass returns
        // rather than signalling that the item was consumed.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // Clears the binding reference because the view hierarchy is gone while the fragment
        // object may live on.
        mBinding = null;
        super.onDestroyView();
    }

    /**
     * This is not a Fragment callback. It returns true when it has shown the save prompt and the
     * back press should be swallowed, and false when nothing changed and normal back handling may
     * proceed.
     */
    public boolean onBackPressed() {
        // The keyboard is hidden before the prompt so the dialog is not covered.
        closeKeyboard();

        if (isDataChanged()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("示例助理提示");
            builder.setMessage("是否保存更改？");
            builder.setCancelable(false);
            // On a failed save the error dialog appears and the activity stays open for
            // correction.
            builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // if save category success, the activity finish and does't return
                    if (saveCategory()) {
                        ((ExpenseCategoryActivity) getActivity()).returnCreatedId(mViewModel.getExpenseCategoryIdNew());
                        getActivity().finish();
                    }
                }
            });
            builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            });
            builder.show();

            // While the prompt is up the activity does not finish by itself. Only the dialog
            // buttons finish it.
            return true;     //屏蔽返回键
        }

        return false;
    }

    /**
     * The raw field text is written into the entity first, so the view model compares current
     * input rather than the last saved state.
     */
    private boolean isDataChanged() {
        // before calling mViewModel.isDataChanged(), update the UI data to mViewModel.
        mViewModel.getEditExpenseCategory().setName(mBinding.edittextExpensecategoryName.getText().toString());

        return mViewModel.isDataChanged();
    }

    private boolean saveCategory() {
        // The trimmed value only drives the emptiness check. For example, "  " trims to "", so the
        // error dialog is shown and false is returned. The entity later receives the untrimmed
        // text through saveDataToEditCategory.
        String name = mBinding.edittextExpensecategoryName.getText().toString().trim();
        closeKeyboard();

        if (name.length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("示例助理提示");
            builder.setMessage("分类名称不能为空。");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Refocusing the name field and forcing the soft keyboard lets the user type a
                    // name immediately after dismissing the error.
                    mBinding.edittextExpensecategoryName.requestFocus();
                    Context context = getContext();
                    InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                    // toggle and show to force the soft input to be shown.
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    inputManager.showSoftInput(mBinding.edittextExpensecategoryName, 0);
                }
            });
            builder.show();

            return false;  // if data is invalid and could not be saved
        }

        // The order matters: the field text must be in the edit entity before the view model saves
        // that entity.
        saveDataToEditCategory();
        mViewModel.saveCategory();

        return true;
    }

    private void saveDataToEditCategory() {
        mViewModel.getEditExpenseCategory().setName(mBinding.edittextExpensecategoryName.getText().toString());
    }

    /**
     * Hides the keyboard using the name field's window token. It needs both an attached context
     * and a live binding.
     */
    private void closeKeyboard() {
        Context context = getContext();
        InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mBinding.edittextExpensecategoryName.getWindowToken(), 0);
    }

    /**
     * Mirrors the rule in onPrepareOptionsMenu, but reacts at once to the name field's focus
     * changes instead of waiting for the menu to be prepared again.
     */
    View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus can change before the menu exists. In that case there are no items to toggle,
            // so the listener returns early.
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
}
