package com.vallalor.content.collections.persistence.filterfields;

/**
 * Only the part before the first dot must parse as a base-10 long. So "3.0" passes, while null,
 * "", ".5" and overflowing values fail.
 */
public class ItemIdFilterField implements IFilterField {

    @Override
    public String getColumn() {
        return "asset_list_items.id";
    }

    @Override
    public boolean isNumeric() {
        return true;
    }

    @Override
    public boolean isValueValid(String value) {
        // Any exception counts as invalid, including the NullPointerException on null and the
        // NumberFormatException on overflow.
        try {
            // Handle the weird case where people pass in doubles for the brilliant numeric field types
            Long.parseLong(value.split("\\.")[0], 10);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

   
}
