package com.vallalor.loom.nativeapi.lifecycle;

/**
 * Base class for parameters describing the configuration of the database server instance which the Protocol/Query
 * Server will need running and attached to it.
 */
public abstract class DbInstanceParams {

  public final String hyperLocation;
  public final String hyperDatabaseDir;

  /**
   * Package-private, so only subclasses in this package can build one; neither field is checked
   * for null.
   */
  DbInstanceParams(String hyperLocation, String hyperDatabaseDir) {
    this.hyperLocation = hyperLocation;
    this.hyperDatabaseDir = hyperDatabaseDir;
  }
}
