/*
 * Builds gateway proxy entries from generated gRPC and protobuf classes and stores them in the
 * shared ProxyCache. Both entry points key the cache by the dotted full rpc name, such as
 * pkg.Service.Method. Each fetches an existing GrpcProxyService or creates one, so the gRPC pass
 * (which sets the client class) and the protobuf pass (which sets the REST attributes) can run in
 * either order and fill the same entry. The protobuf pass reads the rest and OpenAPI method
 * options to set the URL, HTTP verb, request class and content types. It also records error
 * messages in ErrorMap and collects message types into Constants.messages.
 */
package com.vallalor.gateway.rest.configuration;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.cache.ProxyCache;
import com.vallalor.gateway.rest.exceptions.ErrorMap;
import com.vallalor.gateway.rest.exceptions.mappers.ErrorResponseBean;
import com.vallalor.gateway.util.Constants;
import com.vallalor.gateway.util.FeatureFlags;
import com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf;
import com.vallalor.microservices.gateway.protobuf.v1.OpenAPIDefinitionProtobuf;
import com.vallalor.microservices.gateway.protobuf.v1.RestDefinitionProtobuf;

import io.grpc.MethodDescriptor;
import io.grpc.ServiceDescriptor;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.env.PropertyResolver;

public class ProtobufParser {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(ProtobufParser.class);

    /*
     Processes grpc client classes, which have a getServiceDescriptor()
    
     Creates GrpcProxyService objects and sets their client class
     They are added to the ProxyCache
    */
    @VisibleForTesting
    public void parseAndCacheProxiesFromGrpcClass(Class l_clazz) {

        try {
            S_LOGGER.trace("Processing grpc client class: " + l_clazz.getName());
            // The method is invoked statically with invoke(null), so the class must declare a
            // public static no-argument getServiceDescriptor.
            Method m = l_clazz.getMethod("getServiceDescriptor");
            ServiceDescriptor sd = (ServiceDescriptor) m.invoke(null);
            Collection<MethodDescriptor<?, ?>> methodList = sd.getMethods();
            for (MethodDescriptor method : methodList) {
                // gRPC full names use a slash, as in pkg.Service/Method; replacing it gives
                // pkg.Service.Method, the same key that Descriptors getFullName yields in the
                // protobuf pass.
                GrpcProxyService gProxy = ProxyCache.getProxy(method.getFullMethodName().replace('/', '.'));

                if (gProxy == null) {
                    gProxy = new GrpcProxyService();
                }
                // For a class FooGrpc this gives FooGrpc$FooBlockingStub.
                String blockingStub = l_clazz.getName()+"$"+l_clazz.getSimpleName().replace("Grpc", "BlockingStub");
                // If the nested stub class cannot be loaded, ClassNotFoundException goes to the
                // outer catch, and no later methods of this class are cached.
                Class.forName(blockingStub);                
                
                gProxy.setClientClazz(l_clazz);
                ProxyCache.putProxy(method.getFullMethodName().replace('/', '.'), gProxy);
            }
        } catch (Exception e) {
            S_LOGGER.warn("Error processing grpc client: " + l_clazz.getName());
            S_LOGGER.error("Underlying error message: "+e.getMessage(), e);
        }

    }

    /*
    Parses a protobuf class and caches proxies for the rpc methods of its services
     */
    @VisibleForTesting
    public void addAllProxiesCreatedFromProtobuf(PropertyResolver propertyResolver, Class l_clazz) {
        S_LOGGER.trace("Processing protobuf class: " + l_clazz.getName());
        try {
            Method m = l_clazz.getMethod("getDescriptor");

            Descriptors.FileDescriptor fd = (Descriptors.FileDescriptor) m.invoke(null);

            List<Descriptors.ServiceDescriptor> sdList = fd.getServices();
            for (Descriptors.ServiceDescriptor service : sdList) {

                // A null result means the service has no grpc option, and its methods are skipped.
                ServiceInfo serviceInfo = ServiceInfo.createServiceInfo(service);
                if (serviceInfo == null) {
                    continue;
                }
                List<Descriptors.MethodDescriptor> methodList = service.getMethods();
                for (Descriptors.MethodDescriptor method : methodList) {

                    GrpcProxyService gProxy = ProxyCache.getProxy(method.getFullName());
                    if(gProxy == null) {
                        gProxy = new GrpcProxyService();
                    }

                    // ProtobufParser has no instance fields, so a fresh instance acts the same as
                    // this one.
                    ProtobufParser parser = new ProtobufParser();

                    gProxy = parser.populateServiceProxyAttributesFromMethodAndService(propertyResolver, gProxy, method, serviceInfo);

                    ProxyCache.putProxy(method.getFullName(), gProxy);

                }
            }

            // This is reached only when every service in the file was processed without an
            // exception; only the file's top-level message types are added.
            Constants.messages.addAll(fd.getMessageTypes());

        } catch (Exception e) {
            S_LOGGER.warn("Error processing protobuf: " + l_clazz.getName());
            S_LOGGER.error("Underlying error message: "+e.getMessage(), e);
        }
    }

    /**
     * Derives the binary class name that Class.forName needs for a message. The package comes from
     * java_package, or from the proto package if that is empty. With java_multiple_files the class
     * is top-level. Otherwise it is nested in the outer class as Outer$Message. Example with no
     * outer name set: file a/order_items.proto with message Req gives OrderItems; if
     * pkg.OrderItems does not load, pkg.OrderItemsOuterClass is tried, giving
     * pkg.OrderItemsOuterClass$Req. If neither loads, an exception is thrown.
     */
    public static String getRequestObjectClassFromMessageDescriptor(Descriptors.Descriptor messageDescriptor) throws Exception {

        boolean multipleFiles = messageDescriptor.getFile().getOptions().getJavaMultipleFiles();
        String javaPackage = messageDescriptor.getFile().getOptions().getJavaPackage();
        String javaOuterClassName = messageDescriptor.getFile().getOptions().getJavaOuterClassname();

        String result = "";
        String resultPackage;
        String resultClassName;

        if (javaPackage == null || javaPackage.isEmpty()) {
            resultPackage = messageDescriptor.getFile().getPackage();
        } else {
            resultPackage = javaPackage;
        }

        if (multipleFiles) {
            resultClassName = messageDescriptor.getName();
        } else {
            if (javaOuterClassName != null && !javaOuterClassName.isEmpty()) {
                resultClassName = javaOuterClassName + "$" + messageDescriptor.getName();
            } else {
                // Keeps only the text after the last slash and drops the .proto suffix, so
                // a/order_items.proto becomes order_items.
                String classNameOfFile = messageDescriptor.getFile().getName()
                        .substring(messageDescriptor.getFile().getName().lastIndexOf("/") + 1).replace(".proto", "");
                classNameOfFile = getClassNameFromProtoFileName(classNameOfFile);
                String fullyQualifiedClassOfFile = resultPackage + "." + classNameOfFile;
                try {
                    Class.forName(fullyQualifiedClassOfFile);
                } catch (ClassNotFoundException e) {
                    // no harm, try again by adding OuterClass
                    classNameOfFile += "OuterClass";
                    fullyQualifiedClassOfFile = (resultPackage + "." + classNameOfFile);
                    try {
                        Class.forName(fullyQualifiedClassOfFile);
                    } catch (ClassNotFoundException ex) {
                        throw new Exception("Cannot locate class for the object type: " + messageDescriptor.getFullName());
                    }
                }

                resultClassName = classNameOfFile + "$" + messageDescriptor.getName();
            }
        }

        result = resultPackage + "." + resultClassName;
        return result;
    }

    /**
     * getAllFields holds only options that are set, so this returns null when the method has no
     * rest option.
     */
    private RestDefinitionProtobuf.Restdefinition getRestdefinition(Descriptors.MethodDescriptor method) {
        Descriptors.FieldDescriptor rest = AnnotationsProtobuf.getDescriptor().findExtensionByName("rest");
        DescriptorProtos.MethodOptions options = method.getOptions();
        return (RestDefinitionProtobuf.Restdefinition) options.getAllFields().get(rest);
    }

    /**
     * The first option key is preferred; the second is read only when the first is absent, and
     * null is returned if neither is set.
     */
    private OpenAPIDefinitionProtobuf.OpenApiMethod getOpenApiMethod(Descriptors.MethodDescriptor method) {
        OpenAPIDefinitionProtobuf.OpenApiMethod openApiMethod = (OpenAPIDefinitionProtobuf.OpenApiMethod)method.getOptions().getAllFields()
                .getOrDefault(Constants.OPEN_API_METHOD, null);
        if(Objects.isNull(openApiMethod)) {
            openApiMethod = (OpenAPIDefinitionProtobuf.OpenApiMethod)method.getOptions().getAllFields()
                    .getOrDefault(Constants.OPEN_API_METHOD_V2, null);
        }
        return openApiMethod;
    }

    /*
     Updates the Grpc proxy service with data from the Rpc method and service
     object passed as parameters
     */
    public GrpcProxyService populateServiceProxyAttributesFromMethodAndService(PropertyResolver propertyResolver, GrpcProxyService gProxy, Descriptors.MethodDescriptor method, ServiceInfo serviceInfo) throws Exception {

        S_LOGGER.trace("Processing protobuf rpc method: " + method.getFullName());
        RestDefinitionProtobuf.Restdefinition restdefinition = getRestdefinition(method);

        if (restdefinition == null) {
            return null;
        }

        String requiredFlag = restdefinition.getFeatureFlag();
        if(requiredFlag != null) {
            FeatureFlags featureFlags = new FeatureFlags(propertyResolver);
            if(featureFlags.isFeatureFlagDisabled(requiredFlag)) {
                // we ignore this method since the feature flag to enable it is NOT set
                return null;
            }
        }

        String url = restdefinition.getUrl();
        String httpMethod;
        String requestClassName;

        if (url == null || url.isEmpty()) {
            throw new Exception("Invalid URL defined for rpc method: " + method.getFullName());
        }

        // The service URL is a prefix: a service URL /api/v1 and a method URL /items give
        // /api/v1/items.
        url = serviceInfo.getUrl() + url;

        RestDefinitionProtobuf.Restdefinition.Method restMethod = restdefinition.getMethod();
        if (restMethod == null || restMethod.name().isEmpty()) {
            throw new Exception("Invalid HTTP method defined for rpc method: " + method.getFullName());
        }

        Descriptors.Descriptor messageDescriptor = method.getInputType();
        // This may throw if no generated class can be found, which aborts the method before gProxy
        // is changed.
        requestClassName = getRequestObjectClassFromMessageDescriptor(messageDescriptor);

        String protobufConsumes = method.getInputType().getFullName();
        String protobufProduces = method.getOutputType().getFullName();

        String requestBodyMappingField = restdefinition.getRequestBodyMappingFieldName();
        // When a request body mapping field is named, the consumed content type describes that
        // field's message type rather than the whole request message.
        if (!requestBodyMappingField.isEmpty()) {
            Descriptors.FieldDescriptor rootField = messageDescriptor.findFieldByName(requestBodyMappingField);
            if (rootField == null) {
                throw new Exception("Invalid request body mapping field: " + requestBodyMappingField);
            }
            // Example: mapping field item of type pkg.Item gives a consumes type of
            // application/vnd.pkg.Item+json at the setter below.
            protobufConsumes = rootField.getMessageType().getFullName();
        }

        String responseBodyMappingField = restdefinition.getResponseBodyMappingFieldName();
        if (!responseBodyMappingField.isEmpty()) {
            Descriptors.FieldDescriptor rootField = method.getOutputType().findFieldByName(responseBodyMappingField);
            if (rootField == null) {
                throw new Exception("Invalid response body mapping field: " + responseBodyMappingField);
            }
            protobufProduces = rootField.getMessageType().getFullName();
        }

        Boolean latest;
        if (!restdefinition.getLatest()) {
            latest = false;
        } else {
            latest = true;
        }

        RestDefinitionProtobuf.Restdefinition.SupportLevel supportLevel = restdefinition.getSupportLevel();
        // UNRECOGNIZED is the value protobuf gives an enum number the compiled enum does not know.
        if (RestDefinitionProtobuf.Restdefinition.SupportLevel.UNRECOGNIZED.equals(supportLevel)) {
            throw new Exception("Invalid API support level for url: " + url);
        }

        OpenAPIDefinitionProtobuf.OpenApiMethod openApiMethod = getOpenApiMethod(method);
        // Errors and the public flag are applied only when an OpenAPI method option is present;
        // otherwise the public flag on gProxy keeps its earlier value.
        if(openApiMethod!= null) {
            populateErrorMap(serviceInfo.getServiceName(), openApiMethod.getErrorsList());
            gProxy.setPublic(openApiMethod.getApiPublic());
        }

        gProxy.setServiceName(serviceInfo.getServiceName());
        // The enum constant name is reduced to the verb part by normalizeHttpMethodName.
        httpMethod = normalizeHttpMethodName(restMethod.name());
        gProxy.setHttpMethod(httpMethod);
        // Class.forName here resolves the name derived above; a failure throws
        // ClassNotFoundException to the caller.
        gProxy.setRequestClazz(Class.forName(requestClassName));
        gProxy.setUrl(url);
        gProxy.setName(method.getFullName());
        gProxy.setProtobufConsumesType("application/vnd." + protobufConsumes + "+json");
        gProxy.setProtobufProducesType("application/vnd." + protobufProduces + "+json");
        gProxy.setLatest(latest);
        gProxy.setIsUnauthenticated(restdefinition.getIsUnauthenticated());
        gProxy.setRequestBodyField(requestBodyMappingField);
        gProxy.setResponseBodyField(responseBodyMappingField);
        gProxy.setRpcMethodName(restdefinition.getRpcMethodName());
        gProxy.setAllowedTrustedTicketType(restdefinition.getAllowedTrustedTickets());
        gProxy.setSupportLevel(supportLevel);
        return gProxy;
    }


    /**
     * Returns the text between the first and second underscore; a constant named X_GET gives GET.
     * A name without an underscore throws ArrayIndexOutOfBoundsException.
     */
    private static String normalizeHttpMethodName(String httpMethodName) {
        return httpMethodName.split("_")[1];
    }

    /**
     * Returns null for a null or empty name; otherwise the upper camel case form.
     */
    private static String getClassNameFromProtoFileName(String fileName) {
        if (fileName == null || fileName.isEmpty()) return null;

        return toUpperCamelCase(fileName);

    }

    /**
     * Splits on underscores and capitalizes each piece: order_items becomes OrderItems. Empty
     * pieces from doubled underscores add nothing.
     */
    private static String toUpperCamelCase(String s) {
        String[] tokens = s.split("_");
        String camelCase = "";
        for(String token: tokens) {
            camelCase += capitalizeFirstLetter(token);
        }
        return camelCase;
    }

    private static String capitalizeFirstLetter(String s) {
        if(s == null || s.isEmpty())
            return "";
        return s.substring(0,1).toUpperCase() + s.substring(1);
    }

    /**
     * Registers each error message under the key serviceName_code. Example: service orders with
     * code 1001 gives the key orders_1001, mapped to the message text and the error's HTTP code.
     * Messages lacking either the text or the code are skipped, and nothing is registered without
     * a service name.
     */
    private void populateErrorMap(String serviceName, List<OpenAPIDefinitionProtobuf.OpenApiMethod.Error>  errors){
        if(Objects.isNull(errors) || Strings.isNullOrEmpty(serviceName))
            return;
        for (OpenAPIDefinitionProtobuf.OpenApiMethod.Error error : errors) {
            List<OpenAPIDefinitionProtobuf.OpenApiMethod.ErrorMessage> messages = error.getMessagesList();
            for (OpenAPIDefinitionProtobuf.OpenApiMethod.ErrorMessage message : messages) {
                if (!Strings.isNullOrEmpty(message.getMessage())
                        && !Strings.isNullOrEmpty(message.getTableauErrorCode())) {
                    ErrorResponseBean errorBean = new ErrorResponseBean(message.getMessage(), error.getHttpErrorCode());
                    String errorKey = String.format("%s_%s", serviceName, message.getTableauErrorCode());
                    ErrorMap.getInstance().put(errorKey, errorBean);
                }
            }
        }
    }
}
