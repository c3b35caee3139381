package com.vallalor.voltron.expressions;

import java.util.regex.Pattern;

/**
 * Contains the token, and regular expression used to identify a token.
 * Internal to the tokenizer.
 *
 */
public abstract class TokenInfo {

	public final Pattern pattern;
	public final Object type;
	/**
	 * Index into the wrapped pattern: the regex itself is group 1, so its own groups start at 2.
	 */
	public final int groupIndex;

	public TokenInfo(String regex, int groupIndex, Object type) {
		this.pattern = compileAndValidate(regex);
		this.groupIndex = groupIndex;
		this.type = type;
	}
	
	public abstract String transformSequence(String sequence);
	
	/**
	 * Compile the pattern anchored to the start of the string.
	 * Validate to prevent empty-string matching.
	 * @param regex
	 * @return compiled pattern
	 */
	private Pattern compileAndValidate(String regex) {
		// Wrapping in "^(...)" makes find() match only at the start of the input and shifts the
		// regex's groups up by one.
		Pattern pattern = Pattern.compile("^(" + regex + ")");
		
		// A pattern that matches empty input would consume nothing and keep the tokenizer looping
		// forever.
		if (pattern.matcher("").find()) {
			throw new InvalidPatternException(regex, "Regex will match an empty string.");
		}
		
		return pattern;
	}
}
