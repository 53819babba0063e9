/*
 * Shows stat items in a RecyclerView, one data-bound stat_item row per item, with an income or
 * expense icon whose colour follows the global App.incomeExpenseColorType setting. The first list
 * is inserted as a whole range. Later lists are diffed against the current one by id and field
 * values, so only changed rows are updated. Stable ids come from the entity ids.
 */
package com.garvilia.personalassistant.ui.financestatresult;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.StatItemBinding;
import com.garvilia.personalassistant.db.entity.StatItemEntity;

import java.util.List;

public class StatItemAdapter extends RecyclerView.Adapter<StatItemAdapter.StatItemViewHolder> {

    /**
     * Stays null until the first setStatItemList call; getItemCount reports 0 until then.
     */
    List<StatItemEntity> mStatItemList;

    private FinanceStatResultFragment mFinanceStatResultFragment;

    public StatItemAdapter(FinanceStatResultFragment financeStatResultFragment) {
        mFinanceStatResultFragment = financeStatResultFragment;
        // Stable ids need getItemId to return a unique value per item, which here is the entity
        // id.
        setHasStableIds(true);
    }

    /**
     * Runs the diff on the calling thread and must be called on the main thread, since it notifies
     * the adapter. A list with the same ids and field values produces no row updates.
     */
    public void setStatItemList(final List<StatItemEntity> statItemList) {
        if (this.mStatItemList == null) {
            mStatItemList = statItemList;
            notifyItemRangeInserted(0, statItemList.size());
        }
        else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mStatItemList.size();
                }

                @Override
                public int getNewListSize() {
                    return statItemList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    int oldId = mStatItemList.get(oldItemPosition).getId();
                    int newId = statItemList.get(newItemPosition).getId();
                    return oldId == newId;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    StatItemEntity newStatItem = statItemList.get(newItemPosition);
                    StatItemEntity oldStatItem = mStatItemList.get(oldItemPosition);
                    // Totals are compared with == on doubles, so any change in value, however
                    // small, rebinds the row.
                    return newStatItem.getId() == oldStatItem.getId()
                            && newStatItem.getStatType() == oldStatItem.getStatType()
                            && newStatItem.getTotal() == oldStatItem.getTotal()
                            && TextUtils.equals(newStatItem.getDate(), oldStatItem.getDate());
                }
            });
            // The new list is stored before dispatching, so the binds that dispatchUpdatesTo
            // triggers read the new data.
            mStatItemList = statItemList;
            result.dispatchUpdatesTo(this);
        }
    }

    @NonNull
    @Override
    public StatItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        StatItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.stat_item,
                parent,
                false);
        return new StatItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final StatItemViewHolder holder, int position) {
        holder.binding.setStatItem(mStatItemList.get(holder.getBindingAdapterPosition()));

        int type = mStatItemList.get(holder.getBindingAdapterPosition()).getStatType();

        switch (type) {
            case 0: // 收入
                // With a colour type of 0, income is green and expense red; any other value swaps
                // the two colours. Stat types other than 0 and 1 set no icon.
                if (App.incomeExpenseColorType == 0) {
                    holder.binding.flag.setImageResource(R.drawable.ic_income_listitem_green);
                }
                else {
                    holder.binding.flag.setImageResource(R.drawable.ic_income_listitem_red);
                }
                break;
            case 1: // 支出
                if (App.incomeExpenseColorType == 0) {
                    holder.binding.flag.setImageResource(R.drawable.ic_expense_listitem_red);
                }
                else {
                    holder.binding.flag.setImageResource(R.drawable.ic_expense_listitem_green);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mStatItemList == null ? 0 : mStatItemList.size();
    }

    @Override
    public long getItemId(int position) {
        StatItemEntity item = mStatItemList.get(position);
        return item.getId();
    }

    /*--------------------- ViewHolder ---------------------*/
    static class StatItemViewHolder extends RecyclerView.ViewHolder {
        public final StatItemBinding binding;

        public StatItemViewHolder(StatItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        @Override
        public String toString() {
            // Adds the bound item's text for debugging output; it needs an item to be bound first.
            return super.toString() + " '" + binding.getStatItem().toString() + "'";
        }
    }
}
