package com.vallalor.loom.vizportal.restApi.v33;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The server information returned by the serverInfo call. Parts the server does not send stay
 * null, for example the prep conductor version on servers without it.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "serverInfo", propOrder = {
    "productVersion",
    "restApiVersion",
    "platform",
    "prepConductorVersion"
})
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

    public String getPlatform() {
        return platform;
    }

    public String getPrepConductorVersion() {
        return prepConductorVersion;
    }

}
