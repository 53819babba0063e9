package com.garvilia.personalassistant.ui.todolist;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.databinding.TodoItemBinding;
import com.garvilia.personalassistant.db.dao.TodoListItem;
import com.garvilia.personalassistant.model.TodoListItemAction;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.Date;
import java.util.List;

public class TodoAdapter extends RecyclerView.Adapter<TodoAdapter.TodoViewHolder> {

    /**
     * Set on every row binding; it may be null, which leaves rows without this click handler.
     */
    @Nullable
    private final TodoClickCallback mTodoClickCallback;

    /**
     * Null until the first setTodoList call; getItemCount reports 0 while it is null.
     */
    @Nullable
    private List<TodoListItem> mTodoList;

    private final TodoListItemAction mTodoListFragment;

    /**
     * Adapter position of the row highlighted while its popup is open, or -1 for none; set on
     * long-press and reset when the popup is dismissed.
     */
    private int mSelectedPosition = -1;

    private long mDateClickPopupMenu = 0;

    public TodoAdapter(final TodoListItemAction todoListFragment,
                       final TodoClickCallback todoClickCallback) {
        mTodoClickCallback = todoClickCallback;
        mTodoListFragment = todoListFragment;

        // Stable ids let RecyclerView match rows across changes through getItemId, which returns
        // each item's id, so ids should be unique within the list.
        setHasStableIds(true);
    }

    @Override
    @NonNull
    public TodoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TodoItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.todo_item, parent, false);

        // Set once per created holder; holders are reused for any position, which works because
        // the callback does not depend on the item.
        binding.setCallback(mTodoClickCallback);

        return new TodoViewHolder(binding);
    }

    @Nullable
    public List<TodoListItem> getTodoList() {
        return mTodoList;
    }

    public void setTodoList(final List<TodoListItem> todoList) {
        if (mTodoList == null) {
            mTodoList = todoList;
            notifyItemRangeInserted(0, todoList.size());
        } else {
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mTodoList.size();
                }

                @Override
                public int getNewListSize() {
                    return todoList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // A matching id marks the same item even after it moved or changed, so
                    // DiffUtil reports a move or change instead of a removal plus an insertion.
                    return mTodoList.get(oldItemPosition).id == todoList.get(newItemPosition).id;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    TodoListItem newTodo = todoList.get(newItemPosition);
                    TodoListItem oldTodo = mTodoList.get(oldItemPosition);
                    // Only these fields decide whether a matched row is rebound; a change in any
                    // other field alone will not redraw the row.
                    return newTodo.id == oldTodo.id &&
                            TextUtils.equals(newTodo.subject, oldTodo.subject) &&
                            newTodo.huodongId == oldTodo.huodongId &&
                            newTodo.importance == oldTodo.importance &&
                            newTodo.deadline == oldTodo.deadline &&
                            newTodo.completed == oldTodo.completed &&
                            newTodo.getCompletedString() == oldTodo.getCompletedString() &&
                            newTodo.dateSetTop == oldTodo.dateSetTop;
                }
            });

            // The swap has to come after calculateDiff, which reads the old list through the
            // callback, and before dispatchUpdatesTo, whose notifications lead to reads of the new
            // list.
            mTodoList = todoList;

            result.dispatchUpdatesTo(this);
        }
    }

    /**
     * Returns the largest dateSetTop among items with the given completed value, or 0 if none is
     * pinned; for example, pinned values 5 and 9 in that group give 9. Requires mTodoList to be
     * set.
     */
    public long getMaxDateSetTop(int completed) {
        long max = 0;
        for (TodoListItem todo : mTodoList) {
            if (todo.completed == completed && todo.dateSetTop > max)
                max = todo.dateSetTop;
        }
        return max;
    }

    @Override
    public void onBindViewHolder(@NonNull final TodoViewHolder holder, int position) {
        holder.binding.setTodo(mTodoList.get(holder.getBindingAdapterPosition()));
        // Rows are recycled, so both branches set a background; a reused view would otherwise keep
        // the grey highlight.
        if(holder.getBindingAdapterPosition() == mSelectedPosition) {
            holder.binding.layoutTodoItem.setBackgroundColor(holder.binding.layoutTodoItem.getContext().getColor(R.color.light_grey));
        }
        else
        {
            holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));
        }

        int completed = mTodoList.get(holder.getBindingAdapterPosition()).completed;
        int importance = mTodoList.get(holder.getBindingAdapterPosition()).importance;
        long deadline = mTodoList.get(holder.getBindingAdapterPosition()).deadline;
        holder.binding.dateDeadline.setText(mTodoList.get(holder.getBindingAdapterPosition()).getDeadlineString());

        if(completed == 0) {

            // A deadline of 0 means no deadline and never counts as overdue; a past deadline gives
            // the danger colour, otherwise warning.
            if(DateUtil.toTimestamp(new Date()) > deadline && deadline != 0L){
                holder.binding.todoListitemCompleted.setTextColor(ContextCompat.getColor(holder.binding.layoutTodoItem.getContext(), R.color.danger));
            }
            else{
                holder.binding.todoListitemCompleted.setTextColor(ContextCompat.getColor(holder.binding.layoutTodoItem.getContext(), R.color.warning));
            }

            // Importance 2 maps to high, 1 to medium, and 0 or any other value to the info icon.
            switch (importance)
            {
                case 2:
                    holder.binding.flag.setImageResource(R.drawable.ic_todo_high);
                    break;
                case 1:
                    holder.binding.flag.setImageResource(R.drawable.ic_todo_medium);
                    break;
                case 0:
                default:
                    holder.binding.flag.setImageResource(R.drawable.ic_todo_info);
                break;


            }
        }
        else{
            // Completed items always use the success colour and the completed versions of the same
            // three flag icons.
            holder.binding.todoListitemCompleted.setTextColor(ContextCompat.getColor(holder.binding.layoutTodoItem.getContext(), R.color.success));

            switch (importance)
            {
                case 2:
                    holder.binding.flag.setImageResource(R.drawable.ic_todo_completed_high);
                    break;
                case 1:
                    holder.binding.flag.setImageResource(R.drawable.ic_todo_completed_medium);
                    break;
                case 0:
                default:
                    holder.binding.flag.setImageResource(R.drawable.ic_todo_completed_info);
                    break;


            }
        }


        // The deadline is shown only when it is non-zero.
        holder.binding.setShowDeadline(deadline==0L?false:true);
        // The listener is rebuilt on every bind and reads the holder's position at press time, so
        // it follows the row after moves.
        holder.binding.layoutTodoItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mSelectedPosition = holder.getBindingAdapterPosition();
                // Rebinds every row so only the pressed row gets the grey background.
                notifyDataSetChanged();

                PopupMenu popupMenu = new PopupMenu(holder.binding.layoutTodoItem.getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.todolist_item_popup_menu, popupMenu.getMenu());

                // The item is read from the binding at press time, so the menu acts on what the
                // row currently shows.
                TodoListItem todo = holder.binding.getTodo();
                popupMenu.getMenu().findItem(R.id.todolist_popupmenu_unset_top).setVisible(todo.dateSetTop > 0);
                // Set top is hidden only for the most recently pinned item in its completed group;
                // with pinned times 5 and 9, the item at 9 hides it, while the item at 5 keeps it
                // so it can move to the top.
                if(todo.dateSetTop > 0 &&  todo.dateSetTop == getMaxDateSetTop(todo.completed))
                    popupMenu.getMenu().findItem(R.id.todolist_popupmenu_set_top).setVisible(false);
                else
                    popupMenu.getMenu().findItem(R.id.todolist_popupmenu_set_top).setVisible(true);
                //If not completed
                popupMenu.getMenu().findItem(R.id.todolist_popupmenu_mark_completed).setVisible(todo.completed==0);
                //If completed
                popupMenu.getMenu().findItem(R.id.todolist_popupmenu_mark_uncompleted).setVisible(todo.completed!=0);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Each known id forwards the row's current item, or its id for clone, to
                        // the action handler; any other id does nothing.
                        switch (item.getItemId())
                        {
                            case R.id.todolist_popupmenu_set_top:
                                mTodoListFragment.setTop(holder.binding.getTodo(), true);
                                break;
                            case R.id.todolist_popupmenu_unset_top:
                                mTodoListFragment.setTop(holder.binding.getTodo(), false);
                                break;
                            case R.id.todolist_popupmenu_mark_completed:
                                mTodoListFragment.markCompleted(holder.binding.getTodo(), true);
                                break;
                            case R.id.todolist_popupmenu_mark_uncompleted:
                                mTodoListFragment.markCompleted(holder.binding.getTodo(), false);
                                break;
                            case R.id.todolist_popupmenu_clone:
                                mTodoListFragment.cloneTodo(holder.binding.getTodo().id);
                                break;
                            case R.id.todolist_popupmenu_delete:
                                mTodoListFragment.delete(holder.binding.getTodo());
                                break;
                        }
                        return false;
                    }
                });
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        // Runs whenever the popup closes, so the highlight is cleared whether or
                        // not an action was chosen.
                        mSelectedPosition = -1;
                        notifyDataSetChanged();
                    }
                });
                popupMenu.show();

                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mTodoList == null ? 0 : mTodoList.size();
    }

    @Override
    public long getItemId(int position) {
        // Called only while the list is non-null, since getItemCount is 0 before the first
        // setTodoList.
        return mTodoList.get(position).id;
    }

    /**
     * Keeps the row binding so binding can reach the row's views directly.
     */
    static class TodoViewHolder extends RecyclerView.ViewHolder {
        public final TodoItemBinding binding;

        public TodoViewHolder(TodoItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public String toString() {
            // Adds the row's title text to the default description.
            return super.toString() + " '" + binding.todoListitemTitle.getText() + "'";
        }
    }
}
