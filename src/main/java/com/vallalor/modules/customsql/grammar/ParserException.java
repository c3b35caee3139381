package com.vallalor.modules.customsql.grammar;

/**
 * A custom SQL query that could not be parsed.
 */
public class ParserException extends RuntimeException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public ParserException(String message) {
        super(message);
    }
}
