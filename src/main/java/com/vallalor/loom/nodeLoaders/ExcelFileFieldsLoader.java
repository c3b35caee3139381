/*
 * A worker thread that drains a shared queue of Excel file paths and turns each file into load
 * nodes, one per kept sheet. For each file it opens or reuses a connection, enumerates the sheets,
 * and filters them by the sheet pattern and the per-file exclusion set. It then fetches fields for
 * each remaining sheet and wraps the node with the file's relative path and the sheet caption.
 * Several workers can poll the same queue. Each one keeps its own result and error maps, which are
 * exposed through the getters. The logging context is copied when the worker is constructed and
 * restored in the worker thread.
 */
package com.vallalor.loom.nodeLoaders;

import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.security.SecurityAwareThread;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.ExcelInputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.LoadExcel;
import com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.v1.Relation;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class ExcelFileFieldsLoader extends SecurityAwareThread {

    private static Logger s_logger = LoggerFactory.getLogger(ExcelFileFieldsLoader.class);
    /**
     * Connection class set on the per-file connections that this worker opens.
     */
    private static final String EXCEL_CONNECTION_CLASS = "excel-direct";

    /**
     * Shared with other workers; poll hands each path to exactly one worker.
     */
    private final ConcurrentLinkedQueue<String> clqFiles;
    private final LoadFileInputUnion excelInputUnion;
    private final Map<String, String> attrsFromConnection;
    private final String sheetPattern;
    private final boolean isInclusiveSheetPattern;
    // root directory of all excel files.
    private final String rootDirectory;
    // file relative path and name caption of excluded sheets.
    private final Map<String, Set<String>> excludedSheetsAndFiles;
    /**
     * Keyed by absolute path. This plain HashMap is written only by this thread without
     * synchronization, so another thread sees its full contents reliably only after joining this
     * one.
     */
    private Map<String, List<ExcelInputUnionInput>> excelInputUnionInputs = new HashMap<>();
    // error details that happen during loading excel file.
    private Map<String, String> errorOnLoadFiles = new HashMap<>();
    private final FlowEditSession flowEditSession;
    private final Map<String, String> contextMap;

    public ExcelFileFieldsLoader(ConcurrentLinkedQueue<String> clqFiles,
                                 LoadFileInputUnion excelInputUnion,
                                 Map<String, String> attrsFromConnection,
                                 String sheetPattern, boolean isInclusiveSheetPattern, String rootDirectory,
                                 Map<String, Set<String>> excludedSheetsAndFiles,
                                 FlowEditSession flowEditSession) {
        this.clqFiles = clqFiles;
        this.excelInputUnion = excelInputUnion;
        this.attrsFromConnection = attrsFromConnection;
        this.sheetPattern = sheetPattern;
        this.isInclusiveSheetPattern = isInclusiveSheetPattern;
        this.rootDirectory = rootDirectory;
        this.excludedSheetsAndFiles  = excludedSheetsAndFiles;
        this.flowEditSession = flowEditSession;
        // The copy is taken on the constructing thread so that log lines from this worker carry
        // the same context.
        this.contextMap = MDC.getCopyOfContextMap();
    }

    @Override
    public void runInSecurityContext() {
        MDC.setContextMap(contextMap);
        // A null queue means there is no work; the thread just returns.
        if (clqFiles == null) {
            return;
        }

        // A missing filename gives "", so every polled file then gets its own new connection.
        String fileInConn = attrsFromConnection.getOrDefault("filename", "");

        while (!clqFiles.isEmpty()) {
            // isEmpty and poll are not atomic together, so poll can still return null.
            String absolutePath = clqFiles.poll();
            // another thread may have taken the last file
            if (absolutePath == null) {
                break;
            }
            // This relative path keys the error map, selects the exclusion set, and is stored on
            // each union input.
            String fileRelativePath = DefaultLoaderUtils.getFileRelativePath(rootDirectory, absolutePath);

            s_logger.info(String.format("Thread %s handles excel file: %s", this.getName(), absolutePath));

            // A per-file copy, so the puts below never change the shared attributes.
            Map<String, String> excelFileConnectionAttrs = new HashMap<>(attrsFromConnection);
            String excelFileConnectionId = excelInputUnion.getConnectionId();
            // Exact string comparison: the same file written in a different form gets a new
            // connection.
            boolean reuseConn = fileInConn.equals(absolutePath);

            // reuse the connection id if the file is the one in the connection attributes,
            // otherwise use a new connection for this excel file.
            if (!reuseConn) {
                // A fresh id keeps this file's metadata separate from the union's own connection.
                excelFileConnectionId = UUID.randomUUID().toString();
                excelFileConnectionAttrs.put("class", EXCEL_CONNECTION_CLASS);
                excelFileConnectionAttrs.put("filename", absolutePath);
            }
            SimpleConnectionMetadataProvider metadataProvider = new SimpleConnectionMetadataProvider(excelFileConnectionId, excelFileConnectionAttrs);
            ConnectToServerResultPresModel presModel = null;
            try {
                LoadExcelInputUnion tmpUnion = new LoadExcelInputUnion().setConnectionId(excelFileConnectionId);
                // A load failure records the message under the relative path and moves on to the
                // next file.
                presModel = metadataProvider.getConnectToServerResult(tmpUnion, excelFileConnectionAttrs, flowEditSession, ParameterScope.EMPTY);
            } catch (LoomException e) {
                String errorMsg = String.format("Error for loading tableInfos from excel file: %s.\n Error msg: \n %s",  absolutePath, e.getMessage());
                s_logger.info(errorMsg);
                errorOnLoadFiles.put(fileRelativePath, e.getMessage());
                continue;
            }

            // A missing result, enumeration or table list is recorded as an empty file.
            if (presModel == null || presModel.connectionInfo.tableEnumerationPresModel == null ||
                    presModel.connectionInfo.tableEnumerationPresModel.tableInfos == null) {
                String msg = String.format("Can't load the excel file: %s. The file is empty.",  absolutePath);
                s_logger.info(msg);
                errorOnLoadFiles.put(fileRelativePath, msg);
                continue;
            }

            Map<String, String> matchedSheetNameCaptionMap = new HashMap<>();
            // useCaption is true, so the sheet pattern is tested against captions, and the caption
            // map is filled for the exclusion check below.
            List<String> matchedSheets = DefaultLoaderUtils.getMatchedTableNames(presModel.connectionInfo.tableEnumerationPresModel.tableInfos,
                    sheetPattern, isInclusiveSheetPattern, true, matchedSheetNameCaptionMap);

            // No matching sheet is only logged: the file gets no result entry and no error entry,
            // and any connection opened for it is closed.
            if (matchedSheets.size() == 0) {
                String msg = String.format("No sheet matched in excel file: %s,\nusing sheet pattern: %s", absolutePath, sheetPattern);
                s_logger.info(msg);
                if (!reuseConn) {
                    SimpleConnectionMetadataProvider.closeConnection(excelFileConnectionId, flowEditSession);
                }
                continue;
            }
            List<ExcelInputUnionInput> unionInputs = new ArrayList<>();
            for (String sheetName : matchedSheets) {
                String sheetNameCaption = matchedSheetNameCaptionMap.get(sheetName);
                // if sheet name caption is in excluded list, then skip this sheet.
                if (excludedSheetsAndFiles.containsKey(fileRelativePath) &&
                        excludedSheetsAndFiles.get(fileRelativePath).contains(sheetNameCaption)) {
                    continue;
                }
                Relation relation = new Relation();
                relation.setType(Relation.Type.Table);
                relation.setTable(new StringParameter(sheetName));
                // The node is built with the union's id and the attributes returned by the server,
                // and is then given its own random id.
                LoadExcel excelNode = DefaultLoaderUtils.createLoadExcelNode(excelInputUnion.getId(), excelFileConnectionId, presModel.connectionAttributes, relation);
                excelNode.setId(UUID.randomUUID().toString());
                // get fields.
                try {
                    // Only the fields from the returned pair are used. Any exception skips this
                    // sheet alone, and the rest of the file still loads.
                    List<FieldParameter> fields = metadataProvider.getFieldsAndKeys(excelNode, ParameterScope.EMPTY, flowEditSession).getLeft();
                    excelNode.setFields(fields);
                    ExcelInputUnionInput unionInput = new ExcelInputUnionInput((InputNode) excelNode, fileRelativePath, sheetNameCaption);
                    unionInputs.add(unionInput);
                } catch (Exception e) {
                    // log and skip the sheet
                    s_logger.info(String.format("Skip the sheet: %s from excel file: %s. Error msg: %s.", sheetName, absolutePath, e.getMessage()));
                }
            }
            // The entry is stored even when every sheet was excluded or failed, giving an empty
            // list for the file.
            excelInputUnionInputs.put(absolutePath, unionInputs);
            // close the unique connection id
            if (!reuseConn) {
                // Only connections this worker opened are closed; the reused connection keeps the
                // union's id and stays open.
                SimpleConnectionMetadataProvider.closeConnection(excelFileConnectionId, flowEditSession);
            }
        }
    }

    public Map<String, List<ExcelInputUnionInput>> getExcelInputUnionInputs() {
        return excelInputUnionInputs;
    }

    public Map<String, String> getErrorOnLoadFiles() {
        return errorOnLoadFiles;
    }
}
