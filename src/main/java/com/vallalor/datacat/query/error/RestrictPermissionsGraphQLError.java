/*
 * Warning-severity GraphQL error with code PROPERTY_PERMISSIONS_RESTRICTED, for when a query field
 * matches permission rules and its results are restricted. The message is built from a fixed
 * template and has no extra properties.
 */
package com.vallalor.datacat.query.error;

import com.vallalor.datacat.commons.graphql.TableauGraphQLError;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;

import java.util.HashMap;

/**
 * Error for when field permissions are matched and restricted.
 */
public class RestrictPermissionsGraphQLError extends TableauGraphQLError {
    private static final String MESSAGE_TEMPLATE = "Because the %s query uses the \"%s\" attribute, results are automatically %s."
            + " To see results you have permissions to see, modify the query to use a type specific attribute and try again."
            + " Learn more %s";
    private static final String HELP_LINK =
            "https://help.example/en-us/app/metadata-api-tags-obfuscate";
    private static final String CODE = "PROPERTY_PERMISSIONS_RESTRICTED";
    public RestrictPermissionsGraphQLError(String typeName,
                                           String permissionsMatchedField,
                                           PermissionMode permissionMode) {
        // The template fills four slots in order: the type name, the matched field, the permission
        // mode's past tense lower-cased so it reads mid-sentence, and the help link constant. The
        // permission mode must be non-null, or getPastTense throws before the error is built.
        super(String.format(MESSAGE_TEMPLATE, typeName,
                permissionsMatchedField, permissionMode.getPastTense().toLowerCase(), HELP_LINK),
              Severity.WARNING, CODE, new HashMap<>());
    }
}
