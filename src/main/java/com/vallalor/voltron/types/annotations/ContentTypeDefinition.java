package com.vallalor.voltron.types.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an interface under com.vallalor.voltron.types as a searchable content type. Its getters
 * (including inherited ones) are the type's fields.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ContentTypeDefinition {
    String name();

    int version() default 1;
}
