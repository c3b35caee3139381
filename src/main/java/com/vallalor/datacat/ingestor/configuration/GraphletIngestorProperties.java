/*
 * Holds the ingestor's tuning settings as one Spring component that other beans can inject. Spring
 * first calls the constructor with the shared CommonConfiguration, then injects each @Value field
 * from its property key, so these field values are set only after construction. Lombok @Data
 * generates getters, setters for the non-final fields, equals, hashCode and toString.
 */
package com.vallalor.datacat.ingestor.configuration;

import com.vallalor.datacat.commons.CommonConfiguration;

import java.time.Duration;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Data @Component
public class GraphletIngestorProperties {

    private final CommonConfiguration commonConfiguration;

    /**
     * Spring converts the property text to a Duration, accepting ISO-8601 such as PT30S or simple
     * forms such as 30s.
     */
    @Value("${graphletingestor.eventProcessorDelayedStart}")
    private Duration eventProcessorDelayedStart;

    @Value("${graphletingestor.eventProcessorInterval}")
    private Duration eventProcessorInterval;

    /*
    This is the maximum length of a single search term.
     */
    @Value("${metadata.ingestor.search.maxTermLength}")
    private int maxSingleSearchTermLength;

    /*
    This is the maximum total length of all search terms.
     */
    @Value("${metadata.ingestor.search.maxTotalTermsLength}")
    private int maxTotalSearchTermsLength;

    @Value("${metadata.ingestor.setEdgeCountOnlyOnUpdates.enabled}")
    public boolean setEdgeCountsOnlyOnUpdatesEnabled;

    @Value("${metadata.ingestor.addContainerPermissionEdgesOnlyOnUpdates.enabled}")
    public boolean addContainerPermissionEdgesOnlyOnUpdatesEnabled;

    @Value("${metadata.ingestor.shortcutBackfill.batchTx.enabled}")
    private boolean batchTransactionForShortcutBackfillEnabled;

    @Value("${metadata.ingestor.edgeCount.rawSQL.enabled}")
    private boolean rawSQLEnabledForEdgeCount;

    /**
     * The null initializer runs during construction and is then replaced by the injected property
     * value.
     */
    @Value("${datacat.ingestor.graphletTraceFile}")
    private String graphletTraceFile = null;

    @Value("${metadata.ingestor.separatePlaceholderVertex.enabled}")
    private boolean separatePlaceholderVertexEnabled;

    @Value("${metadata.ingestor.shortcutInSeparateTransaction.enabled}")
    private boolean shortcutInSeparateTransactionEnabled;

    @Value("${metadata.ingestor.pipeline.useLegacyTimeoutMechanism}")
    private boolean useLegacyTimeoutMechanism;

    @Value("${metadata.ingestor.pipeline.timeoutCheckIntervalMilliseconds}")
    private int timeoutCheckInterval;

    @Value("${metadata.ingestor.commonVertices.attemptCount}")
    private int commonVerticesAttemptCount;

    /**
     * Lombok keeps the is prefix for this boolean, so the getter is
     * isReplaceLocalPlaceholderEnabled() and the setter is setReplaceLocalPlaceholderEnabled().
     */
    @Value("${metadata.ingestor.replaceLocalPlaceholder.enabled}")
    private boolean isReplaceLocalPlaceholderEnabled;

    @Autowired
    public GraphletIngestorProperties(CommonConfiguration commonConfiguration) {
        this.commonConfiguration = commonConfiguration;
    }
}
