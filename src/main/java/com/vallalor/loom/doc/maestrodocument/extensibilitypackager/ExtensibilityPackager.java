package com.vallalor.loom.doc.maestrodocument.extensibilitypackager;

import com.vallalor.loom.doc.exceptions.FileNotFoundLoomException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.exceptions.InvalidRelativePathException;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.exceptions.UnknownExtensibilityPluginLoomException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.v2019_2_2.ExtensibilityNode;
import com.vallalor.loom.doc.maestrodocument.FileUtils;
import com.vallalor.loom.doc.maestrodocument.IPackager;
import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ExtensibilityPackager implements IPackager {
    private static Logger LOGGER = LoggerFactory.getLogger(ExtensibilityPackager.class);

    private static final String MAESTRO_PACKAGED_DOCUMENT_EXTENSIBILITY_DIR_NAME = "Extensibility";
    /**
     * Keyed by external service type, the same string ExtensibilityUtils groups nodes by; a type
     * missing here makes packaging and unpacking throw, but the attribute checks skip it.
     */
    private final Map<String, IExtensibilityPackager> pluginPackagers;

    public ExtensibilityPackager(Map<String, IExtensibilityPackager> pluginPackagers) {
        this.pluginPackagers = pluginPackagers;
    }

    @Override
    public String getDirectory() {
        // Zip entries written during packaging start with this folder name, and unpacking resolves
        // extracted files under the same name, so both directions depend on this one value.
        return MAESTRO_PACKAGED_DOCUMENT_EXTENSIBILITY_DIR_NAME;
    }

    @Override
    public void updateLoomDocForUnpackaging(LoomDoc loomDoc, File targetDirectory, Map<String, List<String>> idToFilePathsMap,
            boolean isTflx) throws MaestroDocumentException, IOException {
        // A null document is logged and treated as nothing to unpack rather than as an error.
        if (loomDoc == null) {
            LOGGER.info("Loom document is null, skip parsing further.");
            return;
        }
        Map<String, Set<ExtensibilityNode>> nodesByExtensionType = ExtensibilityUtils.getExtensibilityNodesByType(loomDoc.getAllNodes());
        for (String extensionType : nodesByExtensionType.keySet()) {
            if (!pluginPackagers.containsKey(extensionType)) {
                throw new UnknownExtensibilityPluginLoomException(new ServerStatusInfo(new TableauErrorCode(1803096450),
                        TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                        extensionType);
            }
            // Builds targetDirectory/Extensibility/<type>, the folder the packaging loop writes
            // that type's files into, and passes its canonical path to the plugin.
            File extensibilityDirectory = new File(targetDirectory.getCanonicalPath() + "/" + getDirectory() + "/" + extensionType);
            pluginPackagers.get(extensionType).updateNodesForUnpacking(nodesByExtensionType.get(extensionType), extensibilityDirectory.getCanonicalPath());
        }
    }

    @Override
    public void updateLoomDocForPackaging(LoomDoc loomDoc, ZipOutputStream zipOutput) throws InvalidRelativePathException, FileNotFoundLoomException, IOException, UnknownExtensibilityPluginLoomException {
        Map<String, Set<ExtensibilityNode>> nodesByExtensionType = ExtensibilityUtils.getExtensibilityNodesByType(loomDoc.getAllNodes());
        Map<String, Map<String, File>> filesToPackage = new HashMap<>();
        // First pass: every type is checked and its nodes rewritten before any zip entry is
        // written; a plugin returning null adds nothing to package.
        for (String extensionType : nodesByExtensionType.keySet()) {
            if (!pluginPackagers.containsKey(extensionType)) {
                throw new UnknownExtensibilityPluginLoomException(new ServerStatusInfo(new TableauErrorCode(-1619231767),
                        TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT), extensionType);
            }
            Map<String, File> filesForPlugin = pluginPackagers.get(extensionType).updateNodesAndReturnFilesToPackage(nodesByExtensionType.get(extensionType));
            if (filesForPlugin != null) {
                filesToPackage.put(extensionType, filesForPlugin);
            }
        }

        // Second pass: each map key is a file id, so type "x", id "n1" and file /tmp/run.r give
        // the entry Extensibility/x/n1/run.r, matching the n1/run.r reference
        // SingleScriptFilePackager stores in the node.
        for (String extensionType : filesToPackage.keySet()) {
            Map<String, File> idsToFiles = filesToPackage.get(extensionType);
            for (String fileId: idsToFiles.keySet()) {
                File fileToPackage = idsToFiles.get(fileId);
                zipOutput.putNextEntry(new ZipEntry(getDirectory() + "/" + extensionType + "/" + fileId
                        + "/" + fileToPackage.getName()));
                try (FileInputStream in = new FileInputStream(fileToPackage)) {
                    FileUtils.writeFileToZipOutputStream(in, zipOutput);
                    zipOutput.closeEntry();
                } catch (IOException ex) {
                    // A missing file is reported as FileNotFoundLoomException carrying that file;
                    // any other I/O error propagates unchanged.
                    if (ex instanceof FileNotFoundException) {
                        throw new FileNotFoundLoomException(new ServerStatusInfo(new TableauErrorCode(1673803537),
                                TableauErrorSource.Client, TableauStatusCode.NOT_FOUND), fileToPackage);
                    }
                    throw ex;
                }
            }
        }
    }

    /**
     * Returns true as soon as any node of a type with a registered plugin satisfies the predicate;
     * types without a plugin are skipped rather than raising, so a document whose types are all
     * unregistered yields false.
     */
    private boolean anyExtensibilityNode(BiFunction<IExtensibilityPackager, ExtensibilityNode, Boolean> predicate, LoomDoc loomDoc) {
        Map<String, Set<ExtensibilityNode>> extensibilityNodesByType = ExtensibilityUtils.getExtensibilityNodesByType(loomDoc.getAllNodes());
        for (String extensibilityType : extensibilityNodesByType.keySet()) {
            IExtensibilityPackager packager = pluginPackagers.get(extensibilityType);
            if (packager != null) {
                for (ExtensibilityNode node : extensibilityNodesByType.get(extensibilityType)) {
                    if (predicate.apply(packager, node)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean loomDocHasPackageableAttributes(LoomDoc loomDoc) throws InvalidMaestroDocumentException {
        // Asks each node's plugin whether the node still holds references that packaging would
        // rewrite.
        return anyExtensibilityNode((packager, node) -> packager.hasPackageableAttributes(node), loomDoc);
    }

    @Override
    public boolean docHasPackagedAttributes(MaestroDocument maestroDoc) {
        // Same search as above, but for references already in packaged form, read from the
        // document held by maestroDoc.
        return anyExtensibilityNode((packager, node) -> packager.hasPackagedAttributes(node), maestroDoc.getLoomDoc());
    }
}
