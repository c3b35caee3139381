package com.vallalor.loom.lang.api.columnordering;

/**
 * How the columns of a schema are ordered for display; a null policy keeps the entity's order.
 */
public enum ColumnOrderingPolicy {
    /** By column name, ignoring case. */
    alphabetical,
    /** By the node a column comes from, then by its ordinal in that node. */
    original;

    /** The policy of that name (any case), or null for a null or unknown name. */
    public static ColumnOrderingPolicy findOrderingPolicyFromName(String name) {
        if (name == null) {
            return null;
        }
        for (ColumnOrderingPolicy policy : values()) {
            if (policy.name().equalsIgnoreCase(name)) {
                return policy;
            }
        }
        return null;
    }
}
