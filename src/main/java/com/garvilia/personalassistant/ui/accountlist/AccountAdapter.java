/*
 * Shows accounts in a RecyclerView and lets a long press on a row open a popup to delete the
 * account or to pin or unpin it. The owning AccountListFragment passes each new list to
 * setAccountList, which diffs it against the current list so only changed rows are redrawn. Row
 * taps reach the AccountClickCallback set on each row binding. Popup choices call back into the
 * fragment's delete and setTop. The long-pressed row is held in mSelectedPosition, so it stays
 * highlighted until the popup is dismissed.
 */
package com.garvilia.personalassistant.ui.accountlist;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.AccountItemBinding;
import com.garvilia.personalassistant.db.entity.AccountEntity;

import java.util.List;

/**
 * RecyclerView Adapter for list of accounts.
 */
public class AccountAdapter extends RecyclerView.Adapter<AccountAdapter.AccountViewHolder> {
    /**
     * Null until the first setAccountList call; getItemCount reports 0 until then.
     */
    @Nullable
    List<AccountEntity> mAccountList;

    @Nullable
    private final AccountClickCallback mAccountClickCallback;

    private final AccountListFragment mAccountListFragment;

    /**
     * Adapter position of the row whose popup is open, or NO_POSITION when none is open;
     * onBindViewHolder paints that row light grey.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;

    private long mDateClickPopupMenu = 0;

    public AccountAdapter(AccountListFragment accountListFragment, @Nullable AccountClickCallback clickCallback) {
        mAccountClickCallback = clickCallback;
        mAccountListFragment = accountListFragment;
        // Item ids come from getItemId, which returns each account's database id, so RecyclerView
        // keeps views tied to accounts across updates.
        setHasStableIds(true);
    }

    public void setAccountList(final List<AccountEntity> accountList) {
        // The first list is reported as a plain insert of all its rows; each later list goes
        // through DiffUtil.
        if (mAccountList == null) {
            mAccountList = accountList;
            notifyItemRangeInserted(0, accountList.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mAccountList.size();
                }

                @Override
                public int getNewListSize() {
                    return accountList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    AccountEntity oldAccount = mAccountList.get(oldItemPosition);
                    AccountEntity newAccount = accountList.get(newItemPosition);
                    // Rows hold the same account when their ids match, so a renamed account
                    // becomes an in-place change rather than a removal plus an insert.
                    return oldAccount.getId() == newAccount.getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    AccountEntity newAccount = accountList.get(newItemPosition);
                    AccountEntity oldAccount = mAccountList.get(oldItemPosition);
                    // Contents match only when id, name, description, creation date and pin date
                    // are all equal, with two null texts counting as equal. A change in pin date
                    // alone, say from 0 to a timestamp, still rebinds the row.
                    return newAccount.getId() == oldAccount.getId()
                            && TextUtils.equals(newAccount.getName(), oldAccount.getName())
                            && TextUtils.equals(newAccount.getDescription(), oldAccount.getDescription())
                            && newAccount.getDateCreated() == oldAccount.getDateCreated()
                            && newAccount.getDateSetTop() == oldAccount.getDateSetTop();
                }
            });
            // The new list must be stored before dispatching, because the notifications make
            // RecyclerView bind rows from mAccountList.
            mAccountList = accountList;
            result.dispatchUpdatesTo(this);
        }
    }

    @NonNull
    @Override
    public AccountViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AccountItemBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()),
                        R.layout.account_item, parent, false);
        // Each row binding gets the click callback, so a tap on a row reaches the fragment through
        // the layout.
        binding.setCallback(mAccountClickCallback);
        return new AccountViewHolder(binding);
    }

    /**
     * Returns the largest pin timestamp in the list, or 0 when no account is pinned; for pin dates
     * 0, 500 and 300 it returns 500. It iterates mAccountList, so a list must have been set first.
     */
    public long getMaxDateSetTop() {
        long timestamp = 0;
        for (AccountEntity item : mAccountList) {
            if (item.getDateSetTop() > timestamp) {
                timestamp = item.getDateSetTop();
            }
        }
        return timestamp;
    }

    @Override
    public void onBindViewHolder(@NonNull AccountAdapter.AccountViewHolder holder, int position) {
        holder.binding.setAccount(mAccountList.get(holder.getBindingAdapterPosition()));

        if (holder.getBindingAdapterPosition() == mSelectedPosition) {
            holder.binding.layoutAccountItem.setBackgroundColor(
                    holder.binding.layoutAccountItem.getContext().getColor(R.color.light_grey));
        } else {
            holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        holder.binding.layoutAccountItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Marks this row and rebinds every row, so the grey highlight moves to the pressed
                // one.
                mSelectedPosition = holder.getBindingAdapterPosition();
                notifyDataSetChanged();

                PopupMenu popup = new PopupMenu(holder.binding.layoutAccountItem.getContext(), v);
                popup.getMenuInflater().inflate(R.menu.accountlist_item_popup_menu,
                        popup.getMenu());
                // A pin date above 0 means the account is pinned, so only the unpin entry is
                // shown; otherwise only the pin entry is shown.
                boolean isTop = holder.binding.getAccount().getDateSetTop() > 0;
                popup.getMenu().findItem(R.id.accountlist_popupmenu_set_top).setVisible(!isTop);
                popup.getMenu().findItem(R.id.accountlist_popupmenu_unset_top).setVisible(isTop);
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        if (item.getItemId() == R.id.accountlist_popupmenu_delete) {
                            mAccountListFragment.delete(holder.binding.getAccount());
                        } else if (item.getItemId() == R.id.accountlist_popupmenu_set_top
                                || item.getItemId() == R.id.accountlist_popupmenu_unset_top) {
                            // Both entries flip the current state: a pinned account is unpinned
                            // and an unpinned one is pinned.
                            mAccountListFragment.setTop(holder.binding.getAccount(), !isTop);
                        }
                        return false;
                    }
                });
                popup.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        // Runs on every dismissal, whether or not an entry was chosen, and clears
                        // the highlight from all rows.
                        mSelectedPosition = RecyclerView.NO_POSITION;
                        notifyDataSetChanged();
                    }
                });
                popup.show();
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mAccountList == null ? 0 : mAccountList.size();
    }

    /**
     * ViewHolder class for account.
     */
    static class AccountViewHolder extends RecyclerView.ViewHolder {
        public final AccountItemBinding binding;

        public AccountViewHolder(AccountItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public String toString() {
            // Appends the row's title text to the default holder description.
            return super.toString() + " '" + binding.accountItemTitle.getText() + "'";
        }
    }

    @Override
    public long getItemId(int position) {
        // Required once stable ids are on; the position must lie within the current list.
        return mAccountList.get(position).getId();
    }
}
