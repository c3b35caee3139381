package com.vallalor.extract.async;

import com.vallalor.extract.async.entity.Request;
import com.vallalor.extract.async.entity.RequestExecution;

import java.time.LocalDateTime;
import java.util.UUID;

/**
 * Extract engine service for submitting and executing requests.
 */
public interface AsyncRequestService {
    /**
     * Issue a compute job to services, identified by service name.
     *
     * @param requestId
     *            request luid, can be specified by caller for deduplication purpose.
     * @param serviceName
     *            service name.
     * @param requestBody
     *            request payload.
     * @param expireTime
     *            the time after which the request should no longer be executed.
     * @param siteId
     *            target site id.
     * @param siteLuid
     *            target site luid.
     * @param ownerLuid
     *            the owner of the request.
     * @return unique job id.
     */
    <T> UUID issueRequest(UUID requestId, String serviceName, T requestBody, LocalDateTime expireTime, int siteId,
            UUID siteLuid, UUID ownerLuid);

    /**
     * Retrieve next request. This method will return null if no request available.
     *
     * @return next request to be handled.
     */
    <T> RequestExecution<T> retrieveRequest();

    /**
     * Complete a request, request will be deleted from queue as well as from persistence store.
     *
     * @param requestType
     *            request type.
     * @param requestId
     *            request id.
     * @param siteLuid
     *            Site luid.
     * @return the original request if exists.
     */
    <T> Request<T> completeRequest(UUID requestId, String requestType, UUID siteLuid);

    /**
     * Cancel a request.
     *
     * @param requestId
     *            request id.
     * @param serviceName
     *            service name.
     * @param siteId
     *            target site id.
     * @param siteLuid
     *            target site luid.
     * @param userLuid
     *            user luid.
     * @param reason
     *            cancel reason.
     * @return the request luid, or null if the request does not exist.
     */
    UUID cancelRequest(UUID requestId, String serviceName, int siteId, UUID siteLuid, UUID userLuid, String reason);

    /**
     * Abort a request on the message bus without publish any notification. This keeps database as is.
     *
     * @param requestId
     *            request id.
     */
    void abortRequest(UUID requestId);

    /**
     * Register a listener called when a request is executed but its previous owner node disappeared.
     *
     * @param requestType
     *            request type, if there's an existing listener, it will be replaced.
     * @param listener
     *            crash listener, cannot be null.
     */
    <T> void registerExecutionCrashListener(String requestType, RequestProcessCrashListener<T> listener);

    /**
     * Unregister a crash listener.
     *
     * @param requestType
     *            request type.
     */
    void unregisterExecutionCrashListener(String requestType);

    /**
     * Register an exception handler, notified when starting a request execution fails.
     *
     * @param requestType
     *            request type.
     * @param exceptionHandler
     *            exception listener.
     */
    <T> void registerExceptionHandler(String requestType, RequestExceptionHandler<T> exceptionHandler);

    /**
     * Removes the exception handler for a request type. After that, a failure to start a request
     * of this type is only logged, and the request is deleted from the database without any
     * callback.
     */
    void unregisterExceptionHandler(String requestType);


    /**
     * Register a request handler for cancel request.
     *
     * @param requestType
     *            request type.
     * @param requestHandler
     *            request handler.
     */
    <T> void registerRequestHandler(String requestType, RequestHandler<T> requestHandler);

    /**
     * Unregister a request handler for request type.
     *
     * @param requestType
     *            request type.
     */
    void unregisterRequestHandler(String requestType);
}
