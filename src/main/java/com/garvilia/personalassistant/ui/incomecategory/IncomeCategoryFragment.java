/*
 * Shows a screen for creating or editing the name of one income category, hosted by
 * IncomeCategoryActivity. The "category_id" argument goes to IncomeCategoryViewModel, with 0
 * meaning a new category, and the view model's edit entity is bound to the layout. Toolbar items
 * undo or redo text in the name field, save after checking that the trimmed name is not empty, or
 * delete after a dialog whose wording depends on whether the category is new or still used by
 * income records. Before a change check or a save, the field's text is copied into the edit entity
 * so the view model works on the current name.
 */
package com.garvilia.personalassistant.ui.incomecategory;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentIncomecategoryBinding;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeIncomeCategoryActivity;
import com.garvilia.personalassistant.ui.IncomeCategoryActivity;

public class IncomeCategoryFragment extends Fragment {

    private final String TAG = "app_log";

    /**
     * Scoped to this fragment by ViewModelProvider(this), so the lookups in onCreate and
     * onActivityCreated return the same instance.
     */
    private IncomeCategoryViewModel mViewModel;
    private FragmentIncomecategoryBinding mBinding;
    /**
     * Kept so the focus listener can enable or disable undo and redo; it stays null until
     * onCreateOptionsMenu runs.
     */
    private Menu mOptionsMenu;
    /**
     * Time in milliseconds of the last accepted toolbar click; starting at 0 lets the first click
     * through, because the current time is far more than 1000 past it.
     */
    private long mDateClickListItem = 0;

    public IncomeCategoryFragment() {}

    /**
     * Use this factory so that onCreate finds the id under the "category_id" key.
     */
    public static IncomeCategoryFragment newInstance(int incomeCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("category_id", incomeCategoryId);

        IncomeCategoryFragment fragment = new IncomeCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 for a missing key, which selects the new-category mode.
        int incomeCategoryId =  bundle.getInt("category_id");

        mViewModel = new ViewModelProvider(this).get(IncomeCategoryViewModel.class);
        // The view model assigns its edit entity inside a disk I/O task, not before this call
        // returns.
        mViewModel.initIncomeCategory(incomeCategoryId);

        // The cast on the next line requires the host activity to be an IncomeCategoryActivity.
        setHasOptionsMenu(true);
        ((IncomeCategoryActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_incomecategory, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewModel = new ViewModelProvider(this).get(IncomeCategoryViewModel.class);
        // Id 0 gives the "new" title and any other id gives the "edit" title.
        if (mViewModel.getIncomeCategoryId() == 0) {
            ((IncomeCategoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.income_category_new);
        } else {
            ((IncomeCategoryActivity) getActivity()).getSupportActionBar().setTitle(R.string.income_category_edit);
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.general_toolbar_menu, menu);
        mOptionsMenu = menu;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds whatever entity object the view model holds at this moment.
        mBinding.setIncomecategory(mViewModel.getEditIncomeCategory());

        // 编辑框聚焦状态变化的监听
        mBinding.edittextIncomecategoryName.setOnFocusChangeListener(editTextFocusChangeListener);
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // 根据选项菜单被点击时是处于编辑框中，还是处于其它地方，来设置相应的菜单状态

        View currentItem = getActivity().getCurrentFocus();
        // getCurrentFocus may return null; instanceof is false for null, so undo and redo stay
        // disabled when nothing has focus.
        final boolean IS_EDIT_TEXT = currentItem instanceof EditText;
        if (IS_EDIT_TEXT) {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(true);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(true);
        } else {
            menu.findItem(R.id.general_toolbar_undo).setEnabled(false);
            menu.findItem(R.id.general_toolbar_redo).setEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //通过判断与上次所选的时间差是否至少大于 1000 毫秒来防止多次重复点击的响应
        long dateClickItem = System.currentTimeMillis();
        // Example: a click at 5000 ms after one accepted at 4400 ms gives 600 < 1000, so it is
        // ignored and the stored time stays 4400, and a click at 5500 ms then passes with 1100.
        if ((dateClickItem - mDateClickListItem) < 1000L) {
            return false;
        }
        // Updated only for accepted clicks, so ignored clicks do not extend the wait.
        mDateClickListItem = dateClickItem;

        switch (item.getItemId()) {
            case R.id.general_toolbar_undo:     // 撤销
                View currentViewUndo = getActivity().getCurrentFocus();
                if (currentViewUndo != null) {
                    // Undo acts only when the name field has focus; other focused views are
                    // ignored.
                    if (currentViewUndo.getId() == R.id.edittext_incomecategory_name) {
                        // Passing android.R.id.undo to onTextContextMenuItem runs the TextView's
                        // own undo; android.R.id.redo works the same way below.
                        mBinding.edittextIncomecategoryName.onTextContextMenuItem(android.R.id.undo);
                    }
                }
                break;

            case R.id.general_toolbar_redo:     // 重做
                View currentViewRedo = getActivity().getCurrentFocus();
                if (currentViewRedo != null) {
                    if (currentViewRedo.getId() == R.id.edittext_incomecategory_name) {
                        mBinding.edittextIncomecategoryName.onTextContextMenuItem(android.R.id.redo);
                    }
                }
                break;

            case R.id.general_toolbar_save:     // 保存
                // saveCategory returns false after showing the empty-name dialog, which leaves the
                // screen open; on success the write runs in the background while the activity
                // finishes.
                if (saveCategory()) {
                    // 成功保存，返回新建的 id，再关闭当前 incomeCategoryActivity
                    ((IncomeCategoryActivity) getActivity()).returnCreatedId(mViewModel.getIncomeCategoryIdNew());
                    getActivity().finish();
                }
                break;

            case R.id.general_toolbar_delete:   // 删除
                AlertDialog.Builder alertDeleteCategory = new AlertDialog.Builder(getContext());
                // Id 0 is an unsaved category; deleteCategory queues no work for it, so confirming
                // just closes the screen.
                if (mViewModel.getEditIncomeCategory().getId() == 0) {
                    alertDeleteCategory.setMessage(R.string.category_query_delete_new);
                    alertDeleteCategory.setCancelable(false);
                    alertDeleteCategory.setPositiveButton(R.string.delete, (dialog, which) -> {
                        mViewModel.deleteCategory();                // 删除分类
                        closeKeyboard();                     // 关闭键盘，表明当前为数据处理的结束阶段，用户进入非编辑状态
                        getActivity().finish();             // 关闭当前 Activity
                    });
                    alertDeleteCategory.setNegativeButton(R.string.cancel, (dialog, which) -> {
                        // 按下否定键，让对话框自动关闭，不作处理。
                        // do nothing
                    });
                    alertDeleteCategory.show();
                } else {
                    IncomeCategoryEntity incomeCategory = mViewModel.getEditIncomeCategory();
                    final long count = incomeCategory.getRecordCount();
                    // A category still used by records cannot be deleted here; the dialog only
                    // offers to dismiss or to reassign those records.
                    if (count > 0) {
                        alertDeleteCategory.setMessage("分类正在使用中，" + count + "条收入记录使用了此分类。\n请先将这些收入记录的分类修改为其它分类，然后再删除此分类。");
                        alertDeleteCategory.setCancelable(false);
                        alertDeleteCategory.setPositiveButton(R.string.cancel, (dialog, which) -> {
                            // do nothing
                        });
                        alertDeleteCategory.setNeutralButton(R.string.change_income_category, (dialog, which) -> {
                            // 转去收入类别更改界面
                            Intent intent = new Intent(getActivity(), ChangeIncomeCategoryActivity.class);
                            // Passes this category's id under the same "category_id" key.
                            intent.putExtra("category_id", incomeCategory.getId());
                            startActivity(intent);
                        });
                        alertDeleteCategory.show();
                    } else {
                        alertDeleteCategory.setMessage(R.string.category_query_delete_edit);
                        alertDeleteCategory.setCancelable(false);
                        alertDeleteCategory.setPositiveButton(R.string.delete, (dialog, which) -> {
                            mViewModel.deleteCategory();                // 删除分类
                            closeKeyboard();                     // 关闭键盘，表明当前为数据处理的结束阶段，用户进入非编辑状态
                            getActivity().finish();             // 关闭当前 Activity
                        });
                        alertDeleteCategory.setNegativeButton(R.string.cancel, (dialog, which) -> {
                            // 按下否定键，让对话框自动关闭，不作处理。
                            // do nothing
                        });
                        alertDeleteCategory.show();
                    }
                }
                break;
        }

        // The result comes from the superclass, not from whether one of the cases above matched.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // The binding holds views of the destroyed hierarchy, and the fragment object can outlive
        // its view, so the reference is dropped here.
        mBinding = null;
        super.onDestroyView();
    }

    // 处理页面返回事件的方法
    public boolean onBackPressed() {
        // 隐藏键盘
        closeKeyboard();

        // 判断是否有数据更改
        final boolean isDataChanged = isDataChanged();
        // Returns true when the save prompt is shown and false when nothing changed, so the caller
        // can go on with its own back handling.
        if (isDataChanged) {
            // 询问用户是否保存所改数据
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("应用提示");
            builder.setMessage("是否保存更改？");
            builder.setCancelable(false);

            // If the save fails, the empty-name dialog appears instead and the screen stays open.
            builder.setPositiveButton("保存", (dialog, which) -> {
                // 保存所改数据
                if (saveCategory()) {
                    // 返回新建的 id，再直接结束当前 incomeCategoryActivity
                    ((IncomeCategoryActivity) getActivity()).returnCreatedId(mViewModel.getIncomeCategoryIdNew());
                    getActivity().finish();
                }
            });
            builder.setNegativeButton("不保存", (dialog, which) -> {
                // 不保存所改数据，直接结束当前编辑界面。
                getActivity().finish();
            });
            builder.show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the untrimmed field text into the edit entity before asking the view model, so the
     * comparison sees what is on screen.
     */
    private boolean isDataChanged() {
        // 先从界面的编辑框中取得名称，再给 IncomeCategory 的 name 属性赋值
        mViewModel.getEditIncomeCategory().setName(mBinding.edittextIncomecategoryName.getText().toString());

        return mViewModel.isDataChanged();
    }

    private boolean saveCategory() {
        // Trimming is only for validation: "   " becomes "" and is rejected.
        final String INCOME_CATEGORY_NAME = mBinding.edittextIncomecategoryName.getText().toString().trim();

        // The keyboard is hidden before any dialog appears.
        closeKeyboard();

        // 数据合法性检查
        final boolean DATA_INVALID = INCOME_CATEGORY_NAME.length() == 0;
        if (DATA_INVALID) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("应用提示");
            builder.setMessage("分类名称不能为空。");
            builder.setCancelable(false);
            builder.setPositiveButton("确定", (dialog, which) -> {
                // 编辑框重新获得焦点
                mBinding.edittextIncomecategoryName.requestFocus();

                // 显示键盘
                InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                // The forced toggle together with showSoftInput on the field brings the keyboard
                // back so the user can fix the name.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                inputMethodManager.showSoftInput(mBinding.edittextIncomecategoryName, 0);
            });
            builder.show();
            return false;
        }

        // Stores the untrimmed text, so "  Salary " is saved with its spaces.
        saveDataToEditCategory();
        // Returns before the write finishes, because the view model queues it on the disk I/O
        // executor.
        mViewModel.saveCategory();
        return true;
    }

    private void saveDataToEditCategory() {
        mViewModel.getEditIncomeCategory().setName(mBinding.edittextIncomecategoryName.getText().toString());
    }

    private void closeKeyboard() {
        // 隐藏键盘，表明当前为数据处理的结束阶段，用户进入非编辑状态
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the name field's window token, so mBinding must still be set when this runs.
        inputMethodManager.hideSoftInputFromWindow(mBinding.edittextIncomecategoryName.getWindowToken(), 0);
    }

    /**
     * Keeps the undo and redo enabled state in step with focus on the name field, as
     * onPrepareOptionsMenu does when the menu is prepared.
     */
    View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // 选项菜单尚未创建时 mOptionsMenu 为 null，需要避免该情况下的引用
            if (mOptionsMenu == null)
                return;

            // Both items follow hasFocus together; no other focus state is handled.
            if (hasFocus) {
                // 获得焦点，激活撤销、重做菜单选项
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(true);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(true);
            } else {
                // 失去焦点，关闭撤销、重做菜单选项
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(false);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(false);
            }
        }
    };
}
