/*
 * Marks a configuration class or bean method to load only when the Spring Environment property
 * named by value reads as true, checked by OnApplicationProperty.
 */
package com.vallalor.flowprovider.spring.configHelpers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Conditional(OnApplicationProperty.class)
public @interface ConditionalOnApplicationProperty {
  String value();
}
