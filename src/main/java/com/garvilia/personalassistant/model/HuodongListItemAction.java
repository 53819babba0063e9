/*
 * Callbacks a huodong list uses to pin or unpin a row through setTop, or to delete it.
 */
package com.garvilia.personalassistant.model;

import com.garvilia.personalassistant.db.dao.HuodongListItem;

public interface HuodongListItemAction {
    void setTop(HuodongListItem huodongListItem, boolean top);
    void delete(HuodongListItem huodongListItem);
}
