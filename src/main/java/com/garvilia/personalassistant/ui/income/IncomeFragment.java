/*
 * Drives the screen for creating or editing one income record inside IncomeActivity. The arguments
 * from newInstance build an IncomeViewModel that holds the stored income (null for a new one) and
 * an edited income. The layout is bound to the edited income, and the spinners and picker results
 * write into it, while LiveData from the view model fills the huodong and account spinners and the
 * category label. Category and date come back from picker activities through onActivityResult. The
 * toolbar and the back-press prompt both go through saveIncome, which validates the money before
 * handing every field to the view model.
 */
package com.garvilia.personalassistant.ui.income;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.garvilia.personalassistant.databinding.FragmentIncomeBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.ui.DateTimePickerActivity;
import com.garvilia.personalassistant.ui.HuodongActivity;
import com.garvilia.personalassistant.ui.HuodongIncomeListActivity;
import com.garvilia.personalassistant.ui.HuodongNoteListActivity;
import com.garvilia.personalassistant.ui.HuodongTodoListActivity;
import com.garvilia.personalassistant.ui.IncomeActivity;
import com.garvilia.personalassistant.ui.SelectIncomeCategoryActivity;
import com.garvilia.personalassistant.util.MoneyValueFilter;

import java.util.List;
import java.util.Locale;

/**
 * Listens to both spinners itself; onItemSelected tells them apart by the spinner's view id.
 */
public class IncomeFragment extends Fragment implements AdapterView.OnItemSelectedListener {
    private IncomeViewModel mViewModel;
    /**
     * Passed to startActivityForResult so onActivityResult can tell the date picker's answer from
     * the category picker's; the two values must stay distinct.
     */
    private final int REQUEST_CODE_SET_INCOMEDATE = 1;
    private final int REQUEST_CODE_SET_CATEGORY = 2;
    private FragmentIncomeBinding mBinding;
    /**
     * Set in onCreateOptionsMenu so the focus listener can toggle undo and redo; it stays null
     * until the menu exists, which the listener checks before use.
     */
    private Menu mOptionsMenu;
    /**
     * Time in milliseconds of the last toolbar click that was acted on, used to drop repeat clicks
     * within one second; starting at 0 lets the first click through.
     */
    private long mDateClickListItem = 0;

    /**
     * Packs the arguments under the same keys onCreate reads back; kept in the fragment's
     * arguments, they are restored when the system recreates the fragment. An incomeId of 0 is
     * later treated as a new income.
     */
    public static IncomeFragment newInstance(int incomeId, int huodongId, String categoryString, boolean deleted) {
        Bundle bundle = new Bundle();
        bundle.putInt("income_id", incomeId);
        bundle.putInt("huodong_id", huodongId);
        bundle.putString("category_string", categoryString);
        bundle.putBoolean("deleted", deleted);
        IncomeFragment fragment = new IncomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int incomeId = getArguments().getInt("income_id");
        int huodongId = getArguments().getInt("huodong_id");
        String categoryString = getArguments().getString("category_string");
        boolean deleted = getArguments().getBoolean("deleted");

        // The factory hands all four arguments to the view model. Scoping the provider to this
        // fragment keeps one view model, and the edits it holds, across configuration changes; the
        // factory is used only when none exists yet.
        IncomeViewModel.Factory factory = new IncomeViewModel.Factory(requireActivity().getApplication(), incomeId, huodongId, categoryString, deleted);
        mViewModel = new ViewModelProvider(this, factory).get(IncomeViewModel.class);

        // Needed for the fragment's options-menu callbacks to be called at all. The cast below
        // assumes the host is IncomeActivity; any other host throws ClassCastException.
        setHasOptionsMenu(true);
        ((IncomeActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_income, container, false);
        //The MutableLiveData can be observed.
        mBinding.setLifecycleOwner(getViewLifecycleOwner());

        // Both spinners report to this fragment, so onItemSelected must branch on which spinner
        // fired.
        mBinding.spinnerIncomeHuodongSubject.setOnItemSelectedListener(this);
        mBinding.spinnerIncomeAccountName.setOnItemSelectedListener(this);

        // The money field gets a MoneyValueFilter either way; on Android O and later it is built
        // with Locale.CHINA, on older versions with the no-argument constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.edittextIncomeMoney.setFilters(new InputFilter[]{new MoneyValueFilter(Locale.CHINA)});
        } else {
            mBinding.edittextIncomeMoney.setFilters(new InputFilter[]{new MoneyValueFilter()});
        }

        mBinding.buttonIncomeCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker receives the edited income's current category pair; its answer comes
                // back in onActivityResult under REQUEST_CODE_SET_CATEGORY.
                Intent intent = new Intent(getContext(), SelectIncomeCategoryActivity.class);
                intent.putExtra("category_id", mViewModel.getEditIncome().getCategoryId());
                intent.putExtra("childcategory_id", mViewModel.getEditIncome().getChildCategoryId());
                startActivityForResult(intent, REQUEST_CODE_SET_CATEGORY);
            }
        });

        mBinding.buttonIncomeDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks for a date and time, with no clear button, starting from the edited
                // income's current timestamp.
                Intent intent = new Intent(getContext(), DateTimePickerActivity.class);
                intent.putExtra("mode", "date_time");
                intent.putExtra("show_clear", false);
                intent.putExtra("time", mViewModel.getEditIncome().getDateIncome());
                intent.putExtra("title", getString(R.string.set_income_date));
                startActivityForResult(intent, REQUEST_CODE_SET_INCOMEDATE);
            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled picker, leaves the edited income
        // unchanged. For the date, a missing extra falls back to the current time, and the label
        // is set directly here.
        switch (requestCode) {
            case REQUEST_CODE_SET_INCOMEDATE:
                if (resultCode == Activity.RESULT_OK) {
                    long time = data.getLongExtra("time", System.currentTimeMillis());
                    mViewModel.getEditIncome().setDateIncome(time);
                    mBinding.textviewIncomeDate.setText(mViewModel.getEditIncome().getDateIncomeString());
                }
                break;

            case REQUEST_CODE_SET_CATEGORY:
                if (resultCode == Activity.RESULT_OK) {
                    // Missing extras fall back to 0. Both ids are stored before
                    // parseCategoryString runs, so it works on the new pair.
                    int categoryId = data.getIntExtra("category_id", 0);
                    int childCategoryId = data.getIntExtra("childcategory_id", 0);
                    mViewModel.setCategoryId(categoryId);
                    mViewModel.setChildCategoryId(childCategoryId);

                    mViewModel.parseCategoryString();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An income id of 0 means nothing is stored yet, so the title reads as a new income; any
        // other id means an edit.
        if (mViewModel.getIncomeId() == 0) {
            ((IncomeActivity)getActivity()).getSupportActionBar().setTitle(R.string.income_new);
        } else {
            ((IncomeActivity)getActivity()).getSupportActionBar().setTitle(R.string.income_edit);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The view model outlives the view, so after the view is recreated the layout is bound
        // again to the same edited income.
        mBinding.setIncome(mViewModel.getEditIncome());
        mViewModel.getEditIncome();

        // Both text fields share one listener, which enables undo and redo while either has focus.
        mBinding.edittextIncomeMoney.setOnFocusChangeListener(editTextFocusChangeListener);
        mBinding.edittextIncomeDescription.setOnFocusChangeListener(editTextFocusChangeListener);

        // Observers are tied to the view lifecycle, so they stop when the view is destroyed and
        // are registered again when it is recreated.
        subscribeSpinnerHuodong(mViewModel.getHuodongs());
        subscribeSpinnerAccount(mViewModel.getAccounts());
        subscribeCategoryString(mViewModel.getCategoryString());
    }

    private void subscribeSpinnerHuodong(LiveData<List<HuodongListItem>> huodongsLiveData) {
        huodongsLiveData.observe(getViewLifecycleOwner(), list -> {
            // Each non-null list replaces the adapter: the view model first stores the list, then
            // supplies the subject strings to show and the position to preselect. onItemSelected
            // later uses a spinner position to index getHuodongIds, so that list has to line up
            // with these strings.
            if (list != null) {
                mViewModel.setHuodongIdSubjects(list);
                List<String> huodongSubjects = mViewModel.getHuodongSubjects();

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_text, huodongSubjects);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerIncomeHuodongSubject.setAdapter(adapter);

                int index = mViewModel.getHuodongIndex();
                mBinding.spinnerIncomeHuodongSubject.setSelection(index);
            }
        });
    }

    private void subscribeSpinnerAccount(LiveData<List<AccountEntity>> accountsLiveData) {
        accountsLiveData.observe(getViewLifecycleOwner(), list -> {
            // Same pattern as the huodong spinner: the adapter is rebuilt from the view model's
            // names and the preselected index is restored; positions must line up with
            // getAccountIds for onItemSelected.
            if (list != null) {
                mViewModel.setAccountIdNames(list);
                List<String> accountNames = mViewModel.getAccountNames();

                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item_text, accountNames);
                adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
                mBinding.spinnerIncomeAccountName.setAdapter(adapter);

                int index = mViewModel.getAccountIndex();
                mBinding.spinnerIncomeAccountName.setSelection(index);
            }
        });
    }

    private void subscribeCategoryString(LiveData<String> categoryStringLiveData) {
        // Each emitted category string replaces the category label text.
        categoryStringLiveData.observe(getViewLifecycleOwner(), str -> mBinding.textviewIncomeCategory.setText(str));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Turns the chosen position into an id through the view model's id list and writes it into
        // the edited income. Example: picking position 2 in the account spinner stores
        // getAccountIds().get(2) as the account id. Selections from any other view are ignored.
        switch (parent.getId()) {
            case R.id.spinner_income_huodong_subject:
                mViewModel.getEditIncome().setHuodongId(mViewModel.getHuodongIds().get(position));
                break;
            case R.id.spinner_income_account_name:
                mViewModel.getEditIncome().setAccountId(mViewModel.getAccountIds().get(position));
                break;
        }
    }

    /**
     * Left empty: losing a selection keeps whatever id the edited income already holds.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean isFocused) {
            // Focus can change before onCreateOptionsMenu has run; without this check findItem
            // would be called on null.
            if (mOptionsMenu == null) return;

            // Gaining focus enables undo and redo, losing it disables them; onPrepareOptionsMenu
            // applies the same rule when the menu is redrawn.
            if (isFocused) {
                mOptionsMenu.findItem(R.id.income_toolbar_undo).setEnabled(true);
                mOptionsMenu.findItem(R.id.income_toolbar_redo).setEnabled(true);
            } else {
                mOptionsMenu.findItem(R.id.income_toolbar_undo).setEnabled(false);
                mOptionsMenu.findItem(R.id.income_toolbar_redo).setEnabled(false);
            }
        }
    };

    /**
     * Returns true when it has taken over the back press by showing the save prompt, false when
     * nothing changed and normal back handling may go on. The prompt cannot be dismissed without a
     * choice. Saving finishes only if saveIncome passes validation; otherwise saveIncome's error
     * dialog shows and the screen stays open. Not saving finishes at once.
     */
    public boolean onBackPressed() {
        if (isDataChanged()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("世新助理提示");
            builder.setMessage("是否保存更改？");
            builder.setCancelable(false);
            builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (saveIncome()) {
                        ((IncomeActivity)getActivity()).returnCreatedId(mViewModel.getIncomeIdNew());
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
            return true;//the back press will be handled by Dialog button clicker.
        } else {
            return false;//don't need to handle the back press.
        }
    }

    /**
     * Compares the form with the stored income. For a new income (getIncome() is null), only typed
     * money or description count as a change, so picking only a category, account or huodong does
     * not trigger the save prompt. For an existing income, only money, category, child category,
     * huodong, account, date and description are compared.
     */
    private boolean isDataChanged() {
        // Example for an existing income with stored money 12.5: typed text "12.50" parses to 12.5
        // and counts as unchanged, while empty text counts as a change.
        String moneyStr = mBinding.edittextIncomeMoney.getText().toString().trim();
        if (mViewModel.getIncome() == null) { //new income
            if (moneyStr.length() > 0 || mBinding.edittextIncomeDescription.getText().toString().trim().length() > 0) {
                return true;                          //different
            } else {
                return false;                         //no change
            }
        } else {
            if (moneyStr.length() == 0) { //money was cleared
                return true;
            }
            double money = Double.parseDouble(moneyStr);

            // Money is compared by exact double equality. Ids and the date come from the edited
            // income, while the description is read straight from its text field; TextUtils.equals
            // also treats two nulls as equal.
            if (money != mViewModel.getIncome().getMoney() ||
                mViewModel.getEditIncome().getCategoryId() != mViewModel.getIncome().getCategoryId() ||
                mViewModel.getEditIncome().getChildCategoryId() != mViewModel.getIncome().getChildCategoryId() ||
                mViewModel.getEditIncome().getHuodongId() != mViewModel.getIncome().getHuodongId() ||
                mViewModel.getEditIncome().getAccountId() != mViewModel.getIncome().getAccountId() ||
                mViewModel.getEditIncome().getDateIncome() != mViewModel.getIncome().getDateIncome() ||
                !TextUtils.equals(mBinding.edittextIncomeDescription.getText().toString(), mViewModel.getIncome().getDescription())) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The binding holds the whole view tree; dropping it lets those views be collected while
        // the fragment itself may live on. Nothing may use mBinding after this until onCreateView
        // runs again.
        mBinding = null;//fixes memory leak
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.income_toolbar_menu, menu);
        mOptionsMenu = menu;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Redrawing the menu sets undo and redo again from the current focus, so their state is
        // right even when no focus change was reported.
        if (getActivity().getCurrentFocus() instanceof EditText) {
            menu.findItem(R.id.income_toolbar_undo).setEnabled(true);
            menu.findItem(R.id.income_toolbar_redo).setEnabled(true);
        } else {
            menu.findItem(R.id.income_toolbar_undo).setEnabled(false);
            menu.findItem(R.id.income_toolbar_redo).setEnabled(false);
        }

        // A huodong id of 0 is treated as no linked huodong, so all four shortcuts to huodong
        // screens are hidden; any other id shows all four.
        if (mViewModel.getEditIncome().getHuodongId() == 0) {
            menu.findItem(R.id.income_toolbar_goto_huodong).setVisible(false);
            menu.findItem(R.id.income_toolbar_goto_huodong_notelist).setVisible(false);
            menu.findItem(R.id.income_toolbar_goto_huodong_todolist).setVisible(false);
            menu.findItem(R.id.income_toolbar_goto_huodong_incomelist).setVisible(false);
        } else {
            menu.findItem(R.id.income_toolbar_goto_huodong).setVisible(true);
            menu.findItem(R.id.income_toolbar_goto_huodong_notelist).setVisible(true);
            menu.findItem(R.id.income_toolbar_goto_huodong_todolist).setVisible(true);
            menu.findItem(R.id.income_toolbar_goto_huodong_incomelist).setVisible(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Example: clicks at 5000 ms and 5600 ms; the second is 600 ms later, so it returns false
        // without updating the stored time. A click at 6200 ms is 1200 ms after the last accepted
        // one and is handled. This applies to every item, undo and redo included.
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - mDateClickListItem < 1000) {
            return false;
        } else {
            mDateClickListItem = curClickTime;
        }
        switch (item.getItemId()) {
            // The four shortcut items each open a huodong screen with the edited income's current
            // huodong id, which can differ from the stored one if the spinner was changed.
            case R.id.income_toolbar_goto_huodong: {
                Intent intent = new Intent(getContext(), HuodongActivity.class);
                intent.putExtra("huodong_id", mViewModel.getEditIncome().getHuodongId());
                startActivity(intent);
                break;
            }

            case R.id.income_toolbar_goto_huodong_notelist: {
                Intent intent = new Intent(getContext(), HuodongNoteListActivity.class);
                intent.putExtra("huodong_id", mViewModel.getEditIncome().getHuodongId());
                startActivity(intent);
                break;
            }

            case R.id.income_toolbar_goto_huodong_incomelist: {
                Intent intent = new Intent(getContext(), HuodongIncomeListActivity.class);
                intent.putExtra("huodong_id", mViewModel.getEditIncome().getHuodongId());
                startActivity(intent);
                break;
            }

            case R.id.income_toolbar_goto_huodong_todolist: {
                Intent intent = new Intent(getContext(), HuodongTodoListActivity.class);
                intent.putExtra("huodong_id", mViewModel.getEditIncome().getHuodongId());
                startActivity(intent);
                break;
            }

            // Same order as the save button in the back prompt: the created id is handed to the
            // activity only after saveIncome succeeds, then the activity finishes.
            case R.id.income_toolbar_save: {
                if (saveIncome()) {
                    ((IncomeActivity)getActivity()).returnCreatedId(mViewModel.getIncomeIdNew());
                    getActivity().finish();
                }
                break;
            }

            case R.id.income_toolbar_delete: {
                AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                // Message choice: id 0 means a new income, the deleted flag means removing an
                // already-deleted income for good, and anything else is an ordinary delete. For
                // all three, confirming runs deleteIncome, hides the keyboard and closes the
                // screen; cancel only dismisses the dialog.
                if (mViewModel.getIncomeId() == 0) {
                    alert.setMessage(R.string.income_query_delete_new);
                } else if (mViewModel.isDeleted()) {//permanently delete income
                    alert.setMessage(R.string.income_query_delete_edit_permanently);
                } else {
                    alert.setMessage(R.string.income_query_delete_edit);
                }
                alert.setCancelable(false);
                alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mViewModel.deleteIncome();
                        closeKeyboard();
                        getActivity().finish();
                    }
                });
                alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                alert.show();
                break;
            }

            case R.id.income_toolbar_undo: {
                // Undo and redo go to whichever of the two text fields has focus, using the same
                // action as the text context menu; with no focused view, or focus elsewhere,
                // nothing happens.
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    switch (view.getId()) {
                        case R.id.edittext_income_money: {
                            mBinding.edittextIncomeMoney.onTextContextMenuItem(android.R.id.undo);
                            break;
                        }

                        case R.id.edittext_income_description: {
                            mBinding.edittextIncomeDescription.onTextContextMenuItem(android.R.id.undo);
                            break;
                        }
                    }
                }
                break;
            }

            case R.id.income_toolbar_redo: {
                View view = getActivity().getCurrentFocus();
                if (view != null) {
                    switch (view.getId()) {
                        case R.id.edittext_income_money: {
                            mBinding.edittextIncomeMoney.onTextContextMenuItem(android.R.id.redo);
                            break;
                        }

                        case R.id.edittext_income_description: {
                            mBinding.edittextIncomeDescription.onTextContextMenuItem(android.R.id.redo);
                            break;
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // Every branch, handled ones included, returns the superclass result.
        return super.onOptionsItemSelected(item);
    }

    private void closeKeyboard() {
        // Any view in the window supplies the token needed to hide the keyboard; the money field
        // is used here.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBinding.edittextIncomeMoney.getWindowToken(), 0);
    }

    /**
     * Returns true only after the money passed validation and the view model was asked to save;
     * false means a dialog explaining the problem is showing. Both texts are read before the
     * keyboard is closed.
     */
    private boolean saveIncome() {
        String moneyStr = mBinding.edittextIncomeMoney.getText().toString();
        String description = mBinding.edittextIncomeDescription.getText().toString();

        closeKeyboard();

        // Blank or whitespace-only money is refused; on OK the money field takes focus again and
        // the keyboard is shown so the value can be corrected.
        if (moneyStr.trim().length() == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("世新助理提示");
            builder.setMessage(R.string.income_money_cannot_empty);
            builder.setCancelable(false);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mBinding.edittextIncomeMoney.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                    inputManager.showSoftInput(mBinding.edittextIncomeMoney, 0);
                }
            });
            builder.show();
            return false;
        } else {
            // Double.parseDouble ignores leading and trailing whitespace, so the untrimmed text
            // parses. Example: "0" gives 0 and is refused, while "0.01" goes on to be saved.
            double money = Double.parseDouble(moneyStr);
            if (money <= 0) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("世新助理提示");
                builder.setMessage(R.string.income_money_should_greaterthan_0);
                builder.setCancelable(false);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBinding.edittextIncomeMoney.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                        inputManager.showSoftInput(mBinding.edittextIncomeMoney, 0);
                    }
                });
                builder.show();
                return false;
            } else {
                // Money and description come from the text fields; date, categories, huodong and
                // account come from the edited income, where the pickers and spinners put them.
                mViewModel.saveIncome(money,
                        mViewModel.getEditIncome().getDateIncome(),
                        mViewModel.getEditIncome().getCategoryId(),
                        mViewModel.getEditIncome().getChildCategoryId(),
                        mViewModel.getEditIncome().getHuodongId(),
                        mViewModel.getEditIncome().getAccountId(),
                        description);
                return true;
            }
        }
    }
}
