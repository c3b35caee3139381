package com.vallalor.loom.lang.operationRegistry;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the static method of a node compiler that returns the map from document node class to
 * the CreationFunction building its compiler. NodeCompilerRegistry calls every such method.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface NodeRegistration {
}
