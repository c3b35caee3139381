package com.vallalor.loom.floworchestration;

import com.google.common.collect.Maps;
import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.IPathBasedOutputNode;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.floworchestration.context.FlowOrchestrationContext;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The class holds no state. Its methods are package-private.
 */
public class FlowOrchestratorUtils {

    /**
     * Valid input paths exist, are readable, and are located under a safelisted path
     */
    boolean isValidInputPath(String filePath, List<String> safelistedInputDirs) {
        // The checks stop at the first failure, so the allow-list is consulted only for an
        // existing, readable file.
        File file = new File(filePath);
        return file.exists() && file.canRead() &&
                ConfigUtils.isInputFileLocationAllowed(filePath, safelistedInputDirs);
    }

    /**
     * Returns true if any of the outputNode's output paths is not writable
     * or not located under an allowed output directory.
     */
    boolean outputNodeHasInvalidOutputPath(OutputNode outputNode, ParameterScope parameterScope,
                                                  List<String> allowedLocalOutputDirs) {
        // if output node is not path based, do not bother evaluating the output path
        if (!(outputNode instanceof IPathBasedOutputNode)) {
            // A node that is not path based writes no files, so it never counts as invalid.
            return false;
        }
        List<String> filePaths;
        try {
            filePaths = ((IPathBasedOutputNode)outputNode).getOutputPaths(parameterScope);
        } catch (InvalidMaestroDocumentException e) {
            // Wrapped in an unchecked exception, so callers get a RuntimeException rather than
            // false.
            throw new RuntimeException(e);
        }
        // The first failing path returns true, and an empty list gives false. The directory
        // allow-list is tested before writability, so no probe file is made in a denied location.
        for (String filePath: filePaths) {
            File file = new File(filePath);
            if (!ConfigUtils.isOutputFileLocationAllowed(filePath, allowedLocalOutputDirs)) {
                return true;
            }
            try {
                LoomFileUtils.assertFileIsWritable(file);
            }
            catch (LoomIOException lioe) {
                return true;
            }
        }
        return false;
    }

    Map<String,String> buildNodeIdNameMap(FlowOrchestrationContext context) {
        // transformValues returns a lazy view. Names are read on each lookup and follow later
        // changes to the document's node map.
        return Maps.transformValues(context.getLoomDoc().getAllNodes(),
                node -> node.getName());
    }

    Map<String,StringParameter> buildConnectionIdNameMap(FlowOrchestrationContext context) {
        // The same lazy view as above, over the connections.
        return Maps.transformValues(context.getLoomDoc().getConnections(),
                conn -> conn.getName());
    }


}
