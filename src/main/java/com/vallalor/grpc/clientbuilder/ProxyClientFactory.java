package com.vallalor.grpc.clientbuilder;

import com.vallalor.grpc.channels.ChannelCache;

import io.grpc.ClientInterceptor;
import io.grpc.ManagedChannel;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.Properties;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Service;

/**
 * Service meant to encapsulate the creation of ProxyClient requests.
 */
@Service
public class ProxyClientFactory {
    /**
     * Only one of m_propertyResolver and m_properties is ever set, depending on the constructor
     * used. The other stays empty.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ProxyClientFactory.class);
    private final ChannelCache m_channelCache;
    private List<ClientInterceptor> m_clientInterceptors;

    /**
     * Optional Spring property source used for configuration lookups.
     */
    private Optional<PropertyResolver> m_propertyResolver = Optional.empty();

    /**
     * Optional java.util.Properties source used for configuration lookups.
     */
    private Optional<Properties> m_properties = Optional.empty();

    /**
     * Constructor used when configuration items are stored using the Spring Boot default mechanism
     * and accessed through the PropertyResolver interface.
     * @param channelCache The cache that keeps track of channels.
     * @param propertyResolver Configuration parameter.
     */
    @Inject
    public ProxyClientFactory(ChannelCache channelCache, PropertyResolver propertyResolver,
            List<ClientInterceptor> defaultInterceptors) {
        this.m_channelCache = channelCache;
        // A null resolver leaves ProxyClient on its defaults: no deadline, and the channel closes
        // on failure.
        this.m_propertyResolver = (propertyResolver == null) ? Optional.empty() : Optional.of(propertyResolver);
        m_clientInterceptors = defaultInterceptors;
    }

    public ProxyClientFactory(ChannelCache channelCache, PropertyResolver propertyResolver) {
      this(channelCache, propertyResolver, Collections.emptyList());
    }

    /**
     * Constructor used when configuration items are stored using java.util.Properties and accessed through the
     * java.util.Properties getProperty methods.
     * @param channelCache The cache that keeps track of channels.
     * @param properties Configuration parameter.
     */
    public ProxyClientFactory(ChannelCache channelCache, Properties properties) {
      this(channelCache, properties, Collections.emptyList());
    }

    public ProxyClientFactory(ChannelCache channelCache, Properties properties,
        List<ClientInterceptor> defaultInterceptors) {
        this.m_channelCache = channelCache;
        this.m_properties = (properties == null) ? Optional.empty() : Optional.of(properties);
        m_clientInterceptors = defaultInterceptors;
    }

    /**
     * Provides access outside of the Spring management to get new client objects via the ProxyClient invocation
     * handler. This is a bare-bones service call that lacks fancy options.
     * @param clientInterfaceClass the interface class from which to generate a remotable proxy instance.
     * @param <T>
     *     the type of
     *     the
     *     return
     *     value
     * @return an object implementing the interface specified by clientInterfaceClass
     */
    public <T> T createClient(Class<T> clientInterfaceClass) {
        // This path ignores m_clientInterceptors and uses the service name from the annotation.
        // The proxy implements exactly clientInterfaceClass, which is why the cast holds.
        return (T) Proxy.newProxyInstance(clientInterfaceClass.getClassLoader(),
                new Class<?>[] { clientInterfaceClass }, 
                new ProxyClient<>(clientInterfaceClass, this.m_channelCache, this.m_propertyResolver, this.m_properties));
    }

    /**
     * This method is called when the Java entity wants more control over how the gRPC client channel
     * is constructed.
     * @param clientParameters The recipe used to instantiate the client and its channel.
     * @param <T> The type of the client being constructed.
     * @return A client built using the clientParameters passed in.
     */
    public <T> T createClient(ProxyClient.Parameters<T> clientParameters) {
        Class<T> clientClass = clientParameters.getClientInterfaceClass();
        // Only this path passes the default interceptors. It does not pass m_properties, so a
        // factory built from Properties gives this client no configuration source.
        return (T) Proxy.newProxyInstance(clientClass.getClassLoader(),
                new Class<?>[] { clientClass }, 
                new ProxyClient<>(clientParameters, this.m_channelCache, this.m_propertyResolver, this.m_clientInterceptors));
    }

    /**
     * Creates a client for the given interface class that calls the given service name instead of
     * the one declared in its annotation.
     *
     * @param serviceName This parameter indicates the service to name to use to create the ProxyClient cache.
     * @return Dynamic Proxied object built with the service name provided.
     * @param <T> The type of the Dynamic Proxied object to be built.
     */
    public <T> T createClientWithServiceName(Class<T> clientInterfaceClass,
                                             String serviceName) {

      // The given service name replaces the annotation's value as the channel cache key and as the
      // prefix of the per-method deadline keys.
      return (T) Proxy.newProxyInstance(
          clientInterfaceClass.getClassLoader(),
          new Class<?>[]{clientInterfaceClass},
          new ProxyClient<>(clientInterfaceClass, this.m_channelCache,
            this.m_propertyResolver, this.m_properties, serviceName));
    }

    /**
     * Places a channel into the channel cache ProxyClientFactory manages for a given service.
     * This is only useful when used in conjunction with {@link ProxyClientFactory#createClientWithServiceName(Class, String)}
     * @param serviceName cache key to put item into the cache
     * @param channel channel that will be assigned to the service key
     */
    public void addChannelForService(String serviceName, ManagedChannel channel) {
      // The key must equal the service name later given to createClientWithServiceName, or the
      // client will not find this channel.
      m_channelCache.put(serviceName, channel);
    }
}
