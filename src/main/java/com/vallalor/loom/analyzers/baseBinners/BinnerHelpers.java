package com.vallalor.loom.analyzers.baseBinners;

import com.vallalor.loom.analyzers.api.Bin;
import com.vallalor.loom.analyzers.api.BinStat;
import com.vallalor.loom.analyzers.queryBinners.tuples.TupleColumnMemberDef;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.exceptions.LoomRuntimeException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.interactionOps.EntityTransformer;
import com.vallalor.loom.lang.interactionOps.InteractionSort;
import com.elverel.server.status.reporting.TableauErrorCode;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the bins every binner shares.
 */
public final class BinnerHelpers {

  private BinnerHelpers() {
  }

  /** A bin of one value, both bounds inclusive, with its count and semantic role label. */
  public static Bin createSingleValueBin(Object value, long count, Boolean semanticRoleLabel) {
    return new Bin(value, true, value, true, count, 1, null, new BinStat(count, count), semanticRoleLabel);
  }

  /** The bin of the null rows; it holds one value (null) when there are any. */
  public static Bin createNullsBin(long numNulls) {
    return new Bin(null, true, null, true, numNulls, (numNulls > 0) ? 1 : 0, null,
        new BinStat(numNulls, numNulls));
  }

  /**
   * The query counting the rows of each combination of the tuple's members: one column per member
   * ("Dimension0", "Dimension1", ..., in member order) and the count ("Measure"), sorted by the
   * members in their own directions.
   */
  public static LogicalModel createTupleCountQuery(List<TupleColumnMemberDef> tupleExpressions, LogicalModel base,
      LogicalModel baseWithoutBrushingFilter, BinnerProperties props, BinPagingProperties binPagingProperties,
      ExpressionCompiler expressionCompiler) {
    OutputEndpoint endpoint = OutputEndpoint.of("TupleBinner");
    Map<String, String> dimensions = new LinkedHashMap<>();
    List<InteractionSort> sorts = new ArrayList<>();
    for (int i = 0; i < tupleExpressions.size(); i++) {
      dimensions.put("Dimension" + i, tupleExpressions.get(i).expression);
      sorts.add(new InteractionSort("Dimension" + i, tupleExpressions.get(i).ascending));
    }
    try {
      Entity counts = EntityTransformer.addAggregation(endpoint, base.getEntity(), expressionCompiler, dimensions,
          ImmutableMap.of("Measure", "COUNT(1)"));
      return new LogicalModel(EntityTransformer.addSort(endpoint, counts, sorts, expressionCompiler));
    } catch (LoomException e) {
      throw new LoomRuntimeException(new TableauErrorCode(-1430672198), e);
    }
  }
}
