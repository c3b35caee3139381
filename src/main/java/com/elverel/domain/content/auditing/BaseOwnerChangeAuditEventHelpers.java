/*
 * Records owner-change audit events through the user audit history service, but only while the
 * base class's permissions audit flag is on. When an event carries a failure, a subclass decides
 * through isReportableAuditException whether the exception goes into the event as it is; any other
 * exception is swapped for a new internal server error.
 */
package com.elverel.domain.content.auditing;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.featureflag.IFeatureFlagService;
import com.elverel.auditing.BaseUserAuditHistoryEventHelpers;
import com.elverel.auditing.IAuditHistoryEventBuilder;
import com.elverel.auditing.IUserAuditHistoryEventBuilder;
import com.elverel.auditing.IUserAuditHistoryEventHelpers;
import com.elverel.domain.exceptions.InternalServerErrorException;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.model.auditing.IUserAuditHistoryService;

/**
 * The audit events of owner changes of one content type: a failure the caller may see is recorded
 * as it is, any other as an internal error.
 */
public abstract class BaseOwnerChangeAuditEventHelpers extends BaseUserAuditHistoryEventHelpers implements IUserAuditHistoryEventHelpers {
    /**
     * Used only by record.
     */
    private final IUserAuditHistoryService m_userAuditHistoryService;

    protected BaseOwnerChangeAuditEventHelpers(IAppConfig app, IUserAuditHistoryService userAuditHistoryService,
            IFeatureFlagService featureFlagService) {
        super(app, featureFlagService);
        m_userAuditHistoryService = userAuditHistoryService;
    }

    /**
     * Each content type's subclass decides which failures are kept as they are in the event.
     */
    public abstract boolean isReportableAuditException(Exception ex);

    @Override
    public void handleException(IAuditHistoryEventBuilder auditEventBuilder, Exception ex) {
        // A non-reportable exception is replaced by a fresh InternalServerErrorException, so its
        // type and message never reach the event.
        auditEventBuilder.withException(isReportableAuditException(ex) ? ex : new InternalServerErrorException());
    }

    @Override
    public void record(IAuthenticatedUser user, IUserAuditHistoryEventBuilder eventBuilder) {
        // While the flag is off the event is dropped and nothing is recorded.
        if (isPermissionsAuditHistoryFlagOn()) {
            m_userAuditHistoryService.record(user, eventBuilder);
        }
    }
}
