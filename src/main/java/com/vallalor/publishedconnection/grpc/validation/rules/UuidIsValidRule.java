/*
 * Accepts any string that UUID.fromString parses. A malformed or null value throws, and
 * validResultIfDoesntThrow turns that into the reason "not a UUID".
 */
package com.vallalor.publishedconnection.grpc.validation.rules;

import java.util.UUID;
import java.util.function.Supplier;

/**
 * Validates that a string is a UUID.
 */
public class UuidIsValidRule extends ArgumentIsValidRule<String> {
    public UuidIsValidRule(String attributeName, Supplier<String> valueSupplier) {
        super(attributeName, valueSupplier);
    }

    @Override
    protected ValidationResult checkValue(final String value) {
        return ValidationResult.validResultIfDoesntThrow(() -> UUID.fromString(value), "not a UUID");
    }
}
