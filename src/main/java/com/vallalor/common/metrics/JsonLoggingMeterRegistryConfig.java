/*
 * Defines a step registry configuration under the "json-metrics" prefix whose one setting is the
 * step, read as a duration from "json-metrics.step" and defaulting to one minute. DEFAULT returns
 * null for every key, so all defaults apply. Validation requires that the step resolves.
 */
package com.vallalor.common.metrics;

import io.micrometer.core.instrument.config.MeterRegistryConfigValidator;
import io.micrometer.core.instrument.config.validate.PropertyValidator;
import io.micrometer.core.instrument.config.validate.Validated;
import io.micrometer.core.instrument.step.StepRegistryConfig;

import java.time.Duration;

public interface JsonLoggingMeterRegistryConfig extends StepRegistryConfig {
    /**
     * Accept all defaults.
     */
    JsonLoggingMeterRegistryConfig DEFAULT = k -> null;

    @Override
    default String prefix() {
        return "json-metrics";
    }

    /**
     * The step size (i.e. reporting frequency) to use.
     */
    default Duration step() {
        return PropertyValidator.getDuration(this, "step").orElse(Duration.ofMinutes(1));
    }

    @Override
    default Validated<?> validate() {
        return MeterRegistryConfigValidator.checkAll(this,
                MeterRegistryConfigValidator.checkRequired("step", JsonLoggingMeterRegistryConfig::step));
    }
}
