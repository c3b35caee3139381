/*
 * Root deserializer for the JSON converter. It needs a "luid" and a "policies" array, and it
 * builds each policy through the mapper's QueryPolicy deserializer.
 */
package com.vallalor.querypolicy.persistence.json.deserialization;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.type.CollectionType;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;
import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;

import java.util.List;
import java.util.UUID;

public class QueryPolicyCollectionDeserializer extends QueryPolicyCollectionDeserializerBase<QueryPolicyCollection> {
    private final CollectionType queryPolicyArrayType;

    public QueryPolicyCollectionDeserializer(ObjectMapper deserializer) {
        super(deserializer);
        // Built once per instance from the mapper's type factory and reused on every call.
        queryPolicyArrayType = deserializer.getTypeFactory().constructCollectionType(List.class, QueryPolicy.class);
    }

    @Override
    protected QueryPolicyCollection deserializeInternal(JsonNode entityNode) {
        final String luid = getMandatoryField(entityNode, "luid");
        // A missing "policies" key throws InvalidParameterException. An empty array gives a
        // collection with no policies.
        final List<QueryPolicy> policies = getMandatoryArray(entityNode, "policies", queryPolicyArrayType);

        return new QueryPolicyCollection(UUID.fromString(luid), policies);
    }
}
