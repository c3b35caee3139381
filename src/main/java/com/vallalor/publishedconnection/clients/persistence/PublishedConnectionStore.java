/*
 * Defines the store the service uses to read published connections, their columns and extract
 * properties, to page through or count connection ids by site or across the server, to update
 * extract properties and to stream extracts in use. Its methods take luids, numeric ids or paging
 * values and return model types rather than protobuf messages.
 */
package com.vallalor.publishedconnection.clients.persistence;

import com.vallalor.publishedconnection.model.ExtractProperties;
import com.vallalor.publishedconnection.model.ExtractResultWithRevisionInfo;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.metadata.PublishedConnectionColumnMetadata;
import com.vallalor.publishedconnection.publishedconnectionprovider.PublishedConnectionDataCatalogInfo;

import java.util.Collection;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Stream;

public interface PublishedConnectionStore {

    /**
     * The three revision lookups share one signature and differ only in the calling context their
     * names give.
     */
    PublishedConnection findPconnRevisionForUser(UUID tabSiteLuid, UUID pconnLuid, UUID revisionLuid);

    PublishedConnection findPconnRevisionForSystem(UUID tabSiteLuid, UUID pconnLuid, UUID
            revisionLuid);

    PublishedConnection findPconnRevisionForSystemWithSecureAttributes(UUID tabSiteLuid, UUID pconnLuid,
                                                           UUID revisionLuid);

    /**
     * Return a paged set of all published connection ids for a site
     */
    PublishedConnectionDataCatalogInfo getAllPublishedConnectionIdsBySiteId(
            int tabSiteId, int pageSize, String pageToken);

    /**
     * Pages across the whole server rather than one site, and the returned info carries the token
     * for the next page.
     */
    PublishedConnectionDataCatalogInfo getAllPublishedConnectionIdsForServer(int pageSize, String pageToken);

    Integer getTotalPublishedConnectionCountBySiteId(int tabSiteId);

    Integer getTotalPublishedConnectionCountForServer();

    ExtractProperties getExtractProperties(UUID siteLuid, UUID pconnLuid, UUID pconnRevisionLuid);

    Collection<PublishedConnectionColumnMetadata> listColumnsSystem(UUID tabSiteLuid, UUID pconnLuid,
                                                                    UUID revisionLuid, UUID ownerLuid);

    void updateExtractProperties(UUID siteUuid, UUID uuid, UUID currentRevisionUuid,
                                 UpdateExtractPropertiesParams params);

    /**
     * The site is optional, and results come back as a stream rather than a collection.
     */
    Stream<ExtractResultWithRevisionInfo> streamExtractsInUse(Optional<UUID> siteUuid);
}
