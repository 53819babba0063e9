/*
 * Drives a RecyclerView of finance entries interleaved with month header rows: an item whose
 * financeType is 2 is a header, while 0 and 1 are income and expense entries. setFinanceList
 * installs the first list directly and diffs later lists against the current one, with rows keyed
 * by stable id. Entry rows get a long-press popup menu that highlights the row while open and
 * forwards clone or delete to the FinanceListItemAction host. The StickyHeaderInterface methods
 * let StickHeaderDecoration find the nearest month header above an item and fill a header view
 * from it.
 */
package com.garvilia.personalassistant.ui.financelist;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.FinanceItemBinding;
import com.garvilia.personalassistant.databinding.FinanceMonthItemBinding;
import com.garvilia.personalassistant.db.dao.FinanceListItem;
import com.garvilia.personalassistant.model.FinanceListItemAction;

import java.util.List;

public class FinanceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
                                         implements StickHeaderDecoration.StickyHeaderInterface {

    private final String TAG = "garvilia_log";
    private final FinanceClickCallback mFinanceClickCallback;
    private final FinanceListItemAction mFinanceListFragment;
    /**
     * Null until the first setFinanceList; getItemCount reports 0 meanwhile.
     */
    List<FinanceListItem> mFinanceList;

    // popup item menu selected position
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    private long mDateClickPopupMenu = 0;

    public FinanceAdapter(FinanceListItemAction financeListFragment, FinanceClickCallback clickCallback){
        mFinanceClickCallback = clickCallback;
        mFinanceListFragment = financeListFragment;

        // Stable ids come from getItemId, so every item in a list, header or entry, needs a
        // distinct id.
        setHasStableIds(true);
    }

    public List<FinanceListItem> getFinanceList(){
        return mFinanceList;
    }

    /**
     * The first call adopts the list and announces it as one inserted range. Later calls compute
     * the diff while mFinanceList still holds the old list that the callback reads, then swap in
     * the new list before dispatching, so rebinds triggered by the dispatch read the new data.
     */
    public void setFinanceList(final List<FinanceListItem> financeList) {
        if (mFinanceList == null) {
            mFinanceList = financeList;
            notifyItemRangeInserted(0, financeList.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mFinanceList.size();
                }

                @Override
                public int getNewListSize() {
                    return financeList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Identity is the id alone, so a row whose other fields change is reported as
                    // changed rather than removed and re-added.
                    return mFinanceList.get(oldItemPosition).id ==
                        financeList.get(newItemPosition).id;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    FinanceListItem newfg = financeList.get(newItemPosition);
                    FinanceListItem oldfg = mFinanceList.get(oldItemPosition);
                    // Any differing field marks the row changed and causes a rebind; text fields
                    // are compared null-safely with TextUtils.equals.
                    return newfg.id == oldfg.id
                        && newfg.financeType == oldfg.financeType
                        && newfg.money == oldfg.money
                        && newfg.dateFinance == oldfg.dateFinance
                        && newfg.categoryId == oldfg.categoryId
                        && newfg.childCategoryId == oldfg.childCategoryId
                        && TextUtils.equals(newfg.description, oldfg.description)
                        && newfg.huodongId == oldfg.huodongId
                        && newfg.accountId == oldfg.accountId
                        && TextUtils.equals(newfg.huodongSubject, oldfg.huodongSubject)
                        && newfg.dateCreated == oldfg.dateCreated;
                }
            });
            mFinanceList = financeList;
            result.dispatchUpdatesTo(FinanceAdapter.this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Maps 0 and 1 to the entry view type 0, and 2 to the month view type 1; any other value
        // gives -1, which onCreateViewHolder inflates as a month row and onBindViewHolder leaves
        // unbound.
        int financeType = mFinanceList.get(position).financeType;
        switch (financeType) {
            case 0:
            case 1:
                return 0;
            case 2: return 1;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                FinanceItemBinding financeItemBinding = DataBindingUtil.inflate(
                  LayoutInflater.from(parent.getContext()),
                  R.layout.finance_item, parent, false);
                // Only entry rows receive the click callback; month rows get no click handling
                // here.
                financeItemBinding.setCallback(mFinanceClickCallback);
                return new FinanceViewHolder(financeItemBinding);
            default:
                FinanceMonthItemBinding financeMonthBinding = DataBindingUtil.inflate(
                  LayoutInflater.from(parent.getContext()),
                  R.layout.finance_month_item, parent, false);
                return new FinanceMonthViewHolder(financeMonthBinding);
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        switch (holder.getItemViewType()) {
            case 0:
                bindingFinanceViewHolder((FinanceViewHolder) holder, position);
                break;
            case 1:
                bindingFinanceMonthViewHolder((FinanceMonthViewHolder) holder, position);
                break;
        }
    }

    private void bindingFinanceViewHolder(final FinanceViewHolder holder, final int position) {
        // Reads the item at the holder's current adapter position rather than the position
        // argument.
        holder.binding.setFinance(mFinanceList.get(holder.getBindingAdapterPosition()));

        // 被选中的item背景色 
        if (holder.getBindingAdapterPosition() == mSelectedPosition) {
            // Only the row whose long press opened the popup is tinted; every other row has its
            // background cleared to transparent. Because holders are recycled, a reused holder
            // would otherwise keep a previous row's colour.
            holder.binding.layoutFinanceItem.
                setBackgroundColor(holder.binding.layoutFinanceItem.getContext().
                getColor(R.color.light_grey));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        // 图标颜色
        int financeType = mFinanceList.get(holder.getBindingAdapterPosition()).financeType;
        // Income (type 0) and expense (type 1) icons swap green and red by
        // App.incomeExpenseColorType: 0 shows income green and expense red, while any other value
        // shows the reverse.
        if (financeType == 0) {
            if (App.incomeExpenseColorType == 0) {
                holder.binding.flag.setImageResource(R.drawable.ic_income_listitem_green);
            }
            else {
                holder.binding.flag.setImageResource(R.drawable.ic_income_listitem_red);
            }
        }
        if (financeType == 1) {
            if (App.incomeExpenseColorType == 0) {
                holder.binding.flag.setImageResource(R.drawable.ic_expense_listitem_red);

            }
            else {
                holder.binding.flag.setImageResource(R.drawable.ic_expense_listitem_green);
            }
        }

        // 长按弹出菜单
        holder.binding.layoutFinanceItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v){
                // Records the pressed row and redraws every row so the highlight appears before
                // the menu opens.
                mSelectedPosition = holder.getBindingAdapterPosition();
                notifyDataSetChanged();

                PopupMenu popupMenu = new PopupMenu(holder.binding.layoutFinanceItem.getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.financelist_item_popup_menu, 
                  popupMenu.getMenu());

                holder.binding.getFinance();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    // 单击弹出菜单项触发
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        switch (menuItem.getItemId()){
                            case R.id.financelist_popupmenu_clone:
                                mFinanceListFragment.cloneFinance(holder.binding.getFinance().id);
                                break;

                            case R.id.financelist_popupmenu_delete:
                                mFinanceListFragment.delete(holder.binding.getFinance());
                                break;
                        }
                        
                        // Returns false after the chosen action has been forwarded to the host.
                        return false;
                    }
                });
                
                // 菜单关闭后取消选中
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        // Runs after a choice or a cancel alike, clearing the highlight and
                        // redrawing every row.
                        mSelectedPosition = RecyclerView.NO_POSITION;
                        notifyDataSetChanged();
                    }
                });
                
                popupMenu.show();

                // Marks the long press as handled.
                return true;
            }
        });
    }

    private void bindingFinanceMonthViewHolder(final FinanceMonthViewHolder holder, 
                                               final int position) {
        holder.binding.setFinance(mFinanceList.get(holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return mFinanceList == null ? 0 : mFinanceList.size();
    }
    
    @Override
    public long getItemId(int position){
        // The entry or header id serves as the RecyclerView stable id.
        return mFinanceList.get(position).id;
    }


    static class FinanceViewHolder extends RecyclerView.ViewHolder {
        public final FinanceItemBinding binding;

        public FinanceViewHolder(FinanceItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public String toString() {
            // Debug text adds the money amount currently shown.
            return super.toString() + " '" + binding.financeItemMoney.getText() + "'";
        }
    }

    static class FinanceMonthViewHolder extends RecyclerView.ViewHolder {
        public final FinanceMonthItemBinding binding;

        public FinanceMonthViewHolder(FinanceMonthItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public String toString() {
            return super.toString() + " '" + binding.financeItemMonth + " " +
                  binding.financeItemMonthStat + "'";
        }
    }

    @Override
    public int getHeaderPositionForItem(int itemPosition) {
        int headerPosition = 0;
        do {
            if (this.isHeader(itemPosition)) {
                headerPosition = itemPosition;
                break;
            }
            itemPosition -= 1;
        } while (itemPosition >= 0);
        return headerPosition;
    }

    @Override
    public void bindHeaderData(View header, int headerPosition) {
        // Fills the decoration's header view with the header item's month label and month
        // statistics. The view must contain the finance_item_month and finance_item_month_stat
        // TextViews.
        FinanceListItem headerItem = mFinanceList.get(headerPosition);
        TextView month = header.findViewById(R.id.finance_item_month);
        TextView stat = header.findViewById(R.id.finance_item_month_stat);
        month.setText(headerItem.getMonthString());
        stat.setText(headerItem.getMonthStatString());
    }

    @Override
    public boolean isHeader(int itemPosition) {
        // Negative positions, such as RecyclerView.NO_POSITION reaching getHeaderPositionForItem,
        // are never headers.
        if (itemPosition < 0) {
            return false;
        }
        return mFinanceList.get(itemPosition).financeType == 2;
    }

    @Override
    public int getHeaderLayout(int headerPosition) {
        // Every header uses the month row layout, whatever its position.
        return R.layout.finance_month_item;
    }
}
