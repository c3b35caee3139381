package com.vallalor.contentexploration.client.data;

import com.google.gson.FieldNamingPolicy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The naming policy of the JSON members of a class's fields (see AnnotationFieldNamingStrategy).
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface GsonNamingPolicy
{
    FieldNamingPolicy value();
}
