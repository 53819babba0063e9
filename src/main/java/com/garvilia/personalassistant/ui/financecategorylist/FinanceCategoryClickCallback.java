/*
 * Declares the action a category row's click hands its entity to.
 */
package com.garvilia.personalassistant.ui.financecategorylist;

import com.garvilia.personalassistant.db.entity.FinanceCategoryEntity;

public interface FinanceCategoryClickCallback {
	void onClick(FinanceCategoryEntity financecategoryentity);
}
