package com.vallalor.loom.vizportal.restApi.v28;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The server information returned by the serverInfo call: the product version and the newest REST
 * API version the server supports. The platform and prep conductor version that newer servers
 * also send are bound so that unmarshalling does not stop on them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverInfo", propOrder = {"productVersion", "restApiVersion", "platform", "prepConductorVersion"})
public class ServerInfo {

    protected ProductVersion productVersion;
    protected String restApiVersion;
    protected String platform;
    protected String prepConductorVersion;

    public ProductVersion getProductVersion() {
        return productVersion;
    }

    public String getRestApiVersion() {
        return restApiVersion;
    }
}
