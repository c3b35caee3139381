package com.vallalor.loom.nodeLoaders;

import java.util.regex.Pattern;

/**
 * Turns the wildcard patterns users give for file and table names into regular expressions.
 */
public final class PatternUtils {

    private PatternUtils() {
    }

    /**
     * '*' stands for any run of characters and '?' for any one character; every other character
     * stands for itself. Letters match in either case. For example "sales*.csv" matches
     * "Sales_2020.CSV".
     */
    public static Pattern buildCaseInsensitivePattern(String wildcardPattern) {
        StringBuilder regex = new StringBuilder();
        StringBuilder literal = new StringBuilder();
        for (char c : wildcardPattern.toCharArray()) {
            if (c == '*' || c == '?') {
                if (literal.length() > 0) {
                    regex.append(Pattern.quote(literal.toString()));
                    literal.setLength(0);
                }
                regex.append(c == '*' ? ".*" : ".");
            } else {
                literal.append(c);
            }
        }
        if (literal.length() > 0) {
            regex.append(Pattern.quote(literal.toString()));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE | Pattern.DOTALL);
    }
}
