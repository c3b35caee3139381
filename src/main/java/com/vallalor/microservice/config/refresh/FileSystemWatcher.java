package com.vallalor.microservice.config.refresh;

import java.io.IOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Watches multiple directories for file modifications, asynchronously calling callback methods in
 * {@link IFileSystemEventHandler}s when the watched resources are modified.
 */
public class FileSystemWatcher {

    /**
     * Watch events of these types.
     */
    private static final WatchEvent.Kind<?>[] WATCHED_EVENTS = new WatchEvent.Kind<?>[]{
            StandardWatchEventKinds.ENTRY_MODIFY,
            // File additions and removals are reported too, for whole directories as well as for
            // files matching a filename filter.
            StandardWatchEventKinds.ENTRY_CREATE,
            StandardWatchEventKinds.ENTRY_DELETE
    };

    private static final Logger LOGGER = LoggerFactory.getLogger(FileSystemWatcher.class);

    private static final String THREAD_NAME = "watch-files";

    private final IFileSystemEventHandler handler;

    /**
     * Directories in which all files are watched. A directory in this collection has no entry in
     * {@link #filesInDirectories}.
     */
    private final Collection<Path> wholeDirectories = new HashSet<>();

    /**
     * The watched filenames per directory, for directories that are not watched in their entirety.
     */
    private final Map<Path, Set<Path>> filesInDirectories = new HashMap<>();

    /**
     * Only the watcher thread touches this after start(). The watch loop runs while it is
     * non-empty.
     */
    private final Map<WatchKey, Path> watchKeys = new HashMap<>();

    /**
     * This field is also the lock that serializes configuration against start().
     */
    private final AtomicBoolean running = new AtomicBoolean(false);

    /**
     * Construct a new {@link FileSystemWatcher} instance.
     *
     * @param handler the handler to notify when a file system event occurs in a watched directory
     */
    public FileSystemWatcher(IFileSystemEventHandler handler) {
        assertNotNull(handler, "Handler must not be null");
        this.handler = handler;
    }

    private static void assertNotNull(Object obj, String message) {
        if (obj == null) {
            throw new IllegalArgumentException(message);
        }
    }

    private static void assertTrue(boolean expression, String message) {
        if (!expression) {
            throw new IllegalArgumentException(message);
        }
    }

    public FileSystemWatcher start() {
        synchronized (running) {
            // A watcher starts at most once; the flag is never reset, even after the thread ends.
            if (!running.compareAndSet(false, true)) {
                throw new IllegalStateException("FileSystemWatcher already running");
            }
            if (wholeDirectories.isEmpty() && filesInDirectories.isEmpty()) {
                throw new IllegalArgumentException("Nothing to watch. Call withDirectory() or withDirectoryAndFilenameFilter() at least once before start()");
            }
            Thread watcherThread = new Thread(this::run, THREAD_NAME);
            // A daemon thread, so the watcher never keeps the JVM alive on its own.
            watcherThread.setDaemon(true);
            watcherThread.start();
        }
        return this;
    }

    private void run() {
        try {
            // Closing the default file system throws UnsupportedOperationException, which is
            // caught below so the handler is still notified.
            try (FileSystem defaultFs = FileSystems.getDefault()) {
                WatchService watchService = defaultFs.newWatchService();
                // Directories that fail to register get no key. If none register, the loop is
                // skipped and the thread stops at once.
                registerAll(watchService);
                while (!watchKeys.isEmpty()) {
                    // Blocks until an event arrives. An interrupt becomes a RuntimeException,
                    // which leaves run() without calling fileSystemWatcherWillStop().
                    WatchKey key = watchService.take();
                    for (var event : key.pollEvents()) {
                        // Overflow is only logged. Changes in a dropped batch reach no handler.
                        if (Objects.equals(StandardWatchEventKinds.OVERFLOW, event.kind())) {
                            LOGGER.trace("WatchService overflow. Some file change events may have been discarded.");
                        } else {
                            if (Objects.equals(event.kind().type(), Path.class)) {
                                Path filename = (Path) event.context();
                                // The event context is a name relative to the directory the key
                                // was registered for.
                                if (isWatched(watchKeys.get(key), filename)) {
                                    Path resolvedFile = watchKeys.get(key).resolve(filename);
                                    LOGGER.trace("Watched file '{}' changed.", resolvedFile);
                                    try {
                                        handler.handleFileSystemEvent(resolvedFile);
                                    } catch (RuntimeException e) {
                                        LOGGER.warn("Handling the change of file '{}' failed with the following exception:", resolvedFile, e);
                                    }
                                }
                            }
                        }
                    }
                    // Try to reset the key. If it becomes invalid, forget this directory.
                    if (!key.reset()) {
                        // Removing the key lets the loop end once the last watched directory is
                        // gone.
                        Path forgottenDirectory = watchKeys.remove(key);
                        if (forgottenDirectory != null) {
                            LOGGER.trace("Stopped watching directory '{}/' because its refresh key is invalid.", forgottenDirectory);
                        }
                    }
                }
            } catch (IOException | InterruptedException ex) {
                throw new RuntimeException(ex);
            }
        } catch (UnsupportedOperationException e) {
            // The default file system cannot be closed, so this happens on normal termination.
            LOGGER.trace("Ignored the following exception while attempting to gracefully stop watching files:", e);
        }
        // Could not register any directory or all watch keys are invalid.
        // Either way we can't watch for file changes at the moment.
        LOGGER.trace("FileSystemWatcher terminating because there are no directories to watch.");
        handler.fileSystemWatcherWillStop();
    }

    private boolean isWatched(Path directory, Path filename) {
        // Directories watched whole have no filter entry, hence the empty default.
        return wholeDirectories.contains(directory) || filesInDirectories.getOrDefault(directory, Collections.emptySet()).contains(filename);
    }

    private void registerAll(WatchService watchService) {
        // wholeDirectories and filesInDirectories are kept disjoint, so no directory is registered
        // twice.
        for (Path directory : wholeDirectories) {
            LOGGER.info("Watching directory {}/ for changes to any file.", directory);
            try {
                WatchKey key = directory.register(watchService, WATCHED_EVENTS);
                watchKeys.put(key, directory);
            } catch (IOException e) {
                // The failure is logged and skipped, for example for a directory that does not
                // exist at startup.
                LOGGER.warn("Unable to refresh directory '{}/' because the following exception occurred:", directory, e);
            }
        }
        for (var entry : filesInDirectories.entrySet()) {
            LOGGER.info("Watching directory {}/ for changes to files {}.", entry.getKey(), entry.getValue());
            try {
                WatchKey key = entry.getKey().register(watchService, WATCHED_EVENTS);
                watchKeys.put(key, entry.getKey());
            } catch (IOException e) {
                LOGGER.warn("Unable to refresh directory '{}/' because the following exception occurred.", entry.getKey(), e);
            }
        }
    }

    public FileSystemWatcher withDirectory(Path directory) {
        synchronized (running) {
            if (running.get()) {
                throw new IllegalStateException("FileSystemWatcher already running");
            }
            assertNotNull(directory, "Directory must not be null");
            // Both with-methods store absolute paths, so the two collections and isWatched compare
            // like with like.
            directory = directory.toAbsolutePath();
            // if the directory was already added as a watched parent with only a subset of
            // interesting config files/directories, forget its previous file filter
            if (filesInDirectories.remove(directory) != null) {
                LOGGER.warn("Watching whole directory '{}', ignoring previous filename filter.", directory);
            }
            LOGGER.trace("Adding whole directory '{}/'", directory);
            wholeDirectories.add(directory);
        }
        return this;
    }

    /**
     * @see #withDirectory(Path)
     * @param directory The parent directory to watch
     * @param filenames The names of the children files in that directory to watch
     * @return {@code this}, to simplify chained calls like {@code watcher.withDirectoryAndFilenameFilter(...).start();}
     */
    public FileSystemWatcher withDirectoryAndFilenameFilter(Path directory, Set<Path> filenames) {
        synchronized (running) {
            if (running.get()) {
                throw new IllegalStateException("FileSystemWatcher already running");
            }
            assertNotNull(directory, "Directory must not be null");
            assertNotNull(filenames, "Filenames must not be null, use addDirectory instead");
            // An empty set passes. The directory is registered, but no event gets through the
            // filter.
            for (Path file : filenames) {
                // Each entry must be a single name element. "app.properties" passes, but
                // "conf/app.properties" fails because its file name is only "app.properties".
                assertTrue(Objects.equals(file.getFileName(), file), "Filenames must contain filenames only, without parent path. Expected '" + file.getFileName() + "' but found '" + file + "'.");
            }
            directory = directory.toAbsolutePath();
            // A whole-directory watch wins regardless of call order.
            if (wholeDirectories.contains(directory)) {
                LOGGER.warn("Already watching whole directory '{}', filename filter will be ignored.", directory);
                return this;
            }
            if (filesInDirectories.containsKey(directory)) {
                // Repeated calls for one directory merge their filenames. The copy made on first
                // insert keeps the caller's set from being modified.
                filesInDirectories.get(directory).addAll(filenames);
            } else {
                filesInDirectories.put(directory, new HashSet<>(filenames));
            }
            LOGGER.trace("Setting filename filter for diectory '{}/' to '{}'", directory, filesInDirectories.get(directory));
            return this;
        }
    }

}
