/*
 * Front-end compiles an Excel load node. It first settles the source file name, taking it from the
 * live connection results for cloud file connections or from the merged attributes otherwise. It
 * then writes that name into the node's connection attributes and hands the rest of the work to
 * the relational compiler. Finally it removes "directory" from the compiled attributes. The
 * back-end compile is passed straight to the relational compiler.
 */
package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.LoadExcel;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.vallalor.loom.utils.ConnectionUtils;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class LoadExcelCompiler extends LoadRelationalCompiler {
    /**
     * A separate reference to the provider is kept here so feCompile can call connection methods
     * on it directly.
     */
    private ConnectionMetadataProvider metadataProvider;

    public LoadExcelCompiler(ConnectionMetadataProvider metadataProvider) {
        super(metadataProvider);
        this.metadataProvider = metadataProvider;
    }

    public static NodeCompiler create(
        Node node,
        ExpressionCompiler fedExprCompiler,
        ConnectionMetadataProvider connectionMetadataProvider,
        DisplayProps displayProps,
        Optional<Authentication> authentication) {
            return new InputNodeCompiler(fedExprCompiler, new LoadExcelCompiler(connectionMetadataProvider));
    }

    @Override
    public InternalStructure feCompile(ParameterScope parameterScope,
                                       TypeEnvironment inputTypeEnvironment,
                                       Map<String, FieldType> requiredFields,
                                       Node node,
                                       Path docPath,
                                       List<NodePropertyError> errors,
                                       FlowEditSession flowEditSession) throws LoomException {
        // Any node that is not a LoadExcel throws ClassCastException here.
        final LoadExcel loadExcel = (LoadExcel) node;

        // Combine the node's attributes with those of its connection, preferring the connection's.
        Map<String, String> completeConnectionAttributes = metadataProvider
                .combineAndPreferAttributesFromConnection((InputNode) loadExcel, parameterScope);

        final String sourceFileAbsolutePath;

        // The cloud check is made on the merged attributes, so a cloud setting that comes only
        // from the connection still selects this branch.
        if (ConnectionUtils.isCloudFileConnection(completeConnectionAttributes)) {
            // Cloud file case:
            // 0. We establish connection to populate the connectionResults of metadata provider.
            // 1. We then take the file name from the connection results.
            metadataProvider.establishConnection(
                    loadExcel.getConnectionId(),
                    flowEditSession,
                    parameterScope);

            // This lookup relies on establishConnection having just filled the results for this
            // connection id. Without an entry, get returns null and reading connectionAttributes
            // throws NullPointerException.
            Map<String, String> connResults = metadataProvider
                    .getConnectResults()
                    .get(loadExcel.getConnectionId()).connectionAttributes;

            // If the connection results have no filename, the path is null and null is what gets
            // written to the node below.
            sourceFileAbsolutePath = connResults.get("filename");
        } else {
            // Local files fall back to an empty name when neither the node nor its connection sets
            // "filename".
            sourceFileAbsolutePath = completeConnectionAttributes.getOrDefault(
                    "filename",
                    "");
        }

        // Set the resolved file name on the node's connection attributes.
        Map<String, String> resolvedAttributesFromNode = loadExcel.getConnectionAttributes(parameterScope);
        // This write happens before super.feCompile, so the resolved name is in place when the
        // relational compile reads the node's attributes.
        resolvedAttributesFromNode.put("filename", sourceFileAbsolutePath);

        //  Do the rest of the FE compile.
        final InternalStructure internalStructure =
                super.feCompile(
                        parameterScope,
                        inputTypeEnvironment,
                        requiredFields,
                        node,
                        docPath,
                        errors,
                        flowEditSession);

        // Drop the directory from the compiled connection attributes.
        internalStructure.connectionAttributes.remove("directory");

        // The returned structure lacks the "directory" entry even if the relational compile set
        // one.
        return internalStructure;
    }

    @Override
    public LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypes,
                                  InternalStructure internalStructure, FlowEditSession flowEditSession) throws LoomException {
        // This override only delegates, so Excel nodes get the same back-end compile as relational
        // ones.
        return super.beCompile(logicalModelInput, outputTypes, internalStructure, flowEditSession);
    }
}
