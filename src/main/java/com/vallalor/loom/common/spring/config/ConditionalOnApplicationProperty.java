package com.vallalor.loom.common.spring.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

/**
 * The bean is registered only when the named setting equals the expected value, ignoring case; a
 * missing setting reads "false".
 */
@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Conditional(OnApplicationProperty.class)
public @interface ConditionalOnApplicationProperty {
    String value();

    String expected() default "true";
}
