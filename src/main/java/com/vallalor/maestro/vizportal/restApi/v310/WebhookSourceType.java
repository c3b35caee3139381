/*
 * Maps an XML element of type webhookSourceType to a Java object through JAXB. It holds one
 * optional child element for each kind of webhook source event: six for data sources, three for
 * workbooks, one for a view deletion and three for workbook refreshes. Access is by field, so JAXB
 * reads and writes the thirteen fields directly, and the getter and setter pairs serve only Java
 * callers. An element missing from the input leaves its field null, and a null field is left out
 * of the output. A caller can therefore tell which events are carried by checking which getters
 * return non-null.
 */
package com.vallalor.maestro.vizportal.restApi.v310;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The propOrder list fixes the order in which JAXB writes the child elements. It must name every
 * bound field by its exact Java field name, or creating the JAXB context fails. Each entry sits in
 * the same position as its field below: datasource events first, then workbook and view events,
 * then workbook refresh events.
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
    "webhookSourceEventWorkbookRefreshFailed",
})
public class WebhookSourceType {

    // Each field gives an explicit hyphenated element name, because JAXB would otherwise use the
    // camel-case field name. None is marked required, so any subset of the thirteen, including
    // none, unmarshals without error. The class itself does not limit how many are set at once.
    @XmlElement(name = "webhook-source-event-datasource-refresh-started")
    protected com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceRefreshStartedType webhookSourceEventDatasourceRefreshStarted;
    @XmlElement(name = "webhook-source-event-datasource-refresh-succeeded")
    protected com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceRefreshSucceededType webhookSourceEventDatasourceRefreshSucceeded;
    @XmlElement(name = "webhook-source-event-datasource-refresh-failed")
    protected com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceRefreshFailedType webhookSourceEventDatasourceRefreshFailed;
    @XmlElement(name = "webhook-source-event-datasource-updated")
    protected com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceUpdatedType webhookSourceEventDatasourceUpdated;
    @XmlElement(name = "webhook-source-event-datasource-created")
    protected com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceCreatedType webhookSourceEventDatasourceCreated;
    @XmlElement(name = "webhook-source-event-datasource-deleted")
    protected com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceDeletedType webhookSourceEventDatasourceDeleted;
    // The workbook events here and the view event below follow the datasource pattern: each is an
    // optional child element whose content is its own generated type.
    @XmlElement(name = "webhook-source-event-workbook-updated")
    protected com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventWorkbookUpdatedType webhookSourceEventWorkbookUpdated;
    @XmlElement(name = "webhook-source-event-workbook-created")
    protected com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventWorkbookCreatedType webhookSourceEventWorkbookCreated;
    @XmlElement(name = "webhook-source-event-workbook-deleted")
    protected com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventWorkbookDeletedType webhookSourceEventWorkbookDeleted;
    @XmlElement(name = "webhook-source-event-view-deleted")
    protected com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventViewDeletedType webhookSourceEventViewDeleted;
    // These last three fields name their types without the package prefix. The types sit in this
    // class's package, so they resolve exactly as the fully qualified names above do.
    @XmlElement(name = "webhook-source-event-workbook-refresh-started")
    protected WebhookSourceEventWorkbookRefreshStartedType webhookSourceEventWorkbookRefreshStarted;
    @XmlElement(name = "webhook-source-event-workbook-refresh-succeeded")
    protected WebhookSourceEventWorkbookRefreshSucceededType webhookSourceEventWorkbookRefreshSucceeded;
    @XmlElement(name = "webhook-source-event-workbook-refresh-failed")
    protected WebhookSourceEventWorkbookRefreshFailedType webhookSourceEventWorkbookRefreshFailed;

    // Returns the stored instance itself, as JAXB set it or as the last setter call left it. Null
    // means the element was absent or has been cleared. Changes made to the returned object show
    // up the next time this object is marshalled.
    public com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceRefreshStartedType getWebhookSourceEventDatasourceRefreshStarted() {
        return webhookSourceEventDatasourceRefreshStarted;
    }

    // Stores the given reference as it is. Passing null drops the element from the next marshalled
    // output, and nothing here checks or clears the other event fields.
    public void setWebhookSourceEventDatasourceRefreshStarted(com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceRefreshStartedType value) {
        this.webhookSourceEventDatasourceRefreshStarted = value;
    }

    public com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceRefreshSucceededType getWebhookSourceEventDatasourceRefreshSucceeded() {
        return webhookSourceEventDatasourceRefreshSucceeded;
    }

    public void setWebhookSourceEventDatasourceRefreshSucceeded(com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceRefreshSucceededType value) {
        this.webhookSourceEventDatasourceRefreshSucceeded = value;
    }

    public com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceRefreshFailedType getWebhookSourceEventDatasourceRefreshFailed() {
        return webhookSourceEventDatasourceRefreshFailed;
    }

    public void setWebhookSourceEventDatasourceRefreshFailed(com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceRefreshFailedType value) {
        this.webhookSourceEventDatasourceRefreshFailed = value;
    }

    public com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceUpdatedType getWebhookSourceEventDatasourceUpdated() {
        return webhookSourceEventDatasourceUpdated;
    }

    public void setWebhookSourceEventDatasourceUpdated(com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceUpdatedType value) {
        this.webhookSourceEventDatasourceUpdated = value;
    }

    public com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceCreatedType getWebhookSourceEventDatasourceCreated() {
        return webhookSourceEventDatasourceCreated;
    }

    public void setWebhookSourceEventDatasourceCreated(com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceCreatedType value) {
        this.webhookSourceEventDatasourceCreated = value;
    }

    public com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceDeletedType getWebhookSourceEventDatasourceDeleted() {
        return webhookSourceEventDatasourceDeleted;
    }

    public void setWebhookSourceEventDatasourceDeleted(com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventDatasourceDeletedType value) {
        this.webhookSourceEventDatasourceDeleted = value;
    }

    public com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventWorkbookUpdatedType getWebhookSourceEventWorkbookUpdated() {
        return webhookSourceEventWorkbookUpdated;
    }

    public void setWebhookSourceEventWorkbookUpdated(com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventWorkbookUpdatedType value) {
        this.webhookSourceEventWorkbookUpdated = value;
    }

    public com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventWorkbookCreatedType getWebhookSourceEventWorkbookCreated() {
        return webhookSourceEventWorkbookCreated;
    }

    public void setWebhookSourceEventWorkbookCreated(com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventWorkbookCreatedType value) {
        this.webhookSourceEventWorkbookCreated = value;
    }

    public com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventWorkbookDeletedType getWebhookSourceEventWorkbookDeleted() {
        return webhookSourceEventWorkbookDeleted;
    }

    public void setWebhookSourceEventWorkbookDeleted(com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventWorkbookDeletedType value) {
        this.webhookSourceEventWorkbookDeleted = value;
    }

    public com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventViewDeletedType getWebhookSourceEventViewDeleted() {
        return webhookSourceEventViewDeleted;
    }

    public void setWebhookSourceEventViewDeleted(com.vallalor.maestro.vizportal.restApi.v310.WebhookSourceEventViewDeletedType value) {
        this.webhookSourceEventViewDeleted = value;
    }

    // The workbook refresh accessors behave like the ones above. They come last to match the order
    // of their fields and of the propOrder entries.
    public WebhookSourceEventWorkbookRefreshStartedType getWebhookSourceEventWorkbookRefreshStarted() {
        return webhookSourceEventWorkbookRefreshStarted;
    }

    public void setWebhookSourceEventWorkbookRefreshStarted(WebhookSourceEventWorkbookRefreshStartedType value) {
        this.webhookSourceEventWorkbookRefreshStarted = value;
    }

    public WebhookSourceEventWorkbookRefreshSucceededType getWebhookSourceEventWorkbookRefreshSucceeded() {
        return webhookSourceEventWorkbookRefreshSucceeded;
    }

    public void setWebhookSourceEventWorkbookRefreshSucceeded(WebhookSourceEventWorkbookRefreshSucceededType value) {
        this.webhookSourceEventWorkbookRefreshSucceeded = value;
    }

    public WebhookSourceEventWorkbookRefreshFailedType getWebhookSourceEventWorkbookRefreshFailed() {
        return webhookSourceEventWorkbookRefreshFailed;
    }

    public void setWebhookSourceEventWorkbookRefreshFailed(WebhookSourceEventWorkbookRefreshFailedType value) {
        this.webhookSourceEventWorkbookRefreshFailed = value;
    }

}
