package com.vallalor.querypolicy.requestpipeline.application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates that the annotated controller/action should be attached with the TargetActionFilter.
 * Note multiple annotations can be defined by the controller/action, effectively creating a chain of filters.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target({ElementType.TYPE, ElementType.METHOD})
@Repeatable(WithTargetActionFilters.class)
public @interface FilterOfType {

    /**
     * The TargetActionFilter type as this interface is passed through reflection any filter implementation considered.
     */
    Class<? extends TargetActionFilter> value();

    /**
     * The scope level with respect to actions.
     */
    int scopeLevel() default 0;
}
