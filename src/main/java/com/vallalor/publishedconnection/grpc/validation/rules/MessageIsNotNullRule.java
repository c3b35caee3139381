/*
 * Rejects a null message with the reason "null". Any non-null message passes, whatever its fields
 * hold.
 */
package com.vallalor.publishedconnection.grpc.validation.rules;

import com.google.protobuf.Message;

import java.util.function.Supplier;

/**
 * Validates that a message is not null.
 */
public class MessageIsNotNullRule extends ArgumentIsValidRule<Message> {
    public MessageIsNotNullRule(String attributeName, Supplier<Message> valueSupplier) {
        super(attributeName, valueSupplier);
    }

    @Override
    protected ValidationResult checkValue(final Message value) {
        return ValidationResult.validResultIf(value != null,"null");
    }
}
