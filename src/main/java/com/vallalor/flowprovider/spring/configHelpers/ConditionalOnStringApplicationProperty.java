/*
 * Gates a class or bean method on an Environment property equalling a given string, ignoring case,
 * as checked by OnStringApplicationProperty.
 */
package com.vallalor.flowprovider.spring.configHelpers;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
@Conditional(OnStringApplicationProperty.class)
public @interface ConditionalOnStringApplicationProperty {
  String property();

  // Expected value for the property; an unset property is compared as "false".
  String val();
}
