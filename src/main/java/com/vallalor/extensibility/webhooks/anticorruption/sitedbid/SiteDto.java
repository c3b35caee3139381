/*
 * Read-only JPA mapping of the public sites table that yields a site's luid for a row keyed by
 * integer id; neither column is inserted or updated through this entity.
 */
package com.vallalor.extensibility.webhooks.anticorruption.sitedbid;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity
@Table(name = "sites", schema = "public")
public class SiteDto {
    @Id
    @Column(name = "id", updatable = false, insertable = false)
    private Integer m_id;

    @Column(name = "luid", updatable = false, insertable = false)
    private UUID m_luid;

    protected SiteDto() { }

    public UUID getLuid() { return m_luid; }

}
