/*
 * Maps a filter on an asset list item's LUID to a non-numeric column, and leaves checking the
 * filter value's format entirely to Validators.isValidLuid.
 */
package com.vallalor.content.collections.persistence.filterfields;

import com.vallalor.content.collections.service.collections.utils.Validators;

public class ContentLuidFilterField implements IFilterField {

    @Override
    public String getColumn() {
        return "asset_list_items.useable_luid";
    }

    @Override
    public boolean isNumeric() {
        return false;
    }

    @Override
    public boolean isValueValid(String value) {
        return Validators.isValidLuid(value);
    }
}
