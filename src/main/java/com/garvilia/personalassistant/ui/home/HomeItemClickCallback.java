/*
 * Receives the entity of a tapped home row; every row binding holds one.
 */
package com.garvilia.personalassistant.ui.home;

import com.garvilia.personalassistant.db.entity.HomeItemEntity;

public interface HomeItemClickCallback {
    void onClick(HomeItemEntity homeItem);
}
