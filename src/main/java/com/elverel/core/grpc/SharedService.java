package com.elverel.core.grpc;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a gRPC service implementation that the server's shared gRPC server hosts; with a feature
 * flag, only while that flag is set.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface SharedService {
    /**
     * @return the feature flag that switches the service on; none when empty
     */
    String featureFlag() default "";
}
