package com.vallalor.loom.vizportal.restApi.v33;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Credentials sent with a connection. Attributes left null are not written, so a credential
 * without a password carries no password attribute at all.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connectionCredentialsType")
public class ConnectionCredentialsType {

    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "password")
    protected String password;
    @XmlAttribute(name = "embed")
    protected Boolean embed;
    @XmlAttribute(name = "oAuth")
    protected Boolean oAuth;

    public void setName(String value) {
        this.name = value;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public void setEmbed(Boolean value) {
        this.embed = value;
    }

    public void setOAuth(Boolean value) {
        this.oAuth = value;
    }

}
