/*
 * Backs a finance list screen. It holds the huodong choices, the selected huodong id (0 means all
 * huodongs) and a MediatorLiveData that the screen observes while the repository query under it is
 * swapped. loadFinances and searchFinances detach the old query and build a new LiveData on the
 * disk executor, then hop to the main-thread executor to attach it. Deleting, cloning and next-id
 * lookup also run on the disk executor and return nothing directly, so getFinanceIdNew reads
 * whatever the last such task stored. getHuodongIndex returns -1 until setHuodongIdSubjects has
 * built the id list.
 */
package com.garvilia.personalassistant.ui.financelist;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.R;
import com.garvilia.personalassistant.db.dao.FinanceListItem;
import com.garvilia.personalassistant.db.dao.HuodongListItem;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.FinanceEntity;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class FinanceListViewModel extends AndroidViewModel {
    private final String TAG = "garvilia_log";
    private final Application mApp;
    private final DataRepository mRepository;

    private LiveData<List<HuodongListItem>> mHuodongs;
    /**
     * Selected huodong; 0 selects every finance in loadFinances and matches the "all huodongs"
     * entry at index 0.
     */
    private int mHuodongId = 0;
    /**
     * Repository query chosen by the last load or search; it starts as an empty MutableLiveData,
     * so it is never null when passed to removeSource.
     */
    private LiveData<List<FinanceListItem>> mFinances = new MutableLiveData<>();
    /**
     * One stable object for the UI to observe; only its source changes.
     */
    private MediatorLiveData<List<FinanceListItem>> mMediatorFinances = new MediatorLiveData<>();
    // The source currently attached to mMediatorFinances; only touched on the main thread.
    private LiveData<List<FinanceListItem>> mAttachedFinances;
    private String mSearchText = "";

    private int mFinanceIdNew = 0;

    // Huodong ids and subjects, with an "all huodongs" entry at index 0
    private List<Integer> mHuodongIds;
    private List<String> mHuodongSubjects;

    public String getSearhText() {
        return mSearchText;
    }

    public LiveData<List<HuodongListItem>> getHuodongs() {
        return mHuodongs;
    }

    public List<String> getHuodongSubjects() {
        return mHuodongSubjects;
    }

    /**
     * Reuses the same list objects, so a list returned earlier by getHuodongIds or
     * getHuodongSubjects sees the new contents.
     */
    public void setHuodongIdSubjects(List<HuodongListItem> huodongs) {
        if (this.mHuodongIds == null) {
            this.mHuodongIds = new ArrayList<>();
        }
        if (this.mHuodongSubjects == null) {
            this.mHuodongSubjects = new ArrayList<>();
        }
        this.mHuodongIds.clear();
        this.mHuodongSubjects.clear();
        for (HuodongListItem huodong : huodongs) {
            this.mHuodongIds.add(huodong.id);
            this.mHuodongSubjects.add(huodong.subject);
        }
        // Inserted after the loop, so every huodong shifts up one place; huodong ids [5, 9] become
        // [0, 5, 9], with subjects [all, s5, s9].
        this.mHuodongIds.add(0, 0);
        this.mHuodongSubjects.add(0, mApp.getString(R.string.all_huodong));
    }

    public int getHuodongId() {
        return mHuodongId;
    }

    public void setHuodongId(int huodongId) {
        this.mHuodongId = huodongId;
    }

    public List<Integer> getHuodongIds() {
        return mHuodongIds;
    }

    /**
     * Position of mHuodongId in the id list, for selecting a list entry. With ids [0, 5, 9], id 9
     * gives 2, and an absent id such as 7 falls back to 0, the "all" entry.
     */
    public int getHuodongIndex() {
        if (mHuodongIds == null) {
            return -1;
        } else {
            int index = 0;
            for  (int i = 0, size = mHuodongIds.size(); i < size; i++) {
                // The Integer is unboxed, so values are compared, not references.
                if (mHuodongIds.get(i) == mHuodongId) {
                    index = i;
                    break;
                }
            }
            return index;
        }
    }

    public MediatorLiveData<List<FinanceListItem>> getFinances() {
        return mMediatorFinances;
    }

    private void mediatorLiveDataAddSource() {
        // Captured now, so the main-thread task attaches the source this disk task built, even if
        // a later load has reassigned mFinances meanwhile.
        final LiveData<List<FinanceListItem>> source = mFinances;
        final Executor executor = ((App)mApp).getAppExecutors().mainThread();
        executor.execute(() -> {
            try {
                // Removes the source actually attached, which may differ from the one removed
                // earlier on the calling thread.
                if (mAttachedFinances != null) {
                    mMediatorFinances.removeSource(mAttachedFinances);
                }
                mAttachedFinances = source;
                // Each value from the source is forwarded with postValue, so it reaches observers
                // on a later main-thread pass, and quick successive values may collapse into the
                // latest.
                mMediatorFinances.addSource(source, mediatorObserver ->
                        mMediatorFinances.postValue(mediatorObserver));
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "FinanceListViewModel_run: " + e.getMessage());
            }
        });
    }
    
    public void loadFinances() {
        // MediatorLiveData requires this on the main thread, so loadFinances must be called there;
        // the list stops following the old query right away.
        mMediatorFinances.removeSource(mFinances);
        final Executor executor = ((App)mApp).getAppExecutors().diskIO();
        executor.execute(() -> {
            if (mHuodongId == 0) {
                mFinances = mRepository.loadAllFinances();
            } else {
                mFinances = mRepository.loadHuodongFinances(mHuodongId);
            }
            mediatorLiveDataAddSource();
        });
    }
    
    public void searchFinances(String searchText) {
        // searchText must be non-null; it is trimmed before it is stored and queried.
        mSearchText = searchText.trim();
        mMediatorFinances.removeSource(mFinances);
        final Executor executor = ((App) mApp).getAppExecutors().diskIO();
        executor.execute(() -> {
            // The current huodong selection, including 0, goes with the text.
            mFinances = mRepository.searchFinances(mSearchText, mHuodongId);
            mediatorLiveDataAddSource();
        });
    }

    public void calculateNewFinanceId() {
        final Executor executor = ((App) mApp).getAppExecutors().diskIO();
        executor.execute(() -> {
            // Until this task finishes, getFinanceIdNew returns the previous value, 0 at first.
            mFinanceIdNew = mRepository.getMaxFinanceId() + 1;
        });
    }

    public int getFinanceIdNew() {
        return mFinanceIdNew;
    }
    
    public void deleteFinance(FinanceListItem financeItem, boolean updateHuodongFinance) {
        final Executor executor = ((App)mApp).getAppExecutors().diskIO();
        executor.execute(() -> {
            // One timestamp serves both the deleted tag and the deleted-item record, so the two
            // match.
            long now = System.currentTimeMillis();
            mRepository.tagFinanceDeleted(financeItem.id, now);

            // Insert deleted finance
            DeletedItemEntity deletedItem = new DeletedItemEntity();
            // The next free id, taken from the highest existing one.
            deletedItem.setId(mRepository.getMaxDeletedItemId() + 1);
            deletedItem.setType(GlobalEnums.DeletedItemType.FINANCE.getValue());
            deletedItem.setDeletedId(financeItem.id);
            deletedItem.setDateDeleted(now);
            String titleLeft = financeItem.getCategoryAndChildCategoryString();
            deletedItem.setTitleLeft(titleLeft);
            // financeType 0 gets "+" and any other value "-"; with type 1 and a money string of
            // "12.50", the right title is "-12.50".
            String flag = (financeItem.financeType == 0) ? "+" : "-";
            String titleRight = flag + financeItem.getMoneyString();
            deletedItem.setTitleRight(titleRight);
            deletedItem.setImportance(financeItem.financeType);
            mRepository.insertDeletedItem(deletedItem);

            // Recounted here, after this record is tagged; false skips the recount.
            if (updateHuodongFinance) {
                mRepository.updateHuodongTotalFinance(financeItem.huodongId);
                mRepository.updateFinanceCategoryRecordCount(financeItem.categoryId);
                mRepository.updateFinanceChildCategoryRecordCount(financeItem.childCategoryId);
            }
        });
    }

    public void cloneFinance(int financeId) {
        final Executor executor = ((App)mApp).getAppExecutors().diskIO();
        executor.execute(() -> {
            FinanceEntity finance = mRepository.loadFinance(financeId);
            FinanceEntity financeNew = new FinanceEntity(finance);
            // Next free id, read from the highest existing one before inserting.
            financeNew.setId(mRepository.getMaxFinanceId() + 1);
            financeNew.setFinanceType(finance.getFinanceType());
            financeNew.setMoney(finance.getMoney());
            financeNew.setCategoryId(finance.getCategoryId());
            financeNew.setChildCategoryId(finance.getChildCategoryId());
            financeNew.setHuodongId(finance.getHuodongId());
            financeNew.setAccountId(finance.getAccountId());
            // These three times come from separate clock reads and may differ by a few
            // milliseconds.
            financeNew.setDateFinance(System.currentTimeMillis());
            financeNew.setDescription(finance.getDescription());
            financeNew.setDateCreated(System.currentTimeMillis());
            financeNew.setDateModified(System.currentTimeMillis());
            mRepository.insertFinance(financeNew);
            // Recomputed after the insert, so it skips the clone's own id.
            mFinanceIdNew = mRepository.getMaxFinanceId() + 1;

            // The clone shares the source's huodong and categories, so those totals and counts are
            // refreshed.
            mRepository.updateHuodongTotalFinance(finance.getHuodongId());
            mRepository.updateFinanceCategoryRecordCount(finance.getCategoryId());
            mRepository.updateFinanceChildCategoryRecordCount(finance.getChildCategoryId());
        });
    }

    public void deleteList(List<FinanceListItem> financeItems) {
        final Executor executor = ((App)mApp).getAppExecutors().diskIO();
        executor.execute(() -> {
            // Each delete runs as its own later disk task and recounts its own huodong and
            // categories once its record is tagged.
            for (FinanceListItem item : financeItems) {
                deleteFinance(item, true);
            }
        });
    }

    public FinanceListViewModel(Application application, SavedStateHandle savedStateHandler) {
        super(application);
        mApp = application;
        // The Application must be App or a subclass, or this cast throws ClassCastException.
        mRepository = ((App)application).getRepository();

        // Set before the fragment observes it; Room runs the query on its own executor.
        mHuodongs = mRepository.searchHuodongs("");
    }
}
