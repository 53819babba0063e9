package com.garvilia.personalassistant.util;

public class GlobalEnums {
    /**
     * Stored in DeletedItem.type and read back with values()[type], so each value equals its
     * ordinal. MIGRATION_1_2 writes FINANCE as 3.
     */
    public enum DeletedItemType {
        HUODONG(0), NOTE(1), TODO(2), FINANCE(3);

        private final int value;

        DeletedItemType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Read with values()[importance]: 0 low, 1 medium, 2 high.
     */
    public enum Importance {
        LOW, MEDIUM, HIGH
    }
}
