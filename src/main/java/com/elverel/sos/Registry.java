/*
 * Keeps stored objects for each type in its own folder under one root path, named by random UUIDs.
 * getAccess lazily creates one FolderAccess per type name and caches it, so later calls for the
 * same name return the same instance. Putting an object copies the source in under a fresh id,
 * while reads either return the stored File directly or copy it out to a new temporary place. An
 * injection hands the caller an "<id>.uploading" file in the type folder, and upload then moves it
 * onto the final "<id>" name. Objects of one site sit under "site-<siteId>" inside the type
 * folder.
 */
package com.elverel.sos;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FileUtils;
import org.springframework.context.ApplicationContext;

/**
 * The stored-object registry of a service: each type keeps its objects (files, folders and the
 * virtual folders of a site) under its own folder of the store root, which the setting "sos.root"
 * names (by default "sos" in the temporary folder). An object's id is a new UUID.
 */
public class Registry implements IRegistry {
    private final Path root;
    private final Map<String, IAccess> accesses = new ConcurrentHashMap<>();

    public Registry(ApplicationContext applicationContext) {
        // The "sos.root" property wins; without it the root is "sos" under java.io.tmpdir, so a
        // tmpdir of /tmp gives /tmp/sos.
        this(Paths.get(applicationContext.getEnvironment().getProperty("sos.root",
            Paths.get(System.getProperty("java.io.tmpdir"), "sos").toString())));
    }

    public Registry(Path root) {
        this.root = root;
    }

    @Override
    public IAccess getAccess(String typeName) {
        // computeIfAbsent creates the access at most once per name, even under concurrent calls;
        // type "photos" maps to <root>/photos.
        return accesses.computeIfAbsent(typeName, name -> new FolderAccess(root.resolve(name)));
    }

    /** The objects of one type, in its folder; virtual folders of a site under "site-<id>". */
    private static class FolderAccess implements IAccess {
        private final Path folder;

        FolderAccess(Path folder) {
            this.folder = folder;
        }

        @Override
        public File getFile(String dataId) {
            // The id is used directly as a child name of the type folder; the returned File need
            // not exist.
            return folder.resolve(dataId).toFile();
        }

        @Override
        public File copyFile(String dataId) {
            // The caller gets its own copy and may change or delete it without touching the stored
            // object; the result is null when nothing is stored.
            return copyToTemp(getFile(dataId));
        }

        @Override
        public boolean copyFile(String dataId, File destination) {
            return copy(getFile(dataId), destination);
        }

        @Override
        public String putFile(File file) {
            // The source is copied, not moved, so the caller still owns the file.
            return put(file, folder);
        }

        @Override
        public String putFolder(File folder) {
            return put(folder, this.folder);
        }

        @Override
        public void delete(String dataId) {
            // deleteQuietly removes files or whole directories and swallows failures, so deleting
            // an unknown id does nothing.
            FileUtils.deleteQuietly(getFile(dataId));
        }

        @Override
        public Injection injectFile() {
            String id = UUID.randomUUID().toString();
            // The folder must exist before the caller writes the working file; mkdirs is harmless
            // when it already exists.
            folder.toFile().mkdirs();
            return new Injection(this, id, folder.resolve(id + ".uploading").toFile(), getFile(id));
        }

        @Override
        public void upload(Injection injection) {
            try {
                // REPLACE_EXISTING lets the move overwrite an object already stored under the id;
                // a missing working file ends in an UncheckedIOException.
                Files.move(injection.getWorkingDest().toPath(), injection.getDest().toPath(), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        @Override
        public File getVirtualFolder(String dataId) {
            return getFile(dataId);
        }

        @Override
        public boolean copyVirtualFolder(String dataId, File destination) {
            return copy(getVirtualFolder(dataId), destination);
        }

        @Override
        public File copyVirtualFolder(int siteId, String dataId) {
            // Site 7 and id "abc" give <type folder>/site-7/abc.
            return copyToTemp(siteFolder(siteId).resolve(dataId).toFile());
        }

        @Override
        public String putVirtualFolder(File folder) {
            return putFolder(folder);
        }

        @Override
        public String putVirtualFolder(int siteId, File folder) {
            return put(folder, siteFolder(siteId));
        }

        @Override
        public boolean updateVirtualFolder(String dataId, List<Path> pathsToDelete, Map<Path, File> filesToAdd) {
            File virtualFolder = getVirtualFolder(dataId);
            // A missing id, or one that names a plain file, returns false before anything changes.
            if (!virtualFolder.isDirectory()) {
                return false;
            }
            // Deletes run before adds, so a path that is both deleted and added ends up holding
            // the new file.
            pathsToDelete.forEach(path -> FileUtils.deleteQuietly(virtualFolder.toPath().resolve(path).toFile()));
            filesToAdd.forEach((path, file) -> copy(file, virtualFolder.toPath().resolve(path).toFile()));
            return true;
        }

        @Override
        public String resolveFileLocation(String dataId) {
            return getFile(dataId).getAbsolutePath();
        }

        private Path siteFolder(int siteId) {
            return folder.resolve("site-" + siteId);
        }

        private static String put(File source, Path into) {
            String id = UUID.randomUUID().toString();
            // copy returns false when the source is neither a file nor a directory, and that case
            // is thrown as an error here.
            if (!copy(source, into.resolve(id).toFile())) {
                throw new UncheckedIOException(new IOException("Cannot store " + source));
            }
            return id;
        }

        /** A copy in a new temporary place, or null when nothing is stored under the id. */
        private static File copyToTemp(File stored) {
            if (!stored.exists()) {
                return null;
            }
            try {
                // The temporary target matches the stored kind: copyDirectory fills the empty temp
                // directory, and copyFile overwrites the empty temp file.
                File copy = (stored.isDirectory() ? Files.createTempDirectory("sos") : Files.createTempFile("sos", null)).toFile();
                return copy(stored, copy) ? copy : null;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        /**
         * Returns true after copying a directory tree or a single file, and false for anything
         * else, including a path that does not exist.
         */
        private static boolean copy(File source, File destination) {
            try {
                if (source.isDirectory()) {
                    FileUtils.copyDirectory(source, destination);
                } else if (source.isFile()) {
                    FileUtils.copyFile(source, destination);
                } else {
                    return false;
                }
                return true;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
