package com.vallalor.tabcontentprovider.telemetry;

import lombok.Builder;
import lombok.Getter;

/** The structured representation of a base-table-inference telemetry event. */
@Getter
@Builder
public class BaseTableInferenceEvent {

    /** The identifier of the VizQL query that contained the custom SQL to be analyzed. */
    private String queryId;

    /** The type of the connection that the query was being run. */
    private String connectionType;

    /** The result of the base table inference. */
    private Outcome outcome;

    /** Whether the processed custom SQL contained a select wildcard (i.e. '*'). */
    private boolean selectWildcard;

    /** The enumeration of all possible outcome types. */
    public enum Outcome {
        /** Successful completion with non-empty results. */
        PASS,

        /** Unsuccessful custom SQL parse. */
        FAIL_PARSE,

        /** Unsuccessful base relation inference. */
        FAIL_INFER,

        /** Other failures. */
        FAIL_OTHER;

        /**
         * Whether the outcome indicates that the custom SQL query is supported by the base table
         * inference logic.
         */
        public boolean supported() {
            // Only PASS counts as supported, and every FAIL_* value is unsupported. A newly added
            // outcome is therefore unsupported unless this check changes.
            return this == PASS;
        }

        /**
         * Whether the outcome indicates that the custom SQL query is not supported by the base table
         * inference logic.
         */
        public boolean unsupported() {
            // This is always the exact negation, so exactly one of supported() and unsupported()
            // is true.
            return !supported();
        }
    }
}
