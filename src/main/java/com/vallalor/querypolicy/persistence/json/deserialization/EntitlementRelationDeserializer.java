/*
 * Builds one Entitlement.Relation from JSON, where all four fields are required.
 */
package com.vallalor.querypolicy.persistence.json.deserialization;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.querypolicy.domainmodel.Entitlement;

import java.util.UUID;

public class EntitlementRelationDeserializer extends QueryPolicyCollectionDeserializerBase<Entitlement.Relation> {
    public EntitlementRelationDeserializer(ObjectMapper deserializer) {
        super(deserializer);
    }

    @Override
    protected Entitlement.Relation deserializeInternal(JsonNode entityNode) {
        final String luid = getMandatoryField(entityNode, "luid");
        final String entTableColumnIdentifier = getMandatoryField(entityNode, "entTableColumnIdentifier");
        final String dataTableColumnIdentifier = getMandatoryField(entityNode, "dataTableColumnIdentifier");
        final String operation = getMandatoryField(entityNode, "operation");

        // Operation.valueOf needs the exact, case-sensitive name of an enum constant. Any other
        // text throws IllegalArgumentException.
        return new Entitlement.Relation(UUID.fromString(luid), entTableColumnIdentifier, dataTableColumnIdentifier, Entitlement.Relation.Operation.valueOf(operation));
    }
}
