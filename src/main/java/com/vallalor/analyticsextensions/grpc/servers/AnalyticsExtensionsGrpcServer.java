/*
 * Starts a gRPC server for the analytics extensions service when the bean is created and stops it
 * when the bean is destroyed. Both lifecycle methods share one field that holds the server
 * instance.
 */
package com.vallalor.analyticsextensions.grpc.servers;

import com.vallalor.analyticsextensions.grpc.services.AnalyticsExtensionsV1GrpcService;
import com.vallalor.grpc.channels.GrpcServerFactory;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class AnalyticsExtensionsGrpcServer {
  @Autowired
  GrpcServerFactory m_serverFactory;

  @Autowired
  AnalyticsExtensionsV1GrpcService m_analyticsExtensionsSiteSettingsGrpcService;

  private Server m_grpcServer;

  @PostConstruct
  public void grpcStart() throws IOException {
    try {
      // The factory gets the name "analyticsextensions" and the single service to bind. A null
      // result means no server is started.
      m_grpcServer = m_serverFactory.buildGrpcServer("analyticsextensions",
          new BindableService[]{m_analyticsExtensionsSiteSettingsGrpcService});
      if (m_grpcServer != null)
      {
        m_grpcServer.start();
      }
    } catch (IOException ioe) {
      // Clearing the field stops grpcStop from acting on a server that failed to start.
      m_grpcServer = null;
      throw new IOException("Failed to start analyticsextensions gRPC service", ioe);
    }
  }

  @PreDestroy
  public void grpcStop() {
    if (m_grpcServer != null) {
      // shutdownNow cancels calls still in progress instead of waiting for them to finish.
      m_grpcServer.shutdownNow();
    }
    m_grpcServer = null;
  }

}
