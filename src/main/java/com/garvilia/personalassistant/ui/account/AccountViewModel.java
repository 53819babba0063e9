/*
 * Keeps the one account that the edit screen works on and turns save and delete requests into
 * repository calls run on the app's disk IO executor. An id above 0 loads that account. Otherwise
 * the next free id is computed on the executor for the fragment to report after saving. A new
 * account gets its stored id from a fresh max-plus-one lookup at save time. An existing account's
 * fields are changed on the calling thread before the update is queued. The nested Factory lets
 * ViewModelProvider build the model with the account id.
 */
package com.garvilia.personalassistant.ui.account;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.garvilia.personalassistant.App;
import com.garvilia.personalassistant.DataRepository;
import com.garvilia.personalassistant.db.entity.AccountEntity;
import com.garvilia.personalassistant.util.DateUtil;

import java.util.Date;
import java.util.concurrent.CountDownLatch;

/**
 * Holds the account being edited. All database work runs on the disk IO executor; the constructor
 * waits for the account's load, the other fields are filled in asynchronously.
 */
public class AccountViewModel extends AndroidViewModel {
    private final Application mApp;
    private final DataRepository mRepository;
    /**
     * 0 for a new account until saveAccount's queued task assigns max id + 1.
     */
    private int mAccountId;
    /**
     * Set only when constructed with an id of 0 or less; this is the value the fragment passes to
     * returnCreatedId.
     */
    private int mAccountIdNew;
    /**
     * Null for a new account until the insert task creates it.
     */
    private AccountEntity mAccount;

    public AccountViewModel(Application app, final int accountId) {
        super(app);

        mApp = app;
        mRepository = ((App) mApp).getRepository();
        mAccountId = accountId;

        // Counted down exactly once, by the load task below.
        final CountDownLatch loaded = new CountDownLatch(1);
        ((App) mApp).getAppExecutors().diskIO().execute(()->{
            // The nested task for a new account is queued separately, so the latch does not wait
            // for mAccountIdNew. For example, a maximum id of 4 gives 5.
            if(mAccountId > 0) {
                mAccount = mRepository.loadAccount(mAccountId);
            }else {
                ((App) mApp).getAppExecutors().diskIO().execute(()->{
                    mAccountIdNew = mRepository.getMaxAccountId() + 1;
                });
            }
            loaded.countDown();
        });

        // The fragment binds the account as soon as its view is created, so the load must have
        // ended.
        try {
            loaded.await();
        } catch (InterruptedException e) {
            // On interruption only the stack trace is printed, and construction goes on without
            // waiting further.
            e.printStackTrace();
        }
    }

    public AccountEntity getAccount() {
        return mAccount;
    }

    public int getAccountId() {
        return mAccountId;
    }

    public int getAccountIdNew() {
        return mAccountIdNew;
    }

    /**
     * Requires a loaded or saved account, because it reads mAccount directly.
     */
    public long getDateCreated() {
        return mAccount.getDateCreated();
    }

    /**
     * One timestamp is taken on the calling thread, so a new account gets equal created and
     * modified times. An existing account's fields are changed here, before the update is queued.
     */
    public void saveAccount(String accountName, String accountDescription) {
        Date dateCurrent = new Date();
        long tickCurrent = DateUtil.toTimestamp(dateCurrent);

        if(mAccountId == 0) {
            ((App) mApp).getAppExecutors().diskIO().execute(()->{
                mAccountId = mRepository.getMaxAccountId() + 1;
                mAccount = new AccountEntity(mAccountId, accountName, accountDescription, tickCurrent, tickCurrent, 0);
                mRepository.insertAccount(mAccount);
            });
        }else {
            mAccount.setName(accountName);
            mAccount.setDescription(accountDescription);
            mAccount.setDateModified(tickCurrent);  // 更新修改日期
            ((App) mApp).getAppExecutors().diskIO().execute(()->{
                mRepository.updateAccount(mAccount);
            });
        }
    }

    public void deleteAccount() {
        if(mAccountId > 0) {    // 仅删除已存在的账户
            ((App) mApp).getAppExecutors().diskIO().execute(()->{
                mRepository.deleteAccount(mAccountId);
            });
        }
    }

    /**
     * A factory is needed because NewInstanceFactory can only call a no-argument constructor,
     * while this model needs the account id.
     */
    public static class Factory extends ViewModelProvider.NewInstanceFactory {
        private final Application mApplication;
        private final int mAccountId;

        public Factory(Application application, int accountId) {
            mApplication = application;
            mAccountId = accountId;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored, and an AccountViewModel is always returned through an
            // unchecked cast.
            return (T) new AccountViewModel(mApplication, mAccountId);
        }
    }
}
