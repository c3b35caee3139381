/*
 * Container that Java uses to hold repeated FilterOfType annotations on one type or method.
 * getAnnotationsByType unwraps it, so callers never read it directly.
 */
package com.vallalor.querypolicy.requestpipeline.application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Containing annotation for multiple FilterOfType.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface WithTargetActionFilters {
    FilterOfType[] value();
}
