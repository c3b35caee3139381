package com.elverel.sos;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * Stores and fetches the objects of one type: files, folders and virtual folders, each under the
 * id the put method returns. The site is the current site unless a siteId is given.
 */
public interface IAccess {

    /** What an exported or imported item is. */
    enum ItemType {
        FILE,
        FOLDER,
        VIRTUAL_FOLDER
    }

    /** The stored file itself, for reading in place. */
    File getFile(String dataId);

    /** A local copy of the stored file. */
    File copyFile(String dataId);

    /** Copies the stored file to destination; false when there is nothing to copy. */
    boolean copyFile(String dataId, File destination);

    /** Stores the file and returns its new id. */
    String putFile(File file);

    /** Stores the folder with its contents and returns its new id. */
    String putFolder(File folder);

    void delete(String dataId);

    /** Starts an upload of one file; see Injection. */
    Injection injectFile();

    /** Finishes the upload the injection was written for. */
    void upload(Injection injection);

    File getVirtualFolder(String dataId);

    /** Copies the virtual folder into destination; false when there is nothing to copy. */
    boolean copyVirtualFolder(String dataId, File destination);

    /** A local copy of the virtual folder of the given site. */
    File copyVirtualFolder(int siteId, String dataId);

    String putVirtualFolder(File folder);

    String putVirtualFolder(int siteId, File folder);

    /** Removes pathsToDelete and adds filesToAdd (path in the folder to local file). */
    boolean updateVirtualFolder(String dataId, List<Path> pathsToDelete, Map<Path, File> filesToAdd);

    /** Where the stored file lives, for readers that open it themselves. */
    String resolveFileLocation(String dataId);
}
