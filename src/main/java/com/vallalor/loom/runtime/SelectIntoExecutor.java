/*
 * Runs one execution unit that writes a materialized entity, then publishes its result and starts
 * the units that follow it. call() first tries to reserve a cache write for the entity's hash. If
 * another writer already holds it, call() waits and only streams records to the listener.
 * Otherwise it applies the execution context to the previous entity and runs an asynchronous
 * select-into. It then completes or fails the cache write and feeds progress to a high-watermark
 * callback. Afterwards it publishes any extract or data role to the server and uploads to a
 * third-party endpoint with generated metadata JSON. Every failure is mapped to a Loom exception
 * type, reported to the listener and rethrown.
 */
package com.vallalor.loom.runtime;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Stopwatch;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.cache.CacheEntryImmutable;
import com.vallalor.loom.cache.CacheOperation;
import com.vallalor.loom.cache.CacheRequest;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.I18nString;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.common.timingStructure.AqlTiming;
import com.vallalor.loom.common.timingStructure.FlowOperationTimings;
import com.vallalor.loom.config.LoomLangConfig;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.exceptions.ExternalScriptException;
import com.vallalor.loom.exceptions.InputNodeFailureException;
import com.vallalor.loom.exceptions.LoomFileOutputException;
import com.vallalor.loom.exceptions.OutputNodeFailureException;
import com.vallalor.loom.flowEvaluation.api.CallbackIdentifier;
import com.vallalor.loom.flowEvaluation.api.ExecutionUnit;
import com.vallalor.loom.flowEvaluation.api.FlowEvaluationListener;
import com.vallalor.loom.lang.api.exceptions.LangSystemException;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.MaterializationLevel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.publishmodel.PublishDataRoleModel;
import com.vallalor.loom.lang.api.publishmodel.PublishExtractModel;
import com.vallalor.loom.lang.api.publishmodel.PublishModel;
import com.vallalor.loom.lang.api.publishmodel.PublishToThirdPartyServerModel;
import com.vallalor.loom.lang.api.publishmodel.tcrm.PublishToTcrmModel;
import com.vallalor.loom.lang.api.utils.EntityWalker;
import com.vallalor.loom.lang.api.utils.SystemUseUtils;
import com.vallalor.loom.nativeapi.NativeResult;
import com.vallalor.loom.nativeapi.OnStartCallback;
import com.vallalor.loom.nativeapi.SelectIntoCallback;
import com.vallalor.loom.nativeapi.exceptions.MinervaRuntimeException;
import com.vallalor.loom.nativeapi.presmodels.WaitForAsyncRequestResultPresModel;
import com.vallalor.loom.orchestration.impl.FlowRunOrchestratorBase;
import com.vallalor.loom.runtime.executionContext.ExecutionContext;
import com.vallalor.loom.runtime.executionContext.ExecutionContextListener;
import com.vallalor.loom.semanticservice.MaestroSemanticService;
import com.vallalor.loom.semanticservice.MaestroSemanticServiceFactory;
import com.vallalor.loom.semanticservice.SemanticServiceType;
import com.vallalor.loom.semanticservice.ValueSource;
import com.vallalor.loom.semanticservice.apiWrappers.DataRoleUtils;
import com.vallalor.loom.tcrm.models.FieldFormat;
import com.vallalor.loom.tcrm.models.FieldType;
import com.vallalor.loom.tcrm.models.TcrmMetadataJsonFileFormat;
import com.vallalor.loom.tcrm.models.TcrmMetadataJsonFormat;
import com.vallalor.loom.tcrm.models.TcrmMetadataJsonObjectFields;
import com.vallalor.loom.tcrm.models.TcrmMetadataJsonObjects;
import com.vallalor.loom.tcrm.service.TcrmIntegrationService;
import com.vallalor.loom.vizportal.DatasourceMetadata;
import com.vallalor.loom.vizportal.DatasourcePublishParameters;
import com.vallalor.loom.vizportal.DatasourcePublishUtil;
import com.vallalor.loom.vizportal.DatasourcePublisher;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDataRoleException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDatarolePermissionsException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDatasourceException;
import com.vallalor.loom.vizportal.exceptions.VizportalPublishDatasourcePermissionsException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import javax.naming.AuthenticationException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The executor is built once per execution unit through getExecutor, and call() runs it to
 * completion. The fields computed in the constructor are read-only afterwards, so one instance
 * serves a single run.
 */
public class SelectIntoExecutor extends Executor<HighWatermarkCallbackImpl> {
    /**
     * Resource key handed to LoomIOException when handleException converts an IOException; the
     * original exception message travels with it as the argument.
     */
    private static final String LOOM_IO_EXCEPTION_MSG_RESOURCE_ID = "LoomIOExceptionMsg";

    private static Logger logger = LoggerFactory.getLogger(SelectIntoExecutor.class);

    /**
     * Entity this unit writes; its previous entity is what the query actually runs (see
     * getEntityToRun), and its materialization level decides whether caching and writing apply.
     */
    private final MaterializedEntity materializedEntity;
    /**
     * Name of the high-watermark column in the materialized entity's result, or null when the
     * result has none.
     */
    private final String highWatermarkName;
    /**
     * True only when the result carries a high-watermark column whose name differs from the one in
     * the previous entity; it decides whether the select-into creates that column itself.
     */
    private final boolean needToCreateHwm;
    private final Entity analysisEntity;
    /**
     * Listener for progress and failure events; it may be null, in which case shouldUseCallback()
     * is false and no events are sent.
     */
    private final FlowEvaluationListener callback;
    private final DatasourcePublisher datasourcePublisher;
    private final TcrmIntegrationService tcrmIntegrationService;
    /**
     * Must hold a value whenever datasourcePublisher is enabled, because the publish paths call
     * get() on it and an empty Optional would throw.
     */
    private final Optional<Long> flowUserId;
    /**
     * Server URLs keyed by output node id; a missing key gives a null URL to authenticate and
     * publish.
     */
    private final Map<String, String> publishingServerUrls;
    private final VizportalAdaptor vizportalAdaptor;
    private final FlowEditSession flowEditSession;
    private final ExecutionContext executionContext;

    /**
     * Static factory that forwards every argument unchanged to the package-private constructor, in
     * the same order.
     */
    static SelectIntoExecutor getExecutor(
            AqlRunner aqlRunner,
            EvaluationInstance evaluationInstance,
            ExecutionUnit executionUnit,
            FlowEvaluationListener flowEvaluationListener,
            boolean shouldUseCallback,
            DatasourcePublisher datasourcePublisher,
            Optional<Long> flowUserId,
            Map<String, String> publishingServerUrls,
            VizportalAdaptor vizportalAdaptor,
            ExecutionContext executionContext,
            FlowEditSession flowEditSession,
            TcrmIntegrationService tcrmIntegrationService
    ) {
        return new SelectIntoExecutor(
                aqlRunner,
                evaluationInstance,
                executionUnit,
                flowEvaluationListener,
                shouldUseCallback,
                datasourcePublisher,
                flowUserId,
                publishingServerUrls,
                vizportalAdaptor,
                executionContext,
                flowEditSession,
                tcrmIntegrationService
        );
    }

    /**
     * An entity is invalid only in one case: its level is ephemerallyWritten and it has no
     * high-watermark column. Every other level passes whatever the column name.
     */
    private static boolean isMaterializedEntityValid(MaterializedEntity entity, String highWaterMarkName) {
        return entity.getMaterializationLevel() != MaterializationLevel.ephemerallyWritten
                || highWaterMarkName != null;
    }

    /**
     * Compares level numbers, so every level ranked at or above ephemerallyWritten counts as
     * needing a write, not just that one level.
     */
    private static boolean doesMaterializedEntityRequireWrite(MaterializedEntity materializedEntity) {
        return materializedEntity.getMaterializationLevel().level >= MaterializationLevel.ephemerallyWritten.level;
    }

    /**
     * Derives the high-watermark state from the execution unit's cached entity. materializedEntity
     * must be assigned before highWatermarkName is computed, because that computation reads it.
     */
    SelectIntoExecutor(
            AqlRunner aqlRunner,
            EvaluationInstance evaluationInstance,
            ExecutionUnit executionUnit,
            FlowEvaluationListener callback,
            boolean shouldUseCallback,
            DatasourcePublisher datasourcePublisher,
            Optional<Long> flowUserId,
            Map<String, String> publishingServerUrls,
            VizportalAdaptor vizportalAdaptor,
            ExecutionContext executionContext,
            FlowEditSession flowEditSession,
            TcrmIntegrationService tcrmIntegrationService
    ) {
        super(aqlRunner, evaluationInstance, executionUnit, shouldUseCallback);
        this.vizportalAdaptor = vizportalAdaptor;
        // Both the entity to run (its previous) and the entity to write (its result) come from
        // this cached entity.
        this.materializedEntity = executionUnit.getCachedEntity();
        this.analysisEntity = executionUnit.getAnalysisModel().getEntity();
        this.tcrmIntegrationService = tcrmIntegrationService;

        highWatermarkName = SystemUseUtils.findHighWaterMarkColumnName(materializedEntity.getResult());

        // This check runs only when the JVM has assertions enabled; otherwise an invalid entity
        // passes silently.
        assert (isMaterializedEntityValid(materializedEntity, highWatermarkName));
        // Looks up the high-watermark column on the input side, so it can be compared with the
        // result's column.
        String currHighWaterMarkName = SystemUseUtils.findHighWaterMarkColumnName(materializedEntity.getPrevious());

        // Example: result column "hwm" with no column on the previous entity gives true; "hwm" on
        // both sides gives false; no column on the result always gives false.
        needToCreateHwm = highWatermarkName != null && !highWatermarkName.equals(currHighWaterMarkName);

        this.callback = callback;
        this.datasourcePublisher = datasourcePublisher;
        this.flowUserId = flowUserId;
        this.publishingServerUrls = publishingServerUrls;
        this.executionContext = executionContext;
        this.flowEditSession = flowEditSession;
    }

    /**
     * The query reads from the previous entity, not from the materialized entity itself; the
     * materialized entity is the target of the write.
     */
    @Override
    protected Entity getEntityToRun() {
        return this.materializedEntity.getPrevious();
    }

    private Entity resultEntity() {
        return analysisEntity;
    }

    /**
     * A non-writer runs no query of its own, so it only asks the callback to produce all records,
     * taking them from the data another writer produced.
     */
    private void doCallbackForNonWriter(HighWatermarkCallbackImpl callback) {
        callback.getAllRecords();
    }

    /**
     * Builds a new callback bound to this unit's endpoint, node hash, listener, result entity and
     * high-watermark name. It returns null when callbacks are off, and every caller checks for
     * that null.
     */
    @Override
    protected HighWatermarkCallbackImpl getCallback() {
        if (shouldUseCallback()) {
            return new HighWatermarkCallbackImpl(
                    executionUnit.getOutputEndpoint(),
                    executionUnit.getNodeHash(),
                    callback,
                    resultEntity(),
                    highWatermarkName
            );
        } else {
            return null;
        }
    }

    /**
     * Both conditions are needed: a true flag with a null listener still disables all listener
     * calls across the class.
     */
    private boolean shouldUseCallback() {
        // Use the callback only if the flag was passed in and a listener exists.
        return shouldUseCallback && callback != null;
    }

    /**
     * Only PublishToTcrmModel is acted on; a null model or any other subtype does nothing.
     */
    private void runPublishToThirdPartyServer(MaterializedEntity outputEntity, FlowEditSession flowEditSession)
            throws JsonProcessingException, OutputNodeFailureException, InputNodeFailureException {
        PublishToThirdPartyServerModel publishToThirdPartyServerModel =
                outputEntity.getPublishToThirdPartyServerModel();

        if (publishToThirdPartyServerModel == null) {
            return;
        }

        if (publishToThirdPartyServerModel instanceof PublishToTcrmModel) {
            runPublishToTcrm(outputEntity, (PublishToTcrmModel) publishToThirdPartyServerModel, flowEditSession);
        }
    }

    /**
     * Builds the metadata JSON first, so an out-of-range scale fails before the CSV is looked at.
     * It then needs the local CSV to exist, obtains an access token, uploads the CSV together with
     * the metadata, and finally deletes the CSV.
     */
    private void runPublishToTcrm(MaterializedEntity outputEntity, PublishToTcrmModel publishToTcrmModel,
                                  FlowEditSession flowEditSession)
            throws JsonProcessingException, OutputNodeFailureException, InputNodeFailureException {

        // With precision fixed at 18 in createTcrmMetadataJsonFile, a scale of 6 passes the range
        // check (0 <= 6 < 18), and real fields get six decimal places.
        int scaleOfFloat = 6;
        String metadataJson = createTcrmMetadataJsonFile(outputEntity, scaleOfFloat);

        File localDatasetCsv = new File(publishToTcrmModel.getLocalTempFilePath());

        // A missing CSV throws an unchecked exception with no message; call() catches it and sends
        // it to handleUncategorizedException, which wraps it in a LoomException.
        if (!localDatasetCsv.exists()) {
             throw new RuntimeException();
        }

        // The token is fetched for the model's connection, user and instance URL just before the
        // upload, and is passed straight into uploadCsv.
        String accessToken = tcrmIntegrationService.getTcrmAccessToken(publishToTcrmModel.getConnectionId(),
                publishToTcrmModel.getUserName(), publishToTcrmModel.getInstanceUrl());

        tcrmIntegrationService.uploadCsv(localDatasetCsv, metadataJson, publishToTcrmModel, accessToken, flowEditSession);

        // Deletion runs only after uploadCsv returns normally; if the upload throws, the CSV is
        // left in place.
        try {
            if (localDatasetCsv.exists()) {
                FileUtils.forceDelete(localDatasetCsv);
            }
        } catch (IOException ex) {
            // Failure to delete the temporary CSV is ignored.
        }
    }

    /**
     * Dispatches on the model subtype; a null model or an unlisted subtype publishes nothing.
     */
    private void runPublishToServer(PublishModel publishModel, FlowEditSession flowEditSession)
            throws FileNotFoundException, VizportalAuthenticationException,
            VizportalPublishDatasourceException, VizportalPublishDataRoleException, VizportalQueryException {
        if(publishModel == null){
            return;
        } else if (publishModel instanceof PublishDataRoleModel){
            runPublishDataRoleToServer((PublishDataRoleModel) publishModel);
        } else if (publishModel instanceof PublishExtractModel){
            runPublishExtractToServer((PublishExtractModel) publishModel);
        }
    }

    /**
     * Notifies the listener first, then builds the publish parameters. In append mode it checks
     * whether the target datasource already exists. It then publishes through either the per-user
     * publisher or the shared adaptor, and reports the new datasource's luid and database name
     * back to the listener.
     */
    private void runPublishExtractToServer(PublishExtractModel publishExtractModel) throws FileNotFoundException,
            VizportalAuthenticationException, VizportalPublishDatasourceException, VizportalQueryException {
        CallbackIdentifier identifier = new CallbackIdentifier(
                executionUnit.getOutputEndpoint(),
                executionUnit.getNodeHash()
        );

        // -1 is sent as the listener's second argument here, whereas the data role path sends
        // null.
        callback.endpointUpdated(identifier, -1L);
        logger.info(
                "Publishing output node {} with generated extract to Tableau Server.",
                identifier.outputEndpoint.nodeId);

        // A missing TDS file is only logged; publishing still goes ahead with that path.
        if(!new File(publishExtractModel.getTdsFilePath()).exists()){
            logger.error("The Tds file {} for extract publish does not exist", publishExtractModel.getTdsFilePath());
        }

        DatasourcePublishParameters publishParameters = (new DatasourcePublishParameters())
                .withProjectLuid(publishExtractModel.getProjectLuid())
                .withProjectName(publishExtractModel.getProjectName())
                .withDatasourceName(publishExtractModel.getDatasourceName())
                .withTdsFilePath(publishExtractModel.getTdsFilePath())
                .withExtractFilePath(publishExtractModel.getExtractFilePath())
                .withDescription(publishExtractModel.getDatasourceDescription())
                .withIsAppend(publishExtractModel.outputIsAppend())
                .withFlowEditSession(flowEditSession);

        // Append needs an existing datasource, so this branch authenticates only to look it up in
        // the project before publishing.
        if(publishExtractModel.outputIsAppend()){
            VizportalAuthInfo vizportalAuthInfo;
            if (datasourcePublisher.isEnabled()) {
                String publishServerUrl = this.publishingServerUrls.get(identifier.outputEndpoint.nodeId);
                logger.info("Authenticating user {} on Tableau Server {}.", flowUserId.get(), publishServerUrl);
                vizportalAuthInfo = datasourcePublisher.authenticate(flowUserId.get(), publishServerUrl);
            } else {
                vizportalAuthInfo = vizportalAdaptor.getServerAuthInfo();
            }

            Optional<DatasourceInfo> existingDatasource  =  DatasourcePublishUtil.getPublishedDatasourceInProject(
                    publishExtractModel.getProjectLuid(), publishExtractModel.getDatasourceName(), publishExtractModel.getDatasourceName(), vizportalAuthInfo, null
                );

            // The builder result is reassigned, so the parameters used in the publish call below
            // carry the changed append flag.
            if(!existingDatasource.isPresent()){
                // If append is true and the datasource doesn't exist we will create a new datasource instead.
                publishParameters = publishParameters.withIsAppend(false);
            }
        }

        DatasourceMetadata dsMetadata;
        // The same enabled check as above picks the path again: the per-user publish against this
        // node's server URL, or the adaptor's own credentials.
        if (datasourcePublisher.isEnabled()) {
            String publishServerUrl = this.publishingServerUrls.get(identifier.outputEndpoint.nodeId);
            dsMetadata = datasourcePublisher.publish(publishParameters, flowUserId.get(), publishServerUrl);
        } else {
            dsMetadata = vizportalAdaptor.publishDataSource(publishParameters);
        }

        // dsMetadata must be non-null here, because its luid and dbname are read directly.
        callback.endpointUpdatedWithDatasourceId(identifier, null, dsMetadata.luid, dsMetadata.dbname);
    }

    /**
     * Publishes a data role from the model, creating it when no role with that name exists in the
     * project and updating it otherwise. Every failure is converted to a data role exception type.
     */
    private void runPublishDataRoleToServer(PublishDataRoleModel publishDataRoleModel)
            throws VizportalPublishDataRoleException, VizportalAuthenticationException {
        OutputEndpoint endpoint =  executionUnit.getOutputEndpoint();
        CallbackIdentifier identifier = new CallbackIdentifier(
                endpoint,
                executionUnit.getNodeHash()
        );

        // Unlike the extract path, the second argument here is null.
        callback.endpointUpdated(identifier, null);
        logger.info(
                "Publishing data role from output node {} to Tableau Server.",
                identifier.outputEndpoint.nodeId);

        // Default semantic service built from this executor's adaptor.
        MaestroSemanticService semanticService = MaestroSemanticServiceFactory.getMaestroSemanticService(this.vizportalAdaptor);

        if (this.datasourcePublisher.isEnabled()) {
            // Authenticate the flow user and use a semantic service bound to those credentials.
            String publishServerUrl = this.publishingServerUrls.get(identifier.outputEndpoint.nodeId);

            logger.info("Authenticating user {} on Tableau Server {}.", flowUserId.get(), publishServerUrl);
            VizportalAuthInfo authInfo = this.datasourcePublisher.authenticate(flowUserId.get(), publishServerUrl);
            // A fresh adaptor holds the authenticated user's credentials, so the shared adaptor
            // field keeps its own auth info.
            VizportalAdaptor vizportalAdaptor = new VizportalAdaptor();
            vizportalAdaptor.setServerAuthInfo(authInfo);

            semanticService = MaestroSemanticServiceFactory.getMaestroSemanticService(vizportalAdaptor);

            logger.info("SemanticService set to {} with credential for site {}",
                    SemanticServiceType.getSemanticServiceType(semanticService),
                    semanticService.getAuthInfo().getSiteName());
        }

        // The lookup returns null when no data role with that name exists in the project, which
        // selects the publish branch below.
        try {
            String id = DataRoleUtils.getExistingDataRoleId(
                    semanticService,
                    publishDataRoleModel.getProjectName(),
                    publishDataRoleModel.getDataRoleName());
            SemanticRole semanticRole = new SemanticRole(id, publishDataRoleModel.getDataRoleName());
            ValueSource valueSource = new ValueSource(null, publishDataRoleModel);
            SemanticRole output;

            // A null id means create; any other id means update the existing role in place,
            // keeping its id.
            if (id == null) {
                output = semanticService.publishSemanticRole(
                        semanticRole,
                        valueSource
                );
            } else {
                output = semanticService.updateSemanticRole(
                        semanticRole,
                        valueSource
                );
            }
            // The listener receives the id that the server returns, not the one looked up earlier,
            // so a newly created role reports its new id.
            callback.endpointUpdatedWithDataRoleId(identifier, null, output.getId());
        } catch (LoomRuntimeException ex) {
            // The catch-all runtime handler below does not see this exception, because the first
            // matching catch clause takes it. Its wrapped cause decides which exception is thrown.
            LoomException wrapped = ex.getWrappedException();
            logger.info("Publish data role failed with exception:", ex);
            // A datasource permission failure is reported as a data role permission failure with a
            // client error source and permission-denied status.
            if (wrapped instanceof VizportalPublishDatasourcePermissionsException) {
                throw new VizportalPublishDatarolePermissionsException(
                        new ServerStatusInfo(
                                new TableauErrorCode(-769423995),
                                TableauErrorSource.Client,
                                TableauStatusCode.PERMISSION_DENIED
                        ),
                        new I18nString(
                                "loomTableauServerResourceBundle",
                                "publishDatarolePermission"
                        )
                );
            } else if (wrapped instanceof VizportalPublishDatasourceException) {
                throw new VizportalPublishDataRoleException(
                        new ServerStatusInfo(
                                new TableauErrorCode(637931094),
                                TableauErrorSource.NeedsClassification,
                                TableauStatusCode.UNKNOWN
                        ),
                        new I18nString(
                                "loomTableauServerResourceBundle",
                                "restApiDataRoleFailed"
                        )
                );
            } else if (wrapped instanceof VizportalPublishDataRoleException) {
                // A wrapped data role exception is rethrown as is, keeping its own status and
                // message.
                throw (VizportalPublishDataRoleException)wrapped;
            } else {
                // Any other wrapped exception keeps only its localized message, under a generic
                // unknown status.
                throw new VizportalPublishDataRoleException(
                        new ServerStatusInfo(
                                new TableauErrorCode(1622853258),
                                TableauErrorSource.NeedsClassification,
                                TableauStatusCode.UNKNOWN
                        ),
                        wrapped.errorMessage.locMessage
                );
            }
        } catch (RuntimeException ex) {
            // Any other runtime failure is reported as a generic data role publish failure.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(261870898),
                    TableauErrorSource.NeedsClassification,
                    TableauStatusCode.UNKNOWN
            );
            // The status info is logged together with the exception before the generic data role
            // failure is thrown.
            logger.info("Publish data role failed with RuntimeException ({}): ", serverStatusInfo, ex);
            throw new VizportalPublishDataRoleException(
                    serverStatusInfo,
                    new I18nString(
                            "loomTableauServerResourceBundle",
                            "restApiDataRoleFailed"
                    )
            );
        }
    }

    /**
     * Returns the listener unchanged, so successor units started in call() report to the same
     * listener.
     */
    @Override
    protected FlowEvaluationListener getRawCallback() {
        return callback;
    }

    /**
     * Runs the whole unit and always either returns results or throws. The catch at the end hands
     * every exception to handleException, which throws on every path, so only the success path
     * returns a value.
     */
    @Override
    public NodeEvaluationResults call() throws LoomException {
        Stopwatch stopwatch = Stopwatch.createStarted();
        logger.info("Start select-into-executor");

        // Worked out once, because the writer and waiter branches below both depend on it.
        boolean doesMaterializedEntityRequireWrite = doesMaterializedEntityRequireWrite(materializedEntity);

        CacheRequest request = null;
        CacheOperation cacheOperation = null;
        // Starts out as "needs a write"; for the three cached levels below, the cache decides
        // instead whether this executor is the writer.
        boolean canWrite = doesMaterializedEntityRequireWrite;
        try {
            // Only these three levels go through the cache transaction. For any other level,
            // request and cacheOperation stay null and canWrite keeps its initial value.
            if (materializedEntity.getMaterializationLevel().level == MaterializationLevel.ephemerallyWritten.level
                    || materializedEntity.getMaterializationLevel().level == MaterializationLevel.durablyForFlow.level
                    || materializedEntity.getMaterializationLevel().level == MaterializationLevel.extractOnlyInput.level) {
                cacheOperation = this.evaluationInstance.getCacheTransaction();

                request = new CacheRequest(materializedEntity.getHash(), cacheOperation.getDbName());
                logger.debug("Starting cache write for table {} on operation {}", request.getNodeHash(), cacheOperation.getOperationId());
                // Returns false when this executor should not write the table for this hash, which
                // sends control to the waiting branch below.
                canWrite = cacheOperation.startCacheWrite(request);
            }

            // The callback is created and started before the writer or waiter branch, so both
            // branches can feed it.
            HighWatermarkCallbackImpl queryCallback = getCallback();

            if (queryCallback != null) {
                queryCallback.start();
            }

            String outputTdsText = null;
            // This branch covers two cases: an entity that needs no write, and a write held by
            // another executor. Only the second waits, and either case yields a null
            // outputTdsText.
            if (!canWrite) {
                // This wait uses the request and cache operation created above, so it relies on
                // the entity's level being one of the three cached levels.
                if (doesMaterializedEntityRequireWrite) {
                    cacheOperation.waitForCacheWrite(request);
                }

                if (queryCallback != null) {
                    doCallbackForNonWriter(queryCallback);
                }
            } else {
                Entity entityToRun = getEntityToRun();
                // Returns whether any upstream cache was sampled; that result is later OR-ed into
                // this table's sampled flag.
                boolean dependencyCacheSampled = waitForAllDependencies(entityToRun);

                Path tempTds;
                // With no session or an empty session id, the temp TDS file is created without a
                // session scope; otherwise it is created under the session id.
                if(flowEditSession == null || Strings.isNullOrEmpty((flowEditSession.getSessionId()))) {
                    tempTds = TempFileProvider.getInstance().getTempFile("aql-input-", ".tds");
                } else {
                    tempTds = TempFileProvider.getInstance().getTempFile(
                            flowEditSession.getSessionId(),
                            "aql-input-",
                            ".tds");
                }

                try {
                    long start = System.currentTimeMillis();
                    // The column name goes to the query only when the column must be newly
                    // created; otherwise null tells the query that no high-watermark column needs
                    // creating.
                    String highWatermarkNameForAql = needToCreateHwm ? highWatermarkName : null;

                    // Records are streamed during the query only when a high-watermark column is
                    // being created or the entity is an output. In every other case the query gets
                    // null, and records are produced after the query instead.
                    SelectIntoCallback queryCallbackForAql =
                            (highWatermarkNameForAql != null || MaterializationHelpers.isOutputEntity(materializedEntity))
                                    ? queryCallback : null;
                    // Stores the native request id in the inherited requestId field as soon as the
                    // query starts.
                    OnStartCallback onStartCallback = id -> requestId = id;

                    // Read before the query runs; a non-null entry later enables the sampled flag
                    // to be set on this request.
                    CacheEntryImmutable cachedResult = (cacheOperation == null) ? null : cacheOperation.getCachedResult(request);

                    CallbackIdentifier identifier = new CallbackIdentifier(
                            executionUnit.getOutputEndpoint(),
                            executionUnit.getNodeHash());
                    if (this.shouldUseCallback()) {
                        callback.endpointRunningQuery(identifier);
                    }

                    Entity entityToRunContextApplied = applyExecutionContext(entityToRun,
                            this.executionContext, flowEditSession);

                    WaitForAsyncRequestResultPresModel result =
                            this.aqlRunner.selectIntoAsync(entityToRunContextApplied, materializedEntity,
                                    highWatermarkNameForAql, executionUnit.getOutputEndpoint(),
                                    onStartCallback,
                                    queryCallbackForAql,
                                    tempTds, 64 * 1024,
                                    flowEditSession);

                    // Any non-success code becomes an input or output node failure, chosen by the
                    // entity's level. The catch below then marks the cache write as failed.
                    if (result.asyncResult != NativeResult.SUCCESS_CODE) {
                        throwException(result.errorMessage, materializedEntity);
                    }

                    // make sure to record the cached result as being sampled when the upstream node
                    // or this one was sampled to prevent overwriting cache with a sample on subsequent runs.
                    boolean isCacheSampled = isCacheSampled(entityToRun, result.rowsTransmitted) || dependencyCacheSampled;
                    // Only a request that already has a cached entry gets its sampled flag
                    // updated.
                    if (cachedResult != null) {
                        cacheOperation.setIsSampled(request, isCacheSampled);
                    }
                    if (shouldUseCallback()) {
                        callback.endpointUpdated(identifier, isCacheSampled);
                    }

                    // If we haven't encountered a HWM column then let's make them all now
                    if (!needToCreateHwm && queryCallback != null) {
                        // When the query created no high-watermark column, the callback gets all
                        // records in one pass after the query finishes.
                        queryCallback.getAllRecords();
                    }

                    outputTdsText = result.outputTdsText;
                    FlowOperationTimings timings;
                    // Timing is recorded only when the listener is a FlowRunOrchestratorBase with
                    // a non-null timing object and a cache request exists. Start and stop times
                    // span the query and the sampling steps.
                    if ((this.callback instanceof FlowRunOrchestratorBase) &&
                            ((timings = ((FlowRunOrchestratorBase)this.callback).getTiming()) != null) &&
                            request != null ) {
                        long stop = System.currentTimeMillis();
                        timings.addAqlTiming(new AqlTiming(start, stop, null, request.getNodeHash(), result.rowsTransmitted, result.errorMessage));
                    }

                    // The table size is an estimate, for example 200 bytes per row times 1,000
                    // rows transmitted gives 200,000.
                    if (cacheOperation != null) {
                        long rowSize = entityToRun.getRowSizeApproximation();
                        long tableSize = rowSize * result.rowsTransmitted;

                        // If the cache refuses to complete the write, a LoomException is thrown,
                        // and the catch below then calls failCacheWrite for this request.
                        if (!cacheOperation.completeCacheWrite(request, tableSize)) {
                            throw new LoomException(
                                    new ServerStatusInfo(
                                            new TableauErrorCode(480899795),
                                            TableauErrorSource.NeedsClassification,
                                            TableauStatusCode.UNKNOWN
                                    ),
                                    "loomLangResourceBundle",
                                    "FailedToCompleteCacheWrite",
                                    null,
                                    new Object[0]);
                        }
                    }
                } catch (Exception e) {
                    // Any failure while holding the write marks it failed, so a later executor can
                    // retry instead of waiting on this one. The original exception is then
                    // rethrown.
                    if (cacheOperation != null) {
                        cacheOperation.failCacheWrite(request);
                    }
                    throw e;
                }

                // The temp TDS is removed only after a successful run. If this deletion fails, the
                // IOException reaches handleException.
                if (tempTds.toFile().exists()) {
                    FileUtils.forceDelete(tempTds.toFile());
                }
            }

            // If we are doing callbacks then tell the query
            // callback that we are done.
            if (queryCallback != null) {
                // Only stop the callback for non-output endpoints.
                if (!MaterializationHelpers.isOutputEntity(materializedEntity)) {
                    queryCallback.stop();
                }
            }

            // Publishing runs after both branches, so a non-writer also publishes when the entity
            // carries a publish model. Server publishing comes first, then the third-party upload.
            runPublishToServer(materializedEntity.getPublishModel(), flowEditSession);
            runPublishToThirdPartyServer(materializedEntity, flowEditSession);

            // Successor units are started only after every step above has succeeded; any failure
            // skips them.
            for (ExecutionUnit unit : executionUnit.getNext()) {
                evaluationInstance.startNextNodes(unit, this.getRawCallback());
            }

            logger.info("End select-into-executor elapsed: {}ms", stopwatch.elapsed(TimeUnit.MILLISECONDS));
            // Carries the TDS text produced by the query, which stays null when this executor did
            // not write.
            return new NodeEvaluationResults(executionUnit.getOutputEndpoint(), outputTdsText);
        } catch (Exception e) {
            // handleException always throws, so this return statement only satisfies the compiler.
            return this.handleException(e);
        }
    }

    /**
     * Always throws, whatever the input. Entities at the output level raise
     * OutputNodeFailureException; every other level raises InputNodeFailureException. The native
     * error message is kept in both cases.
     */
    private void throwException(String errorMessage, MaterializedEntity materializedEntity) throws InputNodeFailureException, OutputNodeFailureException {
        if (materializedEntity.getMaterializationLevel() == MaterializationLevel.output) {
            throw new OutputNodeFailureException(
                    new ServerStatusInfo(
                            new TableauErrorCode(714685298),
                            TableauErrorSource.System,
                            TableauStatusCode.UNKNOWN
                    ),
                    errorMessage);
        } else {
            throw new InputNodeFailureException(
                    new ServerStatusInfo(
                            new TableauErrorCode(-63145659),
                            TableauErrorSource.NeedsClassification,
                            TableauStatusCode.UNKNOWN
                    ),
                    errorMessage);
        }
    }

    /**
     * Maps the exception to a specific Loom type by checking the categories in order. It notifies
     * the listener when callbacks are active and then throws. The first matching instanceof check
     * wins, and anything unmatched falls through to handleUncategorizedException.
     */
    private NodeEvaluationResults handleException(Exception e) throws LoomException {
        CallbackIdentifier identifier;
        identifier = new CallbackIdentifier(
                executionUnit.getOutputEndpoint(),
                executionUnit.getNodeHash());
        logger.error("Error processing selectInto", e);

        // Covers every IOException, including failures from the temp-file and CSV deletions; each
        // becomes a LoomIOException with an aborted status.
        if (e instanceof IOException) {
            LoomIOException loomIOException =
                    new LoomIOException(
                            new ServerStatusInfo(
                                    new TableauErrorCode(-1678195595),
                                    TableauErrorSource.Configuration,
                                    TableauStatusCode.ABORTED
                            ),
                            LOOM_IO_EXCEPTION_MSG_RESOURCE_ID,
                            e.getMessage()
                    );
            if (shouldUseCallback()) {
                callback.endpointFailed(identifier, loomIOException);
            }
            throw loomIOException;

        } else if (e instanceof AuthenticationException) {
            VizportalAuthenticationException authenticationException = new VizportalAuthenticationException(
                    new ServerStatusInfo(
                            new TableauErrorCode(417534969),
                            TableauErrorSource.Client,
                            TableauStatusCode.UNAUTHENTICATED
                    ),
                    e);
            if (shouldUseCallback()) {
                callback.endpointFailed(identifier, authenticationException);
            }
            logger.error("Failed to authenticate to Tableau server Vizportal service");
            throw authenticationException;

        } else if (e instanceof VizportalPublishDatasourceException) {
            VizportalPublishDatasourceException publishException = (VizportalPublishDatasourceException) e;
            logger.error("Failed to publish the data source");
            if (shouldUseCallback()) {
                callback.endpointFailed(identifier, publishException);
            }
            throw publishException;
        } else if (e instanceof VizportalPublishDataRoleException) {
            VizportalPublishDataRoleException publishException = (VizportalPublishDataRoleException) e;
            logger.error("Failed to publish the data role");
            if (shouldUseCallback()) {
                callback.endpointFailed(identifier, publishException);
            }
            throw publishException;
        } else if (e instanceof InputNodeFailureException) {
            InputNodeFailureException failureException = (InputNodeFailureException) e;
            logger.error("Input error");
            if (shouldUseCallback()) {
                callback.endpointFailed(identifier, failureException);
            }
            throw failureException;
        } else if (e instanceof ExternalScriptException) {
            ExternalScriptException externalScriptException = (ExternalScriptException) e;
            logger.error("External script exception");
            if (shouldUseCallback()) {
                callback.endpointFailed(identifier, externalScriptException);
            }
            throw externalScriptException;
        } else if (e instanceof  OutputNodeFailureException) {
            // File overwrite and lock failures are recognised from the native error message.
            boolean fileOverwrittenError =
                    StringUtils.isNotEmpty(e.getMessage())
                            && (e.getMessage().contains("File already exists")
                            || e.getMessage().contains("locked by another process")
                            || e.getMessage().contains("Cannot unload database")
                    );

            // The original output failure is kept unless its message contains one of the three
            // texts. In that case it is replaced by a LoomFileOutputException that wraps it.
            LoomException outputNodeFailureException = (OutputNodeFailureException) e;
            if (fileOverwrittenError) {
                outputNodeFailureException =
                        new LoomFileOutputException(
                                new ServerStatusInfo(
                                        new TableauErrorCode(-646656617),
                                        TableauErrorSource.Configuration,
                                        TableauStatusCode.ABORTED
                                ),
                                e
                        );
            }
            if (shouldUseCallback()) {
                callback.endpointFailed(identifier, outputNodeFailureException);
            }
            throw outputNodeFailureException;
        } else if (this.isMinervaRuntimeException(e)){
            Throwable rootException = ExceptionUtils.getRootCause(e);
            MinervaRuntimeException minervaRuntimeException = (MinervaRuntimeException)rootException;
            LoomException rethrow = this.handleMinervaRuntimeException(minervaRuntimeException);
            if (shouldUseCallback()) {
                callback.endpointFailed(identifier, rethrow);
            }
            throw rethrow;
        }

        // handleUncategorizedException notifies the listener itself, so this line only throws what
        // it returns.
        throw handleUncategorizedException(e);
    }

    /**
     * getRootCause returns null for an exception without a cause, and null is not an instance of
     * anything, so such an exception gives false.
     */
    private boolean isMinervaRuntimeException(Exception e){
        Throwable rootException = ExceptionUtils.getRootCause(e);
        return rootException instanceof MinervaRuntimeException;
    }

    /**
     * Builds a LangSystemException from the root exception's status info, keeping its status code.
     * The error source may be overridden, and a config flag decides whether the original message
     * is kept.
     */
    private LoomException handleMinervaRuntimeException(MinervaRuntimeException minervaRuntimeException) {
        logger.error("Error executing a plan due to MinervaRuntimeException", minervaRuntimeException);
        TableauErrorSource errorSource = minervaRuntimeException.getServerStatusInfo().getTableauErrorSource();
        String errorMessage = minervaRuntimeException.getMessage();

        // This specific ODBC error is reported with a client error source.
        if(StringUtils.isNotEmpty(errorMessage) && errorMessage.contains("[Microsoft][ODBC Driver 17 for SQL Server][SQL Server]111214")){
            // The override happens only when the message contains that exact driver text; every
            // other message keeps the source from the root exception.
            errorSource = TableauErrorSource.Client;
        }

        // When the config flag is set, the whole root exception is wrapped, so its message and
        // stack are kept.
        if(LoomLangConfig.getPropagateMonolithErrorMessage()){
            return new LangSystemException(
                    new ServerStatusInfo(
                            new TableauErrorCode(1387690428),
                            errorSource,
                            minervaRuntimeException.getServerStatusInfo().getTableauStatusCode()),
                    minervaRuntimeException);
        }

        // Otherwise only the root's error code, as a string, is passed on as the message, and the
        // native message text is dropped.
        String sanitizedErrorMsg = minervaRuntimeException.getServerStatusInfo().getTableauErrorCode().toString();
        return new LangSystemException(
                new ServerStatusInfo(
                        new TableauErrorCode(-120116617),
                        errorSource,
                        minervaRuntimeException.getServerStatusInfo().getTableauStatusCode()),
                sanitizedErrorMsg);
    }

    /**
     * Returns the exception rather than throwing it, so the caller decides when to throw. Any
     * exception that is not already a LoomException is wrapped, and the listener is notified.
     */
    private LoomException handleUncategorizedException(Exception e) throws RuntimeException {
        logger.error("Error executing a plan", e);
        CallbackIdentifier identifier = new CallbackIdentifier(
                executionUnit.getOutputEndpoint(),
                executionUnit.getNodeHash());
        // An exception that is already a LoomException passes through as is; any other is wrapped
        // in a LoomException whose cause is a RuntimeException carrying the original.
        if (!(e instanceof LoomException)) {
            e = new LoomException(
                    new ServerStatusInfo(
                            new TableauErrorCode(643853480),
                            TableauErrorSource.NeedsClassification,
                            TableauStatusCode.UNKNOWN
                    ),
                    "loomLangResourceBundle",
                    new RuntimeException("An unexpected error happens", e));
        }

        if (shouldUseCallback()) {
            callback.endpointFailed(identifier, (LoomException)e);
        }

        return (LoomException)e;
    }

    /**
     * Walks the entity with a listener that applies the execution context. The walk collects
     * problems instead of stopping at the first one. All collected exceptions are logged, and only
     * the first is thrown; with none collected, the rewritten entity is returned.
     */
    protected static Entity applyExecutionContext(Entity inputEntity, ExecutionContext executionContext, FlowEditSession flowEditSession) throws LoomException {
        ExecutionContextListener executionContextListener = new ExecutionContextListener(executionContext, flowEditSession);
        Entity res = EntityWalker.walkEntity(inputEntity, executionContextListener);

        if(!executionContextListener.getExceptions().isEmpty()){
            for(LoomException ex: executionContextListener.getExceptions()){
                logger.error("Exception applying execution context", ex);
            }
            // Any later exceptions appear only in the log.
            throw executionContextListener.getExceptions().get(0);
        }

        return res;
    }

    /**
     * Validates the scale against a fixed precision of 18. It then reads the entity's fields and
     * its dataset name, and formats them as metadata JSON.
     */
    private String createTcrmMetadataJsonFile(MaterializedEntity outputEntity, int scaleOfFloat)
            throws JsonProcessingException, OutputNodeFailureException, InputNodeFailureException {
        int precision = 18;
        // Accepts scales from 0 to 17 inclusive. A scale outside that range is raised as an input
        // or output node failure, depending on the entity's level.
        if (scaleOfFloat < 0 || scaleOfFloat >= precision) {
            throwException("Scale must be less than the precision value and greater than zero", outputEntity);
        }
        ImmutableMap<String, LogicalField> fields = outputEntity.getFields();
        // The cast assumes the entity's third-party model is a PublishToTcrmModel, which
        // runPublishToThirdPartyServer has already checked.
        String fileName = ((PublishToTcrmModel)outputEntity.getPublishToThirdPartyServerModel()).getDatasetName();
        // A null dataset name becomes an empty string, so the object names in the JSON are never
        // null.
        if (fileName == null) {
            fileName = "";
        }

        return tcrmMetadataJsonFormatter(fields, scaleOfFloat, precision, fileName);
    }

    /**
     * Converts each logical field into one metadata field entry, keeping the map's iteration
     * order. It wraps all entries in a single object named after the dataset and serializes the
     * result with Jackson.
     */
    public static String tcrmMetadataJsonFormatter(ImmutableMap<String, LogicalField> fields, int scaleOfFloat,
                                                    int precision, String fileName) throws JsonProcessingException
    {
        String decimalSeparator = ".";
        int count = 0;
        // The array is sized from the map, so an empty map yields an object with an empty field
        // list.
        int numberOfFields = fields.size();
        TcrmMetadataJsonObjectFields[] tcrmFields = new TcrmMetadataJsonObjectFields[numberOfFields];
        for (var field : fields.entrySet()) {
            var fieldInfo = field.getValue();
            String fieldDefaultValue = null;
            String fieldFormat = null;
            Integer fieldPrecision = null;
            Integer fieldScale = null;
            String fieldDecimalSeparator = null;
            String fieldInfoType;
            // Only integer and real types carry precision, scale and a default value. Date and
            // datetime carry a format. Strings, booleans and any unknown datatype become plain
            // text.
            switch (fieldInfo.getDatatype()) {
                case "string" -> fieldInfoType = FieldType.TEXT.toString();
                case "integer" -> {
                    fieldInfoType = FieldType.NUMERIC.toString();
                    // For example, with precision 18 and scale 6, an integer column gets precision
                    // 18 and scale 0, while a real column gets precision 18, scale 6 and the "."
                    // separator.
                    fieldPrecision = precision;
                    fieldScale = 0;
                    fieldDefaultValue = "null";
                }
                case "real" -> {
                    fieldInfoType = FieldType.NUMERIC.toString();
                    fieldPrecision = precision;
                    fieldScale = scaleOfFloat;
                    fieldDefaultValue = "null";
                    fieldDecimalSeparator = decimalSeparator;
                }
                case "date" -> {
                    fieldInfoType = FieldType.DATE.toString();
                    fieldFormat = FieldFormat.DateFormat.toString();
                }
                case "datetime" -> {
                    fieldInfoType = FieldType.DATE.toString();
                    fieldFormat = FieldFormat.DateTimeFormat.toString();
                }
                case "boolean" -> fieldInfoType = FieldType.TEXT.toString();
                default -> fieldInfoType = FieldType.TEXT.toString();
            }

            // The field's name fills the first three constructor arguments; the values left null
            // come from the datatype cases above.
            TcrmMetadataJsonObjectFields tcrmField =
                    new TcrmMetadataJsonObjectFields(
                            fieldInfo.getName(),
                            fieldInfo.getName(),
                            fieldInfo.getName(),
                            fieldInfoType,
                            fieldDefaultValue,
                            fieldFormat,
                            fieldPrecision,
                            fieldScale,
                            fieldDecimalSeparator
                    );
            // count advances once per entry, so the array fills exactly from index 0 to size minus
            // one.
            tcrmFields[count] = tcrmField;
            count++;
        }

        // There is always exactly one object, carrying the dataset name in all three name
        // positions.
        TcrmMetadataJsonObjects[] objects = new TcrmMetadataJsonObjects[1];
        objects[0] = new TcrmMetadataJsonObjects(fileName, fileName, fileName, tcrmFields);

        TcrmMetadataJsonFileFormat fileFormat = new TcrmMetadataJsonFileFormat();
        ObjectMapper mapper = new ObjectMapper();

        TcrmMetadataJsonFormat tcrmMetadataJsonSchema = new TcrmMetadataJsonFormat(fileFormat, objects);

        // A serialization failure surfaces as JsonProcessingException, which callers declare and
        // which call() passes to handleException.
        return mapper.writeValueAsString(tcrmMetadataJsonSchema);
    }

}
