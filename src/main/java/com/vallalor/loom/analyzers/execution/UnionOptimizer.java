/*
 * Asks each analyzer for its analysis query over one model, starts its partition, and groups the
 * resulting queries by a key built from their column datatypes. A type signature held by only one
 * query becomes a SingleQuery that keeps that analyzer's own model and task creator.
 * MultiplexedQuery describes several same-typed queries combined into one union-all model, with a
 * marker column and per-analyzer column maps for reading the results back. The marker column name
 * is a random UUID chosen once when the class loads.
 */
package com.vallalor.loom.analyzers.execution;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Collections2;
import com.vallalor.loom.analyzers.api.runtime.AnalysisQueryExecutor;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.lang.SchemaGenerator;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.StringUtils;

public class UnionOptimizer {
  /**
   * The column name we use to determine which query a tuple is related to.
   */
  public static final String optimizationColumnName = UUID.randomUUID().toString();

  final AnalysisQueryExecutor queryExecutor;
  final List<CoordinatedAnalyzerTaskCreator> analyzers;
  final OutputEndpoint outputEndpoint;
  final ExpressionCompiler expressionCompiler;

  public UnionOptimizer(
    AnalysisQueryExecutor queryExecutor,
    List<CoordinatedAnalyzerTaskCreator> analyzers,
    OutputEndpoint outputEndpoint,
    ExpressionCompiler expressionCompiler)
  {
      this.queryExecutor = queryExecutor;
      this.analyzers = analyzers;
      this.outputEndpoint = outputEndpoint;
      this.expressionCompiler = expressionCompiler;
  }

  /**
   * The key is built only from each column's datatype in schema order, so two models with
   * differently named columns but the same types in the same order get the same key and fall into
   * one group.
   */
  private static String schemaToString(LogicalModel logicalModel) {
    // iterate of the columns and generate a string of the type signature.
    Schema schema = SchemaGenerator.generate(logicalModel);
    String typeStr = StringUtils.join(Collections2.transform(schema.columnSchema, (column) -> column.datatype));
    return typeStr;
  }

  private static MultiplexedQuery multiplexQueries(List<QueryInfo> queryInfos) {
    String unionColumnName = optimizationColumnName;
    return null;
  }

  public static void doUnionOptimization(
    LogicalModel model,
    List<CoordinatedAnalyzerTaskCreator> analyzers,
    ExpressionCompiler expressionCompiler)
  {
    List<ExecutionQuery> queriesToExecute = new ArrayList<>();
    ArrayListMultimap<String, QueryInfo> typeSignaturesToQueryInfo = ArrayListMultimap.create();

    for (CoordinatedAnalyzerTaskCreator taskCreator : analyzers) {
      // A null second model means no separate unbrushed model is given, and startPartition is
      // called on each analyzer before any grouping happens.
      LogicalModel analysisModel = taskCreator.getAnalyzer().queryForAnalysis(model, null);
      taskCreator.getAnalyzer().startPartition(analysisModel);
      // TODO: what happens if an analyzer chooses to skip the query for some reason?
      String schemaString = schemaToString(analysisModel);
      // ArrayListMultimap keeps values in insertion order under each key, so every group lists its
      // analyzers in the order of the input list.
      typeSignaturesToQueryInfo.put(schemaString, new QueryInfo(analysisModel, taskCreator));
    }

    for (String key : typeSignaturesToQueryInfo.keySet()) {
      List<QueryInfo> queriesWithSameTypes = typeSignaturesToQueryInfo.get(key);
      // A group of size one has no partner to union with, so its query is kept as it is.
      if (queriesWithSameTypes.size() == 1) {
        QueryInfo queryInfo = queriesWithSameTypes.get(0);
        queriesToExecute.add(new SingleQuery(queryInfo.logicalModel, queryInfo.analyzer));
        continue;
      }

      System.out.println("foo");
    }

  }

  /**
   * Pairs a query with the task creator that produced it, so that after grouping by signature each
   * query can still be traced back to its analyzer.
   */
  private static class QueryInfo {
    LogicalModel logicalModel;
    CoordinatedAnalyzerTaskCreator analyzer;
    public QueryInfo(LogicalModel logicalModel, CoordinatedAnalyzerTaskCreator analyzer) {
      this.logicalModel = logicalModel;
      this.analyzer = analyzer;
    }
  }

  /**
   * Common base for both query shapes; unionedModel is the model that actually gets run, whether
   * it is one analyzer's own query or a union of several.
   */
  public static abstract class ExecutionQuery {
    public final LogicalModel unionedModel;
    public ExecutionQuery(LogicalModel unionedModel)
    {
      this.unionedModel = unionedModel;
    }
  }

  /**
   * Used when only one query has a given type signature.
   */
  public static class SingleQuery extends ExecutionQuery
  {
    public final CoordinatedAnalyzerTaskCreator analysisTaskCreator;

    public SingleQuery(LogicalModel unionedModel, CoordinatedAnalyzerTaskCreator analysisTaskCreator) {
      super(unionedModel);
      this.analysisTaskCreator = analysisTaskCreator;
    }
  }

  /**
   * Represents a set of analysis queries that have been combined into a union all.
   */
  public static class MultiplexedQuery extends ExecutionQuery {
    public final String unionColumnName;
    public final List<CoordinatedAnalyzerTaskCreator> analyzers;
    // list of column maps to apply to results coming back from the unionedModel
    public final List<Map<String, String>> columnMaps;

    public MultiplexedQuery(
      LogicalModel unionedModel,
      String unionColumnName,
      List<CoordinatedAnalyzerTaskCreator> analyzers,
      List<Map<String, String>> columnMaps)
    {
      super(unionedModel);
      this.unionColumnName = unionColumnName;
      this.analyzers = analyzers;
      this.columnMaps = columnMaps;
    }
  }

}
