package com.vallalor.querypolicy.requestpipeline.application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates that the annotated controller/action should be attached with the TargetExceptionFilter.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface WithTargetExceptionFilter {

    /**
     * The TargetExceptionFilter type as this interface is passed through reflection, any filter implementation is
     * considered.
     */
    Class<? extends TargetExceptionFilter> value();
}
