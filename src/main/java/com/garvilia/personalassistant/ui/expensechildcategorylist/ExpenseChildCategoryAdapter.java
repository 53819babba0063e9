/*
 * Shows a category's child categories as list rows and turns row actions into calls on the owning
 * list fragment. setChildCategoryList receives each new list from the fragment. The first list is
 * inserted as-is, and later ones are diffed against the held list so only changed rows are
 * animated and rebound. Each bound row's popup button builds a menu whose pin and unpin items
 * depend on the row's set-top time compared with the largest in the list. The chosen action goes
 * to setTop, delete or clone on the fragment, while row taps reach the click callback through data
 * binding.
 */
package com.garvilia.personalassistant.ui.expensechildcategorylist;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.ExpensechildcategoryItemBinding;
import com.garvilia.personalassistant.db.entity.ExpenseChildCategoryEntity;
import com.garvilia.personalassistant.model.ChildCategory;

import java.util.List;

public class ExpenseChildCategoryAdapter extends RecyclerView.Adapter<ExpenseChildCategoryAdapter.CategoryViewHolder> {

    /**
     * May be null; it is handed unchanged to every row binding in onCreateViewHolder.
     */
    @Nullable
    private final ExpenseChildCategoryClickCallback mChildCategoryClickCallback;

    /**
     * Null until the first setChildCategoryList call, which getItemCount reports as zero rows; the
     * adapter afterwards replaces the reference rather than editing the list.
     */
    List<ExpenseChildCategoryEntity> mChildCategoryList;

    /**
     * Kept so row popup menus can call delete, setTop and clone on the fragment.
     */
    private final ExpenseChildCategoryListFragment mExpenseChildCategoryListFragment;

    /**
     * Time in milliseconds of the last accepted popup-button press, shared by all rows; presses
     * within 1000 ms of it are ignored.
     */
    private long mDateClickPopupMenu = 0;

    public ExpenseChildCategoryAdapter(ExpenseChildCategoryListFragment expenseChildCategoryListFragment,
                                       @Nullable ExpenseChildCategoryClickCallback clickCallback) {
        mChildCategoryClickCallback = clickCallback;
        mExpenseChildCategoryListFragment = expenseChildCategoryListFragment;
        // Stable ids come from getItemId, which returns each entity's database id, so a row keeps
        // its identity across list replacements.
        setHasStableIds(true);
    }

    public void setChildCategoryList(final List<ExpenseChildCategoryEntity> categorylist) {

        // The first list has nothing to diff against, so all of its rows are announced as
        // inserted; an empty list inserts zero rows.
        if (mChildCategoryList == null) {
            mChildCategoryList = categorylist;
            notifyItemRangeInserted(0, categorylist.size());
        } else {
            // The diff runs while mChildCategoryList still holds the old list; replacing it before
            // calculateDiff returns would make old and new sizes and items identical.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mChildCategoryList.size();
                }

                @Override
                public int getNewListSize() {
                    return categorylist.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Same id means the same row, so a renamed category is updated in place rather
                    // than removed and reinserted.
                    return mChildCategoryList.get(oldItemPosition).getId() ==
                            categorylist.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    ExpenseChildCategoryEntity child_category_new = categorylist.get(newItemPosition);
                    ExpenseChildCategoryEntity child_category_old = mChildCategoryList.get(oldItemPosition);

                    // Only these fields are compared; a change in any other field of the entity
                    // does not rebind the row.
                    return child_category_new.getId() == child_category_old.getId()
                            && TextUtils.equals(child_category_new.getName(), child_category_old.getName())
                            && child_category_new.getDateCreated() == child_category_old.getDateCreated()
                            && child_category_new.getDateModified() == child_category_old.getDateModified()
                            && child_category_new.getDateSetTop() == child_category_old.getDateSetTop()
                            && child_category_new.getRecordCount() == child_category_old.getRecordCount();
                }
            });
            // Swapped in before dispatching so the rebinds that the dispatch triggers read the new
            // list.
            mChildCategoryList = categorylist;

            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ExpensechildcategoryItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.expensechildcategory_item,
                        parent, false);
        binding.setCallback(mChildCategoryClickCallback);

        return new CategoryViewHolder(binding);
    }

    /**
     * Returns the latest set-top time in the list, or 0 when no row is pinned or the list is
     * empty; it is called only from popup clicks, after a list has been set.
     */
    public long getMaxDateSetTop() {
        long max = 0;
        for(ExpenseChildCategoryEntity category : mChildCategoryList) {
            if(category.getDateSetTop() > max)
                max = category.getDateSetTop();
        }

        return max;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        // Stores the entity in the binding; the click handlers below read it back from the binding
        // at click time, so a recycled holder acts on the row it currently shows.
        final ExpenseChildCategoryEntity categoryItem = mChildCategoryList.get(holder.getBindingAdapterPosition());
        holder.binding.setChildCategory(categoryItem);
        holder.binding.childcategorylistButtonPopupmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce: a press at 10500 ms after an accepted one at 10000 ms gives 500 < 1000
                // and is dropped.
                long dateClick = System.currentTimeMillis();
                if (dateClick - mDateClickPopupMenu < 1000)
                    return;

                mDateClickPopupMenu = dateClick;

                PopupMenu popup = new PopupMenu(holder.binding.childcategorylistButtonPopupmenu.getContext(), v);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.childcategorylist_item_popup_menu, popup.getMenu());

                ChildCategory childCategory_item = holder.binding.getChildCategory();
                // Unpin is offered only for a pinned row, meaning one with a set-top time above 0.
                if(childCategory_item.getDateSetTop() > 0) {
                    popup.getMenu().findItem(R.id.childcategorylist_popupmenu_unset_top).setVisible(true);
                } else {
                    popup.getMenu().findItem(R.id.childcategorylist_popupmenu_unset_top).setVisible(false);
                }

                // Pin stays available unless this row is already the most recent pin: with set-top
                // times 5 and 9, the row at 9 hides it and the row at 5 keeps it so it can move
                // above.
                if(childCategory_item.getDateSetTop() > 0
                        && childCategory_item.getDateSetTop() == getMaxDateSetTop()) {
                    popup.getMenu().findItem(R.id.childcategorylist_popupmenu_set_top).setVisible(false);
                } else {
                    popup.getMenu().findItem(R.id.childcategorylist_popupmenu_set_top).setVisible(true);
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Set and unset both go through setTop with a flag; every action is
                        // handled by the fragment, which holds the view model.
                        switch (menuItem.getItemId()) {
                            case R.id.childcategorylist_popupmenu_set_top:
                                mExpenseChildCategoryListFragment.setTop(holder.binding.getChildCategory(), true);
                                break;
                            case R.id.childcategorylist_popupmenu_unset_top:
                                mExpenseChildCategoryListFragment.setTop(holder.binding.getChildCategory(), false);
                                break;
                            case R.id.childcategorylist_popupmenu_delete:
                                mExpenseChildCategoryListFragment.delete(holder.binding.getChildCategory());
                                break;
                            case R.id.childcategorylist_popupmenu_clone:
                                mExpenseChildCategoryListFragment.clone(holder.binding.getChildCategory().getId());
                                break;
                        }

                        return false;
                    }
                });

                popup.show();//showing popup menu
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChildCategoryList == null ? 0 : mChildCategoryList.size();
    }

    @Override
    public long getItemId(int position) {
        // Needs a list to have been set; this id is also the stable id enabled in the constructor.
        return mChildCategoryList.get(position).getId();
    }

    /**
     * Holds the inflated row binding so onBindViewHolder can set the item and reach the popup
     * button.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ExpensechildcategoryItemBinding binding;

        public CategoryViewHolder(ExpensechildcategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + binding.title.getText() + "'";
        }
    }
}
