package com.vallalor.datacat.query.error;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;

import java.util.HashMap;

/**
 * An error for when a permissionModes field is specified but not all fields will honor the permission mode so the
 * query switches to one of the modes.
 */
public class PermissionModeSwitchedGraphQLError extends TableauGraphQLError {
    /**
     * Private, unlike most codes here, so it cannot be referenced from outside this class.
     */
    private static final String CODE = "PERMISSIONS_MODE_SWITCHED";

    /**
     * The message comes entirely from the caller.
     */
    public PermissionModeSwitchedGraphQLError(String errorMessage) {
        super(errorMessage, Severity.WARNING, CODE, new HashMap<>());
    }
}
