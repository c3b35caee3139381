/*
 * Immutable value holding two boolean site flags, built with a Lombok builder and given generated
 * equality and string form.
 */
package com.vallalor.permissions.models;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import lombok.Value;

/**
 * Flags left unset on the builder default to false, since both are primitive booleans.
 */
@Value
@Builder
@EqualsAndHashCode
@ToString
public final class SiteSettings {

    private final boolean isDerivedPermissionsEnabled;
    private final boolean isObfuscateModeEnabled;

}
