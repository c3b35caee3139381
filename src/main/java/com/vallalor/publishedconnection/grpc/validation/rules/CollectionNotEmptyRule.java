/*
 * Rejects an empty collection with the reason "empty". A null collection makes isEmpty throw
 * NullPointerException out of validate instead of producing an invalid-argument error.
 */
package com.vallalor.publishedconnection.grpc.validation.rules;

import java.util.Collection;
import java.util.function.Supplier;

/**
 * Validates that a collection is not empty.
 */
public class CollectionNotEmptyRule extends ArgumentIsValidRule<Collection<?>> {
    public CollectionNotEmptyRule(String attributeName, Supplier<Collection<?>> valueSupplier) {
        super(attributeName, valueSupplier);
    }

    @Override
    protected ValidationResult checkValue(final Collection<?> value) {
        return ValidationResult.validResultIf(!value.isEmpty(),"empty");
    }
}
