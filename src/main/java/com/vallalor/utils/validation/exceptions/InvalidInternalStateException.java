/*
 * A runtime exception for internal-state errors, thrown by ExceptionThrower.internalErrorThrower.
 */
package com.vallalor.utils.validation.exceptions;

public class InvalidInternalStateException extends RuntimeException {
	static final long serialVersionUID = -448055867L;

	/**
	 * ExceptionThrower locates and calls this single-String constructor by reflection.
	 */
	public InvalidInternalStateException(String s) {
		super(s);
	}

	public InvalidInternalStateException(String message, Throwable cause) {
		super(message, cause);
	}

	public InvalidInternalStateException(Throwable cause) {
		super(cause);
	}
}
