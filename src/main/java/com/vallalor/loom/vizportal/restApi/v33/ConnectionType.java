package com.vallalor.loom.vizportal.restApi.v33;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One connection of a published flow. Server address and port stay null, and are left out of the
 * XML, when the doc's connection has none.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connectionType", propOrder = {
    "connectionCredentials"
})
public class ConnectionType {

    protected ConnectionCredentialsType connectionCredentials;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "serverAddress")
    protected String serverAddress;
    @XmlAttribute(name = "serverPort")
    protected BigInteger serverPort;

    public void setConnectionCredentials(ConnectionCredentialsType value) {
        this.connectionCredentials = value;
    }

    public void setId(String value) {
        this.id = value;
    }

    public void setServerAddress(String value) {
        this.serverAddress = value;
    }

    public void setServerPort(BigInteger value) {
        this.serverPort = value;
    }

}
