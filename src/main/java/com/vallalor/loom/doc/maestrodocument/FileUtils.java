package com.vallalor.loom.doc.maestrodocument;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.OsUtils;
import com.vallalor.loom.doc.exceptions.InvalidRelativePathException;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.v2019_2_2.ExtensibilityNode;
import com.vallalor.loom.doc.fileformat.v2019_2_2.SuperExtensibilityNode;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.FilenameUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

/**
 * Reads packaged files out of a flow zip onto disk and writes them back into it, keeping every
 * file on disk inside its target directory.
 */
public class FileUtils {

    private static final int BUFFER_SIZE_IN_BYTES = 100*1024;

    public static final String PACKAGED_FILES_EXCEPTION_MSG_RESOURCE_ID = "PackagedFilesExceptionMsg";

    @Deprecated
    public static Map<String, List<String>> unpackPackagedFiles(ZipFile zipFile, String baseDirectory, String targetDirectory,
        Logger logger, LoomDoc doc)
        throws LoomIOException, IllegalArgumentException {
        // This overload never removes the unpacked entries from the zip.
        return unpackPackagedFiles(zipFile, baseDirectory, targetDirectory, false, logger, doc);
    }

    /**
     * For the Extensibility directory, maps each entry to the paths under the ids of the legacy script nodes that
     * reference it; entries no node references keep their own name. For other directories the entry name is kept.
     */
    private static List<String> adjustEntryNameForLegacyScriptNodes(String baseDirectory, LoomDoc loomDoc, String entryName) {
        List<String> entryNames = new ArrayList<>();
        // With a null loomDoc, Extensibility entries fall through and keep their own name.
        if (baseDirectory.equals("Extensibility") && loomDoc != null) {
            for (Node node: loomDoc.getAllNodes().values()) {
                if(node instanceof SuperExtensibilityNode) {
                    // Assumes the action node of every SuperExtensibilityNode is an
                    // ExtensibilityNode.
                    ExtensibilityNode extensibilityNode = (ExtensibilityNode) ((SuperExtensibilityNode)node).getActionNode();
                    String value = extensibilityNode.getSetupParameters().get("scriptTempRelativePath");
                    // Values that already contain the node's id are left alone, so such entries
                    // map to no new path.
                    if (value != null && !value.contains(node.getId()) && entryName.contains(value)) {
                        // Both entryName and value need at least two '/'-separated parts. For
                        // example, "Extensibility/x/old/run.py" with value "old/run.py" becomes
                        // "Extensibility/x/<action node id>/run.py".
                        String newEntryName = entryName.split("/")[ 0 ] + "/" + entryName.split("/")[ 1 ] + "/" + extensibilityNode.getId() + "/" + value.split("/")[ 1 ];
                        entryNames.add(newEntryName);
                    }
                }
            }
            return entryNames.isEmpty() ? Collections.singletonList(entryName) : entryNames;
        }
        return Collections.singletonList(entryName);
    }

    /**
     * Unpackages the packaged files created from a predetermined base directory inside of the zip file. These files are
     * placed in the targetDirectory, retaining their relative path to the base directory.
     *
     * @param zipFile             The maestro document zip file instance we're extracting the packaged files from
     * @param baseDirectory       The base directory within the flow document to package the data files
     * @param targetDirectory     The directory on disk where we want to place the files
     * @param removeFromZip       If true, remove packaged files from zip after unpackaging to disk
     * @param logger              Logger instance
     * @param loomDoc             The LoomDoc instance of the zipFile instance
     * @return A map of the name of each unpacked file's parent directory (the connection guid for connections) to the
     * absolute paths on disk of the files in it
     * @throws LoomIOException                   If the packaged file cannot be found, or reading it fails
     */
    public static Map<String, List<String>> unpackPackagedFiles(
                            ZipFile zipFile,
                            String baseDirectory,
                            String targetDirectory,
                            boolean removeFromZip,
                            Logger logger,
                            LoomDoc loomDoc)
            throws LoomIOException, IllegalArgumentException {

        // Null or empty targets are rejected before the archive is opened.
        if (StringUtils.isEmpty(targetDirectory)) {
             throw new IllegalArgumentException("Missing target directory for unpackPackagedFiles");
        }

        Map<String, List<String>> idToFilePathsMap = new HashMap<>();

        // A second, writable view of the same archive, used only to delete entries; pending
        // deletions are written when it closes at the end of this block.
        try (FileSystem zipFs = FileSystems.newFileSystem(Paths.get(zipFile.getName()), (ClassLoader) null)) {
            List<Path> zipEntriesToDelete = new ArrayList<>();
            Enumeration<? extends ZipEntry> allEntries = zipFile.entries();
            // Resolved once so every destination is compared against the same canonical form.
            String canonicalTargetDir = new File(targetDirectory).getCanonicalPath();

            while (allEntries.hasMoreElements()) {
                ZipEntry entry = allEntries.nextElement();
                if (isPackagedDataFileZipEntry(entry, baseDirectory)) {
                    if (!entry.isDirectory()) { // skip directory content since we recreate all sub directories
                        // Some entries may need to be re-targeted to a different file
                        List<String> entryNames = adjustEntryNameForLegacyScriptNodes(baseDirectory, loomDoc, entry.getName());
                        // Set if any one of the entry's names escapes; the entry then stays in the
                        // zip even if its other names were extracted.
                        boolean isOutsideTargetDirectory = false;
                        for (String entryName :entryNames) {
                            // The target path could be escaping the target directory.
                            String filePath = targetDirectory + "/" + entryName;
                            String normalizedPath = FilenameUtils.separatorsToSystem(filePath);
                            // Canonical form resolves ".." and links. For example, target "/t"
                            // with entry "C/../../etc/x" yields "/etc/x", which is rejected.
                            String canonicalDestinationFile = new File(normalizedPath).getCanonicalPath();

                            //Don't extract the destination file if it is not within the target directory.
                            if (!directoryContainsFilePath(canonicalTargetDir, canonicalDestinationFile)) {
                                logger.error("Tried to unpackage file with destination path outside of target directory.");
                                isOutsideTargetDirectory = true;
                                continue;
                            }

                            File destination = new File(canonicalDestinationFile);

                            destination.getParentFile().mkdirs();
                            // Throws IllegalStateException if the destination already exists, so
                            // two names mapping to one path, or a leftover file, stop the unpack.
                            unpackZipEntry(zipFile, entry, destination);

                            // Map the directory that the file is in (the connection ID for connections) to the
                            // location on disk of the file.
                            String connGuid = new File(destination.getParent()).getName();
                            if (!idToFilePathsMap.containsKey(connGuid)) {
                                idToFilePathsMap.put(connGuid, new ArrayList<>());
                            }
                            idToFilePathsMap.get(connGuid).add(destination.getAbsolutePath());
                        }

                        // A file path outside of the target directory isn't handled gracefully by downstream processing
                        // so don't remove the zip entry.
                        if (isOutsideTargetDirectory) {
                            continue;
                        }

                        if (removeFromZip) {
                            // Deletion uses the original entry name, not the adjusted legacy
                            // names.
                            Path entryPath = zipFs.getPath(entry.getName());
                            zipEntriesToDelete.add(entryPath);
                        }
                    }
                }
            }

            if (!zipEntriesToDelete.isEmpty()) {
                try {
                    // The zip file is closed before its entries are deleted through the zip file system.
                    zipFile.close();
                    for (Path filePath: zipEntriesToDelete) {
                        Files.delete(filePath);
                    }
                } catch (IOException e) {
                    ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(1256422157), TableauErrorSource.Configuration, TableauStatusCode.ABORTED);
                    logger.error("{} ({})", MaestroDocumentHandler.SAVE_MAESTRO_DOCUMENT_FAILURE_MSG, serverStatusInfo, e);
                    throw new LoomIOException(serverStatusInfo, PACKAGED_FILES_EXCEPTION_MSG_RESOURCE_ID);
                }
            }
        } catch (IOException ioe) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-1187045429), TableauErrorSource.Configuration, TableauStatusCode.ABORTED);
            logger.error("Failed to unpackage Maestro document ({})", serverStatusInfo, ioe);
            throw new LoomIOException(serverStatusInfo, PACKAGED_FILES_EXCEPTION_MSG_RESOURCE_ID);
        }

        return idToFilePathsMap;
    }

    /**
     * Packages the files from the given target directory into the zip file at the base directory. For connections,
     * any file stored in a directory within the target will be packaged
     * @param flowFile The zip file the target flow file to package into
     * @param baseDirectoryRelativePath The zip relative path to store the items
     * @param targetDirectoryPath The directory to start packaging from (package everything underneath, recursively)
     * @param targetContainsDataDirectory If true, the baseDirectoryRelativePath is appended to the targetDirectoryPath
     *                                    to find the directory to package from.
     * @param deleteOriginals If true, target files are removed after packaging.
     * @param logger The logger for logging issues packaging files for review
     * @return true, if the flow was updated as a result of packaging items, false otherwise
     */
    public static boolean packPackagedFiles(ZipFile flowFile,
                                            String baseDirectoryRelativePath,
                                            String targetDirectoryPath,
                                            boolean targetContainsDataDirectory,
                                            boolean deleteOriginals,
                                            Logger logger) throws LoomIOException {

        // The root is either the target directory itself or the base directory path under it.
        File targetDirectoryFile =
                targetContainsDataDirectory
                        ? Paths.get(targetDirectoryPath, baseDirectoryRelativePath).toFile()
                        : Paths.get(targetDirectoryPath).toFile();
        // A missing root leaves the zip untouched and reports that nothing was packaged.
        if(!targetDirectoryFile.exists() || !targetDirectoryFile.isDirectory()) {
            logger.error("Packaged file target is not a valid directory.");
            return false;
        }

        // Since we may have a variable depth of files and directories within each connection directory,
        // the files will be recursively walked and then added to the zip.
        Queue<File> filesToPackage = new LinkedList<>();
        List<File> filesToDelete = new ArrayList<>();
        // Breadth-first walk starting at the root. The root relativizes to an empty path, so its
        // entry is the base directory itself. The queue yields each directory before its contents,
        // so a directory's entry is made before its children's.
        filesToPackage.add(targetDirectoryFile);

        Path baseRelativePath = Paths.get(baseDirectoryRelativePath);
        Path targetRootPath = targetDirectoryFile.toPath();
        boolean filesWerePackaged = false;

        try (FileSystem zipFs = FileSystems.newFileSystem(Paths.get(flowFile.getName()), (ClassLoader) null)) {
            // Only the zip file system writes from here on; the caller's ZipFile is closed and no
            // longer readable.
            flowFile.close();
            String targetDirectoryCanonicalPath = targetDirectoryFile.getCanonicalPath();

            while(!filesToPackage.isEmpty()) {
                File fileToPackage = filesToPackage.poll();

                // Make sure the file should actually be packaged and isn't outside of the target directory.
                if(!directoryContainsFilePath(targetDirectoryCanonicalPath, fileToPackage.getCanonicalPath())) {
                    logger.error("Tried to package file with path outside of target directory.");
                    continue;
                }

                // For example, root "/t/Connections", file "/t/Connections/g1/a.csv" and base
                // "Connections" give the entry "Connections/g1/a.csv".
                Path fileRelativePath = targetRootPath.relativize(fileToPackage.toPath());
                Path destinationRelativePath = baseRelativePath.resolve(fileRelativePath);
                Path destinationPath = zipFs.getPath(destinationRelativePath.toString());

                // Entries that already exist in the zip are not copied again.
                if (!Files.exists(destinationPath)) {
                    Files.copy(fileToPackage.toPath(), destinationPath);
                    // True only when a new entry was written; packaging the same files again
                    // returns false.
                    filesWerePackaged = true;
                }

                if (fileToPackage.isDirectory()) {
                    File[] filesInDirectory = fileToPackage.listFiles();
                    if (filesInDirectory != null) {
                        for (File file : filesInDirectory) {
                            filesToPackage.add(file);
                        }
                    }
                } else {
                    // Originals are queued for deletion even when their entry already existed and
                    // was not copied; directories are never deleted.
                    if (deleteOriginals) {
                        filesToDelete.add(fileToPackage);
                    }
                }
            }
        }  catch (IOException ioe) {
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-602509557), TableauErrorSource.Configuration, TableauStatusCode.ABORTED);
            logger.error("{} ({})", MaestroDocumentHandler.SAVE_MAESTRO_DOCUMENT_FAILURE_MSG, serverStatusInfo, ioe);
            throw new LoomIOException(serverStatusInfo, "Error packaging files in flow.", ioe);
        }

        // Runs after the zip file system has closed, so the archive is written before any original
        // is removed. Each failure is logged and the rest still proceed.
        if (!filesToDelete.isEmpty()) {
            for(File file : filesToDelete) {
                try {
                    Files.deleteIfExists(file.toPath());
                } catch (IOException ioe) {
                    logger.error("Error deleting file after packaging.", ioe);
                }
            }
        }

        return filesWerePackaged;
    }

    /**
     * Gets the relative path of one file path with respect to another
     * @throws InvalidRelativePathException if no relative path can be built between the two paths
     */
    public static String getRelativePath(
            String basePathStr,
            String filePathStr) throws InvalidRelativePathException {
        // Checked only when assertions are enabled.
        assert basePathStr != null && !basePathStr.isEmpty();
        Path basePath = Paths.get(basePathStr);
        Path filePath = Paths.get(filePathStr);
        String relativePath;

        try {
            // relativize throws when the paths can't be related, for example when one is absolute
            // and the other relative. Base "/a/b" with file "/a/b/c/d.txt" gives "c/d.txt".
            relativePath = basePath.relativize(filePath).toFile().getPath();
        } catch (IllegalArgumentException ex) {
            throw new InvalidRelativePathException(
                    new ServerStatusInfo(new TableauErrorCode(1781303417), TableauErrorSource.Client, TableauStatusCode.INVALID_ARGUMENT),
                    basePath,
                    filePath);
        }

        // Make sure we're always dealing with unix style path separators,
        // to ensure consistent storage of files when saving.
        relativePath = OsUtils.makeSlashesUnique(relativePath);
        return relativePath;
    }

    /**
     * Returns the common base path of the given paths
     */
    public static String commonPath(List<String> paths, String fileSeparator) {
        String commonPath = "";
        if (paths == null || paths.isEmpty()) {
            return commonPath;
        }

        // A single path is returned as given, without the trailing separator the multi-path result
        // carries.
        if(paths.size() == 1) {
            return paths.get(0);
        }

        String[][] folders = new String[paths.size()][];
        String separator = fileSeparator;

        // split takes a regex, so on Windows a backslash separator is escaped; elsewhere the
        // separator is used as a regex as is.
        if (OsUtils.isWindows) {
            separator = fileSeparator.replace("\\", "\\\\");
        }

        for (int i = 0; i < paths.size(); i++) {
            folders[i] = paths.get(i).split(separator);
        }
        // Segments are matched against the first path until one differs or a path runs out. For
        // example, "/a/b/c" and "/a/b/d" split into "", "a", "b", … and give "/a/b/".
        for (int j = 0; j < folders[0].length; j++) {
            String thisFolder = folders[0][j];
            boolean allMatched = true;
            for (int i = 1; i < folders.length && allMatched; i++) {
                if (folders[i].length <= j) {
                    allMatched = false;
                    break;
                }
                allMatched &= folders[i][j].equals(thisFolder);
            }
            if (allMatched) {
                commonPath += thisFolder + fileSeparator;
            } else {
                break;
            }
        }

        // With no shared segment, non-Windows returns the root "/" and Windows returns "".
        if(!OsUtils.isWindows && StringUtils.isEmpty(commonPath)) {
            return "/";
        }

        return commonPath;
    }

    /**
     * Writes the contents of a file into the zip output stream.
     * @param source The FileInputStream to copy the contents of the file.
     * @param destination the ZipOutputStream contents are written to.
     * @throws IOException
     */
    public static void writeFileToZipOutputStream(FileInputStream source, ZipOutputStream destination) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE_IN_BYTES];
        int read;
        while ((read = source.read(buffer)) != -1) {
            destination.write(buffer, 0, read);
        }
        destination.flush();
    }

    /**
     * Unpacks the data within a given zip entry instance and places the unzipped contents in the given destination file
     *
     * @param zipFile             The zip instance to extract the entry from
     * @param entry               The target entry to be unzipped
     * @param destination         The destination to write the unzipped data
     */
    private static void unpackZipEntry(ZipFile zipFile,
                                       ZipEntry entry,
                                       File destination) throws IOException {
        byte[] bytes = new byte[BUFFER_SIZE_IN_BYTES];

        // Refuses to overwrite an existing file and expects its directory to exist already.
        Preconditions.checkState(!destination.exists(), "Destination file %s already exists.", destination.toString());
        Preconditions.checkState(destination.getParentFile().exists(), "Destination directory %s does not exist.", destination.getParent());

        try (InputStream is = zipFile.getInputStream(entry);
             FileOutputStream fos = new FileOutputStream(destination);) {
            int length;
            // Stops only at end of stream (-1); a zero-length read just loops again.
            while ((length = is.read(bytes)) >= 0) {
                fos.write(bytes, 0, length);
            }
        }
    }

    /**
     * Returns true if the ZipEntry instance belongs to one of the data files
     *
     * @param entry         The ZipEntry instance to check
     * @param baseDirectory The predetermined directory the data files are stored within the zip
     * @return true, if the entry belongs to one of the packaged connection files
     */
    private static boolean isPackagedDataFileZipEntry(ZipEntry entry, String baseDirectory) {
        // The trailing slash keeps "Connections2/x" from matching base "Connections". The bare
        // directory entry "Connections/" does match.
        return entry.getName().startsWith(baseDirectory.concat("/"));
    }

    /**
     * Returns true if the target canonical file path is under the provided canonical directory path.
     *
     * @param canonicalDirectoryPath The canonical path to the target directory to check.
     * @param canonicalFilePath The canonical path of the file to check.
     * @return true, if the canonicalFilePath is under the canonicalDirectoryPath, false otherwise.
     */
    private static boolean directoryContainsFilePath(String canonicalDirectoryPath, String canonicalFilePath) {
        // The separator suffix stops "/t/dir2" from counting as inside "/t/dir"; the directory
        // itself counts as inside it.
        return canonicalFilePath != null
                && (canonicalFilePath.equals(canonicalDirectoryPath) || canonicalFilePath.startsWith(canonicalDirectoryPath + File.separator));
    }
}
