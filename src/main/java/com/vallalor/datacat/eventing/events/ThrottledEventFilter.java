/*
 * Throttles repeated events by counting each filterable, not yet flagged event under its 64-bit
 * fingerprint in a concurrent multiset. Once an event's count passes half the configured limit,
 * the event is flagged for removal. The one occurrence that first crosses that threshold is also
 * put into the overflow store. A task scheduled through the leader-aware executor calls reset once
 * per period, which replaces the counter and marks the overflow store ready, so counts only
 * accumulate within one period.
 */
package com.vallalor.datacat.eventing.events;

import com.google.common.base.Preconditions;
import com.google.common.collect.ConcurrentHashMultiset;
import com.google.common.collect.Multiset;
import com.google.common.hash.Funnel;
import com.google.common.hash.HashFunction;
import com.google.common.hash.Hasher;
import com.google.common.hash.Hashing;
import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.cms.executors.RunnableOnLeader;
import com.vallalor.datacat.eventing.pipeline.IPipelineEndomorphism;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A pipeline endomorphism that throttles similar events. This filter will throttle those events to ensure that no single
 * resource is processed too often.
 */
public final class ThrottledEventFilter implements IPipelineEndomorphism<ProviderEvent> {
    private static final Logger LOGGER = LoggerFactory.getLogger(ThrottledEventFilter.class);
    private static final HashFunction HASH_FUNCTION = Hashing.farmHashFingerprint64();
    private static final Funnel<ProviderEvent> FUNNEL = ProviderEventFunnel.INSTANCE;

    private final ThrottleConfiguration throttleConfiguration;
    private final OverflowStore overflowStore;

    /**
     * Not final because reset swaps in a fresh multiset instead of clearing this one.
     */
    private Multiset<Long> counter;

    public ThrottledEventFilter(ThrottleConfiguration throttleConfiguration, OverflowStore overflowStore, LeaderAwareExecutor leaderAwareExecutor) {
        Preconditions.checkNotNull(throttleConfiguration);
        Preconditions.checkNotNull(overflowStore);
        Preconditions.checkNotNull(leaderAwareExecutor);

        this.throttleConfiguration = throttleConfiguration;
        this.overflowStore = overflowStore;
        this.counter = ConcurrentHashMultiset.create();

        long millis = throttleConfiguration.getPeriodLength().toMillis();
        // The initial delay and the delay between runs both equal the period in milliseconds, so
        // the first reset happens one full period after construction.
        leaderAwareExecutor.scheduleWithFixedDelay(new RunnableOnLeader(this::reset), millis, millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Starting a new multiset drops every count at once. markReady then follows, once the counts
     * have been discarded.
     */
    public void reset() {
        this.counter = ConcurrentHashMultiset.create();
        this.overflowStore.markReady();
    }

    @Override
    public ProviderEvent onNext(ProviderEvent input) {
        if (input == null || !input.isFilterable() || input.isFlaggedForRemoval()) {
            return input;
        }

        // Events whose funnelled fields hash to the same fingerprint share one count, whether or
        // not they are the same object.
        Long hashCode = hash(input);
        this.counter.add(hashCode);

        int count = this.counter.count(hashCode);
        int halfLimit = this.throttleConfiguration.getHalfLimit();
        // With a limit of 5 the half limit is 2: counts 1 and 2 pass, count 3 is stored and
        // flagged, and counts 4 and up are only flagged. With a limit of 1 the half limit is 0, so
        // the first occurrence is already stored and flagged.
        if (halfLimit < count) {
            // True only when the count is exactly one past the half limit. Later repeats in the
            // same period are flagged but not stored again.
            if (halfLimit == count - 1) {
                this.overflowStore.put(input.getIngestorEvent());
            }

            input.flagForRemoval();

            LOGGER.info("event flagged for removal by throttle filter: {}", input);
        }

        return input;
    }

    @Override
    public Type getType() {
        return ProviderEvent.class;
    }

    private static Long hash(ProviderEvent providerEvent) {
        Hasher hasher = HASH_FUNCTION.newHasher();
        FUNNEL.funnel(providerEvent, hasher);
        return hasher.hash().asLong();
    }
}
