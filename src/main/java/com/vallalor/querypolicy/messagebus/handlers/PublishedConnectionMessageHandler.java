/*
 * Reacts to published connection events: a DELETE event removes the unpublished query policy
 * collection whose LUID equals the event's revision LUID within the event's site, and any other
 * event type is only logged. Both LUIDs arrive as strings and must parse as UUIDs before the
 * repository is called; if parsing fails, the event is logged and dropped. Data store failures are
 * turned into runtime exceptions through the shared failure mapper, using the site LUID.
 */
package com.vallalor.querypolicy.messagebus.handlers;

import com.google.common.base.Preconditions;
import com.vallalor.publishedconnection.v1.PublishedConnectionEventMessageProtobuf.PublishedConnectionEventMessage;
import com.vallalor.querypolicy.application.converters.DataStoreFailureToExceptionMapper;
import com.vallalor.querypolicy.application.persistence.DataStoreResponse;
import com.vallalor.querypolicy.application.persistence.QueryPolicyRepository;

import java.util.UUID;

import org.slf4j.Logger;

/**
 * Consumes messages from the published connection topic and applies the respective handlers
 */
public class PublishedConnectionMessageHandler {
    private final Logger logger;
    private final QueryPolicyRepository repo;

    public PublishedConnectionMessageHandler(QueryPolicyRepository repo, Logger logger) {
        Preconditions.checkNotNull(repo);

        this.logger = logger;
        this.repo = repo;
    }

    public void handlePublishedConnectionEvent(PublishedConnectionEventMessage message) {
        // Only DELETE triggers work. Every other event type falls to the default branch and is
        // logged at info level, not treated as an error.
        switch (message.getEventType()) {
            case DELETE:
                cleanUpOrphanedPolicyCollections(message);
                break;
            default:
                logger.info("Unhandled Published Connection Event type {}", message.getEventType());
        }
    }

    // Removes query policy collection rows matching the revision and site of a delete event received on the
    // published connection topic.
    // Note: only unpublished collections are removed.
    private void cleanUpOrphanedPolicyCollections(PublishedConnectionEventMessage message) {
        UUID policyCollectionLuid;
        UUID siteLuid;
        try {
            // The revision LUID is used directly as the collection LUID, so a collection is
            // matched only when it was stored under the revision's identifier.
            policyCollectionLuid = UUID.fromString(message.getRevisionLuid());
            siteLuid = UUID.fromString(message.getSiteLuid());
        } catch (IllegalArgumentException ex) {
            logger.error("Failed to convert to UUID: Pconn revision={}, site luid={}.", message.getRevisionLuid(), message.getSiteLuid());
            return;
        }

        // The unsafe delete passes no user and skips the creator filter, because the event carries
        // no user. It still removes only unpublished rows.
        DataStoreResponse<Integer> queryResponse = repo.deleteQueryPolicyCollectionUnsafe(policyCollectionLuid, siteLuid);
        // On success, the identity map passes the deleted row count through unchanged; it is 0
        // when nothing matched. On failure, createException builds a RuntimeException from the
        // failure payload and the site LUID.
        int count = queryResponse.map(z -> z).orElseMapFailureAndThrow(failure -> createException(siteLuid, failure));
        logger.info("{} orphaned query policy collections are removed. Collection luid={}, site luid={}.",
                count, policyCollectionLuid.toString(), siteLuid.toString());
    }

    private RuntimeException createException(UUID siteLuid, DataStoreResponse.FailurePayload failure) {
        return DataStoreFailureToExceptionMapper.mapFailureToException(failure, siteLuid);
    }
}
