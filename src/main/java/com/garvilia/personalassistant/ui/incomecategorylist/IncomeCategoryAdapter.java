/*
 * Shows income categories in a RecyclerView, with each row bound through data binding to one
 * entity, and turns row taps into calls on the owning list fragment. setCategoryList receives each
 * new list from the fragment. The first list is inserted whole, and later lists are compared with
 * DiffUtil so only changed rows are redrawn. Row clicks go to the click callback set on each
 * binding. Each row's overflow button opens a popup menu whose items call the fragment's clone,
 * delete and setTop methods, and a second button opens the child-category list. Binding, item ids
 * and getMaxDateSetTop all read the current list, and getMaxDateSetTop decides which pin actions
 * the menu offers.
 */
package com.garvilia.personalassistant.ui.incomecategorylist;

import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.garvilia.personalassistant.databinding.IncomecategoryItemBinding;
import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;
import com.garvilia.personalassistant.model.Category;

import java.util.List;

public class IncomeCategoryAdapter extends RecyclerView.Adapter<IncomeCategoryAdapter.CategoryViewHolder> {

    @Nullable
    private final IncomeCategoryClickCallback mCategoryClickCallback;

    @Nullable
    private final IncomeCategoryListFragment mIncomeCategoryListFragment;

    /** 用于弹出菜单防抖动。 */
    private long mDateClickPopupMenu = 0;

    /**
     * Current list, null until the first setCategoryList call; getItemCount treats null as no
     * rows.
     */
    List<IncomeCategoryEntity> mCategoryList;
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final IncomecategoryItemBinding binding;

        public CategoryViewHolder(IncomecategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + binding.title.getText() + "'";
        }
    }

    public IncomeCategoryAdapter(@Nullable IncomeCategoryListFragment fragment, @Nullable IncomeCategoryClickCallback clickCallback) {
        mCategoryClickCallback = clickCallback;
        mIncomeCategoryListFragment = fragment;
        // Item ids come from getItemId, which returns the entity id, so RecyclerView can keep rows
        // matched to categories across updates.
        setHasStableIds(true);
    }

    public void setCategoryList(final List<IncomeCategoryEntity> categorylist) {
        // The first list has nothing to diff against, so every row is reported as inserted
        // starting at position 0.
        if (mCategoryList == null) {
            mCategoryList = categorylist;
            notifyItemRangeInserted(0, categorylist.size());
        } else {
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
                    // Rows are the same item when their entity ids match. The remaining fields are
                    // compared in areContentsTheSame to decide whether a matched row needs
                    // rebinding.
                    return mCategoryList.get(oldItemPosition).getId() == categorylist.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    IncomeCategoryEntity newCategory = categorylist.get(newItemPosition);
                    IncomeCategoryEntity oldCategory = mCategoryList.get(oldItemPosition);
                    return newCategory.getId() == oldCategory.getId()
                        && TextUtils.equals(newCategory.getName(), oldCategory.getName())
                        && newCategory.getChildCategoryCount() == oldCategory.getChildCategoryCount()
                        && newCategory.getDateCreated() == oldCategory.getDateCreated()
                        && newCategory.getDateModified() == oldCategory.getDateModified()
                        && newCategory.getDateSetTop() == oldCategory.getDateSetTop()
                        && newCategory.getRecordCount() == oldCategory.getRecordCount();
                }
            });
            // The callback above reads mCategoryList as the old list, so the field must be
            // replaced only after calculateDiff finishes. It must also be replaced before the
            // updates are dispatched, because rebinding then reads the new list.
            mCategoryList = categorylist;
            // Dispatch the update to the adapter
            result.dispatchUpdatesTo(this);
        }
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IncomecategoryItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.incomecategory_item, parent, false);
        // Every row shares the same callback, and the row layout's binding invokes it when the row
        // is clicked.
        binding.setCallback(mCategoryClickCallback);
        return new CategoryViewHolder(binding);
    }

    /**
     * Returns the largest pin timestamp in the current list, or 0 when nothing is pinned or the
     * list is empty. For pins of 0, 1500 and 1700 it returns 1700, which marks the most recently
     * pinned category.
     */
    public long getMaxDateSetTop() {
        long maxDateSetTop = 0;
        for (IncomeCategoryEntity categoryItem: this.mCategoryList) {
            if (categoryItem.getDateSetTop() > maxDateSetTop) {
                maxDateSetTop = categoryItem.getDateSetTop();
            }
        }
        return maxDateSetTop;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        // The item is read through the holder's adapter position. The listeners below read the
        // category from the binding at click time, so they act on whatever category the row shows
        // when it is tapped.
        final IncomeCategoryEntity categoryItem = mCategoryList.get(holder.getBindingAdapterPosition());
        holder.binding.setCategory(categoryItem);
        holder.binding.categorylistButtonPopupmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with a popup opened at 5000 ms, a tap at 5600 is ignored and a tap at
                // 6100 opens a new popup.
                long cur = System.currentTimeMillis();
                if ((cur - mDateClickPopupMenu) < 1000) {
                    return ;
                }
                mDateClickPopupMenu = cur;
                PopupMenu popup = new PopupMenu(holder.binding.categorylistButtonPopupmenu.getContext(), v);
                //Inflating the Popup using xml file
                popup.getMenuInflater().inflate(R.menu.categorylist_item_popup_menu, popup.getMenu());
                Category category = holder.binding.getCategory();
                // Unpin is offered only for a pinned category, meaning one whose timestamp is
                // above 0.
                if (category.getDateSetTop() > 0) {
                    popup.getMenu().findItem(R.id.categorylist_popupmenu_unset_top).setVisible(true);
                } else {
                    popup.getMenu().findItem(R.id.categorylist_popupmenu_unset_top).setVisible(false);
                }
                // Pin is hidden only for the category holding the newest pin, since pinning it
                // again would not move it. With pins of 200 and 300, the row pinned at 300 shows
                // only unpin, and the row pinned at 200 shows both.
                if (category.getDateSetTop() > 0 && category.getDateSetTop() == getMaxDateSetTop()) {
                    popup.getMenu().findItem(R.id.categorylist_popupmenu_set_top).setVisible(false);
                } else {
                    popup.getMenu().findItem(R.id.categorylist_popupmenu_set_top).setVisible(true);
                }
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each action is forwarded to the fragment, which runs the work through
                        // its view model.
                        switch (item.getItemId()) {
                            case R.id.categorylist_popupmenu_clone:
                                mIncomeCategoryListFragment.clone(holder.binding.getCategory().getId());
                                break;
                            case R.id.categorylist_popupmenu_delete:
                                mIncomeCategoryListFragment.delete(holder.binding.getCategory());
                                break;
                            case R.id.categorylist_popupmenu_set_top:
                                mIncomeCategoryListFragment.setTop(holder.binding.getCategory(), true);
                                break;
                            case R.id.categorylist_popupmenu_unset_top:
                                mIncomeCategoryListFragment.setTop(holder.binding.getCategory(), false);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
                popup.show();
            }
        });
        holder.binding.incomecategoryButtonChildcategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIncomeCategoryListFragment.showIncomeChildCategoryList(holder.binding.getCategory());
            }
        });
    }

    @Override
    public int getItemCount() {
        // There are no rows before the first list arrives.
        return mCategoryList == null ? 0 : mCategoryList.size();
    }

    @Override
    public long getItemId(int position) {
        // The entity id also serves as the stable item id.
        return mCategoryList.get(position).getId();
    }

}
