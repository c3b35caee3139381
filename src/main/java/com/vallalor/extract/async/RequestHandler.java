package com.vallalor.extract.async;

import com.vallalor.extract.async.entity.Request;

import java.time.LocalDateTime;
import java.util.UUID;

/**
 * Callbacks for one service. The async service calls onAbortRequest after repeated ping failures
 * and ignores its result. Registering also passes the same handler to PublishRequestService.
 */
public interface RequestHandler<T> {

    /**
     * Called when a request need to be cancelled.
     *
     * @param request
     *            user input request.
     * @param reason
     *            cancel reason.
     */
    public boolean onCancelRequest(final Request<T> request, UUID chainId, String reason, UUID userLuid,
                                   LocalDateTime requestFinishTime);

    /**
     * Called when the service want to abort a request.
     *
     * @param request
     *            request to abort
     * @param reason
     *            abort reason.
     *
     * @return true if request is handled success.
     */
    public boolean onAbortRequest(final Request<T> request, String reason);

    /**
     * Called when a get request notification is received.
     *
     * @param requestId
     *            request id.
     * @param userLuid
     *            user luid.
     * @param serverName
     *            server Name.
     * @param requestTime
     *            request time.
     */
    public void onGetRequest(UUID requestId, UUID userLuid, final UUID serverName, LocalDateTime requestTime);
}
