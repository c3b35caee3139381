package com.vallalor.voltron.expressions;

/**
 * Thrown when a pattern is found to match an empty string.
 * This is prohibited for tokenization.
 */
public class InvalidPatternException extends RuntimeException {

	/**
	 * The regex as passed in, before TokenInfo wraps it in an anchored group.
	 */
	private final String regex;
	
	public InvalidPatternException(String regex, String message) {
		super(message);
		this.regex = regex;
	}

	/**
	 * @return regex for invalid pattern.
	 */
	public String getRegex() {
		return regex;
	}
}
