/*
 * Per-column in/out summary returned to clients: column name, mode domain count, cardinality,
 * visible and hidden domain lists, and an error message.
 */
package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import java.util.List;

import org.immutables.value.Value;

@Value.Immutable
public interface InOutDataColumn {
  String name();

  Integer modeDomainCount();

  Integer cardinality();

  List<InOutVisibleDataDomain> visibleDomainsInPolicy();

  List<InOutHiddenDataDomain> hiddenDomainsInPolicy();

  String errorMessage();
}
