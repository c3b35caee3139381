package com.vallalor.crashreporting.filewatcher;

import com.vallalor.crashreporting.interfaces.IFileSystem;

import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is responsible for watching files in the Crash Dump directory and reacting to new files that are recent
 */
public class CrashDumpsFileWatcher extends CrashDumpsFileWatcherBase
{
    private static final Logger LOGGER = LoggerFactory.getLogger(CrashDumpsFileWatcher.class);
    /**
     * With depth 2, preVisitDirectory fires for the base (depth 0) and its direct subdirectories
     * (depth 1); depth-2 directories go to visitFile. For crash/a/b, crash and crash/a are
     * registered, b is not.
     */
    private static final int MAX_DEPTH = 2;
    private final Map<WatchKey, Path> m_watchKeyPathMap;
    private IFileSystem m_fileSystem;
    private boolean m_recursive;

    /**
     * Register the given directory with the WatchService. If "m_recursive" is enabled then this method will also register all pre-existing directories to this level.
     */
    private void registerDir(final Path baseDir) throws IOException
    {
        if (m_recursive)
        {
            m_fileSystem.walkFileTree(baseDir, MAX_DEPTH, new SimpleFileVisitor<Path>()
            {
                @Override
                public FileVisitResult preVisitDirectory(Path dir, BasicFileAttributes attrs) throws IOException
                {
                    LOGGER.info("Registering {}", dir);
                    // Only create and modify are requested, so deletions never wake the loop.
                    WatchKey key = dir.register(m_watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
                    // Event contexts are relative to the registered directory, so the key must map
                    // back to it.
                    m_watchKeyPathMap.put(key, dir);
                    return FileVisitResult.CONTINUE;
                }
            });
        }
        else
        {
            WatchKey key = baseDir.register(m_watchService, StandardWatchEventKinds.ENTRY_CREATE, StandardWatchEventKinds.ENTRY_MODIFY);
            m_watchKeyPathMap.put(key, baseDir);
        }
    }

    /**
     * Construct a new Watch.
     *
     * @param crashDumpsDirectory The directory to watch for crash dumps.
     * @param runnable            The method to fire when a crash dump file gets created in the directory.
     * @param fileSystem          The IFileSystem object interface
     * @param recursive           <code>true</code> if the watcher is in recursive mode
     */
    public CrashDumpsFileWatcher(Path crashDumpsDirectory, Runnable runnable, IFileSystem fileSystem, boolean recursive)
    {
        LOGGER.info("Creating crash reporter file watcher instance.");
        m_watchKeyPathMap = new HashMap<>();
        m_crashDumpsDirectory = crashDumpsDirectory;
        m_runnable = runnable;
        m_fileSystem = fileSystem;
        m_recursive = recursive;
    }

    /**
     * Starts the file watching service.
     */
    public void start(WatchService watchService) throws IOException
    {
        LOGGER.info("File Watcher is starting in {} with recursive mode {}", m_crashDumpsDirectory, m_recursive);
        m_watchService = watchService;
        // Registration happens before the loop is submitted, so the map is filled before
        // processEvents reads it.
        registerDir(m_crashDumpsDirectory);
        Executors.newSingleThreadExecutor().execute(() -> {
            try
            {
                processEvents();
            }
            catch (ClosedWatchServiceException x)
            {
                LOGGER.info("File Watcher service closed, event loop ended.");
            }
            catch (RuntimeException x)
            {
                LOGGER.error("File Watcher event loop terminated unexpectedly", x);
            }
        });
    }

    /**
     * Processes the Watcher's events.
     * Will trigger "m_runnable" when the file watcher detects a new crash dump file.
     */
    private void processEvents()
    {
        while (true)
        {
            // wait for key to be signaled
            WatchKey key;
            try
            {
                // Blocks until a key is signalled. Once stop() closes the service this throws
                // ClosedWatchServiceException, which ends the task.
                key = m_watchService.take();
            }
            catch (InterruptedException x)
            {
                return;
            }

            Path dir = m_watchKeyPathMap.get(key);
            if (dir == null)
            {
                LOGGER.warn("WatchKey not recognized: {}", key);
                continue;
            }

            for (WatchEvent<?> event : key.pollEvents())
            {
                WatchEvent.Kind kind = event.kind();

                // OVERFLOW means events were lost and carries no file name, so it is skipped
                // before the cast to a Path event.
                if (kind == StandardWatchEventKinds.OVERFLOW)
                {
                    LOGGER.warn("Ignoring a file watcher OVERFLOW event");
                    continue;
                }

                @SuppressWarnings("unchecked")
                WatchEvent<Path> ev = (WatchEvent<Path>) event;
                Path filename = ev.context();
                Path child = dir.resolve(filename);

                if (m_recursive && (kind == StandardWatchEventKinds.ENTRY_CREATE))
                {
                    try
                    {
                        // A directory created later is registered and walked to MAX_DEPTH from
                        // itself, so watched depth can grow past the first two levels.
                        // NOFOLLOW_LINKS keeps links to directories out.
                        if (Files.isDirectory(child, LinkOption.NOFOLLOW_LINKS))
                        {
                            registerDir(child);
                        }
                    }
                    catch (IOException x)
                    {
                        LOGGER.error("Error registering sub-directories", x);
                    }
                }

                // Only the bare name is matched, and every matching create or modify event runs
                // m_runnable again, so one dump written in several steps can trigger several runs.
                if (isCrashArtifactFile(filename))
                {
                    LOGGER.info("Found crash file {}", filename);
                    try
                    {
                        m_runnable.run();
                    }
                    catch (RuntimeException x)
                    {
                        LOGGER.error("Crash file callback failed", x);
                    }
                }
                else
                {
                    LOGGER.info("Found file that does not match crash whitelist: {}", filename);
                }
            }

            // key has been unregistered
            boolean valid = key.reset();
            // Without reset the key is never queued again. It turns invalid once its directory is
            // gone or the service is closed.
            if (!valid)
            {
                LOGGER.info("Removing watch key from inaccessible dir.");
                m_watchKeyPathMap.remove(key);
                // All directories are inaccessible
                if (m_watchKeyPathMap.isEmpty())
                {
                    LOGGER.warn("All directories are inaccessible.");
                    // With no keys left nothing can signal, so the loop ends instead of blocking
                    // forever.
                    break;
                }
            }
            /*
              Sleep for 1 second before next set of events are processed.
             */
            throttleEventLoopInSeconds(1);
        }
    }
}
