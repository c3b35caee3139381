package com.vallalor.voltron.types.registration;

/**
 * Outcome of parsing a raw value into a field's type.
 */
public interface IParsingResult {
    boolean isSuccessful();

    Object getParsedValue();

    String getParsingError();
}
