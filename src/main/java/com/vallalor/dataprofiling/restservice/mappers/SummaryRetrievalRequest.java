/*
 * Request value naming a query token and the column names whose summaries are wanted.
 */
package com.vallalor.dataprofiling.restservice.mappers;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public interface SummaryRetrievalRequest {

  String queryToken();

  List<String> columnNames();
}
