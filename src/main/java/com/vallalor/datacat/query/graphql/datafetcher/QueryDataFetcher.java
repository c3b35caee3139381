/*
 * GraphQL data fetcher contract that adds a remote-call query, a null default result and a
 * node-counting flag defaulting to true.
 */
package com.vallalor.datacat.query.graphql.datafetcher;

import graphql.schema.DataFetcher;
import graphql.schema.DataFetchingEnvironment;

public interface QueryDataFetcher<T> extends DataFetcher<T> {

    boolean makesRemoteCall(final DataFetchingEnvironment environment);

    default T defaultValue() {
        return null;
    }

    default boolean countForNodes() {
        return true;
    }
}
