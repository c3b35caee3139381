package com.vallalor.datacat.commons;

/**
 * Budget a graph traversal checks against: remaining node count and an absolute deadline.
 */
public interface IQueryLimits {

    /** The number of nodes remaining that can be returned */
    public int getRemainingNodes();

    /** The time to stop traversing the graph by. Expressed in milliseconds since unix epoch. */
    public long getTimeDeadline();

}
