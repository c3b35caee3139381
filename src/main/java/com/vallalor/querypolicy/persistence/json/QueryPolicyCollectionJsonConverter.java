/*
 * Contract for turning a QueryPolicyCollection into a JSON string and back.
 */
package com.vallalor.querypolicy.persistence.json;

import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;

public interface QueryPolicyCollectionJsonConverter {
    String to(QueryPolicyCollection policyCollection);
    QueryPolicyCollection from(String json);
}
