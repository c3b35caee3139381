package com.elverel.core.spring;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

/**
 * Registers the component only when the configuration property {@link #key()} equals {@link #value()} (ignoring
 * case); a missing property matches only with {@link #matchIfMissing()}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@Conditional(OnAppConfigurationCondition.class)
public @interface ConditionalOnAppConfiguration {
    String key();

    String value() default "true";

    boolean matchIfMissing() default false;
}
