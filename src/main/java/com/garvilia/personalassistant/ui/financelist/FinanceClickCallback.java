/*
 * Receives the finance item of a tapped entry row.
 */
package com.garvilia.personalassistant.ui.financelist;

import com.garvilia.personalassistant.db.dao.FinanceListItem;

// 列表项单击回调
public interface FinanceClickCallback {
    
    void onClick(FinanceListItem finance);

}
