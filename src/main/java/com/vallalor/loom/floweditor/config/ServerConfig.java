/*
 * Supplies the ServerContext bean chosen by maestro.server.mode. "integrated" builds a context
 * around the gateway adapter, a new client-XML API client, the vizportal service host and the
 * public gateway host and port. "mock" uses an anonymous context. Any other mode gets no
 * ServerContext bean from here.
 */
package com.vallalor.loom.floweditor.config;

import com.vallalor.loom.common.spring.config.ConditionalOnApplicationProperty;
import com.vallalor.loom.floweditor.security.AnonymousServerContext;
import com.vallalor.loom.floweditor.security.IntegratedServerContext;
import com.vallalor.loom.security.ServerContext;
import com.vallalor.loom.vizportal.GatewayAdapter;
import com.vallalor.maestro.vizportal.clientXmlApi.util.ClientXmlApiClient;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;

@Configuration
@Conditional(FlowEditorMode.class)
public class ServerConfig {
    private final String onlineVizportalServiceName;
    private final String serverPublicHostname;
    private Integer serverPublicPort;

    /**
     * The vizportal host defaults to empty, but the gateway host and port have no default. If they
     * are unset, startup fails while resolving them whenever this configuration is active, even in
     * mock mode.
     */
    public ServerConfig(@Value("${vizportal.http_api.host:}") String onlineVizportalServiceName,
                        @Value("${gateway.public.host}") String publicGatewayName,
                        @Value("${gateway.public.port}") int publicGatewayPort) throws IllegalArgumentException {
        this.onlineVizportalServiceName = onlineVizportalServiceName;

        this.serverPublicHostname = publicGatewayName;
        this.serverPublicPort = publicGatewayPort;
    }


    /**
     * Only this context receives the constructor values; the mock context ignores them.
     */
    @Bean
    @ConditionalOnApplicationProperty(value = "maestro.server.mode", expected = "integrated")
    public ServerContext getIntegratedServerContext( GatewayAdapter gatewayAdapter ) {
        return new IntegratedServerContext(gatewayAdapter, new ClientXmlApiClient(), onlineVizportalServiceName, serverPublicHostname,
                serverPublicPort);
    }

    @Bean
    @ConditionalOnApplicationProperty(value = "maestro.server.mode", expected = "mock")
    public ServerContext getMockServerContext() {
        return new AnonymousServerContext();
    }
}
