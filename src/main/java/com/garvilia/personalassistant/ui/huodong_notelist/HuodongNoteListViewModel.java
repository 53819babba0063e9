/*
 * Serves a note list that is filtered by a huodong and a search text. The constructor starts a
 * huodong query. setHuodongIdSubjects turns that query's result into parallel id and subject lists
 * for a selector. searchNotes swaps the repository note query behind one MediatorLiveData, which
 * observers keep across searches. Each write (delete, pin, clone, add to home) runs on the disk-IO
 * executor, so the method returns before the database changes and the caller gets no completion
 * signal. getNoteIdNew returns a fresh value only after the task started by calculateNewNoteId has
 * finished.
 */
package com.garvilia.personalassistant.ui.huodong_notelist;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.dao.NoteListItem;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.HomeItemEntity;
import com.garvilia.personalassistant.db.entity.NoteEntity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HuodongNoteListViewModel extends AndroidViewModel {
    private static final String QUERY_KEY = "QUERY";
    private static final String HUODONG_KEY = "HUODONG";
    private final DataRepository mRepository;
    private SavedStateHandle mSavedStateHandler;
    /**
     * One object is handed out by getNotes for the whole lifetime, so observers keep working when
     * searchNotes replaces the query feeding it.
     */
    private MediatorLiveData<List<NoteListItem>> mMediatorNotes = new MediatorLiveData<>();
    private LiveData<List<HuodongListItem>> mHuodongs;
    private LiveData<List<NoteListItem>> mNotes;
    /**
     * Kept index-aligned with mHuodongIds: the subject at position i belongs to the id at position
     * i.
     */
    private List<String> mHuodongSubjects;
    /**
     * 0 selects the leading entry that setHuodongIdSubjects puts at index 0.
     */
    private int mHuodongId = 0;
    private List<Integer> mHuodongIds;
    private String mSearchText = "";
    /**
     * Stays 0, or keeps its previous value, until the background task in calculateNewNoteId
     * completes.
     */
    private int mNoteIdNew = 0;
    private final Application mApp;

    public HuodongNoteListViewModel(
            Application app,
            SavedStateHandle savedStateHandle
    ) {
        super(app);
        mApp = app;
        mSavedStateHandler = savedStateHandle;
        mRepository = ((App) app).getRepository();

        // An empty search text is passed for the initial huodong query.
        mHuodongs = mRepository.searchHuodongs("");
    }

    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }

    public List<String> getHuodongSubjects() {
        return mHuodongSubjects;
    }

    /**
     * Reuses the existing list objects and clears them, so lists already returned by the getters
     * are refilled in place. For example, huodongs with ids 5 and 8 give ids [0, 5, 8].
     */
    public void setHuodongIdSubjects(List<HuodongListItem> huodongs) {
        if(mHuodongIds == null) {
            mHuodongIds = new ArrayList<>();
        }
        if(mHuodongSubjects == null) {
            mHuodongSubjects = new ArrayList<>();
        }
        mHuodongIds.clear();
        mHuodongSubjects.clear();
        for(HuodongListItem huodong : huodongs) {
            mHuodongIds.add(huodong.id);
            mHuodongSubjects.add(huodong.subject);
        }
        // Inserting at the front after the loop shifts every real entry up by one and keeps id 0
        // paired with its label at index 0.
        mHuodongIds.add(0, 0);
        mHuodongSubjects.add(0, "无");
    }

    public int getHuodongId() {
        return mHuodongId;
    }

    public void setHuodongId(int huodongId) {
        mHuodongId = huodongId;
    }

    public List<Integer> getHuodongIds() {
        return mHuodongIds;
    }

    /**
     * Runs a linear scan for mHuodongId and falls back to 0, the leading entry, when the id is
     * absent. It needs setHuodongIdSubjects to have run first, because mHuodongIds starts out
     * null.
     */
    public int getHuodongIndex() {
        int pos = 0, id;

        for(int i=0, j=mHuodongIds.size(); i<j; i++) {
            id = mHuodongIds.get(i);
            if(id == mHuodongId) {
                pos = i;
                break;
            }
        }

        return pos;
    }

    public void searchNotes() {
        // Detaching the previous query first means only the newest query pushes values into the
        // mediator.
        mMediatorNotes.removeSource(mNotes);
        mNotes = mRepository.searchHuodongNotes(mHuodongId, mSearchText);
        // postValue hands the list over to the main thread, so observers receive it
        // asynchronously.
        mMediatorNotes.addSource(mNotes, value -> mMediatorNotes.postValue(value));
    }

    public void searchNotes(String searchText) {
        // searchText must be non-null; surrounding whitespace is dropped before it is stored and
        // searched.
        mSearchText = searchText.trim();
        searchNotes();
    }

    public void calculateNewNoteId() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // Reading getNoteIdNew before this task runs still returns the previous value.
            mNoteIdNew = mRepository.getMaxNoteId() + 1;
        });
    }

    public int getNoteIdNew() {
        return mNoteIdNew;
    }

    public void deleteNote(NoteListItem note) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // 将笔记标记为已删除
            mRepository.tagNoteDeleted(note.id, System.currentTimeMillis());

            DeletedItemEntity item = new DeletedItemEntity();
            // The max-plus-one id is read and used within the same background task.
            item.setId(mRepository.getMaxDeletedItemId() + 1);
            item.setType(GlobalEnums.DeletedItemType.NOTE.getValue());
            item.setDeletedId(note.id);
            item.setDateDeleted(System.currentTimeMillis());
            item.setTitleLeft(note.subject);
            item.setTitleRight("");
            item.setImportance(note.importance);
            // 添加删除事项到已删除事项表
            mRepository.insertDeletedItem(item);

            // 更新活动的笔记数量
            mRepository.updateHuodongNoteCount(note.huodongId);
        });
    }

    public void setTopNote(NoteListItem note, boolean isTop) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            NoteEntity entity = mRepository.loadNote(note.id);
            // Pinning stores the current timestamp; unpinning writes 0.
            if(isTop) {
                entity.setDateSetTop(DateUtil.toTimestamp(new Date()));
            }
            else {
                entity.setDateSetTop(0L);
            }

            mRepository.updateNote(entity);
        });
    }

    public MediatorLiveData<List<NoteListItem>> getNotes() {
        return mMediatorNotes;
    }

    public void cloneNote(int id) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // Subject search: the new subject is prefix + "(i)" for the smallest i whose subject
            // count is 0. For example, if "Plan(1)" exists and "Plan(2)" does not, the clone
            // becomes "Plan(2)".
            NoteEntity toBeCloned = mRepository.loadNote(id);
            NoteEntity cloned = new NoteEntity(toBeCloned);
            String subject = toBeCloned.getSubject();
            // The new id is computed once, before the loop that searches for a free subject.
            int newId = mRepository.getMaxNoteId() + 1;
            String prefix = subject;

            // 截短原标题，使加上"(序号)"后的新标题不超过长度限制
            int i = 1;
            // The prefix cut shrinks as i gains digits, keeping prefix plus suffix at 32
            // characters or fewer. For example, 29 + "(1)" = 32 and 28 + "(10)" = 32. From i =
            // 10000 no branch applies, so the prefix keeps its last cut.
            while(true) {
                if(i < 10) {
                    if (subject.length() > 29) prefix = subject.substring(0, 29);
                }
                else if(i < 100) {
                    if (subject.length() > 28) prefix = subject.substring(0, 28);
                }
                else if(i < 1000) {
                    if (subject.length() > 27) prefix = subject.substring(0, 27);
                }
                else if(i < 10000) {
                    if (subject.length() > 26) prefix = subject.substring(0, 26);
                }

                String newSubject = prefix + "(" + Integer.toString(i) + ")";
                int count = mRepository.getNoteSubjectCount(newSubject);
                if(count == 0) {
                    cloned.setId(newId);
                    cloned.setSubject(newSubject);
                    // Creation and modification times are reset, so the clone does not carry the
                    // source's dates.
                    cloned.setDateCreated(System.currentTimeMillis());
                    cloned.setDateModified(System.currentTimeMillis());
                    mRepository.insertNote(cloned);

                    // 克隆笔记并插入数据库完毕后，更新活动的笔记数量
                    mRepository.updateHuodongNoteCount(toBeCloned.getHuodongId());

                    break;
                }
                else {
                    ++i;
                }
            }
        });
    }

    public void setHome(NoteListItem note) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            HomeItemEntity item = new HomeItemEntity();
            // The id is max plus one. The item starts unpinned (dateSetTop 0) and takes its
            // descriptions from the note's own formatted strings.
            item.setId(mRepository.getMaxHomeItemId() + 1);
            item.setType(GlobalEnums.HomeItemType.NOTE.getValue());
            item.setItemId(note.id);
            item.setImportance(note.importance);
            item.setDateSetHome(System.currentTimeMillis());
            item.setDateSetTop(0L);
            item.setTitleLeft(note.subject);
            item.setTitleRight("");
            item.setDescriptionLeft(note.getHuodongSubjectString());
            item.setDescriptionRight(note.getDateCreatedString());
            mRepository.insertHomeItem(item);
        });
    }
}
