package com.vallalor.loom.floweditor.services.drafts;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.DataConnection;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadInputUnion;
import com.vallalor.loom.doc.fileformat.v2019_2_2.ExtensibilityNode;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.doc.maestrodocument.connectionpackager.ConnectionUtils;
import com.vallalor.loom.doc.maestrodocument.extensibilitypackager.ExtensibilityUtils;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.lang.api.files.ConnectionFileUsage;
import com.vallalor.loom.lang.api.files.ScriptFileUsage;
import com.vallalor.loom.lang.api.utils.LoomFileUtils;
import com.vallalor.loom.lang.files.DocumentRenamedFilePathRewriter;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.tuple.ImmutablePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Given a <code>MaestroDocument</code>, go through all the references which hold a file path and make sure no one
 * of them is too long for windows to manipulate.
 */
public class VizportalDraftsFileHelper {
    private static final Logger logger = LoggerFactory.getLogger(VizportalDraftsFileHelper.class);

    /**
     * Given a MaestroDocument, go through each file reference and rename them as needed.
     * The doc will be updated with the new truncated paths.
     * @param doc The document to inspect for file references
     * @param filesLocation The draft root containing the referenced files
     * @return An ImmutablePair of the paths to remove and a map of new path -> original file
     * @throws InvalidPrepParameterException If connections are found to be invalid
     */

    public static ImmutablePair<List<Path>, Map<Path, File>> getFilesRequiringTruncationAndUpdateDoc(
            MaestroDocument doc,
            Path filesLocation
    ) throws InvalidPrepParameterException {
        // Both collections are shared by every pass below and only record planned renames. No file
        // is moved here; the caller applies them. toRemove holds paths relative to filesLocation.
        // toAdd maps a new relative path to the original absolute File.
        List<Path> toRemove = new ArrayList<>();
        Map<Path, File> toAdd = new HashMap<>();

        maybeTruncateExtensionNodes(doc, filesLocation, toAdd, toRemove);

        // Connections are handled before union inputs, and both passes read the same node list.
        // Extension nodes are handled first and independently.
        List<Node> inputNodes = doc.getLoomDoc().getInputNodes();
        maybeTruncateConnectionAttrs(doc, inputNodes, filesLocation, toAdd, toRemove);
        maybeTruncateInputUnionNodes(doc, inputNodes, filesLocation, toAdd, toRemove);
        return new ImmutablePair<>(toRemove, toAdd);
    }

    @SuppressWarnings("unchecked")
    private static void maybeTruncateExtensionNodes(
            MaestroDocument doc,
            Path filesLocation,
            Map<Path, File> toAdd,
            List<Path> toRemove
    ) {
        ExtensibilityUtils.getExtensibilityNodesByType(doc.getLoomDoc().getAllNodes())
          .forEach((type, nodeSet) -> nodeSet.forEach((extensibilityNode) -> {
              // A node without a usable script path yields null, and the truncation step then
              // returns null, so that node is left untouched.
              String scriptFilePath = getScriptFilePath(extensibilityNode.getExternalServiceType(), extensibilityNode);
              String truncatedFilename = getTruncatedFilenameIfRequired(filesLocation, scriptFilePath, toAdd, toRemove);
              if (truncatedFilename != null) {
                  DocumentRenamedFilePathRewriter.rewriteExtensibilityNode(extensibilityNode, truncatedFilename);
              }
          }));
    }

    private static void maybeTruncateConnectionAttrs(
            MaestroDocument doc,
            List<Node> inputNodes,
            Path filesLocation,
            Map<Path, File> toAdd,
            List<Path> toRemove) throws InvalidPrepParameterException
    {
        // Collectors.groupingBy throws NullPointerException on a null key, so every InputNode here
        // must have a connection id.
        Map<String, List<InputNode>> inputNodeConnectionIdToNodeMap = inputNodes.stream()
                .filter(n -> n instanceof InputNode)
                .map(n -> (InputNode)n)
                .collect(Collectors.groupingBy(InputNode::getConnectionId));

        ParameterScope parameterScope = doc.getLoomDoc().getParameters();
        Map<String, String> idToPathMap = ConnectionUtils
                .getConnectionIdToFilePathMap(doc.getLoomDoc().getParameters(), doc.getLoomDoc().getConnections())
                .entrySet()
                .stream()
                .filter(Objects::nonNull)
                .collect(HashMap::new, (m, e) -> m.put(e.getKey(), getInputFilePath(e.getKey(), e.getValue())), HashMap::putAll);

        for(Map.Entry<String, String> entry: idToPathMap.entrySet()){
            String id = entry.getKey();
            String path = entry.getValue();

            String truncatedFilename = getTruncatedFilenameIfRequired(filesLocation, path, toAdd, toRemove);

            if (truncatedFilename != null) {
                DataConnection dc = doc.getLoomDoc().getConnections().get(id);
                Map<String, String> connectionAttrs = null;
                try {
                    connectionAttrs = dc.getConnectionAttributes(parameterScope);
                } catch (InvalidMaestroDocumentException e) {
                    throw new InvalidPrepParameterException(
                        new TableauErrorCode(1470652702),
                        e,
                        "DraftsFileHelper",
                        id);
                }

                DocumentRenamedFilePathRewriter.rewriteConnection(connectionAttrs, truncatedFilename);

                List<InputNode> inputNodeList = inputNodeConnectionIdToNodeMap.get(id);

                for (InputNode inputNode : inputNodeList) {
                    // The old name passed is the bare file name of the original path, not the
                    // draft relative path. The new name is the truncated file name only.
                    DocumentRenamedFilePathRewriter.rewriteInputNode(connectionAttrs.get("class"),
                            inputNode,
                            Paths.get(path).getFileName().toString(),
                            truncatedFilename,
                            doc.getLoomDoc().getParameters());
                }
            }
        }
    }

    private static void maybeTruncateInputUnionNodes(
            MaestroDocument doc,
            List<Node> inputNodes,
            Path filesLocation,
            Map<Path, File> toAdd,
            List<Path> toRemove) throws InvalidPrepParameterException
    {
        List<LoadInputUnion<?>> loadInputUnionNodes = inputNodes.stream()
                .filter(n -> n instanceof LoadInputUnion)
                .map(n -> (LoadInputUnion<?>)n)
                .collect(Collectors.toList());

        /*
          For each union node, we'll iterate over each underlying input node and modify those whose file
          was truncated. If any was, the union node's file pattern is reset as well.
         */
        for (LoadInputUnion<?> loadInputUnion: loadInputUnionNodes){
            // The whole rename map is built before any input is rewritten. The numeric affixes
            // therefore follow sorted file name order, not input order.
            Map<String, String> inputUnionFileToTruncatedNameMap = getInputUnionTruncatedFilenameMap(
                    filesLocation, toAdd, toRemove, loadInputUnion);
            boolean shouldResetFilePattern = false;

            for (InputUnionInput inputUnionInput: loadInputUnion.getGeneratedInputs()) {
                Map<String,String> connectionAttrs;
                try {
                    // The map keys were read with ParameterScope.EMPTY, but this read uses the
                    // document parameters. The lookup below matches only where both give the same
                    // filename.
                    connectionAttrs = inputUnionInput.inputNode.getConnectionAttributes(doc.getLoomDoc().getParameters());
                } catch (InvalidMaestroDocumentException e) {
                    throw new InvalidPrepParameterException(
                            new TableauErrorCode(2014617749),
                            e,
                            "TruncateUnionNodes",
                            inputUnionInput.inputNode.getId());
                }

                String inputFileName = connectionAttrs.get("filename");
                String truncatedFilename = inputUnionFileToTruncatedNameMap.get(inputFileName);

                // Files that needed no truncation map to themselves, so they fail this test and
                // keep their input node unchanged.
                if (truncatedFilename != null && !inputFileName.equals(truncatedFilename)) {
                    //if we've truncated one input we'll note to set the file filter
                    shouldResetFilePattern = true;

                    DocumentRenamedFilePathRewriter.rewriteInputNode(connectionAttrs.get("class"),
                            inputUnionInput.inputNode,
                            inputFileName,
                            truncatedFilename,
                            doc.getLoomDoc().getParameters());
                }
            }

            if (shouldResetFilePattern) {
                // Reset only when at least one member file got a new name, because the existing
                // pattern was written against the original names.
                DocumentRenamedFilePathRewriter.setNodeFilePatternAttrIncludeAll(loadInputUnion);
            }
        }
    }

    /**
     * Goes through the underlying input nodes for an input union node and returns a map of filename -> truncated
     * filename, where files that need no truncation map to themselves. Also adds new path -> original file
     * combinations to the toAdd param, and the paths to remove to toRemove
     * @param filesLocation The draft root containing the referenced files
     * @param toAdd The mapping of new path -> original file for all renamed files
     * @param toRemove The list of paths to remove after renaming
     * @param loadInputUnion The input union node to inspect
     * @return A TreeMap of original filename -> new filename
     * @throws InvalidPrepParameterException If connections for the union inputs are invalid
     */
    private static Map<String, String> getInputUnionTruncatedFilenameMap(
            Path filesLocation,
            Map<Path, File> toAdd,
            List<Path> toRemove,
            LoadInputUnion<?> loadInputUnion) throws InvalidPrepParameterException
    {
        List<String> filenames = new ArrayList<>();
        for (InputUnionInput inputUnionNode: loadInputUnion.getGeneratedInputs()){
            try {
                filenames.add((String)inputUnionNode.inputNode.getConnectionAttributes(ParameterScope.EMPTY).get("filename"));
            } catch (InvalidMaestroDocumentException e) {
                throw new InvalidPrepParameterException(
                        new TableauErrorCode(872644507),
                        e,
                        "InputUnionFilepaths",
                        inputUnionNode.inputNode.getId());
            }
        }

        // A TreeMap with a keep-first merge collapses duplicate file names and sorts them. For
        // example, inputs b.csv, a.csv, a.csv give keys a.csv then b.csv, so the affixes are
        // assigned deterministically.
        Map<String, String> inputUnionFileToTruncatedNameMap =
                filenames.stream().collect(Collectors.toMap(Function.identity(), Function.identity(), (a, b) -> a, TreeMap::new));

        // The counter only advances on an actual rename, so renamed files get affixes 1, 2, 3 in
        // sorted order. Two long names sharing the same leading characters then do not truncate to
        // the same name.
        Integer counter = 1;
        for (Map.Entry<String,String> entry: inputUnionFileToTruncatedNameMap.entrySet()){
            // The union's own connection id is used for every member file, not an id per input.
            String relativePath = new ConnectionFileUsage(loadInputUnion.getConnectionId()).getRelativePathForDraft(entry.getKey());
            String truncatedFileName = getTruncatedFilenameIfRequiredWithAffix(filesLocation, relativePath, toAdd, toRemove, counter.toString());
            if (truncatedFileName != null) {
                entry.setValue(truncatedFileName);
                counter += 1;
            }
        }

        return inputUnionFileToTruncatedNameMap;
    }

    /**
     * Wrapper to call getTruncatedFilenameIfRequiredWithAffix with an empty affix
     * @param basePath The draft root containing the referenced files
     * @param relativePath The input file to inspect and potentially modify the filename of
     * @param toAdd The mapping of new path -> original file for all renamed files
     * @param toRemove The list of paths to remove after renaming
     * @return The new truncated filename if renamed, otherwise null
     */
    private static String getTruncatedFilenameIfRequired(Path basePath, String relativePath, Map<Path, File> toAdd, List<Path> toRemove) {
        return getTruncatedFilenameIfRequiredWithAffix(basePath, relativePath, toAdd, toRemove, "");
    }

    /**
     * Checks the length of the given filename to see if it should be renamed.
     * If the filename should be renamed, it will map the new path to the original file in toAdd, and add the
     * original to toRemove.
     * The rename is assured to not exceed the max filename length allowed by windows while maintaining the suffix.
     * @param basePath The draft root containing the referenced files
     * @param relativePath The input file to inspect and potentially modify the filename of
     * @param toAdd The mapping of new path -> original file for all renamed files
     * @param toRemove The list of paths to remove after renaming
     * @param affix If the filename is truncated, a method implemented suffix
     * @return The new truncated filename if renamed, otherwise null
     */
    private static String getTruncatedFilenameIfRequiredWithAffix(
            Path basePath,
            String relativePath,
            Map<Path, File> toAdd,
            List<Path> toRemove,
            String affix)
    {
        // a path that could not be processed has nothing to rename
        if (relativePath == null) {
            return null;
        }
        // The base is made absolute so the length test below counts the full path the file really
        // has.
        Path fullPath = Paths.get(basePath.toAbsolutePath().toString(), relativePath);

        //This is not guaranteed to be a filesystem object, we should confirm this is a blob to rename
        if (!Files.isRegularFile(fullPath) ||
            fullPath.toAbsolutePath().toString().length() < LoomFileUtils.WINDOWS_MAX_FILEPATH_LENGTH)
        {
            return null;
        }
        int maxFilenameLength = LoomFileUtils.getMaxBaseFileNameLengthOnWindows(fullPath);
        // if this occurs, the nested draft directory depth is really deep
        // in that case - bail without fixing
        if (maxFilenameLength < LoomFileUtils.WINDOWS_MIN_BASENAME_LENGTH) {
            // When the parent directories alone leave less room than WINDOWS_MIN_BASENAME_LENGTH,
            // the file keeps its long name and nothing is recorded.
            return null;
        }
        String filename = fullPath.getFileName().toString();
        String truncatedFilename = LoomFileUtils.getTruncatedFilename(maxFilenameLength, filename, affix);
        if (filename.equals(truncatedFilename)) {
            return null;
        }
        // The new file stays in the same directory as the original. Both targets are absolute, so
        // basePath must itself be absolute for relativize to accept them.
        toAdd.put(basePath.relativize(Paths.get(fullPath.getParent().toAbsolutePath().toString(), truncatedFilename)),
                  fullPath.toFile());
        toRemove.add(basePath.relativize(fullPath));
        return truncatedFilename;
    }

    /**
     * Return a processed file name for the given connection id and original file path.
     * Returns null and logs if it can't be processed
     * @param connectionId The id of the connection this file path is associated with
     * @param path The filepath inputted by the user
     * @return The processed filepath or null if invalid
     */
    public static String getInputFilePath(String connectionId, String path) {
        try {
            // Any failure is logged at info level and turned into null. Callers treat null as
            // nothing to rename.
            return new ConnectionFileUsage(connectionId).getRelativePathForDraft(path);

        } catch (Exception ex) {
            logger.info("Can't process input file name.", ex);
            return null;
        }
    }

    /**
     * Return a processed file name for the given extension node.
     * Returns null and logs if it can't be processed
     * @param scriptType The external service type of the node
     * @param node The extensibility node referencing an external file
     * @return The processed filepath or null if invalid
     */
    public static String getScriptFilePath(String scriptType, ExtensibilityNode node) {
        // A missing setup parameter map or a blank scriptTempRelativePath means the node
        // references no script file.
        if (node.getSetupParameters() == null ||
            StringUtils.isBlank(node.getSetupParameters().get("scriptTempRelativePath"))) {
            return null;
        }
        try {
            // Only the last name component is kept. ScriptFileUsage rebuilds the draft location
            // from the node id and service type, so the stored directory part is ignored.
            String fileName = FilenameUtils.getName(node.getSetupParameters().get("scriptTempRelativePath"));
            return new ScriptFileUsage(node.getId(), scriptType).getRelativePathForDraft(fileName);
        } catch (Exception ex) {
            logger.info("Can't process script file name.", ex);
            return null;
        }
    }
}
