/*
 * Marker annotation for properties and fields, kept at runtime for reflection.
 */
package com.vallalor.datacat.grpcGraphlet

@Target(AnnotationTarget.PROPERTY, AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreProp
