package com.vallalor.loom.lang.api.logicalmodel;

/**
 * How far an entity is materialized, from not at all to written as an output. level orders them:
 * a higher level keeps the rows longer.
 */
public enum MaterializationLevel {
  none(0),
  ephemerallyWritten(1),
  serialization(2),
  extractOnlyInput(3),
  durablyForFlow(4),
  output(5);

  public final int level;

  MaterializationLevel(int level) {
    this.level = level;
  }
}
