package com.vallalor.loom.doc.fileformat.v1;

/**
 * Which period a rich relative date filter keeps, stored in the document as its int code.
 */
public enum RichRelativeDateFilterSelection {
    None(0),
    PreviousTimeInterval(1),
    CurrentTimeInterval(2),
    FutureTimeInterval(3),
    LastTimeIntervals(4),
    NextTimeIntervals(5),
    TimeIntervalToDate(6);

    private final int code;

    RichRelativeDateFilterSelection(int code) {
        this.code = code;
    }

    /**
     * The selection with the given code; an unknown code gives None.
     */
    public static RichRelativeDateFilterSelection fromInt(int code) {
        for (RichRelativeDateFilterSelection selection : values()) {
            if (selection.code == code) {
                return selection;
            }
        }
        return None;
    }
}
