package com.vallalor.datacat.query.graphql;

import java.time.Duration;

import lombok.Getter;
import lombok.Setter;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * QueryLimitsFactory is intended to create new instances of QueryLimits for each request.
 */
@Component
@Getter @Setter
public class QueryLimitsFactory {
	
	/**
	 * The Lombok setters let these values change at runtime. Only limits created after a change
	 * use the new values.
	 */
	private int countLimit;
	private Duration timeLimit;
	
	/**
	 * Constructor for injecting the default query limits.  Metadata.query.limits.time expects 
	 * a duration format supported by Spring.
	 * @param countLimit - Maximum number of nodes processed per request.
	 * @param timeLimit - Maximum time allocated to the request after initial processing and before 
	 * data retrieval
	 */
	@Autowired
	public QueryLimitsFactory(
			@Value( "${metadata.query.limits.count}" ) int countLimit, 
			@Value("${metadata.query.limits.time}" ) Duration timeLimit) {
		
		this.countLimit = countLimit;
		this.timeLimit = timeLimit;
	}
	
	/**
	 * Creates a new instance of QueryLimits with the default parameters for the service
	 * @return New QueryLimits instance
	 */
	public QueryLimits newLimits() {
		// Each call starts a new deadline from now and a full counter, so create one per request.
		// Sharing an instance would share both.
		return new QueryLimits(countLimit, timeLimit);
	}
	
}
