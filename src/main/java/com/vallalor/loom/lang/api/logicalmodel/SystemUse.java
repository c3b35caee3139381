package com.vallalor.loom.lang.api.logicalmodel;

/** What a field that the system adds is for. */
public enum SystemUse {
  // the high water mark column of incremental refresh
  highwatermark,
  // a column an operation adds for its own work and removes again
  tempOperation
}
