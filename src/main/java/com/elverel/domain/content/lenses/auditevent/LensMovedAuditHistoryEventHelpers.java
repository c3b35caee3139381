/*
 * Supports audit history for lens move requests by classifying exceptions raised during a move,
 * writing audit records only when the inherited permissions-audit flag check is true, and handing
 * out data builders for move events. A caller can pass a failure to handleException so the event
 * builder carries either that exception or a generic internal server error, then pass the event
 * builder to record with the acting user.
 */
package com.elverel.domain.content.lenses.auditevent;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.featureflag.IFeatureFlagService;
import com.elverel.auditing.BaseUserAuditHistoryEventHelpers;
import com.elverel.auditing.IAuditHistoryEventBuilder;
import com.elverel.auditing.IUserAuditHistoryEventBuilder;
import com.elverel.auditing.IUserAuditHistoryEventHelpers;
import com.elverel.auditing.events.BaseContentMovedAuditEventDataBuilder;
import com.elverel.domain.exceptions.AlreadyExistsException;
import com.elverel.domain.exceptions.InternalServerErrorException;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.model.auditing.IUserAuditHistoryService;

import java.util.Set;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registered as a Spring component and built through the autowired constructor.
 */
@Component
public class LensMovedAuditHistoryEventHelpers extends BaseUserAuditHistoryEventHelpers
        implements IUserAuditHistoryEventHelpers {

    /**
     * Used only by record; the base class receives the other collaborators.
     */
    private final IUserAuditHistoryService m_userAuditHistoryService;

    // Exceptions from a move lens request that are reported as-is in the audit event.
    public static final Set<Class<? extends Exception>> EXCEPTIONS_TO_HANDLE = Set.of(
        PermissionDeniedException.class,
        AlreadyExistsException.class,
        NotFoundException.class,
        IllegalArgumentException.class,
        InvalidParameterException.class
    );


    /**
     * App config and feature flag service go to the base class, which provides the flag check used
     * in record.
     */
    @Autowired
    public LensMovedAuditHistoryEventHelpers(
            IAppConfig app,
            IUserAuditHistoryService userAuditHistoryService,
            IFeatureFlagService featureFlagService
    ) {
        super(app, featureFlagService);
        m_userAuditHistoryService = userAuditHistoryService;
    }

    /**
     * Only EXCEPTIONS_TO_HANDLE are reported as-is; any other exception is reported
     * as an InternalServerErrorException
     *
     * @param ex The exception thrown during the attempt to move lens
     */
    public void handleException(IAuditHistoryEventBuilder auditEventBuilder, Exception ex) {
        if (isReportableAuditException(ex)) {
            // The original exception is kept, with its type and message, because it matches one of
            // the listed classes.
            auditEventBuilder.withException(ex);
        } else {
            // Any other failure, including a null exception, is replaced by a fresh
            // InternalServerErrorException, so its own details do not reach the audit event.
            auditEventBuilder.withException(new InternalServerErrorException());
        }
    }

    public void record(IAuthenticatedUser user, IUserAuditHistoryEventBuilder eventBuilder) {
        // When the flag is off the event is silently dropped and no error is raised.
        if (isPermissionsAuditHistoryFlagOn()) {
            m_userAuditHistoryService.record(user, eventBuilder);
        }
    }

    public BaseContentMovedAuditEventDataBuilder getLensMovedAuditEventDataBuilder() {
        // A new builder on each call, so concurrent moves never share builder state.
        return new BaseContentMovedAuditEventDataBuilder();
    }

    private boolean isReportableAuditException(Exception ex) {
        // Matches by isInstance, so subclasses count too: a NumberFormatException is an
        // IllegalArgumentException and is reported as-is, while a null argument matches nothing
        // and yields false.
        for (final Class<? extends Exception> clazz : EXCEPTIONS_TO_HANDLE) {
            if (clazz.isInstance(ex)) {
                return true;
            }
        }
        return false;
    }
}
