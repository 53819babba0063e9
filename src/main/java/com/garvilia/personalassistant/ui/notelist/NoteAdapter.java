/*
 * Shows note list rows in a RecyclerView through data binding and turns long presses into a popup
 * menu for each row. setNoteList replaces the list: the first call inserts it, and later calls
 * dispatch DiffUtil updates. Every row binding gets the same NoteClickCallback for clicks, while
 * popup menu actions go to the NoteListItemAction given at construction. mSelectedPosition holds
 * the long-pressed row so it stays highlighted until the menu is dismissed.
 */
package com.garvilia.personalassistant.ui.notelist;

import android.graphics.Color;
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
import com.garvilia.personalassistant.databinding.NoteItemBinding;
import com.garvilia.personalassistant.db.dao.NoteListItem;
import com.garvilia.personalassistant.model.NoteListItemAction;

import java.util.List;

public class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteViewHolder> {

    /**
     * Null until the first setNoteList call; getItemCount reports 0 until then.
     */
    List<NoteListItem> mNoteList;
    private final String TAG = "garvilia_log";
    @Nullable
    private final NoteClickCallback mNoteClickCallback;
    private final NoteListItemAction mNoteListFragment;
    /**
     * Position of the long-pressed row, or NO_POSITION when no menu is open.
     */
    private int mSelectedPosition = RecyclerView.NO_POSITION;
    private long mDateClickPopupMenu = 0;

    public NoteAdapter(NoteListItemAction noteListFragment, @Nullable NoteClickCallback clickCallback) {
        mNoteClickCallback = clickCallback;
        mNoteListFragment = noteListFragment;
        // Relies on getItemId returning the note id, which has to be unique within the list.
        setHasStableIds(true);
    }

    /**
     * Pass a new list to the adapter.
     */
    public void setNoteList(final List<NoteListItem> noteList) {
        // The first list is inserted whole, so it must not be null.
        if (mNoteList == null) {
            mNoteList = noteList;
            notifyItemRangeInserted(0, noteList.size());
        } else {
            // The callback reads the old list from mNoteList, so the field is only replaced after
            // the diff is calculated.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
                @Override
                public int getOldListSize() {
                    return mNoteList.size();
                }

                @Override
                public int getNewListSize() {
                    return noteList.size();
                }

                @Override
                public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                    // Two rows count as the same item when their note ids match, so an edited note
                    // is updated in place instead of being removed and re-added.
                    return mNoteList.get(oldItemPosition).id ==
                            noteList.get(newItemPosition).id;
                }

                @Override
                public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                    NoteListItem newNote = noteList.get(newItemPosition);
                    NoteListItem oldNote = mNoteList.get(oldItemPosition);
                    // Only these fields decide whether a row is rebound; a change to any other
                    // field of the item leaves the row as drawn.
                    return newNote.id == oldNote.id
                            && newNote.huodongId == oldNote.huodongId
                            && newNote.subject.equals(oldNote.subject)
                            && newNote.importance == oldNote.importance
                            && newNote.dateCreated == oldNote.dateCreated
                            && newNote.dateSetTop == oldNote.dateSetTop;
                }
            });
            // Swapped before dispatch because the dispatched notifications rebind rows from
            // mNoteList.
            mNoteList = noteList;
            result.dispatchUpdatesTo(this);
        }
    }

    @NonNull
    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        NoteItemBinding binding = DataBindingUtil
                .inflate(inflater, R.layout.note_item, parent, false);
        // Every row shares the one click callback, which may be null.
        binding.setCallback(mNoteClickCallback);
        return new NoteViewHolder(binding);
    }

    /**
     * Returns the latest pin time in the list, or 0 when no note is pinned; pins 0, 1700 and 1800
     * give 1800. A list must already be set.
     */
    public long getMaxDateSetTop() {
        long result = 0;
        for(NoteListItem noteListItem : mNoteList) {
            if(noteListItem.dateSetTop > result)
                result = noteListItem.dateSetTop;
        }

        return result;
    }

    @Override
    public void onBindViewHolder(final @NonNull NoteViewHolder holder, int position) {
        holder.binding.setNote(mNoteList.get(holder.getBindingAdapterPosition()));
        // Only the row with the open popup is tinted; every other row gets a transparent
        // background.
        if(holder.getBindingAdapterPosition() == mSelectedPosition)
            holder.binding.layoutNoteItem.setBackgroundColor(
                    holder.binding.layoutNoteItem.getContext().getColor(R.color.light_grey));
        else
            holder.itemView.setBackgroundColor(Color.parseColor("#00000000"));

        // Bind importance flag to correct icon
        switch (mNoteList.get(holder.getBindingAdapterPosition()).importance) {
            case 0:
                holder.binding.flag.setImageResource(R.drawable.ic_note_info);
                break;
            case 1:
                holder.binding.flag.setImageResource(R.drawable.ic_note_medium);
                break;
            case 2:
                holder.binding.flag.setImageResource(R.drawable.ic_note_high);
                break;
            // Any importance outside 0 to 2 shows the same icon as 0.
            default:
                holder.binding.flag.setImageResource(R.drawable.ic_note_info);
                break;
        }

        holder.binding.layoutNoteItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Marks this row and redraws the whole list so that only it appears highlighted.
                mSelectedPosition = holder.getBindingAdapterPosition();
                notifyDataSetChanged();

                PopupMenu popupMenu = new PopupMenu(holder.binding.layoutNoteItem.getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.notelist_item_popup_menu, popupMenu.getMenu());

                NoteListItem note = holder.binding.getNote();
                // Unpin is offered only for a pinned note, one with a positive dateSetTop.
                if(note.dateSetTop > 0)
                    popupMenu.getMenu().findItem(R.id.notelist_popupmenu_unset_top).setVisible(true);
                else
                    popupMenu.getMenu().findItem(R.id.notelist_popupmenu_unset_top).setVisible(false);

                // Pin is hidden only for the most recently pinned note. A note pinned at 1700
                // while another holds 1800 can still be pinned to the top.
                if(note.dateSetTop > 0 && note.dateSetTop == getMaxDateSetTop())
                    popupMenu.getMenu().findItem(R.id.notelist_popupmenu_set_top).setVisible(false);
                else
                    popupMenu.getMenu().findItem(R.id.notelist_popupmenu_set_top).setVisible(true);

                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.notelist_popupmenu_clone:
                                // Each action reads the note from the binding, so it acts on the
                                // item the row currently shows.
                                mNoteListFragment.cloneNote(holder.binding.getNote().id);
                                break;
                            case R.id.notelist_popupmenu_delete:
                                mNoteListFragment.delete(holder.binding.getNote());
                                break;
                            case R.id.notelist_popupmenu_set_top:
                                mNoteListFragment.setTop(holder.binding.getNote(), true);
                                break;
                            case R.id.notelist_popupmenu_unset_top:
                                mNoteListFragment.setTop(holder.binding.getNote(), false);
                                break;
                            default:
                                break;
                        }

                        return false;
                    }
                });

                // Dismissing the menu clears the highlight, whether or not an item was chosen.
                popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                    @Override
                    public void onDismiss(PopupMenu menu) {
                        mSelectedPosition = RecyclerView.NO_POSITION;
                        notifyDataSetChanged();
                    }
                });

                popupMenu.show();

                // Consumes the long press so it does not also count as a click.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mNoteList == null ? 0 : mNoteList.size();
    }

    @Override
    public long getItemId(int position) {
        // The stable id comes straight from the note id.
        return mNoteList.get(position).id;
    }

    static class NoteViewHolder extends RecyclerView.ViewHolder {
        public final NoteItemBinding binding;

        public NoteViewHolder(NoteItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public String toString() {
            // Appends the row's title text to the default description.
            return super.toString() + " '" + binding.noteItemTitle.getText() + "'";
        }
    }
}
