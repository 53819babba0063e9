/*
 * Callback contract for income category rows: clone by category id, pin or unpin, or delete a
 * category.
 */
package com.garvilia.personalassistant.model;

import com.garvilia.personalassistant.db.entity.IncomeCategoryEntity;

public interface IncomeCategoryListItemAction {
    void clone(int categoryId);
    void setTop(IncomeCategoryEntity category, boolean top);
    void delete(IncomeCategoryEntity category);
}
