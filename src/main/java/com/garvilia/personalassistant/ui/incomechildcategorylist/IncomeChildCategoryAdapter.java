/*
 * Shows the income child categories in a RecyclerView and offers a popup menu of actions for each
 * row. The first list passed to setChildCategoryList is announced as one inserted range; later
 * lists are compared with DiffUtil against the current list so that only changed rows are rebound.
 * Each row gets its entity and the click callback through data binding. The popup's set-top,
 * unset-top, clone and delete actions are handed back to the owning fragment. mChildCategoryList
 * is the single source for binding, item ids and the largest pin date, and one click timestamp is
 * shared by every row's popup button.
 */
package com.garvilia.personalassistant.ui.incomechildcategorylist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.IncomechildcategoryItemBinding;
import com.garvilia.personalassistant.db.entity.IncomeChildCategoryEntity;
import com.garvilia.personalassistant.model.ChildCategory;

import java.util.List;

public class IncomeChildCategoryAdapter extends RecyclerView.Adapter<IncomeChildCategoryAdapter.CategoryViewHolder> {

    /**
     * Set on every inflated row binding, so each row reports clicks through the same callback.
     */
    private final IncomeChildCategoryClickCallback mChildCategoryClickCallback;
    /**
     * Receives the popup menu actions; the adapter itself never changes data.
     */
    private final IncomeChildCategoryListFragment mIncomeChildCategoryListFragment;

    /**
     * Null until the first setChildCategoryList call. It is then replaced by reference on each
     * update, never merged.
     */
    List<IncomeChildCategoryEntity> mChildCategoryList;

    /**
     * Time in milliseconds of the last accepted popup button click. It is shared by all rows, so a
     * tap on any row within one second of the previous accepted tap is dropped.
     */
    private long mDateClickPopupMenu = 0;

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final IncomechildcategoryItemBinding binding;

        public CategoryViewHolder(IncomechildcategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public String toString() {
            // Appends the row title so logged view holders can be told apart.
            return super.toString() + " '" + binding.title.getText() + "'";
        }
    }

    public IncomeChildCategoryAdapter(IncomeChildCategoryListFragment fragment, IncomeChildCategoryClickCallback clickCallback) {
        this.mChildCategoryClickCallback = clickCallback;
        this.mIncomeChildCategoryListFragment = fragment;
        // Stable ids come from getItemId, so entity ids must be unique within a list for
        // RecyclerView to track rows correctly.
        setHasStableIds(true);
    }

    public void setChildCategoryList(final List<IncomeChildCategoryEntity> childCategorylist) {
        // First call: there is no old list to diff, so the whole new list is announced as
        // inserted; for 5 items that is positions 0 to 4.
        if (mChildCategoryList == null) {
            mChildCategoryList = childCategorylist;
            notifyItemRangeInserted(0, childCategorylist.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mChildCategoryList.size();
                }

                @Override
                public int getNewListSize() {
                    return childCategorylist.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows are matched by entity id, so a renamed category is treated as the same
                    // row with changed content.
                    return mChildCategoryList.get(oldItemPosition).getId()
                            == childCategorylist.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    IncomeChildCategoryEntity new_category = childCategorylist.get(newItemPosition);
                    IncomeChildCategoryEntity old_category = mChildCategoryList.get(oldItemPosition);

                    // Any difference in name, dates or record count makes the row rebind. This
                    // includes a new record count after income records change, or a new pin date.
                    return new_category.getId() == old_category.getId()
                            && TextUtils.equals(new_category.getName(), old_category.getName())
                            && new_category.getDateCreated() == old_category.getDateCreated()
                            && new_category.getDateModified() == old_category.getDateModified()
                            && new_category.getDateSetTop() == old_category.getDateSetTop()
                            && new_category.getRecordCount() == old_category.getRecordCount();
                }
            });
            // The new list is stored before dispatching so that rows rebound during dispatch read
            // the new entities.
            mChildCategoryList = childCategorylist;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IncomechildcategoryItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.incomechildcategory_item,
                        parent, false);
        binding.setCallback(mChildCategoryClickCallback);

        return new CategoryViewHolder(binding);
    }

    /**
     * Returns the largest pin date in the current list, or 0 when the list is empty or nothing is
     * pinned. For pin dates 0, 300 and 500 the result is 500.
     */
    public  long getMaxDateSetTop() {
        long maxDateSetTop = 0;
        for (IncomeChildCategoryEntity childCategory : mChildCategoryList) {
            if (childCategory.getDateSetTop() > maxDateSetTop) {
                maxDateSetTop = childCategory.getDateSetTop();
            }
        }
        return maxDateSetTop;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        // Uses the holder's current adapter position rather than the position argument.
        holder.binding.setChildCategory(mChildCategoryList.get(holder.getBindingAdapterPosition()));

        holder.binding.childcategorylistButtonPopupmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ignore repeated clicks within one second
                long currentTime = System.currentTimeMillis();
                // Example: if the last accepted tap was at 10,000 ms, a tap at 10,600 is ignored
                // (600 < 1000) and a tap at 11,200 opens the menu.
                if (currentTime - mDateClickPopupMenu < 1000) {
                    return;
                } else {
                    mDateClickPopupMenu = currentTime;
                }

                PopupMenu menu_popup = new PopupMenu(holder.binding.childcategorylistButtonPopupmenu.getContext(), v);
                menu_popup.getMenuInflater().inflate(R.menu.childcategorylist_item_popup_menu, menu_popup.getMenu());

                // Read from the binding at click time, so it reflects whatever entity the holder
                // was last rebound to.
                ChildCategory mChildCategory = holder.binding.getChildCategory();

                // Unset-top is offered only for pinned rows, which are those with a pin date above
                // 0.
                if (mChildCategory.getDateSetTop() > 0) {
                    menu_popup.getMenu().findItem(R.id.childcategorylist_popupmenu_unset_top).setVisible(true);
                } else {
                    menu_popup.getMenu().findItem(R.id.childcategorylist_popupmenu_unset_top).setVisible(false);
                }

                // Set-top is hidden only for the most recently pinned row. With pin dates 300 and
                // 500, the 500 row shows only unset-top, while the 300 row shows both so it can
                // move above the other.
                if (mChildCategory.getDateSetTop() > 0
                        && mChildCategory.getDateSetTop() == getMaxDateSetTop()) {
                    menu_popup.getMenu().findItem(R.id.childcategorylist_popupmenu_set_top).setVisible(false);
                } else {
                    menu_popup.getMenu().findItem(R.id.childcategorylist_popupmenu_set_top).setVisible(true);
                }

                menu_popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.childcategorylist_popupmenu_unset_top:
                                mIncomeChildCategoryListFragment.setTop(holder.binding.getChildCategory(), false);
                                break;
                            case R.id.childcategorylist_popupmenu_set_top:
                                mIncomeChildCategoryListFragment.setTop(holder.binding.getChildCategory(), true);
                                break;
                            case R.id.childcategorylist_popupmenu_clone:
                                mIncomeChildCategoryListFragment.clone(holder.binding.getChildCategory().getId());
                                break;
                            case R.id.childcategorylist_popupmenu_delete:
                                mIncomeChildCategoryListFragment.delete(holder.binding.getChildCategory());
                                break;
                        }

                        // Returning false leaves the click unconsumed after the fragment has been
                        // told.
                        return false;
                    }
                });

                menu_popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports no rows before the first list arrives, so RecyclerView can lay out with an empty
        // adapter.
        return mChildCategoryList == null ? 0 : mChildCategoryList.size();
    }

    @Override
    public long getItemId(int position) {
        return mChildCategoryList.get(position).getId();
    }
}
