package com.vallalor.tdsservice.grpc;

import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Launches the service's gRPC server when the component is constructed and shuts it
 * down when the component is destroyed.
 */
@Component
@Slf4j
public class GrpcServer {
  /**
   * Passed to the server factory and used in every start and stop log message.
   */
  public static final String SERVICE_NAME = "tds_service";

  private final GrpcServerFactory serverFactory;
  private final DataSourceModelV1GrpcService dataSourceModelV1GrpcService;
  private final TDSDocumentServiceV1GrpcService tdsDocumentServiceV1GrpcService;
  private Server grpcServer;

  /**
   * Constructor.
   */
  @Autowired
  public GrpcServer(GrpcServerFactory serverFactory,
                    DataSourceModelV1GrpcService dataSourceModelV1GrpcService,
                    TDSDocumentServiceV1GrpcService tdsDocumentServiceV1GrpcService) {
    this.serverFactory = serverFactory;
    this.dataSourceModelV1GrpcService = dataSourceModelV1GrpcService;
    this.tdsDocumentServiceV1GrpcService = tdsDocumentServiceV1GrpcService;
  }

  /**
   * Starts the gRPC server.
   *
   * @throws IOException
   *          if the server cannot be started.
   */
  @PostConstruct
  public void grpcStart() throws IOException {
    try {
      // The factory may return null. In that case startup continues with only a warning and no
      // server runs.
      grpcServer = serverFactory.buildGrpcServer(SERVICE_NAME,
          dataSourceModelV1GrpcService,
          tdsDocumentServiceV1GrpcService
      );
      if (grpcServer != null) {
        LOGGER.info("Starting {} Service.", SERVICE_NAME);
        grpcServer.start();
        LOGGER.info("Started {} Service.", SERVICE_NAME);
      } else {
        LOGGER.warn("Could not build a gRPC service so {} was not started.", SERVICE_NAME);
      }
    } catch (IOException ioe) {
      // Make sure that the object is set back to null before passing up the error
      // so the PreDestroy method cannot try to double clean up.
      this.grpcServer = null;
      // Rethrowing from @PostConstruct fails creation of this bean.
      throw new IOException("Failed to start " + SERVICE_NAME + " gRPC service.", ioe);
    }
  }

  /**
   * Shutdown the server.
   */
  @PreDestroy
  public void grpcStop() {
    if (this.grpcServer != null) {
      // shutdownNow cancels in-flight calls instead of draining them, and does not wait for
      // termination.
      this.grpcServer.shutdownNow();
    }
    // Clearing the reference makes a repeated stop a no-op.
    this.grpcServer = null;
  }
}
