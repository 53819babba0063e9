package com.garvilia.personalassistant.ui.todo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.TododetailItemBinding;
import com.garvilia.personalassistant.db.entity.TodoDetailEntity;

import java.util.ArrayList;
import java.util.List;

public class TodoDetailAdapter extends RecyclerView.Adapter<TodoDetailAdapter.TodoDetailViewHolder> {
    private final String TAG = "assistant_log";
    private final TodoDetailFragment mTodoDetailFragment;
    /**
     * Private snapshot of the displayed entries; it is null until the first setTodoDetailList
     * call, and getItemCount treats that as zero rows.
     */
    private List<TodoDetailEntity> mTodoDetailList;
    /**
     * Id of an entry whose row should take focus when attached; -1 until setNewItemId is called,
     * and it keeps its value afterwards.
     */
    private int mNewItemId = -1;
    /**
     * Time in milliseconds of the last accepted popup-menu click, shared by every row, so taps
     * within one second of it anywhere in the list are ignored.
     */
    private long mDateClickPopupMenu = 0;
    /**
     * Binding from the most recent onCreateViewHolder call; the keyboard, focus and undo/redo
     * methods act on this one row's title.
     */
    private TododetailItemBinding mBinding;
    /**
     * Read once in the constructor and passed to each new row binding.
     */
    private boolean mIsDeleted = false;

    public TodoDetailAdapter(TodoDetailFragment fragment) {
        mTodoDetailFragment = fragment;
        // Stable ids make RecyclerView rely on getItemId, which returns each entity's own id, so
        // entries must have distinct ids.
        setHasStableIds(true);
        mIsDeleted = fragment.isDeleted();
    }

    public void setTodoDetailList(final List<TodoDetailEntity> todoDetailList) {
        // On the first delivery there is no old list to diff, so the whole range is reported as
        // inserted.
        if (mTodoDetailList == null) {
            mTodoDetailList = cloneList(todoDetailList);
            notifyItemRangeInserted(0, todoDetailList.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mTodoDetailList.size();
                }

                @Override
                public int getNewListSize() {
                    return todoDetailList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Same id means the same entry, even if it has moved to another position.
                    return mTodoDetailList.get(oldItemPosition).getId()
                            == todoDetailList.get(newItemPosition).getId();
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    TodoDetailEntity newTodoDetail = todoDetailList.get(newItemPosition);
                    TodoDetailEntity oldTodoDetail = mTodoDetailList.get(oldItemPosition);
                    // Only these fields decide whether a row is redrawn; a change to any other
                    // field, such as the modified time, does not by itself cause a rebind.
                    return newTodoDetail.getId() == oldTodoDetail.getId()
                            && TextUtils.equals(newTodoDetail.getSubject(), oldTodoDetail.getSubject())
                            && newTodoDetail.getDateCreated() == oldTodoDetail.getDateCreated()
                            && newTodoDetail.getCompleted() == oldTodoDetail.getCompleted()
                            && newTodoDetail.getDateSetTop() == oldTodoDetail.getDateSetTop();
                }
            });
            // Replaced after the diff has read the old list and before dispatch, so rebinds
            // triggered by dispatchUpdatesTo see the new entries.
            mTodoDetailList = cloneList(todoDetailList);
            result.dispatchUpdatesTo(this);
        }
    }

    /**
     * Copies each entity with its copy constructor, so the snapshot kept for the next diff is made
     * of objects separate from those in the caller's list.
     */
    private List<TodoDetailEntity> cloneList(List<TodoDetailEntity> list) {
        List<TodoDetailEntity> newList = new ArrayList<>(list.size());
        for (TodoDetailEntity entity : list) {
            newList.add(new TodoDetailEntity(entity));
        }
        return newList;
    }

    /**
     * Does nothing before any row exists; otherwise hides the soft keyboard using the window token
     * of the last created row's title.
     */
    public void closeKeyboard() {
        if (mBinding == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) mTodoDetailFragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mBinding.tododetailTitle.getWindowToken(), 0);
    }

    /**
     * Sets whether the last created row's title can take focus, then hides the keyboard in either
     * case.
     */
    public void enableFocus(boolean focus) {
        if (mBinding == null) {
            return;
        }
        mBinding.tododetailTitle.setFocusableInTouchMode(focus);
        mBinding.tododetailTitle.setFocusable(focus);
        closeKeyboard();
    }

    /**
     * Hands undo to the title's own text handling, but only while that title has focus.
     */
    public void undoEditText() {
        if (mBinding.tododetailTitle.hasFocus()) {
            mBinding.tododetailTitle.onTextContextMenuItem(android.R.id.undo);
        }
    }

    public void redoEditText() {
        if (mBinding.tododetailTitle.hasFocus()) {
            mBinding.tododetailTitle.onTextContextMenuItem(android.R.id.redo);
        }
    }

    /**
     * Focusing the title is what lets the keyboard open for it; with no row created yet, nothing
     * happens.
     */
    public void openKeyboard() {
        if (mBinding != null) {
            mBinding.tododetailTitle.requestFocus();
        }
    }

    @NonNull
    @Override
    public TodoDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new row binding replaces mBinding, so only the newest row is reachable through it.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.tododetail_item, parent, false);
        mBinding.setIsDeleted(mIsDeleted);

        return new TodoDetailViewHolder(mBinding);
    }

    /**
     * Returns the latest pin time among entries with the given completed value, or 0 when none of
     * them is pinned. Example: uncompleted entries pinned at 100 and 200 plus one unpinned entry
     * give 200 for completed 0.
     */
    public long getMaxDateSetTop(int completed) {
        long dateSetTop = 0;
        for (TodoDetailEntity item : mTodoDetailList) {
            if (item.getCompleted() == completed) {
                if (item.getDateSetTop() > dateSetTop) {
                    dateSetTop = item.getDateSetTop();
                }
            }
        }
        return dateSetTop;
    }

    @Override
    public void onBindViewHolder(final TodoDetailViewHolder holder, int position) {
        // Reads the entry at the holder's current adapter position and binds it to the row.
        holder.binding.setTododetail(mTodoDetailList.get(holder.getBindingAdapterPosition()));
        // Uncompleted rows get the empty-circle icon and the theme's colorOnSurface text color;
        // completed rows get the check icon and grey text.
        if (mTodoDetailList.get(holder.getBindingAdapterPosition()).getCompleted() == 0) {
            holder.binding.tododetailCompleted.setImageResource(R.drawable.ic_circle);
            TypedValue typedValue = new TypedValue();
            Resources.Theme theme = mTodoDetailFragment.getContext().getTheme();
            theme.resolveAttribute(R.attr.colorOnSurface, typedValue, true);
            holder.binding.tododetailTitle.setTextColor(typedValue.data);
        } else {
            holder.binding.tododetailCompleted.setImageResource(R.drawable.ic_check_circle);
            holder.binding.tododetailTitle.setTextColor(mTodoDetailFragment.getContext().getColor(R.color.grey));
        }
        holder.binding.tododetailButtonPopupmenu.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                // Example: if the last accepted tap was at 5000 ms, a tap at 5600 is dropped,
                // while one at 6000 opens the menu and becomes the new reference time.
                if ((currentTimeMillis - mDateClickPopupMenu) < 1000) {
                    return;
                }
                mDateClickPopupMenu = currentTimeMillis;

                PopupMenu popupMenu = new PopupMenu(holder.binding.tododetailButtonPopupmenu.getContext(), view);
                popupMenu.getMenuInflater().inflate(R.menu.tododetail_item_popup_menu, popupMenu.getMenu());

                // Reads the entity bound to the holder at click time rather than one captured at
                // bind time, so a recycled row offers choices for the entry it shows now.
                final TodoDetailEntity tododetail = holder.binding.getTododetail();
                // Unpin is offered only for entries that are pinned.
                if (tododetail.getDateSetTop() > 0) {
                    popupMenu.getMenu().findItem(R.id.tododetail_popupmenu_unset_top).setVisible(true);
                } else {
                    popupMenu.getMenu().findItem(R.id.tododetail_popupmenu_unset_top).setVisible(false);
                }
                // Pin is hidden only when this entry already holds the newest pin in its completed
                // group. With pins at 100 and 200, the entry at 200 hides it and the entry at 100
                // shows it, so that entry can be moved to the top.
                if (tododetail.getDateSetTop() > 0 && tododetail.getDateSetTop() == getMaxDateSetTop(tododetail.getCompleted())) {
                    popupMenu.getMenu().findItem(R.id.tododetail_popupmenu_set_top).setVisible(false);
                } else {
                    popupMenu.getMenu().findItem(R.id.tododetail_popupmenu_set_top).setVisible(true);
                }
                if (tododetail.getCompleted() == 0) {
                    popupMenu.getMenu().findItem(R.id.tododetail_popupmenu_mark_completed).setVisible(true);
                    popupMenu.getMenu().findItem(R.id.tododetail_popupmenu_mark_uncompleted).setVisible(false);
                } else {
                    popupMenu.getMenu().findItem(R.id.tododetail_popupmenu_mark_completed).setVisible(false);
                    popupMenu.getMenu().findItem(R.id.tododetail_popupmenu_mark_uncompleted).setVisible(true);
                }

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Works on a copy, so the bound entity and the adapter snapshot stay
                        // unchanged until the fragment's update returns as a new list.
                        TodoDetailEntity todoDetailEntity = new TodoDetailEntity(holder.binding.getTododetail());

                        switch (item.getItemId()) {
                            case R.id.tododetail_popupmenu_unset_top:
                                todoDetailEntity.setDateSetTop(0);
                                mTodoDetailFragment.updateTodoDetail(todoDetailEntity, true);
                                break;
                            case R.id.tododetail_popupmenu_set_top:
                                // Pinning stamps the current time, which makes this entry the
                                // newest pin in its group.
                                todoDetailEntity.setDateSetTop(System.currentTimeMillis());
                                mTodoDetailFragment.updateTodoDetail(todoDetailEntity, true);
                                break;
                            case R.id.tododetail_popupmenu_mark_completed:
                                todoDetailEntity.setCompleted(1);
                                mTodoDetailFragment.updateTodoDetail(todoDetailEntity, true);
                                break;
                            case R.id.tododetail_popupmenu_mark_uncompleted:
                                todoDetailEntity.setCompleted(0);
                                mTodoDetailFragment.updateTodoDetail(todoDetailEntity, true);
                                break;
                            case R.id.tododetail_popupmenu_delete:
                                // The fragment asks for confirmation in a dialog before removing
                                // the entry.
                                mTodoDetailFragment.delete(todoDetailEntity);
                                break;
                        }
                        // Returns true for any item, which marks the click as handled.
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
        // Holders are recycled, so the watcher from the previous bind is removed first; otherwise
        // each rebind would add another watcher and one keystroke would send several updates.
        if (holder.titleWatcher != null) {
            holder.binding.tododetailTitle.removeTextChangedListener(holder.titleWatcher);
        }
        holder.titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Unlike the menu actions, this edits the bound entity in place, which is also the
                // object in the adapter's snapshot, and stamps the modified time before reporting
                // it.
                TodoDetailEntity tododetail = holder.binding.getTododetail();
                tododetail.setSubject(holder.binding.tododetailTitle.getText().toString());
                tododetail.setDateModified(System.currentTimeMillis());

                mTodoDetailFragment.updateTodoDetailSubject(tododetail);
            }
        };
        holder.binding.tododetailTitle.addTextChangedListener(holder.titleWatcher);
        holder.binding.tododetailCompleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Copies the entity, drops the keyboard and focus, then flips the completed flag
                // and restyles the row at once instead of waiting for the next list.
                TodoDetailEntity tododetail = new TodoDetailEntity(holder.binding.getTododetail());
                closeKeyboard();
                holder.binding.tododetailTitle.clearFocus();
                if (tododetail.getCompleted() == 0) {
                    tododetail.setCompleted(1);
                    holder.binding.tododetailCompleted.setImageResource(R.drawable.ic_check_circle);
                    holder.binding.tododetailTitle.setTextColor(mTodoDetailFragment.getContext().getColor(R.color.grey));
                } else {
                    tododetail.setCompleted(0);
                    holder.binding.tododetailCompleted.setImageResource(R.drawable.ic_circle);
                    TypedValue typedValue = new TypedValue();
                    mTodoDetailFragment.getContext().getTheme().resolveAttribute(R.attr.colorOnSurface, typedValue, true);
                    holder.binding.tododetailTitle.setTextColor(typedValue.data);
                }
                // The copy reaches the view model through the fragment, which also refreshes the
                // action bar title.
                mTodoDetailFragment.updateTodoDetail(tododetail, true);
            }
        });
    }

    /**
     * Recorded so that onViewAttachedToWindow can focus that entry's row once it appears.
     */
    public void setNewItemId(int itemId) {
        mNewItemId = itemId;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TodoDetailAdapter.TodoDetailViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Every attach of a row whose entry id equals mNewItemId requests focus for its title.
        if (holder.binding.getTododetail().getId() == mNewItemId) {
            holder.binding.tododetailTitle.requestFocus();
        }
    }

    @Override
    public int getItemCount() {
        return mTodoDetailList == null ? 0 : mTodoDetailList.size();
    }

    @Override
    public long getItemId(int position) {
        // The entity id serves as the stable id, so position must be a valid index into the
        // snapshot.
        return mTodoDetailList.get(position).getId();
    }

    static class TodoDetailViewHolder extends RecyclerView.ViewHolder {
        public final TododetailItemBinding binding;
        /**
         * Watcher currently attached to this row's title, kept so the next bind can remove it.
         */
        TextWatcher titleWatcher;

        public TodoDetailViewHolder(TododetailItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @NonNull
        @Override
        public String toString() {
            // Adds the current title text to the default holder description.
            return super.toString() + " '" + binding.tododetailTitle.getText() + "'";
        }
    }
}
