/*
 * Writes an Entitlement.Relation as a JSON object with four string fields: luid, the entitlement
 * column identifier, the data column identifier and the operation.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.vallalor.querypolicy.domainmodel.Entitlement;

public class EntitlementRelationSerializer extends QueryPolicyCollectionSerializerBase<Entitlement.Relation> {

    public static final String LUID = "luid";
    /**
     * The JSON key is shortened to "entTableColumnIdentifier", so readers must use this key, not
     * the constant's name.
     */
    public static final String ENTITLEMENT_TABLE_COLUMN_IDENTIFIER = "entTableColumnIdentifier";
    public static final String DATA_TABLE_COLUMN_IDENTIFIER = "dataTableColumnIdentifier";
    public static final String OPERATION = "operation";

    @Override
    public void serialize(final Entitlement.Relation value, final JsonGenerator gen, final SerializerProvider provider) {
        try (ObjectScope entitlementRelation = ObjectScope.New(gen)) {
            entitlementRelation.writeStringField(LUID, value.luid.toString());
            // Already a String and written directly. A null value makes writeStringField's
            // precondition throw NullPointerException.
            entitlementRelation.writeStringField(ENTITLEMENT_TABLE_COLUMN_IDENTIFIER, value.entitlementTableColumnIdentifier);
            entitlementRelation.writeStringField(DATA_TABLE_COLUMN_IDENTIFIER, value.dataTableColumnIdentifier.toString());
            // Writes the enum constant name, so any reader must match the names exactly.
            entitlementRelation.writeStringField(OPERATION, value.operation.name());
        }
    }
}
