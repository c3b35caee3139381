/*
 * Writes a QueryPolicyColumn as a JSON object with string fields luid, displayName and dataType,
 * the same keys QueryPolicyColumnDeserializer reads.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.vallalor.querypolicy.domainmodel.QueryPolicyColumn;

public class QueryPolicyColumnSerializer extends QueryPolicyCollectionSerializerBase<QueryPolicyColumn> {

    public static final String LUID = "luid";
    public static final String DISPLAY_NAME = "displayName";
    public static final String DATA_TYPE = "dataType";

    @Override
    public void serialize(final QueryPolicyColumn value, final JsonGenerator gen, final SerializerProvider provider) {
        try (ObjectScope queryPolicyColumn = ObjectScope.New(gen)) {
            queryPolicyColumn.writeStringField(LUID, value.luid.toString());
            queryPolicyColumn.writeStringField(DISPLAY_NAME, value.displayName);
            // Writes the enum constant name, which DataType.valueOf in the deserializer turns back
            // into the constant.
            queryPolicyColumn.writeStringField(DATA_TYPE, value.type.name());
        }
    }
}
