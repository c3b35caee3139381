/*
 * Publishes a derived-permissions-changed notification through the vizportal notification service
 * when a workbook's owner changes, carrying the workbook id, site id and a flag marking that
 * derived permissions are affected. Changes where the owner is unchanged are logged at debug and
 * skipped. Errors while publishing are logged and not rethrown to the notifier.
 */
package com.elverel.domain.content.observers;

import com.elverel.domain.content.workbooks.WorkbookEventParams;
import com.elverel.domain.content.workbooks.metadata.IWorkbookChangeMetadata;
import com.elverel.domain.content.workbooks.observers.IWorkbookChangesObserver;
import com.elverel.domain.observation.IVizportalNotificationService;
import com.elverel.domain.observation.Topic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class WorkbookPermissionsObserver implements IWorkbookChangesObserver {

    // Private members
    private final IVizportalNotificationService m_vizportalNotificationService;
    private static Logger s_logger = LoggerFactory.getLogger(WorkbookPermissionsObserver.class);

    // DI constructor
    @Autowired
    public WorkbookPermissionsObserver(IVizportalNotificationService vizportalNotificationService) {
        m_vizportalNotificationService = vizportalNotificationService;
    }

    /**
     * Only owner changes lead to a notification; any other change to the workbook ends at the
     * debug log.
     */
    @Override
    public void notify(IWorkbookChangeMetadata change) {

        // Notify only if we absolutely have to
        if (!change.hasWorkbookOwnerChanged()) {
            s_logger.debug("Skip notify derived permissions changed for workbook={} because owner has not changed",
                    change.getWorkbook().getName());
            return;
        }

        // Only the publish path is guarded; the workbook name lookup in the skip branch above runs
        // outside this try.
        try {

            // Reached only after hasWorkbookOwnerChanged returned true above, and that result is
            // what sets the affects-derived-permissions flag.
            boolean derivedPermissionsChanging = change.hasWorkbookOwnerChanged();

            s_logger.info("Notify derived permissions changed for workbook={}", change.getWorkbook().getName());
            m_vizportalNotificationService.publish(Topic.WORKBOOK_DERIVED_PERMS_CHANGED,
                    WorkbookEventParams.builder()
                            .setWorkbookId(change.getWorkbook().getId())
                            .setSiteId(change.getSiteId())
                            .setAffectsDerivedPermissions(derivedPermissionsChanging)
                            .build());

        } catch (Exception e) {
            // Logs the workbook name, the topic and the stack trace, then returns normally.
            s_logger.error("Error sending notification for workbook={} to the topic={}",
                    change.getWorkbook().getName(),
                    Topic.WORKBOOK_DERIVED_PERMS_CHANGED,
                    e);
        }

    }
}
