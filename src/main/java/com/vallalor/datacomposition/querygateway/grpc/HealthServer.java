/*
 * Owns the lifecycle of the separate health-check gRPC server. Spring calls grpcStart after
 * construction to build the server from ServerFactory with HealthGrpcService bound and start it,
 * and calls grpcStop before destruction to shut it down. The server is held in grpcServer, which
 * getServer exposes; it is null before start, after a failed start and after stop.
 */
package com.vallalor.datacomposition.querygateway.grpc;

import com.vallalor.datacomp.grpc.ServerFactory;
import com.vallalor.grpc.IGrpcServer;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class HealthServer implements IGrpcServer {

  private final Logger logger = LoggerFactory.getLogger(QueryGatewayServer.class);

  private final ServerFactory serverFactory;
  private final HealthGrpcService service;
  private Server grpcServer;

  @Autowired
  public HealthServer(ServerFactory serverFactory,
                      HealthGrpcService service) {
    this.serverFactory = serverFactory;
    this.service = service;
  }

  @PostConstruct
  public void grpcStart() throws IOException {
    try {
      grpcServer = serverFactory.buildGrpcServer("query_gateway_health", new BindableService[]{service});

      // A null from the factory is tolerated: nothing is started and no port is logged.
      if (grpcServer != null) {
        grpcServer.start();
        logger.info("query_gateway_health gRPC server started on port " + grpcServer.getPort());
      }
    } catch (IOException ioe) {
      grpcServer = null; // don't keep an object that might be just partially initialized
      throw new IOException("Failed to start query_gateway_health gRPC service", ioe);
    }
  }

  @PreDestroy
  public void grpcStop() {
    if (grpcServer != null) {
      // shutdownNow does not wait for in-flight health calls to finish.
      grpcServer.shutdownNow();
    }

    grpcServer = null;
  }

  public Server getServer() { return grpcServer; }
}
