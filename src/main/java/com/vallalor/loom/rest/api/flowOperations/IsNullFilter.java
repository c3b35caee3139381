/*
 * Filter subtype Jackson picks when the JSON "type" is "isNull"; it carries only the name of the
 * field to test.
 */
package com.vallalor.loom.rest.api.flowOperations;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/** Keeps the rows whose field is null. */
public class IsNullFilter extends Filter {
    private final String fieldName;

    /**
     * A JSON object without fieldName binds null here.
     */
    @JsonCreator
    public IsNullFilter(@JsonProperty("fieldName") String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }
}
