/*
 * Turns each file change reported by the watcher into a full Spring Cloud context refresh,
 * whichever path changed, and logs a warning when the watcher thread ends so the loss of live
 * reloading shows up.
 */
package com.vallalor.microservice.config.refresh;

import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.context.refresh.ContextRefresher;
import org.springframework.util.Assert;

/**
 * A handler for FileSystem events that triggers a
 * {@linkplain ContextRefresher#refresh() context refresh} on every event.
 */
public class ContextRefreshingEventHandler implements IFileSystemEventHandler {

    private static final Logger LOGGER = LoggerFactory.getLogger(ContextRefreshingEventHandler.class);

    private final ContextRefresher refresher;

    public ContextRefreshingEventHandler(ContextRefresher refresher) {
        Assert.notNull(refresher, "refresher must not be null");
        this.refresher = refresher;
    }

    @Override
    public void handleFileSystemEvent(Path resolved) {
        // The path argument is unused; every event refreshes the whole context, so several
        // matching files changing in one batch cause several refreshes.
        refresher.refresh();
    }

    @Override
    public void fileSystemWatcherWillStop() {
        LOGGER.warn("Stopped watching config file changes, possibly because all watched directories are gone. Live config changes will not be processed until the application restarts.");
    }

}
