package com.garvilia.personalassistant.ui.huodonglist;

import android.graphics.Color;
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
import com.garvilia.personalassistant.databinding.HuodongItemBinding;
import com.garvilia.personalassistant.db.dao.HuodongListItem;

import java.util.List;

public class HuodongAdapter extends RecyclerView.Adapter<HuodongAdapter.HuodongViewHolder> {
    private final String TAG = "garvilia_log";
    private final HuodongClickCallback mHuodongClickCallback;
    private final HuodongListFragment mHuodongListFragment;
    List<HuodongListItem> mHuodongList;
    /**
     * Adapter position of the row whose popup menu is open, read in onBindViewHolder to pick the
     * grey background; -1 matches no real position, so no row is highlighted.
     */
    private int mSelectedPosition = -1;
    private long mDateClickPopupMenu = 0;

    public HuodongAdapter(HuodongListFragment huodongListFragment,
                          HuodongClickCallback clickCallback) {
        mHuodongClickCallback = clickCallback;
        mHuodongListFragment = huodongListFragment;
        // Stable ids let RecyclerView match views to items through getItemId, which requires ids
        // to be unique within each list.
        setHasStableIds(true);
    }
    /**
     * The first call has no old list to compare against, so every row is announced as inserted.
     * Later calls compute a diff synchronously on the calling thread.
     */
    public void setHuodongList(final List<HuodongListItem> huodongList) {
        if (mHuodongList == null) {
            mHuodongList = huodongList;
            notifyItemRangeInserted(0, huodongList.size());
        }
        else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mHuodongList.size();
                }
                @Override
                public int getNewListSize() {
                    return huodongList.size();
                }
                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Rows count as the same item when their ids match, so an edited row is
                    // reported as changed rather than removed and reinserted.
                    return mHuodongList.get(oldItemPosition).id == huodongList.get(newItemPosition).id;
                }
                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    HuodongListItem newHuodong = huodongList.get(newItemPosition);
                    HuodongListItem oldHuodong = mHuodongList.get(oldItemPosition);
                    // Contents match only when every displayed field is equal; strings are
                    // compared with TextUtils.equals, so two nulls count as equal. Any difference
                    // makes DiffUtil report a change and rebind that row.
                    return newHuodong.id == oldHuodong.id
                            && TextUtils.equals(newHuodong.subject, oldHuodong.subject)
                            && TextUtils.equals(newHuodong.description, oldHuodong.description)
                            && newHuodong.dateCreated == oldHuodong.dateCreated
                            && newHuodong.dateSetTop == oldHuodong.dateSetTop
                            && newHuodong.importance == oldHuodong.importance
                            && newHuodong.totalTodo == oldHuodong.totalTodo
                            && newHuodong.todoCompleted == oldHuodong.todoCompleted
                            && newHuodong.totalNote == oldHuodong.totalNote
                            && newHuodong.totalIncome == oldHuodong.totalIncome
                            && newHuodong.totalExpense == oldHuodong.totalExpense;
                }
            });
            // The new list must be in place before dispatching, because the resulting insert,
            // remove and change notifications make RecyclerView call getItemCount and
            // onBindViewHolder against the new positions.
            mHuodongList = huodongList;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public HuodongViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to parent, because RecyclerView adds the row view itself.
        HuodongItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.huodong_item,
                parent,
                false);
        binding.setCallback(mHuodongClickCallback);
        return new HuodongViewHolder(binding);
    }

    /**
     * Returns the largest dateSetTop in the current list, or 0 when the list is empty or nothing
     * is pinned; for example, values 0, 500 and 900 give 900. The long-press menu uses it to tell
     * whether a pinned row is already the topmost one.
     */
    public long getMaxDateSetTop() {
        long maxDateSetTop = 0;
        for (HuodongListItem item : mHuodongList) {
            if (item.dateSetTop > maxDateSetTop) {
                maxDateSetTop = item.dateSetTop;
            }
        }
        return maxDateSetTop;
    }

    @Override
    public void onBindViewHolder(final HuodongViewHolder holder, int position) {
        // The item is stored in the binding, so the listeners below read it through
        // holder.binding.getHuodong() when they fire, rather than using a position captured now.
        holder.binding.setHuodong(mHuodongList.get(holder.getBindingAdapterPosition()));
        // 设置 item 选择状态
        if (holder.getBindingAdapterPosition() == mSelectedPosition) {
            // The highlight colour is taken from the fragment's context, so binding needs the
            // fragment to be attached.
            holder.binding.layoutHuodongItem.setBackgroundColor(mHuodongListFragment.getContext()
                    .getColor(R.color.light_grey));
        }
        else {
            holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        }
        // 设置重要性标志
        HuodongListItem huodong = mHuodongList.get(holder.getBindingAdapterPosition());
        // Importance 0, 1 and 2 select the info, medium and high flags; any other value falls back
        // to the info flag.
        switch (huodong.importance) {
            case 0:
                holder.binding.flag.setImageResource(R.drawable.ic_huodong_info);
                break;
            case 1:
                holder.binding.flag.setImageResource(R.drawable.ic_huodong_medium);
                break;
            case 2:
                holder.binding.flag.setImageResource(R.drawable.ic_huodong_high);
                break;
            default:
                holder.binding.flag.setImageResource(R.drawable.ic_huodong_info);
                break;
        }
        // 设置长按监听
        holder.binding.layoutHuodongItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // 保存选中的行号
                mSelectedPosition = holder.getBindingAdapterPosition();
                // 刷新列表
                notifyDataSetChanged();

                PopupMenu popupMenu = new PopupMenu(holder.binding.layoutHuodongItem.getContext(),
                                                    view);
                popupMenu.getMenuInflater().inflate(R.menu.huodonglist_item_popup_menu,
                                                    popupMenu.getMenu());
                // 设置显示取消置顶
                HuodongListItem huodong = holder.binding.getHuodong();
                // Unpin is offered only for pinned rows, meaning those with dateSetTop above 0.
                if (huodong.dateSetTop > 0) {
                    popupMenu.getMenu().findItem(R.id.huodonglist_popupmenu_unset_top).setVisible(true);
                }
                else {
                    popupMenu.getMenu().findItem(R.id.huodonglist_popupmenu_unset_top).setVisible(false);
                }
                // 设置显示置顶
                if (huodong.dateSetTop > 0 && huodong.dateSetTop == getMaxDateSetTop()) {
                    popupMenu.getMenu().findItem(R.id.huodonglist_popupmenu_set_top).setVisible(false);
                }
                else {
                    popupMenu.getMenu().findItem(R.id.huodonglist_popupmenu_set_top).setVisible(true);
                }

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem menuItem) {
                        // Each choice passes the item bound to this holder at click time to the
                        // matching fragment method.
                        switch (menuItem.getItemId()) {
                            case R.id.huodonglist_popupmenu_clone:
                                mHuodongListFragment.cloneHuodong(holder.binding.getHuodong().id);
                                break;
                            case R.id.huodonglist_popupmenu_delete:
                                mHuodongListFragment.delete(holder.binding.getHuodong());
                                break;
                            case R.id.huodonglist_popupmenu_set_top:
                                mHuodongListFragment.setTop(holder.binding.getHuodong(), true);
                                break;
                            case R.id.huodonglist_popupmenu_unset_top:
                                mHuodongListFragment.setTop(holder.binding.getHuodong(), false);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });
                // Clearing the selection on dismiss removes the grey highlight however the menu
                // closes.
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu popupMenu) {
                        // 取消选中的行号
                        mSelectedPosition = -1;
                        // 刷新列表
                        notifyDataSetChanged();
                    }
                });
                popupMenu.show();
                // 消费该事件，不继续处理OnClick事件
                return true;
            }
        });
        // Note
        holder.binding.huodongNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.lockApp) {
                    mHuodongListFragment.lockReminder();
                } else {
                    mHuodongListFragment.navigateNoteList(holder.binding.getHuodong());
                }
            }
        });
        // Todo
        holder.binding.huodongTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.lockApp) {
                    mHuodongListFragment.lockReminder();
                } else {
                    mHuodongListFragment.navigateTodoList(holder.binding.getHuodong());
                }
            }
        });
        // Finance
        holder.binding.huodongFinance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (App.lockApp) {
                    mHuodongListFragment.lockReminder();
                } else {
                    mHuodongListFragment.navigateFinanceList(holder.binding.getHuodong());
                }
            }
        });
    }
    @Override
    public int getItemCount() {
        // Reports 0 until the first setHuodongList call, so the adapter can be attached before any
        // data arrives.
        return mHuodongList == null ? 0 : mHuodongList.size();
    }
    /**
     * Holds the row's binding so onBindViewHolder and the listeners reach the row's views and
     * bound item directly.
     */
    static class HuodongViewHolder extends RecyclerView.ViewHolder {
        public final HuodongItemBinding binding;
        public HuodongViewHolder(HuodongItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
        @Override
        public String toString() {
            // Adds the displayed subject to the default description, which makes holders easier to
            // tell apart when logged.
            return super.toString() + " '" + binding.textviewHuodongSubject.getText() + "'";
        }
    }
    @Override
    public long getItemId(int position) {
        // The item id serves as the stable id required by setHasStableIds.
        return mHuodongList.get(position).id;
    }

}
