package com.vallalor.publishing.monitoring.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An annotation that can be used on method to monitor it.it will make the method instrumented
 * that means an agent will activate very early in the application startup life cycle in order
 * to put instrumentation code around the annotated method code
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface PublishingInstrumented {
    /**
     * decide to monitor method calls from within the annotated (i.e. instrumented) method
     * @return true if to monitor calls made within annotated method.
     */
    boolean monitorSubCalls() default false;
}
