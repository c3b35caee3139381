/*
 * In/out request value pairing a query token with the column names to summarize.
 */
package com.vallalor.dataprofiling.restservice.mappers;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public interface InOutSummaryRetrievalRequest {
    String queryToken();

    List<String> columnNames();
}
