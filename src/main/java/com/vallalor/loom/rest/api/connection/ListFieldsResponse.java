package com.vallalor.loom.rest.api.connection;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;

import java.util.List;

/** The fields of a relation, and whether they were read from it (false: no table was found). */
public class ListFieldsResponse {
    @JsonProperty
    private final List<FieldParameter> fields;
    @JsonProperty
    private final boolean success;

    public ListFieldsResponse(@JsonProperty("fields") List<FieldParameter> fields,
                              @JsonProperty("success") boolean success) {
        this.fields = fields;
        this.success = success;
    }

    public List<FieldParameter> getFields() {
        return fields;
    }

    public boolean getSuccess() {
        return success;
    }
}
