package com.vallalor.maestro.vizportal.restApi.v38;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for webhookListType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="webhookListType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="webhook" type="{http://vallalor.com/api}webhookType" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webhookListType", propOrder = {
    "webhook"
})
public class WebhookListType {

    // Stays null until first access. Use getWebhook, which never returns null.
    protected List<WebhookType> webhook;

    /**
     * Gets the value of the webhook property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the webhook property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getWebhook().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link WebhookType }
     * 
     * 
     */
    public List<WebhookType> getWebhook() {
        // Lazy creation means a list with no webhook elements reads as an empty list, and
        // additions through the getter are kept in this object.
        if (webhook == null) {
            webhook = new ArrayList<WebhookType>();
        }
        return this.webhook;
    }

}
