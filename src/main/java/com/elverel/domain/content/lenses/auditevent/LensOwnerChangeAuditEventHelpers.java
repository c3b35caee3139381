/*
 * Specializes the shared owner-change audit helper for lenses by deciding which exceptions are
 * reported as they are and by supplying event data builders whose content type is LENS. All three
 * collaborators go straight to the base class.
 */
package com.elverel.domain.content.lenses.auditevent;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.featureflag.IFeatureFlagService;
import com.elverel.auditing.events.BaseOwnerChangeAuditEventDataBuilder;
import com.elverel.domain.content.ContentNotFoundException;
import com.elverel.domain.content.auditing.BaseOwnerChangeAuditEventHelpers;
import com.elverel.domain.exceptions.ChangeOwnerPermissionDeniedException;
import com.elverel.domain.exceptions.FeatureNotEnabledException;
import com.elverel.domain.exceptions.GuestCannotBeOwnerException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.model.auditing.IUserAuditHistoryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class LensOwnerChangeAuditEventHelpers extends BaseOwnerChangeAuditEventHelpers {
    /**
     * Content type string written into every owner-change data builder this class creates.
     */
    public static final String CONTENT_TYPE = "LENS";

    @Autowired
    public LensOwnerChangeAuditEventHelpers(
            IAppConfig app,
            IUserAuditHistoryService userAuditHistoryService,
            IFeatureFlagService featureFlagService
    ) {
        super(app, userAuditHistoryService, featureFlagService);
    }

    public boolean isReportableAuditException(Exception ex) {
        // Subclasses of these six types also match, and a null exception matches none because
        // instanceof is false for null.
        return (
                ex instanceof PermissionDeniedException ||
                ex instanceof ContentNotFoundException ||
                ex instanceof FeatureNotEnabledException ||
                ex instanceof ChangeOwnerPermissionDeniedException ||
                ex instanceof NotFoundException ||
                ex instanceof GuestCannotBeOwnerException
        );
    }

    public BaseOwnerChangeAuditEventDataBuilder getOwnerChangeEventDataBuilder() {
        // Each call creates an anonymous subclass whose instance initializer sets the inherited
        // m_contentType after the base constructor runs, so the type is LENS before the builder is
        // returned.
        return new BaseOwnerChangeAuditEventDataBuilder() {
            { m_contentType = CONTENT_TYPE; }
        };
    }
}
