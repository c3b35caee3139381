package com.elverel.model.auditing;

import com.elverel.auditing.IUserAuditHistoryEventBuilder;
import com.elverel.domain.user.IAuthenticatedUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Writes each audit history event, with the user who made the operation, to the audit log.
 */
@Service
public class UserAuditHistoryService implements IUserAuditHistoryService {
    private static final Logger AUDIT_LOG = LoggerFactory.getLogger("audit");

    @Override
    public void record(IAuthenticatedUser user, IUserAuditHistoryEventBuilder eventBuilder) {
        AUDIT_LOG.info("user {} of site {}: {}", user.getUserId(), user.getSiteId(), eventBuilder);
    }
}
