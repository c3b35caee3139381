package com.vallalor.loom.nodeLoaders;

import com.google.common.collect.Sets;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnion;
import com.vallalor.loom.doc.fileformat.parameters.BoolParameter;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.ExcelInputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.exceptions.LoadInputUnionInterruptedException;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.nodeCache.InputNodeCacheService;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class for loading Excel files with the differences when comparing to LoadCsvInputUnion.
 */
public class LoadExcelInputUnionDefaultLoader extends LoadFileInputUnionDefaultLoader {
    /**
     * Supported file extensions of LoadExcelInputUnion
     */
    public static final Set<String> excelFileExtensions = Sets.newHashSet("xlsx", "xls", "xlsm", "xlsb");
    private static Logger s_logger = LoggerFactory.getLogger(LoadExcelInputUnionDefaultLoader.class);

    /**
     * Get file extensions configuration from the polymorphic file nodes
     */
    @Override
    protected Set<String> getFileExtensions() {
        // Extensions are listed without a leading dot.
        return excelFileExtensions;
    }

    /**
     * Override method from superclass, making it suitable for LoadExcelInputUnion
     */
    @Override
    protected void checkNode(LoadInputUnion inputUnionNode) {
        // Throws ClassCastException for any node that is not a LoadFileInputUnion.
        LoadFileInputUnion excelInputUnion = (LoadFileInputUnion) inputUnionNode;
        String filePattern = excelInputUnion.getFilePattern();
        String sheetPattern = (String) invokeInputUnionMethod(excelInputUnion, "getSheetPattern");
        // These asserts only run when assertions are enabled. Otherwise a null pattern passes this
        // check.
        assert filePattern != null;
        assert sheetPattern != null;
    }

    /**
     * Override method from superclass, making it suitable for LoadExcelInputUnion
     */
    @Override
    protected void cleanNode(LoadInputUnion inputUnionNode) {
        super.cleanNode(inputUnionNode);
        LoadFileInputUnion excelInputUnion = (LoadFileInputUnion) inputUnionNode;
        // The superclass cleanup runs first, and then the matched sheets are cleared so a cleaned
        // node keeps no sheet list from an earlier match.
        invokeInputUnionMethod(excelInputUnion, "setMatchedSheetsAndFiles", null);
    }

    /**
     * Override method from superclass, making it suitable for LoadExcelInputUnion
     * Note: The table name field is added first, then the path field is added by the superclass.
     *
     * @throws LangUserException
     * @throws MaestroDocumentException
     */
    @Override
    protected void addTableNameAndPathFieldsImpl(LoadInputUnion loadInputUnion)
            throws LangUserException, MaestroDocumentException {
        String tableNameFieldName = addTableNameField(loadInputUnion);
        LoadFileInputUnion excelInputUnion = (LoadFileInputUnion) loadInputUnion;
        // The table name field is recorded on the node before the superclass adds the path field,
        // matching the order in the method comment.
        invokeInputUnionMethod(excelInputUnion, "setTableNameField", tableNameFieldName);
        super.addTableNameAndPathFieldsImpl(loadInputUnion);
    }

    /**
     * Check if the selected file is an exact match to the original file with selective path pattern.
     *  - filePattern = file name (no wildcard)
     *  - isInclusive = true
     *  - searchInSubdirectory = False
     *  - the file lies directly in the root search directory
     *
     * @param filePattern Pattern specified in the input union node
     * @param connectionFilename The absolute path of the connected file
     * @param searchSubdirectory Is search in subdirectory enabled for input union node
     * @param isInclusiveFilePattern Is the file path pattern inclusive for input union node
     * @param rootSearchDirectory The path of root search directory
     */
    protected boolean isExactFileMatch(String filePattern, String connectionFilename,
                                       Boolean searchSubdirectory, Boolean isInclusiveFilePattern,
                                       String rootSearchDirectory) {
        File fileAbsolutePath = new File(connectionFilename);
        String file = fileAbsolutePath.getName();
        String fileDirectory = fileAbsolutePath.getParent();
        // Both Boolean arguments are unboxed here, so a null for either throws
        // NullPointerException. The directory check is a plain string comparison: "/data/a.xlsx"
        // matches root "/data" with pattern "a.xlsx", but not root "/data/". A file name with no
        // parent directory makes fileDirectory null, which throws once the earlier checks pass.
        return isInclusiveFilePattern && !filePattern.contains("*") && !filePattern.equals("") && filePattern.equals(file)
                && !searchSubdirectory && fileDirectory.equals(rootSearchDirectory);
    }

    /**
     * Override method from superclass, making it suitable for LoadExcelInputUnion
     *
     * @throws LoomException
     */
    @Override
    public Node getMatches(Node node, ParameterScope parameterScope, Map<String, String> connectionAttributes,
                           final FlowEditSession flowEditSession)
            throws LoomException {

        // Get rootDirectory, filePattern and inclusive filePattern
        LoadFileInputUnion excelInputUnion = (LoadFileInputUnion) node;
        Map<String, String> attrsFromConnection = DefaultLoaderUtils.stripLocalFlowFilePathAttribute(connectionAttributes);
        String rootDirectory = getSourceDirectory(parameterScope, attrsFromConnection);
        String filePattern = getMatchingPattern(excelInputUnion.getFilePattern(), excelInputUnion.getInclusiveFilePattern());
        boolean isInclusiveFilePattern = isInclusivePattern(excelInputUnion.getInclusiveFilePattern());

        // Get sheetPattern and inclusive sheetPattern
        BoolParameter inclusiveSheetPattern = (BoolParameter)invokeInputUnionMethod(excelInputUnion, "getInclusiveSheetPattern");
        String sheetPattern = getMatchingPattern((String)invokeInputUnionMethod(excelInputUnion, "getSheetPattern"),
                inclusiveSheetPattern);
        boolean isInclusiveSheetPattern = isInclusivePattern(inclusiveSheetPattern);

        // Decides if is search in subdirectory
        boolean includeSubDirectory = isSubDirectoryIncluded((BoolParameter)invokeInputUnionMethod(excelInputUnion, "getIncludeSubDirectory"));

        // Get all matched files. If the connected file is an exact match, we only process this file.
        // If not, we process all matched files
        List<String> matchedFiles = new ArrayList<>();
        String fileAbsolutePath = DefaultLoaderUtils.getSourceFileAbsolutePathStringFromAttrs(attrsFromConnection);
        // When the connected file itself is the only possible match, the directory walk is skipped
        // and only that file is loaded.
        if (fileAbsolutePath != null &&
                !fileAbsolutePath.isEmpty() &&
                isExactFileMatch(filePattern, fileAbsolutePath, includeSubDirectory, isInclusiveFilePattern, rootDirectory)){
            matchedFiles.add(fileAbsolutePath);
        }
        else {
            matchedFiles = enumerateMatchedFiles(rootDirectory, filePattern, isInclusiveFilePattern,
                    includeSubDirectory);
        }
        // Start multiple threads to load fields based on the matched files
        int numMatchedFile = matchedFiles.size();
        // If this returns 0, no loader starts and the node ends up with no matched sheets.
        int numUsedThreads = getNumOfThreads(numMatchedFile);
        s_logger.info(String.format("LoadExcelInputUnionDefaultLoader starts %d " +
                "numUsedThreads to handle %d excel files.", numUsedThreads, numMatchedFile));
        // Queue of files shared by the loader threads
        ConcurrentLinkedQueue<String> clqFiles = new ConcurrentLinkedQueue<>();
        // All loaders draw from this one queue, so files are spread across threads as each
        // finishes its previous file rather than split up front.
        clqFiles.addAll(matchedFiles);
        List<ExcelFileFieldsLoader> threads = new ArrayList<>();
        // Create threads save to a list
        for (int i = 0; i < numUsedThreads; ++i) {
            // Create excel fields loader
            ExcelFileFieldsLoader loader = new ExcelFileFieldsLoader(clqFiles, excelInputUnion,
                    attrsFromConnection, sheetPattern, isInclusiveSheetPattern, rootDirectory,
                    getExcludedSheetsAndFiles(excelInputUnion), flowEditSession);
            // Loader threads are named "1" to "n" in start order.
            loader.setName(String.valueOf(i+1));
            threads.add(loader);
            loader.start();
        }
        // Wait for threads to finish
        for (Thread thread: threads) {
            try {
                // Joining every loader before reading its results makes the maps each thread
                // filled safe to read on this thread.
                thread.join();
            } catch (InterruptedException e) {
                // An interrupt while waiting ends the whole load with an ABORTED status for this
                // node.
                throw new LoadInputUnionInterruptedException(new ServerStatusInfo(
                        new TableauErrorCode(-653659163), TableauErrorSource.System, TableauStatusCode.ABORTED),
                        node.getName());
          }
        }

        Map<String, List<ExcelInputUnionInput>> excelInputUnionInputs = new HashMap<>();
        Map<String, String> errorOnLoadFiles = new HashMap<>();
        for(ExcelFileFieldsLoader thread: threads) {
            // Results are merged by key, so if two loaders ever reported the same file path, the
            // loader later in the list would win.
            excelInputUnionInputs.putAll(thread.getExcelInputUnionInputs());
            errorOnLoadFiles.putAll(thread.getErrorOnLoadFiles());
        }
        List<Map<String, String>> matchedSheetsAndFiles = new ArrayList<>();
        List<InputUnionInput> sheetInputs = new ArrayList<>();

        // Collect the sheets and files
        for (int i = 0; i < matchedFiles.size(); ++i) {
            String filePath = matchedFiles.get(i);
            if (!excelInputUnionInputs.containsKey(filePath)) {
                continue;
            }
            Map<String, String> matchedSheetFile = new HashMap<>();
            for (ExcelInputUnionInput input : excelInputUnionInputs.get(filePath)) {
                sheetInputs.add(input);
                // Keyed by table name, so two inputs with the same table name in one file collapse
                // to a single entry.
                matchedSheetFile.put(input.tableName, input.filePath);
            }
            // One map per file that produced inputs, in the same order as sheetInputs.
            matchedSheetsAndFiles.add(matchedSheetFile);
        }
        s_logger.info("LoadExcelInputUnionDefaultLoader ends to load fields");
        // Set the matched sheets and files on the node
        invokeInputUnionMethod(excelInputUnion, "setMatchedSheetsAndFiles", matchedSheetsAndFiles);
        return excelInputUnion;
    }

    /**
     * Synchronized on the loader instance, so fill-outs through the same loader run one at a time.
     */
    @Override
    protected synchronized LoadInputUnion fillOutDefaultsImpl(LoadInputUnion inputUnionNode,
                                                              ParameterScope parameterScope,
                                                              Map<String, String> connectionAttributes,
                                                              final FlowEditSession flowEditSession) throws LoomException {
        LoadFileInputUnion excelInputUnion = (LoadFileInputUnion) inputUnionNode;
        Map<String, String> attrsFromConnection = DefaultLoaderUtils.stripLocalFlowFilePathAttribute(connectionAttributes);

        // Get the cached InputUnionNode and use its cached data.
        LoadFileInputUnion cached = (LoadFileInputUnion)InputNodeCacheService.getLoadedInputNode(excelInputUnion,
                attrsFromConnection, flowEditSession, parameterScope);
        // A cached node counts only if it has at least one field. An empty or missing field list
        // falls through to a full reload.
        if (cached != null && cached.getFields() != null && !cached.getFields().isEmpty()) {
            s_logger.info("Found and used the cached excel input union in building the union node.");
            excelInputUnion.setFields(cached.getFields());
            excelInputUnion.setGeneratedInputs(cached.getGeneratedInputs());
            // Accessors are named by string here, so renaming one on the node class is not caught
            // at compile time.
            invokeInputUnionMethod(excelInputUnion, "setMatchedSheetsAndFiles",
                    invokeInputUnionMethod(cached, "getMatchedSheetsAndFiles"));
            invokeInputUnionMethod(excelInputUnion, "setExcludedSheetsAndFiles",
                    invokeInputUnionMethod(cached, "getExcludedSheetsAndFiles"));
            excelInputUnion.setErrorOnLoadFiles(cached.getErrorOnLoadFiles());
            excelInputUnion.setPathNameField(cached.getPathNameField());
            invokeInputUnionMethod(excelInputUnion, "setTableNameField",
                    invokeInputUnionMethod(cached, "getTableNameField"));
            if (excelInputUnion instanceof LoadExcelInputUnion) {
                boolean didFileCreationTimeUpdate = updateFileCreationTimeForInputUnion(excelInputUnion, cached);
                if (didFileCreationTimeUpdate) {
                    // The cache is rewritten only when the creation time actually changed, keeping
                    // it in step with the node just returned.
                    cacheLoadInputUnion(excelInputUnion, parameterScope, attrsFromConnection, flowEditSession);
                }
            }
            return excelInputUnion;
        }

        // Get rootDirectory, filePattern and inclusive filePattern
        String rootDirectory = getSourceDirectory(parameterScope, attrsFromConnection);
        String filePattern = getMatchingPattern(excelInputUnion.getFilePattern(), excelInputUnion.getInclusiveFilePattern());
        boolean isInclusiveFilePattern = isInclusivePattern(excelInputUnion.getInclusiveFilePattern());

        // Get sheetPattern and inclusive sheetPattern
        BoolParameter inclusiveSheetPattern = (BoolParameter)invokeInputUnionMethod(excelInputUnion, "getInclusiveSheetPattern");
        String sheetPattern = getMatchingPattern((String)invokeInputUnionMethod(excelInputUnion, "getSheetPattern"),
                inclusiveSheetPattern);
        boolean isInclusiveSheetPattern = isInclusivePattern(inclusiveSheetPattern);

        // Decides if is search in subdirectory
        boolean includeSubDirectory = isSubDirectoryIncluded((BoolParameter)invokeInputUnionMethod(excelInputUnion, "getIncludeSubDirectory"));

        // Get all matched files. If the connected file is an exact match, we only process this file.
        // If not, we process all matched files
        List<String> matchedFiles = new ArrayList<>();
        String fileAbsolutePath = DefaultLoaderUtils.getSourceFileAbsolutePathStringFromAttrs(attrsFromConnection);
        if (fileAbsolutePath != null &&
                !fileAbsolutePath.isEmpty() &&
                isExactFileMatch(filePattern, fileAbsolutePath, includeSubDirectory, isInclusiveFilePattern, rootDirectory)){
            matchedFiles.add(fileAbsolutePath);
        }
        else {
            matchedFiles = enumerateMatchedFiles(rootDirectory, filePattern, isInclusiveFilePattern,
                    includeSubDirectory);
        }

        // Start multiple threads to load fields based on the matched files
        int numMatchedFile = matchedFiles.size();
        int numUsedThreads = getNumOfThreads(numMatchedFile);
        s_logger.info(String.format("LoadExcelInputUnionDefaultLoader starts %d " +
                "numUsedThreads to handle %d excel files.", numUsedThreads, numMatchedFile));
        // Queue of files shared by the loader threads
        ConcurrentLinkedQueue<String> clqFiles = new ConcurrentLinkedQueue<>();
        clqFiles.addAll(matchedFiles);
        List<ExcelFileFieldsLoader> threads = new ArrayList<>();
        // Create threads save to a list
        for (int i = 0; i < numUsedThreads; ++i) {
            // Create excel fields loader
            ExcelFileFieldsLoader loader = new ExcelFileFieldsLoader(clqFiles, excelInputUnion,
                    attrsFromConnection, sheetPattern, isInclusiveSheetPattern, rootDirectory,
                    getExcludedSheetsAndFiles(excelInputUnion), flowEditSession);
            loader.setName(String.valueOf(i+1));
            threads.add(loader);
            loader.start();
        }

        // Wait for threads to finish
        for (Thread thread: threads) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                throw new LoadInputUnionInterruptedException(new ServerStatusInfo(
                        new TableauErrorCode(-1221670268), TableauErrorSource.System, TableauStatusCode.ABORTED),
                        inputUnionNode.getName());
            }
        }

        Map<String, List<ExcelInputUnionInput>> excelInputUnionInputs = new HashMap<>();
        Map<String, String> errorOnLoadFiles = new HashMap<>();

        // Collect the loaded inputs and load errors from the threads
        for(ExcelFileFieldsLoader thread: threads) {
            excelInputUnionInputs.putAll(thread.getExcelInputUnionInputs());
            errorOnLoadFiles.putAll(thread.getErrorOnLoadFiles());
        }
        List<Map<String, String>> matchedSheetsAndFiles = new ArrayList<>();
        List<InputUnionInput> sheetInputs = new ArrayList<>();

        // Collect the sheets and files
        for (int i = 0; i < matchedFiles.size(); ++i) {
            String filePath = matchedFiles.get(i);
            if (!excelInputUnionInputs.containsKey(filePath)) {
                continue;
            }
            Map<String, String> matchedSheetFile = new HashMap<>();
            for (ExcelInputUnionInput input : excelInputUnionInputs.get(filePath)) {
                sheetInputs.add(input);
                matchedSheetFile.put(input.tableName, input.filePath);
            }
            matchedSheetsAndFiles.add(matchedSheetFile);
        }
        s_logger.info("LoadExcelInputUnionDefaultLoader ends to load fields");

        // Derive and update fields and generated inputs
        List<FieldParameter> inputUnionFields = buildInputUnionFields(sheetInputs);
        // The previous fields are captured before setFields replaces them, so user edits to them
        // can be reapplied below.
        List<FieldParameter> reservedFields = excelInputUnion.getFields();

        // Set the matched sheets and files on the node
        invokeInputUnionMethod(excelInputUnion, "setMatchedSheetsAndFiles", matchedSheetsAndFiles);
        // Fields, generated inputs and load errors are all replaced from this run, so nothing from
        // an earlier load survives except what reserveChangedFields restores.
        excelInputUnion.setFields(inputUnionFields);
        excelInputUnion.setGeneratedInputs(sheetInputs);
        excelInputUnion.setErrorOnLoadFiles(errorOnLoadFiles);

        // Keep changes made to the previous fields
        DefaultLoaderUtils.reserveChangedFields(excelInputUnion, parameterScope, reservedFields);

        // Add table name and path name into the input union
        addTableNameAndPathFields(excelInputUnion);

        // Add file creation time field if the node has one
        if (excelInputUnion instanceof LoadExcelInputUnion &&
            ((LoadExcelInputUnion) excelInputUnion).getFileCreationTimeField() != null) {
            // Only LoadExcelInputUnion nodes that already carry a creation-time field get it
            // rebuilt.
            addFileCreationTimeField(excelInputUnion);
        }

        // Cache the input union node
        cacheLoadInputUnion(excelInputUnion, parameterScope, attrsFromConnection, flowEditSession);
        return excelInputUnion;
    }

    /**
     * The excluded sheets and files save to a map with the file path as the key and a set of the sheets
     * as the value. This map will be used if there are excluded parameters
     *
     * @param excelInputUnion The current LoadFileInputUnion node
     * @return The file path map to a set of the excluded sheets
     */
    private Map<String, Set<String>> getExcludedSheetsAndFiles(LoadFileInputUnion excelInputUnion) {
        // Turns the stored list of sheet-to-file maps into file-to-sheets. For example,
        // [{"S1":"/a.xlsx"}, {"S2":"/a.xlsx"}] becomes {"/a.xlsx": {"S1","S2"}}. A null list gives
        // an empty map, and a repeated sheet for one file is stored once.
        Map<String, Set<String>> excludedSheetsAndFiles = new HashMap<>();
        List<Map<String, String>> excludedSheetsAndFilesList =
                (List<Map<String, String>>)invokeInputUnionMethod(excelInputUnion,"getExcludedSheetsAndFiles");
        if (excludedSheetsAndFilesList != null) {
            for (Map<String, String> sheetFilesMap: excludedSheetsAndFilesList) {
                for (Map.Entry<String, String> sheetFile: sheetFilesMap.entrySet()) {
                    String fileName = sheetFile.getValue();
                    String sheetName = sheetFile.getKey();
                    if (excludedSheetsAndFiles.containsKey(fileName)) {
                        excludedSheetsAndFiles.get(fileName).add(sheetName);
                    } else {
                        Set<String> sheetSet = new HashSet<>();
                        sheetSet.add(sheetName);
                        excludedSheetsAndFiles.put(fileName, sheetSet);
                    }
                }
            }
        }
        return excludedSheetsAndFiles;
    }
}
