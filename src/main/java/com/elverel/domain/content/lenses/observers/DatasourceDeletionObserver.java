/*
 * Listens for datasource lifecycle notifications and, when a datasource is deleted, deletes every
 * lens built on it. The deletion runs through the single-site query handler, scoped to the site of
 * the user carried in the metadata. Null metadata, a missing datasource, a null event type and a
 * missing user all end the call without action. Event types other than Delete are ignored.
 */
package com.elverel.domain.content.lenses.observers;

import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.content.datasources.metadata.DatasourceLifeCycleEventType;
import com.elverel.domain.content.datasources.metadata.IDatasourceChangeMetadata;
import com.elverel.domain.content.datasources.observers.IDatasourceChangeObserver;
import com.elverel.domain.content.lenses.service.ILensService;
import com.elverel.domain.user.IAuthenticatedUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;

@Component
public class DatasourceDeletionObserver implements IDatasourceChangeObserver {
    private final static Logger LOGGER = LoggerFactory.getLogger(DatasourceDeletionObserver.class);
    private final ILensService m_lensService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    @Autowired
    public DatasourceDeletionObserver(@Lazy ILensService lensService,
                                      ISingleSiteQueryHandler singleSiteQueryHandler) {
        m_lensService = lensService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
    }

    @Override
    public void notify(IDatasourceChangeMetadata metadata) {
        // Null metadata or a null datasource returns silently, before the event type is read.
        if (metadata == null || metadata.getDatasource() == null) {
            return;
        }

        // record which event produced this change
        final DatasourceLifeCycleEventType changeEventType = metadata.getChangeEventType();

        // No change event type is provided. Completely unexpected, but, on the off-chance this might actually
        // happen, just no-op.
        if (changeEventType == null) {
            LOGGER.debug("No action defined for null event type (metadata type '{}')", metadata.getClass().getSimpleName());
            return;
        }


        // Only Delete events are handled, and every other type falls through with no effect.
        if (changeEventType == DatasourceLifeCycleEventType.Delete) {
            IAuthenticatedUser user = metadata.getAuthenticatedUser();
            // Without a user, no site id exists to scope the query and no caller exists for the
            // lens service, so the event is skipped with a warning.
            if (user == null) {
                LOGGER.warn("skipped processing datasource deletion event as the user was not passed in");
                return;
            }
            if (metadata.getDatasource() == null) {
                LOGGER.warn("skipped processing datasource deletion event. Metadata did not contain deleted datasource information");
                return;
            }
            // The lambda runs under the user's site id and reads the user and datasource id from
            // the metadata again. The info log is written only if the deletion call returns
            // without throwing.
            m_singleSiteQueryHandler.makeSingleSiteQuery(user.getSiteId(), () -> {
                m_lensService.deleteAllLensesOfTheDatasource(metadata.getAuthenticatedUser(), metadata.getDatasource().getId());
                LOGGER.info("processed datasource deletion notification for datasource with id {}", metadata.getDatasource().getId());
            });
        }
    }
}
