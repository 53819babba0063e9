/*
 * Holds the state of the note editor screen and runs its database work on the disk executor. The
 * constructor blocks until the huodong list LiveData is ready, along with either the existing note
 * or the next free note id and a default huodong. The screen then fills the huodong picker with
 * setHuodongIdSubjects before it calls getHuodongIndex. saveNote, deleteNote and restoreNote queue
 * disk tasks that read mNoteId, mHuodongId and mNote. Those values decide whether a save inserts
 * or updates, and whether a delete is soft or final.
 */
package com.garvilia.personalassistant.ui.note;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.NoteEntity;
import com.garvilia.personalassistant.db.entity.RecentUseEntity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class NoteViewModel extends AndroidViewModel {
    private final Application mApp;
    private final DataRepository mRepository;
    /**
     * Zero means a new note, which saveNote inserts under a fresh id; a positive id is loaded in
     * the constructor.
     */
    private int mNoteId;
    /**
     * Zero is the none entry of the picker. Disk tasks queued by saveNote and deleteNote read this
     * field when they run, not when they are queued.
     */
    private int mHuodongId;
    /**
     * Null for a new note until saveNote's disk task creates it.
     */
    private NoteEntity mNote;
    /**
     * Only set when no positive note id was given; saveNote computes its own id and does not read
     * this field.
     */
    private int mNoteIdNew;
    /**
     * A positive id marks the note as opened from the deleted items, see isDeleted.
     */
    private int mDeletedItemId;
    /**
     * Replaced in the constructor by the repository query before the latch opens.
     */
    private LiveData<List<HuodongListItem>> mHuodongs = new MutableLiveData<>();
    /**
     * Filled in parallel with mHuodongSubjects by setHuodongIdSubjects, so index i of each
     * describes the same picker entry.
     */
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;

    public NoteViewModel(@NonNull Application application, final int noteId, final int huodongId,
                         final int deletedItemId) {
        super(application);

        mApp = application;
        mRepository = ((App) application).getRepository();
        mNoteId = noteId;
        mHuodongId = huodongId;
        mDeletedItemId = deletedItemId;
        // One count is for the huodong list and one for either the loaded note or the new-note
        // defaults, so each path counts down exactly twice.
        final CountDownLatch loaded = new CountDownLatch(2);
        ((App) application).getAppExecutors().diskIO().execute(
                () -> {
                    if (mNoteId > 0) {
                        mNote = mRepository.loadNote(mNoteId);
                        // An existing note keeps its own huodong and overrides the id passed in.
                        mHuodongId = mNote.getHuodongId();
                        loaded.countDown();
                    } else {
                        ((App) mApp).getAppExecutors().diskIO().execute(
                                () -> {
                                    // The next note id is the largest id plus one, so 41 gives 42.
                                    // This runs as a separate disk task, which the constructor
                                    // also waits for.
                                    mNoteIdNew = mRepository.getMaxNoteId() + 1;
                                    // With no huodong given, the one recorded by the last save is
                                    // the default; it falls back to none when that huodong no
                                    // longer exists.
                                    if (mHuodongId == 0) {
                                        mHuodongId = mRepository.loadRecentUse().getNoteHuodongId();
                                        if(!mRepository.huodongExist(mHuodongId))
                                            mHuodongId = 0;
                                    }
                                    loaded.countDown();
                                }
                        );
                    }
                    // Assigned before the final countdown, so the constructor's await makes it
                    // visible to getHuodongs.
                    mHuodongs = mRepository.searchHuodongs("");
                    loaded.countDown();
                }
        );

        // The fragment binds the note and the huodong list as soon as its view is created, so the
        // load must have ended.
        try {
            loaded.await();
        } catch (InterruptedException e) {
            // An interrupt ends the wait early, and any field the disk tasks have not yet set
            // keeps its default.
            e.printStackTrace();
        }
    }

    public NoteEntity getNote() {
        return mNote;
    }
    public int getNoteId() {
        return mNoteId;
    }
    public int getHuodongId() {
        return mHuodongId;
    }
    public void setHuodongId(int huodongId) {mHuodongId = huodongId;}
    /**
     * Finds the picker position of mHuodongId; with ids [0, 5, 9] and huodong 9 it returns 2. It
     * needs setHuodongIdSubjects to have run, and an id not in the list yields 0, the none entry.
     */
    public int getHuodongIndex() {
        int size = mHuodongIds.size();
        for(int i = 0; i < size; i++) {
            // The Integer element is unboxed, so ids compare by value.
            if(mHuodongIds.get(i) == mHuodongId)
                return i;
        }

        return 0;
    }
    public int getNoteIdNew() {
        return mNoteIdNew;
    }
    /**
     * Needs mNote, so it fails for a new note that has not been saved.
     */
    public long getDateCreated() {
        return mNote.getDateCreated();
    }

    public boolean isDeleted() {
        return mDeletedItemId > 0;
    }

    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }

    public List<Integer> getHuodongIds() {return mHuodongIds;}
    public List<String> getHuodongSubjects() {return mHuodongSubjects;}

    /**
     * Rebuilds both lists in place and prepends the none entry; items (5, A) and (9, B) give ids
     * [0, 5, 9] and subjects [none, A, B].
     */
    public void setHuodongIdSubjects(@NonNull List<HuodongListItem> huodongs) {
        if(mHuodongIds == null)
            mHuodongIds = new ArrayList<>();
        if(mHuodongSubjects == null)
            mHuodongSubjects = new ArrayList<>();

        mHuodongIds.clear();
        mHuodongSubjects.clear();
        for(HuodongListItem huodong : huodongs) {
            mHuodongIds.add(huodong.id);
            mHuodongSubjects.add(huodong.subject);
        }

        int huodongNoneSubject = R.string.none;
        // Inserting at index 0 after the loop keeps id 0 and the none text at the same position in
        // both lists.
        mHuodongIds.add(0, 0);

        mHuodongSubjects.add(0, getApplication().getResources().getString(huodongNoneSubject));
    }

    /**
     * Inserts a new note when mNoteId is 0 and otherwise updates the loaded one. It then records
     * the chosen huodong as the default for the next new note.
     */
    public void saveNote(String subject, int importance, String content) {
        // Taken once, so a new note's created and modified times are equal.
        long timeNow = DateUtil.toTimestamp(new Date());
        if (mNoteId == 0){
            ((App) mApp).getAppExecutors().diskIO().execute(
                    () -> {
                        // From here on mNoteId is positive, so a later save updates this note
                        // instead of inserting another.
                        mNoteId = mRepository.getMaxNoteId() + 1;
                        mNote = new NoteEntity(mNoteId, mHuodongId, subject, importance, content,
                                timeNow, timeNow, 0L);
                        mRepository.insertNote(mNote);
                        mRepository.updateHuodongNoteCount(mHuodongId);
                    }
            );
        } else {
            // The old huodong is captured before it is overwritten, so its count can be refreshed
            // when the note moves.
            int hId = mNote.getHuodongId();

            mNote.setSubject(subject);
            mNote.setHuodongId(mHuodongId);
            mNote.setImportance(importance);
            mNote.setContent(content);
            mNote.setDateModified(timeNow);

            ((App) mApp).getAppExecutors().diskIO().execute(
                () -> {
                    mRepository.updateNote(mNote);
                    mRepository.updateHuodongNoteCount(mHuodongId);
                    // Moving a note from huodong 3 to 7 refreshes both 7 and 3; when the huodong
                    // is unchanged only one refresh runs.
                    if(mHuodongId != hId)
                        mRepository.updateHuodongNoteCount(hId);
                }
            );
        }

        ((App) mApp).getAppExecutors().diskIO().execute(
                () -> {
                    // The constructor reads this value back to preselect the huodong for the next
                    // new note.
                    RecentUseEntity recentUseEntity = mRepository.loadRecentUse();
                    recentUseEntity.setNoteHuodongId(mHuodongId);
                    mRepository.updateRecentUse(recentUseEntity);
                }
        );
    }

    public void deleteNote() {
        // A new unsaved note has nothing to delete.
        if(mNoteId > 0) {
            ((App) mApp).getAppExecutors().diskIO().execute(
                    () -> {
                        // A note already among the deleted items is removed for good, together
                        // with its deleted-item record. Any other note is only tagged and listed
                        // as deleted.
                        if(isDeleted()) {
                            mRepository.deleteNote(mNoteId);
                            mRepository.deleteDeletedItem(GlobalEnums.DeletedItemType.NOTE.getValue(),
                                    mNoteId);
                        } else {
                            mRepository.tagNoteDeleted(mNoteId, System.currentTimeMillis());

                            DeletedItemEntity deletedItem =
                                    new DeletedItemEntity();
                            // The new record id is the largest existing one plus one.
                            deletedItem.setId(mRepository.getMaxDeletedItemId() + 1);
                            deletedItem.setType(GlobalEnums.DeletedItemType.NOTE.getValue());
                            deletedItem.setDeletedId(mNoteId);
                            deletedItem.setDateDeleted(System.currentTimeMillis());
                            // Reads mNote, which holds the note loaded in the constructor or
                            // created by saveNote.
                            deletedItem.setTitleLeft(mNote.getSubject());
                            deletedItem.setTitleRight("");
                            deletedItem.setImportance(mNote.getImportance());

                            mRepository.insertDeletedItem(deletedItem);
                        }
                        // Refreshes the huodong's note count after either kind of delete.
                        mRepository.updateHuodongNoteCount(mHuodongId);
                    }

            );
        }
    }

    public void restoreNote() {
        ((App) mApp).getAppExecutors().diskIO().execute(
                () -> {
                    // Removes the record by the deleted item id given to the constructor, unlike
                    // the final delete, which removes it by type and note id.
                    mRepository.deleteDeletedItem(mDeletedItemId);
                    mRepository.restoreDeletedNote(mNoteId);
                }
        );
    }

    /**
     * Creates the ViewModel with the note, huodong and deleted item IDs.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        @NonNull private final Application mApplication;
        private final int mNoteId;
        private final int mHuodongId;
        private final int mDeletedItemId;


        public Factory(@NonNull Application application, int noteId, int huodongId, int deletedItemId) {
            mApplication = application;
            mNoteId = noteId;
            mHuodongId = huodongId;
            mDeletedItemId = deletedItemId;
        }

        /**
         * The requested class is not checked; every call builds a NoteViewModel from the stored
         * ids.
         */
        @Override
        @NonNull
        @SuppressWarnings("unchecked")
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection ConstantConditions
            return (T) new NoteViewModel(mApplication, mNoteId, mHuodongId,
                    mDeletedItemId);
        }
    }
}
