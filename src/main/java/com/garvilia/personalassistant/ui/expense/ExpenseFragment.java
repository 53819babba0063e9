/*
 * Shows a form for creating or editing one expense, with money, description, date, category,
 * huodong and account, backed by an ExpenseViewModel. The fragment arguments seed the view model.
 * Spinners and the category label are filled from its LiveData, and spinner picks, date results
 * and category results are written back into its edit expense. The toolbar menu handles saving,
 * undo and redo in the two text fields, deleting, and opening huodong screens. Back presses and
 * saves compare the form with the stored expense, validate the money, and only then finish the
 * host ExpenseActivity.
 */
package com.garvilia.personalassistant.ui.expense;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentExpenseBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.ui.DateTimePickerActivity;
import com.garvilia.personalassistant.ui.ExpenseActivity;
import com.garvilia.personalassistant.ui.HuodongActivity;
import com.garvilia.personalassistant.ui.HuodongExpenseListActivity;
import com.garvilia.personalassistant.ui.HuodongNoteListActivity;
import com.garvilia.personalassistant.ui.HuodongTodoListActivity;
import com.garvilia.personalassistant.ui.SelectExpenseCategoryActivity;
import com.garvilia.personalassistant.util.MoneyValueFilter;

import java.util.List;
import java.util.Locale;

public class ExpenseFragment extends Fragment implements AdapterView.OnItemSelectedListener {

    /**
     * Scoped to this fragment through ViewModelProvider, so the edit expense and the spinner id
     * lists survive view recreation while the binding does not.
     */
    private ExpenseViewModel mViewModel;
    /**
     * Valid only between onCreateView and onDestroyView; it is nulled in onDestroyView, and the
     * observers below are tied to the view lifecycle so they stop before that happens.
     */
    private FragmentExpenseBinding mBinding;
    /**
     * The two request codes must differ, because onActivityResult tells the date picker result
     * from the category result only by this value.
     */
    private final int REQUEST_CODE_SET_EXPENSEDATE = 1;
    private final int REQUEST_CODE_SET_CATEGORY = 2;
    /**
     * Kept from onCreateOptionsMenu so the focus listener can toggle undo and redo. It stays null
     * until the menu is first created.
     */
    private Menu mOptionsMenu;
    /**
     * Time in milliseconds of the last accepted menu click. It starts at 0, so the first click
     * always passes the one-second check.
     */
    private long mDateClickListItem = 0;

    /**
     * The argument keys written here must match the ones onCreate reads; an expenseId of 0 is
     * later treated as a new expense.
     */
    public static ExpenseFragment newInstance(int expenseId, int huodongId, String originalCategoryString, boolean deleted) {
        Bundle args = new Bundle();
        args.putInt("expense_id", expenseId);
        args.putInt("huodong_id", huodongId);
        args.putString("category_string", originalCategoryString);
        args.putBoolean("deleted", deleted);
        ExpenseFragment fragment = new ExpenseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments bundle is required here; the four values go straight into the view model
        // factory so the view model starts with the right expense, huodong and category text.
        int expenseId = getArguments().getInt("expense_id");
        int huodongId = getArguments().getInt("huodong_id");
        String categoryString = getArguments().getString("category_string");
        boolean deleted = getArguments().getBoolean("deleted");
        ExpenseViewModel.Factory factory = new ExpenseViewModel.Factory(
                requireActivity().getApplication(), expenseId, huodongId, categoryString, deleted);
        // Passing this fragment as the owner returns the existing view model on recreation, and
        // the factory is used only the first time.
        mViewModel = new ViewModelProvider(this, factory).get(ExpenseViewModel.class);
        // Without this, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment, and the toolbar actions never appear.
        this.setHasOptionsMenu(true);
        ((ExpenseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is a data binding layout; setExpense in onViewCreated supplies its bound
        // expense variable.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_expense, container, false);

        // Gives LiveData bound in the layout a lifecycle to observe, so bound fields refresh while
        // the view exists.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        // Both spinners share this fragment as listener; onItemSelected tells them apart by view
        // id.
        mBinding.spinnerExpenseHuodongSubject.setOnItemSelectedListener(this);
        mBinding.spinnerExpenseAccountName.setOnItemSelectedListener(this);

        // On API 26 and above the money filter is built with Locale.CHINA, and below that with its
        // default constructor.
        if (Build.VERSION.SDK_INT >= 26) {
            mBinding.edittextExpenseMoney.setFilters(new MoneyValueFilter[]{new MoneyValueFilter(Locale.CHINA)});
        } else {
            mBinding.edittextExpenseMoney.setFilters(new MoneyValueFilter[]{new MoneyValueFilter()});
        }

        mBinding.buttonExpenseCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), SelectExpenseCategoryActivity.class);
                // The current category and child category ids are sent so the picker can open on
                // the present choice.
                intent.putExtra("category_id", mViewModel.getEditExpense().getCategoryId());
                intent.putExtra("childcategory_id", mViewModel.getEditExpense().getChildCategoryId());
                startActivityForResult(intent, REQUEST_CODE_SET_CATEGORY);
            }
        });
        mBinding.buttonExpenseDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), DateTimePickerActivity.class);
                // The picker is opened in date_time mode, without a clear button, starting from
                // the expense's current date.
                intent.putExtra("mode", "date_time");
                intent.putExtra("show_clear", false);
                intent.putExtra("time", mViewModel.getEditExpense().getDateExpense());
                intent.putExtra("title", getString(R.string.set_expense_date));
                startActivityForResult(intent, REQUEST_CODE_SET_EXPENSEDATE);
            }
        });

        return mBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_SET_EXPENSEDATE:
                if (resultCode == Activity.RESULT_OK) {
                    // If the result lacks a time, the current time is used, so a successful result
                    // always sets some date.
                    long time = data.getLongExtra("time", System.currentTimeMillis());
                    mViewModel.getEditExpense().setDateExpense(time);
                    // The date label is set by hand here and not left to the binding, so it shows
                    // the new date at once.
                    mBinding.textviewExpenseDate.setText(mViewModel.getEditExpense().getDateExpenseString());
                }
                break;
            case REQUEST_CODE_SET_CATEGORY:
                if (resultCode == Activity.RESULT_OK) {
                    // Missing ids fall back to 0. The label text is not set here:
                    // parseCategoryString updates the category LiveData, and the observer in
                    // subscribeCategoryString writes it to the view.
                    int categoryId = data.getIntExtra("category_id", 0);
                    int childCategoryId = data.getIntExtra("childcategory_id", 0);
                    mViewModel.setCategoryId(categoryId);
                    mViewModel.setChildCategoryId(childCategoryId);
                    mViewModel.parseCategoryString();
                }
                break;
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An expense id of 0 means the form creates a new expense, so the title reads new and not
        // edit.
        if (mViewModel.getExpenseId() == 0) {
            ((ExpenseActivity) getActivity()).getSupportActionBar().setTitle(R.string.expense_new);
        } else {
            ((ExpenseActivity) getActivity()).getSupportActionBar().setTitle(R.string.expense_edit);
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The binding displays the edit expense, the working copy, not the stored original that
        // isDataChanged compares with.
        mBinding.setExpense(mViewModel.getEditExpense());

        mBinding.edittextExpenseMoney.setOnFocusChangeListener(editTextFocusChangeListener);
        mBinding.edittextExpenseDescription.setOnFocusChangeListener(editTextFocusChangeListener);

        // Each of the three subscriptions observes with the view lifecycle owner, so they are
        // registered again whenever the view is recreated.
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeSpinnerAccount(mViewModel.getAccounts());
        subscribeCategoryString(mViewModel.getCategoryString());
    }

    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> huodongs) {
        // Each emission rebuilds the id and subject lists in the view model before the adapter is
        // made, so spinner positions line up with getHuodongIds in onItemSelected.
        huodongs.observe(getViewLifecycleOwner(), huodongList -> {
            if (huodongList != null) {
                mViewModel.setHuodongIdSubjects(huodongList);

                List<String> huodongSubjects = mViewModel.getHuodongSubjects();

                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.spinner_item_text, huodongSubjects);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerExpenseHuodongSubject.setAdapter(arrayAdapter);

                int index = mViewModel.getHuodongIndex();
                // The selection comes from the view model's index for the current huodong. Setting
                // it causes a selection callback, which writes that id back into the edit expense.
                mBinding.spinnerExpenseHuodongSubject.setSelection(index);
            }
        });
    }

    private void subscribeSpinnerAccount(LiveData<List<AccountEntity>> accounts) {
        // Same flow as the huodong spinner: the view model builds parallel id and name lists
        // first, and the spinner then shows the names and selects the current account.
        accounts.observe(getViewLifecycleOwner(), accountList -> {
            if (accountList != null) {
                mViewModel.setAccountIdNames(accountList);

                List<String> accountNames = mViewModel.getAccountNames();

                ArrayAdapter arrayAdapter = new ArrayAdapter(getContext(), R.layout.spinner_item_text, accountNames);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerExpenseAccountName.setAdapter(arrayAdapter);

                int index = mViewModel.getAccountIndex();
                mBinding.spinnerExpenseAccountName.setSelection(index);
            }
        });
    }

    private void subscribeCategoryString(LiveData<String> categoryString) {
        // Fires on each new category text, including the one produced after a category result in
        // onActivityResult.
        categoryString.observe(getViewLifecycleOwner(), value -> {
            mBinding.textviewExpenseCategory.setText(value);
        });
    }

    /**
     * Undo and redo are enabled only while the money or description field has focus, matching the
     * check in onPrepareOptionsMenu.
     */
    View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            // 菜单尚未创建时不做处理
            if (mOptionsMenu == null) return;

            if (hasFocus) {
                mOptionsMenu.findItem(R.id.expense_toolbar_undo).setEnabled(true);
                mOptionsMenu.findItem(R.id.expense_toolbar_redo).setEnabled(true);
            } else {
                mOptionsMenu.findItem(R.id.expense_toolbar_undo).setEnabled(false);
                mOptionsMenu.findItem(R.id.expense_toolbar_redo).setEnabled(false);
            }
        }
    };

    /**
     * 活动或账户下拉框选择变化时更新编辑中的花费
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the view model's id list built in the matching subscribe method.
        // For example, picking the third subject stores getHuodongIds().get(2) as the huodong id.
        switch (parent.getId()) {
            case R.id.spinner_expense_huodong_subject:
                mViewModel.getEditExpense().setHuodongId(mViewModel.getHuodongIds().get(position));
                break;
            case R.id.spinner_expense_account_name:
                mViewModel.getEditExpense().setAccountId(mViewModel.getAccountIds().get(position));
                break;
        }
    }

    /**
     * Left empty, so the edit expense keeps its last chosen huodong and account when a spinner
     * reports no selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * 返回时若数据有变化则询问是否保存
     * @return 当数据发生变化时返回true
     */
    public boolean onBackPressed() {
        // When nothing changed this returns false and shows no dialog. When something changed it
        // returns true, and the activity is finished only by one of the dialog buttons.
        if (isDataChanged()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("晨星助理提示");
            builder.setMessage("是否保存更改？");
            // A non-cancelable dialog forces a choice between save and discard; tapping outside it
            // cannot leave the form half-closed.
            builder.setCancelable(false);

            builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // If validation in saveExpense fails, its own dialog is shown and the activity
                    // stays open so the money can be corrected.
                    if (saveExpense()) {
                        ((ExpenseActivity)getActivity()).returnCreatedId(mViewModel.getExpenseIdNew());
                        getActivity().finish();
                    }
                }
            });

            builder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // Finishing without saving drops all edits in the view model along with the
                    // activity.
                    getActivity().finish();
                }
            });

            builder.show();
            return true;
        }

        return false;
    }

    /**
     * 判断数据库中原始数据与选项是否发生变化。
     * @return 发生变化时返回true
     */
    private boolean isDataChanged() {
        // The money text is trimmed so a field of only spaces counts as empty in both branches.
        String moneyStr = mBinding.edittextExpenseMoney.getText().toString().trim();

        // A null stored expense means a new expense. In that case only the two text fields decide,
        // so a changed date, category, huodong or account alone does not count as a change.
        boolean b;

        // 如果原始花费不存在，则与空内容进行比较
        if (mViewModel.getExpense() == null) {
            // 如果金额、或者描述有内容，则判定为有变化
            b = moneyStr.length() > 0 || mBinding.edittextExpenseDescription.getText().toString().trim().length() > 0;
        } else {
            // 金额被清空也视为有变化
            b = moneyStr.length() == 0
                    || Double.parseDouble(moneyStr) != mViewModel.getExpense().getMoney()
                    || mViewModel.getEditExpense().getCategoryId() != mViewModel.getExpense().getCategoryId()
                    || mViewModel.getEditExpense().getChildCategoryId() != mViewModel.getExpense().getChildCategoryId()
                    || mViewModel.getEditExpense().getHuodongId() != mViewModel.getExpense().getHuodongId()
                    || mViewModel.getEditExpense().getAccountId() != mViewModel.getExpense().getAccountId()
                    || mViewModel.getEditExpense().getDateExpense() != mViewModel.getExpense().getDateExpense()
                    || !TextUtils.equals(mBinding.edittextExpenseDescription.getText().toString(),
                    mViewModel.getExpense().getDescription());
        }

        return b;
    }

    @Override
    public void onDestroyView() {
        // Drops the binding so the fragment no longer holds the destroyed view; code that runs
        // after this point must not touch mBinding.
        mBinding = null;
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Holding this menu lets the focus listener change item state directly, without waiting
        // for the next prepare pass.
        inflater.inflate(R.menu.expense_toolbar_menu, menu);

        // 保存菜单引用，供输入框焦点变化时启用或禁用撤销、重做
        mOptionsMenu = menu;
    }

    /**
     * 准备菜单显示，就需要此方法
     *
     * @param menu 菜单
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // The initial undo and redo state follows whichever view has focus when the menu is
        // prepared, since the focus listener only reacts to later changes.
        View currentFocus = getActivity().getCurrentFocus();
        if (currentFocus instanceof EditText) {
            menu.findItem(R.id.expense_toolbar_undo).setEnabled(true);
            menu.findItem(R.id.expense_toolbar_redo).setEnabled(true);
        } else {
            menu.findItem(R.id.expense_toolbar_undo).setEnabled(false);
            menu.findItem(R.id.expense_toolbar_redo).setEnabled(false);
        }

        // A huodong id of 0 means the expense has no huodong, so all four huodong shortcuts are
        // hidden; otherwise they all show.
        if (mViewModel.getEditExpense().getHuodongId() == 0) {
            menu.findItem(R.id.expense_toolbar_goto_huodong).setVisible(false);
            menu.findItem(R.id.expense_toolbar_goto_huodong_todolist).setVisible(false);
            menu.findItem(R.id.expense_toolbar_goto_huodong_notelist).setVisible(false);
            menu.findItem(R.id.expense_toolbar_goto_huodong_expenselist).setVisible(false);
        } else {
            menu.findItem(R.id.expense_toolbar_goto_huodong).setVisible(true);
            menu.findItem(R.id.expense_toolbar_goto_huodong_todolist).setVisible(true);
            menu.findItem(R.id.expense_toolbar_goto_huodong_notelist).setVisible(true);
            menu.findItem(R.id.expense_toolbar_goto_huodong_expenselist).setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // 一秒内的重复点击不做处理
        long dateCurrent = System.currentTimeMillis();
        // Example: with a click accepted at 5000 ms, a click at 5600 ms is ignored and returns
        // false, while one at 6100 ms is handled and becomes the new reference.
        if (dateCurrent - mDateClickListItem < 1000) {
            return false;
        }
        mDateClickListItem = dateCurrent;

        switch (item.getItemId()) {
            case R.id.expense_toolbar_save:
                // The activity finishes only after a save that passed validation, and it returns
                // the new id first.
                if (saveExpense()) {
                    ((ExpenseActivity)getActivity()).returnCreatedId(mViewModel.getExpenseIdNew());
                    getActivity().finish();
                }
                break;
            case R.id.expense_toolbar_undo:
                // Undo goes to whichever of the two text fields has focus, using the EditText's
                // own text undo; any other focused view is ignored.
                View viewUndo = getActivity().getCurrentFocus();
                if (viewUndo != null) {
                    switch (viewUndo.getId()) {
                        case R.id.edittext_expense_money:
                            mBinding.edittextExpenseMoney.onTextContextMenuItem(android.R.id.undo);
                            break;
                        case R.id.edittext_expense_description:
                            mBinding.edittextExpenseDescription.onTextContextMenuItem(android.R.id.undo);
                            break;
                    }
                }

                break;
            case R.id.expense_toolbar_redo:
                // Mirrors undo, sending the platform redo action to the focused text field.
                View viewRedo = getActivity().getCurrentFocus();
                if (viewRedo != null) {
                    switch (viewRedo.getId()) {
                        case R.id.edittext_expense_money:
                            mBinding.edittextExpenseMoney.onTextContextMenuItem(android.R.id.redo);
                            break;
                        case R.id.edittext_expense_description:
                            mBinding.edittextExpenseDescription.onTextContextMenuItem(android.R.id.redo);
                            break;
                    }
                }
                break;
            case R.id.expense_toolbar_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                // The message depends on the case: id 0 is a new, unsaved expense; an expense
                // already flagged deleted gets the permanent wording; any other expense gets the
                // normal delete wording.
                if (mViewModel.getExpenseId() == 0) {
                    builder.setMessage(R.string.expense_query_delete_new);
                } else if (mViewModel.isDeleted()) {
                    builder.setMessage(R.string.expense_query_delete_edit_permanently);
                } else {
                    builder.setMessage(R.string.expense_query_delete_edit);
                }

                builder.setCancelable(false);

                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The delete is requested before the keyboard closes and the activity
                        // finishes; closeKeyboard runs first because it still needs the money
                        // field's window token.
                        mViewModel.deleteExpense();

                        // 关闭键盘
                        closeKeyboard();

                        getActivity().finish();
                    }
                });

                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                builder.show();
                break;
            case R.id.expense_toolbar_goto_huodong_todolist:
                Intent intentGotoHuodongTodolist =
                        new Intent(getContext(), HuodongTodoListActivity.class);
                // Each huodong shortcut sends the edit expense's current huodong id, which may
                // differ from the stored one if the spinner changed it. These items are only
                // visible when that id is nonzero.
                intentGotoHuodongTodolist.putExtra("huodong_id", mViewModel.getEditExpense().getHuodongId());
                startActivity(intentGotoHuodongTodolist);
                break;
            case R.id.expense_toolbar_goto_huodong_expenselist:
                Intent intentGotoHuodongExpenselist =
                        new Intent(getContext(), HuodongExpenseListActivity.class);
                intentGotoHuodongExpenselist.putExtra("huodong_id", mViewModel.getEditExpense().getHuodongId());
                startActivity(intentGotoHuodongExpenselist);
                break;
            case R.id.expense_toolbar_goto_huodong_notelist:
                Intent intentGotoHuodongNotelist =
                        new Intent(getContext(), HuodongNoteListActivity.class);
                intentGotoHuodongNotelist.putExtra("huodong_id", mViewModel.getEditExpense().getHuodongId());
                startActivity(intentGotoHuodongNotelist);
                break;
            case R.id.expense_toolbar_goto_huodong:
                Intent intentGotoHuodong =
                        new Intent(getContext(), HuodongActivity.class);
                intentGotoHuodong.putExtra("huodong_id", mViewModel.getEditExpense().getHuodongId());
                startActivity(intentGotoHuodong);
                break;
        }

        // Every path, handled or not, returns the superclass result and not true.
        return super.onOptionsItemSelected(item);
    }

    private void closeKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The money field's window token identifies this window, so the keyboard is hidden
        // whichever field had focus.
        imm.hideSoftInputFromWindow(mBinding.edittextExpenseMoney.getWindowToken(), 0);
    }

    /**
     * 保存花费
     * @return 保存成功时返回true
     */
    private boolean saveExpense() {
        // Both inputs are read before the keyboard is closed; the description is passed on as
        // typed, without trimming.
        String inputMoney = mBinding.edittextExpenseMoney.getText().toString();
        String inputDescription = mBinding.edittextExpenseDescription.getText().toString();

        // 关闭键盘
        closeKeyboard();

        // 空的处理
        if (inputMoney.trim().length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("晨星助理提示");
            builder.setMessage(R.string.expense_money_cannot_empty);
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // 把焦点设置到错误的edittextview上
                    mBinding.edittextExpenseMoney.requestFocus();

                    // 弹出软键盘
                    InputMethodManager imm = (InputMethodManager) getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    imm.showSoftInput(mBinding.edittextExpenseMoney, 0);
                }
            });
            builder.show();
            return false;
        }

        // 花费必须大于0
        double money = Double.parseDouble(inputMoney);
        if (money <= 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("晨星助理提示");
            builder.setMessage(R.string.expense_money_should_greaterthan_0);
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // 把焦点设置到错误的edittextview上
                    mBinding.edittextExpenseMoney.requestFocus();

                    // 弹出软键盘
                    InputMethodManager imm = (InputMethodManager) getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    imm.showSoftInput(mBinding.edittextExpenseMoney, 0);
                }
            });
            builder.show();
            return false;
        }

        // Money comes from the parsed field and the description from the text box, while the date,
        // category ids, huodong and account come from the edit expense that the pickers and
        // spinners updated.
        mViewModel.saveExpense(
                money,
                mViewModel.getEditExpense().getDateExpense(),
                mViewModel.getEditExpense().getCategoryId(),
                mViewModel.getEditExpense().getChildCategoryId(),
                mViewModel.getEditExpense().getHuodongId(),
                mViewModel.getEditExpense().getAccountId(),
                inputDescription);

        // True only means the view model was asked to save; the callers then return the new id and
        // finish the activity.
        return true;
    }
}
