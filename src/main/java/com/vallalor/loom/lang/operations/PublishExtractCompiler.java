/*
 * Compiles a publish-extract flow node into a logical model that writes an extract and publishes
 * it to a server as a data source. The front-end pass reads the node's parameters, collects errors
 * for missing names, sign-in state and a server host mismatch, and may open a connection to an
 * existing published data source to check or adapt the output schema; the result is an
 * InternalStructure. The back-end pass turns that structure into temporary extract and .tds paths
 * plus a PublishExtractModel wrapped in a materialized entity. feCompile stores the flow edit
 * session on the instance and beCompile reads its session id from there, so both passes must run
 * on the same instance, front end first.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FeatureFlags;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.connection.PublishedExtractConnection;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.PublishExtract;
import com.vallalor.loom.doc.fileformat.v2020_2_1.OutputOperationType;
import com.vallalor.loom.exceptions.frontend.PublishNodeNoDatasourceName;
import com.vallalor.loom.exceptions.frontend.PublishNodeNoProjectName;
import com.vallalor.loom.exceptions.frontend.PublishNodeNotSignedIn;
import com.vallalor.loom.exceptions.frontend.PublishNodeServerNotMatched;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.publishmodel.PublishExtractModel;
import com.vallalor.loom.lang.api.publishmodel.PublishModel;
import com.vallalor.loom.lang.api.runto.RunType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationHelpers.ExternalUrlUtils;
import com.vallalor.loom.lang.operationHelpers.IncrementalControl;
import com.vallalor.loom.lang.operationHelpers.OutputAppendUtils;
import com.vallalor.loom.lang.operationHelpers.OutputRefreshUtils;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.lang.validation.PublishOutputValidator;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsResultPresModel;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.vallalor.loom.vizportal.DatasourcePublishUtil;
import com.vallalor.loom.vizportal.DatasourcePublisher;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalAuthenticationException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.maestro.vizportal.VizportalAuthInfo;
import com.vallalor.maestro.vizportal.webClientApi.util.DatasourceInfo;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.io.File;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PublishExtractCompiler extends PublishNodeCompiler<PublishExtractCompiler.InternalStructure>
    implements PublishOutputValidator<PublishExtractCompiler.InternalStructure> {
    private static Logger logger = LoggerFactory.getLogger(PublishExtractCompiler.class);
    /**
     * Returned by getSupportedOutputOperationTypes; only create and append are listed for this
     * node.
     */
    private static final List<OutputOperationType> SUPPORTED_OUTPUT_OPERATIONS =
        ImmutableList.of(OutputOperationType.outputOperationTypeCreate, OutputOperationType.outputOperationTypeAppend);
    /**
     * Passed as the column name template to the field mismatch and output type environment
     * helpers.
     */
    private static final String COLUMN_NAME_TEMPLATE = "/publishExtractColumnName";
    /**
     * The constructor casts the given provider to this concrete type, so any other
     * ConnectionMetadataProvider implementation fails with ClassCastException when the compiler is
     * built.
     */
    private final SimpleConnectionMetadataProvider connectionMetadataProvider;
    /**
     * Null until feCompile runs; beCompile reads it to choose a session-specific temp folder.
     */
    private FlowEditSession flowEditSession;

    /**
     * internal struct of the publish to server node
     *
     */
    public static class InternalStructure implements IncrementalControl {
        final String projectLuid;
        final String projectName;
        final String datasourceName;
        final String datasourceDescription;
        final boolean hyperSupportedOnServer;
        /**
         * Null unless the front end built a connection for incremental output or a schema check,
         * and null in every error structure.
         */
        final Connection connectionToPublishedResult;
        final String connectionId;
        final OutputOperationType outputOperationType;
        final String nodeName;

        public InternalStructure(String projectLuid,
                                 String projectName,
                                 String datasourceName,
                                 String datasourceDescription,
                                 boolean hyperSupportedOnServer,
                                 Connection connectionToPublishedResult,
                                 String connectionId, OutputOperationType outputOperationType, String nodeName) {
            this.projectLuid = projectLuid;
            this.projectName = projectName;
            this.datasourceName = datasourceName;
            this.datasourceDescription = datasourceDescription;
            this.hyperSupportedOnServer = hyperSupportedOnServer;
            this.connectionToPublishedResult = connectionToPublishedResult;
            this.connectionId = connectionId;
            this.outputOperationType = outputOperationType;
            this.nodeName = nodeName;
        }

        public String getProjectLuid() {
            return projectLuid;
        }

        public String getProjectName() {
            return projectName;
        }

        public String getDatasourceName() {
            return datasourceName;
        }

        public String getDatasourceDescription() {
            return datasourceDescription;
        }

        public OutputOperationType getOutputOperationType() {
            return outputOperationType;
        }

        /**
         * Checks if we have enough information to create the internal structure
         * @return true if the required values are present
         */
        public boolean isValid() {
            // Either project identifier is enough, but both datasource name and description must
            // be non-null; the error structures built below leave all three null, so they are
            // never valid.
            return (this.projectLuid != null || this.projectName != null) &&
                this.datasourceName != null &&
                this.datasourceDescription != null;
        }

        @Override
        public Connection getConnection() {
            return this.connectionToPublishedResult;
        }

        @Override
        public String getTableName() {
            // The same fixed table name is returned for every published extract, whatever the
            // datasource name.
            return "[sqlproxy]";
        }

        @Override
        public String getConnectionId() {
            return connectionId;
        }

        @Override
        public String getOutputNodeName() {
            return this.nodeName;
        }
    }


    /**
     * creates an instance of the compiler
     */
    public PublishExtractCompiler(DisplayProps displayProps,
                                  Optional<Authentication> authentication,
                                  ConnectionMetadataProvider connectionMetadataProvider) {
        super(true, displayProps, true);
        this.authentication = authentication;
        // Cast fails for providers that are not SimpleConnectionMetadataProvider.
        this.connectionMetadataProvider = (SimpleConnectionMetadataProvider) connectionMetadataProvider;
    }

    /**
     * registers the creation functions in the operation registry
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        // Maps the PublishExtract document node class to create, so the registry can build this
        // compiler for such nodes.
        return ImmutableMap.of(PublishExtract.class, PublishExtractCompiler::create );
    }

    public static PublishExtractCompiler create(Node node,
                                                ExpressionCompiler fedExprCompiler,
                                                ConnectionMetadataProvider connectionMetadataProvider,
                                                DisplayProps displayProps,
                                                Optional<Authentication> authentication) {
        // The node and expression compiler are not used; each call returns a fresh instance, so
        // per-node state such as flowEditSession is not shared between nodes.
        return new PublishExtractCompiler(displayProps, authentication, connectionMetadataProvider);
    }

    @Override
    public boolean overwritesExistingDataSource(VizportalAdaptor vizportalAdaptor,
                 PublishExtractCompiler.InternalStructure internalResults) throws VizportalQueryException, VizportalAuthenticationException {
        if (internalResults.outputOperationType.equals(OutputOperationType.outputOperationTypeAppend)) {
            // Appending to an existing data source should always be allowed,
            // so we don't need to check whether a data source currently exists.
            return false;
        }
        // create a new data source, that is not allowed to overwrite,
        // so we check to see if a data source already exists in that project with the same name.
        return vizportalAdaptor.hasPublishedDatasourceInProject(
            internalResults.getProjectLuid(),
            internalResults.getProjectName(),
            internalResults.getDatasourceName()
        );
    }

    @Override
    public String getPublishOutputIdentifier(InternalStructure internalResults) {
        // Returns null without a project name, as in every error structure; otherwise joins
        // project and datasource name with the platform separator, e.g. "Sales" and "Orders" give
        // "Sales/Orders" on Unix.
        if (internalResults != null && internalResults.getProjectName() != null) {
            return internalResults.getProjectName()
                .concat(File.separator + internalResults.datasourceName);
        }
        return null;
    }

    /**
     * Front-end compilation
     *
     * @param nodeProperties  for incremental output
     * @param flowEditSession flow edit session containing session ID for naming in memory hyper files.
     * @return internal structure, or an error structure if the node is not signed in or the server does not match
     */
    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope,
                                          TypeEnvironment inputTypeEnv,
                                          TypeEnvironment outputTypeEnv,
                                          Map<String, FieldType> requiredFields,
                                          Node node,
                                          Path docPath,
                                          RunType runType,
                                          Map<String, NodeProperty> nodeProperties,
                                          List<NodePropertyError> errors,
                                          FlowEditSession flowEditSession)
            throws LoomException {

        PublishExtract publishTdeToServer = (PublishExtract) node;
        OutputOperationType outputOperationType = OutputRefreshUtils.getOutputOperationTypeFromProperties(
                nodeProperties, runType, true);
        boolean isIncremental = OutputRefreshUtils.getIsIncrementalFromProperties(nodeProperties, runType);
        // An unsupported operation only records an error; compilation continues.
        addErrorIfUnsupportedOutputOperation(outputOperationType, errors);

        // Save this for later
        this.flowEditSession = flowEditSession;

        // When sign-in is needed the method returns a placeholder at once, so the name checks and
        // host check below are skipped.
        if (needsSignIn()) {
            return addNotSignedInError(errors);
        }


        // Add error for empty datasourceName
        StringParameter datasourceNameParam = publishTdeToServer.getDatasourceName();
        // Missing names add errors but do not stop compilation; the empty values still reach the
        // structure built below.
        if (StringUtils.isEmpty(datasourceNameParam.getValue(parameterScope))) {
            errors.add(new PublishNodeNoDatasourceName(new TableauErrorCode(828098533), "/datasourceName"));
        }

        // add an error for empty projectName
        StringParameter projectNameParam = publishTdeToServer.getProjectName();
        if (StringUtils.isEmpty(projectNameParam.getValue(parameterScope))) {
            errors.add(new PublishNodeNoProjectName(new TableauErrorCode(-1313861942), "/projectName"));
        }

        // with conductor authentication, do not check the current signed in server.
        VizportalAuthInfo authInfo = null;
        // With no authentication at all, authInfo stays null and is later passed to
        // isHyperSupportedOnServer.
        if (authentication.isPresent() && !authentication.get().isConductorAuthentication()) {
            // the auth info is also used to determine whether or not this extract can be a hyper.
            authInfo = authentication.get().getAuthInfo();
            // Checked only when assertions are enabled.
            assert authInfo != null;

            // Check host matches those defined in this node
            String nodeServerUrl = publishTdeToServer.getServerUrl().getValue(parameterScope);
            try {
                boolean isServerUrlValid = ExternalUrlUtils
                        .doesServerHostEqualNodeServerUrl(authInfo.getExternalServerHost(), nodeServerUrl);
                if (!isServerUrlValid) {
                    // Resolving the hosts for this message can itself throw, and the catch below
                    // turns that into the same mismatch error.
                    logger.error("The publishextract node uses server host {}, but the current signed in server is {}",
                            InetAddress.getByName(new URI(nodeServerUrl).getHost()).getHostName(),
                                    InetAddress.getByName(new URI(authInfo.getExternalServerHost()).getHost()).getHostName());
                    return addServerHostNotMatchError(errors, nodeServerUrl);
                }
            } catch (URISyntaxException | UnknownHostException e) {
                // A URL that cannot be parsed or a host that cannot be resolved is reported as a
                // host mismatch, and compilation stops here.
                return addServerHostNotMatchError(errors, nodeServerUrl);
            }
        }

        StringParameter projectLuidParam = publishTdeToServer.getProjectLuid();
        // When the node has no luid parameter, only the project name identifies the project.
        String projectLuid = projectLuidParam != null
            ? projectLuidParam.getValue(parameterScope)
            : null;
        OutputAppendUtils.SchemaCheckRequirements schemaCheckRequirements = OutputAppendUtils.shouldCheckSchema(runType, nodeProperties);
        // A connection to the published data source is built only for incremental runs or when a
        // schema check is required.
        boolean shouldSetupOutputConnection = isIncremental || schemaCheckRequirements.shouldCheck();
        // A new random id on every compile, so two compilations of the same node never share a
        // connection id.
        String connectionId = UUID.randomUUID().toString();
        Connection outputConnection = null;

        if (shouldSetupOutputConnection) {
            try {
                String databaseName = getDatabaseName(publishTdeToServer, parameterScope);

                String userId = getUserId();
                // The local gateway is set only for conductor authentication; it is null
                // otherwise.
                URL localGateway = authentication.isPresent() && authentication.get().isConductorAuthentication() ? authentication.get().getConductorAuthentication().getLocalGateway() : null;
                logger.info("localGateway is set to {}", localGateway);
                // The server URL comes from getPublishServerUrl, which prefers the conductor's
                // per-node URL; userId and databaseName may be null.
                outputConnection = PublishedExtractConnection.getConnectionForPublishedExtract(new URI(getPublishServerUrl(publishTdeToServer, parameterScope)), userId, databaseName, localGateway);

            } catch (URISyntaxException e) {
                // A malformed publish URL ends compilation with a host mismatch error.
                return addServerHostNotMatchError(errors, publishTdeToServer.getServerUrl().getValue(parameterScope));
            }
            catch (VizportalQueryException | VizportalAuthenticationException e) {
                // continue without a connection to the published data source
            }
        }


        // Project name, datasource name and description are read again from the parameters, so
        // empty values flagged above are stored as they are.
        InternalStructure internalStructure = new InternalStructure(
            projectLuid,
            publishTdeToServer.getProjectName().getValue(parameterScope),
            publishTdeToServer.getDatasourceName().getValue(parameterScope),
            publishTdeToServer.getDatasourceDescription().getValue(parameterScope),
            isHyperSupportedOnServer(authInfo),
            outputConnection,
            connectionId,
            outputOperationType,
            node.getName()
        );

        // Field listing goes through the structure's connection, which is null when setting it up
        // failed with a Vizportal error above.
        if (schemaCheckRequirements.shouldCheck()) {
            ListFieldsResultPresModel existingFields = OutputAppendUtils.listExistingFields(
                internalStructure,
                flowEditSession,
                connectionMetadataProvider
            );
            // If listing returned nothing or reported an error, no schema errors are added and the
            // output types are left unchanged.
            if (existingFields != null && existingFields.error == null) {
                // With the flag off, fields are compared and errors added (as warnings when
                // warnOnly is set); with it on, the output type environment is adjusted only when
                // shouldChange is set.
                if (!FeatureFlags.isFeatureFlagEnabled(OUTPUT_FIELD_MATCH_FF)) {
                    OutputAppendUtils.checkForMismatchedFields(existingFields, inputTypeEnv, errors, COLUMN_NAME_TEMPLATE, false, schemaCheckRequirements.warnOnly());
                } else if (schemaCheckRequirements.shouldChange()) {
                    OutputAppendUtils.updateOutputTypeEnvironment(node, existingFields.fields, inputTypeEnv,
                        outputTypeEnv, false, errors, COLUMN_NAME_TEMPLATE, false);
                }
            }
        }
        return internalStructure;
    }


    /**
     * Back-end compilation
     */
    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput,
                                     TypeEnvironment outputTypeEnv,
                                     InternalStructure internalResults)
            throws LoomException {
        // The parent pass runs first; with the field-match flag on, the entity's fields are then
        // conformed to the output type environment that feCompile adjusted.
        logicalModelInput = super.beCompile(logicalModelInput, outputTypeEnv, internalResults);
        Entity curEntity = logicalModelInput.getEntity();
        if (FeatureFlags.isFeatureFlagEnabled(OUTPUT_FIELD_MATCH_FF)) {
            curEntity = updateEntityFieldsToOutputTypeEnvironment(
                curEntity, outputTypeEnv, false, false);
        }


        // create modelPaths for a hyper or data engine extract, based on its hyper support. the temp path includes the sessionId if it exists
        String datasourceName = internalResults.datasourceName;
        // Without a session, temp files go directly under the shared temp directory.
        String sessionId = flowEditSession != null ? flowEditSession.getSessionId() : null;
        // The extract format follows the hyper support recorded by the front end: true gives a
        // .hyper file, false a .tde file.
        PublishNodeCompilerInputs modelPaths = internalResults.hyperSupportedOnServer
            ? PublishNodeCompilerInputs.fromHyperExtract(datasourceName, sessionId)
            : PublishNodeCompilerInputs.fromDataEngineExtract(datasourceName, sessionId);

        // the tds file sits in the same temp directory as the extract
        final PublishModel publishExtractModel = new PublishExtractModel(
            internalResults.projectLuid,
            internalResults.projectName,
            internalResults.datasourceName,
            internalResults.getDatasourceDescription(),
            modelPaths.getExtractAbsolutePathString(),
            modelPaths.getTdsAbsolutePathString(),
            internalResults.hyperSupportedOnServer,
            internalResults.outputOperationType.equals(OutputOperationType.outputOperationTypeAppend)
        );

        // The physical model from modelPaths points at the same extract and .tds paths given to
        // the publish model.
        MaterializedEntity entity = MaterializedEntity.createEntityToPublish(
            curEntity,
            modelPaths.getPhysicalModel(),
            publishExtractModel
        );
        return new LogicalModel(entity);
    }

    @Override
    protected InternalStructure makeErrorResultsForInvalidPath(List<NodePropertyError> errors) {
        // Unlike the sign-in and host errors below, this placeholder marks hyper as unsupported;
        // no error is added to the list here.
        return new InternalStructure(
            null,
            null,
            null,
            null,
            false,
            null, //no physical connection in error case
            null,
            OutputOperationType.outputOperationTypeCreate,
            null
        );
    }

    private InternalStructure addNotSignedInError(List<NodePropertyError> errors) {
        // Records the sign-in error and returns a placeholder that is never valid and carries no
        // connection.
        errors.add(new PublishNodeNotSignedIn(new TableauErrorCode(-1544035411), "/publishExtract"));
        return new InternalStructure(
            null,
            null,
            null,
            null,
            true,
            null, //no physical connection in error case
            null,
            OutputOperationType.outputOperationTypeCreate,
            null
        );
    }

    private InternalStructure addServerHostNotMatchError(List<NodePropertyError> errors, String serverUrl) {
        // The offending URL is stored in the error so it can be shown with the message.
        errors.add(new PublishNodeServerNotMatched(new TableauErrorCode(-628355428), "/publishExtract", serverUrl));
        return new InternalStructure(
            null,
            null,
            null,
            null,
            true,
            null, //no physical connection in error case
            null,
            OutputOperationType.outputOperationTypeCreate,
            null
        );
    }

    @Override
    protected List<OutputOperationType> getSupportedOutputOperationTypes() {
        return SUPPORTED_OUTPUT_OPERATIONS;
    }

    /**
     * Get the database name of an existing data source so we can query it from Vizportal
     * to get its field info
     * @return the content url of the existing data source, or null if none is found
     */
    private String getDatabaseName (PublishExtract node, ParameterScope parameterScope) throws InvalidMaestroDocumentException, VizportalQueryException, VizportalAuthenticationException {
        // Without authentication there is no server to ask, so the connection is built with a null
        // database name.
        if (!authentication.isPresent()) {
          return null;
        }

        Authentication auth = authentication.get();
        VizportalAuthInfo vizportalAuthInfo = null;

        // Conductor authentication signs in per node, using the server URL keyed by this node's
        // id; a node missing from that map yields null.
        if (auth.isConductorAuthentication()) {
            Authentication.ConductorAuthentication context = auth.getConductorAuthentication();

            Long userId = context.getUserId();
            DatasourcePublisher datasourcePublisher = context.getDatasourcePublisher();
            String publishServerUrl = context.getPublishingServerUrls().get(node.getId());

            if (publishServerUrl == null) {
                logger.info("Cannot find nodeId in {}", context.getPublishingServerUrls());
                return null;
            }

            logger.info("Authenticating user {} on Tableau Server {}.", userId, publishServerUrl);
            vizportalAuthInfo = datasourcePublisher.authenticate(userId, publishServerUrl);
        } else {
            // Otherwise the current signed-in session's auth info is used.
            vizportalAuthInfo = auth.getAuthInfo();
        }
      
        // Looks the data source up by project luid when the node has one, else by project name,
        // together with the datasource name.
        Optional<DatasourceInfo> datasourceInfo = DatasourcePublishUtil.getPublishedDatasourceInProject(
                node.getProjectLuid() != null ? node.getProjectLuid().getValue(parameterScope) : null,
            node.getProjectName().getValue(parameterScope),
            node.getDatasourceName().getValue(parameterScope),
            vizportalAuthInfo,
            vizportalRestApiClient);
        if (!datasourceInfo.isPresent()) {
            logger.info("Could not find existing published data source on server.");
        }
        // The content URL of the match becomes the database name; null when none exists, as for a
        // first publish.
        return datasourceInfo.map(DatasourceInfo::getContentUrl).orElse(null);
    }

    /**
     * Returns the url of the server that we are going to publish the data source to
     */
    private String getPublishServerUrl (PublishExtract node, ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        // Prefer the publishing server url for this node when present, otherwise use the node's server url
        if (authentication.isPresent() && authentication.get().isConductorAuthentication()) {
            // A node id missing from the conductor's map falls back to the URL stored on the node.
            Authentication.ConductorAuthentication context = authentication.get().getConductorAuthentication();

            String publishServerUrl = context.getPublishingServerUrls().get(node.getId());
            if (publishServerUrl != null) {
                return publishServerUrl;
            }
        }
        return node.getServerUrl().getValue(parameterScope);
    }

    private String getUserId() {
        if (!authentication.isPresent()) {
            return null;
        }
        Authentication auth = authentication.get();
        // The conductor's numeric user id is turned into a string; for a signed-in session the
        // auth info's user id is used as it is.
        if (auth.isConductorAuthentication() && auth.getConductorAuthentication() != null) {
            return String.valueOf(auth.getConductorAuthentication().getUserId());
        } else if (auth.getAuthInfo() != null){
            return auth.getAuthInfo().getUserId();
        }
        return null;
    }
}
