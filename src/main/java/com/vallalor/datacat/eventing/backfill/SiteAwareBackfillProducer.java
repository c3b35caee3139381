/*
 * Narrows the general backfill producer to one site. It adds the site URI to the metadata key,
 * keys the per-content-type state by site, and passes the site to the content-event client when
 * fetching ids and the total count.
 */
package com.vallalor.datacat.eventing.backfill;

import com.vallalor.datacat.commons.blocklist.IBlockListHandler;
import com.vallalor.datacat.commons.caching.ISiteCache;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObservers;
import com.vallalor.datacat.commons.metadata.BackfillMetadataStorage;
import com.vallalor.datacat.commons.metadata.ContentIdPair;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.grcp.client.ContentEventServiceClient;
import com.vallalor.datacat.eventing.ingestion.IngestionCompletionObservers;

import java.util.Iterator;
import java.util.Optional;

import lombok.Getter;

/**
 * Backfill producer that is scoped to a single site.
 */
@Getter
public class SiteAwareBackfillProducer extends BackfillProducer {
    private String siteUri;

    public SiteAwareBackfillProducer(
            ContentEventServiceClient contentEventServiceClient,
            BackfillMetadataStorage backfillMetadataStorage,
            AsyncBackfillState asyncBackfillState,
            String contentType,
            String siteUri,
            BackfillDependencyHandler backfillDependencyHandler,
            EventingPipelineProperties eventingPipelineProperties,
            IngestionCompletionObservers ingestionCompletionObservers,
            ContentTypeBackfillStateManager contentTypeBackfillStateManager,
            ISiteCache siteCache,
            IBlockListHandler blockListHandler,
            HealthCheckObservers healthCheckObservers) {
        super(
                contentEventServiceClient,
                backfillMetadataStorage,
                asyncBackfillState,
                contentType,
                backfillDependencyHandler,
                eventingPipelineProperties,
                ingestionCompletionObservers,
                contentTypeBackfillStateManager,
                siteCache,
                blockListHandler,
                healthCheckObservers);
        this.siteUri = siteUri;
    }

    @Override
    public String getMetadataKey() {
        // Gives each site its own stored checkpoint: if the base key is K, site S is stored under
        // K:S.
        return super.getMetadataKey() + ":" + siteUri;
    }

    @Override
    protected ContentTypeBackfillStateKey getContentBackfillStateKey() {
        // Pairs the site with the content type, so progress state for one site never overwrites
        // another's.
        return new ContentTypeBackfillStateKey(siteUri, backfillContentType);
    }

    @Override
    protected ContentInfo getContentInfoFromContentEventService() {
        // Resumes from the page token of the last processed content id; a null token is passed as
        // an empty Optional.
        Iterator<ContentIdPair> contentIdIterator = contentEventServiceClient.getContentIdIterator(
                backfillContentType, Optional.ofNullable(lastContentIdPair.getPageToken()), siteUri);
        // The total count is a separate call scoped to the same content type and site, used
        // alongside the iterator to measure progress.
        int totalCount = contentEventServiceClient.getContentTotalCount(backfillContentType, siteUri);
        return new ContentInfo(contentIdIterator, totalCount);
    }
}
