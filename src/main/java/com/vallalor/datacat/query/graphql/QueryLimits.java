package com.vallalor.datacat.query.graphql;

import com.vallalor.datacat.commons.IQueryLimits;
import com.vallalor.datacat.query.error.NodeLimitExceededGraphQLError;
import com.vallalor.datacat.query.error.TimeLimitExceededGraphQLError;

import graphql.GraphQLError;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread-safe counter that decrements a requested limit as nodes are retrieved until reaching zero.
 */
public class QueryLimits implements IQueryLimits {

	private final int nodeCountLimit;
	private final Duration timeLimit;
	
	private final AtomicInteger nodesRemaining;
	private final long timeDeadline;
	
	private final AtomicBoolean errorCreated;
	
	/**
	 * Constructor that generates a new deadline using the current time and the specified time limit
	 * @param nodeCountLimit The maximum number of nodes to return
	 * @param timeLimit The maximum amount of time to allow the request to spend fetching data
	 */
	public QueryLimits(int nodeCountLimit, Duration timeLimit) {
		this.nodeCountLimit = nodeCountLimit;
		this.timeLimit = timeLimit;
		
		this.nodesRemaining = new AtomicInteger(nodeCountLimit);
		// The deadline is fixed here, so time spent between construction and first use counts
		// against the limit.
		this.timeDeadline = System.currentTimeMillis() + timeLimit.toMillis();
		
		this.errorCreated = new AtomicBoolean(false);
	}
	
	/**
	 * Private constructor used internally to efficiently create a clone of the given limits. 
	 * @param limits - The limits to clone
	 * @param overwriteNodesRemaining - The number of remaining nodes that the new object should count with
	 */
	private QueryLimits(QueryLimits limits, int overwriteNodesRemaining) {
		this.nodeCountLimit = limits.nodeCountLimit;
		this.timeLimit = limits.timeLimit;
		this.timeDeadline = limits.timeDeadline;
		// The error flag is shared, not copied, so a clone and its source together report at most
		// one limit error.
		this.errorCreated = limits.errorCreated;
		
		// A clone gets its own counter, so nodes it subtracts are not taken from the source's
		// remaining count. The deadline stays the same.
		this.nodesRemaining = new AtomicInteger(overwriteNodesRemaining);
	}
	
	/**
	 * Creates a clone of these limits but with unlimited remaining nodes.
	 * @return A clone of these QueryLimits with unlimited remaining nodes.
	 */
	public QueryLimits withUnlimitedNodes() {
		return new QueryLimits(this, Integer.MAX_VALUE);
	}
	
	/**
	 * Checks if either the remaining count or time limits have been reached.
	 * @return false if the expected node count limit has not been reached and the time limit
	 * has not expired, true otherwise
	 */
	public boolean limitReached() {
		return timeLimitReached() || sizeLimitReached();
	}
	
	/**
	 * Checks if either the remaining count or time limits have been reached without decrementing
	 * the count. 
	 * @param additionalNodeCount - expected number of nodes to be returned if limit not reached
	 * @return false if the expected node count limit has not been reached after the additional nodes are
	 * collected and the time limit has not expired, true otherwise
	 */
	public boolean limitReached(int additionalNodeCount) {
		return timeLimitReached() || sizeLimitReached(additionalNodeCount);
	}

	/**
	 * Reduces the remaining nodes by the given count
	 * @param count - Number of nodes remaining to be subtracted
	 */
	public void subtractRemainingNodes(int count) {
		this.nodesRemaining.addAndGet( count * -1 );
	}
	
	/**
	 * Reduces the remaining nodes by one
	 */
	public void decrementRemainingNodes() {
		this.nodesRemaining.decrementAndGet();
	}
	
	/**
	 * Number of nodes remaining to be processed before the size limit is hit
	 * @return Number of remaining nodes to process
	 */
	public int getRemainingNodes() {
		int ret = this.nodesRemaining.get();
		// The counter can go below zero when more nodes are subtracted than remain. Callers see 0
		// instead of a negative value.
		return (ret > 0) ? ret : 0;
	}
	
	/**
	 * Get the number of nodes that have been retrieved from the database by decrementing the 
	 * remaining node count from the starting count.
	 * @return - Number of nodes actually retrieved from the database.
	 */
	public int getNodesRetrieved() {
		// This is not clamped, so an overshoot is counted. With a limit of 100 and a counter at
		// -5, this returns 105.
		return this.nodeCountLimit - this.nodesRemaining.get(); 
	}
	
	/**
	 * Number of remaining milliseconds until the deadline has been reached 
	 * @return Number of milliseconds remaining
	 */
	public long getRemainingTimeMillis() {
		long ret = timeDeadline - System.currentTimeMillis();
		
		return (ret > 0) ? ret : 0;
	}
	

	/**
	 * Return the time deadline, which is stored as a UTC epoch timestamp
	 */
	public long getTimeDeadline() {
		return this.timeDeadline;
	}

	/**
	 * Process the current limit state and return an error if the remaining nodes/time has been
	 * reached or exceeded.  This method only returns errors once to prevent multiple 
	 * errors that are the same (since the error for having one more node is the same as
	 * the error for having 500 more nodes).
	 * @return error or null if no error
	 */
	public GraphQLError getError() {
		return getError(0);
	}
	
	/**
	 * Process the current limit state and return an error if the remaining nodes/time has been
	 * reached or exceeded.  This method only returns errors once to prevent multiple 
	 * errors that are the same (since the error for having one more node is the same as
	 * the error for having 500 more nodes).
	 * @param additionalNodeCount - Number of nodes expected in the current context
	 * @return error or null if no error
	 */
	public GraphQLError getError(int additionalNodeCount) {
		
		GraphQLError error = null;
		
		// Time is checked first, so when both limits are exceeded only the time error is produced.
		if ( timeLimitReached() ) {
			error = new TimeLimitExceededGraphQLError(this.timeLimit);
		} else if ( sizeLimitReached(additionalNodeCount) ) {
			error = new NodeLimitExceededGraphQLError(this.nodeCountLimit);
		}
		
		// Only the first caller, across all threads and clones, gets the error. Every later call
		// returns null even while the limit is still exceeded.
		if (error != null && errorCreated.compareAndSet(false, true)) {
			return error;
		}

		return null;
	}

	
	private boolean sizeLimitReached() {
		
		return this.nodesRemaining.get() <= 0;
	}
	
	private boolean sizeLimitReached(int additionalNodeCount) {
		
		// The limit counts as reached when the additional nodes would use up the rest. With 10
		// remaining, 10 additional is reached and 9 is not.
		return this.nodesRemaining.get() <= additionalNodeCount;
	}
	
	private boolean timeLimitReached() {
		
		// A deadline equal to the current millisecond already counts as expired.
		return System.currentTimeMillis() >= this.timeDeadline;
	}
}
