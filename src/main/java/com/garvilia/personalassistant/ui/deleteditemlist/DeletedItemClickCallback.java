/*
 * Callback a row binding invokes with the recycle-bin entry the user tapped.
 */
package com.garvilia.personalassistant.ui.deleteditemlist;

import com.garvilia.personalassistant.db.entity.DeletedItemEntity;

public interface DeletedItemClickCallback {
    void onClick(DeletedItemEntity deleteditem);
}
