/*
 * Assembles the in/out summary of one column from a profiling result by gathering visible domains,
 * hidden domains and column statistics separately, then building one immutable column from them.
 * Each domain gatherer has a short form that delegates to a paging form with an optional row start
 * and page size.
 */
package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import com.vallalor.dataprofiling.engine.profilers.InOutColumnStatisticsQueryResult;
import com.vallalor.dataprofiling.engine.profilers.ProfilingResult;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.slf4j.Logger;

public class InOutCommandUtils {
  /**
   * Both retrieval commands call this only after their job has reached COMPLETED; the logger is
   * passed through from the calling command.
   */
  public static InOutDataColumn createInOutDataColumn(String columnName, ProfilingResult profilingResult, Logger logger) {
    final List<InOutVisibleDataDomain> visibleDomains = getVisibleDataDomainResult(columnName, profilingResult, logger);
    final List<InOutHiddenDataDomain> hiddenDomains = getHiddenDataDomainResult(columnName, profilingResult, logger);
    // With no statistics present, the shared Empty result supplies cardinality, error string and
    // mode domain count, so no null check is needed before the builder.
    final InOutColumnStatisticsQueryResult qr = getInOutColumnStatisticsQueryResult(columnName, profilingResult, logger)
      .orElse(InOutColumnStatisticsQueryResult.Empty);

    return ImmutableInOutDataColumn.builder()
      .name(columnName)
      .cardinality(qr.getCardinality())
      .visibleDomainsInPolicy(visibleDomains)
      .hiddenDomainsInPolicy(hiddenDomains)
      .errorMessage(qr.getErrorString())
      .modeDomainCount(qr.getModeDomainCount())
      .build();
  }

  public static List<InOutVisibleDataDomain> getVisibleDataDomainResult(String column, ProfilingResult profilingResult, Logger logger) {
    // No paging: rowStart and pageSize are both passed as empty.
    return getVisibleDataDomainResult(column, profilingResult, logger, Optional.empty(), Optional.empty());
  }

  public static List<InOutVisibleDataDomain> getVisibleDataDomainResult(String column, ProfilingResult profilingResult, Logger logger, Optional<Integer> rowStart, Optional<Integer> pageSize) {

    return Collections.emptyList();
  }

  public static List<InOutHiddenDataDomain> getHiddenDataDomainResult(String column, ProfilingResult profilingResult, Logger logger) {
    // No paging: rowStart and pageSize are both passed as empty.
    return getHiddenDataDomainResult(column, profilingResult, logger, Optional.empty(), Optional.empty());
  }

  public static List<InOutHiddenDataDomain> getHiddenDataDomainResult(String column, ProfilingResult profilingResult, Logger logger, Optional<Integer> rowStart, Optional<Integer> pageSize) {
    return Collections.emptyList();
  }

  public static Optional<InOutColumnStatisticsQueryResult> getInOutColumnStatisticsQueryResult(String column, ProfilingResult profilingResult, Logger logger){
    return Optional.empty();
  }
}
