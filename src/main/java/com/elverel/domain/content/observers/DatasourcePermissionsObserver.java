/*
 * Reacts to datasource changes in which the owner changed by publishing a
 * derived-permissions-changed notification through the internal notification service. notify
 * returns early when the owner is unchanged. Otherwise it builds event parameters from the
 * datasource ID and site ID and publishes them on the DATASOURCE_DERIVED_PERMS_CHANGED topic.
 * Unlike the other observers here it does not use the message bus or check a feature flag, and a
 * failed publish is logged rather than thrown.
 */
package com.elverel.domain.content.observers;

import com.elverel.domain.content.datasources.DatasourceEventParams;
import com.elverel.domain.content.datasources.metadata.IDatasourceChangeMetadata;
import com.elverel.domain.content.datasources.observers.IDatasourceChangeObserver;
import com.elverel.domain.observation.IVizportalNotificationService;
import com.elverel.domain.observation.Topic;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Observes datasource events that require us to recalculate permissions for content that uses the datasource.
 * Logs an info message upon observing a change that requires re-calculated permissions.
 */
@Component
public class DatasourcePermissionsObserver implements IDatasourceChangeObserver{

    private final IVizportalNotificationService m_vizportalNotificationService;
    private static Logger s_logger = LoggerFactory.getLogger(DatasourcePermissionsObserver.class);

    @Autowired
    public DatasourcePermissionsObserver(IVizportalNotificationService vizportalNotificationService) {
        m_vizportalNotificationService = vizportalNotificationService;
    }

    @Override
    public void notify(IDatasourceChangeMetadata metadata) {
        // An owner change is the only change this observer acts on; every other datasource change
        // ends here with a debug log.
        if (!metadata.hasDatasourceOwnerChanged()) {
            s_logger.debug("Skip notify derived permissions changed for datasource={} because the owner has not changed", metadata.getDatasource().getName());
            return;
        }

        try {
            s_logger.info("Notify derived permissions changed for datasource={}", metadata.getDatasource().getName());

            // The affects-derived-permissions value is read from the metadata again; past the
            // early return it is always true.
            m_vizportalNotificationService.publish(
                    Topic.DATASOURCE_DERIVED_PERMS_CHANGED,
                    DatasourceEventParams.builder()
                            .setDatasourceId(metadata.getDatasource().getId())
                            .setSiteId(metadata.getDatasource().getSiteId())
                            .setAffectsDerivedPermissions(metadata.hasDatasourceOwnerChanged())
                            .build());
        } catch (Exception e) {
            // Catching Exception keeps a notification failure from propagating to the code that
            // reported the datasource change.
            s_logger.error("Error sending notification for datasource={} to the topic={}", metadata.getDatasource().getName(), Topic.DATASOURCE_DERIVED_PERMS_CHANGED, e);
        }
    }
}
