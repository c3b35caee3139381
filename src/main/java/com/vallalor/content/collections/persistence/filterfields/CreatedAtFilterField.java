/*
 * Maps a creation-time filter to a non-numeric column and accepts a value when
 * TimeFormats.ISO8601.parseDate reads it without error.
 */
package com.vallalor.content.collections.persistence.filterfields;

import com.vallalor.content.collections.rest.model.TimeFormats;

import java.text.ParseException;

public class CreatedAtFilterField implements IFilterField {

    @Override
    public String getColumn() {
        return "created_timestamp";
    }

    @Override
    public boolean isNumeric() {
        return false;
    }

    @Override
    public boolean isValueValid(String value) {
        // Only ParseException turns into false here; any other exception thrown by parseDate
        // leaves this method.
        try {
            TimeFormats.ISO8601.parseDate(value);
            return true;
        } catch (ParseException e) {
            return false;
        }
    }
}
