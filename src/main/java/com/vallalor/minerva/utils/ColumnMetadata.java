package com.vallalor.minerva.utils;

/** The smallest and largest value of a column. */
public class ColumnMetadata {
    public final String minValue;
    public final String maxValue;

    public ColumnMetadata(String minValue, String maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }
}
