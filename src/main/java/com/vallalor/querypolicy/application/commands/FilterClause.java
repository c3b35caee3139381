/*
 * Parses a filter string of the form field=value into a clause. The operator is found at the first
 * '=', so the operation is always EQUAL. The field name must equal "luid" ignoring case but is
 * kept as written, and the value is everything after that '=' trimmed, which must not be empty.
 * For " LUID = a=b " the field is "LUID" and the value "a=b". getTypedValue returns a UUID when
 * the value parses as one and the raw string otherwise. Every parse failure throws
 * IllegalArgumentException.
 */
package com.vallalor.querypolicy.application.commands;

import java.util.Optional;
import java.util.UUID;

public class FilterClause {
    public static final String POLICY_COLLECTION_ID_FIELD = "luid";
    
    public final String fieldName;
    public final FilterOperation operation;
    public final String rawValue;

    private FilterClause(final String fieldName, final FilterOperation operation, final String rawValue) {
        this.fieldName = fieldName;
        this.operation = operation;
        this.rawValue = rawValue;
    }

    public static FilterClause fromString(String filter) {
        OperationToken operation = findOperation(filter);
        String fieldName = findFieldName(filter, operation);

        // For "luid=x" the '=' is at index 4, so the value is taken from index 5, giving "x".
        String value = filter.substring(operation.endIndex).trim();
        if (value.isEmpty()) {
            throw new IllegalArgumentException(String.format("Invalid filter value [%s].", value));
        }
        
        return new FilterClause(fieldName, operation.operation, value);
    }

    public Object getTypedValue() {
        final Optional<UUID> uuid = maybeValidUUID(rawValue);
        if (uuid.isPresent()) {
            return uuid.get();
        }

        return rawValue;
    }

    private static Optional<UUID> maybeValidUUID(String value) {
        try {
            // UUID.fromString throws IllegalArgumentException for text it cannot parse, which is
            // caught so that getTypedValue falls back to the raw string.
            final UUID uuid = UUID.fromString(value);
            return Optional.of(uuid);
        } catch (IllegalArgumentException ex) {
            //
            // If the string is not a valid GUID, return nothing
            //
        }

        return Optional.empty();
    }

    private static OperationToken findOperation(String filter) {
        int equalsIndex = filter.indexOf('=');
        if (equalsIndex == -1) {
            throw new IllegalArgumentException(String.format("Couldn't find filter operator [%s].", filter));
        }
        // The end index is one past the '=', marking where the value text begins.
        return new OperationToken(FilterOperation.EQUAL, equalsIndex, equalsIndex + 1);
    }

    private static String findFieldName(final String filter, final OperationToken operation) {
        String fieldName = filter.substring(0, operation.startIndex).trim();

        if (!POLICY_COLLECTION_ID_FIELD.equalsIgnoreCase(fieldName)) {
            throw new IllegalArgumentException(String.format("Unsupported filter field [%s].", fieldName));
        }

        return fieldName;
    }
}
