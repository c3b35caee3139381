package com.vallalor.gateway.tracing;

import java.util.UUID;

import org.springframework.stereotype.Component;

@Component
public class RequestTraceIdGeneratorImpl implements IRequestTraceIdGeneratorInterface{

	/**
	 * Generates a random trace id to use
	 * @return The generated trace id
	 */
	@Override
	public String generateId() {
		return UUID.randomUUID().toString();
	}

	/**
	 * Validates the trace id
	 * @param id The trace id to be validated
	 * @return true if id is valid
	 */
	@Override
	public boolean isIdValid(String id) {
		try {
			// A null id throws NullPointerException, not caught here. Short hex groups such as
			// "1-2-3-4-5" also parse, not only the form generateId returns.
			UUID.fromString(id);
			return true;
		} catch (IllegalArgumentException iae) {
			return false;
		}
	}
}
