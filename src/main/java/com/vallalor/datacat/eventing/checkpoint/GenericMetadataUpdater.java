package com.vallalor.datacat.eventing.checkpoint;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.executors.RunnableOnLeader;
import com.vallalor.cms.leader.ILeaderObserver;
import com.vallalor.datacat.commons.metadata.IMetadataStorage;
import com.elverel.instrumentation.Instrumentation;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import lombok.extern.slf4j.Slf4j;

/**
 * Generic metadata updater who will persist the value on heartbeat.  It is also responsible for
 * updating the underlying metadata handlers if this instance becomes the leader.
 * <p>
 * This abstracts the scheduling of updating metadata to underlying storage so that the
 * underlying handlers just have to track values and provide them upon request.
 * @param <T> type of the metadata
 */
@Slf4j
public abstract class GenericMetadataUpdater<T> implements ILeaderObserver {
    private final IMetadataStorage<T> metadataStorage;

    private final List<? extends IMetadataHandler<T>> metadataHandlers;

    private final LeaderAwareExecutor leaderAwareExecutor;

    private final Duration updateRate;

    /**
     * Unboxed in init(), so a null value throws there. True schedules updateNow(), false schedules
     * update().
     */
    private final Boolean updateNow;

    /**
     * Set only by init(). destroy() and a handler reaching the stop condition both cancel it.
     */
    private ScheduledFuture<?> scheduledFuture;

    // Last metadata value seen per key, persisted on the following run
    private final ConcurrentMap<String, T> lastMetadataValueMap = new ConcurrentHashMap<>();

    // A set of friendly names for handlers that no longer need to be persisted
    private Set<String> stopPersistingHandlers = Collections.newSetFromMap(new ConcurrentHashMap<>());

    public GenericMetadataUpdater(IMetadataStorage<T> metadataStorage,
                                  List<? extends IMetadataHandler<T>> metadataHandlers,
                                  LeaderAwareExecutor leaderAwareExecutor,
                                  Duration updateRate,
                                  Boolean updateNow) {
        this.metadataStorage = metadataStorage;
        this.leaderAwareExecutor = leaderAwareExecutor;
        this.updateRate = updateRate;
        this.metadataHandlers = metadataHandlers;
        this.updateNow = updateNow;
    }

    @PostConstruct
    public void init() {
        // One fixed-delay task serves every handler. The first run comes one updateRate after
        // init, and each later run starts one updateRate after the previous run ends.
        scheduledFuture = leaderAwareExecutor.scheduleWithFixedDelay(
                updateNow ? new RunnableOnLeader(this::updateNow) : new RunnableOnLeader(this::update),
                updateRate.toMillis(),
                updateRate.toMillis(), TimeUnit.MILLISECONDS);
    }

    @PreDestroy
    public void destroy() {
        // cancel(false) lets a run in progress finish. This matters because
        // updatePersistedMetadata() calls destroy() from inside a scheduled run.
        scheduledFuture.cancel(false);
    }

    /**
     * Get the metadata handlers.  The list is immutable and modification attempts will result
     * in an exception.
     * @return a list of metadata handlers
     */
    public List<? extends IMetadataHandler<T>> getMetadataHandlers() {
        // This returns a read-only view of the list, not a copy.
        return Collections.unmodifiableList(metadataHandlers);
    }

    /**
     * Values persisted here lag by one run. Each handler is wrapped separately, so one failure
     * does not skip the remaining handlers.
     */
    public void update() {
        Instrumentation.meter(getClass().getSimpleName() + "update.times");
        for(IMetadataHandler<T> metadataHandler : metadataHandlers) {
            try {
                updatePersistedMetadata(metadataHandler, true);
            } catch (Exception e) {
                String msg = "Exception while persisting metadata for " + metadataHandler.getFriendlyName();
                LOGGER.warn(msg, e);
            }
        }
    }

    /**
     * Persists each handler's current value directly, without the one-run lag.
     */
    @VisibleForTesting
    protected void updateNow() {
        Instrumentation.meter(getClass().getSimpleName() + "updateNow.times");
        for(IMetadataHandler<T> metadataHandler : metadataHandlers) {
            try {
                updatePersistedMetadata(metadataHandler, false);
            } catch (Exception e) {
                String msg = "Exception while persisting metadata for " + metadataHandler.getFriendlyName();
                LOGGER.warn(msg, e);
            }
        }
    }

    /*
        With usePreviousValue set to true, the value recorded on the previous run is persisted
        and the current handler value is remembered for the next run.
     */
    private void updatePersistedMetadata(IMetadataHandler<T> handler, boolean usePreviousValue) {
        String key = handler.getMetadataKey();
        Optional<T> currentValue = handler.getCurrentMetadataValue();

        // Example with update(): run 1 has current 5, the map is empty, put returns null, nothing
        // is persisted and the map holds 5. Run 2 has current 7, so 5 is persisted and the map
        // holds 7. When the current value is empty, the map is left unchanged.
        T persistValue = currentValue.orElse(null);
        if (usePreviousValue) {
            // Store the current value and take the previously stored one
            persistValue = currentValue.map(val -> lastMetadataValueMap.put(key, val)).orElse(null);
        }

        if (persistValue != null) {
            LOGGER.info("Updating persisted metadata value to [{}] for {}.", persistValue, handler.getFriendlyName());
            metadataStorage.updateMetadataValue(key, persistValue);
        } else {
            LOGGER.info("No metadata value to persist for {}.", handler.getFriendlyName());
        }

        // Also called when persistValue is null. Handlers are counted by friendly name in a set,
        // so handlers that share a name count once toward the total.
        if (handler.stopPersistingMetadataValue(persistValue)) {
            stopPersistingHandlers.add(handler.getFriendlyName());
            if (stopPersistingHandlers.size() == metadataHandlers.size()) {
                LOGGER.info("Destroying updaters for [{}].", String.join(", ", stopPersistingHandlers));
                // Cancels the one shared task, so this happens only after every handler has asked
                // to stop.
                destroy();
            }
        }
    }

    /**
     * On becoming leader, each handler is seeded from storage. A failure for one handler is logged
     * and the rest continue.
     */
    @Override
    public void onLeaderWon() {
        // If we win as a leader, update each metadata state from the persisted value
        for(IMetadataHandler<T> metadataSupplier : metadataHandlers) {
            try {
                updateMetadataHandlerState(metadataSupplier);
            } catch (Exception e) {
                String msg = "Exception while updating metadata state for " + metadataSupplier.getFriendlyName();
                LOGGER.warn(msg, e);
            }
        }
    }

    private void updateMetadataHandlerState(IMetadataHandler<T> handler) {
        // Get the persisted value and update metadata handler state with that value
        String key = handler.getMetadataKey();
        Optional<T> persistedValue = metadataStorage.getMetadataValue(key);

        // When nothing is stored, the handler's current state is left as it is.
        if (persistedValue.isPresent()) {
            T val = persistedValue.get();
            LOGGER.info("Updating metadata value to [{}] for {}.", val, handler.getFriendlyName());
            handler.setCurrentMetadataValue(val);
        } else {
            LOGGER.info("No metadata value found for {}.", handler.getFriendlyName());
        }
    }

    /**
     * On losing leadership, each handler's held value is cleared. The schedule itself is not
     * cancelled here.
     */
    @Override
    public void onLeaderLost() {
        // If we lose as a leader, clear the metadata held by each handler
        for(IMetadataHandler<T> metadataHandler : metadataHandlers) {
            try {
                LOGGER.info("Clearing metadata value for {}.", metadataHandler.getFriendlyName());
                metadataHandler.clearMetadataValue();
            } catch (Exception e) {
                String msg = "Exception while clearing metadata state for " + metadataHandler.getFriendlyName();
                LOGGER.warn(msg, e);
            }
        }
    }
}
