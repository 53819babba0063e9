/*
 * Edits a single income child category. The fragment reads the parent and child ids from its
 * arguments and hands them to IncomeChildCategoryViewModel. It binds the name field to the entity
 * the view model holds, and handles save, delete, undo/redo and back presses from the toolbar.
 * Every path that leaves the screen goes through saveCategory or deleteCategory on the view model
 * and then finishes the host activity. That activity is cast to IncomeChildCategoryActivity in
 * several places. The typed name stays in the EditText until isDataChanged or saveCategory copies
 * it into the view model's edit entity, so that copy must happen before any comparison or write.
 */
package com.garvilia.personalassistant.ui.incomechildcategory;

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
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentIncomechildcategoryBinding;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeIncomeCategoryActivity;
import com.garvilia.personalassistant.ui.IncomeChildCategoryActivity;

public class IncomeChildCategoryFragment extends Fragment {
	
	private IncomeChildCategoryViewModel mViewModel;
	private FragmentIncomechildcategoryBinding mBinding;
	private final String TAG = "demoapp_log";
	private boolean mSearchResult = false;

	/**
	 * Kept from onCreateOptionsMenu so the focus listener can toggle undo and redo later; it is
	 * null until the menu has been created.
	 */
	private Menu mOptionsMenu;
	/**
	 * Time in milliseconds of the last accepted toolbar click, used to drop repeats that come
	 * within one second.
	 */
	private long mDateClickListItem = 0;
	
	/**
	 * Packs both ids into the fragment arguments; a child id of zero means a new category is being
	 * created, which both onActivityCreated and the view model test for.
	 */
	public static IncomeChildCategoryFragment newInstance(int categoryId, int childcategoryId) {
		Bundle bundle = new Bundle();
		bundle.putInt("category_id", categoryId);
		bundle.putInt("childcategory_id", childcategoryId);
		IncomeChildCategoryFragment incomechildcategoryFragment = new IncomeChildCategoryFragment();
		incomechildcategoryFragment.setArguments(bundle);
		return incomechildcategoryFragment;
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// getArguments is used without a null check, so the fragment must be created through
		// newInstance.
		int iCategoryId = getArguments().getInt("category_id");
		int iChildCategoryId = getArguments().getInt("childcategory_id");
		mViewModel = new ViewModelProvider(this).get(IncomeChildCategoryViewModel.class);
		// Starts the load on the disk thread and returns at once; the edit entity is filled in
		// asynchronously.
		mViewModel.initIncomeChildCategory(iCategoryId, iChildCategoryId);
		setHasOptionsMenu(true);
		((IncomeChildCategoryActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    
    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_incomechildcategory, container, false);

		return mBinding.getRoot();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A ViewModelProvider scoped to this fragment returns the same instance created in
		// onCreate, so the ids set there are still present.
		mViewModel = new ViewModelProvider(this).get(IncomeChildCategoryViewModel.class);
		if(mViewModel.getIncomeChildCategoryId()==0) {
			((IncomeChildCategoryActivity)getActivity()).getSupportActionBar().setTitle(R.string.income_child_category_new);
		} else {
			((IncomeChildCategoryActivity)getActivity()).getSupportActionBar().setTitle(R.string.income_child_category_edit);
		}
	}

	@Override
	public void onCreateOptionsMenu(@NonNull Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		inflater.inflate(R.menu.general_toolbar_menu, menu);
		mOptionsMenu = menu;

	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Binds whichever entity the view model holds at this moment; the layout reads the name
		// from it.
		mBinding.setIncomechildcategory(mViewModel.getEditIncomeChildCategory());
		mBinding.edittextIncomechildcategoryName.setOnFocusChangeListener(editTextFocusChangeListener);
	}
    
    @Override
	public void onPrepareOptionsMenu(@NonNull Menu menu) {
		super.onPrepareOptionsMenu(menu);
		// Undo and redo are enabled only while a text field has focus, matching what the focus
		// listener does afterwards.
		View v = getActivity().getCurrentFocus();
		if(v instanceof EditText) {
			menu.findItem(R.id.general_toolbar_undo).setEnabled(true);
			menu.findItem(R.id.general_toolbar_redo).setEnabled(true);
		} else {
			menu.findItem(R.id.general_toolbar_undo).setEnabled(false);
			menu.findItem(R.id.general_toolbar_redo).setEnabled(false);
		}
	}
	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		// Debounce example: with the last accepted click at 5000 ms, a click at 5600 gives 600 <
		// 1000 and is dropped without moving the timestamp, while a click at 6100 is accepted.
		long clickTime = System.currentTimeMillis();
		if(clickTime - mDateClickListItem < 1000) {
			return false;
		}
		mDateClickListItem = clickTime;
		switch(item.getItemId()){
			case R.id.general_toolbar_delete:
				AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
				int iChildCategoryId = mViewModel.getEditIncomeChildCategory().getId();
				// Id zero means the category was never saved, so confirming only discards the
				// draft; deleteCategory skips ids that are not positive.
				if(iChildCategoryId==0) {
					dialogBuilder.setMessage(R.string.child_category_query_delete_new);
					dialogBuilder.setCancelable(false);
					dialogBuilder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {
							mViewModel.deleteCategory();
							closeKeyboard();
							getActivity().finish();
						}
					});
					dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogInterface, int i) {

						}
					});
					dialogBuilder.show();
				} else {
					final IncomeChildCategoryEntity childCategory = mViewModel.getEditIncomeChildCategory();
					long lChildCategoryCount = childCategory.getRecordCount();
					// A category still used by income records cannot be deleted; this dialog only
					// offers to open ChangeIncomeCategoryActivity with the parent and child ids so
					// those records can be moved first.
					if(lChildCategoryCount>0) {
						dialogBuilder.setMessage("二级分类正在使用中，" + lChildCategoryCount + "条收入记录使用了此分类。\n请先将这些收入记录的分类修改为其它分类，然后再删除此分类。");
						dialogBuilder.setCancelable(false);
						dialogBuilder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {

							}
						});
						dialogBuilder.setNeutralButton(R.string.change_income_category, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								Intent intent = new Intent(getActivity(), ChangeIncomeCategoryActivity.class);
								intent.putExtra("category_id", childCategory.getCategoryId());
								intent.putExtra("childcategory_id", childCategory.getId());
								startActivity(intent);
							}
						});
						dialogBuilder.show();
					} else {
						dialogBuilder.setMessage(R.string.child_category_query_delete_edit);
						dialogBuilder.setCancelable(false);
						dialogBuilder.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {
								mViewModel.deleteCategory();
								closeKeyboard();
								getActivity().finish();
							}
						});
						dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialogInterface, int i) {

							}
						});
						dialogBuilder.show();
					}
				}
				break;
			case R.id.general_toolbar_undo:
				View undoView = getActivity().getCurrentFocus();
				// Forwards to the EditText's own undo, and only for the name field; with focus
				// elsewhere the item does nothing.
				if(undoView!=null && undoView.getId()==R.id.edittext_incomechildcategory_name) {
					mBinding.edittextIncomechildcategoryName.onTextContextMenuItem(android.R.id.undo);
				} 
				break;
			case R.id.general_toolbar_redo:
				View redoView = getActivity().getCurrentFocus();
				if(redoView!=null && redoView.getId()==R.id.edittext_incomechildcategory_name) {
					mBinding.edittextIncomechildcategoryName.onTextContextMenuItem(android.R.id.redo);
				} 
				break;
			case R.id.general_toolbar_save:
				// Passes back the id the view model precomputed as max id plus one during init;
				// saveChildCategory computes its own id separately on the disk thread.
				if(saveCategory()) {
					((IncomeChildCategoryActivity)getActivity()).returnCreatedId(mViewModel.getIncomeChildCategoryIdNew());
					getActivity().finish();
				}
		}
		return super.onOptionsItemSelected(item);
	}
    
    @Override
    public void onDestroyView() {
		// The binding points at the destroyed view hierarchy, so it is dropped here; any later use
		// of mBinding would see null.
		mBinding = null;
		super.onDestroyView();
	}
    
    /**
     * Returns true when a save prompt is shown, meaning the back press is consumed; returns false
     * when nothing changed, leaving the caller to handle back normally.
     */
    public boolean onBackPressed() {
		closeKeyboard();
		if(isDataChanged()) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
			dialogBuilder.setTitle("星辰助理提示");
			dialogBuilder.setMessage("是否保存更改？");
			dialogBuilder.setCancelable(false);
			dialogBuilder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					// Finishes only when saveCategory succeeds; an empty name keeps the user on
					// the screen behind its own dialog.
					if(saveCategory()) {
						((IncomeChildCategoryActivity)getActivity()).returnCreatedId(mViewModel.getIncomeChildCategoryIdNew());
						getActivity().finish();
					}
				}
			});
			dialogBuilder.setNegativeButton("不保存", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialogInterface, int i) {
					getActivity().finish();
				}
			});
			dialogBuilder.show();
			return true;
		} else {
			return false;
		}
	}

	private boolean isDataChanged() {
    	// Copies the untrimmed text into the edit entity first, because the view model compares
    	// the entity rather than the field.
    	String sChildCategoryName = mBinding.edittextIncomechildcategoryName.getText().toString();
    	mViewModel.getEditIncomeChildCategory().setName(sChildCategoryName);
		return mViewModel.isDataChanged();
	}
	
	private boolean saveCategory() {
		String sChildCategoryName = mBinding.edittextIncomechildcategoryName.getText().toString().trim();
		closeKeyboard();
		// The emptiness check uses the trimmed name, so a name made only of spaces is rejected.
		if(sChildCategoryName.length()==0) {
			AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
			dialogBuilder.setTitle("星辰助理提示");
			dialogBuilder.setMessage("分类名称不能为空。");
			dialogBuilder.setCancelable(false);
			dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            	public void onClick(DialogInterface dialogInterface, int i) {
					// Returns focus to the name field and forces the soft keyboard up so a name
					// can be typed at once.
					mBinding.edittextIncomechildcategoryName.requestFocus();
					InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            		inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            		inputManager.showSoftInput(mBinding.edittextIncomechildcategoryName, 0);
				}
			});
			dialogBuilder.show();
			return false;
		} else {
			// The stored name is untrimmed: for input "  Salary " the check passes on "Salary",
			// but the spaces are saved.
			saveDataToEditCategory();

			// Queues the write and returns true before it finishes.
			mViewModel.saveChildCategory();
			return  true;
		}
	}
	
	private void saveDataToEditCategory() {
		mViewModel.getEditIncomeChildCategory().setName(mBinding.edittextIncomechildcategoryName.getText().toString());
	}
	
	View.OnFocusChangeListener editTextFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Focus can change before onCreateOptionsMenu runs, when there is no menu to update
            // yet.
            if(mOptionsMenu == null) {
                return;
            }
            if(hasFocus) {
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(true);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(true);
            } else {
                mOptionsMenu.findItem(R.id.general_toolbar_undo).setEnabled(false);
                mOptionsMenu.findItem(R.id.general_toolbar_redo).setEnabled(false);
            }
        }
    };
	
	private void closeKeyboard() {
		// Hides the keyboard using the name field's window token, so mBinding must still be
		// non-null when this runs.
		InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(mBinding.edittextIncomechildcategoryName.getWindowToken(), 0);
	}
}
