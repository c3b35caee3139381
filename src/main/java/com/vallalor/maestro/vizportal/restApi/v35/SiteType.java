/*
 * Carries a site's attributes in a request or response, and JAXB binds the fields directly.
 * Getters exist only for id, name and contentUrl. The three setting fields, flowsEnabled,
 * extractEncryptionMode and derivedPermissionsEnabled, are reachable only through their setters.
 */
package com.vallalor.maestro.vizportal.restApi.v35;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * A site: its id, name and URL name (contentUrl).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "siteType")
public class SiteType {
    /**
     * The Boolean flags are boxed, so null leaves the attribute out, which is distinct from
     * sending false.
     */
    @XmlAttribute(name = "flowsEnabled")
    protected Boolean flowsEnabled;
    @XmlAttribute(name = "extractEncryptionMode")
    protected String extractEncryptionMode;
    @XmlAttribute(name = "derivedPermissionsEnabled")
    protected Boolean derivedPermissionsEnabled;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    /**
     * Stored as given; nothing here checks its format or compares it with name.
     */
    @XmlAttribute(name = "contentUrl")
    protected String contentUrl;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String value) {
        this.contentUrl = value;
    }

    public void setFlowsEnabled(Boolean value) {
        this.flowsEnabled = value;
    }

    public void setExtractEncryptionMode(String value) {
        this.extractEncryptionMode = value;
    }

    public void setDerivedPermissionsEnabled(Boolean value) {
        this.derivedPermissionsEnabled = value;
    }
}
