package com.garvilia.personalassistant.ui.incomelist;

import com.garvilia.personalassistant.db.dao.IncomeListItem;

/**
 * 成员功能：电子账点击回调接口
 */
public interface IncomeClickCallback {

    // 点击电子账记录列表中的电子账记录时，调用此接口
    void onClick(IncomeListItem income);

}
