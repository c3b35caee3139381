package com.vallalor.tdsservice.service.content;

import com.google.protobuf.FieldMask;
import com.newrelic.api.agent.Trace;
import com.vallalor.datasourcemodel.v1.DataSourceModel;
import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.datasourcemodel.v1.fields.DataSourceFieldEditModel;
import com.vallalor.datasourcemodel.v1.fields.DrillPathEditModel;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.vallalor.tdsservice.grpc.uri.VizPortalPublishedDataSourceUri;
import com.vallalor.tdsservice.grpc.utils.FieldNameValues;
import com.vallalor.tdsservice.identifier.DataSourceContentAndModelIdentifier;
import com.vallalor.tdsservice.identifier.DataSourceContentIdentifier;
import com.vallalor.tdsservice.identifier.DataSourceContentLuidIdentifier;
import com.vallalor.tdsservice.identifier.SimpleDataSourceModelIdentifier;
import com.vallalor.tdsservice.service.domain.DataSourceDomainControllerService;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import javax.transaction.Transactional;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Wrapper service that passes the VizPortal identifiers into
 * the domain controller service, surrounding it with checks,
 * logging, etc. based on those identifiers before the request gets
 * into the more domain-oriented layer.
 *
 * Primarily deals with dealing with data sources given their content; that is, passed in the VizPortal context.
 */
@Service
@Transactional
@Slf4j
public class DataSourceContentControllerService {

    private final DataSourceDomainControllerService domainService;
    private final VizportalContentClientService vizportalContentClientService;
    private final ContentMessageBusClientService messageBusClientService;
    private final ISingleSiteQueryHandler singleSiteQueryHandler;

    /**
     * Autowire base constructor.
     *
     * @param domainService - Data Source Domain Service
     * @param vizportalContentClientService - VizPortal Client Service
     * @param messageBusClientService - Messagebus Client Service
     * @param singleSiteQueryHandler - Runs queries scoped to a single site
     */
    @Autowired
    public DataSourceContentControllerService(
            DataSourceDomainControllerService domainService,
            VizportalContentClientService vizportalContentClientService,
            ContentMessageBusClientService messageBusClientService,
            ISingleSiteQueryHandler singleSiteQueryHandler
    ) {
        this.domainService = domainService;
        this.vizportalContentClientService = vizportalContentClientService;
        this.messageBusClientService = messageBusClientService;
        this.singleSiteQueryHandler = singleSiteQueryHandler;
    }

    /**
     * Looks up the content and model identifiers for a data source.
     *
     * @param contentId DataSourceContentIdentifier
     * @return The content and model identifiers for the data source specified by contentId
     */
    public DataSourceContentAndModelIdentifier getDataSourceIds(DataSourceContentIdentifier contentId) {
        return vizportalContentClientService.getDataSourceIds(contentId);
    }

    /**
     * Obtains the data source model for the content with given identifiers.
     * Provides a wrapper around domain service method getDataSourceModelFromTds with useful error handling.
     * Requests TDS file, saves to temporary file, converts to Data Source Model, then delete temporary file
     *
     * @param contentId Content Identifiers
     * @return The Data Source Model to return
     */
    @Trace
    public DataSourceModel getDataSourceModelForContentId(DataSourceContentIdentifier contentId) throws IOException {
        // The TDS is written to a temporary file that this method owns; the finally block deletes
        // it on both success and failure.
        File tdsDocument = vizportalContentClientService.getTdsToTemporaryFile(contentId);

        try {
            return domainService.getDataSourceModelFromTds(tdsDocument);
        } catch (Exception e) {
            log.warn(
                    "Could not get data source model given site ID {} and data source ID {}.",
                    contentId.getContentSiteId(),
                    contentId.getContentDataSourceId(),
                    e
            );
            // Rethrows after logging so the caller still sees the conversion failure.
            throw e;
        } finally {
            // Delete file after code immediately above executes
            tdsDocument.delete();
        }
    }

    /**
     * Handles the deletion of a data source.
     *
     * @param contentId Content Identifiers
     * @param tdsLuid The TDS LUID to delete
     */
    @Trace
    public void dataSourceDeleted(DataSourceContentIdentifier contentId, UUID tdsLuid) {
        // With no TDS LUID there is no model to delete, but the delete event below is still
        // published.
        if (tdsLuid == null) {
            log.info(
                    "Data source with content URI '{}' did not have a TDS LUID.",
                    new VizPortalPublishedDataSourceUri(contentId)
            );
        } else {
            // The query handler and the model identifier are keyed by site LUID, so the content
            // site id must be converted first.
            String siteLuid = vizportalContentClientService.convertSiteIdToSiteLuid(contentId.getContentSiteId());

            // Delete the model for the TDS LUID within its site
            singleSiteQueryHandler.makeSingleSiteQuery(
                    siteLuid,
                    () -> domainService.deleteTdsModel(new SimpleDataSourceModelIdentifier(siteLuid, tdsLuid))
            );
        }

        // Runs whether or not a model was deleted, so subscribers learn of every content deletion.
        if (messageBusClientService.isDataSourceModelEventsEnabled()) {
            // Publish delete event to message bus service
            messageBusClientService.publishDataSourceDeleteEvent(contentId);
        }
    }

    /**
     * Processes the data for a data source created or updated event
     *
     * @param contentId Content Identifiers
     */
    @Trace
    public void handleDataSourceHasBeenCreatedOrUpdated(DataSourceContentIdentifier contentId) {
        // Nothing is stored here; a created or updated data source only produces an event, and
        // only when the flag is on.
        if (messageBusClientService.isDataSourceModelEventsEnabled()) {
            // Publish update event to message bus service
            messageBusClientService.publishDataSourceEvent(contentId);
        }
    }

    /**
     * Updates drill path and publishes it to the message bus service
     *
     * @param userId User ID
     * @param contentLuidId DataSourceContentLuidIdentifier
     * @param drillPathName Drill path name
     * @param editModel Data source drill path edit model
     * @param updateMask Update mask
     */
    @Trace
    public void updateDrillPath(
            int userId,
            DataSourceContentLuidIdentifier contentLuidId,
            String drillPathName,
            DrillPathEditModel editModel,
            FieldMask updateMask
    ) throws IOException, DataSourceWritePermissionDeniedException {
        // Resolves the content LUID to the full id set, which is needed both for the permission
        // check and for the domain update.
        DataSourceContentAndModelIdentifier dataSourceIds = vizportalContentClientService.getDataSourceIds(contentLuidId);
        // The permission check comes before any write; a denied user gets
        // DataSourceWritePermissionDeniedException and nothing is changed or published.
        checkUserHasPermissions(dataSourceIds, userId);

        // An IOException is logged and rethrown, so no event is published for a failed update.
        // Other exceptions propagate without this log.
        try {
            domainService.updateDrillPath(dataSourceIds, drillPathName, editModel, updateMask);
        } catch (IOException ex) {
            log.warn(
                    "Could not update drill path for data source with LUID {} on site ID {}.",
                    dataSourceIds.getContentDataSourceLuid(),
                    dataSourceIds.getContentSiteId(),
                    ex
            );
            throw ex;
        }

        // Reached only after a successful update. The event is sent inside this method's
        // transaction, before it commits. Publish errors are swallowed, so they never undo the
        // update.
        if (messageBusClientService.isDataSourceModelEventsEnabled()) {
            // Publish to message bus service after the drill path update
            messageBusClientService.publishDrillPathMetadataUpdated(dataSourceIds, drillPathName);
        }
    }

    /**
     * Updates field and publishes to message bus service.
     *
     * @param userId User ID
     * @param contentLuidId DataSourceContentLuidIdentifier
     * @param fieldNameValues Data source field name values
     * @param editModel Data source field edit model
     * @param updateMask Update mask
     */
    @Trace
    public void updateDataSourceField(
            int userId,
            DataSourceContentLuidIdentifier contentLuidId,
            FieldNameValues fieldNameValues,
            DataSourceFieldEditModel editModel,
            FieldMask updateMask
    ) throws IOException, DataSourceWritePermissionDeniedException {
        DataSourceContentAndModelIdentifier dataSourceIds = vizportalContentClientService.getDataSourceIds(contentLuidId);
        checkUserHasPermissions(dataSourceIds, userId);

        QualifiedName qualifiedFieldName;
        try {
            // The domain layer returns the qualified name of the edited field; the event carries
            // that name rather than the raw input values.
            qualifiedFieldName = domainService.updateDataSourceField(dataSourceIds, fieldNameValues, editModel, updateMask);
        } catch (IOException ex) {
            log.warn(
                    "Could not update field for data source with LUID {} on site ID {}.",
                    dataSourceIds.getContentDataSourceLuid(),
                    dataSourceIds.getContentSiteId(),
                    ex
            );
            throw ex;
        }

        // Reached only if the field update returned without an IOException.
        if (messageBusClientService.isDataSourceModelEventsEnabled()) {
            // Publish to message bus service if field update occurs
            messageBusClientService.publishDataSourceFieldMetadataUpdated(dataSourceIds, qualifiedFieldName);
        }
    }

    /**
     * Checks write permissions for current user
     *
     * @param contentId Data source content identifier
     * @param userId User ID
     * @throws DataSourceWritePermissionDeniedException if the user may not write to the data source
     */
    private void checkUserHasPermissions(DataSourceContentIdentifier contentId, int userId)
            throws DataSourceWritePermissionDeniedException {
        // Permission is checked by the content data source id, not the LUID.
        if (!vizportalContentClientService.hasWritePermission(contentId.getContentDataSourceId(), userId)) {
            throw new DataSourceWritePermissionDeniedException(contentId, userId);
        }
    }

}
