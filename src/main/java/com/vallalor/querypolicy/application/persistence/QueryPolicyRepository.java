/*
 * Declares the persistence operations for query policy collections, keyed by site id and luid,
 * each returning a DataStoreResponse. Create and update report a version in an UpdateQueryResult.
 * Get wraps the collection and its metadata in a GetQueryResult. Delete and publish return an
 * Integer.
 */
package com.vallalor.querypolicy.application.persistence;

import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;

import java.time.LocalDateTime;
import java.util.UUID;

public interface QueryPolicyRepository {

    DataStoreResponse<UpdateQueryResult> createQueryPolicyCollection(
            QueryPolicyCollection payload, UUID siteId, int version,  UUID createdBy,
            LocalDateTime createdAt, UUID updatedBy, LocalDateTime updatedAt);

    DataStoreResponse<GetQueryResult<QueryPolicyCollection>> getQueryPolicyCollection(
            UUID site, UUID luid);

    DataStoreResponse<UpdateQueryResult> updateQueryPolicyCollection(
            QueryPolicyCollection payload, UUID siteId, UUID updatedByTableauUserId, LocalDateTime updatedAtTime,
            int oldVersion);

    DataStoreResponse<Integer> deleteQueryPolicyCollection(
            UUID siteId, UUID luid, UUID operatorTableauId);

    /**
     * Unlike deleteQueryPolicyCollection, this method takes no operator id.
     */
    DataStoreResponse<Integer> deleteQueryPolicyCollectionUnsafe(UUID siteId, UUID luid);

    DataStoreResponse<Integer> publishQueryPolicyCollection(
            UUID siteId, UUID luid, UUID operatorTableauUserId, int version);

}
