/*
 * Runs as a worker thread that takes relative file paths off a shared queue and, for each file
 * that exists under the root directory, builds a LoadSql node over a single-table relation named
 * after the file and asks a connection metadata provider for its fields. Each file gets its own
 * copy of the connection attributes and its own random connection id. Files whose fields load are
 * stored in one map and files that raise LoomException in another, both keyed by relative path.
 * The logging context of the creating thread is copied at construction and restored when the
 * thread runs.
 */
package com.vallalor.loom.nodeLoaders;

import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.security.SecurityAwareThread;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.FileInputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadSql;
import com.vallalor.loom.doc.fileformat.v1.Relation;
import com.vallalor.loom.doc.fileformat.v2019_4_2.LoadStatInputUnion;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class StatFileFieldsLoader extends SecurityAwareThread {
    private static Logger s_logger = LoggerFactory.getLogger(StatFileFieldsLoader.class);

    private final String connectionClass;
    /**
     * Paths relative to rootDirectory; the concurrent queue lets several workers drain the same
     * queue.
     */
    private final ConcurrentLinkedQueue<String> clqFiles;
    private final LoadStatInputUnion statInputUnion;
    private final Map<String, String> attrsFromConnection;
    private final String rootDirectory;
    /**
     * Filled during the run, so read it only after the thread has finished.
     */
    private Map<String, FileInputUnionInput> statInputUnionInputs = new HashMap<>();
    /**
     * Error message per relative path, for files whose field loading threw LoomException.
     */
    private Map<String, String> errorOnLoadFiles = new HashMap<>();
    private final Map<String, String> contextMap;
    private final FlowEditSession flowEditSession;

    public StatFileFieldsLoader(String connectionClass, ConcurrentLinkedQueue<String> clqFiles,
                                LoadStatInputUnion statInputUnion, Map<String, String> attrsFromConnection,
                                String rootDirectory, FlowEditSession flowEditSession) {
        this.connectionClass = connectionClass;
        this.clqFiles = clqFiles;
        this.statInputUnion = statInputUnion;
        this.attrsFromConnection = attrsFromConnection;
        this.rootDirectory = rootDirectory;
        // Captured here because the constructor runs on the creating thread, while
        // runInSecurityContext runs on the new one.
        this.contextMap = MDC.getCopyOfContextMap();
        this.flowEditSession = flowEditSession;
    }

    @Override
    public void runInSecurityContext() {
        MDC.setContextMap(contextMap);
        // A null queue ends the run at once and leaves both result maps empty.
        if (clqFiles == null) {
            return;
        }

        while (!clqFiles.isEmpty()) {
            String relativeFilePath = clqFiles.poll();
            // Another worker may take the last entry between isEmpty and poll, in which case poll
            // returns null.
            if (relativeFilePath == null) {
                break;
            }

            // Get the absolute file path.
            String absoluteFilePath = FilenameUtils.separatorsToSystem(rootDirectory + "/" + relativeFilePath);
            // For example, root "/data" and relative "in/a.sas7bdat" give "/data/in/a.sas7bdat"
            // with the platform's separators.
            File sourceFile = new File(absoluteFilePath);
            // A relative root or a missing file is logged and skipped, and that path is recorded
            // in neither map.
            if (!sourceFile.isAbsolute() || !sourceFile.exists()) {
                String msg = String.format("Absolute path: %s does not exist", absoluteFilePath);
                s_logger.info(msg);
                continue;
            }
            // Per-file keys are written to a copy so they never reach attrsFromConnection or the
            // attributes of other files.
            Map<String, String> statFileConnectionAttrs = DefaultLoaderUtils
                    .deepCopyConnectionAttributes(attrsFromConnection);
            statFileConnectionAttrs.put("filename", sourceFile.getName());
            statFileConnectionAttrs.put("directory", sourceFile.getParent());
            statFileConnectionAttrs.put("class", connectionClass);

            // The same fresh id ties the metadata provider and the node to this file's attributes.
            String statFileConnectionId = UUID.randomUUID().toString();
            SimpleConnectionMetadataProvider metadataProvider = new SimpleConnectionMetadataProvider(
                    statFileConnectionId, statFileConnectionAttrs);

            Relation relation = new Relation();
            relation.setType(Relation.Type.Table);
            // The bracketed file name is the table, for example "a.sas7bdat" becomes
            // "[a.sas7bdat]".
            String tableName = String.format("[%s]", sourceFile.getName());
            relation.setTable(new StringParameter(tableName));

            LoadSql sqlNode = DefaultLoaderUtils.createLoadSqlNode(UUID.randomUUID().toString(), statFileConnectionId,
                    statFileConnectionAttrs, relation);

            try {
                // Populate the fields.
                List<FieldParameter> fields = metadataProvider.getFieldsAndKeys(sqlNode, ParameterScope.EMPTY, flowEditSession).getLeft();
                sqlNode.setFields(fields);
                // A file is added only after its fields were loaded and set on the node.
                statInputUnionInputs.put(relativeFilePath, new FileInputUnionInput(sqlNode, relativeFilePath));
            } catch (LoomException e) {
                String errorMsg = String.format(
                        "Error for loading fields from the file: %s.\n Error msg: \n %s", absoluteFilePath,
                        e.getMessage());
                s_logger.info(errorMsg);
                errorOnLoadFiles.put(relativeFilePath, e.getMessage());
            }
        }
    }

    /**
     * Returns the live map, not a copy.
     */
    public Map<String, FileInputUnionInput> getStatInputUnionInputs() {
        return this.statInputUnionInputs;
    }

    public Map<String, String> getErrorOnLoadFiles() {
        return this.errorOnLoadFiles;
    }
}
