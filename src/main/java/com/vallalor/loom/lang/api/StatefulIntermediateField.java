package com.vallalor.loom.lang.api;

import java.util.List;

/**
 * A copy of an intermediate field that the flow model compilation keys its output fields by.
 */
public class StatefulIntermediateField extends IntermediateField {
    public StatefulIntermediateField(String name, String originalName, String datatype, String fieldId,
                                     List<FieldLineage> previousFields) {
        super(name, originalName, datatype, fieldId, previousFields);
    }
}
