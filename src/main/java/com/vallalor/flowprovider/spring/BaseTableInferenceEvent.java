/*
 * Immutable record of one base-table inference attempt: the query ID, the connection type, the
 * Outcome and whether the query uses a select-star. A static check derives that last flag from
 * query text.
 */
package com.vallalor.flowprovider.spring;

import java.util.regex.Pattern;

public class BaseTableInferenceEvent {

    public enum Outcome {
        PASS,
        FAIL_PARSE,
        FAIL_INFER,
        FAIL_FORK,
        FAIL_OTHER;

        /**
         * Only PASS counts as supported; every FAIL_ value is unsupported.
         */
        public boolean supported() {
            return this == PASS;
        }

        public boolean unsupported() {
            return !supported();
        }
    }

    /**
     * Matches select in any letter case, then one or more spaces or tabs, then an asterisk, found
     * anywhere in the text. So "Select  * from t" matches, but "select\n*" does not, because \h
     * excludes line breaks; a null query gives false.
     */
    private static final Pattern PATTERN = Pattern.compile("[sS][eE][lL][eE][cC][tT]\\h+\\*");

    private final String queryId;
    private final String connectionType;
    private final Outcome outcome;
    private final boolean selectWildcard;

    public BaseTableInferenceEvent(String queryId, String connectionType, Outcome outcome, boolean selectWildcard) {
        this.queryId = queryId;
        this.connectionType = connectionType;
        this.outcome = outcome;
        this.selectWildcard = selectWildcard;
    }

    public String getQueryId() {
        return queryId;
    }

    public String getConnectionType() {
        return connectionType;
    }

    public Outcome getOutcome() {
        return outcome;
    }

    public boolean isSelectWildcard() {
        return selectWildcard;
    }

    public static boolean selectWildcard(String query) {
        if (query == null) {
            return false;
        }
        return PATTERN.matcher(query).find();
    }
}
