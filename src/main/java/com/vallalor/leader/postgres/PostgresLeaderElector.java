/*
 * Runs leader election among processes sharing a PostgreSQL database: a scheduled task repeatedly
 * tries a named advisory lock, and this instance leads while its connection holds it. An atomic
 * flag tracks transitions. Gaining the lock calls each observer's onLeaderWon, sets the flag, then
 * calls afterLeaderWon; losing it clears the flag and calls onLeaderLost. Nothing is scheduled
 * until startElector runs, directly or through PostConstruct when autoStart is set. stopElector
 * cancels the task, notifies loss and closes the connection.
 */
package com.vallalor.leader.postgres;

import com.vallalor.cms.leader.ILeaderElector;
import com.vallalor.cms.leader.ILeaderObserver;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;
import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PostgresLeaderElector implements ILeaderElector
{
    private static final Logger LOGGER = LoggerFactory.getLogger(PgAdvisoryLocker.class);
    private final ScheduledExecutorService scheduledExecutorService;
    private final PgAdvisoryLocker advisoryLocker;
    private final String lockName;
    private final Duration scheduleFrequency;
    private final boolean autoStart;
    private final AtomicBoolean isLockAcquired = new AtomicBoolean(false);
    /**
     * Set by startElector and read by stopElector, possibly from different threads.
     */
    private volatile ScheduledFuture scheduledTask;
    /**
     * A copy-on-write list lets register run while the scheduler thread iterates over observers.
     */
    private final List<ILeaderObserver> leaderObservers = new CopyOnWriteArrayList<>();

    public PostgresLeaderElector(final ScheduledExecutorService scheduledExecutorService,
                                 final Supplier<DataSource> dataSourceSupplier,
                                 final String lockName,
                                 final Duration interval,
                                 final boolean autoStart)
    {
        this.scheduledExecutorService = scheduledExecutorService;
        // Each elector owns its own locker, and so its own database session holding the lock.
        this.advisoryLocker = new PgAdvisoryLocker(new DataSourceConnectionSupplier(dataSourceSupplier));
        this.lockName = lockName;
        this.scheduleFrequency = interval;
        this.autoStart = autoStart;
    }

    public PostgresLeaderElector(final ScheduledExecutorService scheduledExecutorService,
                                 final DataSource dataSource,
                                 final String lockName,
                                 final Duration interval,
                                 final boolean autoStart)
    {
        this(scheduledExecutorService, () -> dataSource, lockName, interval, autoStart);
    }

    @PostConstruct
    public void postConstructStart()
    {
        if (autoStart)
        {
            startElector();
        }
        else
        {
            LOGGER.info("Not starting PostgresLeaderElector automatically, must call startScheduler()");
        }
    }

    public void startElector()
    {
        LOGGER.info("Starting postgres leader elector for lock {} at a rate of {}.", lockName, scheduleFrequency);

        // The first attempt runs after one second, then each next one waits the interval after the
        // previous finishes, so attempts never overlap; with a five-second interval and two-second
        // attempts, they start at 1s, 8s and 15s. safeRun matters here because an exception
        // escaping the task would stop all later runs.
        scheduledTask = scheduledExecutorService.scheduleWithFixedDelay(() -> safeRun(this::tryAcquireLock),
                                                                        Duration.ofSeconds(1).toMillis(),
                                                                        scheduleFrequency.toMillis(),
                                                                        TimeUnit.MILLISECONDS);
    }

    @PreDestroy
    public void stopElector()
    {
        LOGGER.info("Stopping postgres leader elector for lock {}", lockName);

        if (scheduledTask != null)
        {
            // Passing true interrupts an attempt that is already running.
            scheduledTask.cancel(true);
        }

        // onLeaderLost is called on every observer even if this instance never led; closing the
        // connection then ends the session, freeing the database lock.
        releaseLock();
        advisoryLocker.closeConnection();
    }

    void tryAcquireLock()
    {
        final boolean lockAcquired = advisoryLocker.acquireLock(lockName);

        // While held, the lock query keeps returning true on every tick, so the flag check ensures
        // observers hear of the win only once.
        if (lockAcquired && !isLockAcquired.get())
        {
            LOGGER.info("Leader lock acquired for lock {}, calling onLeaderWon methods", lockName);
            leaderObservers.forEach(x ->
            {
                LOGGER.info("Calling {}.onLeaderWon", x.getClass().getName());
                safeRun(x::onLeaderWon);
            });
            // The flag is set between the two passes, so isLeader reads false during onLeaderWon
            // and true during afterLeaderWon.
            isLockAcquired.set(true);
            leaderObservers.forEach(x ->
            {
                LOGGER.info("Calling {}.afterLeaderWon", x.getClass().getName());
                safeRun(x::afterLeaderWon);
            });
        }
        else if (!lockAcquired && isLockAcquired.get())
        {
            LOGGER.info("Leader lock lost for lock {}, calling onLeaderLost methods", lockName);
            releaseLock();
        }
    }

    void releaseLock()
    {
        isLockAcquired.set(false);
        leaderObservers.forEach(x ->
        {
            LOGGER.info("Calling {}.onLeaderLost", x.getClass().getName());
            safeRun(x::onLeaderLost);
        });
    }

    public boolean isLeader()
    {
        return isLockAcquired.get();
    }

    public void register(final ILeaderObserver observer)
    {
        leaderObservers.add(observer);
    }

    private void safeRun(final Runnable task)
    {
        try
        {
            task.run();
        }
        catch (Exception e)
        {
            // The logged name is the class of the passed Runnable, here a lambda or method
            // reference, not the observer's class.
            LOGGER.error("Exception running " + task.getClass().getName(), e);
        }
    }
}
