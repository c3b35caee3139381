package com.vallalor.extract.entity;

/**
 * The operations a command runs on an extractable resource object's extract. Command stores the
 * constant name; the numbers are those of the protobuf ExtractOperation enums.
 */
public enum Operation {
    CREATE(0),
    FULL_REFRESH(1),
    INCREMENTAL_REFRESH(2),
    DELETE(3),
    GET_INFO(4),
    REKEY(5);

    private final int value;

    private Operation(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Unknown numbers throw rather than map to null.
     */
    public static Operation fromValue(int value) {
        for (Operation v : values()) {
            if (v.getValue() == value) {
                return v;
            }
        }
        throw new IllegalArgumentException("Unrecognized value: " + value);
    }
}
