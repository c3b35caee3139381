package com.vallalor.voltron.expressions;

/**
 * A parsing exception.
 *
 */
public class ParserException extends RuntimeException {

	/**
	 * Initialize with {@link String#format(String, Object...)} format string and arguments.
	 * @param messageFormat
	 * @param args
	 */
	public ParserException(String messageFormat, Object... args) {
		// The message is formatted here, so any '%' in messageFormat must be a valid conversion.
		super(String.format(messageFormat, args));
	}

	/**
	 * Initialize with arbitrary string.
	 * @param message
	 */
	public ParserException(String message) {
		// A call with a single String argument binds here, so a '%' in it stays literal.
		super(message);
	}
}
