/*
 * Uses isNotBlank, so null, "" and whitespace-only values such as "  " all fail with the reason
 * "empty".
 */
package com.vallalor.publishedconnection.grpc.validation.rules;

import java.util.function.Supplier;

import org.apache.commons.lang3.StringUtils;

/**
 * Validates that a string is not empty.
 */
public class StringNotEmptyRule extends ArgumentIsValidRule<String> {
    public StringNotEmptyRule(String attributeName, Supplier<String> valueSupplier) {
        super(attributeName, valueSupplier);
    }

    @Override
    protected ValidationResult checkValue(final String value) {
        return ValidationResult.validResultIf(StringUtils.isNotBlank(value),"empty");
    }
}
