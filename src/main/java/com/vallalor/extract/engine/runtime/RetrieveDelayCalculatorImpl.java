/*
 * Computes the retrieval delay from load: zero up to a third of capacity, then growing linearly to
 * the configured maximum, which is also the value past capacity.
 */
package com.vallalor.extract.engine.runtime;

import java.time.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class RetrieveDelayCalculatorImpl implements RetrieveDelayCalculator {
    private static final Logger LOGGER = LoggerFactory.getLogger(RetrieveDelayCalculatorImpl.class);

    private final int maxCapacity;

    private final Duration maxDelay;

    private final Duration unit;

    private final int lowerThreshold;

    /**
     * With maxCapacity 30 and a delay of 900 ms, lowerThreshold is 10 and unit is 900 / 20 = 45
     * ms; dividedBy drops any remainder.
     */
    public RetrieveDelayCalculatorImpl(
        @Value("${extractservice.command.maximum.capacity}") int maxCapacity,
        @Value("${extractservice.request.check.message.busy.max.delay}") int maxDelayInMilli
    ) {
        this.maxCapacity = maxCapacity;
        this.maxDelay = Duration.ofMillis(maxDelayInMilli);
        this.lowerThreshold = maxCapacity / 3;
        // Delay grows linearly between the lower threshold and the maximum capacity.
        this.unit = maxDelay.dividedBy(maxCapacity - lowerThreshold);
        LOGGER.info("Maximum capacity: {}, lower threshold {}, step interval: {}, maximum delay: {}", maxCapacity,
            lowerThreshold, unit, maxDelay);
    }

    @Override
    public Duration getRetrieveRequestDelay(int currentCommands) {
        if (currentCommands <= lowerThreshold) {
            return Duration.ZERO;
        } else if (currentCommands > maxCapacity) {
            return maxDelay;
        } else {
            Duration duration = unit.multipliedBy(currentCommands - lowerThreshold);
            if (duration.compareTo(maxDelay) > 0) {
                return maxDelay;
            }
            return duration;
        }
    }
}
