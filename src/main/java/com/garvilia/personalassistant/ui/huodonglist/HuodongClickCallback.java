/*
 * Callback that receives the HuodongListItem of a tapped list row.
 */
package com.garvilia.personalassistant.ui.huodonglist;

import com.garvilia.personalassistant.db.dao.HuodongListItem;

public interface HuodongClickCallback {
    void onClick(HuodongListItem huodongListItem);
}
