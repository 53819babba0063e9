/*
 * Supplies a RecyclerView with finance category rows through data binding and sends row actions
 * back to the owning FinanceCategoryListFragment. setCategoryList treats the first list as one
 * bulk insert. Every later list goes through DiffUtil, which matches rows by entity id, the same
 * id that getItemId reports as the stable id. A long press shades the pressed row grey through
 * mSelectedPosition and opens a popup whose delete and clone entries call the fragment; dismissing
 * the popup clears the shading. The child-category button asks the fragment to open that
 * category's child list.
 */
package com.garvilia.personalassistant.ui.financecategorylist;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FinancecategoryItemBinding;
import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;

import java.util.List;

public class FinanceCategoryAdapter extends RecyclerView.Adapter<FinanceCategoryAdapter.CategoryViewHolder>{
	/**
	 * Null until the first setCategoryList call, so getItemCount reports 0 before any data
	 * arrives.
	 */
	List<FinanceCategoryEntity> mCategoryList;
	
	/**
	 * Adapter position of the row whose popup is open, or -1 when none is; onBindViewHolder shades
	 * only the row at this position.
	 */
	private int mSelectedPosition = -1;
	
	private long mDateClickPopupMenu = 0;
	
	@Nullable private final FinanceCategoryClickCallback mCategoryClickCallback;
	
	private final FinanceCategoryListFragment mFinanceCategoryListFragment;
	

	/**
	 * The first call stores the given list and announces all of its rows as inserted. Later calls
	 * diff the current list against the new one before storing it. Example: old ids [3, 5], new
	 * ids [3, 7] gives one removal and one insertion, while a renamed id 3 gives only a change.
	 */
	public void setCategoryList(final List<FinanceCategoryEntity> categorylist){
		if (mCategoryList == null){
			mCategoryList = categorylist;
			notifyItemRangeInserted(0, categorylist.size());
		}
		else{
			DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
				@Override
				public int getOldListSize() {
					return mCategoryList.size();
				}

				@Override
				public int getNewListSize() {
					return categorylist.size();
				}

				@Override
				public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
					FinanceCategoryEntity oldentity = mCategoryList.get(oldItemPosition);
					FinanceCategoryEntity newentity = categorylist.get(newItemPosition);
					
					// Identity is the database id alone, so an edited category counts as changed,
					// not as removed and re-added.
					return (oldentity.getId() == newentity.getId()); 
				}

				@Override
				public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
					FinanceCategoryEntity newentity = categorylist.get(newItemPosition);
					FinanceCategoryEntity oldentity = mCategoryList.get(oldItemPosition);
					// Compares every field the row shows; any difference makes DiffUtil rebind
					// that row.
					return newentity.getId() == oldentity.getId() && TextUtils.equals(newentity.getName(), oldentity.getName())
									&& newentity.getChildCategoryCount() == oldentity.getChildCategoryCount()
									&& newentity.getFinanceType() == oldentity.getFinanceType()
									&& newentity.getRecordCount() == oldentity.getRecordCount();
				}
			});
			// The swap must follow calculateDiff, whose callbacks read mCategoryList as the old
			// list, and must precede dispatch, so rebinding reads the new rows.
			mCategoryList = categorylist;

			result.dispatchUpdatesTo(this);
		}						
	}
	
	public FinanceCategoryAdapter(FinanceCategoryListFragment financecategorylistfragment, @Nullable FinanceCategoryClickCallback clickCallback){
		mCategoryClickCallback = clickCallback;
		
		mFinanceCategoryListFragment = financecategorylistfragment;
		
		// Stable ids come from getItemId, so category ids must be unique within a list.
		setHasStableIds(true);
	}

	@NonNull
	public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		FinancecategoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext())
				,R.layout.financecategory_item, parent, false);
		
		// The click callback is given to the binding once per created view and is reused across
		// every rebind.
		binding.setCallback(mCategoryClickCallback);
		
		return new CategoryViewHolder(binding);
	}

	@Override
	public void onBindViewHolder(@NonNull final CategoryViewHolder holder, int position) {
		holder.binding.setCategory(mCategoryList.get(holder.getBindingAdapterPosition()));

		int backgroundcolor;
		
		// The selected row gets the light grey background.
		if (holder.getBindingAdapterPosition() == mSelectedPosition){
			backgroundcolor = holder.binding.layoutFinanceCategoryItem.getContext().getColor(R.color.light_grey);
			holder.binding.layoutFinanceCategoryItem.setBackgroundColor(backgroundcolor);
		}
		else {
			// Every other row is set to fully transparent, which also clears grey left on a
			// recycled view.
			backgroundcolor = Color.parseColor("#00000000");
			holder.itemView.setBackgroundColor(backgroundcolor);
		}

		holder.binding.layoutFinanceCategoryItem.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				// Stores the pressed position, then rebinds all rows so that only this row is grey
				// while the popup is showing.
				mSelectedPosition = holder.getBindingAdapterPosition();
				notifyDataSetChanged();
				PopupMenu popupMenu = new PopupMenu(holder.binding.layoutFinanceCategoryItem.getContext(), v);
				
				MenuInflater menuInflater = popupMenu.getMenuInflater();
				menuInflater.inflate(R.menu.categorylist_item_popup_menu, popupMenu.getMenu());
				
				popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						switch (item.getItemId()){
							case R.id.categorylist_popupmenu_delete:
								// Passes the entity currently bound to this holder; the fragment
								// asks for confirmation before it deletes anything.
								mFinanceCategoryListFragment.delete(holder.binding.getCategory());
								break;
							case R.id.categorylist_popupmenu_clone:
								mFinanceCategoryListFragment.clone(holder.binding.getCategory().getId());
								break;
							default:
								break;
						}
						return false;
					}
				});
				
				popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
					@Override
					public void onDismiss(PopupMenu menu) {
						// Runs however the popup closes, whether an entry was chosen or the user
						// tapped outside, so the shading is always cleared.
						mSelectedPosition = -1;
						notifyDataSetChanged();
					}
				});
				
				popupMenu.show();
				// Returning true consumes the long press.
				return true;
			}
		});

		holder.binding.financecategoryButtonChildcategory.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the child categories of the category bound to this holder.
				mFinanceCategoryListFragment.showFinanceChildCategoryList(holder.binding.getCategory());
			}
		});
	}

	public int getItemCount() {
		return mCategoryList == null ? 0 : mCategoryList.size();
	}
	
	@Override
	public long getItemId(int position) {
		// Reports the entity id as the stable item id.
		FinanceCategoryEntity financecategoryentity = mCategoryList.get(position);
		return financecategoryentity.getId(); 
	}
	
	/**
	 * Keeps the generated binding so that onBindViewHolder and the listeners can reach the row's
	 * views and its bound category.
	 */
	static class CategoryViewHolder extends RecyclerView.ViewHolder{
		public final FinancecategoryItemBinding binding;
		
		public CategoryViewHolder(FinancecategoryItemBinding binding) {
			super(binding.getRoot());
			this.binding = binding;
		}

		@Override
		public String toString() {
			// Adds the title text to the default description.
			return super.toString() + " '" + binding.title.getText() + "'";
		}
	}
}
