/*
 * Validates a flow document for a REST caller and returns the outcome as a response object. The
 * steps are: rewrite relative paths, and when the data server adapter asks for it, point each
 * connection at the data server with the acting user attached. Then compile the frontend in debug
 * mode and gather compile errors, connection results and flow metadata. On request, it also
 * reports which output end nodes would overwrite an existing file, published data source or
 * database table. validateLoomDoc drives the whole path and turns every caught exception into an
 * error response instead of throwing it.
 */
package com.vallalor.loom.rest.impl;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.connections.SqlProxyConnectionHelper;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.dataserver.DataServerAdapter;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.NodeBaseType;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.SqlConnection;
import com.vallalor.loom.exceptions.frontend.FrontendCompileAborted;
import com.vallalor.loom.lang.CompilationMode;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetriever;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.files.RelativePathResolver;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.model.configuration.SamplingLimits;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.files.DocumentRelativePathRewriter;
import com.vallalor.loom.lang.frontend.FrontendContext;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.frontend.PrecompiledNode;
import com.vallalor.loom.lang.operationRegistry.NodeCompilerFactory;
import com.vallalor.loom.lang.validation.DatabaseOutputValidator;
import com.vallalor.loom.lang.validation.LocalFileOutputValidator;
import com.vallalor.loom.lang.validation.PublishOutputValidator;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.rest.api.ErrorInfo;
import com.vallalor.loom.rest.api.ErrorInfoCreator;
import com.vallalor.loom.rest.api.ErrorSanitizer;
import com.vallalor.loom.rest.api.loomDocValidation.LoomDocValidationResponse;
import com.vallalor.loom.rest.api.loomDocValidation.LoomDocValidationResult;
import com.vallalor.loom.rest.api.schema.FullFlowMetadata;
import com.vallalor.loom.rest.authentication.AuthenticationInfo;
import com.vallalor.loom.rest.authentication.AuthenticationUtils;
import com.vallalor.loom.rest.flowMetadata.FullFlowMetadataCreator;
import com.vallalor.loom.rest.services.LoomDocValidatorService;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.vallalor.loom.vizportal.VizportalAdaptor;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.microservices.common.v1.Actor;

import java.net.URL;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DefaultLoomDocValidatorService implements LoomDocValidatorService {

    private static Logger logger = LoggerFactory.getLogger(DefaultLoomDocValidatorService.class);

    /**
     * Built in CompilationMode.Debug by the public constructor; the test constructor accepts any
     * prebuilt compiler.
     */
    private final LoomCompiler loomCompiler;
    private final VizportalAdaptorFactory vizportalAdaptorFactory;
    @Nonnull private final RelativePathResolverFactory relativePathResolverFactory;
    @Nonnull private final EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory;
    private final ErrorSanitizer errorSanitizer;
    /**
     * Decides whether connections are rewritten to the data server and whether connect results are
     * scrubbed afterwards, and supplies the data server URL.
     */
    private final DataServerAdapter dataServerAdapter;

    @Autowired
    public DefaultLoomDocValidatorService(@Nonnull ExpressionCompiler federationCompiler,
                                          @Nonnull NodeCompilerFactory nodeCompilerFactory,
                                          @Nonnull VizportalAdaptorFactory vizportalAdaptorFactory,
                                          SamplingLimits samplingLimits,
                                          @Nonnull RelativePathResolverFactory relativePathResolverFactory,
                                          @Nonnull EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory,
                                          DataServerAdapter dataServerAdapter,
                                          ErrorSanitizer errorSanitizer) {
        this(
            new LoomCompiler(federationCompiler, CompilationMode.Debug, nodeCompilerFactory, samplingLimits),
            vizportalAdaptorFactory,
            relativePathResolverFactory,
            encryptionKeyRetrieverFactory,
            dataServerAdapter,
            errorSanitizer);
    }

    /**
     * Package-visible so tests can inject their own LoomCompiler; it only stores the references it
     * is given.
     */
    @VisibleForTesting
    DefaultLoomDocValidatorService(LoomCompiler loomCompiler,
                                   VizportalAdaptorFactory vizportalAdaptorFactory,
                                   @Nonnull RelativePathResolverFactory relativePathResolverFactory,
                                   @Nonnull EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory,
                                   DataServerAdapter dataServerAdapter,
                                   ErrorSanitizer errorSanitizer) {
        this.loomCompiler = loomCompiler;
        this.vizportalAdaptorFactory = vizportalAdaptorFactory;
        this.relativePathResolverFactory = relativePathResolverFactory;
        this.encryptionKeyRetrieverFactory = encryptionKeyRetrieverFactory;
        this.errorSanitizer = errorSanitizer;
        this.dataServerAdapter = dataServerAdapter;
    }

    /**
     * Rewrites each document connection so it goes through the data server as a specific user, but
     * only when the adapter says the flow should override the data server. The user id comes from
     * the actor first, and the edit session's id replaces it when positive. Examples: actor 7 with
     * no session gives "7". A default actor with session 12 gives "12". Actor 7 with session 9
     * throws, and so does actor 7 with session 0, since the equality check runs before the
     * positive check. No actor with session 0 only logs a warning and leaves the document
     * unchanged.
     */
    private void processLoomDocForSqlProxyConnections(LoomDoc doc,
                                                      AuthenticationInfo authInfo,
                                                      FlowEditSession flowEditSession) {
        if (!dataServerAdapter.shouldOverrideDataServerFromFlow()) {
            return;
        }

        Optional<Long> flowUserId = Optional.empty();

        // A null authInfo, a null actor, and an actor equal to Actor.getDefaultInstance() are all
        // treated as "no actor user id".
        Actor actor = authInfo == null ? null : authInfo.getActor();
        if (actor != null
            && !actor.equals(Actor.getDefaultInstance())) {
            flowUserId = Optional.of((long) actor.getUserId());
        }

        if (flowEditSession != null) {
            // Mismatched ids are a hard failure. The RuntimeException is not caught here, so
            // validateLoomDoc reports it through its generic catch as a RuntimeErrorMsg error.
            if (flowUserId.isPresent() && flowUserId.get() != (long) flowEditSession.getUserId()) {
                String msg = String.format("Actor ID and Edit Session User ID are both not null but unequal:  User ID [%s], Actor ID [%s]. This shouldn't happen.",
                                           flowEditSession.getUserId(),
                                           flowUserId.get());
                logger.error(msg);
                throw new RuntimeException(msg);
            }
            if (flowEditSession.getUserId() > 0) {
                flowUserId = Optional.of((long) flowEditSession.getUserId());
            }
        }

        // Reached when neither source yielded an id. Validation continues with connections left
        // exactly as the document defines them.
        if (!flowUserId.isPresent()) {
            String msg = "User Id not set in flowedit session or authInfo, This should not happen.  Skipping SqlProxy rewriting for doc validation.";
            logger.warn(msg);
            return;
        }

        String id = flowUserId.get().toString();

        // Checked before the loop, so a missing URL fails the request without touching any
        // connection.
        URL dataserverUrl = dataServerAdapter.getDataServerUrl();
        if (dataserverUrl == null) {
            throw new RuntimeException("Data Server URL is null");
        }

        // Attributes are first resolved against the document's parameters, then the helper updates
        // the host to the data server URL and attaches the user id. The map is written back onto
        // the connection. Every connection is cast to SqlConnection, so any other DataConnection
        // type throws ClassCastException, which ends in the generic error response.
        for (DataConnection connection : doc.getConnections().values()) {
            Map<String, String> connAttrs;
            try {
                connAttrs = connection.getConnectionAttributes(doc.getParameters());
            } catch (InvalidMaestroDocumentException e) {
                throw new RuntimeException(e);
            }
            SqlProxyConnectionHelper.updateHostForSqlProxyConnection(connAttrs, dataserverUrl);
            SqlProxyConnectionHelper.attachUserForSqlProxyConnection(connAttrs, id);
            // This should not be the default.  We should avoid a knowledge of the doc here and maybe add a DataConnection.updateDataConnectionAttributes() to serve this use-case.
            ((SqlConnection)connection).setConnectionAttributes(connAttrs);
        }

    }

    /**
     * Order matters: build the path resolver and key retriever from the edit session, rewrite
     * paths, rewrite SQL-proxy connections, compile, then read results. Compilation must see the
     * rewritten document. The compile authentication is derived from the vizportal adaptor factory
     * alone. authInfo is used only to pick the SQL-proxy user.
     */
    @Override
    public LoomDocValidationResponse validateLoomDoc(LoomDoc loomDoc,
                                                     Path docPath,
                                                     Locale locale,
                                                     DisplayProps displayProps,
                                                     boolean validateOutputOverwriteStatus,
                                                     List<String> outputNodesToValidate,
                                                     AuthenticationInfo authInfo,
                                                     FlowEditSession flowEditSession) {
        try {
            // Get the authentication used to compile the doc
            Optional<Authentication> authentication =
                AuthenticationUtils.getAuthenticationFromAuthInfo(vizportalAdaptorFactory);

            // Both objects are scoped to the edit session. The resolver is kept because it is
            // reused at the end to relativize paths in the connect results.
            RelativePathResolver relativePathResolver = relativePathResolverFactory.create(flowEditSession);
            EncryptionKeyRetriever encryptionKeyRetriever = encryptionKeyRetrieverFactory.create(flowEditSession);

            // Resolve the relative paths in the doc
            DocumentRelativePathRewriter.rewrite(
                loomDoc,
                relativePathResolver,
                encryptionKeyRetriever);

            // Must run after path rewriting and before compileFrontend so the compiler connects
            // through the overridden host and user. Its exceptions fall into the catch-all branch.
            processLoomDocForSqlProxyConnections(loomDoc, authInfo, flowEditSession);

            FrontendContext frontendContext = loomCompiler.compileFrontend(
                loomDoc,
                docPath,
                displayProps,
                null,
                authentication,
                flowEditSession);

            // May be null. In that case connectResults stays null, the consistency check below is
            // skipped, and the response carries no connection results.
            ConnectionMetadataProvider metadataProvider = frontendContext.getConnectionMetadataProvider();

            // Get the connection details for published datasources in the doc
            Map<String, ConnectToServerResultPresModel> connectResults = metadataProvider != null
                ? metadataProvider.getConnectResults()
                : null;

            // Only logs and never fails the request. Example: document connections {a, b} with
            // results {a} logs b. With an empty results map nothing is logged at all, because the
            // isEmpty check suppresses every message.
            if (metadataProvider != null) {
                // Ensure that all connections were accounted for
                for (Map.Entry<String, DataConnection> docConnections: loomDoc.getConnections().entrySet()) {
                    if (!connectResults.isEmpty() && !connectResults.containsKey(docConnections.getKey())) {
                        logger.error(
                            "Could not find connection ID "
                                + docConnections.getKey()
                                + " in connection results during doc validation");
                    }
                }
            }

            // Get errors from the frontend context
            ErrorInfo errorInfo = ErrorInfoCreator.create(frontendContext, locale, errorSanitizer);

            // Get flow metadata
            FullFlowMetadata fullFlowMetadata =
                FullFlowMetadataCreator.convert(LoomCompiler.calculateMetadata(frontendContext));

            // Perform preliminary check on create and overwrite status of the publish and file output nodes
            Map<String, String> outputOverwriteStatus = validateOutputOverwriteStatus
                ? getFilesToOverwrite(frontendContext, outputNodesToValidate, loomDoc.getParameters())
                : null;

            // Post-processing of the same pres model objects placed into the response. First each
            // one's file path is relativized with the session's resolver. Then, when the data
            // server override is on, each non-null attribute map is passed to
            // removeInternalInfoForSqlProxyConnection. The overwrite map was computed earlier, so
            // any Vizportal or IO exception from it already diverted control to the catch blocks.
            if (connectResults != null) {
                //removes container path from filepath
                connectResults.values().stream()
                    .forEach(presModel -> DocumentRelativePathRewriter.relativizeConnectToServerResultPresModel(presModel, relativePathResolver));
    
                if (dataServerAdapter.shouldOverrideDataServerFromFlow()) {
                    connectResults.values().forEach(connection -> {
                        if (connection.connectionAttributes != null) {
                            SqlProxyConnectionHelper.removeInternalInfoForSqlProxyConnection(connection.connectionAttributes);
                        }
                    });
                }
            }

            // Encapsulate the connection details, errorInfo and output overwrite status in the response field of
            // the web call
            return new LoomDocValidationResponse(
                new LoomDocValidationResult(connectResults, errorInfo, fullFlowMetadata, outputOverwriteStatus),
                null
            );
        } catch (FrontendCompileAborted frontendCompileAborted) {
            // For error responses (non-runtime) - return a non-null errorInfo field
            ErrorInfo errorInfo = ErrorInfoCreator.create(frontendCompileAborted, locale, errorSanitizer);
            // A compile abort still produces a result: only errorInfo is set, and connections,
            // metadata, overwrite status and the top-level error stay null.
            return new LoomDocValidationResponse(
                new LoomDocValidationResult(null, errorInfo, null, null),
                null
            );
        } catch (LoomException loomException) {
            // For runtime exceptions - return a non-null loomError field
            com.vallalor.loom.rest.api.Error error =
                ErrorInfoCreator.errorFromErrorMessage(loomException.errorMessage, locale, errorSanitizer);
            // Here the result is null and only the top-level error is set, built from the
            // exception's errorMessage in the caller's locale.
            return new LoomDocValidationResponse(
                null,
                error
            );
        } catch (Exception e) {
            // For runtime exceptions - return a non-null loomError field
            com.vallalor.loom.rest.api.Error error =
                new com.vallalor.loom.rest.api.Error(
                    e.getLocalizedMessage(),
                    "RuntimeErrorMsg",
                    ImmutableMap.of()
                );
            // Catch-all, including the RuntimeExceptions thrown by the SQL-proxy step: the error
            // uses the exception's localized message, the key "RuntimeErrorMsg" and no parameters.
            return new LoomDocValidationResponse(
                null,
                error
            );
        }
    }

    /**
     * Selects end nodes that are in the precompiled map, are listed in outputNodeToValidate, and
     * have base type output. A null list means every such node is kept; an empty list keeps none.
     * Example: end nodes n1 and n2, both outputs, with list ["n2"] gives [n2]. The map is looked
     * up again in map(), so the returned objects are the same ones the filter checked.
     */
    private List<PrecompiledNode> getPrecompiledOutputNodes(FrontendContext frontendContext,
                                                     List<String> outputNodeToValidate) {
        Map<String, PrecompiledNode> precompiledNodeMap = frontendContext.getPreCompiledNodeMap();
        return frontendContext.getEndNodes().stream()
            .filter(nodeId -> {
                PrecompiledNode precompiledNode = precompiledNodeMap.get(nodeId);
                // Only evaluated when assertions are enabled. It runs before the null check and
                // applies to every end node, not just outputs, requiring one of the three
                // validator compiler types.
                assert precompiledNode.getNodeCompiler() instanceof PublishOutputValidator
                    || precompiledNode.getNodeCompiler() instanceof LocalFileOutputValidator
                    || precompiledNode.getNodeCompiler() instanceof DatabaseOutputValidator;
                return precompiledNode != null
                    && (outputNodeToValidate == null || outputNodeToValidate.contains(precompiledNode.getId()))
                    && precompiledNode.getOriginalNode().getBaseType() == NodeBaseType.output;
            })
            .map(precompiledNodeMap::get)
            .collect(Collectors.toList());
    }

    /**
     * Re-runs the shared output-node filter and keeps only local-file validators. A node whose
     * compiler is none of the three validator types appears in no list and is never checked.
     */
    private List<PrecompiledNode> getPrecompiledFileOutputNodes(FrontendContext frontendContext, List<String> outputNodesToValidate) {
        return getPrecompiledOutputNodes(frontendContext, outputNodesToValidate).stream()
            .filter(precompiledNode -> precompiledNode.getNodeCompiler() instanceof LocalFileOutputValidator)
            .collect(Collectors.toList());
    }

    /**
     * Same filter as above, keeping publish validators; each call recomputes the base list.
     */
    private List<PrecompiledNode> getPrecompiledPublishNodes(FrontendContext frontendContext, List<String> outputNodesToValidate) {
        return getPrecompiledOutputNodes(frontendContext, outputNodesToValidate).stream()
            .filter(precompiledNode -> precompiledNode.getNodeCompiler() instanceof PublishOutputValidator)
            .collect(Collectors.toList());
    }

    /**
     * Same filter again, keeping database validators; these are the only ones that later need the
     * parameter scope.
     */
    private List<PrecompiledNode> getPrecompiledDatabaseOutputNodes(FrontendContext frontendContext, List<String> outputNodesToValidate) {
        return getPrecompiledOutputNodes(frontendContext, outputNodesToValidate).stream()
            .filter(precompiledNode -> precompiledNode.getNodeCompiler() instanceof DatabaseOutputValidator)
            .collect(Collectors.toList());
    }

    /**
     * Return mapping of nodeId to output identifier for all output nodes that overwrite existing outputs
     */
    private Map<String, String> getFilesToOverwrite(FrontendContext frontendContext, List<String> outputNodesToValidate, ParameterScope parameterScope)
        throws VizportalApiException, VizportalQueryException, LoomIOException {
        Map<String, String> outputOverwrites = new HashMap<>();

        // The three lookups run in this order: files, then publish, which may contact the server,
        // then database. An exception in an earlier one prevents the later ones.
        Map<String, String> fileOutputOverwrites = getOverwritesForFileOutputNode(
            frontendContext,
            getPrecompiledFileOutputNodes(frontendContext, outputNodesToValidate)
        );
        Map<String, String> publishOutputOverwrites = getOverwritesForPublishOutputNode(
            frontendContext,
            getPrecompiledPublishNodes(frontendContext, outputNodesToValidate)
        );
        Map<String, String> databaseOutputOverwrites = getOverwritesForDatabaseOutputNode(
            frontendContext,
            getPrecompiledDatabaseOutputNodes(frontendContext, outputNodesToValidate),
            parameterScope
        );

        // Keys are node ids. If one compiler implemented more than one validator interface, the
        // entry from a later map would replace the earlier one.
        outputOverwrites.putAll(fileOutputOverwrites);
        outputOverwrites.putAll(publishOutputOverwrites);
        outputOverwrites.putAll(databaseOutputOverwrites);

        return outputOverwrites;
    }

    /**
     * Returns node id to file identifier for each local-file output whose validator reports that
     * the target file already exists. Nodes that would create a new file are left out. The
     * frontend results are looked up by node id, and only their nodeInfo is passed to the
     * validator.
     */
    private Map<String, String> getOverwritesForFileOutputNode(FrontendContext frontendContext, List<PrecompiledNode> fileOutputNodes)
        throws LoomIOException {
        Map<String, String> fileOverwrites = new HashMap<>();
        if (fileOutputNodes.size() == 0) {
            return fileOverwrites;
        }
        for (PrecompiledNode precompiledNode : fileOutputNodes) {
            FrontendResults frontendResults = frontendContext.lookupResultsForNodeId(precompiledNode.getId());
            // Without assertions enabled, a node with no frontend results reaches nodeInfo with a
            // null reference and throws, which ends in the generic error response.
            assert precompiledNode.getNodeCompiler() instanceof LocalFileOutputValidator && frontendResults != null;
            LocalFileOutputValidator validator = (LocalFileOutputValidator) precompiledNode.getNodeCompiler();
            if (validator.overwritesExistingFile(frontendResults.nodeInfo)) {
                String outputIdentifier = validator.getFileOutputIdentifier(frontendResults.nodeInfo);
                fileOverwrites.put(precompiledNode.getId(), outputIdentifier);
            }
        }
        return fileOverwrites;
    }

    /**
     * Builds node id to data source identifier for publish outputs whose target data source
     * already exists on the server. The empty check avoids creating a vizportal adaptor, and so
     * any server contact, when no publish nodes were selected.
     */
    private Map<String, String> getOverwritesForPublishOutputNode(FrontendContext frontendContext, List<PrecompiledNode> publishNodes) throws VizportalApiException, VizportalQueryException {
        Map<String, String> publishOverwrites = new HashMap<>();
        if (publishNodes.size() == 0) {
            return publishOverwrites;
        }
        // One adaptor is created per call and shared across all publish nodes in the loop.
        VizportalAdaptor vizportalAdaptor = vizportalAdaptorFactory.create();
        for (PrecompiledNode precompiledNode : publishNodes) {
            FrontendResults frontendResults = frontendContext.lookupResultsForNodeId(precompiledNode.getId());
            assert precompiledNode.getNodeCompiler() instanceof PublishOutputValidator && frontendResults != null;
            PublishOutputValidator validator = (PublishOutputValidator) precompiledNode.getNodeCompiler();
            if (validator.overwritesExistingDataSource(vizportalAdaptor, frontendResults.nodeInfo)) {
                String outputIdentifier = validator.getPublishOutputIdentifier(frontendResults.nodeInfo);
                publishOverwrites.put(precompiledNode.getId(), outputIdentifier);
            }
        }
        return publishOverwrites;
    }

    /**
     * Builds node id to table identifier for database outputs whose validator reports an existing
     * table. Unlike the other kinds, the identifier is built with the document's parameter scope
     * passed down from validateLoomDoc.
     */
    private Map<String, String> getOverwritesForDatabaseOutputNode(
        FrontendContext frontendContext,
        List<PrecompiledNode> databaseOutputNodes,
        ParameterScope parameterScope) {
        Map<String, String> tableOverwrites = new HashMap<>();
        if (databaseOutputNodes.size() == 0) {
            return tableOverwrites;
        }
        for (PrecompiledNode precompiledNode : databaseOutputNodes) {
            FrontendResults frontendResults = frontendContext.lookupResultsForNodeId(precompiledNode.getId());
            assert precompiledNode.getNodeCompiler() instanceof DatabaseOutputValidator && frontendResults != null;
            DatabaseOutputValidator validator = (DatabaseOutputValidator) precompiledNode.getNodeCompiler();
            if (validator.overwritesExistingTable(frontendResults.nodeInfo)) {
                String outputIdentifier = validator.getDatabaseOutputIdentifier(frontendResults.nodeInfo, parameterScope);
                tableOverwrites.put(precompiledNode.getId(), outputIdentifier);
            }
        }
        return tableOverwrites;
    }
}
