/*
 * When the context starts, gathers the SharedService beans whose feature flag is empty or set and
 * serves them together on one gRPC server from the server factory. That server is stopped when the
 * context closes. getPort reads whatever grpcStart left, so it is -1 after a failed start, when
 * the factory builds no server, and after grpcStop.
 */
package com.elverel.domain.server;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.grpc.channels.GrpcServerFactory;
import com.elverel.core.FeatureFlags;
import com.elverel.core.grpc.SharedService;

import io.grpc.BindableService;
import io.grpc.Server;

import java.io.IOException;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.core.annotation.AnnotationUtils;
import org.springframework.stereotype.Component;

/**
 * Serves every {@link SharedService} of the context whose feature flag, if it names one, is set,
 * on the shared gRPC server "monolith_grpc"
 * (its port and switch are the settings vizportal_0.microservice.monolith_grpc.port and
 * vizportal.monolith_grpc.server.enabled).
 */
@Component
public class SharedGrpcServer {
    public static final String SERVICE_NAME = "monolith_grpc";

    private final GrpcServerFactory m_serverFactory;
    private final ApplicationContext m_applicationContext;

    private Server m_grpcServer;

    @Autowired
    public SharedGrpcServer(GrpcServerFactory serverFactory, ApplicationContext applicationContext) {
        m_serverFactory = serverFactory;
        m_applicationContext = applicationContext;
    }

    @PostConstruct
    public void grpcStart() throws IOException {
        // Looked up from the context when the method runs, not injected through the constructor.
        IAppConfig appConfig = m_applicationContext.getBean(IAppConfig.class);
        // Each kept bean is cast to BindableService, so an annotated bean of another type fails
        // startup with a ClassCastException.
        BindableService[] services = m_applicationContext.getBeansWithAnnotation(SharedService.class).values().stream()
                .filter(service -> {
                    String flag = AnnotationUtils.findAnnotation(service.getClass(), SharedService.class).featureFlag();
                    return flag.isEmpty() || FeatureFlags.isFeatureFlagSet(appConfig, flag);
                })
                .map(BindableService.class::cast)
                .toArray(BindableService[]::new);
        try {
            m_grpcServer = m_serverFactory.buildGrpcServer(SERVICE_NAME, services);
            // The factory may return null, and then nothing is started or served.
            if (null != m_grpcServer) {
                m_grpcServer.start();
            }
        } catch (IOException ioe) {
            // Cleared so that getPort reports -1 and grpcStop does nothing. Rethrowing fails the
            // creation of this bean.
            m_grpcServer = null;
            throw new IOException("Failed to start the " + SERVICE_NAME + " gRPC server", ioe);
        }
    }

    @PreDestroy
    public void grpcStop() {
        if (null != m_grpcServer) {
            // shutdownNow cancels calls in progress instead of waiting for them to finish.
            m_grpcServer.shutdownNow();
        }
        m_grpcServer = null;
    }

    /**
     * @return the port it serves on, or -1 when it is not started
     */
    public int getPort() {
        return m_grpcServer == null ? -1 : m_grpcServer.getPort();
    }
}
