/*
 * Writes a ColumnMap as a JSON object. Its luid, tableColumnId and queryPolicyColumnLuid values
 * are each written as the text of their toString.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.vallalor.querypolicy.domainmodel.ColumnMap;

public class ColumnMapSerializer extends QueryPolicyCollectionSerializerBase<ColumnMap> {
    
    public static final String LUID = "luid";
    public static final String TABLE_COLUMN_ID = "tableColumnId";
    public static final String QUERY_POLICY_COLUMN_LUID = "queryPolicyColumnLuid";

    @Override
    public void serialize(final ColumnMap value, final JsonGenerator gen, final SerializerProvider provider) {
        // try-with-resources closes the scope, which writes "}", even when writing a field throws.
        try (ObjectScope columnMap = ObjectScope.New(gen)) {
            columnMap.writeStringField(LUID, value.luid.toString());
            columnMap.writeStringField(TABLE_COLUMN_ID, value.tableColumnId.toString());
            columnMap.writeStringField(QUERY_POLICY_COLUMN_LUID, value.queryPolicyColumnLuid.toString());
        }
    }
}
