/*
 * Query limits that never bind: remaining nodes and deadline are the largest int and long.
 */
package com.vallalor.datacat.ingestor;

import com.vallalor.datacat.commons.IQueryLimits;

public class NoQueryLimits implements IQueryLimits {
    public int getRemainingNodes() {
        return Integer.MAX_VALUE;
    }

    public long getTimeDeadline() {
        return Long.MAX_VALUE;
    }
}
