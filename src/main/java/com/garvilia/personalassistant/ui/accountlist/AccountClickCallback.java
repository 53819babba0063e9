/*
 * Receives the account whose list row was tapped.
 */
package com.garvilia.personalassistant.ui.accountlist;

import com.garvilia.personalassistant.db.entity.AccountEntity;

public interface AccountClickCallback {
    void onClick(AccountEntity account);
}
