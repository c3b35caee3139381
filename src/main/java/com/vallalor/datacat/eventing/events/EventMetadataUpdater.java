/*
 * Wires event checkpoint persistence into the generic metadata updater. It passes the base class
 * the storage, the producers from the pipeline producers manager, a leader-aware executor and an
 * interval, and the base class does the updating.
 */
package com.vallalor.datacat.eventing.events;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.datacat.commons.events.EventMetadataStorage;
import com.vallalor.datacat.commons.events.EventProducerCheckpoint;
import com.vallalor.datacat.eventing.checkpoint.GenericMetadataUpdater;
import com.vallalor.datacat.eventing.producers.IPipelineProducersManager;

import java.time.Duration;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * Periodically updates the event producer checkpoints in the event metadata storage using the
 * metadata update executor.
 */
@Component
public class EventMetadataUpdater extends GenericMetadataUpdater<EventProducerCheckpoint> {

  /**
   * Spring injects the executor bean registered under the qualifier name and converts the
   * configured interval property into a Duration; startup fails if either cannot be resolved.
   */
  @Autowired
  public EventMetadataUpdater(
        final EventMetadataStorage eventMetadataStorage,
        @Qualifier("metadata-update-executor") final LeaderAwareExecutor leaderAwareExecutor,
        final IPipelineProducersManager pipelineProducersManager,
        @Value("${metadata.ingestor.events.idUpdateInterval}") final Duration updateRate) {
    // The base constructor takes storage, producers, executor and rate in that order, which
    // differs from the parameter order here, and every instance passes false as the last argument.
    super(eventMetadataStorage, pipelineProducersManager.getEventProducers(), leaderAwareExecutor,
          updateRate, false);
  }
}
