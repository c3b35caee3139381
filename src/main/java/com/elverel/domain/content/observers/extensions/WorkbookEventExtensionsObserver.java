/*
 * Forwards workbook lifecycle events, except updates, to the referenced-extensions queue, gated by
 * a configuration feature flag. On each notification it checks the flag, skips events of type
 * Update, resolves the acting user's site through the site service, and enqueues the workbook's
 * LUID with that site's LUID and the user's site id.
 */
package com.elverel.domain.content.observers.extensions;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.extensions.grpc.interfaces.queue.IReferencedExtensionsQueueService;
import com.elverel.core.FeatureFlags;
import com.elverel.domain.content.workbooks.metadata.IWorkbookChangeMetadata;
import com.elverel.domain.content.workbooks.metadata.WorkbookLifeCycleEventType;
import com.elverel.domain.content.workbooks.observers.IWorkbookChangesObserver;
import com.elverel.domain.site.ISite;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/*
 * WorkbookEventExtensionsObserver implements IWorkbookChangesObserver and enqueues
 * non-update workbook events to the referenced extensions queue when observers are notified
 */
@Component
public class WorkbookEventExtensionsObserver implements IWorkbookChangesObserver {
    /**
     * Configuration key checked against the app config on every notification to decide whether any
     * event is enqueued.
     */
    private static String s_featureFlag = "features.ReferencedExtensionsMetrics";

    private final Logger m_logger = LoggerFactory.getLogger(WorkbookEventExtensionsObserver.class);

    private final IAppConfig m_app;
    private final ISiteService m_siteService;
    private final IReferencedExtensionsQueueService m_extensionQueueService;


    @Autowired
    public WorkbookEventExtensionsObserver(IAppConfig app, ISiteService siteService,
                                           IReferencedExtensionsQueueService extensionQueueService){
        m_app = app;
        m_siteService = siteService;
        m_extensionQueueService = extensionQueueService;
    }

    @Override
    public void notify(IWorkbookChangeMetadata changeMetadata){
        // The flag is checked first, so with it off no site lookup or queue call happens for any
        // event type.
        if (!areMetricsEnabled()) return;

        // Every event type other than Update is forwarded.
        if (changeMetadata.getChangeEventType() != WorkbookLifeCycleEventType.Update) {
            enqueueWorkbookEventToExtensionService(
                    changeMetadata.getAuthenticatedUser(),
                    changeMetadata.getWorkbook().getLuid());
        }
    }

    private boolean areMetricsEnabled() {
        return FeatureFlags.isFeatureFlagSet(m_app, s_featureFlag);
    }

    /**
     * The site is looked up from the user rather than the workbook, and both the site's LUID and
     * the user's site id are sent alongside the workbook LUID.
     */
    private void enqueueWorkbookEventToExtensionService(IAuthenticatedUser user, String workbookLuid) {
        ISite site = m_siteService.getSite(user);
        m_extensionQueueService.enqueueWorkbookEvent(workbookLuid, site.getLuid(), user.getSiteId());
    }
}
