/*
 * Carries the name, password and embed flag written as attributes of the credentials element in a
 * 2.8 publish request. It has setters only, because it is filled for sending.
 */
package com.vallalor.loom.vizportal.restApi.v28;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Credentials of the connection of a published datasource.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connectionCredentialsType")
public class ConnectionCredentialsType {

    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "password")
    protected String password;
    /**
     * This is a Boolean, so an unset flag is omitted from the XML rather than written as false.
     */
    @XmlAttribute(name = "embed")
    protected Boolean embed;

    public void setName(String value) {
        this.name = value;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public void setEmbed(Boolean value) {
        this.embed = value;
    }
}
