/*
 * Gates a class or bean method on the JVM system property named by value being true, checked by
 * OnSystemProperty rather than the Spring Environment.
 */
package com.vallalor.flowprovider.spring.configHelpers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Conditional(OnSystemProperty.class)
public @interface ConditionalOnProperty {
  String value();
}
