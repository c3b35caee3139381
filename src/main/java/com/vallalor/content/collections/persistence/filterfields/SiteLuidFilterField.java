/*
 * Maps a site LUID filter to the asset_lists site_luid column, accepting values UUID.fromString
 * parses; catching Exception turns both null and bad formats into false.
 */
package com.vallalor.content.collections.persistence.filterfields;

import java.util.UUID;

public class SiteLuidFilterField implements IFilterField {
    @Override
    public String getColumn() {
        return "asset_lists.site_luid";
    }

    @Override
    public boolean isNumeric() {
        return false;
    }

    @Override
    public boolean isValueValid(String value) {
        try {
            UUID.fromString(value);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
