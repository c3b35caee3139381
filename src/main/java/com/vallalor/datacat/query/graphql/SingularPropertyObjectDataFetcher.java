/*
 * Resolves a single-object field by asking the nested DataDAO for at most one row under the
 * parent's connection data. Enum fields are the exception: they are read straight from the
 * parent's property map with no fetch. makesRemoteCall reports false for those enum fields, so a
 * wrapping fetcher can run them inline, while object lookups may go to an executor.
 */
package com.vallalor.datacat.query.graphql;

import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.query.graphql.datafetcher.DataDAO;
import com.vallalor.datacat.query.graphql.datafetcher.QueryDataFetcher;
import com.vallalor.datacat.query.graphql.datafetcher.model.PaginatedListQueryArguments;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.validator.QueryValidator;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLType;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Fetches a single item by filtering the source data from the parent data
 * based on the {@link Connection.ParentData} associated with the {@link DataFetchingEnvironment}.
 *
 */
@Component
public class SingularPropertyObjectDataFetcher implements QueryDataFetcher<Object> {

    private final DataDAO dataDAO;

    private final QueryValidator queryValidator;

    @Autowired
    public SingularPropertyObjectDataFetcher(
            @Qualifier("NestedDataDAO") DataDAO dataDAO,
            QueryValidator queryValidator) {
        this.dataDAO = dataDAO;
        this.queryValidator = queryValidator;
    }

    @Override
    public Object get(final DataFetchingEnvironment env) {

        final Map<String, Object> parentNode = env.getSource();

        // Enum values already sit in the parent node's map under the field name, so no query is
        // needed.
        if (isEnumType(env)) {
            final String enumName = env.getFieldDefinition().getName();
            return parentNode.get(enumName); // Return enum fields directly
        }

        // The parent data is unwrapped without a check, so this fetcher must only be bound to
        // fields whose environment carries parent data.
        final Connection.ParentData parentData =
                Connection.ParentData.fromEnvironment(env).get();

        final GraphQLType type = GraphQLTypeUtils.unwrapType(env.getFieldType());
        final PaginatedListQueryArguments arguments =
                PaginatedListQueryArguments.fromEnvironment(env, queryValidator);

        // Passes 1 as the size. When the DAO returns an empty list, for instance because query
        // limits were already reached, the field resolves to null.
        final List<Map<String, Object>> data =
            dataDAO.fetchData(
                env,
                type,
                1,
                arguments,
                parentData
            );

        return data.stream().findFirst().orElse(null);
    }

    private boolean isEnumType(DataFetchingEnvironment env) {
        return GraphQLTypeUtils.isEnumType(env.getFieldType());
    }

    @Override
    public boolean makesRemoteCall(DataFetchingEnvironment env) {
        return !isEnumType(env);
    }
}
