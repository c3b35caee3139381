package com.elverel.auditing;

import com.elverel.domain.user.IAuthenticatedUser;

/**
 * How the events of one kind of audited operation record their failures and are recorded.
 */
public interface IUserAuditHistoryEventHelpers {
    void handleException(IAuditHistoryEventBuilder auditEventBuilder, Exception ex);

    void record(IAuthenticatedUser user, IUserAuditHistoryEventBuilder eventBuilder);
}
