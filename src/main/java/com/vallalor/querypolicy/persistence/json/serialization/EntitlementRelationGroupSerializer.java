/*
 * Writes one EntitlementRelationGroup as a JSON object holding the data table UUID as text and its
 * relations as a nested array.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;

public class EntitlementRelationGroupSerializer
        extends QueryPolicyCollectionSerializerBase<EntitlementSerializer.EntitlementRelationGroup> {

    public static final String DATA_TABLE_LUID = "dataTableLuid";
    public static final String RELATIONS = "relations";

    @Override
    public void serialize(final EntitlementSerializer.EntitlementRelationGroup value, final JsonGenerator gen,
            final SerializerProvider provider) {
        try (ObjectScope entitlementGroup = ObjectScope.New(gen)) {
            entitlementGroup.writeStringField(DATA_TABLE_LUID, value.dataTableLuid.toString());
            // Passes a plain List, whereas EntitlementSerializer passes an Optional list to
            // writeArray.
            entitlementGroup.writeArray(RELATIONS, value.relations);
        }
    }

}
