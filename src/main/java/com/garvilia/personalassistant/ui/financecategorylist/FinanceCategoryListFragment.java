/*
 * Shows the finance categories of one type in a list. onCreate reads the "finance_type" argument,
 * builds FinanceCategoryListViewModel and sets the action bar. onCreateView creates the adapter,
 * and onViewCreated observes the view model's list, feeding each emission to the adapter.
 * mCategoryIdNew is filled from the add activity's result or from clone. The first emission that
 * contains that id scrolls the list to it, and every emission asks the view model to recompute the
 * next free id. The adapter calls delete, clone and showFinanceChildCategoryList from its row
 * actions.
 */
package com.garvilia.personalassistant.ui.financecategorylist;

import android.app.Activity;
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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FragmentFinancecategorylistBinding;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;
import com.garvilia.personalassistant.ui.ChangeFinanceCategoryActivity;
import com.garvilia.personalassistant.ui.FinanceCategoryActivity;
import com.garvilia.personalassistant.ui.FinanceCategoryListActivity;
import com.garvilia.personalassistant.ui.FinanceChildCategoryListActivity;

import java.util.List;

public class FinanceCategoryListFragment extends Fragment {
	private final String TAG = "garvilia_log"; 
	
	private FinanceCategoryListViewModel mViewModel;
	
	private Menu mOptionsMenu;
	
	private FinanceCategoryAdapter mFinanceCategoryAdapter;

	private final int REQUEST_CODE_ADD = 1;
	
	private final int REQUEST_CODE_SEARCH = 2;
	
	/**
	 * Forwards a row click to the host activity only while the fragment is at least STARTED, so
	 * clicks that arrive after it stops are ignored.
	 */
	private final FinanceCategoryClickCallback mCategoryClickCallback = financecategoryentity -> {
		if(getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)){
			((FinanceCategoryListActivity)requireActivity()).showCategory(financecategoryentity);
		}
	};
	
	private FragmentFinancecategorylistBinding mBinding;
	
	/**
	 * Id of a category just added or cloned. While it is above 0, the first list emission that
	 * holds that row scrolls to it and clears it. A delete also resets it to 0.
	 */
	private int mCategoryIdNew = 0;
	
	/**
	 * Time in milliseconds of the last accepted toolbar action; onOptionsItemSelected ignores
	 * selections that come less than 1000 ms after it.
	 */
	private long mDateClickListItem = 0;
	
	public static FinanceCategoryListFragment newInstance() {
		
		return new FinanceCategoryListFragment();
	}

	public FinanceCategoryListFragment() {
	}

	/**
	 * Stores the finance type in the arguments under "finance_type", the key onCreate reads back.
	 */
	public static FinanceCategoryListFragment newInstance(int financetype){
		Bundle args = new Bundle();
		args.putInt("finance_type", financetype);
		
		FinanceCategoryListFragment fragment = new FinanceCategoryListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getArguments();
		
		// The type selects which categories the view model loads; 0 gives the income title and any
		// other value gives the expense title.
		int financetype = bundle.getInt("finance_type");
		
		FinanceCategoryListViewModel.Factory factory = new FinanceCategoryListViewModel.Factory(
						requireActivity().getApplication(), financetype);
						
		// Scoped to this fragment, so the same view model and its loaded list survive
		// configuration changes.
		mViewModel = new ViewModelProvider(this, factory).get(FinanceCategoryListViewModel.class); 
		
		if (financetype == 0)
			((FinanceCategoryListActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.income_category));
		else 
			((FinanceCategoryListActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.expense_category));
		
		setHasOptionsMenu(true);

		Drawable arrow = AppCompatResources.getDrawable(getContext(), R.drawable.ic_goback);
		((FinanceCategoryListActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		((FinanceCategoryListActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(arrow);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
													 Bundle savedInstanceState) {
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_financecategorylist, container, false);
		
		// The adapter gets this fragment so its popup menu can call delete, clone and
		// showFinanceChildCategoryList.
		mFinanceCategoryAdapter = new FinanceCategoryAdapter(this, mCategoryClickCallback);
		mBinding.categorylist.setAdapter(mFinanceCategoryAdapter);
		
		// The loading state stays on until the observer receives a non-null list.
		mBinding.setShowLoading(true);
		
		return mBinding.getRoot();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		
		inflater.inflate(R.menu.list_toolbar_menu, menu);
		
		mOptionsMenu = menu;
		
		MenuItem itemsearch = menu.findItem(R.id.list_toolbar_search);
		// Search is hidden in this screen, so only the add action stays visible.
		itemsearch.setVisible(false);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Debounces toolbar taps. Example: a tap accepted at 5000 ms, a second at 5600 ms gives dt
		// 600 and returns false, and a third at 6100 ms gives dt 1100 and is accepted.
		long timestamp = System.currentTimeMillis();
		long dt = timestamp - mDateClickListItem;
		if (dt < 1000)
			return false;

		mDateClickListItem = timestamp;

		switch (item.getItemId()) {
			case R.id.list_toolbar_add:
				Intent intent = new Intent(getActivity(), FinanceCategoryActivity.class);
				intent.putExtra("finance_type", mViewModel.getFinanceType());
				intent.putExtra("category_id", 0);
				mStartFinanceCategoryActivityForResult.launch(intent);
				break;

			default:
				return super.onOptionsItemSelected(item);
		}

		return true;
	}

	/**
	 * Registered as a field initializer because registerForActivityResult must be called before
	 * the fragment is created. On RESULT_OK, the returned "category_id" is kept so that the next
	 * list emission containing it scrolls to that row.
	 */
	ActivityResultLauncher<Intent> mStartFinanceCategoryActivityForResult = registerForActivityResult(
					new ActivityResultContracts.StartActivityForResult(),
					new ActivityResultCallback<ActivityResult>() {
						@Override
						public void onActivityResult(ActivityResult result) {
							if (result.getResultCode() == Activity.RESULT_OK){
								Intent i = result.getData();
								mCategoryIdNew = i.getIntExtra("category_id", 0);
							}
						}
					}
	);

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Observation starts only once the view exists and is tied to the view's lifecycle, so it
		// stops in onDestroyView.
		subscribeUi(mViewModel.getFinanceCategorys());
	}

	private void subscribeUi(LiveData<List<FinanceCategoryEntity>> liveData){
		liveData.observe(getViewLifecycleOwner(), (List<FinanceCategoryEntity> entity) -> {
					if (entity != null) {
						mBinding.setShowLoading(false);
						mFinanceCategoryAdapter.setCategoryList(entity);
						
						// A linear search finds the pending new row; if it is not in this emission
						// yet, mCategoryIdNew stays set and a later emission tries again.
						if (mCategoryIdNew > 0){
							int itempos = -1;
							int count = entity.size();
							
							for (int i = 0; i < count; i++){
								if (entity.get(i).getId() == mCategoryIdNew){
									itempos = i;
									break;
								}
							}
							
							if (itempos >= 0){
								// Cleared once found, so later emissions do not scroll again.
								mCategoryIdNew = 0;
								LinearLayoutManager layoutManager = (LinearLayoutManager) mBinding.categorylist.getLayoutManager();
								int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
								int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
								
								// Scrolls unless the row lies after the first fully visible one
								// and within the last. Example: with rows 3 to 9 fully visible,
								// row 12 scrolls, row 5 stays put, and row 3 scrolls.
								if (itempos <= firstVisibleItemPosition || itempos > lastVisibleItemPosition){
									mBinding.categorylist.scrollToPosition(itempos);
								}
							}
						}
					}
					else{
						mBinding.setShowLoading(true);
					}
					
					// Applies the loading flag and the other pending binding changes at once
					// rather than on the next frame.
					mBinding.executePendingBindings();
					
					// Each emission refreshes the view model's next free id, so a later clone
					// reads a value based on the current data.
					mViewModel.calculateNewCategoryId();
				}
		);		
	}

	public void onDestroyView() {
		// Drops the view references, because the fragment can outlive its view.
		mBinding = null;
		mFinanceCategoryAdapter = null;
		super.onDestroyView();
	}
	
	/**
	 * A category with records gets a three-button dialog: delete anyway, cancel, or move its
	 * records to another category. An unused category gets a plain yes/no question that names it.
	 */
	public void delete(FinanceCategoryEntity categoryItem){
		long recordcount = categoryItem.getRecordCount();

		if (recordcount > 0){
			AlertDialog.Builder deleteFinanceCategoryUsing = new AlertDialog.Builder(getContext());
			deleteFinanceCategoryUsing.setTitle(R.string.app_name);
			// The message starts with the record count, followed by the two query strings
			// separated by a blank line.
			deleteFinanceCategoryUsing.setMessage(new StringBuilder()
							.append(recordcount).append(getString(R.string.category_using_query_1)).append("\n\n")
							.append(getString(R.string.category_using_query_2)).toString());
			deleteFinanceCategoryUsing.setCancelable(false);
			deleteFinanceCategoryUsing.setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Clears any pending new id so the list does not try to scroll to a row after
					// the delete.
					mCategoryIdNew = 0;
					mViewModel.deleteCategory(categoryItem);
				}
			});
			deleteFinanceCategoryUsing.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			deleteFinanceCategoryUsing.setNeutralButton(R.string.change_finance_category, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Opens ChangeFinanceCategoryActivity for this category's type and id, with 0
					// as the child category id.
					Intent intent = new Intent(getActivity(), ChangeFinanceCategoryActivity.class);
					intent.putExtra("finance_type", mViewModel.getFinanceType());
					intent.putExtra("category_id", categoryItem.getId());
					intent.putExtra("childcategory_id", 0);
					startActivity(intent);
				}
			});
			deleteFinanceCategoryUsing.show();
		}
		else{
			AlertDialog.Builder deleteFinanceCategoryUnused = new AlertDialog.Builder(getContext());
			deleteFinanceCategoryUnused.setTitle(R.string.app_name);
			StringBuilder sbmsg = new StringBuilder();
			sbmsg.append(getString(R.string.category_query_delete)).append(" \"").append(categoryItem.getName()).append("\" ?");
			deleteFinanceCategoryUnused.setMessage(sbmsg.toString());
			deleteFinanceCategoryUnused.setCancelable(false);
			deleteFinanceCategoryUnused.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					mCategoryIdNew = 0;
					// Same clearing and delete as in the dialog for a category that is in use.
					mViewModel.deleteCategory(categoryItem);
				}
			});
			deleteFinanceCategoryUnused.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {

				}
			});
			deleteFinanceCategoryUnused.show();
		}
	}
	
	public void clone(int categoryId){
		// Takes the id from the last calculateNewCategoryId run (max id + 1) before starting the
		// clone, so the emission that contains the copy scrolls to it. cloneCategory computes max
		// + 1 again on the disk thread.
		mCategoryIdNew = mViewModel.getCategoryIdNew();
		mViewModel.cloneCategory(categoryId);
	}
	
	public void showFinanceChildCategoryList(FinanceCategoryEntity financeCategoryItem){
		Intent intent = new Intent(getContext(), FinanceChildCategoryListActivity.class);
		// Passes the category's own type and id to the child list activity.
		intent.putExtra("finance_type", financeCategoryItem.getFinanceType());
		intent.putExtra("category_id", financeCategoryItem.getId());
		startActivity(intent);
	}
}
