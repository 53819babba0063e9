/*
 * Shows income records in a RecyclerView through data-bound rows, using each record's id as a
 * stable item id. setIncomeList fills the list on its first call and afterwards dispatches a
 * DiffUtil diff of old against new. Each row has a popup menu whose choices (clone, delete, set
 * top, unset top, set home) are passed to the IncomeListItemAction given at construction. Which
 * choices are shown or enabled depends on the record's set-top date, compared with the largest one
 * in the list, and on its home item id. A single adapter-wide timestamp ignores popup clicks that
 * come too close together.
 */
package com.garvilia.personalassistant.ui.incomelist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.IncomeItemBinding;
import com.garvilia.personalassistant.db.dao.IncomeListItem;
import com.garvilia.personalassistant.model.IncomeListItemAction;

import java.util.List;

/**
 * 电子账记录列表的适配器类
 */
public class IncomeAdapter extends RecyclerView.Adapter<IncomeAdapter.IncomeViewHolder> {

    private final String TAG = "garvilia_log";

    /**
     * Null until the first setIncomeList call, and getItemCount reports 0 while it is null.
     */
    List<IncomeListItem> mIncomeList;

    private final IncomeClickCallback mIncomeClickCallback;

    // 上次点击弹出菜单的时间，用于防止用户快速重复点击弹出菜单
    private long mDateClickPopupMenu = 0;

    /**
     * Receives every popup menu action. The adapter itself only reads records and never changes
     * them.
     */
    private final IncomeListItemAction mIncomeListFragment;

    public IncomeAdapter(IncomeListItemAction incomeFragment,
                         IncomeClickCallback clickCallback) {
        super();
        mIncomeClickCallback = clickCallback;
        mIncomeListFragment = incomeFragment;
        // Stable ids come from getItemId, which returns the record id, so ids within one list must
        // not repeat.
        setHasStableIds(true);
    }

    /**
     * 获得电子账记录列表
     * @return 电子账记录列表
     */
    public List<IncomeListItem> getIncomeList() {
        return mIncomeList;
    }

    /**
     * 设定电子账记录列表
     * @param incomes 根据当前的过滤条件要显示的电子账记录列表
     */
    public void setIncomeList(final List<IncomeListItem> incomes) {
        // On the first call there is no old list to diff against, so every row is reported as
        // inserted.
        if (mIncomeList == null) {
            mIncomeList = incomes;
            notifyItemRangeInserted(0, mIncomeList.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mIncomeList.size();
                }

                @Override
                public int getNewListSize() {
                    return incomes.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Items match by id. Only the fields compared below decide whether a row is
                    // rebound. A change in any other field does not count as a content change.
                    return mIncomeList.get(oldItemPosition).id == incomes.get(newItemPosition).id;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    IncomeListItem newIncome = incomes.get(newItemPosition);
                    IncomeListItem oldIncome = mIncomeList.get(oldItemPosition);
                    return newIncome.id == oldIncome.id
                            && newIncome.money == oldIncome.money
                            && newIncome.dateIncome == oldIncome.dateIncome
                            && newIncome.categoryId == oldIncome.categoryId
                            && newIncome.childCategoryId == oldIncome.childCategoryId
                            && TextUtils.equals(newIncome.description, oldIncome.description)
                            && newIncome.huodongId == oldIncome.huodongId
                            && newIncome.accountId == oldIncome.accountId
                            && newIncome.dateCreated == oldIncome.dateCreated
                            && newIncome.dateSetTop == oldIncome.dateSetTop
                            && newIncome.homeItemId == oldIncome.homeItemId;
                }
            });
            // The callback reads mIncomeList as the old list, so it may only be replaced after
            // calculateDiff has finished and before the updates are dispatched.
            mIncomeList = incomes;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public IncomeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        IncomeItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.income_item, parent,
                        false);
        binding.setCallback(mIncomeClickCallback);
        return new IncomeViewHolder(binding);
    }

    /**
     * 获得电子账记录列表中最大的置顶日期值
     * @return 返回电子账记录列表中最大的置顶日期值
     */
    public long getMaxDateSetTop() {
        // Starts at 0, so an empty list, or one with no record set on top, returns 0.
        long maxDateSetTop = 0;

        // For set-top dates 0, 500 and 300 the result is 500.
        for (IncomeListItem item: mIncomeList) {
            if (item.dateSetTop > maxDateSetTop) {
                maxDateSetTop = item.dateSetTop;
            }
        }
        return maxDateSetTop;
    }

    @Override
    public void onBindViewHolder(final IncomeViewHolder holder, int position) {
        // The item is looked up by the holder's current adapter position, not by the position
        // argument.
        holder.binding.setIncome(mIncomeList.get(holder.getBindingAdapterPosition()));
        // A colour type of 0 selects the green flag, and any other value selects the red one.
        if (App.incomeExpenseColorType == 0) {
            holder.binding.flag.setImageResource(R.drawable.ic_income_listitem_green);
        } else {
            holder.binding.flag.setImageResource(R.drawable.ic_income_listitem_red);
        }

        holder.binding.incomelistButtonPopupmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速重复点击
                long now = System.currentTimeMillis();
                // The timestamp is shared by all rows. A click accepted at 10,000 ms causes a
                // click on any row at 10,600 ms to be ignored, while one at 11,000 ms is accepted,
                // since the gap is not below 1000.
                if ((now -mDateClickPopupMenu) < 1000) {
                    return;
                }
                mDateClickPopupMenu = now;

                PopupMenu popupMenu = new PopupMenu(holder.binding.incomelistButtonPopupmenu.getContext(),
                        v);
                popupMenu.getMenuInflater()
                        .inflate(R.menu.incomelist_item_popup_menu, popupMenu.getMenu());
                // The record is read from the binding when the click happens, so the menu reflects
                // whatever item the holder is bound to at that moment.
                IncomeListItem incomeListItem = holder.binding.getIncome();

                if (incomeListItem.dateSetTop > 0) {
                    popupMenu.getMenu().findItem(R.id.incomelist_popupmenu_unset_top).setVisible(true);
                } else {
                    popupMenu.getMenu().findItem(R.id.incomelist_popupmenu_unset_top).setVisible(false);
                }
                // Set top is hidden only for the record already at the largest set-top date. With
                // dates 500 and 300, the 500 row shows only unset top, while the 300 row shows
                // both choices.
                if ((incomeListItem.dateSetTop > 0) && (incomeListItem.dateSetTop == getMaxDateSetTop())) {
                    popupMenu.getMenu().findItem(R.id.incomelist_popupmenu_set_top).setVisible(false);

                } else {
                    popupMenu.getMenu().findItem(R.id.incomelist_popupmenu_set_top).setVisible(true);
                }

                // A record with a positive home item id keeps set home visible but disabled.
                if (incomeListItem.homeItemId > 0) {
                    popupMenu.getMenu().findItem(R.id.incomelist_popupmenu_set_home).setEnabled(false);
                } else {
                    popupMenu.getMenu().findItem(R.id.incomelist_popupmenu_set_home).setEnabled(true);
                }

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.incomelist_popupmenu_clone:
                                // Each action re-reads the bound record at the moment the menu
                                // item is chosen.
                                mIncomeListFragment.cloneIncome(holder.binding.getIncome().id);
                                break;

                            case R.id.incomelist_popupmenu_delete:
                                mIncomeListFragment.delete(holder.binding.getIncome());
                                break;

                            case R.id.incomelist_popupmenu_set_top:
                                mIncomeListFragment.setTop(holder.binding.getIncome(), true);
                                break;

                            case R.id.incomelist_popupmenu_unset_top:
                                mIncomeListFragment.setTop(holder.binding.getIncome(), false);
                                break;

                            case R.id.incomelist_popupmenu_set_home:
                                mIncomeListFragment.setHome(holder.binding.getIncome());
                                break;

                            default:
                        }
                        // Returning false reports the click as not consumed, even though the
                        // action has already been forwarded.
                        return false;
                    }
                });
                popupMenu.show();
            }
        });

    }

    @Override
    public int getItemCount() {
        return mIncomeList == null ? 0 : mIncomeList.size();
    }

    @Override
    public long getItemId(int position) {
        return mIncomeList.get(position).id;
    }


    static class IncomeViewHolder extends RecyclerView.ViewHolder {
        public final IncomeItemBinding binding;

        public IncomeViewHolder(IncomeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public String toString() {
            // Adds the displayed money text to the default description.
            return super.toString() + " '" + binding.incomeItemMoney.getText() + "'";
        }
    }
}
