/*
 * Writes a QueryPolicyCollection as a JSON object holding its luid as text and a "policies" array
 * with one element per policy.
 */
package com.vallalor.querypolicy.persistence.json.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.vallalor.querypolicy.domainmodel.QueryPolicy;
import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;

import java.util.List;
import java.util.stream.Collectors;

public class QueryPolicyCollectionSerializer extends QueryPolicyCollectionSerializerBase<QueryPolicyCollection> {
    
    public static final String LUID = "luid";
    public static final String POLICIES = "policies";

    @Override
    public void serialize(final QueryPolicyCollection value, final JsonGenerator gen, final SerializerProvider provider) {
        try (ObjectScope policyCollection = ObjectScope.New(gen)) {
            policyCollection.writeStringField(LUID, value.luid.toString());

            // Copies whatever getPolicies returns into a new List, in its stream order, before
            // passing it to writeArray.
            final List<QueryPolicy> policies = value.getPolicies().stream().collect(Collectors.toList());
            policyCollection.writeArray(POLICIES, policies);
        }
    }
}
