package com.vallalor.dataprofiling.engine.commands.histogram;

import java.util.Optional;

import org.immutables.value.Value;

/**
 * One value of a column and the number of rows holding it; a null value has no name.
 */
@Value.Immutable
public interface HistogramDataDomain {
  Optional<String> name();

  Integer value();
}
