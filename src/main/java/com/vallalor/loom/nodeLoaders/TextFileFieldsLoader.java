/*
 * Runs as a worker thread that drains a shared queue of relative text-file paths, builds a LoadCsv
 * node for each file that is not in the excluded set, reads its default fields and records the
 * node or the load error under the file's relative path. The fields come from
 * SimpleConnectionMetadataProvider, and the node is then checked, given the fields and given the
 * date/time types built from them. The creating thread's logging context is copied at construction
 * and restored when the thread runs.
 */
package com.vallalor.loom.nodeLoaders;

import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.security.SecurityAwareThread;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.FileInputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class TextFileFieldsLoader extends SecurityAwareThread{
    private static Logger s_logger = LoggerFactory.getLogger(TextFileFieldsLoader.class);

    private final ConcurrentLinkedQueue<String> clqFiles;
    private final LoadFileInputUnion csvInputUnion;
    private final String rootDirectory;
    private final Set<String> excludedFiles;
    private Map<String, FileInputUnionInput> loadFileInputUnionInputs = new HashMap<>();
    private Map<String, String> errorOnLoadFiles = new HashMap<>();
    private final FlowEditSession flowEditSession;
    /**
     * Captured on the creating thread so log lines from this worker carry the same context.
     */
    private final Map<String, String> contextMap;

    public TextFileFieldsLoader(ConcurrentLinkedQueue<String> clqFiles, LoadFileInputUnion csvInputUnion,
                                String rootDirectory, Set<String> excludedFiles, FlowEditSession flowEditSession) {
        this.clqFiles = clqFiles;
        this.csvInputUnion = csvInputUnion;
        this.rootDirectory = rootDirectory;
        this.excludedFiles = excludedFiles;
        this.flowEditSession = flowEditSession;
        this.contextMap = MDC.getCopyOfContextMap();
    }

    @Override
    public void runInSecurityContext() {
        MDC.setContextMap(contextMap);
        // A null queue ends the run with both result maps empty.
        if (clqFiles == null) {
            return;
        }

        while (!clqFiles.isEmpty()) {
            String relativeFilenamePath = clqFiles.poll();
            // poll yields null if another worker emptied the queue after the isEmpty check.
            if (relativeFilenamePath == null) {
                break;
            }
            String filePath = rootDirectory + "/" + relativeFilenamePath;
            // For example, root "/data" and "in/a.csv" give "/data/in/a.csv" using the platform's
            // separators.
            String normalizedFilePath = FilenameUtils.separatorsToSystem(filePath);

            s_logger.info(this.getName());
            // Exclusion matches the relative path, and excluded files appear in neither result
            // map.
            if (excludedFiles.contains(relativeFilenamePath)) {
                continue;
            }

            LoadCsv csvNode = LoadCsvInputUnionDefaultLoader.createLoadCsvNode(normalizedFilePath, csvInputUnion);
            try {
                List<FieldParameter> defaultFields = SimpleConnectionMetadataProvider.getTextFileFields(
                        csvNode, normalizedFilePath, flowEditSession);
                // Runs after the fields were read from the file and before they are set on the
                // node.
                LoadCsvInputUnionDefaultLoader.postVerifyTextProperties(csvNode);
                csvNode.setFields(defaultFields);
                Map<String,String> dateTimeTypes = new HashMap<>();
                // Fills dateTimeTypes from the default fields; the map is stored on the node as
                // its original data types.
                LoadCsvInputUnionDefaultLoader.buildDateTimeTypes(defaultFields, dateTimeTypes);
                csvNode.setOriginalDataTypes(dateTimeTypes);

                loadFileInputUnionInputs.put(relativeFilenamePath, new FileInputUnionInput(csvNode,
                        relativeFilenamePath));
            } catch (LoomException e) {
                String errorMsg = String.format(
                        "Error for loading default fields for file: %s.\n Error msg: \n %s", normalizedFilePath,
                        e.getMessage());
                s_logger.info(errorMsg);
                errorOnLoadFiles.put(relativeFilenamePath, e.getMessage());
            }
        }
    }

    public Map<String, FileInputUnionInput> getLoadFileInputUnionInputs() {
        return this.loadFileInputUnionInputs;
    }

    public Map<String, String> getErrorOnLoadFiles() {
        return this.errorOnLoadFiles;
    }
}
