/*
 * Lists the token kinds of sort expressions, and each one wraps its regex in token info.
 */
package com.vallalor.voltron.expressions.sort;

import com.vallalor.voltron.expressions.SimpleTokenInfo;
import com.vallalor.voltron.expressions.TokenInfo;

import java.util.Collection;
import java.util.Collections;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public enum Tokens {
    OPEN         ("\\("),
    CLOSE        ("\\)"),
    /**
     * Declared before FIELD, whose pattern also matches asc and desc.
     */
    DIRECTION    ("\\b(?:asc|desc)\\b"),
    SEPARATOR    (","),
    FIELD        ("[\\w\\d]+"),
    /**
     * Parsers create this token themselves when the token stream runs out.
     */
    END          ("$a"); // never matches anything

    /**
     * Built once, in declaration order, and shared read-only by every caller.
     */
    private static final Collection<TokenInfo> ALL_TOKEN_INFO = Collections.unmodifiableCollection(
            Stream.of(values())
                .map(t -> t.getInfo())
                .collect(Collectors.toList())
        );

    private TokenInfo info;

    Tokens(String regex) {
        this.info = new SimpleTokenInfo(regex, this);
    }

    public TokenInfo getInfo() {
        return info;
    }

    public static Collection<TokenInfo> getTokensForSortExpressions() {
        return ALL_TOKEN_INFO;
    }
}
