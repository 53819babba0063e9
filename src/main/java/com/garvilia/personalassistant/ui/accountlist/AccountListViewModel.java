/*
 * Supplies the account list screen with a LiveData of all accounts from the app's DataRepository.
 * It runs the deletes, pin changes and next-id lookup on the app's disk executor, keeping them off
 * the main thread.
 */
package com.garvilia.personalassistant.ui.accountlist;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateHandle;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.Date;
import java.util.List;

public class AccountListViewModel extends AndroidViewModel {
    private final Application mApp;
    private final DataRepository mRepository;

    private LiveData<List<AccountEntity>> mAccounts;
    private final SavedStateHandle mSavedStateHandler;

    private int mAccountIdNew = 0;

    public AccountListViewModel(@NonNull Application application, @NonNull SavedStateHandle savedStateHandle) {
        super(application);
        mApp = application;
        mSavedStateHandler = savedStateHandle;
        // The Application must be the app's App class, which provides the repository and the
        // executors.
        mRepository = ((App)application).getRepository();

        // Set before the fragment observes it; Room runs the query on its own executor.
        mAccounts = mRepository.loadAllAccounts();
    }

    public LiveData<List<AccountEntity>> getAccounts() {
        return mAccounts;
    }

    /**
     * Stores the highest stored account id plus one, so a largest id of 7 gives 8. getAccountIdNew
     * returns 0 until the first run finishes.
     */
    public void calculateNewAccountId() {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            mAccountIdNew = mRepository.getMaxAccountId() + 1;
        });
    }

    public int getAccountIdNew() {
        return mAccountIdNew;
    }

    public void deleteAccount(AccountEntity accountItem) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Deletes by id only, so no other field of the passed entity is used.
            mRepository.deleteAccount(accountItem.getId());
        });
    }

    public void setTopAccount(AccountEntity accountItem, boolean isTop) {
        ((App)mApp).getAppExecutors().diskIO().execute(() -> {
            // Reloads the account by id instead of changing the passed object. It then sets the
            // pin date to now to pin the account, or to 0 to unpin it, and writes the change back.
            AccountEntity entity = mRepository.loadAccount(accountItem.getId());
            if (isTop) {
                entity.setDateSetTop(DateUtil.toTimestamp(new Date()));
            } else {
                entity.setDateSetTop(0);
            }
            mRepository.updateAccount(entity);
        });
    }
}
