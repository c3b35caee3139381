package com.vallalor.maestro.vizportal.restApi.v38;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for webhookSourceType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "webhookSourceType", propOrder = {
    "webhookSourceEventDatasourceRefreshStarted",
    "webhookSourceEventDatasourceRefreshSucceeded",
    "webhookSourceEventDatasourceRefreshFailed",
    "webhookSourceEventDatasourceUpdated",
    "webhookSourceEventDatasourceCreated",
    "webhookSourceEventDatasourceDeleted",
    "webhookSourceEventWorkbookUpdated",
    "webhookSourceEventWorkbookCreated",
    "webhookSourceEventWorkbookDeleted",
    "webhookSourceEventViewDeleted",
    "webhookSourceEventWorkbookRefreshStarted",
    "webhookSourceEventWorkbookRefreshSucceeded",
    "webhookSourceEventWorkbookRefreshFailed"
})
public class WebhookSourceType {

    // Field access means JAXB reads and writes these fields directly and never calls the getters
    // or setters below. The XML carries the hyphenated element name from each annotation, while
    // the class-level propOrder lists the Java field names, so renaming a field without updating
    // propOrder makes JAXBContext creation fail.
    @XmlElement(name = "webhook-source-event-datasource-refresh-started")
    protected WebhookSourceEventDatasourceRefreshStartedType webhookSourceEventDatasourceRefreshStarted;
    // No element here is marked required, so any event element missing from the XML leaves its
    // field null instead of failing unmarshalling.
    @XmlElement(name = "webhook-source-event-datasource-refresh-succeeded")
    protected WebhookSourceEventDatasourceRefreshSucceededType webhookSourceEventDatasourceRefreshSucceeded;
    @XmlElement(name = "webhook-source-event-datasource-refresh-failed")
    protected WebhookSourceEventDatasourceRefreshFailedType webhookSourceEventDatasourceRefreshFailed;
    @XmlElement(name = "webhook-source-event-datasource-updated")
    protected WebhookSourceEventDatasourceUpdatedType webhookSourceEventDatasourceUpdated;
    @XmlElement(name = "webhook-source-event-datasource-created")
    protected WebhookSourceEventDatasourceCreatedType webhookSourceEventDatasourceCreated;
    @XmlElement(name = "webhook-source-event-datasource-deleted")
    protected WebhookSourceEventDatasourceDeletedType webhookSourceEventDatasourceDeleted;
    // Marshalling writes elements in propOrder order, not declaration order. The two orders match
    // here, so moving a field changes nothing in the output, but moving a propOrder entry does.
    @XmlElement(name = "webhook-source-event-workbook-updated")
    protected WebhookSourceEventWorkbookUpdatedType webhookSourceEventWorkbookUpdated;
    // The workbook-updated and workbook-refresh-succeeded types carry no fields, so those elements
    // have no content. Whether such a field is null or not is the only information it holds.
    @XmlElement(name = "webhook-source-event-workbook-created")
    protected WebhookSourceEventWorkbookCreatedType webhookSourceEventWorkbookCreated;
    @XmlElement(name = "webhook-source-event-workbook-deleted")
    protected WebhookSourceEventWorkbookDeletedType webhookSourceEventWorkbookDeleted;
    @XmlElement(name = "webhook-source-event-view-deleted")
    protected WebhookSourceEventViewDeletedType webhookSourceEventViewDeleted;
    // The started, succeeded and failed refresh events are independent fields. Nothing in this
    // class stops several of them, or events for different resources, from being set at once.
    @XmlElement(name = "webhook-source-event-workbook-refresh-started")
    protected WebhookSourceEventWorkbookRefreshStartedType webhookSourceEventWorkbookRefreshStarted;
    @XmlElement(name = "webhook-source-event-workbook-refresh-succeeded")
    protected WebhookSourceEventWorkbookRefreshSucceededType webhookSourceEventWorkbookRefreshSucceeded;
    // A new event element needs both a field here and a matching propOrder entry. JAXB rejects a
    // mapped field that propOrder leaves out.
    @XmlElement(name = "webhook-source-event-workbook-refresh-failed")
    protected WebhookSourceEventWorkbookRefreshFailedType webhookSourceEventWorkbookRefreshFailed;

    /**
     * Gets the value of the webhookSourceEventDatasourceRefreshStarted property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventDatasourceRefreshStartedType }
     *     
     */
    public WebhookSourceEventDatasourceRefreshStartedType getWebhookSourceEventDatasourceRefreshStarted() {
        // Returns null when the element was absent from the unmarshalled XML or was never set.
        return webhookSourceEventDatasourceRefreshStarted;
    }

    /**
     * Sets the value of the webhookSourceEventDatasourceRefreshStarted property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventDatasourceRefreshStartedType }
     *     
     */
    public void setWebhookSourceEventDatasourceRefreshStarted(WebhookSourceEventDatasourceRefreshStartedType value) {
        // Passing null drops the element from marshalled output, because no element here is
        // declared nillable.
        this.webhookSourceEventDatasourceRefreshStarted = value;
    }

    /**
     * Gets the value of the webhookSourceEventDatasourceRefreshSucceeded property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventDatasourceRefreshSucceededType }
     *     
     */
    public WebhookSourceEventDatasourceRefreshSucceededType getWebhookSourceEventDatasourceRefreshSucceeded() {
        return webhookSourceEventDatasourceRefreshSucceeded;
    }

    /**
     * Sets the value of the webhookSourceEventDatasourceRefreshSucceeded property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventDatasourceRefreshSucceededType }
     *     
     */
    public void setWebhookSourceEventDatasourceRefreshSucceeded(WebhookSourceEventDatasourceRefreshSucceededType value) {
        this.webhookSourceEventDatasourceRefreshSucceeded = value;
    }

    /**
     * Gets the value of the webhookSourceEventDatasourceRefreshFailed property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventDatasourceRefreshFailedType }
     *     
     */
    public WebhookSourceEventDatasourceRefreshFailedType getWebhookSourceEventDatasourceRefreshFailed() {
        return webhookSourceEventDatasourceRefreshFailed;
    }

    /**
     * Sets the value of the webhookSourceEventDatasourceRefreshFailed property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventDatasourceRefreshFailedType }
     *     
     */
    public void setWebhookSourceEventDatasourceRefreshFailed(WebhookSourceEventDatasourceRefreshFailedType value) {
        this.webhookSourceEventDatasourceRefreshFailed = value;
    }

    /**
     * Gets the value of the webhookSourceEventDatasourceUpdated property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventDatasourceUpdatedType }
     *     
     */
    public WebhookSourceEventDatasourceUpdatedType getWebhookSourceEventDatasourceUpdated() {
        return webhookSourceEventDatasourceUpdated;
    }

    /**
     * Sets the value of the webhookSourceEventDatasourceUpdated property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventDatasourceUpdatedType }
     *     
     */
    public void setWebhookSourceEventDatasourceUpdated(WebhookSourceEventDatasourceUpdatedType value) {
        this.webhookSourceEventDatasourceUpdated = value;
    }

    /**
     * Gets the value of the webhookSourceEventDatasourceCreated property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventDatasourceCreatedType }
     *     
     */
    public WebhookSourceEventDatasourceCreatedType getWebhookSourceEventDatasourceCreated() {
        return webhookSourceEventDatasourceCreated;
    }

    /**
     * Sets the value of the webhookSourceEventDatasourceCreated property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventDatasourceCreatedType }
     *     
     */
    public void setWebhookSourceEventDatasourceCreated(WebhookSourceEventDatasourceCreatedType value) {
        this.webhookSourceEventDatasourceCreated = value;
    }

    /**
     * Gets the value of the webhookSourceEventDatasourceDeleted property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventDatasourceDeletedType }
     *     
     */
    public WebhookSourceEventDatasourceDeletedType getWebhookSourceEventDatasourceDeleted() {
        return webhookSourceEventDatasourceDeleted;
    }

    /**
     * Sets the value of the webhookSourceEventDatasourceDeleted property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventDatasourceDeletedType }
     *     
     */
    public void setWebhookSourceEventDatasourceDeleted(WebhookSourceEventDatasourceDeletedType value) {
        this.webhookSourceEventDatasourceDeleted = value;
    }

    /**
     * Gets the value of the webhookSourceEventWorkbookUpdated property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventWorkbookUpdatedType }
     *     
     */
    public WebhookSourceEventWorkbookUpdatedType getWebhookSourceEventWorkbookUpdated() {
        return webhookSourceEventWorkbookUpdated;
    }

    /**
     * Sets the value of the webhookSourceEventWorkbookUpdated property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventWorkbookUpdatedType }
     *     
     */
    public void setWebhookSourceEventWorkbookUpdated(WebhookSourceEventWorkbookUpdatedType value) {
        // A freshly built WebhookSourceEventWorkbookUpdatedType has no fields, so setting one
        // marshals as an empty element. That is enough to mark the event present.
        this.webhookSourceEventWorkbookUpdated = value;
    }

    /**
     * Gets the value of the webhookSourceEventWorkbookCreated property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventWorkbookCreatedType }
     *     
     */
    public WebhookSourceEventWorkbookCreatedType getWebhookSourceEventWorkbookCreated() {
        return webhookSourceEventWorkbookCreated;
    }

    /**
     * Sets the value of the webhookSourceEventWorkbookCreated property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventWorkbookCreatedType }
     *     
     */
    public void setWebhookSourceEventWorkbookCreated(WebhookSourceEventWorkbookCreatedType value) {
        this.webhookSourceEventWorkbookCreated = value;
    }

    /**
     * Gets the value of the webhookSourceEventWorkbookDeleted property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventWorkbookDeletedType }
     *     
     */
    public WebhookSourceEventWorkbookDeletedType getWebhookSourceEventWorkbookDeleted() {
        return webhookSourceEventWorkbookDeleted;
    }

    /**
     * Sets the value of the webhookSourceEventWorkbookDeleted property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventWorkbookDeletedType }
     *     
     */
    public void setWebhookSourceEventWorkbookDeleted(WebhookSourceEventWorkbookDeletedType value) {
        this.webhookSourceEventWorkbookDeleted = value;
    }

    /**
     * Gets the value of the webhookSourceEventViewDeleted property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventViewDeletedType }
     *     
     */
    public WebhookSourceEventViewDeletedType getWebhookSourceEventViewDeleted() {
        return webhookSourceEventViewDeleted;
    }

    /**
     * Sets the value of the webhookSourceEventViewDeleted property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventViewDeletedType }
     *     
     */
    public void setWebhookSourceEventViewDeleted(WebhookSourceEventViewDeletedType value) {
        this.webhookSourceEventViewDeleted = value;
    }

    /**
     * Gets the value of the webhookSourceEventWorkbookRefreshStarted property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventWorkbookRefreshStartedType }
     *     
     */
    public WebhookSourceEventWorkbookRefreshStartedType getWebhookSourceEventWorkbookRefreshStarted() {
        return webhookSourceEventWorkbookRefreshStarted;
    }

    /**
     * Sets the value of the webhookSourceEventWorkbookRefreshStarted property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventWorkbookRefreshStartedType }
     *     
     */
    public void setWebhookSourceEventWorkbookRefreshStarted(WebhookSourceEventWorkbookRefreshStartedType value) {
        this.webhookSourceEventWorkbookRefreshStarted = value;
    }

    /**
     * Gets the value of the webhookSourceEventWorkbookRefreshSucceeded property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventWorkbookRefreshSucceededType }
     *     
     */
    public WebhookSourceEventWorkbookRefreshSucceededType getWebhookSourceEventWorkbookRefreshSucceeded() {
        return webhookSourceEventWorkbookRefreshSucceeded;
    }

    /**
     * Sets the value of the webhookSourceEventWorkbookRefreshSucceeded property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventWorkbookRefreshSucceededType }
     *     
     */
    public void setWebhookSourceEventWorkbookRefreshSucceeded(WebhookSourceEventWorkbookRefreshSucceededType value) {
        // As with workbook-updated, a new empty instance is all the element needs, and null omits
        // it.
        this.webhookSourceEventWorkbookRefreshSucceeded = value;
    }

    /**
     * Gets the value of the webhookSourceEventWorkbookRefreshFailed property.
     * 
     * @return
     *     possible object is
     *     {@link WebhookSourceEventWorkbookRefreshFailedType }
     *     
     */
    public WebhookSourceEventWorkbookRefreshFailedType getWebhookSourceEventWorkbookRefreshFailed() {
        return webhookSourceEventWorkbookRefreshFailed;
    }

    /**
     * Sets the value of the webhookSourceEventWorkbookRefreshFailed property.
     * 
     * @param value
     *     allowed object is
     *     {@link WebhookSourceEventWorkbookRefreshFailedType }
     *     
     */
    public void setWebhookSourceEventWorkbookRefreshFailed(WebhookSourceEventWorkbookRefreshFailedType value) {
        this.webhookSourceEventWorkbookRefreshFailed = value;
    }

}
