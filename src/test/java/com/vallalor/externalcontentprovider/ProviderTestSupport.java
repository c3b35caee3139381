package com.vallalor.externalcontentprovider;

import com.elverel.domain.DomainServerTestSupport;

import java.net.ServerSocket;
import java.util.stream.Stream;

import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * A datacat content provider started as its README start wires it (its settings file), on a port of
 * its own, reading the server domain services that DomainServerTestSupport starts.
 */
public abstract class ProviderTestSupport extends DomainServerTestSupport {
    protected static int s_providerPort;

    protected static ConfigurableApplicationContext startProvider(Class<?> application, String configName, String serviceName,
            String... settings) throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            s_providerPort = socket.getLocalPort();
        }
        return new SpringApplicationBuilder(application).run(Stream.concat(Stream.of("--spring.config.name=" + configName,
                "--server.port=0", "--vizportal_0.microservice." + serviceName + ".port=" + s_providerPort,
                "--vizportal_0.microservice.monolith_grpc.port=" + s_sharedPort), Stream.of(settings)).toArray(String[]::new));
    }
}
