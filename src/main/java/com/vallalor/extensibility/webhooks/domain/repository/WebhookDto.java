/*
 * Maps one row of the public.webhooks table through JPA and converts between that row and the
 * domain Webhook. fromWebhook flattens a Webhook into strings for the public constructor, which
 * parses the id and owner back into UUIDs. toWebhook rebuilds a Webhook from the stored values,
 * parsing the URL and taking the site UUID from the joined SiteDto. Setters exist only for owner,
 * URL, event type, name, enabled flag, status reason and failed attempts; the luid, database id,
 * body template and site have none.
 */
package com.vallalor.extensibility.webhooks.domain.repository;

import com.vallalor.extensibility.webhooks.anticorruption.sitedbid.SiteDto;
import com.vallalor.extensibility.webhooks.domain.model.Webhook;
import com.vallalor.extensibility.webhooks.domain.model.errors.InvalidWebhookEndpointException;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "webhooks", schema = "public")
public class WebhookDto {
    /**
     * This is the webhook's public UUID, separate from the numeric primary key below; getId
     * returns it as a string.
     */
    @Column(name = "luid")
    private UUID m_id;

    /**
     * With allocationSize 1, each insert takes the next value of webhooks_id_seq instead of
     * reserving a block of ids.
     */
    @Id
    @SequenceGenerator(name = "WebhooksSeq", sequenceName = "webhooks_id_seq", allocationSize = 1)
    @GeneratedValue(generator = "WebhooksSeq")
    @Column(name = "id")
    private Integer m_dbid;

    @Column(nullable = false, name = "name")
    private String m_name;

    @Column(nullable = false, name = "owner_luid")
    private UUID m_ownerId;

    @Column(nullable = false, name = "url")
    private String m_url;

    @Column(nullable = false, name = "event_type")
    private String m_eventType;

    @Column(name = "body_template")
    private String m_bodyTemplate;

    @Column(name = "isEnabled")
    private Boolean m_isEnabled;

    @Column(name = "statusChangeReason")
    private String m_statusChangeReason;

    @Column(name = "failedAttempts")
    private Integer m_failedAttempts;

    /**
     * This is a required many-to-one link to the site row through site_id, and updatable = false
     * keeps the site fixed once inserted. The public constructor never sets it, so toWebhook and
     * getSiteLuid, which both dereference it, need an instance whose site is populated, such as
     * one loaded by JPA.
     */
    @ManyToOne(optional = false)
    @JoinColumn(name = "site_id", referencedColumnName = "id", updatable = false)
    private SiteDto m_site;

    /**
     * The id and ownerId go through UUID.fromString, so a malformed string throws
     * IllegalArgumentException here. The URL is kept as raw text and is only checked later by
     * toWebhook.
     */
    public WebhookDto(String id, String ownerId, String url, String eventType, String bodyTemplate, Boolean isEnabled, String name, String statusChangeReason, Integer failedAttempts) {
        m_id = UUID.fromString(id);
        m_ownerId = UUID.fromString(ownerId);
        m_url = url;
        m_eventType = eventType;
        m_bodyTemplate = bodyTemplate;
        m_isEnabled = isEnabled;
        m_name = name;
        m_statusChangeReason = statusChangeReason;
        m_failedAttempts = failedAttempts;
    }

    /**
     * JPA uses this no-argument constructor to instantiate entities when loading rows.
     */
    protected WebhookDto() { }

    public static WebhookDto fromWebhook(Webhook item) {
        return new WebhookDto(item.getId().toString(), item.getOwnerIdString(), item.getUrlString(), item.getEventTypeString(), item.getBodyTemplate(), item.getIsEnabled(), item.getName(), item.getStatusChangeReason(), item.getFailedAttempts());
    }

    /**
     * The Webhook is built through its builder. A stored URL that java.net.URL rejects is rethrown
     * as InvalidWebhookEndpointException, wrapping the MalformedURLException.
     */
    public Webhook toWebhook() throws InvalidWebhookEndpointException {
        try {
            URL endpoint = new URL(m_url);
            return Webhook.newBuilder()
                .setId(m_id)
                .setEventType(m_eventType)
                .setSiteLuid(m_site.getLuid())
                .setOwnerId(m_ownerId)
                .setEndPoint(endpoint)
                .setBodyTemplate(m_bodyTemplate)
                .setIsEnabled(m_isEnabled)
                .setName(m_name)
                .setStatusChangeReason(m_statusChangeReason)
                .setFailedAttempts(m_failedAttempts)
                .build();
        } catch (MalformedURLException ex) {
            throw new InvalidWebhookEndpointException(ex);
        }
    }

    /**
     * An invalid endpoint yields null here instead of an exception, so callers must null-check the
     * result.
     */
    public Webhook tryToWebhook() {
        try {
            return toWebhook();
        } catch (InvalidWebhookEndpointException ex) {
            return null;
        }
    }

    public String getId() {
        return m_id.toString();
    }

    public String getSiteLuid() {
        return m_site.getLuid().toString();
    }

    public String getOwnerId() { return m_ownerId.toString(); }
    public void setOwnerId(UUID ownerId) { m_ownerId = ownerId; }

    public String getUrl() {
        return m_url;
    }

    public void setUrl(String url) {
        m_url = url;
    }

    public String getEventType() {
        return m_eventType;
    }

    public void setEventType(String eventType) {
        m_eventType = eventType;
    }

    public String getBody() {
        return m_bodyTemplate;
    }

    public String getName() { return m_name; }
    public void setName(String name) { m_name = name; }

    public Boolean getIsEnabled() { return m_isEnabled; }
    public void setIsEnabled(Boolean value) { m_isEnabled = value; }

    public String getStatusChangeReason() { return m_statusChangeReason; }
    public void setStatusChangeReason(String value) { m_statusChangeReason = value; }

    public Integer getFailedAttempts() { return m_failedAttempts; }
    public void setFailedAttempts(Integer value) { m_failedAttempts = value; }
}
