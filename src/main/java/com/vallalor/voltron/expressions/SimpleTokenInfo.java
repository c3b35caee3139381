package com.vallalor.voltron.expressions;

/**
 * TokenInfo without extra transformations. Matched sequence simply trimmed.
 *
 */
public final class SimpleTokenInfo extends TokenInfo {

	public SimpleTokenInfo(String regex, Object type) {
		// Group 0 is the whole anchored match.
		super(regex, 0, type);
	}

	@Override
	public String transformSequence(String sequence) {
		return sequence.trim();
	}
}
