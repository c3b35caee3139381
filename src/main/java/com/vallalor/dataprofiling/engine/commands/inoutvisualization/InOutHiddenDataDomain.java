/*
 * A hidden data domain entry: its name and one count.
 */
package com.vallalor.dataprofiling.engine.commands.inoutvisualization;

import org.immutables.value.Value;

@Value.Immutable
public interface InOutHiddenDataDomain {
  String name();

  Integer count();
}
