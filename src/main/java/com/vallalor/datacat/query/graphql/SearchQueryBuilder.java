/*
 * Turns a free-text filter into a query string. Each space- or quote-separated token becomes a
 * quoted prefix match, and the tokens are joined by " | ". For example, "ab cd" splits into ab and
 * cd and becomes '''ab''':* | '''cd''':*.
 */
package com.vallalor.datacat.query.graphql;

import com.google.common.base.Strings;
import com.vallalor.datacat.commons.auth.ClientSideException;
import com.vallalor.datacat.query.error.InvalidArgumentGraphQLError;

public final class SearchQueryBuilder {

	public static String buildQuery(String textFilter) {
		if (Strings.isNullOrEmpty(textFilter)) {
			throw new IllegalArgumentException("textFilter should be non-empty string.");
		}
		// Token delimiters are spaces and single quotation marks.
		String[] tokens = textFilter.split("[ \']");

		// If the filter contained only delimiter characters.
		if (tokens.length == 0) {
			// split drops trailing empty strings, so a filter of only spaces and quotes yields
			// zero tokens. A leading delimiter still produces an empty first token, as in " ab"
			// giving "" and "ab".
			throw new ClientSideException(new InvalidArgumentGraphQLError(
					"A text filter can't contain only the following characters: spaces or a single quotation mark. " +
							"Replace the invalid characters and try again."));
		}

		// Seeding the builder with the first token places the separator only between tokens.
		StringBuilder queryBuilder = new StringBuilder(getPrefixMatchQueryToken(tokens[0]));
		for (int i = 1; i < tokens.length; i++) {
			queryBuilder.append(" | " + getPrefixMatchQueryToken(tokens[i]));
		}

		return queryBuilder.toString();
	}

	private static String getPrefixMatchQueryToken(String token) {
		// Postfix ':*' ensures prefix matching
		return "'''" + token + "''':*";
	}
}
