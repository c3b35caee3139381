package com.vallalor.extract.async.redis;

import com.vallalor.extract.async.RequestHandler;
import com.vallalor.extract.async.entity.Request;

import java.util.UUID;

/**
 * Interface of service that send request and cancel request to Redis.
 */
public interface PublishRequestService {

  /**
   * Publish a request to Redis.
   *
   * @param request     The request to be sent.
   * @param acceptNode  Node that can process the request, if null means all nodes are fine.
   * @param userLuid    The user that initiate this request.
   */
  void publishRequest(Request<?> request, UUID acceptNode, UUID userLuid);

  /**
   * Publish a cancel request to Redis.
   *
   * @param request     The request that need to be cancelled.
   * @param acceptNode  Node that can process the request, if null means all nodes are fine.
   * @param userLuid    The user that initiate this request.
   * @param reason      The reason for cancel request.
   */
  void publishCancelRequest(Request<?> request, UUID acceptNode, UUID userLuid, String reason);

  /**
   * Register request handler, back end processing service should register their requst handler to
   * PublishRequestService.
   *
   * @param serviceName   The name for service that would register handler, used it to dispatch
   *                      coming request to the right handler.
   * @param handler       The handler to register.
   * @param <T>           The type for object stored in the request.
   */
  <T> void registerRequestHandler(String serviceName, RequestHandler<T> handler);

  /**
   * Unregister request handler, when back end processing service will not process message.
   *
   * @param serviceName   The name of service that would unregister handler.
   */
  void unregisterRequestHandler(String serviceName);
}
