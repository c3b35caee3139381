/*
 * Serves a single POST endpoint that turns a client-supplied node definition and its connection
 * attributes into a serialized one-node document. load first sanitizes the inputs and emits an
 * input-node telemetry event. It then rewrites relative paths with resolvers built for the current
 * flow edit session and adjusts attributes for a SQL proxy data server and a local flow file path.
 * Next it loads the node through NodeLoaders, makes paths in the returned node relative again, and
 * strips SQL proxy internals before writing the document as a string. Each private helper is
 * called only from load, in that order. getConnectionAttributesForNode mutates and returns the
 * very map it receives.
 */
package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.connections.SqlProxyConnectionHelper;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.helpers.MaestroDocumentSanitizer;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.common.telemetry.LtApprovedString;
import com.vallalor.loom.common.telemetry.LtEventPayloadEntry;
import com.vallalor.loom.common.telemetry.LtEventType;
import com.vallalor.loom.dataserver.DataServerAdapter;
import com.vallalor.loom.doc.LoomLoader;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetriever;
import com.vallalor.loom.lang.api.drafts.EncryptionKeyRetrieverFactory;
import com.vallalor.loom.lang.api.files.RelativePathResolver;
import com.vallalor.loom.lang.api.files.RelativePathResolverFactory;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.lang.files.DocumentRelativePathRewriter;
import com.vallalor.loom.nodeLoaders.NodeLoaders;
import com.vallalor.loom.rest.api.nodeRequest.NodeRequestParams;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.media.Content;
import io.swagger.v3.oas.annotations.media.Schema;
import io.swagger.v3.oas.annotations.responses.ApiResponse;
import io.swagger.v3.oas.annotations.responses.ApiResponses;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nonnull;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "nodes", description = "Nodes API")
@RequestMapping("/api/nodes")
@RestController
@Conditional(EnableRestApiCondition.class)
public class NodeResources {
    /**
     * Supplies the flow edit session that drives path resolution, encryption keys, the user id and
     * node loading.
     */
    private final PrepAppContext appContext;
    /**
     * Decides whether connection attributes are redirected to the data server used as a SQL proxy,
     * and supplies that server's URL.
     */
    private final DataServerAdapter dataServerAdapter;
    /**
     * Builds a path resolver per request from the current session. Used both to expand paths
     * before loading and to relativize them afterwards.
     */
    @Nonnull private final RelativePathResolverFactory relativePathResolverFactory;
    @Nonnull private final EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory;

    /**
     * Defaults to false when the property is absent. While false, load replaces any
     * client-supplied parameter scope with ParameterScope.EMPTY.
     */
    @Value("${maestro.featureFlags.parameters:false}")
    private Boolean parametersFeatureFlagEnabled;

    /**
     * Defaults to an empty string, so the equalsIgnoreCase check never sees null. Only
     * "floweditor", in any letter case, suppresses the local flow file path attribute.
     */
    @Value("${process_type:}")
    private String processType;

    @Autowired
    public NodeResources(PrepAppContext appContext, DataServerAdapter dataServerAdapter,
        @Nonnull RelativePathResolverFactory relativePathResolverFactory,
        @Nonnull EncryptionKeyRetrieverFactory encryptionKeyRetrieverFactory) {
        this.appContext = appContext;
        this.dataServerAdapter = dataServerAdapter;
        this.relativePathResolverFactory = relativePathResolverFactory;
        this.encryptionKeyRetrieverFactory = encryptionKeyRetrieverFactory;
    }

    /**
     * Works on the caller's map rather than a copy, so the returned map is the same object that
     * was passed in. With a process type of "" and a path present, the path attribute is added.
     * With "FlowEditor", it is not.
     */
    private Map<String, String> getConnectionAttributesForNode(final Map<String, String> attrsFromRequest, String userId,
        Optional<String> localFlowFilePathAttrValue) {
        Map<String, String> connAttrs = attrsFromRequest;
        // Host and user are rewritten only when the adapter says the flow's data server must be
        // overridden. Otherwise the attributes keep the client's values.
        if (dataServerAdapter.shouldOverrideDataServerFromFlow()) {
            // Update the host and user information in connection attributes for SQL proxy
            URL url = dataServerAdapter.getDataServerUrl();
            SqlProxyConnectionHelper.updateHostForSqlProxyConnection(connAttrs, url);
            SqlProxyConnectionHelper.attachUserForSqlProxyConnection(connAttrs, userId);
        }

        // The path is added only when the request carried one, so an absent local flow file path
        // leaves any existing attribute untouched.
        if (localFlowFilePathAttrValue.isPresent() && !processType.equalsIgnoreCase("floweditor")) {
            connAttrs.put(LoomFileUtils.LOCAL_FLOW_FILE_PATH_ATTR, localFlowFilePathAttrValue.get());
        }

        return connAttrs;
    }

    /**
     * Only input nodes carry a connection id, so any other node type leaves the attributes as they
     * are. The rewrite is keyed by the node's connection id and may use the encryption key
     * retriever.
     */
    private void rewriteRelativePaths(final Node node, final Map<String, String> resolvedConnectionAttributes,
        RelativePathResolver relativePathResolver, EncryptionKeyRetriever encryptionKeyRetriever) {
        if (node instanceof InputNode) {
            String connectionId = ((InputNode) node).getConnectionId();
            DocumentRelativePathRewriter.rewriteConnectionAttributes(connectionId, resolvedConnectionAttributes,
                relativePathResolver, encryptionKeyRetriever);
        }
    }

    /**
     * Counterpart of rewriteRelativePaths, run on the node produced by the loader so the client
     * gets relative paths back. Non-input nodes pass through unchanged.
     */
    private void maybeRewriteAbsolutePathsInReturnedNode(final Node node,
        final RelativePathResolver relativePathResolver, final Map<String, String> connectionAttributes,
        ParameterScope parameterScope) throws InvalidMaestroDocumentException {
        if (node instanceof InputNode) {
            final InputNode<?> inputNode = (InputNode)node;
            // Attributes are read from the loaded node under the request's parameter scope. The
            // class fallback and relativization below work on this map.
            final Map<String, String> attributes = inputNode.getConnectionAttributes(parameterScope);

            // If the connection attributes from the loaded node don't have 'class', copy it from the request connection attributes.
            if (!attributes.containsKey("class") && connectionAttributes.containsKey("class")) {
                attributes.put("class", connectionAttributes.get("class"));
            }
            // Relativization uses the same resolver that expanded the paths before loading, so
            // both directions share one session context.
            DocumentRelativePathRewriter.relativizeConnectionAttributes(inputNode.getConnectionId(), attributes,
                relativePathResolver);
        }

    }

    // Emit telemetry to indicate that an Input Node has been added to the flow
    private void emitTelemetryInputNodeAdded(final Map<String, String> resolvedConnectionAttributes) throws InvalidMaestroDocumentException {
        // Get input connection class
        LtApprovedString inputClass = LtApprovedString.GetInputConnectionClassName(resolvedConnectionAttributes.getOrDefault("class", ""));
        // The event carries exactly one entry, the data source class, taken from the resolved
        // attributes or from "" when no class is set.
        final List<LtEventPayloadEntry> payload = new ArrayList<>();
        payload.add(new
            LtEventPayloadEntry("dataSourceClass", inputClass));
        // Tagged with the current flow edit session from the app context.
        LoomEmitter.getInstance().emit(LtEventType.InputNodeAdded, payload, appContext.getFlowEditSession());
    }

    /**
     * Given a node definition, this returns a representation of a node in a Maestro document format.
     */
    @Timed
    @Operation(summary = "load", operationId = "load")
    @ApiResponses(
        value = { @ApiResponse(responseCode = "200", description = "successful operation",
            content = { @Content(mediaType = "application/json", schema = @Schema(implementation = LoomDoc.class)) }) })
    @RequestMapping(value = "/load", method = RequestMethod.POST, produces = "application/json; charset=UTF-8")
    @Instrumented("load")
    public String load(@Parameter(description = "node") @RequestBody NodeRequestParams params,
        HttpServletRequest request) throws LoomException, IOException {
        // Runs before the null checks. With the flag off, every later step, including attribute
        // resolution and loading, sees an empty parameter scope.
        if (!parametersFeatureFlagEnabled) {
            params.setParameterScope(ParameterScope.EMPTY);
        }

        // Each check throws NullPointerException, so a request missing its node, scope or
        // connection attributes fails before any telemetry or loading.
        Preconditions.checkNotNull(params);
        Preconditions.checkNotNull(params.getNode());
        Preconditions.checkNotNull(params.getParameterScope());
        // The attributes are looked up under the scope already fixed above, so the flag decides
        // which scope this check evaluates.
        Preconditions.checkNotNull(params.getConnectionAttrs(params.getParameterScope()));

        // This sanitized map is the one that the path rewrite, the SQL proxy adjustments, the
        // loader and the class fallback all see.
        Map<String, String> resolvedConnectionAttributes =
            MaestroDocumentSanitizer.sanitize(params.getConnectionAttrs(params.getParameterScope()));

        // Emit telemetry to indicate that an input node has been added
        emitTelemetryInputNodeAdded(resolvedConnectionAttributes);

        // The result is not kept, so the call works on the node object itself. It runs before any
        // rewriting or loading.
        MaestroDocumentSanitizer.sanitize(params.getNode(), params.getParameterScope());

        // The same session feeds both factories, the user id and NodeLoaders, so every step
        // resolves against one context.
        FlowEditSession session = appContext.getFlowEditSession();
        RelativePathResolver relativePathResolver = relativePathResolverFactory.create(session);
        EncryptionKeyRetriever encryptionKeyRetriever = encryptionKeyRetrieverFactory.create(session);

        // The user id is stringified only for attaching the user to a SQL proxy connection.
        String userId = String.valueOf(session.getUserId());

        // Rewrite the relative paths in the connection attributes of the node.
        rewriteRelativePaths(params.getNode(), resolvedConnectionAttributes, relativePathResolver,
            encryptionKeyRetriever);

        // We want to update the necessary connection info for SQL proxy connection.
        Map<String, String> connAttrsForNode = getConnectionAttributesForNode(resolvedConnectionAttributes, userId,
            Optional.ofNullable(params.getLocalFlowFilePath()));
        // Loads the node with the per-node attributes. The left side is the loaded node and the
        // right side is its property map, both used to build the returned document.
        Pair<Node, Map<String, NodeProperty>> nodeAndNodeProperties =
            NodeLoaders.loadWithKeys(params.getNode(), params.getParameterScope(), session, connAttrsForNode);
        // The returned document is built from this loaded node, not the node from the request.
        Node node = nodeAndNodeProperties.getLeft();
        Map<String, NodeProperty> nodeKeys = nodeAndNodeProperties.getRight();

        // turn any absolute paths into relative ones in the input node of the output document.
        maybeRewriteAbsolutePathsInReturnedNode(node, relativePathResolver, resolvedConnectionAttributes,
            params.getParameterScope());

        // The document holds exactly one node and its properties, both keyed by the loaded node's
        // id. The format version is fixed at 1.7.
        LoomDoc ret = new LoomDoc();
        ret.setMajorVersion(1).setMinorVersion(7).setNodeProperties(ImmutableMap.of(node.getId(), nodeKeys))
            .setNodes(ImmutableMap.of(node.getId(), node));

        // Uses the same condition as the host override, so internal proxy details are stripped
        // only when they could have been added.
        if(dataServerAdapter.shouldOverrideDataServerFromFlow()) {
            // Remove the internal information in connection attributes for SQL proxy,
            // so it won't be sent to client.
            for (String connectionId : ret.getConnections().keySet()) {
                DataConnection connection = ret.getConnections().get(connectionId);
                // Attributes are read under the document's own parameters. Only those recognised
                // as SQL proxy attributes are stripped.
                Map<String, String> connectionAttrsFromLoomDoc = connection.getConnectionAttributes(ret.getParameters());
                if (SqlProxyConnectionHelper.isSqlProxyConnection(connectionAttrsFromLoomDoc)) {
                    SqlProxyConnectionHelper.removeInternalInfoForSqlProxyConnection(connectionAttrsFromLoomDoc);
                }
            }
        }

        // The whole document is serialized into the response body, which is declared as UTF-8
        // JSON.
        return LoomLoader.writeDocToString(ret, false, null);
    }
}
