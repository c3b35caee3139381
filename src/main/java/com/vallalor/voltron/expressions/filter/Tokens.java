package com.vallalor.voltron.expressions.filter;

import com.vallalor.voltron.expressions.QuotedStringTokenInfo;
import com.vallalor.voltron.expressions.SimpleTokenInfo;
import com.vallalor.voltron.expressions.TokenInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Tokens for filter expressions.
 *
 */
public enum Tokens {

	/*
	 * Tokens for tokenizing Filter expressions.
	 */
	
	OPEN_GROUP("\\("),
	/**
	 * Declaration order is the tokenizer's match priority.
	 */
	CLOSE_GROUP("\\)"),
	/**
	 * This is tried before NUMBER and NORMAL_STRING and is not bounded by \b. So a word starting
	 * with "null", e.g. "nullable", splits into a comparison and the rest.
	 */
	COMPARISON(">=?|<=?|:|!:|null|!null|@suff@:|@pref@:|@cont@:|@suff@!:|@pref@!:|@cont@!:"),
	/**
	 * This comes before NORMAL_STRING, so leading digits split off, e.g. "12ab" yields 12 then ab.
	 */
	NUMBER("-?[0-9]+(\\.[0-9]+)?"),
	/**
	 * (?!:) lets "and" or "or" serve as a field name when ':' follows directly.
	 */
	AND("\\b(and|AND)\\b(?!:)"),
	OR("\\b(or|OR)\\b(?!:)"),
	SEPARATOR(","),
	NORMAL_STRING("[\\w\\d\\*]+"),
	/**
	 * Group 2 is the text between the quotes, because group 1 is the whole anchored match.
	 */
	QUOTED_STRING("\"([^\"\\\\]*(?:\\\\.[^\"\\\\]*)*)\"", 2), // \" can be escaped.
	/**
	 * "$a" can never match, so the tokenizer never produces END.
	 */
	END("$a");

	private static final Collection<TokenInfo> ALL_TOKEN_INFO;

	static {
		// The list keeps declaration order, which the tokenizer uses as match priority.
		ALL_TOKEN_INFO = Collections.unmodifiableCollection(Stream.of(values())
				.map(t -> t.getInfo())
				.collect(Collectors.toList()));

	}

	private TokenInfo info;

	private Tokens(String regex) {
		this.info = new SimpleTokenInfo(regex, this);
	}
	
	private Tokens(String regex, int groupIndex) {
		this.info = new QuotedStringTokenInfo(regex, groupIndex, this);
	}

	/**
	 * @return {@link TokenInfo} associated with this token enum element.
	 */
	public TokenInfo getInfo() {
		return info;
	}

	/**
	 * @return collection of {@link TokenInfo} for all tokens known to the filter parser.
	 */
	public static Collection<TokenInfo> getTokensForFilterExpressions() {
		return ALL_TOKEN_INFO;
	}

}
