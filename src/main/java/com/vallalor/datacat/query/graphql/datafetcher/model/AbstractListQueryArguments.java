/*
 * Collects the filter, sort order and permission mode shared by list-style GraphQL queries, and
 * fills a subclass builder with them from a DataFetchingEnvironment. updateBuilderFromEnvironment
 * reads the arguments into a QueryValidatorData, lets an optional QueryValidator see or change
 * that data, and only then copies it into the builder. The constructor turns a null filter into an
 * empty map but records in hasFilter whether one was given.
 */
package com.vallalor.datacat.query.graphql.datafetcher.model;

import com.vallalor.datacat.query.graphql.GraphQLArguments;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionMode;
import com.vallalor.datacat.query.graphql.validator.QueryValidator;
import com.vallalor.datacat.query.graphql.validator.QueryValidatorData;

import graphql.schema.DataFetchingEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import lombok.Data;
import lombok.NonNull;
import lombok.extern.slf4j.Slf4j;

@Slf4j
@Data
public abstract class AbstractListQueryArguments {
    @NonNull
    private final Map<String, Object> filter;
    @NonNull
    private final Optional<SortOrder> orderBy;
    @NonNull
    private final PermissionMode permissionMode;

    /**
     * True only when the constructor got a non-null filter, so an explicit empty filter is still
     * told apart from no filter.
     */
    private final boolean hasFilter;

    protected AbstractListQueryArguments(Map<String, Object> filter,
                                         SortOrder orderBy,
                                         PermissionMode permissionMode) {
        this.hasFilter = filter!=null;
        this.filter = filter == null ? Collections.emptyMap() : filter;
        this.orderBy = Optional.ofNullable(orderBy);
        this.permissionMode = permissionMode;
    }

    public boolean hasFilter() {
        return hasFilter;
    }

    protected static void updateBuilderFromEnvironment(IListQueryArgumentsBuilder<?> argumentsBuilder,
                                                       DataFetchingEnvironment environment,
                                                       @Nullable QueryValidator queryValidator,
                                                       QueryValidatorData validatorQueryArguments
    ) {
        String permissionModeEnumValue = environment.getArgument(GraphQLArguments.PERMISSION_MODE.getArgument());
        PermissionMode permissionMode = PermissionMode.fromEnumValue(permissionModeEnumValue);
        validatorQueryArguments.setPermissionMode(permissionMode);

        Map<String, Object> filters = new HashMap<>();
        Map<String, Object> filtersArg = environment.getArgument(GraphQLArguments.FILTER.getArgument());
        boolean hasFilter = false;
        // Entries with null values are dropped, e.g. {name: "a", tag: null} becomes {name: "a"}; a
        // filter whose entries are all null still sets hasFilter.
        if(filtersArg != null){
            hasFilter = true;
            filtersArg.forEach((k,v)->{
                if(v!=null){
                    filters.put(k,v);
                }
            });
        }
        validatorQueryArguments.setFilter(filters);

        Map<String, Object> sortOrderMap = environment.getArgument(GraphQLArguments.ORDER_BY.getArgument());
        SortOrder sortOrder = SortOrder.fromMap(sortOrderMap);
        validatorQueryArguments.setOrderBy(sortOrder);

        // The validator runs before the builder is filled, and the builder reads back from
        // validatorQueryArguments, so any change the validator makes is what gets built.
        if (queryValidator != null) {
            queryValidator.validate(environment, validatorQueryArguments);
        }
        // With no filter argument, the builder's filter stays null and the built object ends with
        // hasFilter false and an empty map.
        if(hasFilter) {
            argumentsBuilder.filter(validatorQueryArguments.getFilter());
        }
        argumentsBuilder.orderBy(validatorQueryArguments.getOrderBy());
        argumentsBuilder.permissionMode(validatorQueryArguments.getPermissionMode());
    }

    public interface IListQueryArgumentsBuilder<T extends IListQueryArgumentsBuilder<T>> {
        T filter(Map<String, Object> filter);
        T orderBy(SortOrder orderBy);
        T permissionMode(PermissionMode permissionMode);
        AbstractListQueryArguments build();
    }

}
