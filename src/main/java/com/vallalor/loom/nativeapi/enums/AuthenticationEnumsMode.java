package com.vallalor.loom.nativeapi.enums;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * How a connection dialog asks for credentials; written in JSON as the constant's name.
 */
public enum AuthenticationEnumsMode {
    authModeNone,
    authModeBasic,
    authModeBasicNoValidateFields,
    authModeRadio,
    authModeCombobox,
    authModeComboboxIntegrated,
    authModeOAuth;

    @JsonValue
    public String getValue() {
        return name();
    }

    @JsonCreator
    public static AuthenticationEnumsMode forValue(String value) {
        return valueOf(value);
    }
}
