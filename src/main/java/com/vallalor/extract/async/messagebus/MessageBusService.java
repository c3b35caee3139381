package com.vallalor.extract.async.messagebus;

import com.vallalor.asyncservice.request.v1.AsyncServiceIssueRequestProtobuf;
import com.vallalor.extract.async.entity.Request;

import java.util.UUID;

/**
 * In MessageBusServiceImpl, ping, complete and abort only know requests that came through
 * retrieveRequest on the same instance. Any other luid has no message id.
 */
public interface MessageBusService {
  /**
   * Publish an asynchronous request to message bus server. This is for request issuer side.
   */
  void publishRequest(String publisher_name, Request<?> request);

  /**
   * Retrieve Request that is waiting for execution.
   */
  AsyncServiceIssueRequestProtobuf.Request retrieveRequest();

  /**
   * Renew session for specific request with given timeout.
   */
  void pingRequest(UUID requestLuid, int timeout);

  /**
   * Complete specific request.
   */
  void completeRequest(UUID requestLuid);

  /**
   * Abort specific request.
   */
  void abortRequest(UUID requestLuid);
}
