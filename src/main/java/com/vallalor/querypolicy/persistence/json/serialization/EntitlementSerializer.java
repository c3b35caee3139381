/*
 * Writes an Entitlement as a JSON object. Its relations map is reshaped into an array of groups,
 * with one group per data table UUID. Each group is then written by
 * EntitlementRelationGroupSerializer as a table UUID plus its relation list.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.vallalor.querypolicy.domainmodel.Entitlement;

import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

public class EntitlementSerializer extends QueryPolicyCollectionSerializerBase<Entitlement> {

    public static final String LUID = "luid";
    public static final String ENTITLEMENT_TABLE_IDENTIFIER = "entTableIdentifier";
    public static final String RELATIONS = "relations";

    /**
     * Exists only for this serializer. It pairs a map key with its list so that each map entry can
     * become one JSON array element.
     */
    public static class EntitlementRelationGroup {
        public final UUID dataTableLuid;
        public final List<Entitlement.Relation> relations;

        public EntitlementRelationGroup(final UUID dataTableLuid, final List<Entitlement.Relation> relations) {
            this.dataTableLuid = dataTableLuid;
            this.relations = relations;
        }
    }

    @Override
    public void serialize(final Entitlement value, final JsonGenerator gen, final SerializerProvider provider) {
        try (ObjectScope entitlement = ObjectScope.New(gen)) {
            entitlement.writeStringField(LUID, value.luid.toString());
            entitlement.writeStringField(ENTITLEMENT_TABLE_IDENTIFIER, value.entitlementTableIdentifier);

            // Each map entry becomes one group, so relations keyed by two table UUIDs give two
            // elements, each keeping its own list. Array order follows the map's iteration order.
            // An empty Optional maps to an empty Optional.
            final Optional<List<EntitlementRelationGroup>> relationGroups =
                value.maybeGetRelations().map(x -> x.entrySet().stream()
                    .map(entry -> new EntitlementRelationGroup(entry.getKey(), entry.getValue()))
                    .collect(Collectors.toList()));

            entitlement.writeArray(RELATIONS, relationGroups);
        }
    }
}
