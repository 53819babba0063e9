/*
 * Supplies the recycle-bin list to the fragment through one MediatorLiveData whose single source
 * is swapped as searches run. The constructor fetches the repository's full list on the disk
 * executor, then on the main thread installs it as the mediator's source unless a search has
 * already begun. Each search fetches its result LiveData on the disk executor, then on the main
 * thread replaces the current source with it. mSourceRequest numbers the searches so that only the
 * latest one installs its source. Delete and restore run on the disk executor: they remove the bin
 * row, then delete or restore the original record that matches the entry's type.
 */
package com.garvilia.personalassistant.ui.deleteditemlist;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.List;

public class DeletedItemListViewModel extends AndroidViewModel {
    private final String TAG = "garvilia_log";

    private final Application mApp;
    private final DataRepository mRepository;

    private final SavedStateHandle mSavedStateHandler;

    /**
     * Placeholder until it is replaced, on the main thread, with the repository's LiveData.
     */
    private LiveData<List<DeletedItemEntity>> mDeletedItems = new MutableLiveData<>();

    /**
     * Count of searches started; 0 means none yet. Searches for "a" and then "b" get 1 and 2, so
     * if the "a" result comes back last it sees 1 != 2 and is dropped.
     */
    private int mSourceRequest = 0;

    /**
     * Returned to the fragment once and never replaced, so one observer sees every source swapped
     * in behind it.
     */
    private MediatorLiveData<List<DeletedItemEntity>> mMediatorDeletedItems = new MediatorLiveData<>();

    private String mSearchText = "";

    /**
     * Next free bin id, 0 until calculateNewDeletedItemId first finishes.
     */
    private int mDeletedItemIdNew = 0;

    public DeletedItemListViewModel(@NonNull Application app,
                                    @NonNull SavedStateHandle savedStateHandler) {
        super(app);

        this.mApp = app;
        this.mSavedStateHandler = savedStateHandler;
        mRepository = ((App) app).getRepository();

        //Access LiveData from background thread
        ((App) app).getAppExecutors().diskIO().execute(() -> {
            LiveData<List<DeletedItemEntity>> allDeletedItems = mRepository.loadAllDeletedItems();
            ((App) app).getAppExecutors().mainThread().execute(() -> {
                // Skips the full list if a search has already started, so it cannot overwrite that
                // search's source.
                if (mSourceRequest == 0) {
                    mDeletedItems = allDeletedItems;
                    mediatorLiveDataAddSource();
                }
            });
        });
    }

    public MediatorLiveData<List<DeletedItemEntity>> getDeletedItems() {
        return mMediatorDeletedItems;
    }

    private void mediatorLiveDataAddSource() {
        //operate MediatorLiveData on main thread
        ((App) mApp).getAppExecutors().mainThread().execute(() -> {
            // MediatorLiveData throws IllegalArgumentException when the same source is added again
            // with a different observer; the error is logged and the existing link is kept.
            try {
                mMediatorDeletedItems.addSource(mDeletedItems, (List<DeletedItemEntity> deleteditemList) -> {
                    mMediatorDeletedItems.postValue(deleteditemList);
                        });
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "DeletedItemListViewModel_run: " + e.getMessage());
            }
        });
    }

    private void searchDeletedItems() {
        // Captures the text now, so a later call changing mSearchText cannot change this query.
        final int request = ++mSourceRequest;
        final String searchText = mSearchText;

        //search
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            LiveData<List<DeletedItemEntity>> searchResult = mRepository.searchDeletedItems(searchText);

            ((App) mApp).getAppExecutors().mainThread().execute(() -> {
                if (request != mSourceRequest) {
                    return;
                }
                ///remove source
                mMediatorDeletedItems.removeSource(mDeletedItems);
                mDeletedItems = searchResult;

                mediatorLiveDataAddSource();
            });
        });
    }

    public void searchDeletedItems(String searchText) {
        // Leading and trailing spaces are ignored; for example, "  milk " is searched as "milk".
        mSearchText = searchText.trim();

        searchDeletedItems();
    }

    public void  calculateNewDeletedItemId() {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // One past the largest id in the bin; for example, a largest id of 41 gives 42.
            mDeletedItemIdNew = mRepository.getMaxDeletedItemId() + 1;
        });
    }

    public int getDeletedItemIdNew() {
        return mDeletedItemIdNew;
    }

    public void deleteDeletedItem(DeletedItemEntity deletedItem) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // The bin row is deleted first, then the original record it refers to through
            // getDeletedId.
            mRepository.deleteDeletedItem(deletedItem.getId());

            // The stored type is used as an index into the enum values, so it must be a valid
            // ordinal.
            GlobalEnums.DeletedItemType deletedItemType = GlobalEnums.DeletedItemType.values()[
                    deletedItem.getType()];

            switch (deletedItemType) {
                case HUODONG:
                    mRepository.deleteHuodong(deletedItem.getDeletedId());
                    break;

                case NOTE:
                    mRepository.deleteNote(deletedItem.getDeletedId());
                    break;

                case TODO:
                    mRepository.deleteTodo(deletedItem.getDeletedId());
                    break;

                case FINANCE:
                    mRepository.deleteFinance(deletedItem.getDeletedId());
                    break;

                default:
            }
        });
    }

    public void restoreDeletedItem(DeletedItemEntity deletedItem) {
        ((App) mApp).getAppExecutors().diskIO().execute(() -> {
            // Restoring also removes the bin row, then brings back the original record of the
            // matching type.
            mRepository.deleteDeletedItem(deletedItem.getId());

            GlobalEnums.DeletedItemType deletedItemType = GlobalEnums.DeletedItemType.values()[
                    deletedItem.getType()];

            switch (deletedItemType) {
                case HUODONG:
                    mRepository.restoreDeletedHuodong(deletedItem.getDeletedId());
                    break;

                case NOTE:
                    mRepository.restoreDeletedNote(deletedItem.getDeletedId());
                    break;

                case TODO:
                    mRepository.restoreDeletedTodo(deletedItem.getDeletedId());
                    break;

                case FINANCE:
                    mRepository.restoreDeletedFinance(deletedItem.getDeletedId());
                    break;

                default:
            }
        });
    }
}
