/*
 * Base class for unions whose generated inputs are files. Before the shared union front-end
 * compile runs, it checks that each input's file exists on disk. If even one file is missing, it
 * reloads the union from the combined connection and node attributes. When per-input connection
 * attributes are requested, it rewrites each filename as an absolute path resolved against the
 * document path and adds that file's parent as the directory.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.nodeLoaders.DefaultLoaderUtils;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.io.File;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class LoadFileInputUnionCompiler extends LoadInputUnionCompiler {
    public LoadFileInputUnionCompiler(ConnectionMetadataProvider metadataProvider) {
        super(metadataProvider);
    }

    /**
     * Returns the file name from the given connection attributes.
     */
    public String getAbsoluteFilename(final Map<String, String> connectionAttrs) {
        // Returns null when the map has no "filename" key. feCompile calls this only after
        // checking that the key exists.
        return connectionAttrs.get("filename");
    }

    // Reloads the union's inputs when any of their files are missing, then compiles.
    @Override
    public InternalStructure feCompile(
            ParameterScope parameterScope,
            TypeEnvironment inputTypeEnvironment,
            Map<String, FieldType> requiredFields,
            Node node,
            Path docPath,
            List<NodePropertyError> errors,
            FlowEditSession flowEditSession)
            throws LoomException {
        // A node of any other type throws IllegalArgumentException before any cast is tried.
        Preconditions.checkArgument(node instanceof LoadFileInputUnion);
        LoadInputUnion<?> union = (LoadFileInputUnion<?>) node;

        // Collect the input files that don't exist.
        Set<String> missingFiles = new HashSet<>();
        for (final InputUnionInput unionInput : union.getGeneratedInputs()) {
            Map<String, String> connectionAttrs = unionInput.inputNode.getConnectionAttributes(parameterScope);
            // Inputs with no filename attribute are never counted as missing.
            if (connectionAttrs.containsKey("filename")) {
                // Relative names are resolved against the document path, so the existence check
                // does not depend on the process working directory.
                File sourceFile = LoomFileUtils.assureAbsoluteAndCannonical(
                    getAbsoluteFilename(connectionAttrs),
                    docPath);
                if (!sourceFile.exists()) {
                    // Only whether the set is empty is used, so listing the same file twice has no
                    // effect.
                    missingFiles.add(sourceFile.toString());
                }
            }
        }

        // Reload the union when files are missing.
        if (!missingFiles.isEmpty()) {
            // Global attributes come from the union's connection and are combined with the union
            // node's own properties before reloading.
            Map<String, String> globalConnectionAttrs = metadataProvider.getAttributesFromConnection(union.getConnectionId());
            // Resolve all the properties on the union input node.
            Map<String, String> connectionAttrs = DefaultLoaderUtils.getCombinedConnectionAttributes(
                    globalConnectionAttrs, union, parameterScope);
            // From here on the reloaded union takes the place of the original node for the rest of
            // the compile.
            union = reloadInputUnion(union, parameterScope, docPath, connectionAttrs, flowEditSession, false);
        }

        // The shared union compile gets the reloaded union when files were missing, and the
        // original node otherwise.
        return super.feCompile(parameterScope, inputTypeEnvironment, requiredFields, union, docPath, errors,
                flowEditSession);
    }

    @Override
    protected Map<String, String> updateConnectionAttributesForUnionInput(
            InputUnionInput unionInput,
            LoadInputUnionCompiler.InternalStructure internalStructure) throws LoomException {
        // Attributes are resolved with an empty parameter scope, so parameter references are not
        // bound here.
        Map<String, String> connectionAttrs = unionInput.inputNode.getConnectionAttributes(ParameterScope.EMPTY);
        if (connectionAttrs.containsKey("filename")) {
            // Normalize the filename against the document path.
            File filePath = LoomFileUtils.assureAbsoluteAndCannonical(connectionAttrs.get("filename"), internalStructure.docPath);
            // Union inputs must use absolute paths.
            Preconditions.checkArgument(filePath.isAbsolute());
            // If the normalized file is /flows/data/a.csv, filename becomes that path and
            // directory becomes /flows/data.
            connectionAttrs.put("filename", filePath.getAbsolutePath());
            connectionAttrs.put("directory", filePath.getParent());
        }
        // Inputs with no filename are returned with their attributes unchanged.
        return connectionAttrs;
    }
}
