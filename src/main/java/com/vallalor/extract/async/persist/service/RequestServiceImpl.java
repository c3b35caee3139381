/*
 * Stores async requests and their numbered execution attempts through two Spring Data
 * repositories, converting typed payloads to and from stored strings with a codec registered for
 * each request type. A codec must be registered for a type before createRequest or any lookup that
 * decodes is called for that type, or an IllegalArgumentException is thrown. startExecute reads
 * the attempt with the highest retry number, marks it interrupted, checks the retry limit and
 * expiry, then saves a new attempt numbered one higher and puts the request in progress. Deleting
 * a request removes its execution rows before the request row.
 */
package com.vallalor.extract.async.persist.service;

import com.vallalor.extract.async.PayloadCodec;
import com.vallalor.extract.async.entity.Request;
import com.vallalor.extract.async.entity.RequestExecution;
import com.vallalor.extract.async.entity.State;
import com.vallalor.extract.async.exception.ExceedMaximumRetryTimeException;
import com.vallalor.extract.async.exception.ExecuteStateMismatchException;
import com.vallalor.extract.async.exception.RequestNotFoundException;
import com.vallalor.extract.async.exception.RequestTimeoutException;
import com.vallalor.extract.async.persist.dao.RequestExecutionJpaRepository;
import com.vallalor.extract.async.persist.dao.RequestJpaRepository;

import java.time.LocalDateTime;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Request layer basic service implementation
 */
@Service
public class RequestServiceImpl implements RequestService {
  private static final Logger LOGGER = LoggerFactory.getLogger(RequestServiceImpl.class);

  private final RequestJpaRepository requestDao;
  private final RequestExecutionJpaRepository requestExecutionDao;
  /**
   * Codecs keyed by request type, held in a ConcurrentHashMap so registration may run alongside
   * lookups; registering a type again replaces its earlier codec.
   */
  private final Map<String, PayloadCodec<?>> payloadCodeces;

  /**
   * Construct request service with request dao and request execution dao
   * @param requestDao request DAO
   * @param requestExecutionDao request execution DAO
   */
  @Autowired
  public RequestServiceImpl(RequestJpaRepository requestDao, RequestExecutionJpaRepository requestExecutionDao) {
    this.requestDao = requestDao;
    this.requestExecutionDao = requestExecutionDao;
    this.payloadCodeces = new ConcurrentHashMap<>();
  }

  @Override
  @Transactional
  public <T> Request<T> createRequest(UUID requestLuid, String requestType, T payload, LocalDateTime expireAt,
                                      UUID receivedBy, int siteId, UUID siteLuid, UUID ownerLuid) {
    LOGGER.debug("Creating request for request type: {}", requestType);
    // Encoding happens before the entity is built, so a missing codec fails before anything is
    // saved.
    String data = encodePayload(requestType, payload);
    Request<T> request = new Request<>(requestLuid, requestType, data, expireAt, receivedBy, siteId, siteLuid, ownerLuid);
    // The entity carries both the encoded string and the typed object, so the returned request
    // still holds the caller's payload.
    request.setData(payload);
    LOGGER.debug("Saving request: {}", request);
    return requestDao.save(request);
  }

  @Override
  @SuppressWarnings("unchecked")
  @Transactional(readOnly = true)
  public <T> Request<T> findRequest(UUID luid, String requestType, UUID siteLuid) {
    LOGGER.debug("Find request by luid: {} for request type: {}", luid, requestType);
    Optional<Request<T>> result = requestDao.findByLuidAndRequestTypeAndSiteLuid(luid, requestType, siteLuid);
    // Decodes only when a row was found; otherwise orElseThrow raises RequestNotFoundException
    // with the luid and site luid.
    result.ifPresent(r -> r.setData(decodePayload(r.getRequestType(), r.getPayload())));
    return result.orElseThrow(() -> new RequestNotFoundException(luid, siteLuid));
  }

  @Override
  @SuppressWarnings("unchecked")
  @Transactional
  public <T> Request<T> deleteRequest(UUID luid, String requestType, UUID siteLuid) {
    LOGGER.debug("Find request by luid: {} for request type: {}", luid, requestType);
    Optional<Request<T>> result = requestDao.findByLuidAndRequestTypeAndSiteLuid(luid, requestType, siteLuid);
    result.ifPresent(req -> {
      req.setData(decodePayload(req.getRequestType(), req.getPayload()));
      LOGGER.debug("Find request by luid: {}, deleting it.", luid);
      // Calls the entity overload, which runs inside this method's transaction and removes the
      // execution history before the request.
      deleteRequest(req);
    });
    // Returns null when nothing matches, unlike findRequest, which throws.
    return result.orElse(null);
  }

  @Override
  @Transactional
  @SuppressWarnings("unchecked")
  public <T> RequestExecution<T> startExecute(Request<T> request, int maxRetryTime, UUID nodeId,
                                              Consumer<RequestExecution<T>> crashListener) {
    if (crashListener != null) {
      // The listener is called once with null before any earlier attempt is read, and again below
      // with the interrupted attempt if one exists.
      crashListener.accept(null);
    }

    Optional<RequestExecution<T>> previousExecution = requestExecutionDao.findFirstByRequestOrderByRetryTimeDesc(request);
    // A request with no earlier attempt starts at 1. If the previous attempt is 2 and the maximum
    // is 3, the new attempt is 3; if the previous attempt is 3, the limit check below throws.
    int retryTime = 1;
    if (previousExecution.isPresent()) {
      RequestExecution<T> previous = previousExecution.get();
      Request<T> req = previous.getRequest();
      req.setData(decodePayload(req.getRequestType(), req.getPayload()));
      // Only an attempt still IN_PROGRESS may be superseded; any other state throws before
      // anything is changed.
      if (!State.IN_PROGRESS.equals(previous.getState())) {
        throw new ExecuteStateMismatchException(request, State.IN_PROGRESS, previous.getState());
      }
      // The previous attempt is marked INTERRUPTED and saved before the listener sees it and
      // before the limit and expiry checks.
      previous.setState(State.INTERRUPTED);
      previous = requestExecutionDao.save(previous);

      if (crashListener != null) {
        crashListener.accept(previous);
      }

      if (previous.getRetryTime() >= maxRetryTime) {
        LOGGER.debug("Previous execution time {} already exceed maximum retry time {}",
            previous.getRetryTime(), maxRetryTime);
        throw new ExceedMaximumRetryTimeException(request, previous.getRetryTime());
      }

      // A request counts as expired when the current time equals or passes expireAt; a null
      // expireAt never expires.
      if (request.getExpireAt() != null && !LocalDateTime.now().isBefore(request.getExpireAt())) {
        throw new RequestTimeoutException(request);
      }
      retryTime = previous.getRetryTime() + 1;
    }

    RequestExecution<T> execution = new RequestExecution<>(
        request, retryTime, nodeId, request.getSiteId(), request.getSiteLuid());
    // The request row is saved only when its state actually changes.
    if (!State.IN_PROGRESS.equals(request.getState())) {
      request.setState(State.IN_PROGRESS);
      requestDao.save(request);
    }
    return requestExecutionDao.save(execution);
  }

  @Override
  @Transactional(readOnly = true)
  @SuppressWarnings("unchecked")
  public <T> RequestExecution<T> getLastRequestExecution(Request<T> request) {
    // Returns null when the request has no attempts.
    return requestExecutionDao.findFirstByRequestOrderByRetryTimeDesc(request).orElse(null);
  }

  @Override
  @SuppressWarnings("unchecked")
  @Transactional
  public <T> Request<T> deleteRequest(Request<T> request) {
    LOGGER.debug("Deleting execution history for request: {}", request);
    // Execution rows go first, so none is left pointing at a removed request.
    long executions = requestExecutionDao.deleteByRequest(request);
    LOGGER.trace("{} execution record(s) been deleted for request: {}", executions, request);
    LOGGER.debug("Deleting request: {}", request);
    requestDao.delete(request);
    return request;
  }

  @Override
  public <T> void registerPayloadCodec(String requestType, PayloadCodec<T> payloadCodec) {
    payloadCodeces.put(requestType, payloadCodec);
  }

  @SuppressWarnings("unchecked")
  private <T> String encodePayload(String requestType, T payload) {
    // Encoding and decoding share this lookup and throw IllegalArgumentException when no codec is
    // registered for the request type.
    PayloadCodec<T> codec = (PayloadCodec<T>) payloadCodeces.get(requestType);
    if (codec == null) {
      throw new IllegalArgumentException("Cannot find payload codec for request type: " + requestType);
    }
    return codec.encode(payload);
  }

  @SuppressWarnings("unchecked")
  private <T> T decodePayload(String requestType, String data) {
    PayloadCodec<T> codec = (PayloadCodec<T>) payloadCodeces.get(requestType);
    if (codec == null) {
      throw new IllegalArgumentException("Cannot find payload codec for request type: " + requestType);
    }
    return codec.decode(data);
  }
}
