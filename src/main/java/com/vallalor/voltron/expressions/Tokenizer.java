package com.vallalor.voltron.expressions;

import java.util.Collection;
import java.util.LinkedList;
import java.util.regex.Matcher;

/**
 * Stream tokens from an expression.
 *
 */
public class Tokenizer {

	/**
	 * Iteration order is match priority: the first pattern that matches wins, not the longest.
	 */
	private Collection<TokenInfo> tokenInfos;
	private LinkedList<Token> tokens;
	
	public Tokenizer(Collection<TokenInfo> info) {
		this.tokenInfos = info;
		this.tokens = new LinkedList<>();
	}
	
	/**
	 * Process tokens of the string.
	 * Stores all token information internally which can be retrieved 
	 * with {@link Tokenizer#getTokens()}
	 *
	 * @param expression
	 */
	public void tokenize(String expression) {
		String in = new String(expression);
		tokens.clear();
		
		// Each pass removes one leading token. Empty input yields an empty token list.
		while (!in.equals("")) {
			boolean match = false;
			
			for (TokenInfo tokenInfo : tokenInfos) {
				Matcher matcher = tokenInfo.pattern.matcher(in);

				if (matcher.find()) {
					match = true;
					
					String rawSequence = matcher.group(tokenInfo.groupIndex);
					String sequence = tokenInfo.transformSequence(rawSequence);

					tokens.add(new Token(tokenInfo.type, sequence));
					
					in = matcher.replaceFirst("").trim();
					break;
				}
			}
			
			if (!match) {
				throw new ParserException("Unexpected sequence in expression: " + in);
			}
		}
	}

	/**
	 * Return {@link Token} objects for the string that was tokenized 
	 * by the most recent call to {@link Tokenizer#tokenize(String)}.
	 */
	public LinkedList<Token> getTokens() {
		// This is the internal list, and the next tokenize call clears it.
		return tokens;
	}
}
