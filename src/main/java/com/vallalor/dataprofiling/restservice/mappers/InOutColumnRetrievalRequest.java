/*
 * Request value for fetching one column of an in/out result by query token, with optional row
 * start and page size.
 */
package com.vallalor.dataprofiling.restservice.mappers;

import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
public interface InOutColumnRetrievalRequest {
    String queryToken();

    String columnName();

    Optional<Integer> rowStart();

    Optional<Integer> pageSize();
}
