/*
 * Holds the state of one huodong screen and does all its database work on the disk executor that
 * App provides. The constructor either loads an existing entity and waits for it, or computes the
 * next id for a new one in the background. huodongSubjectExist also blocks until its query
 * finishes. Saving inserts or updates the entity, deleting either tags it and adds a deleted-item
 * row or removes both rows for good, and restoring removes the deleted-item row; none of these
 * wait. mHuodongId, mHuodong and mHuodongIdNew are written on the disk thread and read on the
 * caller's thread.
 */
package com.garvilia.personalassistant.ui.huodong;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.DeletedItemEntity;
import com.garvilia.personalassistant.db.entity.HuodongEntity;
import com.garvilia.personalassistant.util.DateUtil;
import com.garvilia.personalassistant.util.GlobalEnums;

import java.util.Date;
import java.util.concurrent.CountDownLatch;

public class HuodongViewModel extends AndroidViewModel {

    private final Application mApp;
    private final DataRepository mRepository;

    // Huodong
    private HuodongEntity mHuodong;
    /**
     * 0 for a new huodong until saveHuodong assigns the highest stored id plus one on the disk
     * thread.
     */
    private int mHuodongId;
    /**
     * The next free id, computed only for a new huodong; it stays 0 when an existing huodong is
     * edited.
     */
    private int mHuodongIdNew;

    // Deleted_Item
    private int mDeletedItemId;

    public HuodongViewModel(Application application, final int huodongId,
                            final int deletedItemId) {
        super(application);
        this.mApp = application;
        // The cast requires the application object to be App.
        this.mRepository = ((App)application).getRepository();

        this.mHuodongId = huodongId;
        this.mDeletedItemId = deletedItemId;

        // Both branches load on the disk thread. mHuodong is there when the constructor returns;
        // mHuodongIdNew is filled in later.
        if (huodongId > 0) {
            // Counted down once the load ends, which releases the await below.
            final CountDownLatch loaded = new CountDownLatch(1);
            ((App)application).getAppExecutors().diskIO().execute(() -> {
                mHuodong = mRepository.loadHuodong(mHuodongId);
                loaded.countDown();
            });

            // The fragment binds the huodong as soon as its view is created, so the load must have
            // ended.
            try {
                loaded.await();
            } catch (InterruptedException e) {
                // If interrupted, the trace is printed and construction goes on without waiting
                // further.
                e.printStackTrace();
            }
        } else {
            ((App)application).getAppExecutors().diskIO().execute(() -> {
                // Example: with a highest stored id of 7 this becomes 8; the fragment reads it
                // only after a save succeeds.
                mHuodongIdNew = mRepository.getMaxHuodongId() + 1;
            });
        }
    }

    public HuodongEntity getHuodong() {
        return mHuodong;
    }

    public boolean huodongSubjectExist(String subject) {

        final CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the lambda write a result, and the latch's countDown and await
        // make that write visible to the caller after it returns.
        final boolean[] exist = {false};

        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Any count above zero marks the subject as taken.
            if (mRepository.getHuodongSubjectCount(mHuodongId, subject) > 0) {
                exist[0] = true;
            }
            latch.countDown();
        });

        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return exist[0];
    }

    public int getHuodongId() {
        return mHuodongId;
    }

    public int getHuodongIdNew() {
        return mHuodongIdNew;
    }

    public long getDateCreated() {
        return mHuodong.getDateCreated();
    }

    public boolean isDeleted() {
        return mDeletedItemId > 0;
    }

    public void saveHuodong(String strSubject, int importance, String strDescription) {

        // One timestamp, taken on the caller's thread, serves as both the created and modified
        // dates on insert.
        long timestamp = DateUtil.toTimestamp(new Date());

        if (mHuodongId == 0) {
            // Insert a new huodong to database
            ((App)mApp).getAppExecutors().diskIO().execute(() -> {
                // Example: a highest stored id of 7 gives 8; the id and the entity are both set on
                // the disk thread.
                mHuodongId = mRepository.getMaxHuodongId() + 1;
                mHuodong = new HuodongEntity(mHuodongId, strSubject, importance, strDescription,
                        timestamp, timestamp, 0L, 0, 0, 0, 0.0, 0.0);
                mRepository.insertHuodong(mHuodong);
            });
        } else {
            // mHuodongId > 0, update to database
            mHuodong.setSubject(strSubject);
            // The loaded entity is changed in place on the caller's thread, then written in full
            // on the disk thread.
            mHuodong.setImportance(importance);
            mHuodong.setDescription(strDescription);
            mHuodong.setDateModified(timestamp);
            ((App)mApp).getAppExecutors().diskIO().execute(() -> mRepository.updateHuodong(mHuodong));
        }
    }

    public void deleteHuodong() {
        // Id 0 has never been saved, so there is nothing stored to delete.
        if (mHuodongId > 0) {
            ((App)mApp).getAppExecutors().diskIO().execute(() -> {
               // An already deleted huodong is removed together with its deleted-item row;
               // otherwise it is tagged with the current time and a new deleted-item row is added
               // for it.
               if (isDeleted()) {
                   // This huodong has already been deleted, this time permanently delete it
                   mRepository.deleteHuodong(mHuodongId);
                   mRepository.deleteDeletedItem(GlobalEnums.DeletedItemType.HUODONG.getValue(), mHuodongId);
               } else {
                   // Tag this item to deleted, insert to deleted_item database
                   mRepository.tagHuodongDeleted(mHuodongId, System.currentTimeMillis());
                   DeletedItemEntity deletedItem = new DeletedItemEntity();
                   // Example: a highest deleted-item id of 12 gives 13.
                   deletedItem.setId(mRepository.getMaxDeletedItemId() + 1);
                   deletedItem.setType(GlobalEnums.DeletedItemType.HUODONG.getValue());
                   deletedItem.setDeletedId(mHuodongId);
                   deletedItem.setDateDeleted(System.currentTimeMillis());
                   // The subject and importance are copied from the loaded entity, so the
                   // deleted-item row holds them itself.
                   deletedItem.setTitleLeft(mHuodong.getSubject());
                   deletedItem.setTitleRight("");
                   deletedItem.setImportance(mHuodong.getImportance());
                   mRepository.insertDeletedItem(deletedItem);
               }
            });
        }
    }

    public void restoreHuodong() {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Removes the deleted-item row by its own id, whereas a permanent delete removes it by
            // type and huodong id.
            mRepository.deleteDeletedItem(mDeletedItemId);
            mRepository.restoreDeletedHuodong(mHuodongId);
        });
    }

    /**
     * A creator is used to inject the huodong ID and deleted item ID into the ViewModel
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {

        private final Application mApplication;

        private final int mHuodongId;

        private final int mDeletedItemId;

        /**
         * Keeps the values that create() passes on, because ViewModelProvider builds the view
         * model itself and NewInstanceFactory alone needs a no-argument constructor.
         */
        public Factory(Application application, int huodongId, int deletedItemId) {
            this.mApplication = application;
            this.mHuodongId = huodongId;
            this.mDeletedItemId = deletedItemId;
        }

        /**
         * Returns a HuodongViewModel for any requested class through an unchecked cast.
         */
        @NonNull
        @Override
        public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
            //noinspection unchecked
            return (T) new HuodongViewModel(mApplication, mHuodongId, mDeletedItemId);
        }
    }
}
