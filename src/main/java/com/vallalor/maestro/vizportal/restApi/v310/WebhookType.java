package com.vallalor.maestro.vizportal.restApi.v310;

import com.vallalor.loom.vizportal.restApi.v310.*;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * Source, destination and owner are elements written in this order. The remaining fields are
 * attributes and must stay out of propOrder.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webhookType", propOrder = {
    "webhookSource",
    "webhookDestination",
    "owner"
})
public class WebhookType {

    // Required in the schema only. Unmarshalling without a validating schema leaves these null
    // when the element is missing.
    @XmlElement(name = "webhook-source", required = true)
    protected WebhookSourceType webhookSource;
    @XmlElement(name = "webhook-destination", required = true)
    protected WebhookDestinationType webhookDestination;
    // With no annotation, field access binds this as an element named after the field, "owner".
    // Renaming the field therefore changes the XML name.
    protected UserType owner;
    @XmlAttribute(name = "id")
    protected String id;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "event")
    protected String event;
    // Boxed, so null means the attribute was absent, which is neither true nor false. Unboxing the
    // result of isEnabled into a boolean throws NullPointerException in that case.
    @XmlAttribute(name = "enabled")
    protected Boolean enabled;
    // The dateTime form carries a date, a time and an optional zone. The calendar object is stored
    // and returned as given.
    @XmlAttribute(name = "createdAt")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar createdAt;
    @XmlAttribute(name = "updatedAt")
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar updatedAt;
    // Free-text attribute that is null when absent. Nothing here ties its value to the enabled
    // flag.
    @XmlAttribute(name = "statusChangeReason")
    protected String statusChangeReason;

    public WebhookSourceType getWebhookSource() {
        return webhookSource;
    }

    public void setWebhookSource(WebhookSourceType value) {
        this.webhookSource = value;
    }

    public WebhookDestinationType getWebhookDestination() {
        return webhookDestination;
    }

    public void setWebhookDestination(WebhookDestinationType value) {
        this.webhookDestination = value;
    }

    /**
     * Gets the value of the owner property.
     * 
     * @return
     *     possible object is
     *     {@link UserType }
     *     
     */
    public UserType getOwner() {
        return owner;
    }

    /**
     * Sets the value of the owner property.
     * 
     * @param value
     *     allowed object is
     *     {@link UserType }
     *     
     */
    public void setOwner(UserType value) {
        this.owner = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String value) {
        this.event = value;
    }

    /**
     * Gets the value of the enabled property.
     * 
     * @return
     *     possible object is
     *     {@link Boolean }
     *     
     */
    public Boolean isEnabled() {
        return enabled;
    }

    /**
     * Sets the value of the enabled property.
     * 
     * @param value
     *     allowed object is
     *     {@link Boolean }
     *     
     */
    public void setEnabled(Boolean value) {
        this.enabled = value;
    }

    /**
     * Gets the value of the createdAt property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getCreatedAt() {
        return createdAt;
    }

    /**
     * Sets the value of the createdAt property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setCreatedAt(XMLGregorianCalendar value) {
        this.createdAt = value;
    }

    /**
     * Gets the value of the updatedAt property.
     * 
     * @return
     *     possible object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public XMLGregorianCalendar getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Sets the value of the updatedAt property.
     * 
     * @param value
     *     allowed object is
     *     {@link XMLGregorianCalendar }
     *     
     */
    public void setUpdatedAt(XMLGregorianCalendar value) {
        this.updatedAt = value;
    }

    public String getStatusChangeReason() {
        return statusChangeReason;
    }

    public void setStatusChangeReason(String value) {
        this.statusChangeReason = value;
    }

}
