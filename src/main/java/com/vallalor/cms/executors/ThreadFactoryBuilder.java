/*
 * Collects thread settings through chained setters, and build turns them into a ThreadFactory that
 * creates each thread with a delegate factory, then applies the daemon flag, an optional numbered
 * name and an optional uncaught exception handler. build captures the current settings, so later
 * setter calls do not change factories already built, and each built factory keeps its own name
 * counter starting at zero.
 */
package com.vallalor.cms.executors;

import com.vallalor.cms.validation.InputValidation;

import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

/**
 * <p>Builder class for {@link ThreadFactory} objects, similar to the Guava library's ThreadFactoryBuilder.
 *
 * <p>Without a delegate thread factory set, the default thread factory of {@link Executors} is used.
 * Usage looks like so:
 * <pre>
 * {@code
 *
 * ThreadFactory factory = ThreadFactoryBuilder.newBuilder()
 *      .setThreadBaseName( "This-is-a-test-thread" )
 *      .setDaemon( false )
 *      .build();
 * }
 * </pre>
 */
public final class ThreadFactoryBuilder
{
    /**
     * Describes groups of letters joined by single hyphens and ending in a character other than a
     * hyphen; InputValidation checks each base name against it.
     */
    private static final Pattern BASE_NAME_PATTERN =
            Pattern.compile( "([a-zA-Z]+(-)?)+[^-]" );
    private String nameFormat = null;
    /**
     * Threads are daemons unless setDaemon(false) is called, so by default they do not keep the
     * JVM alive.
     */
    private boolean daemon = true;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
    private ThreadFactory delegateThreadFactory = null;

    private ThreadFactoryBuilder()
    {
    }

    public static ThreadFactoryBuilder newBuilder()
    {
        return new ThreadFactoryBuilder();
    }

    public ThreadFactoryBuilder setThreadBaseName( String baseName )
    {
        InputValidation.stringMatch( "baseName", baseName, BASE_NAME_PATTERN );
        // With base name "Worker-Pool" the format is "Worker-Pool-%d", giving threads
        // Worker-Pool-0, Worker-Pool-1 and so on.
        this.nameFormat = baseName + "-%d";
        // Formats once up front so an invalid format fails here rather than at thread creation
        formatName( this.nameFormat, 0L );
        return this;
    }

    public ThreadFactoryBuilder setDaemon( boolean daemon )
    {
        this.daemon = daemon;
        return this;
    }

    public ThreadFactoryBuilder setUncaughtExceptionHandler( Thread.UncaughtExceptionHandler uncaughtExceptionHandler )
    {
        this.uncaughtExceptionHandler = uncaughtExceptionHandler;
        return this;
    }

    public ThreadFactoryBuilder setThreadFactory( ThreadFactory threadFactory )
    {
        this.delegateThreadFactory = threadFactory;
        return this;
    }

    public ThreadFactory build()
    {
        final String format = nameFormat;
        final boolean isDaemon = daemon;
        final Thread.UncaughtExceptionHandler exceptionHandler = uncaughtExceptionHandler;
        final ThreadFactory threadFactory = getOrCreateThreadFactory();
        // Shared by all threads this factory creates; getAndIncrement keeps numbers unique across
        // concurrent newThread calls.
        final AtomicLong counter = new AtomicLong(0L);

        return runnable -> {

            Thread thread = threadFactory.newThread(runnable);
            thread.setDaemon( isDaemon );
            // Without a base name, the delegate factory's own thread name is kept.
            if( format != null )
            {
                thread.setName(formatName(format, counter.getAndIncrement()));
            }
            if( exceptionHandler != null )
            {
                thread.setUncaughtExceptionHandler( exceptionHandler );
            }
            return thread;
        };

    }

    private ThreadFactory getOrCreateThreadFactory()
    {
        return (delegateThreadFactory != null)
                ? delegateThreadFactory
                : Executors.defaultThreadFactory();
    }

    private static String formatName( String nameFormat, long count )
    {
        return String.format( Locale.ROOT, nameFormat, count );
    }
}
