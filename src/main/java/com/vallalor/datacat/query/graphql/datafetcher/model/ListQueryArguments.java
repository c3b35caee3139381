/*
 * List query arguments without pagination: fromEnvironment fills the Lombok-generated builder
 * through the shared updateBuilderFromEnvironment, with no validator and a fresh
 * QueryValidatorData. The builder class is declared here only so that it implements
 * IListQueryArgumentsBuilder, which the shared method needs.
 */
package com.vallalor.datacat.query.graphql.datafetcher.model;

import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;
import com.vallalor.datacat.query.graphql.validator.QueryValidatorData;

import graphql.schema.DataFetchingEnvironment;

import java.util.Map;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Value;

@Value
@EqualsAndHashCode(callSuper = false)
public class ListQueryArguments extends AbstractListQueryArguments {

    @Builder
    private ListQueryArguments(Map<String, Object> filter,
                              SortOrder orderBy,
                              PermissionMode permissionMode
    ) {
        super(filter, orderBy, permissionMode);
    }

    public static ListQueryArguments fromEnvironment(DataFetchingEnvironment environment) {
        ListQueryArgumentsBuilder argumentsBuilder = ListQueryArguments.builder();
        // Passing null skips validation, so the filter, order and permission mode go into the
        // builder as read from the environment.
        updateBuilderFromEnvironment(argumentsBuilder, environment, null,
                new QueryValidatorData());
        return argumentsBuilder.build();
    }

    /**
     * Lombok adds the builder's fields and setters into this declared class, which makes them
     * satisfy the interface.
     */
    public static class ListQueryArgumentsBuilder implements IListQueryArgumentsBuilder<ListQueryArgumentsBuilder> { }
}
