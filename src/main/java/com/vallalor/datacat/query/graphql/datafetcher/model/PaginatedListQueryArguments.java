/*
 * List query arguments that add cursor and offset pagination (after, first, offset) to the shared
 * filter, order and permission mode. fromEnvironment stores the pagination values in the
 * QueryValidatorData before the shared step runs, so the QueryValidator sees every argument at
 * once. The filter, order and permission mode then come from the validator data, while the
 * pagination values go into the builder as read from the environment.
 */
package com.vallalor.datacat.query.graphql.datafetcher.model;

import com.vallalor.datacat.query.graphql.GraphQLArguments;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;
import com.vallalor.datacat.query.graphql.validator.QueryValidator;
import com.vallalor.datacat.query.graphql.validator.QueryValidatorData;

import graphql.schema.DataFetchingEnvironment;

import java.util.Map;

import javax.annotation.Nullable;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Value;

@Value
@EqualsAndHashCode(callSuper = true)
public class PaginatedListQueryArguments extends AbstractListQueryArguments {
    @Nullable
    String after;

    @Nullable
    Integer first;

    @Nullable
    Integer offset;

    /**
     * Private so that instances come from the builder or fromEnvironment; any of the three
     * pagination values may be null when the client omits it.
     */
    @Builder
    private PaginatedListQueryArguments(Map<String, Object> filter,
                                       SortOrder orderBy,
                                       @Nullable String after,
                                       @Nullable Integer first,
                                       @Nullable Integer offset,
                                       PermissionMode permissionMode
    ) {
        super(filter, orderBy, permissionMode);
        this.after = after;
        this.first = first;
        this.offset = offset;
    }

    public static PaginatedListQueryArguments fromEnvironment(DataFetchingEnvironment environment,
                                                                              QueryValidator queryValidator) {
        PaginatedListQueryArgumentsBuilder argumentsBuilder = PaginatedListQueryArguments.builder();
        QueryValidatorData queryValidatorData = new QueryValidatorData();
        // These must be set before updateBuilderFromEnvironment, because that call is where the
        // validator runs.
        String afterArgument = environment.getArgument(GraphQLArguments.AFTER.getArgument());
        queryValidatorData.setAfter(afterArgument);

        Integer firstArgument = environment.getArgument(GraphQLArguments.FIRST.getArgument());
        queryValidatorData.setFirst(firstArgument);

        Integer offsetArgument = environment.getArgument(GraphQLArguments.OFFSET.getArgument());
        queryValidatorData.setOffset(offsetArgument);

        updateBuilderFromEnvironment(argumentsBuilder, environment, queryValidator,
                queryValidatorData);

        // These are the values read above, not read back from queryValidatorData.
        argumentsBuilder.after(afterArgument);
        argumentsBuilder.first(firstArgument);
        argumentsBuilder.offset(offsetArgument);
        return argumentsBuilder.build();
    }

    public static class PaginatedListQueryArgumentsBuilder implements IListQueryArgumentsBuilder<PaginatedListQueryArgumentsBuilder> {
        public PaginatedListQueryArgumentsBuilder after(@Nullable String after) {
            this.after = after;
            return this;
        }

        public PaginatedListQueryArgumentsBuilder first(@Nullable Integer first) {
            this.first = first;
            return this;
        }

        public PaginatedListQueryArgumentsBuilder offset(@Nullable Integer offset) {
            this.offset = offset;
            return this;
        }
    }
}
