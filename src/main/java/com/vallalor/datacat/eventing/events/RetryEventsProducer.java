/*
 * Pipeline producer that takes the next event from the EventAttemptQueue and passes it on as an
 * IngestorEvent unless its content id is on the block list.
 */
package com.vallalor.datacat.eventing.events;

import com.vallalor.datacat.commons.blocklist.IBlockListHandler;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;

import java.lang.reflect.Type;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class RetryEventsProducer implements IPipelineProducer<IngestorEvent> {

  private static final Logger LOGGER = LoggerFactory.getLogger(RetryEventsProducer.class);
  private final EventAttemptQueue eventAttemptQueue;
  private final IBlockListHandler blockListHandler;

  @Autowired
  public RetryEventsProducer(EventAttemptQueue eventAttemptQueue,
      IBlockListHandler blockListHandler) {
    this.eventAttemptQueue = eventAttemptQueue;
    this.blockListHandler = blockListHandler;
  }

  @Override
  public IngestorEvent next() {
    Optional<IngestorEvent> ingestorEventOptional = eventAttemptQueue.getNext();
    if (ingestorEventOptional.isPresent()) {
      IngestorEvent ingestorEvent = ingestorEventOptional.get();
      // A blocked event yields null, the same value as an empty queue, so callers cannot tell the
      // two apart; the event already taken from the queue is not handed back to it here.
      if (blockListHandler.contains(ingestorEvent.getContentId())) {
        LOGGER.info("Skipping ingestion for contentType [{}], contentId [{}]",
            ingestorEvent.getContentType(),
            ingestorEvent.getContentId());
        return null;
      }
    }
    return ingestorEventOptional.orElse(null);
  }

  @Override
  public Type getOutputType() {
    // Declares IngestorEvent as the type of every element this producer emits into the pipeline.
    return IngestorEvent.class;
  }
}
