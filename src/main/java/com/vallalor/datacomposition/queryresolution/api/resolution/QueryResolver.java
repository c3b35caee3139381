/*
 * Declares the resolution step for logical operator queries. resolve takes a query plus a map from
 * connection-relation keys to source queries and returns a logical query. extractRelationsMap
 * returns lists of relations keyed by string for a query.
 */
package com.vallalor.datacomposition.queryresolution.api.resolution;

import com.vallalor.datacomposition.queryresolution.api.external.ConnectionRelationKey;
import com.vallalor.datacomposition.queryresolution.api.external.LogicalOpQuery;
import com.vallalor.datacomposition.queryresolution.api.external.Relation;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;

import java.util.List;
import java.util.Map;

/**
 * Resolves logical queries against the sources of their connections.
 */
public interface QueryResolver {
    LogicalOpQuery resolve(LogicalOpQuery query, Map<ConnectionRelationKey, Query<Source>> connectionsMap);

    Map<String, List<Relation>> extractRelationsMap(LogicalOpQuery query);
}
