/*
 * Records one operation and the operator who performed it, stamped with the time the object is
 * created. All fields are final, so a record is fixed once built. buildValidationState checks
 * timestamp, operation and operator in turn, each with its own message.
 */
package com.vallalor.zeus.domain.resourcenotification;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.vallalor.zeus.message.Response;
import com.vallalor.zeus.old.common.validation.ValidationState;
import com.vallalor.zeus.serialization.ISO8601DateTimeToOffsetDateTime;
import com.vallalor.zeus.serialization.OffsetDateTimeToISO8601DateTime;

import java.time.OffsetDateTime;
import java.util.Objects;

public class EventRecord extends Response.Record {

    private static final long serialVersionUID = 1L;

    /**
     * Set from OffsetDateTime.now() whenever an instance is created, including through the
     * no-argument constructor. The named Jackson serializer and deserializer control its JSON
     * form.
     */
    @JsonSerialize(using = OffsetDateTimeToISO8601DateTime.class)
    @JsonDeserialize(using = ISO8601DateTimeToOffsetDateTime.class)
    private final OffsetDateTime timestamp = OffsetDateTime.now();
    private final Operation operation;
    private final OperatorRecord operator;

    public EventRecord(Operation operation, OperatorRecord operator) {
        this.operation = operation;
        this.operator = operator;
        validate();
    }

    /**
     * Deserialization Constructor
     */
    @SuppressWarnings("unused")
    protected EventRecord() {
        // Final fields must be assigned in every constructor, so these start null here and no
        // validate() call is made.
        this.operation = null;
        this.operator = null;
    }

    public OffsetDateTime getTimestamp() {
        return timestamp;
    }

    public Operation getOperation() {
        return operation;
    }

    public OperatorRecord getOperator() {
        return operator;
    }

    @Override
    public ValidationState buildValidationState() {
        return ValidationState.forObj(this)
                .update(Objects.nonNull(timestamp),
                        "The timestamp was null")
                .update(Objects.nonNull(operation),
                        "The operation was null")
                .update(operator,
                        "The operator was null.");
    }
}
