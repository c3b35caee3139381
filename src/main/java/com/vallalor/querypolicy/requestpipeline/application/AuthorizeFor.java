/*
 * Runtime-retained method annotation that lists the operations a dispatch target needs
 * authorization for. The provider reads it from binding methods and keeps the array as an Optional
 * in the target.
 */
package com.vallalor.querypolicy.requestpipeline.application;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Indicates that the annotated dispatch target method requires authorization.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Target({ElementType.METHOD})
public @interface AuthorizeFor {

    enum Operation {
        READ,
        LIST,
        CREATE,
        MODIFY,
        DELETE
    }

    Operation[] value();
}
