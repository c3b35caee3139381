package com.vallalor.voltron.expressions;

/**
 * Holder class for a found token.
 *
 */
public class Token {

	/**
	 * The token kind, e.g. a Tokens constant; FilterParser compares it by identity.
	 */
	public final Object token;
	public final String sequence;
	
	public Token(Object token, String sequence) {
		this.token = token;
		this.sequence = sequence;
	}
}
