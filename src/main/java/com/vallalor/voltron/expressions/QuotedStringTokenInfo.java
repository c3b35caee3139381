package com.vallalor.voltron.expressions;

/**
 * TokenInfo subclass that strips escape characters, etc from a quoted string.
 *
 */
public final class QuotedStringTokenInfo extends TokenInfo {

	/**
	 * @param regex
	 * @param groupIndex
	 * @param type
	 */
	public QuotedStringTokenInfo(String regex, int groupIndex, Object type) {
		super(regex, groupIndex, type);
	}

	@Override
	public String transformSequence(String sequence) {
		// Only escaped double quotes are unescaped; other backslash pairs stay as written. The
		// text is not trimmed, so spaces inside the quotes survive.
		return sequence.replace("\\\"", "\"");
	}
}
