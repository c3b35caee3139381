/*
 * Keeps the values in a volatile map that each reload replaces as a whole instead of editing it,
 * so readers on other threads see either the old or the new values. init loads the files named by
 * the system properties. It then starts a daemon thread that watches their directories and reloads
 * whenever a watched file is created or modified, telling the listener afterwards. Before init
 * runs, every lookup sees an empty map.
 */
package com.vallalor.core.config;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Properties;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Configuration read from the files named by system properties (by default "config.properties" and
 * "connections.properties"), read again whenever one of the files changes. The listener is told after each
 * reload.
 */
public class FileWatchingAppConfig extends AppConfigMapAdapter {
    private static final Logger LOGGER = LoggerFactory.getLogger(FileWatchingAppConfig.class);

    /**
     * Copied, so later changes to the caller's list do not change which files are read.
     */
    private final List<String> m_fileProperties;
    private volatile Map<String, String> m_values = new HashMap<>();
    /**
     * Volatile so the watcher thread sees a listener set after it started; while it is null,
     * reloads go unreported.
     */
    private volatile IConfigReloadListener m_reloadListener;
    /**
     * Guarded by the synchronized init, so a second call loads nothing and starts no second
     * watcher.
     */
    private boolean m_initialized;

    public FileWatchingAppConfig() {
        this(Arrays.asList(DefaultConfigurationImpl.APP_PROPERTIES));
    }

    /**
     * @param fileProperties names of the system properties that hold the file locations.
     */
    public FileWatchingAppConfig(List<String> fileProperties) {
        super(null);
        m_fileProperties = new ArrayList<>(fileProperties);
    }

    public void setReloadListener(IConfigReloadListener listener) {
        m_reloadListener = listener;
    }

    /**
     * Loads the files and starts watching them; later calls do nothing.
     */
    @PostConstruct
    public synchronized void init() {
        if (m_initialized) {
            return;
        }
        m_initialized = true;
        // Loads before any watch is set up, so an exception here leaves init with no watcher
        // started, while m_initialized is already true.
        reload();
        List<Path> files = new ArrayList<>();
        for (String location : locations()) {
            Path path = PropertyLoader.toPath(location);
            // Only locations that resolve to a local path with a parent directory are watched,
            // because watching works on directories; URLs of other protocols resolve to null and
            // are skipped.
            if (path != null && path.toAbsolutePath().getParent() != null) {
                files.add(path.toAbsolutePath());
            }
        }
        if (!files.isEmpty()) {
            // A daemon thread, so the watcher does not keep the JVM alive.
            Thread watcher = new Thread(() -> watch(files), "config-file-watcher");
            watcher.setDaemon(true);
            watcher.start();
        }
    }

    @Override
    protected Map<String, ?> getPropertyMap() {
        return m_values;
    }

    private String[] locations() {
        // Reads the system properties again on each call, so a reload uses their current values;
        // unset ones are dropped.
        return m_fileProperties.stream().map(System::getProperty).filter(Objects::nonNull).toArray(String[]::new);
    }

    private void reload() {
        Properties properties = new PropertyLoader(this::locations).loadAndDecryptProperties();
        Map<String, String> values = new HashMap<>();
        for (String name : properties.stringPropertyNames()) {
            values.put(name, properties.getProperty(name));
        }
        // Assigned only after the full map is built, so readers never see a half-filled map.
        m_values = values;
    }

    private void watch(List<Path> files) {
        try (WatchService service = FileSystems.getDefault().newWatchService()) {
            // Registers each directory once, even when several files share it.
            for (Path dir : files.stream().map(Path::getParent).distinct().toArray(Path[]::new)) {
                dir.register(service, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
            }
            while (!Thread.currentThread().isInterrupted()) {
                WatchKey key = service.take();
                for (WatchEvent<?> event : key.pollEvents()) {
                    // The event context is relative to the watched directory; resolving it gives
                    // an absolute path that can be compared with the files list, so changes to
                    // other files in the same directory are ignored.
                    Path changed = ((Path) key.watchable()).resolve((Path) event.context());
                    if (files.contains(changed)) {
                        LOGGER.info("Configuration file {} changed, reloading", changed);
                        try {
                            reload();
                        } catch (RuntimeException ex) {
                            // e.g. the file is being rewritten: the previous values stay until the next change
                            LOGGER.warn("Could not reload the configuration file {}", changed, ex);
                            // Skips only the listener call for this event; later events are still
                            // handled.
                            continue;
                        }
                        IConfigReloadListener listener = m_reloadListener;
                        if (listener != null) {
                            listener.configFileReloaded(changed);
                        }
                    }
                }
                // Without a reset the key stops delivering events for its directory.
                key.reset();
            }
        } catch (InterruptedException ex) {
            // Restores the interrupt flag; the thread then ends.
            Thread.currentThread().interrupt();
        } catch (IOException ex) {
            // A failure of the watch service or of registering a directory ends watching; the
            // values stay as last loaded.
            LOGGER.error("Stopped watching the configuration files", ex);
        }
    }
}
