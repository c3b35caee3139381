package com.vallalor.extract.async.persist.service;

import com.vallalor.extract.async.PayloadCodec;
import com.vallalor.extract.async.entity.Request;
import com.vallalor.extract.async.entity.RequestExecution;

import java.time.LocalDateTime;
import java.util.UUID;
import java.util.function.Consumer;

/**
 * Request layer basic service
 */
public interface RequestService {
  /**
   * Create an async request
   * @param <T> request object payload data type
   * @param requestLuid public identifier of async request
   * @param requestType request type
   * @param payload payload of the request
   * @param expireAt expiring time
   * @param receivedBy node id received the request
   * @param siteId site id owns the request
   * @param siteLuid site luid owns the request
   * @param ownerLuid who created the request
   * @return async request
   */
  <T> Request<T> createRequest(UUID requestLuid, String requestType, T payload, LocalDateTime expireAt, UUID receivedBy,
                               int siteId, UUID siteLuid, UUID ownerLuid);

  /**
   * Find request by public luid and request type
   * @param <T> request data type
   * @param luid public luid of async request
   * @param requestType request type
   * @param siteLuid site luid
   * @return request
   */
  <T> Request<T> findRequest(UUID luid, String requestType, UUID siteLuid);

  /**
   * Delete request by public luid and request type
   * @param <T> request object data type
   * @param luid public luid of async request
   * @param requestType request type
   * @param siteLuid site luid
   * @return request
   */
  <T> Request<T> deleteRequest(UUID luid, String requestType, UUID siteLuid);

  /**
   * Start request execution
   * @param <T> request object data type
   * @param request request
   * @param maxRetryTime maximum retry time
   * @param nodeId node id
   * @param crashListener crash listener callback
   * @return request execution
   */
  <T> RequestExecution<T> startExecute(Request<T> request, int maxRetryTime, UUID nodeId,
                                       Consumer<RequestExecution<T>> crashListener);

  /**
   * Get last request execution of the request
   * @param <T> request object data type
   * @param request request
   * @return request execution
   */
  <T> RequestExecution<T> getLastRequestExecution(Request<T> request);

  /**
   * Clean request (delete request and execution records)
   * @param <T> request object data type
   * @param request request
   * @return the given request
   */
  <T> Request<T> deleteRequest(Request<T> request);

  /**
   * Register a payload codec for specific request type
   * @param <T> payload object data type
   * @param requestType request type
   * @param payloadCodec payload codec
   */
  <T> void registerPayloadCodec(String requestType, PayloadCodec<T> payloadCodec);
}
