/*
 * Immutable description of one scanned column: its name, one of seven fixed types, its collation,
 * its position and a hidden flag. All are set once by the constructor.
 */
package com.vallalor.minerva.utils;

/** A column the data engine found in a text file. */
public class TextScanColumnMetadata {
    /**
     * The only types a scanned column can take here. Anything the scan reports must map to one of
     * these constants.
     */
    public enum DataType {
        Integer, Real, String, DateTime, Boolean, Date, Spatial
    }

    public final String name;
    public final DataType dataType;
    public final String collation;
    /**
     * Plain int with no range check; the code does not fix whether counting starts at 0 or 1.
     */
    public final int ordinalPosition;
    public final boolean isHidden;

    public TextScanColumnMetadata(String name, DataType dataType, String collation, int ordinalPosition, boolean isHidden) {
        this.name = name;
        this.dataType = dataType;
        this.collation = collation;
        this.ordinalPosition = ordinalPosition;
        this.isHidden = isHidden;
    }
}
