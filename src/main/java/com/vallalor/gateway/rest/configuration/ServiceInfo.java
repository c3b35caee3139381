/*
 * Holds the microservice name and URL prefix read from the grpc option of a protobuf service, for
 * use by ProtobufParser when it builds proxies. The factory returns null for services without that
 * option, so callers can skip them.
 */
package com.vallalor.gateway.rest.configuration;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf;
import com.vallalor.microservices.gateway.protobuf.v1.GrpcDefinitionProtobuf;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ServiceInfo {

    /**
     * Used as the proxy service name and as the prefix of ErrorMap keys.
     */
    String m_serviceName;
    /**
     * Prepended to each rpc method URL; may be empty.
     */
    String m_url;

    private static final Logger S_LOGGER = LoggerFactory.getLogger(ServiceInfo.class);

    public ServiceInfo(String serviceName, String url) {
        m_serviceName = serviceName;
        m_url = url;
    }


    /**
     * TypeNotPresentException is used only as the marker for a missing grpc option and becomes
     * null. Other exceptions, such as an empty service name, reach the caller.
     */
    public static ServiceInfo createServiceInfo(Descriptors.ServiceDescriptor service) throws Exception{
        try {
            ServiceInfo serviceInfo = new ServiceInfo(service);
            return serviceInfo;
        } catch (TypeNotPresentException tEx) {
            // services without a grpc annotation are skipped
        }
        return null;
    }

    private ServiceInfo(Descriptors.ServiceDescriptor service) throws Exception {
        // The grpc extension is looked up in the annotations file; getAllFields then yields its
        // value only when the service sets the option.
        Descriptors.FieldDescriptor grpc = AnnotationsProtobuf.getDescriptor().findExtensionByName("grpc");
        S_LOGGER.debug("Processing protobuf service: " + service.getFullName());
        DescriptorProtos.ServiceOptions sOptions = service.getOptions();
        GrpcDefinitionProtobuf.Grpcdefinition grpcService = (GrpcDefinitionProtobuf.Grpcdefinition) sOptions.getAllFields().get(grpc);
        if (grpcService == null) {
            throw new TypeNotPresentException(GrpcDefinitionProtobuf.Grpcdefinition.class.getTypeName(), new Exception("No grpc annotation in protobuf"));
        }
        String grpcServiceName = grpcService.getService();
        if (grpcServiceName == null || grpcServiceName.isEmpty()) {
            throw new Exception("Invalid microservice name defined for service: " + service.getFullName());
        }

        String url = grpcService.getUrl();

        // A null URL is replaced with an empty string, so using it as a prefix adds nothing and
        // never yields the text null.
        if (url == null) {
            url = "";
        }

        this.m_serviceName = grpcServiceName;
        this.m_url = url;
    }

    public String getServiceName() {
        return m_serviceName;
    }

    public void setServiceName(String serviceName) {
        this.m_serviceName = serviceName;
    }

    public String getUrl() {
        return m_url;
    }

    public void setUrl(String url) {
        this.m_url = url;
    }


}
