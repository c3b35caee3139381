/*
 * Describes one mapping problem as an error kind, a message and optionally the field involved,
 * filled step by step through the nested Builder since the class has no setters.
 */
package com.vallalor.voltron.types.mapping;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.vallalor.voltron.types.registration.ContentField;

/**
 * One problem found while mapping a field map to content.
 */
public class MappingError {
    public enum ErrorType {
        INVALID_URI,
        MISSING_TYPE,
        UNKNOWN_TYPE,
        UNKNOWN_FIELD,
        MISSING_REQUIRED_FIELD,
        INVALID_FIELD_VALUE
    }

    private ErrorType errorType;
    private String message;
    private ContentField field;

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Jackson skips this getter, so JSON output shows the field only as the name from
     * getFieldName.
     */
    @JsonIgnore
    public ContentField getField() {
        return field;
    }

    public String getFieldName() {
        // Gives null when the builder was never handed a field.
        return field == null ? null : field.getName();
    }

    @Override
    public String toString() {
        return errorType + ": " + message;
    }

    public static class Builder {
        /**
         * Each with call writes into this one error and build returns it without copying, so calls
         * made after build still change the returned error.
         */
        private final MappingError error = new MappingError();

        public Builder withErrorType(ErrorType errorType) {
            error.errorType = errorType;
            return this;
        }

        public Builder withMessage(String message) {
            error.message = message;
            return this;
        }

        public Builder withField(ContentField field) {
            error.field = field;
            return this;
        }

        public MappingError build() {
            return error;
        }
    }
}
