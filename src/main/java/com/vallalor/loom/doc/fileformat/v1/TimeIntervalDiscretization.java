package com.vallalor.loom.doc.fileformat.v1;

/**
 * The period unit of a rich relative date filter, stored in the document as its int code.
 */
public enum TimeIntervalDiscretization {
    Years(0),
    Quarters(1),
    Months(2),
    Weeks(3),
    Days(4),
    Unknown(-1);

    private final int code;

    TimeIntervalDiscretization(int code) {
        this.code = code;
    }

    /**
     * The unit with the given code; an unknown code gives Unknown, which no filter handles.
     */
    public static TimeIntervalDiscretization fromInt(int code) {
        for (TimeIntervalDiscretization discretization : values()) {
            if (discretization.code == code) {
                return discretization;
            }
        }
        return Unknown;
    }
}
