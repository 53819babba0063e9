/*
 * Shows recycle-bin entries in a RecyclerView and turns a long press on a row into a delete or
 * restore request sent back to the owning fragment. The fragment pushes each new list through
 * setDeletedItemList, which either inserts the first list outright or diffs it against the current
 * one so only the changed rows are rebound. Binding reads the entity at the holder's position and
 * picks the row icon from the entity's type and importance, which are stored as enum ordinals.
 * While a popup menu is open, the long-pressed position is kept in mSelectedPosition so that row
 * is drawn highlighted, and dismissing the popup clears it.
 */
package com.garvilia.personalassistant.ui.deleteditemlist;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.DeletedItemBinding;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.List;

public class DeletedItemAdapter extends RecyclerView.Adapter<DeletedItemAdapter.DeletedItemViewHolder> {

    /**
     * Shared with every row binding so a tap on any row reaches the same handler.
     */
    private final DeletedItemClickCallback mDeletedItemClickCallback;

    /**
     * Receives delete, restore and delete-all requests, since the adapter does no data work
     * itself.
     */
    private final DeletedItemListFragment mDeletedItemListFragment;

    /**
     * Stays null until the first list arrives; the fragment reads it directly to decide whether
     * delete-all is enabled.
     */
    List<DeletedItemEntity> mDeletedItemList;

    /**
     * Adapter position of the row whose popup menu is showing, or NO_POSITION when no popup is
     * open.
     */
    private int mSelectedPosition;

    private long mDateClickPopupMenu;

    public DeletedItemAdapter(DeletedItemListFragment deletedItemListFragment, DeletedItemClickCallback clickCallback) {
        mSelectedPosition = RecyclerView.NO_POSITION;
        mDateClickPopupMenu = 0;

        this.mDeletedItemClickCallback = clickCallback;
        this.mDeletedItemListFragment = deletedItemListFragment;

        // Stable ids must be switched on before any observer is registered, which here means
        // before the fragment calls setAdapter.
        setHasStableIds(true);
    }

    /**
     * The list must be non-null, because its size is read on both paths.
     */
    public void setDeletedItemList(final List<DeletedItemEntity> deletedItemlist) {
        if (mDeletedItemList == null) {
            mDeletedItemList = deletedItemlist;
            // On the first call there are no old rows to compare against, so every row is
            // announced as a plain insert.
            notifyItemRangeInserted(0, deletedItemlist.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mDeletedItemList.size();
                }

                @Override
                public int getNewListSize() {
                    return deletedItemlist.size();
                }

                //判断新旧的两个item是不是代表同一个
                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows are matched by entity id, the same value getItemId returns as the
                    // stable id.
                    return mDeletedItemList.get(oldItemPosition).getId() == deletedItemlist.get(newItemPosition).getId();
                }

                //areItemsTheSame返回true继续比对，判断数据是否一样
                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    DeletedItemEntity newItem = deletedItemlist.get(newItemPosition);
                    DeletedItemEntity oldItem = mDeletedItemList.get(oldItemPosition);

                    // Only the fields the row shows or acts on are compared; if any of them
                    // differs, the row is rebound with the new entity.
                    if (newItem.getId() == oldItem.getId()
                            && TextUtils.equals(newItem.getTitleLeft(), oldItem.getTitleLeft())
                            && TextUtils.equals(newItem.getTitleRight(), oldItem.getTitleRight())
                            && newItem.getType() == oldItem.getType()
                            && newItem.getImportance() == oldItem.getImportance()
                            && newItem.getDeletedId() == oldItem.getDeletedId()
                            && newItem.getDateDeleted() == oldItem.getDateDeleted()) {

                        return true;
                    }
                    return false;
                }
            });
            // The new list is stored before dispatching, because the binds triggered by
            // dispatchUpdatesTo read mDeletedItemList and must see the new rows.
            mDeletedItemList = deletedItemlist;
            result.dispatchUpdatesTo(this);
        }
    }

    public void deleteAll() {
        // Passes whatever list is showing, which is the full bin because the fragment hides
        // delete-all while search results are shown.
        mDeletedItemListFragment.deleteAll(mDeletedItemList);
    }

    @NonNull
    @Override
    public DeletedItemViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        DeletedItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.deleted_item,
                parent,
                false);

        // One callback serves every row, so it is set once when the holder is created and not
        // again on each bind.
        binding.setCallback(mDeletedItemClickCallback);

        return new DeletedItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final DeletedItemViewHolder holder, final int position) {
        //show item data
        holder.binding.setDeleteditem(mDeletedItemList.get(holder.getBindingAdapterPosition()));
        // Holders are recycled, so rows that are not selected get their background reset to keep
        // an earlier highlight from showing on another entity.
        if (holder.getBindingAdapterPosition() == mSelectedPosition) {
            holder.binding.layoutDeletedItem.setBackgroundColor(
                    holder.binding.layoutDeletedItem.getContext().getColor(R.color.light_grey));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        //show icon
        GlobalEnums.DeletedItemType deleteditemType = GlobalEnums.DeletedItemType.values()[
                mDeletedItemList.get(holder.getBindingAdapterPosition()).getType()];

        // Type and importance are stored as ordinals and used directly as array indexes, so any
        // stored value outside the enum range throws here.
        GlobalEnums.Importance importance = GlobalEnums.Importance.values()[
                mDeletedItemList.get(holder.getBindingAdapterPosition()).getImportance()];

        if (deleteditemType == GlobalEnums.DeletedItemType.HUODONG) {
            switch (importance) {
                case LOW:
                    holder.binding.flag.setImageResource(R.drawable.ic_huodong_info);
                    break;

                case MEDIUM:
                    holder.binding.flag.setImageResource(R.drawable.ic_huodong_medium);
                    break;

                case HIGH:
                    holder.binding.flag.setImageResource(R.drawable.ic_huodong_high);
                    break;

                default:
                    holder.binding.flag.setImageResource(R.drawable.ic_huodong_info);
                    break;
            }
        } else if (deleteditemType == GlobalEnums.DeletedItemType.NOTE) {
            switch (importance) {
                case LOW:
                    holder.binding.flag.setImageResource(R.drawable.ic_note_info);
                    break;

                case MEDIUM:
                    holder.binding.flag.setImageResource(R.drawable.ic_note_medium);
                    break;

                case HIGH:
                    holder.binding.flag.setImageResource(R.drawable.ic_note_high);
                    break;

                default:
                    holder.binding.flag.setImageResource(R.drawable.ic_note_info);
                    break;
            }
        } else if (deleteditemType == GlobalEnums.DeletedItemType.TODO) {
            switch (importance) {
                case LOW:
                    holder.binding.flag.setImageResource(R.drawable.ic_todo_info);
                    break;

                case MEDIUM:
                    holder.binding.flag.setImageResource(R.drawable.ic_todo_medium);
                    break;

                case HIGH:
                    holder.binding.flag.setImageResource(R.drawable.ic_todo_high);
                    break;

                default:
                    holder.binding.flag.setImageResource(R.drawable.ic_todo_info);
                    break;
            }
        } else if (deleteditemType == GlobalEnums.DeletedItemType.FINANCE) {
            // For finance rows the importance field holds the kind of entry: 0 is income and 1 is
            // expense.
            int financeType = mDeletedItemList.get(
                    holder.getBindingAdapterPosition()).getImportance();

            if (financeType == 0) {
                // When incomeExpenseColorType is 0, income is shown green and expense red; any
                // other value swaps the two colours.
                if (App.incomeExpenseColorType == 0) {
                    holder.binding.flag.setImageResource(R.drawable.ic_income_listitem_green);
                } else {
                    holder.binding.flag.setImageResource(R.drawable.ic_income_listitem_red);
                }
            }

            if (financeType == 1) {
                if (App.incomeExpenseColorType == 0) {
                    holder.binding.flag.setImageResource(R.drawable.ic_expense_listitem_red);
                } else {
                    holder.binding.flag.setImageResource(R.drawable.ic_expense_listitem_green);
                }
            }
        }

        //Show options menu
        holder.binding.layoutDeletedItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Records the row and rebinds every row so the highlight moves to it at once.
                mSelectedPosition = holder.getBindingAdapterPosition();
                notifyDataSetChanged();

                PopupMenu popupMenu = new PopupMenu(holder.binding.layoutDeletedItem.getContext(), v);
                popupMenu.getMenuInflater()
                        .inflate(R.menu.deleteditemlist_item_popup_menu, popupMenu.getMenu());

                // Reads the entity from the binding now, so the menu actions act on the
                // long-pressed entry and not on whatever the position later holds.
                final DeletedItemEntity deleteditem = holder.binding.getDeleteditem();

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.deleteditemlist_popupmenu_delete:
                                // The entity was read from the binding at long-press, so it
                                // stays the long-pressed item even if this holder is rebound.
                                mDeletedItemListFragment.delete(deleteditem);
                                break;

                            case R.id.deleteditemlist_popupmenu_restore:
                                mDeletedItemListFragment.restore(deleteditem);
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
                        mSelectedPosition = RecyclerView.NO_POSITION;
                        notifyDataSetChanged();
                    }
                });

                popupMenu.show();

                // Returning true consumes the long press, so no ordinary click is delivered for
                // this touch.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDeletedItemList == null ? 0 : mDeletedItemList.size();
    }

    @Override
    public long getItemId(int position) {
        // Entity ids act as stable RecyclerView ids, so they must be unique within one list.
        return mDeletedItemList.get(position).getId();
    }

    /**
     * Holds the generated binding so the adapter can reach the row views without looking them up.
     */
    static class DeletedItemViewHolder extends RecyclerView.ViewHolder {
        public final DeletedItemBinding binding;

        public DeletedItemViewHolder(DeletedItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        @NonNull
        public String toString() {
            // Adds the left title to the default text so a holder can be told apart in logs.
            return super.toString() + " '" + binding.deletedItemTitleLeft.getText() + "'";
        }
    }
}
