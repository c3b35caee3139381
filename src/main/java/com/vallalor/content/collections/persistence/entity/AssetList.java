/*
 * A mutable bean with a getter and setter for each field, filled by the persistence code. luid
 * serves both as the list's own luid and, through IContentTypeAndLuid, as its content luid, so
 * those two getters always agree. Its content type is fixed rather than taken from listType, so
 * favorites lists report it as well.
 */
package com.vallalor.content.collections.persistence.entity;

import com.vallalor.content.collections.common.types.AssetListType;
import com.vallalor.content.collections.common.types.IContentTypeAndLuid;
import com.vallalor.content.collections.common.types.UseableType;
import com.vallalor.content.collections.common.types.Visibility;

import java.sql.Timestamp;
import java.util.UUID;

/**
 * One row of asset_lists: a collection or a user's favorites list. itemCount is only filled by the
 * queries that count the list's items. As content it is a collection with the list's luid.
 */
public class AssetList implements IContentTypeAndLuid
{
    /**
     * Numeric id, held apart from the luid; only the luid takes part in IContentTypeAndLuid.
     */
    private Long id;
    private UUID luid;
    private String name;
    private String description;
    private String userId;
    /**
     * siteId and siteLuid are set independently; nothing here keeps them in step.
     */
    private String siteId;
    private UUID siteLuid;
    private Visibility visibility;
    private AssetListType listType;
    /**
     * Stored as the java.sql.Timestamp values given to the setters; nothing here sets or refreshes
     * them.
     */
    private Timestamp createdAt;
    private Timestamp updatedAt;
    /**
     * Null and zero differ here: null means the items were not counted.
     */
    private Long itemCount;
    /**
     * Held as text though set from a UUID, so getSyncToken returns the UUID's string form.
     */
    private String syncToken;

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public UUID getLuid()
    {
        return luid;
    }

    public void setLuid(UUID luid)
    {
        this.luid = luid;
    }

    @Override
    public UseableType getContentType()
    {
        return UseableType.COLLECTION;
    }

    @Override
    public UUID getContentLuid()
    {
        return luid;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    /**
     * The owner's id.
     */
    public String getUserId()
    {
        return userId;
    }

    public void setUserId(String userId)
    {
        this.userId = userId;
    }

    public String getSiteId()
    {
        return siteId;
    }

    public void setSiteId(String siteId)
    {
        this.siteId = siteId;
    }

    public UUID getSiteLuid()
    {
        return siteLuid;
    }

    public void setSiteLuid(UUID siteLuid)
    {
        this.siteLuid = siteLuid;
    }

    public Visibility getVisibility()
    {
        return visibility;
    }

    public void setVisibility(Visibility visibility)
    {
        this.visibility = visibility;
    }

    public AssetListType getListType()
    {
        return listType;
    }

    public void setListType(AssetListType listType)
    {
        this.listType = listType;
    }

    public Timestamp getCreatedAt()
    {
        return createdAt;
    }

    public void setCreatedAt(Timestamp createdAt)
    {
        this.createdAt = createdAt;
    }

    public Timestamp getUpdatedAt()
    {
        return updatedAt;
    }

    public void setUpdatedAt(Timestamp updatedAt)
    {
        this.updatedAt = updatedAt;
    }

    public Long getItemCount()
    {
        return itemCount;
    }

    public void setItemCount(Long itemCount)
    {
        this.itemCount = itemCount;
    }

    public String getSyncToken()
    {
        return syncToken;
    }

    public void setSyncToken(UUID syncToken)
    {
        // A null token clears the field; any other is stored through UUID.toString, the lowercase
        // hyphenated form.
        this.syncToken = syncToken == null ? null : syncToken.toString();
    }
}
