/*
 * Marks a binding method as the dispatch target for one request type and names its validator,
 * request converter and result converter classes. None of the four elements has a default.
 * ResultConverter.None is given when no result conversion is wanted, and the provider turns it
 * into an empty Optional.
 */
package com.vallalor.querypolicy.requestpipeline.configuration;

import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;
import com.vallalor.querypolicy.requestpipeline.application.RequestValidator;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates that the annotated method is a dispatch target.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target(ElementType.METHOD)
public @interface DispatchTargetFor {

    Class<?> request();

    Class<? extends RequestValidator<?>> withRequestValidator();

    Class<? extends RequestConverter<?, ?>> withRequestConverter();

    Class<? extends ResultConverter<?, ?>> withResultConverter();
}
