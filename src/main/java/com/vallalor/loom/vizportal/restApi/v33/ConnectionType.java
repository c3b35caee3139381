package com.vallalor.loom.vizportal.restApi.v33;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One connection of a published flow. Server address and port stay null, and are left out of the
 * XML, when the doc's connection has none. The 3.3 client of maestro also updates one connection
 * of a flow: its user name, password and whether the password is embedded.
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
    @XmlAttribute(name = "userName")
    protected String userName;
    @XmlAttribute(name = "password")
    protected String password;
    @XmlAttribute(name = "embedPassword")
    protected Boolean embedPassword;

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

    public void setUserName(String value) {
        this.userName = value;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public void setEmbedPassword(Boolean value) {
        this.embedPassword = value;
    }
}
