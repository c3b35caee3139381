package com.vallalor.representation.compatibility;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/*
 * Marks a class as the representation of a versioned media sub type.
 */
@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface Represents {
    // Together with version, forms the subtype vnd.tableau.<name>.v<version>+json used as the
    // graph key, so each pair must be unique.
    String mediaSubTypeName();

    int version();
}
