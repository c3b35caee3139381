package com.vallalor.loom.nativeapi.lifecycle;

/**
 * Parameters describing an existing database server instance to which the Protocol/Query Server will attach.
 */
public class UseExistingDbInstanceParams extends DbInstanceParams {
  /**
   * The URL of the existing database server.
   */
  public final String remoteHyperUrl;
  /**
   * The username to use to connect to the database server.
   */
  public final String hyperUserName;
  /**
   * The password to use to connect to the database server.
   */
  public final String hyperUserPassword;

  public UseExistingDbInstanceParams(final String databaseName,
                                     final String remoteHyperUrl,
                                     final String hyperUserName,
                                     final String hyperUserPassword,
                                     final String hyperLocation) {
    // databaseName is stored as hyperDatabaseDir, and the argument order differs from the base
    // constructor.
    super(hyperLocation, databaseName);
    this.remoteHyperUrl = remoteHyperUrl;
    this.hyperUserName = hyperUserName;
    this.hyperUserPassword = hyperUserPassword;
  }

  /**
   * Location, URL and credentials are set to empty strings rather than null.
   */
  public UseExistingDbInstanceParams(final String databaseName) {
    super("", databaseName);
    this.remoteHyperUrl = "";
    this.hyperUserName = "";
    this.hyperUserPassword = "";
  }
}
