/*
 * Binds connection credentials as three attributes (name, password and embed), each with a getter
 * and a setter.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * The credentials a published datasource or workbook connects with, and whether they are embedded.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "connectionCredentialsType")
public class ConnectionCredentialsType {
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Marshalled as plain attribute text in the request XML, so any code that holds or logs a
     * built request also holds this value.
     */
    @XmlAttribute(name = "password")
    protected String password;
    /**
     * A boxed Boolean: null omits the embed attribute, while false writes embed="false".
     */
    @XmlAttribute(name = "embed")
    protected Boolean embed;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        this.password = value;
    }

    public Boolean getEmbed() {
        return embed;
    }

    public void setEmbed(Boolean value) {
        this.embed = value;
    }
}
