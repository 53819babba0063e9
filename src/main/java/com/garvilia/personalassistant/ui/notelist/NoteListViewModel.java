/*
 * Holds the state of the notes screen: the huodong list and its parallel id and subject lists, the
 * selected huodong id, the search text and the next note id. getNotes returns one MediatorLiveData
 * that stays the same object; loadNotes and searchNotes build a new repository query on the diskIO
 * executor, and mediatorLiveDataAddSource then swaps it in on the main thread. Deleting, pinning
 * and cloning run on diskIO and write through DataRepository. getHuodongIndex and getHuodongIds
 * rely on setHuodongIdSubjects having run first.
 */
package com.garvilia.personalassistant.ui.notelist;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.NoteListItem;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.NoteEntity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NoteListViewModel extends AndroidViewModel {
    private final String TAG = "garvilia_log";
    private final DataRepository mRepository;
    private final Application mApp;

    private SavedStateHandle mSavedStateHandler;
    private LiveData<List<HuodongListItem>> mHuodongs;
    /**
     * Kept in step with mHuodongIds: the same index refers to the same huodong, and index 0 is the
     * "all" entry.
     */
    private List<String> mHuodongSubjects;
    private List<Integer> mHuodongIds;
    private int mHuodongId = 0;
    /**
     * Assigned on the diskIO thread and read on the main thread, so volatile makes the new query
     * visible across threads.
     */
    private volatile LiveData<List<NoteListItem>> mNotes = new MutableLiveData<>();
    // Source currently fed into the mediator; only touched on the main thread.
    private LiveData<List<NoteListItem>> mAttachedNotes;
    /**
     * The fragment observes this one object; only the source feeding it changes.
     */
    private MediatorLiveData<List<NoteListItem>> mMediatorNotes = new MediatorLiveData<>();
    private String mSearchText =  "";
    private int mNoteIdNew = 0;
    public NoteListViewModel (Application app, SavedStateHandle savedStateHandler) {
        super (app);
        mApp = app;
        mSavedStateHandler = savedStateHandler;
        mRepository = ((App)mApp).getRepository();
        // Set before the fragment observes it; Room runs the query on its own executor.
        mHuodongs = mRepository.loadAllHuodongs();
    }
    public String getSearhText() {
        return mSearchText;
    }
    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }
    public List<String> getHuodongSubjects() {
        return mHuodongSubjects;
    }
    public void setHuodongIdSubjects(List<HuodongListItem> huodongList) {
        if (mHuodongIds == null) {
            mHuodongIds = new ArrayList<>();
        }
        if (mHuodongSubjects == null) {
            mHuodongSubjects = new ArrayList<>();
        }
        // Reuses the same list objects. For items (7, "A") and (9, "B"), the ids become [0, 7, 9]
        // and the subjects become ["all" text, "A", "B"].
        mHuodongIds.clear();
        mHuodongSubjects.clear();
        for (HuodongListItem itemSub : huodongList) {
            mHuodongIds.add(itemSub.id);
            mHuodongSubjects.add(itemSub.subject);
        }
        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0, mApp.getString(R.string.all_huodong));
    }

    public int getHuodongId() {
        return mHuodongId;
    }
    public void setHuodongId(int id) {
        mHuodongId = id;
    }

    public List<Integer> getHuodongIds() {
        return mHuodongIds;
    }

    public int getHuodongIndex() {
        // Returns the index of mHuodongId in mHuodongIds, or 0 (the "all" entry) if the id is not
        // present.
        int p = 0;
        for (int i=0,count=mHuodongIds.size(); i< count;i++) {
            if (mHuodongIds.get(i) == mHuodongId) {
                p = i;
                break;
            }
        }
        return p;
    }

    public MediatorLiveData<List<NoteListItem>> getNotes() {
        return mMediatorNotes;
    }
    private void mediatorLiveDataAddSource() {
        // Captures the query current at call time. If a later load or search has replaced mNotes
        // before the main-thread task runs, that task skips the older query.
        final LiveData<List<NoteListItem>> source = mNotes;
        ((App)mApp).getAppExecutors().mainThread().execute(() -> {
            if (source != mNotes) {
                return;
            }
            // Detaches the previously fed query so that two sources never feed the mediator at
            // once.
            if (mAttachedNotes != null && mAttachedNotes != source) {
                mMediatorNotes.removeSource(mAttachedNotes);
            }
            mAttachedNotes = source;
            try {
                // MediatorLiveData.addSource throws IllegalArgumentException when the same source
                // is already added with a different observer; that case is only logged.
                mMediatorNotes.addSource(source, new Observer<List<NoteListItem>>() {
                    @Override
                    public void onChanged(List<NoteListItem> notes) {
                        mMediatorNotes.postValue(notes);
                    }
                });
            }catch (IllegalArgumentException ie) {
                Log.e(TAG, "NoteListViewModel_run: " + ie.getMessage());
            }
        });
    }
    public void loadNotes() {
        // Detaches the current query on the caller's thread right away, so it stops updating the
        // list before the new query is built.
        mMediatorNotes.removeSource(mNotes);
        ((App)mApp).getAppExecutors().diskIO().execute(()-> {
            // Id 0 is the spinner's "all" entry, so it loads every note rather than filtering by
            // huodong.
            if (mHuodongId == 0) {
                mNotes = mRepository.loadAllNotes();
            } else {
                mNotes = mRepository.loadHuodongNotes(mHuodongId);
            }
            mediatorLiveDataAddSource();
        });
    }

    public void searchNotes(String searchText) {
        // Stores the trimmed text, so a later spinner change can re-run the same search through
        // getSearhText.
        mSearchText = searchText.trim();
        mMediatorNotes.removeSource(mNotes);
        ((App)mApp).getAppExecutors().diskIO().execute(()-> {
            mNotes = mRepository.searchNotes(mSearchText, mHuodongId);
            mediatorLiveDataAddSource();
        });
    }
    public void calculateNewNoteId() {
        ((App)mApp).getAppExecutors().diskIO().execute(()->{
            // Runs on diskIO; with a maximum id of 41, the next id is 42.
            mNoteIdNew = mRepository.getMaxNoteId() + 1 ;
        });
    }
    public int getNoteIdNew() {
        return mNoteIdNew;
    }
    public void deleteNote(NoteListItem noteItem) {
        ((App)mApp).getAppExecutors().diskIO().execute(()-> {
            // Marks the note deleted with a timestamp, then adds a deleted-item record with the
            // next free id, type NOTE, the note's subject and importance, and finally updates the
            // note count of its huodong.
            mRepository.tagNoteDeleted(noteItem.id, System.currentTimeMillis());
            DeletedItemEntity deletedItem = new DeletedItemEntity();
            deletedItem.setId(mRepository.getMaxDeletedItemId() + 1);
            deletedItem.setType(GlobalEnums.DeletedItemType.NOTE.getValue());
            deletedItem.setDeletedId(noteItem.id);
            deletedItem.setDateDeleted(System.currentTimeMillis());
            deletedItem.setTitleLeft(noteItem.subject);
            deletedItem.setTitleRight("");
            deletedItem.setImportance(noteItem.importance);
            mRepository.insertDeletedItem(deletedItem);
            mRepository.updateHuodongNoteCount(noteItem.huodongId);
        });
    }
    public void setTopNote(NoteListItem noteItem, boolean isTop) {
        ((App)mApp).getAppExecutors().diskIO().execute(()-> {
            NoteEntity note = mRepository.loadNote(noteItem.id);
            // Pinning stores the current time as the pin date, and unpinning stores 0.
            if (isTop) {
                Date nowDate = new Date();
                note.setDateSetTop(DateUtil.toTimestamp(nowDate));
            } else {
                note.setDateSetTop(0L);
            }
            mRepository.updateNote(note);
        });
    }

    public void cloneNote(int noteId) {
        ((App)mApp).getAppExecutors().diskIO().execute(()->{
            NoteEntity note = mRepository.loadNote(noteId);
            NoteEntity newNote = new NoteEntity(note);
            String subjectPref = note.getSubject();
            // The new id is read once before the loop. The loop tries suffixes (1), (2) and on
            // until a subject is unused: for "Plan" with "Plan(1)" taken, the clone is named
            // "Plan(2)".
            int maxNoteId = mRepository.getMaxNoteId();
            int i=1;
            String newSubject;
            boolean subjectUnique = false;
            while (!subjectUnique) {
                newSubject = subjectPref + "(" + Integer.toString(i) + ")";
                int count = mRepository.getNoteSubjectCount(newSubject);
                if (count == 0) {
                    newNote.setId(maxNoteId+1);
                    newNote.setSubject(newSubject);
                    newNote.setDateCreated(System.currentTimeMillis());
                    newNote.setDateModified(System.currentTimeMillis());
                    mRepository.insertNote(newNote);
                    // After the insert, the next id is refreshed so that a following add or clone
                    // does not reuse the clone's id.
                    mNoteIdNew = mRepository.getMaxNoteId() + 1 ;
                    mRepository.updateHuodongNoteCount(note.getHuodongId());
                    break;
                }
                i++;
            }
        });
    }
}
