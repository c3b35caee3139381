/*
 * Provides a factory bean that makes one in-memory bucket per "name/key" string and keeps it for
 * the factory's lifetime. A bucket reads its capacity and refill period from the environment once,
 * when first created, and starts full. Refilling is lazy: each call first adds the tokens earned
 * since the previous call, capped at capacity. Calls on one bucket are synchronized.
 */
package com.elverel.tokenbucket.spring;

import com.elverel.tokenbucket.ITokenBucket;
import com.elverel.tokenbucket.ITokenBucketFactory;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

/**
 * In-memory token buckets. A bucket named N holds tokenbucket.N.capacity tokens (default 100) and
 * refills them all within tokenbucket.N.refillPeriod (default one minute), at an even rate.
 */
@Configuration
public class TokenBucketSpringConfig {

    @Bean
    public ITokenBucketFactory tokenBucketFactory(Environment environment) {
        Map<String, ITokenBucket> buckets = new ConcurrentHashMap<>();
        return (name, key) -> buckets.computeIfAbsent(name + "/" + key, k -> new Bucket(
                environment.getProperty("tokenbucket." + name + ".capacity", Long.class, 100L),
                Duration.parse(environment.getProperty("tokenbucket." + name + ".refillPeriod", "PT1M"))));
    }

    private static final class Bucket implements ITokenBucket {
        private final long capacity;
        private final long nanosPerToken;
        private double tokens;
        private long lastRefill = System.nanoTime();

        Bucket(long capacity, Duration refillPeriod) {
            this.capacity = capacity;
            // Integer division: a PT1M period with 100 tokens gives 600,000,000 ns per token.
            this.nanosPerToken = refillPeriod.toNanos() / capacity;
            this.tokens = capacity;
        }

        @Override
        public synchronized boolean consumeOneTokenIfAvailable() {
            refill();
            if (tokens < 1) {
                return false;
            }
            tokens--;
            return true;
        }

        @Override
        public synchronized Duration getTimeToRefill(long wanted) {
            refill();
            // Holding 2.5 tokens and wanting 5 gives 2.5 × 600 ms = 1.5 s, truncated to whole
            // nanoseconds.
            return Duration.ofNanos((long) (Math.max(0, wanted - tokens) * nanosPerToken));
        }

        private void refill() {
            long now = System.nanoTime();
            // Fractions of a token build up between calls; 300 ms at 600 ms per token adds 0.5.
            tokens = Math.min(capacity, tokens + (double) (now - lastRefill) / nanosPerToken);
            lastRefill = now;
        }
    }
}
