/*
 * Turns each gRPC proxy held in ProxyCache into Jersey resources registered on a JerseyConfig. For
 * every proxy it finds DynamicJerseyResource.execute by reflection, picks consumed and produced
 * media types by whether the proxy is the latest version, and registers paths by support level:
 * alpha gets /api/alpha, while the others get /api/- and /services, plus POST rpc paths when
 * latest. TypeRegistrySingleton separately supplies a JSON type registry built from
 * Constants.messages.
 */
package com.vallalor.gateway.util;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.google.protobuf.Message;
import com.google.protobuf.util.JsonFormat;
import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.cache.ProxyCache;
import com.vallalor.gateway.rest.configuration.JerseyConfig;
import com.vallalor.gateway.rest.namebindings.ApiEndpoint;
import com.vallalor.gateway.rest.resources.DynamicJerseyResource;
import com.vallalor.microservices.gateway.protobuf.v1.RestDefinitionProtobuf;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Objects;

import javax.ws.rs.container.ContainerRequestContext;

import org.glassfish.jersey.server.model.Resource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory class to hold static references builders for Resource.Builder
 */
public class ResourceBuilders {

    private static final Logger S_LOGGER = LoggerFactory.getLogger(ResourceBuilders.class);

    /**
     * Creates a collection of Jersey resources (endpoints/ gated by <code>@ApiEndpoint</code>)
     * that correspond to the gRPC endpoints mapped in ProxyCache
     * eg for ListCatalogItems, it registers:
     * a) /api/- mapped to ListCatalogItems rpc
     * b) /services mapped to ListCatalogItems rpc
     * or, for alpha support level only, /api/alpha mapped to ListCatalogItems rpc
     *
     */
    public void createAndRegisterDynamicJerseyResourceForEachProxy(final JerseyConfig jerseyConfig) {
        //create builders for each endpoint
        for (final String key : ProxyCache.getKeys()) {
            // A null proxy for a key, or a proxy with no name, is skipped without a log entry.
            final GrpcProxyService gProxy = ProxyCache.getProxy(key);

            if (gProxy != null && gProxy.getName() != null) {
                Resource.Builder apiBuilder = Resource.builder();

                // These must match the declared parameters of DynamicJerseyResource.execute, or
                // getDeclaredMethod throws and the proxy is logged and skipped.
                Class<?>[] cArg = new Class[2];
                cArg[0] = Message.class;
                cArg[1] = ContainerRequestContext.class;
                final Class<?> clazz = DynamicJerseyResource.class;

                try {
                    final Method m = clazz.getDeclaredMethod("execute", cArg);
                    // One resource instance, bound to this cache key, handles every path
                    // registered for the proxy.
                    DynamicJerseyResource resource = new DynamicJerseyResource(key);

                    //considering both content type and accept type
                    String[] jsonConsumeType, jsonProductType;
                    // qs is Jersey's server-side quality factor: a latest proxy also accepts any
                    // media type at 0.8, while older versions list only their own protobuf types
                    // at 0.9, so where several resources match, the 0.9 entries rank above the 0.8
                    // wildcard.
                    if (gProxy.isLatest()) {
                        jsonConsumeType = new String[2];
                        jsonProductType = new String[2];
                        jsonConsumeType[0] = "*/*;qs=0.8";
                        jsonProductType[0] = "*/*;qs=0.8";
                        jsonConsumeType[1] = gProxy.getProtobufConsumesType();
                        jsonProductType[1] = gProxy.getProtobufProducesType();
                    } else {
                        jsonConsumeType = new String[1];
                        jsonProductType = new String[1];
                        jsonConsumeType[0] = gProxy.getProtobufConsumesType() + ";qs=0.9";
                        jsonProductType[0] = gProxy.getProtobufProducesType() + ";qs=0.9";
                    }

                    RestDefinitionProtobuf.Restdefinition.SupportLevel supportLevel = gProxy.getSupportLevel();
                    switch (supportLevel){
                        // ALPHA proxies register only under /api/alpha.
                        case ALPHA:
                            Resource.Builder alphaServiceBuilder = Resource.builder();
                            registerGrpcEndpoint(jerseyConfig, gProxy, m, resource, jsonConsumeType, jsonProductType, alphaServiceBuilder, Constants.BASE_PATH_ALPHA);
                            break;
                        // Every other support level gets /api/- and /services, each from its own
                        // builder, so the two built resources carry different paths.
                        default :
                            registerGrpcEndpoint(jerseyConfig, gProxy, m, resource, jsonConsumeType, jsonProductType, apiBuilder, Constants.BASE_PATH_API);

                            //Register /services endpoints
                            Resource.Builder serviceBuilder = Resource.builder();
                            registerGrpcEndpoint(jerseyConfig, gProxy, m, resource, jsonConsumeType, jsonProductType, serviceBuilder, Constants.BASE_PATH_SERVICES);

                            // Special rpc endpoints for Vizportal UI
                            final String rpcMethodName = gProxy.getRpcMethodName();
                            // The rpc path is added only for the latest version with a non-empty
                            // rpc method name, under both /api/- and /services.
                            if (gProxy.isLatest() && !Strings.isNullOrEmpty(rpcMethodName)) {
                                registerSpecialEndpointForVizportal(jerseyConfig, gProxy, m, resource, rpcMethodName, Constants.BASE_PATH_API);
                                registerSpecialEndpointForVizportal(jerseyConfig, gProxy, m, resource, rpcMethodName, Constants.BASE_PATH_SERVICES);
                            }
                            break;
                    }

                } catch (Exception e) {
                    // A failure stops registration for this proxy only: paths already registered
                    // for it stay, and the loop moves on. getName is known to be non-null here.
                    S_LOGGER.error(gProxy.getName() + ": cannot be registered as a rest resource", e);
                }

            }
        }
    }

    @VisibleForTesting
    public static void registerGrpcEndpoint(final JerseyConfig jerseyConfig, final GrpcProxyService gProxy,
                                            final Method method, final DynamicJerseyResource resource,
                                            final String[] jsonConsumeType, final String[] jsonProductType,
                                            Resource.Builder builder, final String basePath){
        // Example: base /api/- and proxy URL catalog/items give /api/-/catalog/items; each method
        // carries the ApiEndpoint name binding, so filters bound to ApiEndpoint apply to it.
        builder.path(resolveUrl(basePath, gProxy.getUrl())).addMethod(gProxy.getHttpMethod()).
                consumes(jsonConsumeType).produces(jsonProductType).
                handledBy(resource, method).
                nameBindings(new Class[] { ApiEndpoint.class });
        final Resource servicesResource = builder.build();
        jerseyConfig.registerResources(servicesResource);
        S_LOGGER.trace(gProxy.getName() +  ": successfully registered as a rest resource on the URL "  + servicesResource.getPath() + " with content type: " + Arrays.toString(jsonConsumeType) + " and accept type: " + Arrays.toString(jsonProductType));
    }

    @VisibleForTesting
    public static void registerSpecialEndpointForVizportal(final JerseyConfig jerseyConfig, final GrpcProxyService gProxy,
                                            final Method method, final DynamicJerseyResource resource,
                                            final String rpcMethodName, final String basePathApi){
        Resource.Builder rpcResourceBuilder = Resource.builder();
        // Example: base /api/-, service name Svc and method Get give /api/-/rpc/Svc/Get; this path
        // is used as is, without resolveUrl.
        final String fullRpcMethodName = basePathApi + Constants.RPC_PATH_FRAGMENT + gProxy.getServiceName() + "/" + rpcMethodName;

        // Always POST, consuming and producing any media type, whatever the proxy's own HTTP
        // method and types are.
        rpcResourceBuilder.path(fullRpcMethodName).addMethod("POST").
                consumes("*/*").produces("*/*").
                handledBy(resource, method).
                nameBindings(new Class[] { ApiEndpoint.class });

        jerseyConfig.registerResources(rpcResourceBuilder.build());
        S_LOGGER.trace(gProxy.getName() + ": successfully registered as a rpc on the URL " + fullRpcMethodName);
    }

    /**
     * Inserts a slash only when url lacks a leading one, so /services plus items and /services
     * plus /items both give /services/items; a trailing slash on prefix is kept, and a null url
     * throws.
     */
    private static String resolveUrl(String prefix, String url) {
        if (!url.startsWith("/")) {
            prefix = prefix + "/";
        }
        return prefix + url;
    }

    /**
     * Enum singleton holding the JSON type registry shared through TYPE_REGISTRY_INSTANCE.
     */
    public enum TypeRegistrySingleton {
        TYPE_REGISTRY_INSTANCE;
        JsonFormat.TypeRegistry m_typeRegistry;

        public JsonFormat.TypeRegistry getValue() {
            // Built lazily on the first call from the descriptors in Constants.messages at that
            // moment; later additions to that set are not seen, because the cached registry is
            // returned from then on.
            if (Objects.isNull(m_typeRegistry)) {
                m_typeRegistry = JsonFormat.TypeRegistry.newBuilder().add(Constants.messages).build();
            }
            return m_typeRegistry;
        }
    }
}
