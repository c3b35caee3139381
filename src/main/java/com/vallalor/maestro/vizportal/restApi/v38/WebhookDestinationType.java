package com.vallalor.maestro.vizportal.restApi.v38;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for webhookDestinationType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="webhookDestinationType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="webhook-destination-http" type="{http://vallalor.com/api}webhookDestinationHttpType" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webhookDestinationType", propOrder = {
    "webhookDestinationHttp"
})
public class WebhookDestinationType {

    // The XML element name is hyphenated and differs from the field name. Both must change
    // together, or the element is silently skipped when unmarshalling.
    @XmlElement(name = "webhook-destination-http")
    protected WebhookDestinationHttpType webhookDestinationHttp;

    /**
     * Gets the value of the webhookDestinationHttp property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookDestinationHttpType }
     *     
     */
    public WebhookDestinationHttpType getWebhookDestinationHttp() {
        // May return null, because the schema allows the element to be absent.
        return webhookDestinationHttp;
    }

    /**
     * Sets the value of the webhookDestinationHttp property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookDestinationHttpType }
     *     
     */
    public void setWebhookDestinationHttp(WebhookDestinationHttpType value) {
        // Setting null removes the element from the marshalled output.
        this.webhookDestinationHttp = value;
    }

}
