/*
 * Edits one expense child category in a screen hosted by ExpenseChildCategoryActivity; a child id
 * of 0 in the arguments means a new category. newInstance packs both ids into the arguments, and
 * onCreate hands them to the view model, which loads or builds the entity that the data binding
 * then shows. The toolbar offers save and delete, plus undo and redo in the name field, which are
 * enabled only while an EditText has focus. A successful save, or a confirmed save from the back
 * prompt, passes the view model's next-id value to returnCreatedId and finishes the activity.
 */
package com.garvilia.personalassistant.ui.expensechildcategory;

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
import com.garvilia.personalassistant.databinding.FragmentExpensechildcategoryBinding;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeExpenseCategoryActivity;
import com.garvilia.personalassistant.ui.ExpenseChildCategoryActivity;

public class ExpenseChildCategoryFragment extends Fragment
{
   private final String TAG = "demo_log";

   private ExpenseChildCategoryViewModel mViewModel;
   private FragmentExpensechildcategoryBinding mBinding;
   /**
    * Kept from onCreateOptionsMenu so the focus listener can enable or disable undo and redo; it
    * stays null until the menu is created, which the listener checks.
    */
   private Menu mOptionsMenu;

   private int mExpenseChildCategoryIdNew = 0;

   private boolean mSearchResult = false;

   /**
    * Time in milliseconds of the last accepted toolbar click, used to drop repeated clicks.
    */
   private long mDateClickListItem = 0;

   /**
    * Both ids travel in the argument bundle under "category_id" and "childcategory_id"; passing 0
    * as the child id opens an empty category for creation.
    */
   public static ExpenseChildCategoryFragment newInstance(int expenseCategoryId, int expenseChildCategoryId)
   {
      Bundle bundle = new Bundle();
      bundle.putInt("category_id", expenseCategoryId);
      bundle.putInt("childcategory_id", expenseChildCategoryId);

      ExpenseChildCategoryFragment fragment = new ExpenseChildCategoryFragment();
      fragment.setArguments(bundle);
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      // getArguments is dereferenced directly, so the fragment must be created through
      // newInstance; getInt yields 0 for a missing key, which would mean a new category.
      int categoryId = getArguments().getInt("category_id");
      int childCategoryId = getArguments().getInt("childcategory_id");
      // initExpenseChildCategory blocks this thread until the disk executor has loaded or built
      // the entity, so the entity exists before onViewCreated binds it; it runs again on every
      // onCreate, which reloads the entity.
      mViewModel = new ViewModelProvider(this).get(ExpenseChildCategoryViewModel.class);
      mViewModel.initExpenseChildCategory(categoryId, childCategoryId);

      // The cast on the next line requires the host activity to be ExpenseChildCategoryActivity.
      setHasOptionsMenu(true);
      ((ExpenseChildCategoryActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      // Inflate the layout for this fragment
      mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_expensechildcategory, container, false);
      View rootView = mBinding.getRoot();
      return rootView;
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);
      // Same owner and class, so this returns the instance created in onCreate; for example
      // newInstance(3, 0) gives the "new" title and newInstance(3, 7) the "edit" title.
      mViewModel = new ViewModelProvider(this).get(ExpenseChildCategoryViewModel.class);
      if (mViewModel.getExpenseChildCategoryId() == 0)
      {
         ((ExpenseChildCategoryActivity)getActivity()).getSupportActionBar().setTitle(R.string.expense_child_category_new);
      }
      else
      {
         ((ExpenseChildCategoryActivity)getActivity()).getSupportActionBar().setTitle(R.string.expense_child_category_edit);
      }
   }

   @Override
   public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater)
   {
      super.onCreateOptionsMenu(menu, inflater);
      inflater.inflate(R.menu.general_toolbar_menu, menu);
      mOptionsMenu = menu;
   }

   @Override
   public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
   {
      super.onViewCreated(view, savedInstanceState);
      // Binds the view model's edit entity, so the layout shows its current name.
      mBinding.setExpensechildcategory(mViewModel.getEditExpenseChildCategory());
      mBinding.edittextExpensechildcategoryName.setOnFocusChangeListener(editTextFocusChangeListener);
   }

   @Override
   public void onPrepareOptionsMenu(@NonNull Menu menu)
   {
      super.onPrepareOptionsMenu(menu);
      // getCurrentFocus can be null, which fails the instanceof test and disables both items.
      if (getActivity().getCurrentFocus() instanceof EditText)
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
   public boolean onOptionsItemSelected(MenuItem item)
   {
      // Clicks less than 1000 ms after the last accepted one are ignored: a click at 5000 is
      // accepted, one at 5600 returns false, one at 6100 is accepted again.
      long timeNow = System.currentTimeMillis();
      if (timeNow - mDateClickListItem < 1000)
      {
         return false;
      }
      mDateClickListItem = timeNow;

      switch (item.getItemId())
      {
         case R.id.general_toolbar_save:
            // saveCategory returns false when the name is blank, leaving the screen open with an
            // error dialog; the id passed back is the max-plus-one value computed when the view
            // model loaded, also in edit mode.
            if (saveCategory() == true)
            {
               ((ExpenseChildCategoryActivity)getActivity()).returnCreatedId(mViewModel.getExpenseChildCategoryIdNew());
               getActivity().finish();
            }
            break;

         case R.id.general_toolbar_undo:
            View currentFocus1 = getActivity().getCurrentFocus();
            // Undo only acts when the name field holds focus, and uses the TextView's own edit
            // history through onTextContextMenuItem.
            if (currentFocus1 != null && currentFocus1.getId() == R.id.edittext_expensechildcategory_name)
               mBinding.edittextExpensechildcategoryName.onTextContextMenuItem(android.R.id.undo);
            break;

         case R.id.general_toolbar_redo:
            View currentFocus2 = getActivity().getCurrentFocus();
            if (currentFocus2 != null && currentFocus2.getId() == R.id.edittext_expensechildcategory_name)
               mBinding.edittextExpensechildcategoryName.onTextContextMenuItem(android.R.id.redo);
            break;

         case R.id.general_toolbar_delete:
            final AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            // Id 0 means the entity was never stored; deleteCategory skips ids that are not
            // positive, so confirming here only closes the screen.
            if (mViewModel.getEditExpenseChildCategory().getId() == 0)
            {
               builder.setMessage(R.string.child_category_query_delete_new);
               builder.setCancelable(false);
               builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener()
               {
                  @Override
                  public void onClick(DialogInterface dialog, int which)
                  {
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
               builder.show();
            }
            else
            {
               final ExpenseChildCategoryEntity childCategory = mViewModel.getEditExpenseChildCategory();
               long recordCount = childCategory.getRecordCount();
               // The record count comes from the entity as loaded; while any expense record uses
               // the category, deletion is refused and the neutral button opens
               // ChangeExpenseCategoryActivity with both ids so those records can be moved.
               if (recordCount > 0)
               {
                  builder.setMessage("二级分类正在使用中，" + recordCount + "条支出记录使用了此分类。\n请先将这些支出记录的分类修改为其它分类，然后再删除此分类。");
                  builder.setCancelable(false);
                  builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener()
                  {
                     @Override
                     public void onClick(DialogInterface dialog, int which)
                     {
                     }
                  });
                  builder.setNeutralButton(R.string.change_expense_category, new DialogInterface.OnClickListener()
                  {
                     @Override
                     public void onClick(DialogInterface dialog, int which)
                     {
                        Intent intent = new Intent(getActivity(), ChangeExpenseCategoryActivity.class);
                        intent.putExtra("category_id", childCategory.getCategoryId());
                        intent.putExtra("childcategory_id", childCategory.getId());
                        startActivity(intent);
                     }
                  });
                  builder.show();
               }
               else
               {
                  builder.setMessage(R.string.child_category_query_delete_edit);
                  builder.setCancelable(false);
                  builder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener()
                  {
                     @Override
                     public void onClick(DialogInterface dialog, int which)
                     {
                        mExpenseChildCategoryIdNew = 0;
                        // The delete is queued on the disk executor, and finish does not wait for
                        // it to complete.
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
                  builder.show();
               }
            }
            break;
      }
      // Reached for every item, handled or not, and returns whatever the superclass returns.
      return super.onOptionsItemSelected(item);
   }

   /**
    * Applies the same enable and disable rule as onPrepareOptionsMenu whenever the name field
    * gains or loses focus.
    */
   View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener()
   {
      public void onFocusChange(View view, boolean hasFocus)
      {
         if (mOptionsMenu == null)
         {
            return;
         }

         if (hasFocus == true)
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

   @Override
   public void onDestroyView()
   {
      // The binding is released with the view; closeKeyboard, isDataChanged and saveCategory all
      // read mBinding, so they must not run after this.
      mBinding = null;
      super.onDestroyView();
   }

   /**
    * Returns true when it has shown the save prompt, so the caller should not finish on its own,
    * and false when the name is unchanged; choosing not to save finishes without writing anything.
    */
   public boolean onBackPressed()
   {
      closeKeyboard();

      if (isDataChanged() == true)
      {
         AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
         builder.setTitle("示例助理提示");
         builder.setMessage("是否保存更改？");
         builder.setCancelable(false);
         builder.setPositiveButton("保存", new DialogInterface.OnClickListener()
         {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
               if (saveCategory() == true)
               {
                  ((ExpenseChildCategoryActivity)getActivity()).returnCreatedId(mViewModel.getExpenseChildCategoryIdNew());
                  getActivity().finish();
               }
            }
         });
         builder.setNegativeButton("不保存", new DialogInterface.OnClickListener()
         {
            @Override
            public void onClick(DialogInterface dialog, int which)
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

   // ------------------------------------------------------------
   // Following are private methods.
   // ------------------------------------------------------------

   private boolean isDataChanged()
   {
      // Copies the raw, untrimmed text into the edit entity before comparing, so the entity is
      // updated even if the user then chooses not to save.
      mViewModel.getEditExpenseChildCategory().setName(mBinding.edittextExpensechildcategoryName.getText().toString());
      return mViewModel.isDataChanged();
   }

   private boolean saveCategory()
   {
      // Trimming is used only for the emptiness check; saveDataToEditCategory stores the untrimmed
      // text, so "  Taxi " is saved with its spaces.
      String name = mBinding.edittextExpensechildcategoryName.getText().toString().trim();
      closeKeyboard();

      if (name.length() == 0)
      {
         AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
         builder.setTitle("示例助理提示");
         builder.setMessage("分类名称不能为空。");
         builder.setCancelable(false);
         builder.setPositiveButton("确定", new DialogInterface.OnClickListener()
         {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
               mBinding.edittextExpensechildcategoryName.requestFocus();
               InputMethodManager imm = (InputMethodManager)getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
               // After the error dialog closes, focus and the soft keyboard return to the name
               // field so the user can type at once.
               imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
               imm.showSoftInput(mBinding.edittextExpensechildcategoryName, 0);
            }
         });
         builder.show();
         return false;
      }

      saveDataToEditCategory();
      // saveChildCategory only queues the write, so true is returned before the row is stored.
      mViewModel.saveChildCategory();
      return true;
   }

   private void saveDataToEditCategory()
   {
      mViewModel.getEditExpenseChildCategory().setName(mBinding.edittextExpensechildcategoryName.getText().toString());
   }

   private void closeKeyboard()
   {
      // Hides the keyboard using the name field's window token, which needs the binding to still
      // exist.
      InputMethodManager imm = (InputMethodManager)getContext().getSystemService(getContext().INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(mBinding.edittextExpensechildcategoryName.getWindowToken(), 0);
   }
}
