package com.elverel.model.auditing;

import com.elverel.auditing.IUserAuditHistoryEventBuilder;
import com.elverel.domain.user.IAuthenticatedUser;

/**
 * Records the audit history events of the operations users make.
 */
public interface IUserAuditHistoryService {
    void record(IAuthenticatedUser user, IUserAuditHistoryEventBuilder eventBuilder);
}
