/*
 * Builds one EntitlementRelationGroup, a data table UUID plus its list of relations. The list is
 * read through the shared mapper so each element goes through the relation deserializer.
 */
package com.vallalor.querypolicy.persistence.json.deserialization;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.vallalor.querypolicy.domainmodel.Entitlement;
import com.vallalor.querypolicy.persistence.json.serialization.EntitlementSerializer;

import java.util.List;
import java.util.UUID;

public class EntitlementRelationGroupDeserializer extends QueryPolicyCollectionDeserializerBase<EntitlementSerializer.EntitlementRelationGroup> {
    private final CollectionType entitlementRelationArrayType;

    public EntitlementRelationGroupDeserializer(ObjectMapper deserializer) {
        super(deserializer);
        // Built once per instance from the mapper's type factory and reused on every call.
        entitlementRelationArrayType = deserializer.getTypeFactory().constructCollectionType(List.class, Entitlement.Relation.class);
    }

    @Override
    protected EntitlementSerializer.EntitlementRelationGroup deserializeInternal(JsonNode entityNode) {
        final String dataTableLuid = getMandatoryField(entityNode, "dataTableLuid");
        // A missing "relations" key throws InvalidParameterException. An empty JSON array is
        // accepted and gives an empty list.
        final List<Entitlement.Relation> relations = getMandatoryArray(entityNode, "relations", entitlementRelationArrayType);

        return new EntitlementSerializer.EntitlementRelationGroup(UUID.fromString(dataTableLuid), relations);
    }
}
