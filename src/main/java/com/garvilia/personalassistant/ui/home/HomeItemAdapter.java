package com.garvilia.personalassistant.ui.home;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.HomeItemBinding;
import com.garvilia.personalassistant.db.entity.HomeItemEntity;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.List;

public class HomeItemAdapter extends RecyclerView.Adapter<HomeItemAdapter.HomeItemViewHolder> {
    /**
     * Holds the caller's list reference itself, so later changes made to that list by the caller
     * are not seen by DiffUtil.
     */
    List<HomeItemEntity> mHomeItemList;
    /**
     * Time in milliseconds of the last accepted popup-button press. It is shared by every row, so
     * a press on one row within a second of an accepted press on another row is ignored too.
     */
    private long mDateClickPopupMenu = 0;
    private final HomeItemClickCallback mHomeItemClickCallback;
    private final HomeFragment mHomeFragment;

    public HomeItemAdapter(HomeFragment fragment, HomeItemClickCallback clickCallback) {
        mHomeItemClickCallback = clickCallback;
        mHomeFragment = fragment;
        // Stable ids come from getItemId, meaning each entity's getId, so ids must be unique
        // within a list for views to be matched across updates.
        setHasStableIds(true);
    }

    /**
     * The list passed in must not be null, since its size is read on both paths. Example diff: old
     * ids [1,2,3] and new ids [2,3,4] report a removal of 1 and an insertion of 4, plus a change
     * for 2 or 3 only if their fields differ.
     */
    public void setHomeItemList(final List<HomeItemEntity> homeItemlist) {
        if (mHomeItemList == null) {
            mHomeItemList = homeItemlist;
            notifyItemRangeInserted(0, homeItemlist.size());
        } else {
            // calculateDiff runs on the calling thread before the field is replaced, so
            // mHomeItemList inside the callback still refers to the old list.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mHomeItemList.size();
                }

                @Override
                public int getNewListSize() {
                    return homeItemlist.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    return mHomeItemList.get(oldItemPosition).getId() ==
                            homeItemlist.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    HomeItemEntity newHomeItem = homeItemlist.get(newItemPosition);
                    HomeItemEntity oldHomeItem = mHomeItemList.get(oldItemPosition);
                        
                    // Covers every field the row shows plus the top and home dates; any difference
                    // makes DiffUtil report a change, so that row is rebound.
                    return newHomeItem.getId() == oldHomeItem.getId()
                            && TextUtils.equals(newHomeItem.getTitleLeft(), oldHomeItem.getTitleLeft())
                            && TextUtils.equals(newHomeItem.getTitleRight(), oldHomeItem.getTitleRight())
                            && TextUtils.equals(newHomeItem.getDescriptionLeft(), oldHomeItem.getDescriptionLeft())
                            && TextUtils.equals(newHomeItem.getDescriptionRight(), oldHomeItem.getDescriptionRight())
                            && newHomeItem.getType() == oldHomeItem.getType()
                            && newHomeItem.getItemId() == oldHomeItem.getItemId()
                            && newHomeItem.getImportance() == oldHomeItem.getImportance()
                            && newHomeItem.getDateSetHome() == oldHomeItem.getDateSetHome()
                            && newHomeItem.getDateSetTop() == oldHomeItem.getDateSetTop();
                }
            });

            // Assigned before dispatching because dispatchUpdatesTo triggers rebinding, and
            // onBindViewHolder reads rows from mHomeItemList.
            mHomeItemList = homeItemlist;
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public HomeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        HomeItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.home_item, parent, false);
        
        // Set once per holder because every row uses the same callback.
        binding.setCallback(mHomeItemClickCallback);
        
        return new HomeItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(final HomeItemViewHolder holder, int position) {
        holder.binding.setHomeitem(mHomeItemList.get(holder.getBindingAdapterPosition()));
        
        Context context = holder.binding.homeItemTitleRight.getContext();
        holder.binding.homeItemTitleRight.setTextColor(holder.defaultTitleRightColors);
        // The stored type and importance ints are used as ordinal indexes into the enum values, so
        // 0 maps to the first constant, and a value outside the range throws
        // ArrayIndexOutOfBoundsException.
        GlobalEnums.HomeItemType homeItemType =
                GlobalEnums.HomeItemType.values()[mHomeItemList.get(holder.getBindingAdapterPosition()).getType()];
        GlobalEnums.Importance importance = 
                GlobalEnums.Importance.values()[mHomeItemList.get(holder.getBindingAdapterPosition()).getImportance()];
        
        if (homeItemType == GlobalEnums.HomeItemType.HUODONG) {
            switch (importance) {
                case LOW:
                    holder.binding.flag.setImageResource(R.drawable.ic_huodong_info_24dp);
                    break;
                case MEDIUM:
                    holder.binding.flag.setImageResource(R.drawable.ic_huodong_medium_24dp);
                    break;
                case HIGH:
                    holder.binding.flag.setImageResource(R.drawable.ic_huodong_high_24dp);
                    break;
                // Reached only by importance constants other than LOW, MEDIUM and HIGH, which fall
                // back to the info icon.
                default:
                    holder.binding.flag.setImageResource(R.drawable.ic_huodong_info_24dp);
            }
        } else if (homeItemType == GlobalEnums.HomeItemType.NOTE) {
            switch (importance) {
                case LOW:
                    holder.binding.flag.setImageResource(R.drawable.ic_note_info_24dp);
                    break;
                case MEDIUM:
                    holder.binding.flag.setImageResource(R.drawable.ic_note_medium_24dp);
                    break;
                case HIGH:
                    holder.binding.flag.setImageResource(R.drawable.ic_note_high_24dp);
                    break;
                default:
                    holder.binding.flag.setImageResource(R.drawable.ic_note_info_24dp);
            }
        } else if (homeItemType == GlobalEnums.HomeItemType.TODO) {
            // Completion is detected by matching the stored right title against the string
            // resource, so the choice depends on the stored text equalling the current resource
            // text.
            if (mHomeItemList.get(holder.getBindingAdapterPosition()).getTitleRight()
                    .equals(context.getString(R.string.completed))) {
                switch (importance) {
                    case LOW:
                        holder.binding.flag.setImageResource(R.drawable.ic_todo_completed_info_24dp);
                        break;
                    case MEDIUM:
                        holder.binding.flag.setImageResource(R.drawable.ic_todo_completed_medium_24dp);
                        break;
                    case HIGH:
                        holder.binding.flag.setImageResource(R.drawable.ic_todo_completed_high_24dp);
                        break;
                    default:
                        holder.binding.flag.setImageResource(R.drawable.ic_todo_completed_info_24dp);
                }
            } else {
                switch (importance) {
                    case LOW:
                        holder.binding.flag.setImageResource(R.drawable.ic_todo_info_24dp);
                        break;
                    case MEDIUM:
                        holder.binding.flag.setImageResource(R.drawable.ic_todo_medium_24dp);
                        break;
                    case HIGH:
                        holder.binding.flag.setImageResource(R.drawable.ic_todo_high_24dp);
                        break;
                    default:
                        holder.binding.flag.setImageResource(R.drawable.ic_todo_info_24dp);
                }
            }
            
            // Uncompleted gets the warning color, expired gets danger, and completed gets success
            // just below; any other text keeps the restored default.
            if (mHomeItemList.get(holder.getBindingAdapterPosition()).getTitleRight()
                    .equals(context.getString(R.string.uncompleted))) {
                holder.binding.homeItemTitleRight.setTextColor(ContextCompat.getColor(
                        holder.binding.homeItemTitleRight.getContext(), R.color.warning));
                
            } else if (mHomeItemList.get(holder.getBindingAdapterPosition()).getTitleRight()
                    .equals(context.getString(R.string.expired))) {
                holder.binding.homeItemTitleRight.setTextColor(ContextCompat.getColor(
                        holder.binding.homeItemTitleRight.getContext(), R.color.danger));
            }
            
            if (mHomeItemList.get(holder.getBindingAdapterPosition()).getTitleRight()
                    .equals(context.getString(R.string.completed))) {
                holder.binding.homeItemTitleRight.setTextColor(ContextCompat.getColor(
                        holder.binding.homeItemTitleRight.getContext(), R.color.success));
            }

        } else if (homeItemType == GlobalEnums.HomeItemType.INCOME) {
            // A value of 0 shows income green and expense red; any other value swaps the two.
            if (App.incomeExpenseColorType == 0) {
                holder.binding.flag.setImageResource(R.drawable.ic_income_listitem_green);
            } else {
                holder.binding.flag.setImageResource(R.drawable.ic_income_listitem_red);
            }
        } else if (homeItemType == GlobalEnums.HomeItemType.EXPENSE) {
            if (App.incomeExpenseColorType == 0) {
                holder.binding.flag.setImageResource(R.drawable.ic_expense_listitem_red);
            } else {
                holder.binding.flag.setImageResource(R.drawable.ic_expense_listitem_green);
            }
        }

        // 点击弹出菜单事件
        holder.binding.homeitemlistButtonPopupmenu.setOnClickListener(
                new View.OnClickListener() {
            // A new listener replaces the previous one on every bind and captures the holder, not
            // the position, so it acts on whatever entity the holder shows at click time.
            @Override
            public void onClick(View source) {
                // Example: a press accepted at 5000 ms makes a press at 5800 give 800, which is
                // ignored without moving the stamp, and a press at 6000 gives 1000, which is
                // accepted. The initial 0 lets the first press through.
                long nowTimeMillis = System.currentTimeMillis();
        
                // 忽略一秒内的重复点击
                if (nowTimeMillis - mDateClickPopupMenu < 1000L) {
                    return;
                } else {
                    mDateClickPopupMenu = nowTimeMillis;
                }
        
                // The timestamp is already updated here, so a press during lock also starts the
                // one-second window.
                if (App.lockApp) {
                    mHomeFragment.lockReminder();
                } else {
                    PopupMenu popupMenu = new PopupMenu(
                            holder.binding.homeitemlistButtonPopupmenu.getContext(), source);
        
                    popupMenu.getMenuInflater().inflate(
                            R.menu.homeitemlist_item_popup_menu, popupMenu.getMenu());
                    
                    // Read from the binding rather than by list position, so the menu matches the
                    // entity the row currently displays.
                    HomeItemEntity homeItem = holder.binding.getHomeitem();
                    // 取消置顶菜单只在设置置顶后显示
                    if (homeItem.getDateSetTop() > 0) {
                        popupMenu.getMenu().findItem(R.id.homeitemlist_popupmenu_unset_top)
                                .setVisible(true);
                    } else {
                        popupMenu.getMenu().findItem(R.id.homeitemlist_popupmenu_unset_top)
                                .setVisible(false);
                    }
                    // 设置首项，隐藏设置置顶菜单
                    if (homeItem.getDateSetTop() > 0
                    	    && homeItem.getDateSetTop() == getMaxDateSetTop()) {
                        // getMaxDateSetTop scans the whole list on each press. Example with tops
                        // 0, 300 and 500: the 500 item shows only unset-top, the 300 item shows
                        // both, and the 0 item shows only set-top.
                        popupMenu.getMenu().findItem(R.id.homeitemlist_popupmenu_set_top)
                                .setVisible(false);
                    } else {
                        popupMenu.getMenu().findItem(R.id.homeitemlist_popupmenu_set_top)
                                .setVisible(true);
                    }
                        
                    if (homeItem.getType() == GlobalEnums.HomeItemType.TODO.getValue()) {
                        if (TextUtils.equals(
                                homeItem.getTitleRight(), App.context.getString(R.string.completed))) {
                            popupMenu.getMenu().findItem(
                                    R.id.homeitemlist_popupmenu_mark_completed).setVisible(false);
                            popupMenu.getMenu().findItem(
                                    R.id.homeitemlist_popupmenu_mark_uncompleted).setVisible(true);
                        } else {
                            popupMenu.getMenu().findItem(
                                    R.id.homeitemlist_popupmenu_mark_completed).setVisible(true);
                            popupMenu.getMenu().findItem(
                                    R.id.homeitemlist_popupmenu_mark_uncompleted).setVisible(false);
                        }
                    } else {
                        popupMenu.getMenu().findItem(
                                R.id.homeitemlist_popupmenu_mark_completed).setVisible(false);
                        popupMenu.getMenu().findItem(
                                R.id.homeitemlist_popupmenu_mark_uncompleted).setVisible(false);
                    }
        
                    homeItem = holder.binding.getHomeitem();
        
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            // Each action re-reads the entity from the binding at selection time.
                            // Unset-home is not toggled above, so its visibility is whatever the
                            // menu resource declares.
                            switch (item.getItemId()) {
                                case R.id.homeitemlist_popupmenu_mark_completed:
                                    mHomeFragment.markCompleted(holder.binding.getHomeitem(), true);
                                    break;
                                case R.id.homeitemlist_popupmenu_mark_uncompleted:
                                    mHomeFragment.markCompleted(holder.binding.getHomeitem(), false);
                                    break;
                                case R.id.homeitemlist_popupmenu_set_top:
                                    mHomeFragment.setTop(holder.binding.getHomeitem(), true);
                                    break;
                                case R.id.homeitemlist_popupmenu_unset_home:
                                    mHomeFragment.unsetHome(holder.binding.getHomeitem());
                                    break;
                                case R.id.homeitemlist_popupmenu_unset_top:
                                    mHomeFragment.setTop(holder.binding.getHomeitem(), false);
                                    break;
                            }
                    
                            // Returning false means the listener does not report the click as
                            // consumed.
                            return false;
                        }
                    });
        
                    popupMenu.show();
                }
            }
        });
    }
    
    /**
     * Returns the largest dateSetTop in the list, or 0 when no item has a positive value. Within
     * this class it is called only from the popup listener, which exists only after rows are
     * bound, so the list is set by then.
     */
    public long getMaxDateSetTop() {
        long maxDateSetTop = 0;
        
        for (HomeItemEntity item : mHomeItemList) {
            if (item.getDateSetTop() > maxDateSetTop) {
                maxDateSetTop = item.getDateSetTop();
            }
        }
        
        return maxDateSetTop;
    }

    @Override
    public int getItemCount() {
        // Zero rows until the first setHomeItemList call.
        return mHomeItemList == null ? 0 : mHomeItemList.size();
    }

    @Override
    public long getItemId(int position) {
        return mHomeItemList.get(position).getId();
    }

    static class HomeItemViewHolder extends RecyclerView.ViewHolder {
        public final HomeItemBinding binding;
        /**
         * Captured when the holder is built, before any bind changes it, so onBindViewHolder can
         * restore the layout's own title color.
         */
        private final ColorStateList defaultTitleRightColors;

        public HomeItemViewHolder(HomeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.defaultTitleRightColors = binding.homeItemTitleRight.getTextColors();
        }

        @Override
        public String toString() {
            // Adds the left title text so the holder can be identified in logs.
            return super.toString() + " '" + binding.homeItemTitleLeft.getText() + "'";
        }
    }
}
