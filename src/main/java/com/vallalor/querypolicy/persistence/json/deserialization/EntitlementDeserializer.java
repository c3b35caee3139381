/*
 * Builds an Entitlement from JSON. The optional "relations" array of per-data-table groups is
 * turned into a map that is keyed by each group's data table UUID.
 */
package com.vallalor.querypolicy.persistence.json.deserialization;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.vallalor.querypolicy.domainmodel.Entitlement;
import com.vallalor.querypolicy.persistence.json.serialization.EntitlementSerializer;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

public class EntitlementDeserializer extends QueryPolicyCollectionDeserializerBase<Entitlement> {
    private final CollectionType entitlementRelationGroupArrayType;

    public EntitlementDeserializer(ObjectMapper deserializer) {
        super(deserializer);
        // Describes List<EntitlementRelationGroup>, so the mapper uses the deserializer registered
        // for the group type on every element.
        entitlementRelationGroupArrayType = deserializer.getTypeFactory().constructCollectionType(List.class, EntitlementSerializer.EntitlementRelationGroup.class);
    }

    @Override
    protected Entitlement deserializeInternal(JsonNode entityNode) {
        final String luid = getMandatoryField(entityNode, "luid");
        // The "entTableIdentifier" field is kept as a String and is not parsed into a UUID.
        final String entTableLuid = getMandatoryField(entityNode, "entTableIdentifier");

        final Optional<List<EntitlementSerializer.EntitlementRelationGroup>> entitlementRelationGroups = getOptionalArray(entityNode, "relations", entitlementRelationGroupArrayType);
        // If the key is absent this stays Optional.empty. Otherwise groups [{A,[r1]},{B,[r2,r3]}]
        // become {A:[r1], B:[r2,r3]}. Collectors.toMap throws IllegalStateException when two
        // groups share a dataTableLuid.
        final Optional<Map<UUID, List<Entitlement.Relation>>> relations = entitlementRelationGroups.map(x -> x.stream().collect(Collectors.toMap(group -> group.dataTableLuid, group -> group.relations)));

        return new Entitlement(UUID.fromString(luid), entTableLuid, relations);
    }
}
