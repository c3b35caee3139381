/*
 * Configures the Jersey server as a Spring component. After injection it scans the classpath for
 * generated protobuf and gRPC classes and fills ProxyCache with the routes they describe. It then
 * registers filters, protobuf body readers and writers, exception mappers and two fixed services.
 * Last, ResourceBuilders creates the dynamic resources, which happens only after the cache has
 * been filled and pruned.
 */
package com.vallalor.gateway.rest.configuration;

import com.vallalor.gateway.cache.ProxyCache;
import com.vallalor.gateway.rest.exceptions.mappers.StatusRuntimeExceptionMapper;
import com.vallalor.gateway.rest.exceptions.mappers.TableauRestExceptionMapper;
import com.vallalor.gateway.rest.exceptions.mappers.UncaughtExceptionMapper;
import com.vallalor.gateway.rest.filters.CORSFilter;
import com.vallalor.gateway.rest.filters.HttpResponseTranslationFilter;
import com.vallalor.gateway.rest.filters.MDCRequestLoggingFilter;
import com.vallalor.gateway.rest.filters.MDCResponseLoggingFilter;
import com.vallalor.gateway.rest.filters.PreAuthRequestTracingFilter;
import com.vallalor.gateway.rest.filters.ResponseTracingFilter;
import com.vallalor.gateway.rest.filters.SessionIdFilter;
import com.vallalor.gateway.rest.interceptors.ProtobufRequestReader;
import com.vallalor.gateway.rest.interceptors.ProtobufResponseWriter;
import com.vallalor.gateway.services.HealthService;
import com.vallalor.gateway.services.SpecificationsService;
import com.vallalor.gateway.util.ResourceBuilders;

import java.util.Set;

import javax.annotation.PostConstruct;
import javax.ws.rs.ApplicationPath;

import org.glassfish.jersey.server.ResourceConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;

@Component
@ApplicationPath("/")
public class JerseyConfig extends ResourceConfig {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(JerseyConfig.class);

    /**
     * Injected into a field, so it is set only after construction; this is why the setup runs in
     * the PostConstruct method and not in the constructor.
     */
    @Autowired
    PropertyResolver m_props;

    /**
     * Routes each discovered class by name suffix. Names ending in Protobuf or OuterClass are
     * parsed with the property resolver, and names ending in Grpc are parsed as gRPC classes.
     * Other matches, such as classes that only contain one of the words, are skipped. Example:
     * AuthenticationServiceGrpc goes only to the Grpc branch.
     */
    protected void constructServiceProxiesCacheFromClassDefinitions() {
        Set<BeanDefinition> classes = new DynamicServiceDiscovery()
            .findClassesThatRepresentServiceProxies();

        for (BeanDefinition bean : classes) {
            Class<?> clazz;

            try {
                // A class that cannot be loaded is logged and skipped, so one bad entry does not
                // stop the rest of the scan.
                clazz = Class.forName(bean.getBeanClassName());
                if (clazz.getName().endsWith("Protobuf") || clazz.getName().endsWith("OuterClass")) {
                    new ProtobufParser().addAllProxiesCreatedFromProtobuf(m_props, clazz);
                }

                if (clazz.getName().endsWith("Grpc")) {
                    new ProtobufParser().parseAndCacheProxiesFromGrpcClass(clazz);
                }
            } catch (ClassNotFoundException e) {
                S_LOGGER.error("Error scanning classpath for class: " + bean.getBeanClassName());
            }
        }

        // Drop cached entries that never got a service name
        ProxyCache.removeNonServiceEntries();
    }

    /**
     * Runs once after m_props has been injected, so the property resolver is available to the
     * parser and every registration is made before Jersey starts using this configuration.
     */
    @PostConstruct
    public void createAndRegisterServerPieces() {
        // Fills the cache first, so that the dynamic resources registered at the end see every
        // proxy.
        constructServiceProxiesCacheFromClassDefinitions();

        register(PreAuthRequestTracingFilter.class);
        register(SessionIdFilter.class);
        register(MDCRequestLoggingFilter.class);

        register(ResponseTracingFilter.class);
        register(HttpResponseTranslationFilter.class);
        register(MDCResponseLoggingFilter.class);

        register(CORSFilter.class);

        register(ProtobufRequestReader.class);
        register(ProtobufResponseWriter.class);
        register(TableauRestExceptionMapper.class);
        register(UncaughtExceptionMapper.class);
        register(StatusRuntimeExceptionMapper.class);
        // Turns off Jersey's generated WADL description of the resources.
        property("jersey.config.server.wadl.disableWadl", "true");

        register(SpecificationsService.class);
        register(HealthService.class);

        //Register multiple dynamic RESTful resources to proxy all the gRPC endpoints
        new ResourceBuilders().createAndRegisterDynamicJerseyResourceForEachProxy(this);
    }

}
