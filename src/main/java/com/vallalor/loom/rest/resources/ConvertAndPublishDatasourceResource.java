/*
 * Turns one input node of a flow document into a local datasource file, then publishes that file
 * to the server as a live datasource and returns its name, content URL and id. The handler builds
 * the file first, then creates a server adaptor and publishes. When the request asks to embed
 * credentials, the helper keeps only the saved keychain entry for the node's connection and adds
 * the connection's username to it before publishing. The controller is registered only under
 * EnableDesktopEditCondition.
 */
package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.google.common.base.Preconditions;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.nativeapi.presmodels.ConnectionKeychainInfoPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetKeychainResultPresModel;
import com.vallalor.loom.rest.api.convertAndPublishDatasource.ConvertAndPublishDatasourceRequest;
import com.vallalor.loom.rest.api.convertAndPublishDatasource.ConvertAndPublishDatasourceResponse;
import com.vallalor.loom.rest.services.ConnectionService;
import com.vallalor.loom.rest.services.IConvertToDatasourceService;
import com.vallalor.loom.rest.spring.EnableDesktopEditCondition;
import com.vallalor.loom.rest.vizportal.VizportalAdaptorFactory;
import com.vallalor.loom.vizportal.exceptions.VizportalApiException;
import com.vallalor.loom.vizportal.exceptions.VizportalQueryException;
import com.vallalor.loom.vizportal.restApi.v34.DataSourceType;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Map;

import javax.annotation.Nonnull;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@Tag(name = "convertAndPublishDatasource", description = "Convert And Publish Datasource API")
@RequestMapping(value = ConvertAndPublishDatasourceResource.PATH)
@RestController
@Conditional(EnableDesktopEditCondition.class)
public class ConvertAndPublishDatasourceResource {
    /**
     * Path to this resource.
     */
    public static final String PATH = "/api/convertAndPublishDatasource";

    /**
     * Produces the datasource file on disk and returns its path, which is then used as the upload
     * source for publishing.
     */
    @Nonnull
    private final IConvertToDatasourceService convertToDatasourceService;

    @Nonnull
    private final ConnectionService connectionService;

    /**
     * A new adaptor is created on each publish call instead of being held between requests.
     */
    private final VizportalAdaptorFactory adaptorFactory;

    @Nonnull
    private final PrepAppContext appContext;

    @Autowired
    public ConvertAndPublishDatasourceResource(IConvertToDatasourceService convertToDatasourceService,
                                               ConnectionService connectionService,
                                               VizportalAdaptorFactory adaptorFactory,
                                               PrepAppContext appContext) {
        this.convertToDatasourceService = convertToDatasourceService;
        this.connectionService = connectionService;
        this.adaptorFactory = adaptorFactory;
        this.appContext = appContext;
    }

    @Timed
    @Operation(summary = "convertAndPublishDatasource",
            operationId = "convertAndPublishDatasource")
    @RequestMapping(method = RequestMethod.POST)
    @Instrumented("convertAndPublishDatasource")
    public ConvertAndPublishDatasourceResponse convertAndPublishDatasource(
            @Parameter(description = "convertAndPublishDatasourceRequest")
            @RequestBody ConvertAndPublishDatasourceRequest convertAndPublishDatasourceRequest)
            throws IOException, LoomException, VizportalApiException, VizportalQueryException {
        // Only the request object is checked for null; its document, node id and names are passed
        // on as given.
        Preconditions.checkNotNull(convertAndPublishDatasourceRequest);
        LoomDoc loomDoc = convertAndPublishDatasourceRequest.getLoomDoc();
        String nodeId = convertAndPublishDatasourceRequest.getNodeId();
        // A fresh, empty DisplayProps is handed to the conversion on every call.
        DisplayProps displayProps = new DisplayProps();

        //filePath can be a folder or an existing loom file.
        String localFileName = convertAndPublishDatasourceRequest.getFilePath();
        // An empty or null path falls back to ".", so the output directory is resolved from the
        // process's current directory.
        if (StringUtils.isEmpty(localFileName)) {
            localFileName = ".";
        }
        // The path may name a folder or an existing flow file, and either way it resolves to the
        // directory where the datasource file is written.
        File loomDir = LoomFileUtils.getDirectory(localFileName);
        FlowEditSession flowEditSession = appContext.getFlowEditSession();

        // Conversion must finish before publishing, because the returned file path is what gets
        // uploaded.
        String tdsFilePath = convertToDatasourceService.convertToDatasource(nodeId, loomDoc, loomDir.toPath(),
            displayProps, flowEditSession);
        //The published datasource is set up to use the bridge
        Boolean datasourceShouldUseBridge = true;

        // The credential helper runs only when isEmbedConnectionCredential is true. Otherwise null
        // is passed, and the helper's null result also passes through unchanged.
        DataSourceType datasource = adaptorFactory.create().publishLiveDataSource(
            convertAndPublishDatasourceRequest.getProjectLuid(),
            convertAndPublishDatasourceRequest.getProjectName(),
            convertAndPublishDatasourceRequest.getDatasourceName(),
            tdsFilePath,
            convertAndPublishDatasourceRequest.getDatasourceDescription(),
            datasourceShouldUseBridge,
            convertAndPublishDatasourceRequest.isEmbedConnectionCredential()
                ? prepareEmbedCredentialKeyChain(loomDoc, nodeId, flowEditSession) : null);

        // Copies only the name, content URL and id of the published datasource into the response.
        return new ConvertAndPublishDatasourceResponse(datasource.getName(), datasource.getContentUrl(),
                datasource.getId());
    }

    /**
     * Builds a keychain that holds only the saved credentials for the node's own connection, with
     * the connection's username added, or returns null when there is nothing to embed.
     */
    private GetKeychainResultPresModel prepareEmbedCredentialKeyChain(LoomDoc loomDoc, String nodeId,
                                                                      FlowEditSession flowEditSession)
            throws InvalidMaestroDocumentException {
        // A node id missing from the document yields null here, which the following check rejects.
        Node inputNode = loomDoc.getAllNodes().get(nodeId);
        // Throws IllegalArgumentException when the node is missing or is not an InputNode.
        Preconditions.checkArgument(inputNode instanceof InputNode);
        String inputNodeConnectionId = ((InputNode) inputNode).getConnectionId();
        // The node's connection id must exist in the document's connections. Attributes are
        // resolved against the document's parameters, so a parameterised username comes back as
        // its resolved value.
        Map<String, String> inputConnAttrs = loomDoc.getConnections().get(inputNodeConnectionId)
            .getConnectionAttributes(loomDoc.getParameters());
        // Loads the whole keychain for the current edit session, which is then narrowed to one
        // connection.
        GetKeychainResultPresModel fullKeychain = connectionService.getKeychain(flowEditSession);

        GetKeychainResultPresModel embedCredentialKeychain = new GetKeychainResultPresModel();
        // The stream keeps references to the same entry objects, so changes to the filtered
        // entries are also visible through fullKeychain.
        ConnectionKeychainInfoPresModel[] keychainInfos = fullKeychain.connectionKeychainInfos;
        // keychainAttributes can be null or empty if the connection has no keychain attributes
        embedCredentialKeychain.connectionKeychainInfos = Arrays.stream(keychainInfos).filter(
            keychainInfo -> keychainInfo.connectionId.equals(inputNodeConnectionId) && keychainInfo.keychainAttributes != null
                && !keychainInfo.keychainAttributes.isEmpty()
        ).toArray(ConnectionKeychainInfoPresModel[]::new);

        // Reads the "username" key from the connection attributes; a connection without one means
        // no credentials are embedded.
        String connectionUserName = inputConnAttrs.get("username");

        // For example, a matching entry with attributes but no username, or a username with no
        // matching non-empty entry, both return null.
        if (embedCredentialKeychain.connectionKeychainInfos.length == 0 || connectionUserName == null) {
            return null;
        }
        // If several entries match the connection id, only the first receives the username, and it
        // overwrites any "username" the saved attributes already held.
        embedCredentialKeychain.connectionKeychainInfos[0].keychainAttributes.put("username", connectionUserName);
        return embedCredentialKeychain;
    }
}
