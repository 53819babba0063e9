/*
 * Feeds a RecyclerView with StatItemEntity rows, binding each one to the stat_item layout through
 * data binding and picking an income or expense flag icon for it. The list starts as null. The
 * first setStatItemList call announces the whole list as inserted, and each later call diffs the
 * new list against the held one with DiffUtil and dispatches only the changes. Stable ids come
 * from each entity's id, so getItemId and the diff's identity test use the same key.
 */
package com.garvilia.personalassistant.ui.finance_statresult;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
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
     * Null until the first setStatItemList call; getItemCount reports 0 while it is null, so
     * RecyclerView has no positions to bind or ask ids for before then.
     */
    @Nullable
    List<StatItemEntity> mStatItemList;

    private FinanceStatResultFragment mFinanceStatResultFragment;

    public StatItemAdapter(FinanceStatResultFragment fragment) {
        mFinanceStatResultFragment = fragment;
        // Stable ids let RecyclerView match rows across data changes by getItemId instead of by
        // position alone, so each entity's id must be unique within the list.
        setHasStableIds(true);
    }

    public void setStatItemList(final List<StatItemEntity> statList) {
        // On the first load there is no old list to diff against, so the whole new list is
        // announced as inserted from position 0.
        if (mStatItemList == null) {
            mStatItemList = statList;
            notifyItemRangeInserted(0, statList.size());
        } else {
            // calculateDiff runs synchronously here, before the field is replaced, because the
            // callback reads the old list through mStatItemList.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mStatItemList.size();
                }

                @Override
                public int getNewListSize() {
                    return statList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    StatItemEntity newStat = statList.get(newItemPosition);
                    StatItemEntity oldStat = mStatItemList.get(oldItemPosition);
                    // Rows with equal ids count as the same item, so a changed or moved row is
                    // updated in place rather than removed and re-added.
                    return newStat.getId() == oldStat.getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    StatItemEntity newStat = statList.get(newItemPosition);
                    StatItemEntity oldStat = mStatItemList.get(oldItemPosition);
                    // Content equality compares id, stat type, total and date; TextUtils.equals
                    // treats two null dates as equal. A change to any other field does not mark
                    // the row for rebinding.
                    return newStat.getId() == oldStat.getId()
                            && newStat.getStatType() == oldStat.getStatType()
                            && newStat.getTotal() == oldStat.getTotal()
                            && TextUtils.equals(newStat.getDate(), oldStat.getDate());
                }
            });
            // The field must hold the new list before dispatchUpdatesTo, since the notify calls it
            // issues can lead to binds that read mStatItemList.
            mStatItemList = statList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public StatItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StatItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.stat_item, parent, false);
        return new StatItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final StatItemViewHolder holder, int position) {
        // The entity is looked up by getBindingAdapterPosition rather than the position argument.
        holder.binding.setStatItem(mStatItemList.get(holder.getBindingAdapterPosition()));
        int type = mStatItemList.get(holder.getBindingAdapterPosition()).getStatType();
        // Type 0 gets an income icon and type 1 an expense icon. With App.incomeExpenseColorType
        // 0, income is green and expense red, and any other value swaps them. Other stat types
        // leave the flag image unchanged.
        switch (type) {
            case 0:
                if (App.incomeExpenseColorType == 0) {
                    holder.binding.flag.setImageResource(R.drawable.ic_income_listitem_green);
                } else {
                    holder.binding.flag.setImageResource(R.drawable.ic_income_listitem_red);
                }
                break;
            case 1:
                if (App.incomeExpenseColorType == 0) {
                    holder.binding.flag.setImageResource(R.drawable.ic_expense_listitem_red);
                } else {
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
        // Returns the entity id as the stable id that setHasStableIds relies on.
        return mStatItemList.get(position).getId();
    }

    static class StatItemViewHolder extends RecyclerView.ViewHolder {
        public final StatItemBinding binding;

        public StatItemViewHolder(StatItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public String toString() {
            // Appends the bound entity's text to the default holder description.
            return super.toString() + " '" + binding.getStatItem().toString() + "'";
        }
    }
}
