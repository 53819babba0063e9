/*
 * Callback that a category row invokes with its bound entity, which may be null.
 */
package com.garvilia.personalassistant.ui.incomecategorylist;

import androidx.annotation.Nullable;

import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;

public interface IncomeCategoryClickCallback {
    void onClick(@Nullable IncomeCategoryEntity categoryItem);
}
