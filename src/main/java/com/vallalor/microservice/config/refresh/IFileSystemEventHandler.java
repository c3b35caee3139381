package com.vallalor.microservice.config.refresh;

import java.nio.file.Path;

/**
 * Interface used by {@link FileSystemWatcher} to handle changes.
 */
public interface IFileSystemEventHandler {

    /**
     * Called on the watcher thread with the changed file's path, already resolved against its
     * watched directory.
     */
    void handleFileSystemEvent(Path resolved);

    default void fileSystemWatcherWillStop() {
        // no-op
    }

}
