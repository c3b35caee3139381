package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** How an input reads only the rows that are new since the last run (incremental refresh). */
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY,
    property = "incrementalConfigType")
public interface IncrementalConfig {

  /** False once incremental refresh is turned off for this run. */
  boolean getShouldApplyIncremental();
}
