package com.vallalor.voltron.types.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Optional details of a content field, placed on its getter.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ContentFieldDefinition {
    String name() default "";

    boolean required() default false;

    boolean globalSearch() default false;

    /**
     * Whole number default, used only when hasDefaultValue is set.
     */
    long defaultValue() default 0;

    boolean hasDefaultValue() default false;

    RequiredCapability[] requiredCapabilities() default {};
}
