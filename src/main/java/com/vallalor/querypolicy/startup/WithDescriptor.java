/*
 * Runtime-visible class annotation that sets a startup task's name and execution order. Its
 * defaults leave the class simple name and order 0 in effect.
 */
package com.vallalor.querypolicy.startup;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target({ElementType.TYPE})
public @interface WithDescriptor {
    String name() default "";
    int executionOrder() default 0;
}
