/*
 * Serializes a TableAssociation as one JSON object with three fields: luid as its toString text,
 * the target table name, and the column mappings written as an array. The object scope is closed
 * when the try block ends, including when a write throws.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.vallalor.querypolicy.domainmodel.TableAssociation;

public class TableAssociationSerializer extends QueryPolicyCollectionSerializerBase<TableAssociation> {

    public static final String LUID = "luid";
    public static final String TARGET_TABLE = "targetTable";
    public static final String COLUMN_MAPPINGS = "columnMappings";

    @Override
    public void serialize(TableAssociation value, JsonGenerator gen, SerializerProvider provider) {

        try (final ObjectScope tableAssociation = ObjectScope.New(gen)) {

            tableAssociation.writeStringField(LUID, value.luid.toString());

            tableAssociation.writeStringField(TARGET_TABLE, value.targetTable);

            tableAssociation.writeArray(COLUMN_MAPPINGS, value.columnMappings);
        }
    }
}
