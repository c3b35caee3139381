package com.vallalor.loom.nativeapi.lifecycle;

/**
 * Parameters describing how the system should attach to an existing Protocol/Query Server instance.
 */
public class UseExistingNativeServiceParams extends NativeServiceInstanceParams {
  /**
   * The name of the host on which the Protocol/Query Server is running.
   */
  public final String host;
  /**
   * The port on the host on which the Protocol/Query Server is listening.
   */
  public final int port;
  /**
   * The maximum size message to accept from connected clients.
   */
  public final int grpcMaxInboundMessageSize;

  public UseExistingNativeServiceParams(final String host, final int port,
                                        final String protocolServerExePath,
                                        final int grpcMaxInboundMessageSize,
                                        final DbStartupOptions dbStartupOptions,
                                        final DbInstanceParams dbInstanceParams) {
    super(dbStartupOptions, dbInstanceParams, protocolServerExePath);
    // A null host falls back to localhost, but an empty string is kept as is.
    this.host = host != null ? host : "localhost";
    this.port = port;
    // This is stored here because the base class does not hold a message size limit.
    this.grpcMaxInboundMessageSize = grpcMaxInboundMessageSize;
    this.dbInstanceParams = dbInstanceParams;
  }

  public UseExistingNativeServiceParams(final String host, final int port,
                                        final String protocolServerExePath,
                                        final int grpcMaxInboundMessageSize) {
    // This overload passes USE_SERVICE_DB_CONFIGURATION with null dbInstanceParams.
    // getHyperDatabaseDir dereferences dbInstanceParams, so it needs non-null database details.
    this(host, port, protocolServerExePath, grpcMaxInboundMessageSize,
         DbStartupOptions.USE_SERVICE_DB_CONFIGURATION, /*dbInstanceParams*/null);
  }
}
