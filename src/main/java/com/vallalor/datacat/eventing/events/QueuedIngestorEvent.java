/*
 * Spring-managed IngestorEvent whose five constructor arguments are all null.
 */
package com.vallalor.datacat.eventing.events;

import org.springframework.stereotype.Component;

@Component
public class QueuedIngestorEvent extends IngestorEvent {

  public QueuedIngestorEvent() {
    super(null, null, null, null, null);
  }

}
