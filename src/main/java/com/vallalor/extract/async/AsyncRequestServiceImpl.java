/*
 * Persists async requests through RequestService and announces them both on the message bus and
 * through PublishRequestService, then lets a worker pull them back with retrieveRequest, which
 * loads the stored request, starts an execution for this node and schedules a repeating ping that
 * keeps the message held on the bus. completeRequest and abortRequest stop that ping job and
 * release the message, while per-type crash listeners, exception handlers and request handlers are
 * looked up from concurrent maps during retrieval and pinging. nodeId is only set in init, so the
 * bean must be initialised before requests are issued or retrieved.
 */
package com.vallalor.extract.async;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.vallalor.asyncservice.request.v1.AsyncServiceIssueRequestProtobuf;
import com.vallalor.extract.async.entity.Request;
import com.vallalor.extract.async.entity.RequestExecution;
import com.vallalor.extract.async.messagebus.MessageBusService;
import com.vallalor.extract.async.persist.service.RequestService;
import com.vallalor.extract.async.redis.PublishRequestService;
import com.vallalor.extract.util.WorkerIdentityRetriever;

import java.time.LocalDateTime;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

/**
 * A generic service for submitting async requests and doing follow up process.
 */
@Service
public class AsyncRequestServiceImpl implements AsyncRequestService {
    private static final Logger LOGGER = LoggerFactory.getLogger(AsyncRequestServiceImpl.class);
    /**
     * MDC key used for log correlation; retrieveRequest and pingRequest save the caller's value
     * first and restore or remove it in finally, so a pooled scheduler or caller thread keeps its
     * own context.
     */
    private static final String REQUEST_ID_KEY = "requestId";

    private final WorkerIdentityRetriever workerIdentityRetriever;

    private final RequestService requestService;

    private final PublishRequestService publishRequestService;

    private final MessageBusService messageBusService;

    /**
     * Passed unchanged to startExecute on every retrieval as the retry limit.
     */
    private final int maximumRetryTime;

    /**
     * Null until init runs; it is the node recorded on created requests, started executions and
     * published notifications.
     */
    private UUID nodeId;

    /**
     * Keyed by request type; registering again for the same type replaces the previous listener.
     */
    private final Map<String, RequestProcessCrashListener<?>> crashListeners;

    private final Map<String, RequestExceptionHandler<?>> exceptionhandlers;

    /**
     * Maps a request luid to its periodic ping job. retrieveRequest adds entries and
     * completeRequest and abortRequest remove them. destroy() leaves entries in place.
     */
    private final Map<UUID, ScheduledFuture<?>> holdingRequest;

    private final int pingRequestIntervalInSeconds;

    private final int pingRequestTimeoutInSeconds;

    /**
     * Number of consecutive failed pings, counted in failedPing, at which the request handler's
     * onAbortRequest is called.
     */
    private final int pintFailureTolerant;

    private final ScheduledExecutorService scheduler;

    /**
     * Consecutive ping failure count per request luid; a successful ping, completeRequest or
     * abortRequest removes the entry.
     */
    private final Map<UUID, AtomicInteger> failedPing;

    /**
     * Keyed by the name given to registerRequestHandler; pingRequest looks entries up by the
     * request's type.
     */
    private final Map<String, RequestHandler<?>> requestHandlers;

    /**
     * CTOR for async request service.
     */
    @Autowired
    public AsyncRequestServiceImpl(
            final WorkerIdentityRetriever workerIdentityRetriever, final RequestService requestService,
            final PublishRequestService publishRequestService,
            @Qualifier("asyncMessageBusService") final MessageBusService messageBusService,
            @Qualifier("AsyncServiceRequestCheckScheduler") final ScheduledExecutorService scheduler,
            @Value("${asyncservice.request.maximum.retry.time}") final int maximumRetryTime,
            @Value("${asyncservice.request.ping.interval}") final int pingRequestIntervalInSeconds,
            @Value("${asyncservice.request.ping.timeout}") final int pingRequestTimeoutInSeconds,
            @Value("${asyncservice.request.ping.failure.tolerant}") final int pintFailureTolerant) {
        this.workerIdentityRetriever = workerIdentityRetriever;
        this.requestService = requestService;
        this.publishRequestService = publishRequestService;
        this.messageBusService = messageBusService;
        this.scheduler = scheduler;
        this.maximumRetryTime = maximumRetryTime;
        crashListeners = new ConcurrentHashMap<>();
        exceptionhandlers = new ConcurrentHashMap<>();
        holdingRequest = new ConcurrentHashMap<>();
        this.pingRequestIntervalInSeconds = pingRequestIntervalInSeconds;
        this.pingRequestTimeoutInSeconds = pingRequestTimeoutInSeconds;
        this.pintFailureTolerant = pintFailureTolerant;
        this.failedPing = new ConcurrentHashMap<>(100);
        this.requestHandlers = new ConcurrentHashMap<>(1);
        // Each ping extends the hold by the timeout, and the next ping starts one interval after
        // the previous one ends, so the interval must be strictly smaller. With interval 10 and
        // timeout 30 there are 20 seconds of slack per ping; equal values are rejected.
        if (pingRequestIntervalInSeconds >= pingRequestTimeoutInSeconds) {
            throw new IllegalArgumentException("Ping request interval should be less than timeout");
        }
    }

    @PostConstruct
    public void init() {
        // Worker identity is resolved after injection and reused for every later create, execute
        // and publish call.
        this.nodeId = workerIdentityRetriever.retrieveWorkerId();
    }

    @PreDestroy
    public void destroy() {
        LOGGER.debug("Cancel all request ping jobs.");
        // Cancels unfinished ping jobs with interruption; the map entries themselves are kept.
        this.holdingRequest.forEach((id, future) -> {
            if (!future.isDone()) {
                LOGGER.trace("Stop ping for request: {}", id);
                future.cancel(true);
            }
        });
    }

    /**
     * @see AsyncRequestService#issueRequest
     */
    @Override
    public <T> UUID issueRequest(final UUID requestLuid, final String serviceName, final T payload,
            final LocalDateTime expireAt, final int siteId, final UUID siteLuid, final UUID ownerLuid) {
        // requestLuid and expireAt are not checked here and are handed to createRequest as given.
        Objects.requireNonNull(serviceName, "Service name is mandatory");
        Objects.requireNonNull(payload, "Payload is mandatory");
        Objects.requireNonNull(siteLuid, "Site luid is mandatory");
        Objects.requireNonNull(ownerLuid, "Owner luid is mandatory");

        LOGGER.info("Issue request for service: {}", serviceName);

        // The row is stored before anything is published, because retrieveRequest loads the
        // request body from storage using only the ids in the bus message.
        final Request<T> request = this.requestService.createRequest(requestLuid, serviceName, payload, expireAt,
                this.nodeId, siteId, siteLuid, ownerLuid);
        LOGGER.debug("New request {} saved, publishing to message bus now", request);
        // The bus publish runs before the PublishRequestService publish; a RuntimeException from
        // either one triggers a best-effort delete of the stored row, and the original exception
        // is rethrown.
        try {
            this.messageBusService.publishRequest(serviceName, request);
            this.publishRequestService.publishRequest(request, this.nodeId, ownerLuid);
        } catch (final RuntimeException exp) {
            LOGGER.debug("Publish request to message bus failed, remove request", exp);
            try {
                this.requestService.deleteRequest(request);
            } catch (final Throwable ex) {
                LOGGER.debug("Delete request failed.", ex);
            }

            throw exp;
        }

        return request.getLuid();
    }


    /**
     * Returns null when the bus is empty or unreachable. A message whose request cannot be loaded
     * or started is completed on the bus, and the method then calls itself for the next one, so a
     * run of bad messages adds one stack frame per message.
     */
    @Override
    public <T> RequestExecution<T> retrieveRequest() {

        LOGGER.debug("Retrieve next request from message bus");

        AsyncServiceIssueRequestProtobuf.Request requestMessage;
        try {
            requestMessage = this.messageBusService.retrieveRequest();
        } catch (final Throwable exp) {
            LOGGER.warn("Error happened when try to retrieve request from messagebus.", exp);
            return null;
        }

        if (requestMessage == null) {
            return null;
        }
        // Saved so the finally block can restore the caller's logging context.
        String oldRequsetLuid = MDC.get(REQUEST_ID_KEY);
        MDC.put(REQUEST_ID_KEY, requestMessage.getLuid());
        try {
            LOGGER.debug("Get request with id {} from message bus, loading request body from database",
                    requestMessage.getLuid());

            final Request<T> request = this.requestService.findRequest(UUID.fromString(requestMessage.getLuid()),
                    requestMessage.getServiceName(), UUID.fromString(requestMessage.getSiteLuid()));

            // startExecute may pass a crashed earlier execution to this setter; the finally block
            // below reads it after the start attempt, whether that attempt succeeded or failed.
            final AtomicReference<RequestExecution<T>> previousCrashExecution = new AtomicReference<>(null);

            try {
                final RequestExecution<T> execution = this.requestService.startExecute(request, this.maximumRetryTime,
                        this.nodeId, previousCrashExecution::set);
                LOGGER.debug("Scheduling ping for request luid: {}", request.getLuid());
                // computeIfAbsent keeps one ping job per request luid on this node. With interval
                // 10, the first ping runs after 10 seconds and each later ping runs 10 seconds
                // after the previous one ends.
                this.holdingRequest.computeIfAbsent(request.getLuid(),
                        key -> this.scheduler.scheduleWithFixedDelay(() -> pingRequest(request),
                                this.pingRequestIntervalInSeconds, this.pingRequestIntervalInSeconds,
                                TimeUnit.SECONDS));
                return execution;
            } catch (final Throwable exp) {
                LOGGER.debug("Async request process got exception.", exp);
                try {
                    @SuppressWarnings("unchecked")
                    final RequestExceptionHandler<T> handler = (RequestExceptionHandler<T>) this.exceptionhandlers
                            .get(request.getRequestType());
                    if (handler != null) {
                        handler.handleException(request, exp);
                    }
                } catch (final Throwable t) {
                    LOGGER.warn("Error happened when handle async request exception, ignore it.", t);
                }
                LOGGER.debug("Remove request from database.");

                this.requestService.deleteRequest(request);
            } finally {
                // Crash listeners are notified even when this node's own start attempt failed. The
                // crash time is the current local time, and the listener is chosen by the crashed
                // execution's request type. Errors here are swallowed so they cannot change the
                // returned execution.
                if (previousCrashExecution.get() != null) {
                    try {
                        final RequestExecution<T> re = previousCrashExecution.get();
                        LOGGER.info("Request {} previous execution crashed on node: {}.", request,
                                re.getExecuteNode());
                        final LocalDateTime now = LocalDateTime.now();
                        @SuppressWarnings("unchecked")
                        final RequestProcessCrashListener<T> listener = (RequestProcessCrashListener<T>) this.crashListeners
                                .get(re.getRequest().getRequestType());
                        if (listener != null) {
                            listener.onProcessCrash(re.getRequest(), re.getExecuteNode(), re.getRetryTime(), now);
                        }
                    } catch (final Throwable exp) {
                        LOGGER.warn("Error happened when notify previous execution crash, ignore it.", exp);
                    }
                }
            }
        } catch (final Throwable exp) {
            LOGGER.warn("Error happened when loading request from database, complete this request.", exp);
        } finally {
            if (oldRequsetLuid == null) {
                MDC.remove(REQUEST_ID_KEY);
            } else {
                MDC.put(REQUEST_ID_KEY, oldRequsetLuid);
            }
        }

        // Reached only when no execution was returned. The message is acknowledged so the bus does
        // not redeliver it, then the next message is tried.
        this.messageBusService.completeRequest(UUID.fromString(requestMessage.getLuid()));
        return retrieveRequest();
    }

    /**
     * Ping a request to keep holding it on the message bus, called periodically by the scheduler.
     *
     * @param request
     *            request instance.
     */
    <T> void pingRequest(final Request<T> request) {
        // Renews this node's hold on the message for pingRequestTimeoutInSeconds. With a tolerance
        // of 3, the first two consecutive failures are only counted and the third calls
        // onAbortRequest with "Ping failed".
        final String oldRequestId = MDC.get(REQUEST_ID_KEY);
        MDC.put(REQUEST_ID_KEY, request.getLuid().toString());
        try {
            LOGGER.trace("Ping request luid: {}", request.getLuid());
            messageBusService.pingRequest(request.getLuid(), this.pingRequestTimeoutInSeconds);
            // A success clears the streak, so only consecutive failures count toward the
            // tolerance.
            this.failedPing.remove(request.getLuid());
        } catch (final Throwable exp) {
            LOGGER.warn("Error happened when try to ping request {}", request.getLuid());
            LOGGER.debug("Exception stack:", exp);
            final AtomicInteger failCount = this.failedPing.computeIfAbsent(request.getLuid(),
                    key -> new AtomicInteger(0));
            // Because the count is not reset here, every further failure at or above the threshold
            // calls onAbortRequest again until a ping succeeds or the request is aborted, which
            // stops the ping job.
            if (failCount.incrementAndGet() >= this.pintFailureTolerant) {
                @SuppressWarnings("unchecked")
                final RequestHandler<T> requestHandler = (RequestHandler<T>) this.requestHandlers
                        .get(request.getRequestType());
                // With no handler registered for the type, failures are only counted and logged,
                // and the job keeps pinging.
                if (requestHandler != null) {
                    requestHandler.onAbortRequest(request, "Ping failed");
                }
            }
        } finally {
            if (oldRequestId == null) {
                MDC.remove(REQUEST_ID_KEY);
            } else {
                MDC.put(REQUEST_ID_KEY, oldRequestId);
            }
        }
    }

    /**
     * Stops the ping job before acknowledging the message, so no later ping renews a hold on a
     * completed request. Bus errors are logged and ignored, so completion is not failed by them.
     */
    private void deleteRequestMessageFromMessageBus(final UUID requestId) {
        Objects.requireNonNull(requestId, "Request ID is mandatory.");
        final ScheduledFuture<?> future = this.holdingRequest.remove(requestId);
        if (future != null && !future.isDone()) {
            LOGGER.debug("Stop request ping for request {}.", requestId);
            future.cancel(true);
        }
        try {
            this.messageBusService.completeRequest(requestId);
            LOGGER.debug("Delete message for request: {} success.", requestId);
        } catch (final Exception exp) {
            LOGGER.info("Error happened when complete request {} by delete message from message bus. Ignore it.",
                    requestId, exp);
        }
    }

    /**
     * @see AsyncRequestService#completeRequest
     */
    @Override
    public <T> Request<T> completeRequest(final UUID requestId, final String serviceName, final UUID siteLuid) {
        // The stored row is deleted first. The ping job, bus message and failure count are cleaned
        // up only when a row was actually removed; otherwise null is returned and any ping job
        // keeps running.
        Objects.requireNonNull(requestId, "Request ID is mandatory");
        // serviceName must be non-null and non-empty; siteLuid is passed on unchecked.
        Preconditions.checkArgument(!Strings.isNullOrEmpty(serviceName), "Service name is mandatory");

        LOGGER.debug("Complete request with luid: {}", requestId);

        final Request<T> request = this.requestService.deleteRequest(requestId, serviceName, siteLuid);
        if (request != null) {
            deleteRequestMessageFromMessageBus(requestId);
            this.failedPing.remove(requestId);
            return request;
        } else {
            return null;
        }
    }

    /**
     * @see AsyncRequestService#cancelRequest
     */
    @SuppressWarnings("checkstyle:RedundantModifier")
    @Override
    public UUID cancelRequest(final UUID requestId, final String serviceName, final int siteId, final UUID siteLuid,
            final UUID userLuid, final String reason) {
        Objects.requireNonNull(requestId, "Request ID is mandatory");
        Preconditions.checkArgument(!Strings.isNullOrEmpty(serviceName), "Service name is mandatory");

        LOGGER.debug("Cancel request: {} for user {}", requestId, userLuid);
        // Cancellation is only announced through PublishRequestService with this node as sender;
        // this method stops no local ping job. It returns the luid when the request is already
        // done and null when no request is found.
        final Request<?> request = this.requestService.findRequest(requestId, serviceName, siteLuid);
        if (request == null || request.getState().isDone()) {
            LOGGER.info("Request for id: {} not exists or already done.", requestId);
            return request == null ? null : request.getLuid();
        }
        this.publishRequestService.publishCancelRequest(request, this.nodeId, userLuid, reason);

        return request.getLuid();
    }

    /**
     * @see AsyncRequestService#abortRequest
     */
    @Override
    public void abortRequest(final UUID requestId) {
        Objects.requireNonNull(requestId, "Request ID is mandatory");

        LOGGER.debug("Abort request {}", requestId);
        // The ping job in holdingRequest is cancelled and removed, and the failure count is cleared.
        final ScheduledFuture<?> future = this.holdingRequest.remove(requestId);
        if (future != null && !future.isDone()) {
            future.cancel(true);
        }
        // The stored row is left untouched. If the bus abort throws, the ping job is already
        // stopped but the failure count remains.
        this.messageBusService.abortRequest(requestId);
        this.failedPing.remove(requestId);
    }

    /**
     * @see AsyncRequestService#registerExecutionCrashListener
     */
    @Override
    public <T> void registerExecutionCrashListener(final String requestType,
            final RequestProcessCrashListener<T> listener) {
        LOGGER.info("Registering execution crash listener for resource type: {}", requestType);
        // ConcurrentHashMap rejects a null type or listener with a NullPointerException.
        this.crashListeners.put(requestType, listener);
    }

    /**
     * @see AsyncRequestService#unregisterExecutionCrashListener
     */
    @Override
    public void unregisterExecutionCrashListener(final String requestType) {
        LOGGER.info("Unregistering execution crash listener for resource type: {}", requestType);
        this.crashListeners.remove(requestType);
    }

    /**
     * @see AsyncRequestService#registerExceptionHandler
     */
    @Override
    public <T> void registerExceptionHandler(final String requestType, final RequestExceptionHandler<T> listener) {
        LOGGER.info("Registering exception listener for resource type: {}", requestType);
        // Replaces any handler already registered for the type; null keys or values are rejected
        // by ConcurrentHashMap.
        this.exceptionhandlers.put(requestType, listener);
    }

    /**
     * @see AsyncRequestService#unregisterExceptionHandler
     */
    @Override
    public void unregisterExceptionHandler(final String requestType) {
        LOGGER.info("Unregistering exception listener for resource type: {}", requestType);
        this.exceptionhandlers.remove(requestType);
    }

    @Override
    public <T> void registerRequestHandler(final String serviceName, final RequestHandler<T> handler) {
        LOGGER.info("Registering cancel request handler for service: {}", serviceName);
        // The handler is kept locally for ping-failure aborts and also registered with
        // PublishRequestService; the local map is updated first.
        this.requestHandlers.put(serviceName, handler);
        this.publishRequestService.registerRequestHandler(serviceName, handler);
    }

    @Override
    public void unregisterRequestHandler(final String serviceName) {
        LOGGER.info("Unregistering cancel request handler for service: {}", serviceName);
        // Removal runs in reverse order: first from PublishRequestService, then from the local
        // map.
        this.publishRequestService.unregisterRequestHandler(serviceName);
        this.requestHandlers.remove(serviceName);
    }
}
