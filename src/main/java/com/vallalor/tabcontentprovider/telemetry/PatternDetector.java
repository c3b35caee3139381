package com.vallalor.tabcontentprovider.telemetry;

import java.util.regex.Pattern;

/** Utility class to detect simple pattern in a SQL query string. */
public final class PatternDetector {
    private PatternDetector() {
        throw new AssertionError("static class");
    }

    /**
     * Detects whether the given SQL query string contains a select wildcard (i.e. '*').
     *
     * @param query the SQL query string, may be null
     * @return true if the given query has a select wildcard; only simple "select *" patterns
     *     (select followed by horizontal whitespace and '*') are matched.
     */
    public static boolean selectWildcard(String query) {
        // A null query returns false.
        return query != null && pattern.matcher(query).find();
    }

    /**
     * Matches "select" in any letter case, followed by one or more horizontal whitespace
     * characters and '*', anywhere in the text. "Select\t*" matches, while "select*" and
     * "select\n*" do not.
     */
    private static final Pattern pattern =
            Pattern.compile("[sS][eE][lL][eE][cC][tT]\\h+\\*");
}
