/*
 * Runs the main query gateway gRPC server and reports its readiness for health checks. Spring
 * calls grpcStart after construction, which builds a server from ServerFactory with
 * QueryGatewayV1GrpcService bound and starts it. Spring calls grpcStop before destruction, which
 * shuts the server down and clears the field.
 */
package com.vallalor.datacomposition.querygateway.grpc;

import com.vallalor.datacomp.grpc.ServerFactory;
import com.vallalor.datacomposition.querygateway.health.HealthReportingServer;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class QueryGatewayServer implements HealthReportingServer {

  public static final String SERVICE_NAME = "query_gateway_service";

  private final ServerFactory serverFactory;
  private final QueryGatewayV1GrpcService queryGatewayV1GrpcService;

  private Server grpcServer;

  @Autowired
  public QueryGatewayServer(ServerFactory serverFactory,
                            QueryGatewayV1GrpcService queryGatewayV1GrpcService) {
    this.serverFactory = serverFactory;
    this.queryGatewayV1GrpcService = queryGatewayV1GrpcService;
  }

  @PostConstruct
  public void grpcStart() throws IOException {
    try {
      grpcServer = serverFactory.buildGrpcServer(SERVICE_NAME, new BindableService[]{queryGatewayV1GrpcService});

      // If the factory returns null, nothing is started and canServe reports false.
      if (grpcServer != null) {
        grpcServer.start();
      }
    } catch (IOException ioe) {
      grpcServer = null; // don't keep an object that might be just partially initialized
      throw new IOException("Failed to start " + SERVICE_NAME + " gRPC service", ioe);
    }
  }

  @PreDestroy
  public void grpcStop() {
    if (grpcServer != null) {
      grpcServer.shutdownNow();
    }

    grpcServer = null;
  }

  public Server getServer() { return grpcServer; }

  @Override
  public boolean canServe() {
    return grpcServer != null;
  }
}
