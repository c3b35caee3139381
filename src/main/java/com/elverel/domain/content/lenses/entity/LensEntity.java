/*
 * Holds one lens's stored attributes: the constructor sets all eleven fields, no setters are
 * declared, and the IAuthorizable methods report the Lens authorizable type along with the LUID,
 * owner, name and site. LensImpl wraps this class to expose it as a content item.
 */
package com.elverel.domain.content.lenses.entity;

import com.elverel.domain.content.AuthorizableType;
import com.elverel.domain.content.IAuthorizable;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable, and every field is a String, Integer or Date, all of which are serializable
 * themselves.
 */
public class LensEntity implements Serializable, IAuthorizable {
    /**
     * Ids are boxed, so any of them may be null; LensImpl unboxes id, site id and datasource id
     * and would then throw.
     */
    protected Integer m_id;
    protected String m_luid;
    protected String m_description;
    protected String m_name;

    protected Integer m_ownerId;
    protected Integer m_projectId;
    protected Integer m_siteId;
    protected Integer m_datasourceId;
    protected String m_repositoryUrl;

    protected Date m_createdAt;
    protected Date m_updatedAt;

    /**
     * Stores each argument as given, without validation; the two Date objects are kept by
     * reference, so later changes the caller makes to them show up in this entity.
     */
    public LensEntity(
            Integer id,
            String luid,
            String description,
            String name,
            Integer ownerId,
            Integer projectId,
            Integer siteId,
            Integer datasourceId,
            String repositoryUrl,
            Date createdAt,
            Date updatedAt
    ) {
        m_id = id;
        m_luid = luid;
        m_description = description;
        m_name = name;

        m_ownerId = ownerId;
        m_projectId = projectId;
        m_siteId = siteId;
        m_datasourceId = datasourceId;
        m_repositoryUrl = repositoryUrl;

        m_createdAt = createdAt;
        m_updatedAt = updatedAt;
    }

    public Integer getId() {
        return m_id;
    }

    /* Implementation for IAuthorizable */

    public AuthorizableType getAuthorizableType() {
        // Fixed for every instance, whatever its field values.
        return AuthorizableType.Lens;
    }

    public Integer getOwnerId() {
        return m_ownerId;
    }

    public String getName() {
        return m_name;
    }

    public Integer getSiteId() {
        return m_siteId;
    }

    /**
     * The LUID field is exposed under the authorizable name required by IAuthorizable.
     */
    public String getAuthorizableLuid() {
        return m_luid;
    }

    public String getDescription() {
        return m_description;
    }

    public Integer getProjectId() {
        return m_projectId;
    }

    public Integer getDatasourceId() {
        return m_datasourceId;
    }

    public String getRepositoryUrl() {
        return m_repositoryUrl;
    }

    public Date getCreatedAt() {
        return m_createdAt;
    }

    public Date getUpdatedAt() {
        return m_updatedAt;
    }
}
