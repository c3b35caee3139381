/*
 * Immutable request value in which the query token and column name are required and the row start
 * and page size are optional.
 */
package com.vallalor.dataprofiling.restservice.mappers;

import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
public interface ColumnRetrievalRequest {
    String queryToken();

    String columnName();

    Optional<Integer> rowStart();

    Optional<Integer> pageSize();
}
