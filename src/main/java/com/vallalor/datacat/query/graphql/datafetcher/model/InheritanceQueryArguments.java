/*
 * Builds the arguments for an inheritance query by reading the permission-mode and
 * inheritance-type GraphQL arguments and converting each raw enum value name through its type's
 * fromEnumValue. Unlike the list argument classes, there is no filter, ordering or validator step.
 */
package com.vallalor.datacat.query.graphql.datafetcher.model;

import com.vallalor.datacat.query.graphql.GraphQLArguments;
import com.vallalor.datacat.query.graphql.datafetcher.PropagationType;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;

import graphql.schema.DataFetchingEnvironment;

import lombok.Builder;
import lombok.Value;

@Builder
@Value
public class InheritanceQueryArguments {
    PropagationType propagationType;
    PermissionMode permissionMode;

    public static InheritanceQueryArguments fromEnvironment(DataFetchingEnvironment environment) {
        // The two values are looked up independently, so the order of these steps does not matter;
        // each conversion gets whatever getArgument returns, including null when the argument is
        // absent.
        InheritanceQueryArgumentsBuilder argumentsBuilder = InheritanceQueryArguments.builder();
        String permissionModeEnumValue = environment.getArgument(GraphQLArguments.PERMISSION_MODE.getArgument());
        PermissionMode permissionMode = PermissionMode.fromEnumValue(permissionModeEnumValue);
        argumentsBuilder.permissionMode(permissionMode);

        String propagationModeEnumValue = environment.getArgument(GraphQLArguments.INHERITANCE_TYPE.getArgument());
        PropagationType propagationType = PropagationType.fromEnumValue(propagationModeEnumValue);
        argumentsBuilder.propagationType(propagationType);
        return argumentsBuilder.build();
    }
}
