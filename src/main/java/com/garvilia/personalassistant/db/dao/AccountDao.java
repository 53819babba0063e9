/*
 * Declares the operations on stored accounts: insert, update and delete by id, an observable list
 * of accounts, and lookups of one account, its name, the largest id, all ids, all names and
 * counts.
 */
package com.garvilia.personalassistant.db.dao;

import androidx.lifecycle.LiveData;

import com.garvilia.personalassistant.db.entity.AccountEntity;

import java.util.List;

public interface AccountDao {
    void insertAccount(AccountEntity account);

    void updateAccount(AccountEntity account);

    void deleteAccount(int accountId);

    LiveData<List<AccountEntity>> loadAllAccounts();

    AccountEntity loadAccount(int accountId);

    int getMaxAccountId();

    String getAccountName(int accountId);

    int getAccountNameCount(int accountId, String accountName);

    List<Integer> getAllAccountIds();

    List<String> getAllAccountNames();

    int accountExist(int accountId);
}
