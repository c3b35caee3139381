/*
 * Assembles a three-stage pulling pipeline at construction, running from the shortcut backfill
 * producer through the request transform to the response consumer. It ties the pipeline's running
 * state to leadership: the pipeline starts only after leadership is won and stops when it is lost.
 * Both steps are skipped when shortcut backfill is disabled in the common configuration. Backfill
 * progress tracking is attached to the producer only when telemetry is enabled.
 */
package com.vallalor.datacat.eventing.secondary;

import com.google.common.annotations.Beta;
import com.vallalor.cms.leader.ILeaderObserver;
import com.vallalor.datacat.commons.IPipelineSettings;
import com.vallalor.datacat.eventing.backfill.OverallBackfillProgressMetadataHandler;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.pipeline.IPipeline;
import com.vallalor.datacat.eventing.pipeline.executor.IPipelineExecutor;
import com.vallalor.datacat.eventing.pipeline.pulling.PullingPipelineBuilder;
import com.vallalor.datacat.eventing.shortcuts.ShortcutBackfillProducer;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * This class is responsible for managing the secondary indexing pipeline.
 */
@Component
@Beta
@Slf4j
public class SecondaryIndexingPipelineManager implements ILeaderObserver {

    private final IPipeline secondaryIndexingPipeline;
    private final EventingPipelineProperties properties;

    @Autowired
    public SecondaryIndexingPipelineManager(@Qualifier("ingestor-pipeline-executor") IPipelineExecutor pipelineExecutor,
                                            IPipelineSettings pipelineSettings,
                                            ShortcutBackfillProducer shortcutBackfillProducer,
                                            SecondaryIndexEventToRequest secondaryIndexEventToRequest,
                                            SecondaryIndexingConsumer consumer,
                                            EventingPipelineProperties properties,
                                            OverallBackfillProgressMetadataHandler overallBackfillProgressMetadataHandler) {
        this.properties = properties;

        PullingPipelineBuilder<SecondaryIndexingEvent, SecondaryEventResult> pipelineBuilder =
                    new PullingPipelineBuilder<>(pipelineExecutor, pipelineSettings);

        // Only track overall backfill progress when backfill telemetry is enabled.
        if (properties.isBackfillTelemetryEnabled()) {
            // The telemetry flag is read only here at construction, so a later change to it does
            // not attach or detach the handler for this instance.
            shortcutBackfillProducer.addObserver(overallBackfillProgressMetadataHandler);
        }

        // The stage types must line up: the producer emits SecondaryIndexingEvent, the transform
        // maps it to SecondaryEventResult, and the consumer accepts that result.
        this.secondaryIndexingPipeline = pipelineBuilder
                .beginPipeline(shortcutBackfillProducer)
                .nextStage(secondaryIndexEventToRequest)
                .endPipeline(consumer);
    }

    /**
     * Does nothing; starting the pipeline happens in afterLeaderWon.
     */
    public void onLeaderWon() {
    }

    public void afterLeaderWon() {
        // The flag is read again at each leadership change rather than cached, so start and stop
        // follow its value at that moment.
        if (properties.getCommonConfiguration().isShortcutBackfillEnabled()) {
            log.info("Starting secondary indexing pipeline.");
            secondaryIndexingPipeline.start();
        }
    }

    public void onLeaderLost() {
        if (properties.getCommonConfiguration().isShortcutBackfillEnabled()) {
            log.info("Stopping secondary indexing pipeline.");
            secondaryIndexingPipeline.stop();
        }
    }
}
