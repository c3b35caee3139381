/*
 * Request parameters for one histogram page: the job's query token, the column name and optional
 * paging, where both absent means all rows.
 */
package com.vallalor.dataprofiling.engine.commands.histogram;

import com.vallalor.dataprofiling.engine.commands.base.CommandParams;

import java.util.Optional;

import org.immutables.value.Value;

@Value.Immutable
public abstract class ColumnRetrievalParams extends CommandParams {
  public abstract String queryToken();

  public abstract String columnName();

  public abstract Optional<Integer> rowStart();

  public abstract Optional<Integer> pageSize();
}
