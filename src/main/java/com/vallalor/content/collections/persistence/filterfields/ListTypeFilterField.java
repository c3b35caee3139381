/*
 * Maps a list-type filter to a non-numeric column; a value passes only if it exactly equals,
 * letter case included, the toString of some AssetListType constant, so null never matches.
 */
package com.vallalor.content.collections.persistence.filterfields;

import com.vallalor.content.collections.common.types.AssetListType;

import java.util.Arrays;

public class ListTypeFilterField implements IFilterField {

    @Override
    public String getColumn() {
        return "list_type";
    }

    @Override
    public boolean isNumeric() {
        return false;
    }

    @Override
    public boolean isValueValid(String value) {
        return Arrays.stream(AssetListType.values()).anyMatch( listType -> listType.toString().equals(value));
    }
}
