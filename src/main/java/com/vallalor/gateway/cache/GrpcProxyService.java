/*
 * Describes one REST route that the gateway proxies to a gRPC method: the URL and HTTP method, the
 * service and RPC method names, the client and request classes, the protobuf consumes and produces
 * types, which fields carry the request and response bodies, and flags for latest, public and
 * unauthenticated access. Instances are stored in ProxyCache under a string key. Apart from plain
 * accessors, only the trusted-ticket getter transforms a value, translating the REST definition's
 * enum into the authentication service's enum on every read.
 */
package com.vallalor.gateway.cache;

import com.vallalor.microservices.gateway.protobuf.v1.RestDefinitionProtobuf;
import com.elverel.domain.authentication.protobuf.AuthenticationServiceOuterClass;

import java.util.Objects;

public class GrpcProxyService {
    private String m_name;
    /**
     * Client and request types are kept as raw Class values, so callers work with them without
     * generic type checks.
     */
    private Class m_clientClazz;
    private Class m_requestClazz;
    private String m_url;
    private String m_serviceName;
    private String m_httpMethod;
    private String m_protobufConsumesType;
    private String m_protobufProducesType;
    /**
     * The three flags are boxed Booleans, so each can be null when it was never set, and unboxing
     * them then throws NullPointerException.
     */
    private Boolean m_isLatest;
    private Boolean m_isPublic;
    private Boolean m_isUnauthenticated;
    private String m_requestBodyField;
    private String m_responseBodyField;
    private String m_rpcMethodName;
    /**
     * Stored in the REST definition's own enum; getAllowedTrustedTicketType converts it each time
     * it is read.
     */
    private RestDefinitionProtobuf.Restdefinition.AllowedTrustedTicketType m_allowedTrustedTicketType;
    private RestDefinitionProtobuf.Restdefinition.SupportLevel m_supportLevel;

    /**
     * Leaves every field null, for filling through the setters.
     */
    public GrpcProxyService() {}

    /**
     * The version argument is stored as the latest flag, and there is no parameter for the public
     * flag, so m_isPublic stays null until setPublic is called.
     */
    public GrpcProxyService(String name, Class clientClazz, Class requestClazz,
    String url, String serviceName, String httpMethod, String consumesType,
    String producesType, Boolean version, Boolean isUnauthenticated,
    String requestBodyField, String responseBodyField, String rpcMethodName,
    RestDefinitionProtobuf.Restdefinition.AllowedTrustedTicketType allowedTrustedTicketType,
    RestDefinitionProtobuf.Restdefinition.SupportLevel supportLevel) {
        m_name = name;
        m_clientClazz = clientClazz;
        m_requestClazz = requestClazz;
        m_url = url;
        m_serviceName = serviceName;
        m_httpMethod = httpMethod;
        m_protobufConsumesType = consumesType;
        m_protobufProducesType = producesType;
        m_isLatest = version;
        m_isUnauthenticated = isUnauthenticated;
        m_requestBodyField = requestBodyField;
        m_responseBodyField = responseBodyField;
        m_rpcMethodName = rpcMethodName;
        m_allowedTrustedTicketType = allowedTrustedTicketType;
        m_supportLevel = supportLevel;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        this.m_name = name;
    }

    public Class getClientClazz() {
        return m_clientClazz;
    }

    public void setClientClazz(Class clientClazz) {
        this.m_clientClazz = clientClazz;
    }

    public Class getRequestClazz() {
        return m_requestClazz;
    }

    public void setRequestClazz(Class protoClazz) {
        this.m_requestClazz = protoClazz;
    }

    public String getUrl() {
        return m_url;
    }

    public void setUrl(String url) {
        this.m_url = url;
    }

    public String getServiceName() {
        return m_serviceName;
    }

    public void setServiceName(String serviceName)
    {
        this.m_serviceName = serviceName;
    }

    public String getHttpMethod() {
        return m_httpMethod;
    }

    public void setHttpMethod(String httpMethod) {
        this.m_httpMethod = httpMethod;
    }

    public String getProtobufConsumesType() {
        return m_protobufConsumesType;
    }

    public void setProtobufConsumesType(final String protobufConsumesType) {
        this.m_protobufConsumesType = protobufConsumesType;
    }

    public String getProtobufProducesType() {
        return m_protobufProducesType;
    }

    public void setProtobufProducesType(final String protobufProducesType) {
        this.m_protobufProducesType = protobufProducesType;
    }

    /**
     * Returns the boxed value as stored, so it may be null.
     */
    public Boolean isLatest() {
        return m_isLatest;
    }

    public void setLatest(Boolean latest) {
        m_isLatest = latest;
    }

    public Boolean isPublic() {
        return m_isPublic;
    }

    public void setPublic(Boolean aPublic) {
        m_isPublic = aPublic;
    }

    /**
     * Null unless set by the full constructor or the setter.
     */
    public Boolean getIsUnauthenticated() {
        return m_isUnauthenticated;
    }

    public void setIsUnauthenticated(Boolean isUnauthenticated) {
        m_isUnauthenticated = isUnauthenticated;
    }

    public String getRequestBodyField() {
        return m_requestBodyField;
    }

    public void setRequestBodyField(String requestBodyField) {
        this.m_requestBodyField = requestBodyField;
    }

    public String getResponseBodyField()
    {
        return m_responseBodyField;
    }

    public void setResponseBodyField(String responseBodyField)
    {
        m_responseBodyField = responseBodyField;
    }

    public String getRpcMethodName() {
        return m_rpcMethodName;
    }

    public void setRpcMethodName(String rpcMethodName) {
        this.m_rpcMethodName = rpcMethodName;
    }

    /**
     * Maps the stored REST-definition value onto the authentication service's enum. Example: a
     * stored UNRESTRICTED returns UNRESTRICTED, a stored ALL returns ALL, and an unset field
     * returns NONE.
     */
    public AuthenticationServiceOuterClass.AllowTrustedTicketType getAllowedTrustedTicketType() {
        // Checked before the switch because switching on a null enum reference throws
        // NullPointerException.
        if(Objects.isNull(m_allowedTrustedTicketType)) {
            return AuthenticationServiceOuterClass.AllowTrustedTicketType.NONE;
        }

        switch(m_allowedTrustedTicketType) {
            case ALL:
                return AuthenticationServiceOuterClass.AllowTrustedTicketType.ALL;
            case UNRESTRICTED:
                return AuthenticationServiceOuterClass.AllowTrustedTicketType.UNRESTRICTED;
            // Any source constant other than ALL and UNRESTRICTED falls back to NONE.
            default:
                return AuthenticationServiceOuterClass.AllowTrustedTicketType.NONE;
        }
    }

    public void setAllowedTrustedTicketType(final RestDefinitionProtobuf.Restdefinition.AllowedTrustedTicketType allowedTrustedTicketType) {
        this.m_allowedTrustedTicketType = allowedTrustedTicketType;
    }

    public void setSupportLevel(RestDefinitionProtobuf.Restdefinition.SupportLevel supportLevel) {
        this.m_supportLevel = supportLevel;
    }

    public RestDefinitionProtobuf.Restdefinition.SupportLevel getSupportLevel() {
        return this.m_supportLevel;
    }
}
