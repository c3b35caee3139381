/*
 * Writes a RowFilter as a single JSON string. The two shared constants become the SHOW_NONE and
 * SHOW_ALL keywords, and any other filter is written as its expression text.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.vallalor.querypolicy.domainmodel.RowFilter;

public class RowFilterSerializer extends QueryPolicyCollectionSerializerBase<RowFilter> {
    
    public static final String SHOW_NONE = "SHOW_NONE";
    public static final String SHOW_ALL = "SHOW_ALL";

    @Override
    public void serialize(final RowFilter value, final JsonGenerator gen, final SerializerProvider provider) {
        // Writes a bare string, not a field, so the generator must be expecting a value at this
        // point, for example right after the parent wrote a field name.
        try (ComplexValueScope rowFilter = ComplexValueScope.New(gen)) {
            final String filter = rowFilterToString(value);
            rowFilter.writeStringValue(filter);
        }
    }

    private String rowFilterToString(final RowFilter rowFilter) {
        // Compares by identity against the shared constants, so only those exact instances map to
        // the keywords.
        if (rowFilter == RowFilter.showNothing) {
            return SHOW_NONE;
        }

        if (rowFilter == RowFilter.showAll) {
            return SHOW_ALL;
        }

        // Any filter that is not one of the two constants is cast to Expression. Any other
        // RowFilter subtype would throw ClassCastException here.
        return ((RowFilter.Expression)rowFilter).expression;
    }
}
