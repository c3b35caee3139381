/*
 * A data domain entry: its name with a visible count and a hidden count.
 */
package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import org.immutables.value.Value;

@Value.Immutable
public interface InOutVisibleDataDomain {
  String name();

  Integer visibleCount();

  Integer hiddenCount();
}
