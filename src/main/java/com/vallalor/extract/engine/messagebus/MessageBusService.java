package com.vallalor.extract.engine.messagebus;

import com.vallalor.extract.engine.observe.ExtractCommandEvent;
import com.vallalor.extract.engine.observe.ExtractCommandResultEvent;

public interface MessageBusService {
  /**
   * Event type names set on each published ResourceChanged message; the implementation sends the
   * succeeded one on completion and the failed one on failure.
   */
  String EXTRACT_CREATION_FAILED_V2 = "ExtractCreationFailedV2";
  String EXTRACT_CREATION_SUCCEEDED_V2 = "ExtractCreationSucceededV2";

  /**
   * Publish command complete event UN event into message bus.
   * @param status Extract Engine Event.
   */
  void publishCommandCompleteUNEvent(ExtractCommandResultEvent status);

  /**
   * Publish command failure event UN event into message bus.
   * @param status Extract Engine Event.
   * @param exception Exception.
   */
  void publishCommandFailureUNEvent(ExtractCommandEvent status, Throwable exception);
}
