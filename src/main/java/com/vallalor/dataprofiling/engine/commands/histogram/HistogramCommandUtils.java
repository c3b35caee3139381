/*
 * Reads one column's histogram out of a general profiling result. Both public readers go through
 * getColumnProfilingResult, which accepts only a per-column histogram result and logs a warning
 * for anything else. The domain reader turns query rows into domains and can page them. The
 * statistics reader unwraps the column's statistics query. A column with no data gives an empty
 * list or an empty Optional.
 */
package com.vallalor.dataprofiling.engine.commands.histogram;

import com.vallalor.dataprofiling.engine.profilers.HistogramColumnProfilingResult;
import com.vallalor.dataprofiling.engine.profilers.HistogramColumnQueryResult;
import com.vallalor.dataprofiling.engine.profilers.HistogramColumnStatisticsQueryResult;
import com.vallalor.dataprofiling.engine.profilers.HistogramColumnsProfilingResult;
import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.slf4j.Logger;

/**
 * Reads one column's histogram out of a histogram job's profiling result.
 */
public class HistogramCommandUtils {
  public static List<HistogramDataDomain> getHistogramDataDomainResult(String column, ProfilingResult profilingResult, Logger logger) {
    // Without paging, all rows are returned, starting from the first.
    return getHistogramDataDomainResult(column, profilingResult, logger, Optional.empty(), Optional.empty());
  }

  /**
   * The column's domains (the rows of its histogram query: value, count), from row rowStart on,
   * at most pageSize of them; empty when the column has no histogram.
   */
  public static List<HistogramDataDomain> getHistogramDataDomainResult(String column, ProfilingResult profilingResult, Logger logger, Optional<Integer> rowStart, Optional<Integer> pageSize) {
    // A column that has no histogram query, or one whose query result is null, counts as having no
    // histogram.
    Optional<HistogramColumnQueryResult> queryResult = getColumnProfilingResult(column, profilingResult, logger)
        .flatMap(HistogramColumnProfilingResult::getHistogramColumnQueryResult)
        .filter(r -> r.getQueryResult() != null);
    if (!queryResult.isPresent()) {
      return Collections.emptyList();
    }
    List<List<Object>> rows = queryResult.get().getQueryResult().getRows();
    // Skip runs before limit: with 10 rows, rowStart 4 and pageSize 3 give rows 4 to 6, and a
    // rowStart past the end gives an empty list. A null first cell gives a domain with no name,
    // and the second cell is read as a Number and narrowed to int.
    return rows.stream()
        .skip(rowStart.orElse(0))
        .limit(pageSize.orElse(rows.size()))
        .map(row -> ImmutableHistogramDataDomain.builder()
            .name(Optional.ofNullable(row.get(0)).map(String::valueOf))
            .value(((Number) row.get(1)).intValue())
            .build())
        .collect(Collectors.toList());
  }

  /**
   * An empty Optional means no statistics for the column.
   */
  public static Optional<HistogramColumnStatisticsQueryResult> getHistogramColumnStatisticsQueryResult(String column, ProfilingResult profilingResult, Logger logger) {
    return getColumnProfilingResult(column, profilingResult, logger)
        .flatMap(HistogramColumnProfilingResult::getHistogramColumnStatisticsQueryResult);
  }

  private static Optional<HistogramColumnProfilingResult> getColumnProfilingResult(String column, ProfilingResult profilingResult, Logger logger) {
    // A result of another kind, or null, fails this check, so it is logged and treated as absent.
    if (!(profilingResult instanceof HistogramColumnsProfilingResult)) {
      logger.warn("No histogram result for column {}: {}", column, profilingResult);
      return Optional.empty();
    }
    return ((HistogramColumnsProfilingResult) profilingResult).getHistogramColumnProfilingResult(column);
  }
}
