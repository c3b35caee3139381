package com.elverel.loom.content.flow;

import java.util.List;

import lombok.Data;

/**
 * A field that a flow reads (input) or writes (output), with its connection and its lineage: an
 * input field names the output fields it feeds, an output field the input fields it comes from.
 */
@Data
public class FlowField {
    private String fieldId;
    private String name;
    private FieldType fieldType;
    private FlowConnection connection;
    private List<String> childFieldIds;
    private List<String> parentFieldIds;
}
