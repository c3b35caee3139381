/*
 * Unchecked, so callers need not declare it; the two-argument constructor keeps the underlying
 * cause in the stack trace.
 */
package com.vallalor.utils.validation.exceptions;

/**
 * Thrown when caller input fails a precondition.
 */
public class ValidationException extends RuntimeException {
	static final long serialVersionUID = -3387516993124229948L;

	public ValidationException(String message) {
		super(message);
	}

	public ValidationException(String message, Throwable cause) {
		super(message, cause);
	}
}
