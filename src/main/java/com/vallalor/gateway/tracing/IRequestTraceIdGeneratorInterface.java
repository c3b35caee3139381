package com.vallalor.gateway.tracing;

/**
 * This interface provides all methods relating to trace Id generation
 */
public interface IRequestTraceIdGeneratorInterface {

	/** @return randomly generated id as a string */
	String generateId();

	/**
	 * Method to check if a given trace ID is valid
	 * @param id - the trace ID to check
	 * @return true iff the trace ID is valid
	 */
	boolean isIdValid(String id);
}
