/*
 * Drives a RecyclerView of data-bound expense rows, each with a popup menu for home, pin, unpin,
 * clone and delete. The owner supplies lists through setExpenseList. The first list is inserted
 * wholesale, and later ones are diffed against the current list by expense id and field values so
 * only changed rows update. Row taps go to the ExpenseClickCallback set on each binding, while
 * menu choices are forwarded to the ExpenseListItemAction. Pin state comes from each item's
 * dateSetTop: 0 means not pinned, and the largest value marks the most recently pinned row.
 */
package com.garvilia.personalassistant.ui.expenselist;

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

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.ExpenseItemBinding;
import com.garvilia.personalassistant.db.dao.ExpenseListItem;
import com.garvilia.personalassistant.model.ExpenseListItemAction;

import java.util.List;

public class ExpenseAdapter extends RecyclerView.Adapter<ExpenseAdapter.ExpenseViewHolder> {

    /**
     * Null until the first setExpenseList call; getItemCount treats null as an empty list.
     */
    @Nullable
    List<ExpenseListItem> mExpenseList;
    private final ExpenseListItemAction mExpenseListFragment;
    /**
     * Time of the last accepted popup-button tap. It is shared by all rows, so a tap on any row
     * within one second of it is ignored.
     */
    private long mDateClickPopupMenu = 0L;

    private final ExpenseClickCallback mExpenseClickCallback;

    public ExpenseAdapter(ExpenseListItemAction expenseListFragment, ExpenseClickCallback clickCallback) {
        mExpenseClickCallback = clickCallback;
        mExpenseListFragment = expenseListFragment;

        // Stable ids come from each expense's id via getItemId, letting RecyclerView keep views
        // matched to expenses across updates.
        setHasStableIds(true);
    }

    public List<ExpenseListItem> getExpenseList() {
        return mExpenseList;
    }

    public void setExpenseList(final List<ExpenseListItem> expenseList) {
        if (mExpenseList == null) {
            mExpenseList = expenseList;
            notifyItemRangeInserted(0, expenseList.size());
        } else {
            // calculateDiff runs on the calling thread and compares the old and new lists item by
            // item.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mExpenseList.size();
                }

                @Override
                public int getNewListSize() {
                    return expenseList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    ExpenseListItem oldExpense = mExpenseList.get(oldItemPosition);
                    ExpenseListItem newExpense = expenseList.get(newItemPosition);
                    // Identity is the expense id alone; changed fields are judged in
                    // areContentsTheSame.
                    return oldExpense.id == newExpense.id;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    ExpenseListItem newExpense = expenseList.get(newItemPosition);
                    ExpenseListItem oldExpense = mExpenseList.get(oldItemPosition);
                    // Every listed field must match for a row to be left untouched;
                    // TextUtils.equals treats two null descriptions as equal.
                    return newExpense.id == oldExpense.id
                            && newExpense.money == oldExpense.money
                            && newExpense.dateExpense == oldExpense.dateExpense
                            && newExpense.categoryId == oldExpense.categoryId
                            && newExpense.childCategoryId == oldExpense.childCategoryId
                            && TextUtils.equals(newExpense.description, oldExpense.description)
                            && newExpense.huodongId == oldExpense.huodongId
                            && newExpense.accountId == oldExpense.accountId
                            && newExpense.dateCreated == oldExpense.dateCreated
                            && newExpense.dateSetTop == oldExpense.dateSetTop;
                }
            });
            // The field is swapped after the diff, which still needs the old list, and before
            // dispatching, so rows rebound by the dispatched updates read the new list.
            mExpenseList = expenseList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public ExpenseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ExpenseItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.expense_item,
                        parent, false);

        binding.setCallback(mExpenseClickCallback);

        return new ExpenseViewHolder(binding);
    }

    /**
     * Highest dateSetTop in the current list, or 0 when no row is pinned; mExpenseList must be
     * non-null. Example: values 0, 100 and 200 give 200.
     */
    public long getMaxDateSetTop() {
        long maxDateSetTop = 0;

        for (ExpenseListItem expenseListItem : mExpenseList) {
            if (expenseListItem.dateSetTop > maxDateSetTop) {
                maxDateSetTop = expenseListItem.dateSetTop;
            }
        }

        return maxDateSetTop;
    }

    @Override
    public void onBindViewHolder(final ExpenseViewHolder holder, int position) {
        holder.binding.setExpense(mExpenseList.get(holder.getBindingAdapterPosition()));

        // Colour scheme 0 shows the red expense marker, and any other value shows the green one.
        if (App.incomeExpenseColorType == 0)
            holder.binding.flag.setImageResource(R.drawable.ic_expense_listitem_red);
        else
            holder.binding.flag.setImageResource(R.drawable.ic_expense_listitem_green);

        // The listener reads the expense back from the binding at click time, so it acts on
        // whatever item the holder shows then, even after the holder has been recycled.
        holder.binding.expenselistButtonPopupmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1.防止重复单击，因为PopupMenu尚未关闭便再次单击。
                long mDateClick = System.currentTimeMillis();
                // Taps within 1000 ms of the last accepted one are dropped; the stored time only
                // advances when a tap is accepted.
                if (mDateClick - mDateClickPopupMenu < 1000L)
                    return;
                mDateClickPopupMenu = mDateClick;

                // 2.setup popup menu.
                PopupMenu popup = new PopupMenu(holder.binding.expenselistButtonPopupmenu.getContext(), view);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.expenselist_item_popup_menu, popup.getMenu());

                ExpenseListItem expense = holder.binding.getExpense();
                // Unpin is offered only for pinned rows.
                if (expense.dateSetTop > 0) {
                    popup.getMenu().findItem(R.id.expenselist_popupmenu_unset_top).setVisible(true);
                } else {
                    popup.getMenu().findItem(R.id.expenselist_popupmenu_unset_top).setVisible(false);
                }

                // Pin is hidden only on the row pinned most recently. Example: with rows pinned at
                // 100 and 200, the 200 row shows only unpin, while the 100 row shows both pin and
                // unpin.
                if ((expense.dateSetTop > 0) && (expense.dateSetTop == getMaxDateSetTop())) {
                    popup.getMenu().findItem(R.id.expenselist_popupmenu_set_top).setVisible(false);
                } else {
                    popup.getMenu().findItem(R.id.expenselist_popupmenu_set_top).setVisible(true);
                }

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.expenselist_popupmenu_set_home:
                                mExpenseListFragment.setHome(holder.binding.getExpense());
                                break;

                            case R.id.expenselist_popupmenu_set_top:
                                mExpenseListFragment.setTop(holder.binding.getExpense(), true);
                                break;

                            case R.id.expenselist_popupmenu_unset_top:
                                mExpenseListFragment.setTop(holder.binding.getExpense(), false);
                                break;

                            case R.id.expenselist_popupmenu_clone:
                                mExpenseListFragment.cloneExpense(holder.binding.getExpense().id);
                                break;

                            case R.id.expenselist_popupmenu_delete:
                                mExpenseListFragment.delete(holder.binding.getExpense());
                                break;

                            default:
                                break;
                        }

                        return false;
                    }
                });

                // 必须调用show()才生效
                popup.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mExpenseList == null ? 0 : mExpenseList.size();
    }

    @Override
    public long getItemId(int position) {
        // Must agree with areItemsTheSame, which also keys on the expense id.
        return mExpenseList.get(position).id;
    }

    /**
     * Holds the row binding, so bind and click code reach views and the bound expense without view
     * lookups.
     */
    static class ExpenseViewHolder extends RecyclerView.ViewHolder {
        public final ExpenseItemBinding binding;

        public ExpenseViewHolder(ExpenseItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public String toString() {
            // Appends the row's displayed money text to the default holder description.
            return super.toString() + " '" + binding.expenseItemMoney.getText() + "'";
        }
    }
}
