/*
 * Maps a content-type filter to a non-numeric column; a value is valid only when
 * UseableType.fromString returns something other than null for it.
 */
package com.vallalor.content.collections.persistence.filterfields;

import com.vallalor.content.collections.common.types.UseableType;

public class ContentTypeFilterField implements IFilterField {

    @Override
    public String getColumn() {
        return "useable_type";
    }

    @Override
    public boolean isNumeric() {
        return false;
    }

    @Override
    public boolean isValueValid(String value) {
            return UseableType.fromString(value) != null;
    }

}
