/*
 * Adapts a LensEntity to the lens and project-bound content-item interfaces by forwarding each
 * accessor to the wrapped entity, while type, tags and container name are fixed answers. The
 * entity is set once in the constructor and never replaced.
 */
package com.elverel.domain.content.lenses;

import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItemWithProjectId;
import com.elverel.domain.content.lenses.entity.LensEntity;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;

/**
 * Lens content item backed by a LensEntity.
 */
public class LensImpl implements ILens, IContentItemWithProjectId {

    /**
     * The only state; the constructor guarantees it is non-null, so no getter needs its own null
     * check.
     */
    private final LensEntity m_lensEntity;

    /**
     * The LensImpl needs to be created ONLY from the LensEntity, we should NOT have an empty
     * constructor for this class!
     */
    public LensImpl(LensEntity lens) {
        // Failing fast here means a bad caller sees the error at construction rather than as a
        // NullPointerException from a later getter.
        if (lens == null) {
            throw new IllegalArgumentException("LensEntity cannot be null");
        }
        m_lensEntity = lens;
    }

    @Override
    public int getId() {
        // The entity holds a boxed Integer, so a null id throws NullPointerException when unboxed
        // to int here.
        return m_lensEntity.getId();
    }

    @Override
    public String getLuid() {
        // The lens LUID is the entity's authorizable LUID.
        return m_lensEntity.getAuthorizableLuid();
    }

    @Override
    public String getName() {
        return m_lensEntity.getName();
    }

    @Override
    public String getDescription() {
        return m_lensEntity.getDescription();
    }

    @Override
    public Date getCreatedAt() {
        return m_lensEntity.getCreatedAt();
    }

    @Override
    public Date getUpdatedAt() {
        return m_lensEntity.getUpdatedAt();
    }

    @Override
    public Integer getOwnerId() {
        return m_lensEntity.getOwnerId();
    }

    /**
     * Returns the same value as getParentProjectIdLegacy; both read the entity's project id and
     * may be null.
     */
    @Override
    public Integer getParentProjectId() {
        return m_lensEntity.getProjectId();
    }

    public Integer getParentProjectIdLegacy() {
        return m_lensEntity.getProjectId();
    }

    @Override
    public int getSiteId() {
        // Unboxed to int like getId, so a null site id on the entity throws NullPointerException.
        return m_lensEntity.getSiteId();
    }

    @Override
    public int getDatasourceId() {
        // A null datasource id also fails on unboxing.
        return m_lensEntity.getDatasourceId();
    }

    @Override
    public String getRepositoryUrl() {
        return m_lensEntity.getRepositoryUrl();
    }

    public ContentType getType() {
        return ContentType.LENS;
    }

    public Collection<String> getTags() {
        // Returns the shared immutable empty list, so callers cannot add tags to it.
        return Collections.emptyList();
    }

    /**
     * Get the name of the container for this content
     *
     * @return always null for lenses
     */
    public String getContainerName() {
        return null;
    }
}
