package com.vallalor.loom.common;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * This class is an interface for creating temp files, directories, etc.
 *
 * The advantage it gives is that it creates an appropriate temp directory on startup
 * and cleans up temp files when the server is shutdown.
 * It also has an instance created that can be used locally for testing purposes.
 *
 * It assumes there is only one temp directory per server/app, which is why it is a singleton.
 *
 */
public class TempFileProvider {

    /**
     * Starts null but the static block always sets it to LOCAL_INSTANCE, so getInstance returns
     * null only after setInstance(null). Access is not synchronized.
     */
    private static TempFileProvider INSTANCE = null;
    private static final TempFileProvider LOCAL_INSTANCE;
    private Path tempDir;
    private Logger logger;

    // Get a temp file provider, which is uniquely set up by default.
    public static TempFileProvider getInstance() {return INSTANCE;}

    // Override a temp file provider, generally done by server application.
    public static void setInstance(TempFileProvider tempFileProvider) {
        INSTANCE = tempFileProvider;

    }

    static {
        try {
            // A failure here makes class initialization fail, so every later use of
            // TempFileProvider throws, not just this call.
            LOCAL_INSTANCE = new TempFileProvider(Files.createTempDirectory("loom"));
            INSTANCE = LOCAL_INSTANCE;
        } catch (IOException ioe) {
            throw new RuntimeException(ioe);
        }
    }
    public static TempFileProvider getLocalInstance() {
        return LOCAL_INSTANCE;
    }

    /**
     * The directory is not created or checked here; callers pass one that already exists.
     */
    public TempFileProvider(Path tempDir) {
        this.tempDir = tempDir;

        logger = LoggerFactory.getLogger(TempFileProvider.class);
    }

    /**
     * @returns temp directory for use for this server.
     */
    public Path getTempDir() {
        return tempDir;
    }

    /**
     * This method returns a temp file with the given properties.
     *
     * @param prefix at least 3 characters
     * @param suffix null means default suffix of '.tmp'
     * @returns temp file
     */
    public Path getTempFile(String prefix, String suffix) throws IOException {
        return Files.createTempFile(tempDir, prefix, suffix);

    }


    /**
     * This method returns a unique subdirectory of the base temp dir. It will create the given
     * directory name if not already created, and if one already exists, the temp file with a random
     * (but still unique) name will be created.
     *
     * *Only use this method when there is exactly one order of writers per file (no concurrent writing)*
     *
     * @param prefix at least 3 characters
     * @param suffix null means default suffix of '.tmp'
     * @returns temp file
     */
    public Path getTempFile(String subDirName, String prefix, String suffix) throws IOException {
        // createDirectories also makes missing parents, so subDirName may span levels, e.g. "a/b".
        Path subDirPath = Paths.get(tempDir.toString(), subDirName);
        if(!subDirPath.toFile().exists()) {
            Files.createDirectories(subDirPath);
        }
        // The name is prefix, a random part, then suffix. A null suffix gives ".tmp".
        return Files.createTempFile(subDirPath, prefix, suffix);
    }

    /**
     * This method returns the subdirectory of the base temp dir, corresponding to the name passed in.
     * Similar to getTempFile, it will create the directory if not already created, and will not
     * if already created. It is expected that this method will be given a unique directory name
     * when used.
     *
     * @param subDirName expected to be random to prevent collisions.
     * @returns if successful, temp dir, else an IOException is thrown
     */
    public Path getSubDir(String subDirName) throws IOException {
        Path subDirPath = Paths.get(tempDir.toString(), subDirName);
        // Returns the same path whether the directory was created now or already existed.
        return Files.createDirectories(subDirPath);
    }

    /**
     * This method removes the subdirectory of the base temp dir, corresponding to the name passed in.
     * It deletes any files within the subdirectory to ensure other operations don't fail.

     *
     * @param subDirName will be converted to the subdirectory to delete
     */
    public void removeSubDir(String subDirName) throws IOException{
        // Deletes the contents recursively. A directory that does not exist is left as is, with no
        // error.
        FileUtils.deleteDirectory(Paths.get(tempDir.toString(), subDirName).toFile());
    }

    /**
     * This method is called on server shutdown and removes
     * all remaining temp files and directories.
     *
     */
    public void shutdown() {
        logger.info("Removing temp directory {}", tempDir.toString());
        try {
            // Errors are logged and not thrown, so shutdown never fails. Afterwards getTempFile on
            // this instance fails because tempDir no longer exists.
            FileUtils.deleteDirectory(tempDir.toFile());
        } catch (IOException e) {
            logger.error("Failed to delete temp directory {}: {}", tempDir.toString(), e.toString());
        }
    }

}
