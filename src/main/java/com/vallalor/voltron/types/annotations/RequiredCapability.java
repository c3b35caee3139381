package com.vallalor.voltron.types.annotations;

/**
 * Capabilities a user must hold to see a visibility restricted content field.
 */
public enum RequiredCapability {
    UserVisibility,
    CanViewAllContent
}
