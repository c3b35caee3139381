package com.vallalor.loom.doc.fileformat.v1;

/**
 * The kind of range of a rich range filter, stored in the document as its int code.
 */
public enum RichRangeType {
    RANGE(0),
    ATLEAST(1),
    ATMOST(2);

    private final int code;

    RichRangeType(int code) {
        this.code = code;
    }

    /**
     * The type with the given code, or null when no type has it.
     */
    public static RichRangeType fromInt(Integer code) {
        for (RichRangeType type : values()) {
            if (code != null && type.code == code) {
                return type;
            }
        }
        return null;
    }
}
