package com.vallalor.loom.analyzers.baseBinners;

import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.model.providers.AbstractColumnProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;

/**
 * Bins one column of a flow output: it builds the domain-count query for the wanted part of the
 * bins, then gathers the query's result batches partition by partition.
 */
public interface Binner {
  /**
   * The query counting the rows of each domain value, built from the output's model (and the same
   * model without the brushing filter).
   */
  LogicalModel queryForAnalysis(LogicalModel base, LogicalModel baseWithoutBrushingFilter, BinnerProperties props,
      BinPagingProperties binPagingProperties, ExpressionCompiler expressionCompiler);

  /** Called before the batches of one partition of the query arrive. */
  void startPartition(LogicalModel model, BinnerProperties binnerProperties);

  /** One batch of the query result, a column provider per result column. */
  void update(AbstractColumnProvider[] columns);

  /** Drops the gathered domain counts. */
  void clear();
}
