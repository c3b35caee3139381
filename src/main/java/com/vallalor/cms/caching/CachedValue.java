package com.vallalor.cms.caching;

import java.time.Clock;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <p>Class that holds a value with a time-to-live (TTL), which can be refreshed asynchronously through an executor.
 *
 * <p>Uses atomic operations internally making it thread safe. If multiple threads try to update simultaneously for example,
 * the first thread to do so will trigger the update and subsequent requests to get the value will return with
 * the currently configured contents of the value.
 */
public class CachedValue<T>
{
    /**
     * Configured values and refresh state are shared between callers of get() and the executor
     * thread running the Updater.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger( CachedValue.class );
    private final AtomicReference<T> cachedValue;
    private final Supplier<T> valueSupplier;
    private final Executor executor;
    private final Clock clock;
    /**
     * Set only by the caller that wins the compareAndSet in update(), so at most one refresh is
     * scheduled or running at a time.
     */
    private final AtomicBoolean isUpdateInProgress = new AtomicBoolean( false );
    /**
     * Volatile because the Updater may write it on an executor thread while other threads read it
     * in isExpired().
     */
    private volatile long lastUpdateTime = 0;
    private final long timeToLiveMillis;

    /** Creates with an initial value and a direct executor.
     * @param valueSupplier Function to supply the value to be cached.
     * @param timeToLive Amount of time to keep the value before reacquiring
     */
    public CachedValue( Supplier<T> valueSupplier, Duration timeToLive )
    {
        // The supplier is called once here, on the constructing thread, so a supplier that throws
        // makes construction fail. Runnable::run makes each refresh run inside the get() call that
        // triggered it.
        this( valueSupplier, Runnable::run, timeToLive, valueSupplier.get(), Clock.systemUTC() );
    }

    /** Creates with an initial value and direct executor and customized clock (for testing).
     * @param valueSupplier Function to supply the value to be cached.
     * @param timeToLive Amount of time to keep the value before reacquiring
     * @param clock The clock which manages when the cache updates
     */
    public CachedValue( Supplier<T> valueSupplier, Duration timeToLive, Clock clock )
    {
        this( valueSupplier, Runnable::run, timeToLive, valueSupplier.get(), clock );
    }

    /** Creates with a user-supplied initial value and async refresh.
     * @param valueSupplier The function to supply the cached value.
     * @param executor The executor to use for running the loading of the value.
     * @param timeToLive Amount of time to keep the value before reacquiring
     * @param initialValue Initial value to set.
     */
    public CachedValue( Supplier<T> valueSupplier, Executor executor, Duration timeToLive, T initialValue )
    {
        this( valueSupplier, executor, timeToLive, initialValue, Clock.systemUTC() );
    }


    /** Creates with a user-supplied initial value and async refresh and customized clock (for testing).
     * @param valueSupplier The function to supply the cached value.
     * @param executor The executor to use for running the loading of the value.
     * @param timeToLive Amount of time to keep the value before reacquiring. 0 means immediately expire.
     * Using Long.MAX_VALUE means the value will never expire
     * @param initialValue Initial value to set.
     * @param clock The clock which manages when the cache updates
     */
    public CachedValue( Supplier<T> valueSupplier, Executor executor, Duration timeToLive, T initialValue, Clock clock )
    {
        this.valueSupplier = valueSupplier;
        this.executor = executor;
        // Truncates to whole milliseconds, so a 1500 microsecond TTL becomes 1 ms.
        this.timeToLiveMillis = timeToLive.toMillis();
        this.clock = clock;
        this.cachedValue = new AtomicReference<>( initialValue );
        this.lastUpdateTime = clock.millis();
    }

    /**
     * Gets the current value in the cache. If the value has expired, then triggers an update via the
     * executor. With an asynchronous executor, the already cached (stale) value will be returned; with a
     * direct executor, the call blocks while fetching the value.
     * @return The cached value.
     */
    public T get()
    {
        if( isExpired() )
        {
            update();
        }

        return cachedValue.get();
    }

    /**
     * Invalidates the cached value, causing the next get() call to trigger a refresh of the value.
     */
    public void invalidate()
    {
        // Makes the elapsed time now + TTL, which exceeds the TTL whenever the clock reads above
        // zero. With TTL 1000 and clock 5000: 5000 - (-1000) = 6000 > 1000.
        lastUpdateTime = -timeToLiveMillis;
    }

    public Supplier<T> getSupplier()
    {
        return valueSupplier;
    }

    private boolean isExpired()
    {
        // Strictly greater, so a value exactly TTL old is still fresh. A TTL of 0 expires once the
        // clock has advanced 1 ms.
        return clock.millis() - lastUpdateTime > timeToLiveMillis;
    }

    private void update()
    {
        // Losing callers return the current value at once, even when it is stale.
        if( isUpdateInProgress.compareAndSet( false, true ) )
        {
            LOGGER.debug( "Updating value of cached object." );
            executor.execute(new Updater());
        }
    }

    private class Updater implements Runnable
    {

        @Override
        public void run()
        {
            try
            {
                T newVal = valueSupplier.get();
                // The value is stored before the timestamp, so a reader never sees a new timestamp
                // with the old value.
                cachedValue.set( newVal );
                lastUpdateTime = clock.millis();
            }
            catch( Exception e )
            {
                // On failure neither the value nor the timestamp changes, so the old value stays
                // and the next get() tries again.
                LOGGER.warn( "Failed updating cached value", e );
            }
            finally
            {
                // Cleared in every case, including failure, so a later expiry can schedule another
                // refresh.
                isUpdateInProgress.set( false );
            }
        }
    }

}
