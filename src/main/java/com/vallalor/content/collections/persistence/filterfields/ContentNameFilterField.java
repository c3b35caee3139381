/*
 * Describes a filter on content name: a non-numeric column whose check accepts every value,
 * including empty strings and null, so any text passes.
 */
package com.vallalor.content.collections.persistence.filterfields;

public class ContentNameFilterField implements IFilterField {
    @Override
    public String getColumn() {
        return "usedobj_name";
    }

    @Override
    public boolean isNumeric() {
        return false;
    }

    @Override
    public boolean isValueValid(String value) {
        // Any name is accepted
        return true;
    }


}
