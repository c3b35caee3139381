package com.vallalor.loom.nativeapi.lifecycle;

/**
 * Parameters for requesting the startup of a new database server instance which the Protocol/Query Server will attach
 * to.
 */
public class StartNewDbInstanceParams extends DbInstanceParams {
  /**
   * True if the system should allow TCP/IP connections to hyper.
   */
  public final boolean useTcp;

  public StartNewDbInstanceParams(final String hyperLocation,
                                  final String databasePath,
                                  final boolean useTcp) {
    // databasePath is stored as hyperDatabaseDir in the base class. This type only satisfies
    // START_NEW_DB_INSTANCE.
    super(hyperLocation, databasePath);
    this.useTcp = useTcp;
  }
}
