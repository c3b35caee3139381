package com.vallalor.publishedconnection.clients.persistence.cache;

import com.vallalor.publishedconnection.model.PublishedConnection;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * A spring bean scoped to a single gRPC request.
 * It caches PublishedConnections within the scope of the request, which is useful
 * for functions that run in parallel during a single request and need to access details of the same pconn.
 */
@Component
@Scope(scopeName = "grpcRequest")
public class PconnPerRequestCache {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * activeRevisions keys never carry a revisionLuid; allRevisions keys carry the loaded pconn's
     * revision. Both maps are concurrent because parallel functions in one request share this
     * bean.
     */
    private final Map<PconnCacheKey, PublishedConnection> activeRevisions = new ConcurrentHashMap<>();
    private final Map<PconnCacheKey, PublishedConnection> allRevisions = new ConcurrentHashMap<>();

    /**
     * Returns the pconn for a given cache key either from the internal cache
     * or, on a cache miss, from the given source.
     *
     * Note: activeRevision map caches the first active revision, which might not be active
     * when the request is accessed again.
     *
     * @param lookupKey cache key for the pconn cache
     * @param loadFromSourceFunc function to load the requested entity from a source
     * @return pconn for a given cache key
     */
    public PublishedConnection getOrLoad(PconnCacheKey lookupKey, Supplier<PublishedConnection> loadFromSourceFunc) {
        Map<PconnCacheKey, PublishedConnection> pconnMap;

        // Determines which map should be used based on provided revision
        if (lookupKey.getRevisionLuid().isPresent()) {
            pconnMap = allRevisions;
        } else {
            pconnMap = activeRevisions;
        }

        // The get and the later put are separate steps, so parallel callers missing on the same
        // key may each run the supplier; the later save replaces the earlier entry.
        PublishedConnection pconn = pconnMap.get(lookupKey);
        logger.info("Cache {} with key {}", pconn == null ? "miss" : "hit", lookupKey);

        if (pconn == null) {
            // The supplier must not return null, because save reads the luid, site and revision
            // from the result.
            pconn = loadFromSourceFunc.get();
            // Only the two flags come from lookupKey; the identifiers come from the loaded pconn,
            // so the stored key can differ from lookupKey, e.g. gaining a revisionLuid when none
            // was requested.
            save(pconn, lookupKey.isRetrievedForSystem(), lookupKey.isIncludesSecuredAttributes());
        }

        return pconn;
    }

    private void save(PublishedConnection pconn, boolean retrievedForSystem, boolean includesSecuredAttributes) {
        // Generates a cache key out of the found published connection
        final PconnCacheKey saveKey =
                PconnCacheKey.builder()
                        .setPconnLuid(pconn.getLuid())
                        .setSiteLuid(pconn.getSiteLuid())
                        .setRevisionLuid(pconn.getRevisionLuid())
                        .setRetrievedForSystem(retrievedForSystem)
                        .setIncludesSecuredAttributes(includesSecuredAttributes)
                        .build();

        // .. and stores it into both caches
        allRevisions.put(saveKey, pconn);
        logger.debug("Entry saved in allRevisions(size={}): {}",  allRevisions.size(), saveKey);

        if (PublishedConnection.RevisionType.ACTIVE.equals(pconn.getRevisionType())) {
            // The copy of cache key that contains revisionLuid needs to be created with revisionLuid set to null in order
            // to be put into activeRevisions
            final PconnCacheKey activeRevisionSaveKey =
                    PconnCacheKey.builder()
                            .copyOf(saveKey)
                            .setRevisionLuid(null)
                            .build();
            activeRevisions.put(activeRevisionSaveKey, pconn);
            logger.debug("Entry saved in activeRevisions(size={}): {}",  activeRevisions.size(), saveKey);
        }
    }
}
