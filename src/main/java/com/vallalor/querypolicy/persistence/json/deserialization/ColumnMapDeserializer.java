/*
 * Builds a ColumnMap from a JSON object with three required fields. The two LUID fields are parsed
 * into UUIDs, while tableColumnId is kept as raw text.
 */
package com.vallalor.querypolicy.persistence.json.deserialization;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.querypolicy.domainmodel.ColumnMap;

import java.util.UUID;

public class ColumnMapDeserializer extends QueryPolicyCollectionDeserializerBase<ColumnMap> {
    public ColumnMapDeserializer(ObjectMapper deserializer) {
        super(deserializer);
    }

    @Override
    public ColumnMap deserializeInternal(JsonNode entityNode) {
        final String luid                  = getMandatoryField(entityNode, "luid");
        final String tableColumnId         = getMandatoryField(entityNode, "tableColumnId");
        final String queryPolicyColumnLuid = getMandatoryField(entityNode, "queryPolicyColumnLuid");

        // UUID.fromString throws IllegalArgumentException on malformed text, and that exception is
        // not wrapped here.
        return new ColumnMap(UUID.fromString(luid), tableColumnId, UUID.fromString(queryPolicyColumnLuid));
    }
}
