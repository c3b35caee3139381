package com.vallalor.dataprofiling.engine.commands.histogram;

import java.util.List;

import org.immutables.value.Value;

/**
 * One column's histogram: its domains, how many there are, the smallest and largest domain count
 * and the error text.
 */
@Value.Immutable
public interface HistogramDataColumn {
  String name();

  List<HistogramDataDomain> domains();

  Integer totalDomainCount();

  Integer max();

  Integer min();

  String error();
}
