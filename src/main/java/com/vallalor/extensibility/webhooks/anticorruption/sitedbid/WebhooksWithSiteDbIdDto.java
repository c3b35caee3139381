/*
 * JPA mapping of the public webhooks table that stores a webhook with both its site's integer id
 * and its site luid. fromWebhook copies a WebhookWithSiteDbId into a new entity, turning
 * identifiers into strings that the constructor parses back into UUIDs. The integer primary key
 * comes from a database sequence on insert.
 */
package com.vallalor.extensibility.webhooks.anticorruption.sitedbid;

import com.vallalor.extensibility.webhooks.domain.model.Webhook;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "webhooks", schema = "public")
public class WebhooksWithSiteDbIdDto {

    /**
     * Holds the webhook's luid; despite the field name, the primary key is m_dbid.
     */
    @Column(name = "luid")
    private UUID m_id;

    /**
     * allocationSize 1 makes each new row draw its own value from webhooks_id_seq.
     */
    @Id
    @SequenceGenerator(name = "WebhooksSeq", sequenceName = "webhooks_id_seq", allocationSize = 1)
    @GeneratedValue(generator = "WebhooksSeq")
    @Column(name = "id")
    private Integer m_dbid;

    @Column(nullable = false, name = "name")
    private String m_name;

    @Column(name = "site_id")
    private Integer m_siteDbid;

    @Column(name = "site_luid")
    private UUID m_siteLuid;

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

    /**
     * The constructor does not set this, so new entities carry null here.
     */
    @Column(name = "statusChangeReason")
    private String m_statusChangeReason;

    public WebhooksWithSiteDbIdDto(Integer siteDbId, String webhooksId, String siteId,
                                   String ownerId, String url, String eventType,
                                   String bodyTemplate, Boolean isEnabled, String name) {
        // UUID.fromString throws IllegalArgumentException for a malformed string and
        // NullPointerException for null, so construction fails here if an id is missing or
        // malformed.
        m_id = UUID.fromString(webhooksId);
        m_siteDbid = siteDbId;
        m_siteLuid = UUID.fromString(siteId);
        m_ownerId = UUID.fromString(ownerId);
        m_url = url;
        m_eventType = eventType;
        m_bodyTemplate = bodyTemplate;
        m_isEnabled = isEnabled;
        m_name = name;
    }

    /**
     * No-argument constructor that JPA uses when it loads rows.
     */
    protected WebhooksWithSiteDbIdDto() {

    }

    public static WebhooksWithSiteDbIdDto fromWebhook(WebhookWithSiteDbId item) {
        Webhook underlying = item.getUnderlying();

        // Ids become strings only so the constructor can parse them again; a null from getId or
        // getSiteLuid fails at toString.
        WebhooksWithSiteDbIdDto dto = new WebhooksWithSiteDbIdDto(
                item.getSiteDbId(),
                underlying.getId().toString(),
                underlying.getSiteLuid().toString(),
                underlying.getOwnerIdString(),
                underlying.getUrlString(),
                underlying.getEventTypeString(),
                underlying.getBodyTemplate(),
                underlying.getIsEnabled(),
                underlying.getName()
        );

        return dto;
    }
}
