package com.vallalor.datacat.eventing.control;

import com.vallalor.cms.leader.ILeaderElector;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

/**
 * Thrown for a control plane REST call that can only be handled by the leader Ingestor instance
 * Expected to be translated into a 412 error by the exception handling mechanism
 */
@ResponseStatus(HttpStatus.PRECONDITION_FAILED)
public class NotLeaderException extends RuntimeException {
    public NotLeaderException() {
        super("This host is not the leader.  The request operation can only be performed on the Leader instance");
    }

    /**
     * Call this before any side effect. The 412 mapping holds only when the exception escapes the
     * handler uncaught.
     */
    static void throwIfNotLeader(final ILeaderElector leaderElector) {
        if (!leaderElector.isLeader()) {
            throw new NotLeaderException();
        }
    }
}
