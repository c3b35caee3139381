/*
 * Wraps one operation so that its audit event is recorded once the operation ends. On failure the
 * helpers first add the exception to the event builder, and then the finally block records the
 * event for the user, whether the operation returned or threw.
 */
package com.elverel.auditing.events;

import com.elverel.auditing.IUserAuditHistoryEventBuilder;
import com.elverel.auditing.IUserAuditHistoryEventHelpers;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.concurrent.Callable;
import java.util.function.Supplier;

/**
 * Runs an audited operation and records its event afterwards, with the failure when it failed;
 * the failure is then passed on.
 */
public class AuditHistoryEventWrapper {
    private final IAuthenticatedUser m_user;
    private final IUserAuditHistoryEventBuilder m_eventBuilder;
    private final IUserAuditHistoryEventHelpers m_helpers;

    public AuditHistoryEventWrapper(IAuthenticatedUser user, IUserAuditHistoryEventBuilder eventBuilder,
            IUserAuditHistoryEventHelpers helpers) {
        m_user = user;
        m_eventBuilder = eventBuilder;
        m_helpers = helpers;
    }

    /**
     * Only a RuntimeException is caught and handed to handleException; an Error skips that step
     * but the event is still recorded.
     */
    public <T> T audit(Supplier<T> operation) {
        try {
            return operation.get();
        } catch (RuntimeException e) {
            m_helpers.handleException(m_eventBuilder, e);
            throw e;
        } finally {
            // Runs after handleException, or after a normal return, so the recorded event holds
            // the failure whenever there was one.
            m_helpers.record(m_user, m_eventBuilder);
        }
    }

    /**
     * Like audit, for operations that throw checked exceptions: any Exception goes to
     * handleException and is rethrown unchanged.
     */
    public <T> T auditThrows(Callable<T> operation) throws Exception {
        try {
            return operation.call();
        } catch (Exception e) {
            m_helpers.handleException(m_eventBuilder, e);
            throw e;
        } finally {
            m_helpers.record(m_user, m_eventBuilder);
        }
    }
}
