package com.vallalor.loom.lang.api.utils;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.ConfigUtils;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.MaestroRepository;
import com.vallalor.loom.common.OsUtils;
import com.vallalor.loom.common.TempFileProvider;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoomFileUtils {

    public static String LOCAL_FLOW_FILE_PATH_ATTR = "flow-filename";

    public static String MY_TABLEAU_PREP_REPOSITORY_ENGLISH = "My Tableau Prep Repository";

    public static String DATASOURCES_ENGLISH = "Datasources";

    /**
     * File.separator makes the tail of this prefix differ per OS. The leading "~\" is fixed.
     */
    public static String SAMPLE_TFL_OUTPUT_FOLDER_PREFIX_WIN =
            "~\\" + MY_TABLEAU_PREP_REPOSITORY_ENGLISH + File.separator + DATASOURCES_ENGLISH;

    public static String SAMPLE_TFL_OUTPUT_FOLDER_PREFIX_UNIX =
            "~/" + MY_TABLEAU_PREP_REPOSITORY_ENGLISH + File.separator + DATASOURCES_ENGLISH;

    /**
     * 8 * 1024 * 1024 = 8,388,608 bytes.
     */
    public static int FILE_SPLIT_DEFAULT_BUFFER_SIZE = 8 * 1024 * 1024; // 8 MB

    public static int WINDOWS_MAX_FILEPATH_LENGTH = 260;

    public static int WINDOWS_MAX_FILENAME_LENGTH = 255;

    public static int WINDOWS_MIN_BASENAME_LENGTH = 8;

    private static Logger logger = LoggerFactory.getLogger(LoomFileUtils.class);

    private static final String LOOM_IO_EXCEPTION_ERROR_ACCESSING_FILE_MSG_RESOURCE_ID =
            "LoomIOErrorAccessingFileMsg";

    private static final String LOOM_IO_EXCEPTION_ERROR_RESOLVING_PATH_MSG_RESOURCE_ID =
            "LoomIOCannotResolveFilePathMsg";

    private static final String LOOM_IO_EXCEPTION_ERROR_PARSING_PATH_MSG_RESOURCE_ID =
            "LoomIOCannotParseFilePathMsg";

    private static final String LOOM_IO_EXCEPTION_PATH_NOT_WRITABLE_MSG_RESOURCE_ID =
            "LoomIOFilePathNotWritableMsg";

    private static final String LOOM_IO_EXCEPTION_INVALID_PATH_MSG_RESOURCE_ID = "LoomIOInvalidFilePathMsg";

    private static final String LOOM_IO_EXCEPTION_NO_PARENT_FOLDER_MSG_RESOURCE_ID =
            "LoomIOParentFolderDoesntExistMsg";

    private static final String LOOM_IO_EXCEPTION_PATH_TOO_LONG_MSG_RESOURCE_ID = "LoomIOFilePathTooLongMsg";

    private static final String LOOM_IO_EXCEPTION_NAME_TOO_LONG_MSG_RESOURCE_ID = "LoomIOFilenameTooLongMsg";

    private static final String LOOM_IO_EXCEPTION_WINDOWS_FILE_PATH_MSG_RESOURCE_ID =
            "LoomIOWindowsFilePathMsg";

    private static final String LOOM_IO_EXCEPTION_MAC_FILE_PATH_MSG_RESOURCE_ID =
            "LoomIOMacFilePathMsg";

    private static final String LOOM_IO_EXCEPTION_PATH_ISSUE_MSG_RESOURCE_ID =
            "LoomIOIssueWithFilePathMsg";

    /**
    * Given an uploaded file split by multipart could break it up into different parts.
    * If it's at most bufferSize bytes then just returns the single file.
    * If it's bigger than bufferSize then iterates through the file, creating copies of it in bufferSize Chunks until all the file is copied
    *
    * @param inputFile  File to break up
    * @param flowEditSession to get the temp directory to create the file splits
    * @param bufferSize How many bytes each split should be
    *
    * @return Map of {chunkNumber -> file}
    * @throws IOException if the input file is null, unreadable or empty, or a part cannot be written
    */
    public static Map<Integer, File> splitFile(File inputFile, FlowEditSession flowEditSession, Integer bufferSize) throws IOException {
        // A bad bufferSize fails with IllegalArgumentException before any file check. The
        // remaining input problems raise IOException.
        Preconditions.checkArgument(bufferSize != null && bufferSize > 0, "Invalid buffer size.");
        if (inputFile == null) {
            throw new IOException("splitFile() inputFile parameter is null");
        }
        if (!inputFile.canRead()) {
            throw new IOException("splitFile() cannot read inputFile {" + inputFile + "}");
        }
        if (inputFile.length() == 0) {
            throw new IOException("splitFile() inputFile {" + inputFile + "} is 0 bytes");
        }

        // If we're not bigger than the split size then return the input file
        if (inputFile.length() <= bufferSize) {
            // The input file itself is returned, not a copy, in an immutable single-entry map
            // keyed 1.
            return Collections.singletonMap(1, inputFile);
        }

        // Break up the file into temp files
        NumberFormat nf = NumberFormat.getIntegerInstance();
        logger.info("Splitting file {" + inputFile + "} into {" + nf.format(bufferSize) + "} size splits\n");

        InputStream input = null;
        FileOutputStream tmpOut = null;
        LinkedHashMap<Integer, File> fileParts = new LinkedHashMap<>();

        try {
            input = new FileInputStream(inputFile);
            byte[] buffer = new byte[bufferSize];
            // making sure the bytes in the buffer are all 0's at the start
            Arrays.fill(buffer, (byte) 0);
            int numberOfBytesRead = 0;
            int filePartNumber = 0;
            int endOfFile = -1;

            // read may return fewer than bufferSize bytes before the end, so each part is at most
            // bufferSize long, not exactly that. A 20 MB file with the 8 MB default typically
            // gives parts 1 to 3 of 8, 8 and 4 MB.
            while (endOfFile != (numberOfBytesRead = input.read(buffer))) {
                // Got a chunk of the input file
                filePartNumber++;
                // Each part gets its own temp path from the session id and the 1-based part
                // number, and keeps the input's extension.
                Path tempDirWithPrefix = TempFileProvider.getInstance().getTempFile(
                        flowEditSession.getSessionId(),
                        "file-part-" + filePartNumber,
                        FilenameUtils.getExtension(inputFile.getName()));
                File tmpFile = new File(tempDirWithPrefix.toString());
                // Remove any existing file before writing this part
                Files.deleteIfExists(tempDirWithPrefix);
                tmpOut = new FileOutputStream(tmpFile);

                // write the bytes read from inputstream
                tmpOut.write(buffer, 0, numberOfBytesRead);
                // Wipe buffer
                Arrays.fill(buffer, (byte) 0);

                tmpOut.close();
                // Cleared after close so the finally block only closes a stream left open by a
                // failed write.
                tmpOut = null;
                fileParts.put(filePartNumber, tmpFile);
            }
        } finally {
            if (input != null) {
                input.close();
            }
            if (tmpOut != null) {
                tmpOut.close();
            }
        }
        // Keys run from 1 to N in read order. If an exception escapes the loop, parts already
        // written stay on disk and no map is returned.
        return fileParts;
    }

    public static File canonicalize(File file) throws LoomIOException {
        try {
            return file.getCanonicalFile();
        } catch (IOException | SecurityException e) {
            // The client message carries only the file name. The full cause goes to the log.
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-442037418),
                    TableauErrorSource.Configuration, TableauStatusCode.ABORTED);
            logger.error("Error getting canonical file ({}): ", serverStatusInfo, e);
            throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_ERROR_ACCESSING_FILE_MSG_RESOURCE_ID, file.getName());
        }
    }

    public static File canonicalize(Path path) throws LoomIOException {
        return canonicalize(path.toFile());
    }

    /**
     * Given a path that may be relative and may contain relative elements such as .. and . and resolve a file.
     * Relative paths are resolved against the default root.
     *
     * @param filePath a potentially relative file path that may contain reference dot elements, like ".", ".."
     * @return a fully resolved absolute path, used for local io
     */
    public static File assureAbsoluteAndCannonical(String filePath, Path defaultRoot) throws LoomIOException {
        try {
            // Paths.get throws InvalidPathException for characters the platform rejects.
            // UnsupportedOperationException comes from turning a non-default-filesystem Path into
            // a File. LoomIOException from canonicalize passes through unchanged.
            Path sourcePath = Paths.get(filePath);
            if (sourcePath.isAbsolute()) {
                //e.g. /some/path/file or c:\some\path\file.txt are both absolute
            } else {
                //e.g. some/path/file or .\some\path\file.txt
                if (defaultRoot == null) {
                    ServerStatusInfo serverStatusInfo = new ServerStatusInfo(new TableauErrorCode(-518941486),
                            TableauErrorSource.Configuration,
                            TableauStatusCode.FAILED_PRECONDITION);
                    logger.error("Cannot resolve relative path without default root. This is most likely to occur when running in server ({}): {}",
                            serverStatusInfo, filePath);
                    throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_ERROR_RESOLVING_PATH_MSG_RESOURCE_ID);
                }
                sourcePath = defaultRoot.resolve(sourcePath);
            }
            return canonicalize(sourcePath);
        } catch (InvalidPathException | UnsupportedOperationException e) {
            String errMsg = "File path cannot be parsed. It may contain illegal chars: " + filePath;
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(867804617),
                    TableauErrorSource.Client,
                    TableauStatusCode.INVALID_ARGUMENT);
            logger.error("{} ({})", errMsg, serverStatusInfo);
            throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_ERROR_PARSING_PATH_MSG_RESOURCE_ID,
                    FilenameUtils.getName(filePath));
        }
    }

    /**
     * Synchronized on the class, so probes from concurrent callers in this process run one at a
     * time.
     */
    public static synchronized void assertFileIsWritable(File file) throws LoomIOException {
        Path path = file.toPath();
        if (Files.isWritable(path)) {
            return;
        }

        if (file.exists()) {
            String errorMsg = "File path exists but is not writable: " + file.toString();
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(616803250),
                    TableauErrorSource.Client,
                    TableauStatusCode.FAILED_PRECONDITION);
            logger.error("{} ({})", errorMsg, serverStatusInfo);
            throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_PATH_NOT_WRITABLE_MSG_RESOURCE_ID, file.getName());
        }

        File parentFile = file.getParentFile();
        // A file with no parent, such as a bare relative name like "out.csv", has no folder to
        // check and is rejected here.
        if (parentFile == null) {
            String errorMsg = "File path is invalid: " + file.toString();
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(-196797992),
                    TableauErrorSource.Client,
                    TableauStatusCode.FAILED_PRECONDITION);
            logger.error("{} ({})", errorMsg, serverStatusInfo);
            throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_INVALID_PATH_MSG_RESOURCE_ID, file.getName());
        }

        if (!parentFile.exists()) {
            String errorMsg = "Folder does not exist: " + parentFile.toString();
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(-1099905836),
                    TableauErrorSource.Client,
                    TableauStatusCode.FAILED_PRECONDITION);
            logger.error("{} ({})", errorMsg, serverStatusInfo);
            throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_NO_PARENT_FOLDER_MSG_RESOURCE_ID, file.getName());
        }

        if (OsUtils.isWindows) {
            // Enforce the legacy Windows MAX_PATH and filename length limits
            if (file.getPath().length() >= WINDOWS_MAX_FILEPATH_LENGTH) {
                String errorMsg = "File path is too long: " + file.toString();
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                        new TableauErrorCode(127203491),
                        TableauErrorSource.Client,
                        TableauStatusCode.FAILED_PRECONDITION);
                logger.error("{} ({})", errorMsg, serverStatusInfo);
                throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_PATH_TOO_LONG_MSG_RESOURCE_ID);
            }

            if (file.getName().length() >= WINDOWS_MAX_FILENAME_LENGTH) {
                String errorMsg = "Filename is too long: " + file.getName();
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                        new TableauErrorCode(-9772215),
                        TableauErrorSource.Client,
                        TableauStatusCode.FAILED_PRECONDITION);
                logger.error("{} ({})", errorMsg, serverStatusInfo);
                throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_NAME_TOO_LONG_MSG_RESOURCE_ID);
            }
        }

        try {
            // Writability is tested by actually creating the file, and only an IOException counts
            // as unwritable. The earlier exists() check means the file was normally absent, and
            // the finally block removes it again.
            file.createNewFile();
        } catch (IOException e) {
            String errorMsg = "File path is not writable: " + file.toString();
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(394975290),
                    TableauErrorSource.Configuration,
                    TableauStatusCode.FAILED_PRECONDITION);
            logger.error("{} ({})", errorMsg, serverStatusInfo);
            throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_PATH_NOT_WRITABLE_MSG_RESOURCE_ID, file.getName());
        } finally {
            file.delete();
        }
    }

    /**
     * All validation of weird-looking file paths for a different OS goes in here, so we can call this from other
     * places too.
     */
    public static void assertFilePathIsNotForOtherOs(String filePath) throws LoomIOException {
        boolean isWindowsNetworkOrExtendedLengthPath = filePath.startsWith("\\\\");
        boolean isDefinitelyAbsoluteLocalWindowsPath = filePath.contains(":");
        boolean isDefinitelyMacPath = filePath.contains("/");
        // A single leading backslash, as in "\Users\a", is read as a Mac root written with Windows
        // separators. Paths starting with two backslashes (network or extended-length paths) are
        // excluded.
        boolean isDefinitelyAbsoluteMacPathWithWinStyleSep = filePath.startsWith("\\") && !isWindowsNetworkOrExtendedLengthPath;

        // On macOS a ':' anywhere, even inside a file name, rejects the path. On Windows any '/'
        // does. Other systems are not checked.
        if (OsUtils.isOsx) {
            if (isWindowsNetworkOrExtendedLengthPath ||
                    isDefinitelyAbsoluteLocalWindowsPath) {
                String errorMsg = "File path appears to be a Windows-style path: " + filePath;
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                        new TableauErrorCode(113753857),
                        TableauErrorSource.Client,
                        TableauStatusCode.INVALID_ARGUMENT);
                logger.error("{} ({})", errorMsg, serverStatusInfo);
                throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_WINDOWS_FILE_PATH_MSG_RESOURCE_ID,
                        FilenameUtils.getName(filePath));
            }
        } else if (OsUtils.isWindows) {
            if (isDefinitelyMacPath ||
                    isDefinitelyAbsoluteMacPathWithWinStyleSep) {
                String errorMsg = "File path appears to be a Mac-style path: " + filePath;
                ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                        new TableauErrorCode(-2137984623),
                        TableauErrorSource.Client,
                        TableauStatusCode.INVALID_ARGUMENT);
                logger.error("{} ({})", errorMsg, serverStatusInfo);
                throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_MAC_FILE_PATH_MSG_RESOURCE_ID,
                        FilenameUtils.getName(filePath));
            }
        }
    }

    /**
     * Given a string representation of a file attempt to convert to an existing file structure or an empty one.
     */
    public static File outputPathToFile(String filePath, Path defaultRoot, Set<String> allowedLocalOutputDirs) throws LoomIOException {
        // Substitution has to run before the OS check. The Unix sample prefix contains '/', which
        // on Windows would otherwise be rejected as a Mac-style path.
        String outputFilePath = resolveSampleTflOutputPath(filePath);

        // Validate and normalize the file path after special substitutions
        assertFilePathIsNotForOtherOs(outputFilePath);
        File outputFile = assureAbsoluteAndCannonical(outputFilePath, defaultRoot);

        // The allowed-directory check runs before the writability probe, so no probe file is
        // created in a location that is then denied.
        String fileAbsolutePath = outputFile.getAbsolutePath();
        if (!ConfigUtils.isOutputFileLocationAllowed(fileAbsolutePath,  new LinkedList<>(allowedLocalOutputDirs))) {
            throw new LoomIOException(
                new ServerStatusInfo(
                    new TableauErrorCode(333128765),
                    TableauErrorSource.Configuration,
                    TableauStatusCode.PERMISSION_DENIED
                ),
                "LoomIOAccessDeniedMsg",
                fileAbsolutePath,
                ConfigUtils.getAppConfig().toStr());
        }
        assertFileIsWritable(outputFile);
        return outputFile;
    }

    /**
     * Checks whether the output path is a path to a sample tfl.
     * If yes, return the path to the Maestro datasources folder instead.
     */
    public static String resolveSampleTflOutputPath(String filePath) {
        // Does path have the special sample tfl prefix indicating the user picked a sample tfl file to resolve?
        String replacementDir = Matcher.quoteReplacement(MaestroRepository.getDatasourcesLocation());

        // Both prefixes join their last two folders with File.separator, so only the running OS's
        // separator matches there. On Windows, "~\My Tableau Prep
        // Repository\Datasources\out.hyper" becomes the datasources location followed by
        // "\out.hyper". Matching is case-sensitive and uses only the English folder names.
        if (filePath.startsWith(SAMPLE_TFL_OUTPUT_FOLDER_PREFIX_WIN)) {
            return filePath.replaceFirst(Pattern.quote(SAMPLE_TFL_OUTPUT_FOLDER_PREFIX_WIN), replacementDir);
        } else if (filePath.startsWith(SAMPLE_TFL_OUTPUT_FOLDER_PREFIX_UNIX)) {
            return filePath.replaceFirst(Pattern.quote(SAMPLE_TFL_OUTPUT_FOLDER_PREFIX_UNIX), replacementDir);
        }
        return filePath;
    }

    /**
     * Returns the Directory containing the passed in local file, or the current working directory if no directory was specified.
     */
    public static File getDirectory(String localFileName) throws LoomIOException {
        try {
            // Canonicalizing makes the path absolute, so a bare name like "a.tfl" already yields
            // the working directory. The "." fallback is reached only when the canonical file has
            // no parent, such as a filesystem root.
            File file = new File(localFileName).getCanonicalFile();
            File dir = file.getParentFile();
            if (dir == null) {
                dir = new File(".");
            }
            return dir;
        } catch (IOException ioe) {
            String errMsg = "IO error getting directory: " + ioe.getMessage();
            ServerStatusInfo serverStatusInfo = new ServerStatusInfo(
                    new TableauErrorCode(1455794595),
                    TableauErrorSource.Configuration,
                    TableauStatusCode.ABORTED);
            logger.error("{} ({})", errMsg, serverStatusInfo);
            throw new LoomIOException(serverStatusInfo, LOOM_IO_EXCEPTION_PATH_ISSUE_MSG_RESOURCE_ID);
        }
    }

    /**
     * Find if the given path is folder path based on the filename given.
     * If it is may that mean that we did not provide correct filename in the os' path representation.
     */
    public static boolean invalidFileName(String pathAsString, String ext) {
        // True when the last path element is empty or is exactly the extension. For example,
        // "out/.hyper" with ext ".hyper" returns true.
        Path fullPath = Paths.get(pathAsString);
        String filename = fullPath.getFileName().toString();
        return filename.isEmpty() || filename.equals(ext);
    }


    /**
     * Same as the three-argument form with an empty affix.
     */
    public static String getTruncatedFilename(int maxBaseLength, String fileName) {
        return getTruncatedFilename(maxBaseLength, fileName, "");
    }

    /**
     * Shortens the file name when its base name or the affix is longer than maxBaseLength,
     * marking the cut with '~' followed by the affix and the original extension.
     */
    public static String getTruncatedFilename(int maxBaseLength, String fileName, String affix) {
        // Truncation keeps exactly maxBaseLength characters before the extension. With
        // maxBaseLength 8, "abcdefghij.csv" becomes "abcdefg~.csv", and with affix "12" it becomes
        // "abcde~12.csv". The cut end, maxBaseLength - 1 - affix.length(), must not be negative,
        // or substring throws.
        if (Math.max(FilenameUtils.getBaseName(fileName).length(), affix.length()) > maxBaseLength) {
            return fileName.substring(0, maxBaseLength - 1 - affix.length()) + '~' + affix + '.' + FilenameUtils.getExtension(fileName);
        }
        return fileName;
    }

    public static int getMaxBaseFileNameLengthOnWindows(Path path) {
        // Subtracts everything but the base name, plus one. For "C:\out\report.csv" (17
        // characters, base "report" of 6) this is 260 - (11 + 1) = 248.
        return WINDOWS_MAX_FILEPATH_LENGTH
                - ((path.toAbsolutePath().toString().length() - FilenameUtils.getBaseName(path.toString()).length()) + 1 );
    }

    /**
    * Returns the drive letter of an absolute file path. Eg: "C:", "G:".
    * Returns null for relative paths.
    */
    static String getWindowsDriveLetter(Path filePath) {
        // Throws IllegalStateException when not on Windows. A root "C:\" becomes "C:". A path like
        // "\foo" has no drive, is not absolute, and yields null.
        Preconditions.checkState(OsUtils.isWindows);
        if (!filePath.isAbsolute()) {
            return null;
        }

        String driveLetter = filePath.getRoot().toString();
        if (driveLetter.endsWith("\\")) {
            driveLetter = driveLetter.substring(0, driveLetter.length() - 1);
        }

        return driveLetter;
    }

    /**
    * Returns the file path without drive letter.
    * Relative paths are returned unchanged; a bare root yields null.
    */
    static Path stripWindowsDriveLetterFromPath(Path filePath) {
        Preconditions.checkState(OsUtils.isWindows);
        if (!filePath.isAbsolute()) {
            return filePath;
        }

        // "C:\a\b.txt" has two names and becomes the relative path "a\b.txt". A bare root "C:\"
        // has no names.
        int nameCount = filePath.getNameCount();
        if (nameCount == 0) {
            return null;
        }

        return filePath.subpath(0, nameCount);
    }

}
