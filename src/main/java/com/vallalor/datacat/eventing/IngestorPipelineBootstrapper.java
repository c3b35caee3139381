/*
 * Builds the ingestor pipeline once, when the bean is constructed, and starts or stops it as
 * leadership changes. Events from every producer are transformed into provider events and
 * flattened. Depending on the properties, they then pass through spillover and throttle filters,
 * are mapped to ingestion results and are handed to GraphletIngestionRequestor. Winning leadership
 * prepares the producers and then starts the pipeline. Losing it stops the pipeline and then
 * cleans up the producers, and the pipeline is shut down when the bean is destroyed.
 */
package com.vallalor.datacat.eventing;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.leader.ILeaderObserver;
import com.vallalor.cms.metrics.executors.IMonitoredTaskFactory;
import com.vallalor.cms.metrics.timers.IMetricTimerFactory;
import com.vallalor.datacat.commons.IPipelineSettings;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.events.IngestorEvent;
import com.vallalor.datacat.eventing.events.IngestorEventToProviderEventsTransform;
import com.vallalor.datacat.eventing.events.OverflowStore;
import com.vallalor.datacat.eventing.events.SpilloverEventFilter;
import com.vallalor.datacat.eventing.events.ThrottleConfiguration;
import com.vallalor.datacat.eventing.events.ThrottledEventFilter;
import com.vallalor.datacat.eventing.ingestion.IngestionCompletionObservers;
import com.vallalor.datacat.eventing.ingestion.IngestionResult;
import com.vallalor.datacat.eventing.ingestion.ProviderEventToIngestionResult;
import com.vallalor.datacat.eventing.pipeline.IPipeline;
import com.vallalor.datacat.eventing.pipeline.IPipelineBuilder;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;
import com.vallalor.datacat.eventing.pipeline.executor.IPipelineExecutor;
import com.vallalor.datacat.eventing.pipeline.pulling.PullingPipelineBuilder;
import com.vallalor.datacat.eventing.producers.IPipelineProducersManager;

import java.util.List;

import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class IngestorPipelineBootstrapper implements ILeaderObserver {

    private final IPipeline ingestorPipeline;
    private final IPipelineProducersManager pipelineProducersManager;

    @Autowired
    public IngestorPipelineBootstrapper(
            @Qualifier("ingestor-pipeline-executor") IPipelineExecutor pipelineExecutor,
            GraphletIngestionRequestor graphletIngestionRequestor,
            EventingPipelineProperties eventingPipelineProperties,
            IngestorEventToProviderEventsTransform ingestorEventToProviderRequestsTransform,
            ProviderEventToIngestionResult providerEventToIngestionResult,
            @Qualifier("ingestor") IMetricTimerFactory metricTimerFactory,
            @Qualifier("ingestor") IMonitoredTaskFactory monitoredTaskFactory,
            IPipelineSettings pipelineSettings,
            IPipelineProducersManager pipelineProducersManager,
            IngestionCompletionObservers ingestionCompletionObservers,
            OverflowStore overflowStore,
            @Qualifier("ingestor-shared-leader-executor") LeaderAwareExecutor sharedLeaderExecutor) {
        this.pipelineProducersManager = pipelineProducersManager;
        // Producers are initialized in the constructor, and the resulting list is handed to
        // beginPipeline only once, here.
        List<IPipelineProducer<IngestorEvent>> allProducers = pipelineProducersManager.initializePipelineProducers();
        IPipelineBuilder<IngestorEvent, IngestionResult> builder = new PullingPipelineBuilder<>(
                pipelineExecutor,
                metricTimerFactory,
                monitoredTaskFactory,
                pipelineSettings);
        // flatten lets later stages receive single provider events instead of the transform's
        // grouped output.
        builder =
                builder
                        .beginPipeline(allProducers)
                        .nextStage(ingestorEventToProviderRequestsTransform).flatten();

        // Each filter is added only when its flag is set; when both flags are set, spillover
        // filtering runs before throttling.
        if (eventingPipelineProperties.isSpilloverEventsEnable()) {
            builder = builder.nextStage(new SpilloverEventFilter(ingestionCompletionObservers));
        }
        if (eventingPipelineProperties.isThrottleEventsEnable()) {
            builder = builder.nextStage(
                new ThrottledEventFilter(ThrottleConfiguration.from(eventingPipelineProperties),
                    overflowStore, sharedLeaderExecutor));
        }

        // Conversion to IngestionResult comes last because the consumer passed to endPipeline
        // takes IngestionResult.
        builder = builder.nextStage(providerEventToIngestionResult);
        // The pipeline is built but not started here; only afterLeaderWon starts it.
        ingestorPipeline = builder
                .endPipeline(graphletIngestionRequestor);
    }


    @VisibleForTesting
    public boolean isPipelineStarted() {
        return ingestorPipeline.isStarted();
    }

    @PreDestroy
    public void shutdownPipeline() {
        ingestorPipeline.shutdown();
    }


    /**
     * Nothing is done at this point; starting is left to afterLeaderWon.
     */
    @Override
    public void onLeaderWon() {

    }

    @Override
    public void afterLeaderWon() {
        // Producers are prepared before the pipeline starts pulling from them.
        pipelineProducersManager.prepareProducers();
        ingestorPipeline.start();
    }

    @Override
    public void onLeaderLost() {
        // The pipeline is stopped before its producers are cleaned up, the reverse of the start
        // order.
        ingestorPipeline.stop();
        pipelineProducersManager.cleanUpProducers();
    }
}
