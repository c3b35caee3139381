package com.vallalor.voltron.expressions.model;

import com.vallalor.voltron.expressions.ParserException;

/**
 * Enum to represent possible comparisons within a filter
 */
public enum Comparison {
    /**
     * Tokens are matched whole by parse, so declaration order does not matter.
     */
    EQUAL_TO(":"),
    NOT_EQUAL_TO("!:"),
    GREATER_THAN(">"),
    LESS_THAN("<"),
    LESS_THAN_OR_EQUALS("<="),
    GREATER_THAN_OR_EQUALS(">="),
    IS_NULL("null"),
    NOT_NULL("!null"),
    STR_SUFFIX("@suff@:"),
    STR_PREFIX("@pref@:"),
    STR_CONTAINS("@cont@:"),
    STR_NOT_SUFFIX("@suff@!:"),
    STR_NOT_PREFIX("@pref@!:"),
    STR_NOT_CONTAINS("@cont@!:");

    /** The actual token representing the comparison operator */
    private final String token;

    Comparison(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    /**
     * @param str - (not null) String representation of a comparison to be parsed
     * @return the proper Comparison operator
     *
     * @throws ParserException
     *           if there is no matching Comparison for the passed in string
     */
    public static Comparison parse(String str) {
        // Exact, case-sensitive match on the whole token, so "<=" never resolves to LESS_THAN.
        // Tokens must stay unique.
        for (Comparison c : Comparison.values()) {
            if (c.getToken().equals(str)) {
                return c;
            }
        }

        // A null argument matches no token and also ends here.
        throw new ParserException("Found unknown comparison: %s", str);
    }
}
