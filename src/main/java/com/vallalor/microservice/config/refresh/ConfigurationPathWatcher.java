package com.vallalor.microservice.config.refresh;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;
import org.springframework.util.StringUtils;

/**
 * Watches all files in some directories and an arbitrary number of individual files, passing file
 * change events to the specified {@link IFileSystemEventHandler}.
 * <p>
 * The {@code path} parameter to this class is a comma-delimited list of entries, each of which may
 * be surrounded by double quotes. An entry ending in {@code /} identifies a directory; all files in
 * that directory are watched for modifications, creations and deletions, like in the following example:
 *
 * <pre>
 *     new ConfigurationPathWatcher(new ContextRefreshingEventHandler(...), "/etc/secrets/");
 * </pre>
 *
 * Any other entry identifies a file; only events for that filename are passed on, events for other
 * files in the same directory are ignored:
 *
 * <pre>
 *     new ConfigurationPathWatcher(new ContextRefreshingEventHandler(...), "/etc/secrets/application-aws-secrets.properties");
 * </pre>
 *
 * Directories that do not exist at startup are not watched; if none of them can be watched, the
 * watcher thread terminates immediately.
 */
public class ConfigurationPathWatcher {

    private static final Logger LOGGER = LoggerFactory.getLogger(ConfigurationPathWatcher.class);

    private final IFileSystemEventHandler handler;

    /**
     * Creates and starts a {@code ConfigurationPathWatcher}
     *
     * @param handler      the {@link IFileSystemEventHandler}, which is called when one of the watched files or directories is changed
     * @param pathString   a comma-delimited list of files and directories (ending in '/') to watch
     */
    public ConfigurationPathWatcher(IFileSystemEventHandler handler,
                                    String pathString) {
        Assert.notNull(pathString, "pathString must not be null");
        Assert.notNull(handler, "handler must not be null");
        this.handler = handler;
        // Construction alone starts the watcher thread. An invalid path or an unresolvable entry
        // fails here, before any thread exists.
        initAndStartWatcherFromPath(pathString);
    }

    private static Path canonicalPath(String fileOrDirectoryString) {
        try {
            // Canonicalizing resolves "." and ".." and symlinks, so equal targets compare equal in
            // the sets below. It also drops a trailing "/", so the directory marker must be read
            // from the raw string. An IOException is rethrown unchecked and aborts construction.
            return Paths.get(fileOrDirectoryString).toFile().getCanonicalFile().toPath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the string without surrounding double quotes, if it has both a leading and a terminal one
     */
    private static String unquote(String s) {
        // Strings shorter than two characters are returned as is, so a lone quote is never
        // stripped.
        if (s == null || s.length() < 2) return s;
        if (s.startsWith("\"") && s.endsWith("\"")) {
            return s.substring(1, s.length() - 1);
        } else {
            return s;
        }
    }

    private void initAndStartWatcherFromPath(String pathString) {
        // Extract individual path components
        if (pathString.isEmpty()) {
            throw new IllegalArgumentException("path must not be empty");
        }
        // HashSets collapse duplicates, e.g. "a/,a/" watches the directory once.
        Collection<Path> wholeDirectories = new HashSet<>();
        Collection<Path> files = new HashSet<>();
        for (String s : StringUtils.commaDelimitedListToStringArray(pathString)) {
            s = unquote(s);
            Path canonicalPath = canonicalPath(s);
            // Test the unresolved entry here, because the canonical path no longer ends in "/".
            if (s.endsWith("/")) {
                wholeDirectories.add(canonicalPath);
            } else if (!s.isEmpty()) {
                files.add(canonicalPath);
            } else {
                LOGGER.debug("Ignored empty path component. Use './' to refer the current directory.");
            }
        }
        // Input made only of empty entries, such as "," or "\"\"", ends up here.
        if (wholeDirectories.isEmpty() && files.isEmpty()) {
            throw new IllegalArgumentException("path must not be empty");
        }

        // Group the watched files by their parent directory
        Map<Path, Set<Path>> filesInDirectories = new HashMap<>();
        for (Path file : files) {
            // If a whole directory is watched, never attempt to watch an individual file in that directory.
            if (!wholeDirectories.contains(file.getParent())) {
                filesInDirectories
                        .computeIfAbsent(file.getParent(), key -> new HashSet<>())
                        .add(file.getFileName());
            }
        }

        // Construct and start the FileSystemWatcher
        FileSystemWatcher fileSystemWatcher = new FileSystemWatcher(handler);
        for (Path directory : wholeDirectories) {
            fileSystemWatcher.withDirectory(directory);
        }
        for (Map.Entry<Path, Set<Path>> pathSetEntry : filesInDirectories.entrySet()) {
            fileSystemWatcher.withDirectoryAndFilenameFilter(
                    pathSetEntry.getKey(),
                    pathSetEntry.getValue()
            );
        }
        // At least one directory or filtered file was added, so the empty check in start() cannot
        // fail here.
        fileSystemWatcher.start();
    }

}
