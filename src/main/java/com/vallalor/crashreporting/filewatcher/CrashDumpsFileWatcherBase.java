/*
 * Holds the state and helpers that CrashDumpsFileWatcher uses: the watch service, the callback,
 * the watched directory and a fixed whitelist of glob matchers built per instance.
 * isCrashArtifactFile checks a path against each glob. throttleEventLoopInSeconds paces the event
 * loop. stop closes the watch service, which ends a blocked take() in the subclass with
 * ClosedWatchServiceException.
 */
package com.vallalor.crashreporting.filewatcher;

import java.io.IOException;
import java.nio.file.FileSystems;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.WatchService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class is responsible for watching files in the Crash Dump directory and reacting to new files that are recent
 */
public class CrashDumpsFileWatcherBase
{
    /**
     * The logger is keyed to CrashDumpsFileWatcher, so these messages appear under that category.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(CrashDumpsFileWatcher.class);
    /**
     * The watcher passes the bare file name from each event, so these globs hold no directory
     * parts.
     */
    private CrashArtifactFileMatcher[] m_crashFileWhiteList =
            {new CrashArtifactFileMatcher("BreakpadMinidumpDirectory", "glob:*.crash"),
                    new CrashArtifactFileMatcher("HyperMinidumpFile", "glob:hyper*.dmp"),
                    new CrashArtifactFileMatcher("GDBStackTraceFile", "glob:core.*.stacks.txt"),
                    new CrashArtifactFileMatcher("GDBStackTraceFileLegacy", "glob:*_opt_*"),
                    new CrashArtifactFileMatcher("JavaErrorLogFile", "glob:hs_err*.log")
            };

    protected WatchService m_watchService;
    protected Runnable m_runnable;
    protected Path m_crashDumpsDirectory;

    public void throttleEventLoopInSeconds(int seconds)
    {
        try
        {
            // The value is converted to milliseconds, so 1 sleeps 1000 ms.
            Thread.sleep(seconds * 1000);
        }
        catch (InterruptedException e)
        {
            // The interrupt is only logged, and the caller goes on as if the sleep had ended
            // early.
            LOGGER.warn("ThrottleEventLoopInSeconds has failed to execute throttle. {}", e.toString());
        }
    }

    public boolean isCrashArtifactFile(Path filename)
    {
        for (CrashArtifactFileMatcher crashArtifactFileMatcher : m_crashFileWhiteList)
        {
            PathMatcher matcher = crashArtifactFileMatcher.m_matcher;
            // The first matching glob ends the scan, so the order of the list does not change the
            // result.
            if (matcher.matches(filename))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets Runnable for the File Watcher.
     */
    public void setRunnable(Runnable runnable)
    {
        m_runnable = runnable;
    }

    /**
     * Stops the file watching service.
     */
    public void stop() throws IOException
    {
        LOGGER.info("File Watcher is stopping.");
        // The null check lets stop be called repeatedly, and clearing the field lets a later start
        // supply a new service.
        if (m_watchService != null)
        {
            m_watchService.close();
            m_watchService = null;
        }
    }

    /**
     * Simple wrapper class that stores crash artifact file matchers.
     */
    private class CrashArtifactFileMatcher
    {
        public CrashArtifactFileMatcher(String name, String matcher)
        {
            m_name = name;
            // A pattern without a syntax prefix, or a malformed one, throws here when the watcher
            // is constructed.
            m_matcher = FileSystems.getDefault().getPathMatcher(matcher);
        }

        public String m_name;
        public PathMatcher m_matcher;
    }
}
