package com.vallalor.modules.apiregistry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps this readable through reflection; with the default CLASS retention it
 * would not be visible at run time.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.FIELD})
public @interface ApiRegistry {
    String teamAlias() default "";  // Team's alias within the registry
    // Empty strings and arrays are the defaults, so they mean the value was not set.
    String urlPath() default "";
    String[] supports() default {}; // Resources supported
    String[] dependencies() default {}; // Inter-team dependencies
    // Both profiles default to UNKNOWN rather than DEFAULT.
    CriticalityProfile criticalityProfile() default CriticalityProfile.UNKNOWN;
    LatencyProfile latencyProfile() default LatencyProfile.UNKNOWN;
    String[] notes() default {};  // Anything else interesting about the module

    public enum CriticalityProfile {
        UNKNOWN,    // we don't know
        DEFAULT,    // use default value
        LOW_IMPACT, // not very important for ESE or TS
        HIGH_IMPACT,  // ESE or TS depend highly on module
    }

    public enum LatencyProfile {
        UNKNOWN,
        UNBOUNDED,
        VERY_SLOW, // 5 minutes or more
        SLOW,      // 20 seconds to 5 minutes
        FAST,      // a few seconds to 20 seconds
        INSTANT,   // no user impact, just an instant so that it does not matter.
    }

}
