package com.vallalor.voltron.expressions.model;

public enum Direction {
    ASCENDING, DESCENDING;

    /**
     * @param abbrev (nullable)
     * @return Direction DESC if abbrev is non-null, case-insensitive matches "desc", otherwise Direction ASC
     */
    public static Direction fromAbbrev(String abbrev) {
        // Only "desc" in any case gives DESCENDING; null, "descending" or anything else gives
        // ASCENDING.
        return ((abbrev != null) && abbrev.toLowerCase().equals("desc"))
                ? DESCENDING
                : ASCENDING;
    }
}
