/*
 * Maps a visibility filter to a non-numeric column and leaves the validity check entirely to
 * Visibility.isValid, passing the raw value unchanged.
 */
package com.vallalor.content.collections.persistence.filterfields;

import com.vallalor.content.collections.common.types.Visibility;

public class VisibilityFilterField implements IFilterField {

    @Override
    public String getColumn() {
        return "visibility";
    }

    @Override
    public boolean isNumeric() {
        return false;
    }

    @Override
    public boolean isValueValid(String visibility) {
        return Visibility.isValid(visibility);
    }
}
