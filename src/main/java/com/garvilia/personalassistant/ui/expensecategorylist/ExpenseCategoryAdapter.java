/*
 * Shows expense categories in a RecyclerView through data binding. setCategoryList diffs each new
 * list against the current one and dispatches only the changes. Each row's popup menu offers set
 * top, unset top, delete and clone, and these go to the owning fragment, as does the row's
 * child-category button. Stable ids are enabled and taken from the category id, so ids must be
 * unique within a list.
 */
package com.garvilia.personalassistant.ui.expensecategorylist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.ExpensecategoryItemBinding;
import com.garvilia.personalassistant.db.entity.ExpenseCategoryEntity;
import com.garvilia.personalassistant.model.Category;

import java.util.List;

public class ExpenseCategoryAdapter extends RecyclerView.Adapter<ExpenseCategoryAdapter.CategoryViewHolder> {

    private final ExpenseCategoryClickCallback mCategoryClickCallback;
    private final ExpenseCategoryListFragment mExpenseCategoryListFragment;
    /**
     * Null until the first setCategoryList call; getItemCount reports 0 for that case.
     */
    List<ExpenseCategoryEntity> mCategoryList;
    /**
     * Time of the last accepted popup click. It is shared by all rows, so the one-second guard
     * also applies across different rows.
     */
    private long mDateClickPopupMenu = 0;

    public ExpenseCategoryAdapter(ExpenseCategoryListFragment expenseCategoryListFragment, ExpenseCategoryClickCallback clickCallback) {
        mCategoryClickCallback = clickCallback;
        mExpenseCategoryListFragment = expenseCategoryListFragment;

        // With stable ids, getItemId must return the same id for the same category across updates.
        setHasStableIds(true);
    }

    public void setCategoryList(final List<ExpenseCategoryEntity> categorylist) {
        // First list: the whole range is announced as inserted, with no diff.
        if (mCategoryList == null) {
            mCategoryList = categorylist;
            notifyItemRangeInserted(0, categorylist.size());
        } else {
            // The callbacks read the old list through mCategoryList, so the diff must be computed
            // before that field is swapped.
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
                    // Rows are the same item when their ids match; areContentsTheSame then checks
                    // every displayed field.
                    return mCategoryList.get(oldItemPosition).getId() ==
                            categorylist.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    ExpenseCategoryEntity new_expense =
                            categorylist.get(newItemPosition);
                    ExpenseCategoryEntity old_expense =
                            mCategoryList.get(oldItemPosition);
                    return new_expense.getId() == old_expense.getId()
                            && TextUtils.equals(new_expense.getName(), old_expense.getName())
                            && new_expense.getChildCategoryCount() == old_expense.getChildCategoryCount()
                            && new_expense.getDateCreated() == old_expense.getDateCreated()
                            && new_expense.getDateModified() == old_expense.getDateModified()
                            && new_expense.getDateSetTop() == old_expense.getDateSetTop()
                            && new_expense.getRecordCount() == old_expense.getRecordCount();
                }
            });

            // Swapped before dispatch so that rebinding during dispatch reads the new list.
            mCategoryList = categorylist;

            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExpensecategoryItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.expensecategory_item, parent, false);
        // Every row binding gets the same click callback.
        binding.setCallback(mCategoryClickCallback);
        return new CategoryViewHolder(binding);
    }

    /**
     * Latest set-top date in the list, or 0 when no category is set on top.
     */
    public long getMaxDateSetTop() {
        long date_set_top_max = 0;

        for (ExpenseCategoryEntity item : mCategoryList) {
            if (item.getDateSetTop() > date_set_top_max) {
                date_set_top_max = item.getDateSetTop();
            }
        }
        return date_set_top_max;
    }

    @Override
    public void onBindViewHolder(final CategoryViewHolder holder, int position) {
        // Reads by the holder's current binding adapter position instead of the position argument.
        holder.binding.setCategory(mCategoryList.get(holder.getBindingAdapterPosition()));

        holder.binding.categorylistButtonPopupmenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // ignore repeated clicks within one second
                long currentTime = System.currentTimeMillis();
                // For example, an open at 4500 ms followed by a click at 5000 ms is ignored,
                // because the gap is 500 ms.
                if ((currentTime - mDateClickPopupMenu) < 1000) {
                    return;
                }
                mDateClickPopupMenu = currentTime;

                PopupMenu popup = new PopupMenu(holder.binding.categorylistButtonPopupmenu.getContext(), view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.categorylist_item_popup_menu, popup.getMenu());

                Category category = holder.binding.getCategory();
                // Unset top is offered only for categories that are currently set on top.
                if (category.getDateSetTop() > 0) {
                    popup.getMenu().findItem(R.id.categorylist_popupmenu_unset_top).setVisible(true);
                } else {
                    popup.getMenu().findItem(R.id.categorylist_popupmenu_unset_top).setVisible(false);
                }

                // Set top is hidden only for the category pinned most recently. If two categories
                // have dates 100 and 200, the one at 100 can still be moved to the top.
                if (category.getDateSetTop() > 0
                        && category.getDateSetTop() == getMaxDateSetTop()) {
                    popup.getMenu().findItem(R.id.categorylist_popupmenu_set_top).setVisible(false);

                } else {
                    popup.getMenu().findItem(R.id.categorylist_popupmenu_set_top).setVisible(true);
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()) {
                            case R.id.categorylist_popupmenu_set_top:
                                mExpenseCategoryListFragment.setTop(holder.binding.getCategory(), true);
                                break;
                            case R.id.categorylist_popupmenu_unset_top:
                                mExpenseCategoryListFragment.setTop(holder.binding.getCategory(), false);
                                break;
                            case R.id.categorylist_popupmenu_delete:
                                mExpenseCategoryListFragment.delete(holder.binding.getCategory());
                                break;
                            case R.id.categorylist_popupmenu_clone:
                                mExpenseCategoryListFragment.clone(holder.binding.getCategory().getId());
                                break;

                        }
                        // Reports the click as not consumed.
                        return false;
                    }
                });

                popup.show();
            }
        });

        holder.binding.expensecategoryButtonChildcategory.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mExpenseCategoryListFragment.showExpenseChildCategoryList(holder.binding.getCategory());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mCategoryList == null ? 0 : mCategoryList.size();
    }

    @Override
    public long getItemId(int position) {
        // The category id becomes the stable row id.
        return mCategoryList.get(position).getId();
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public final ExpensecategoryItemBinding binding;

        public CategoryViewHolder(ExpensecategoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public String toString() {
            // Appends the bound title text for debugging output.
            return super.toString() + " '" + binding.title.getText() + "'";
        }
    }
}
