/*
 * Holds one item of an asset list, carrying the holding list's luid next to the item's own columns
 * so a caller needs no second lookup. There are two ways to build it. The full constructor takes
 * every column, as the row mapper does. The short one serves items built from request data: it
 * leaves the list id, date added, owner and cache-absence timestamp null and marks the item as not
 * suspected deleted. The suspected-as-deleted flag is the only field that can change after
 * construction.
 */
package com.vallalor.content.collections.persistence.entity;

import com.vallalor.content.collections.common.types.IContentTypeAndLuid;
import com.vallalor.content.collections.common.types.UseableType;

import java.sql.Timestamp;
import java.util.UUID;

/**
 * One row of asset_list_items, with the luid and owner of the list that holds it.
 */
public class AssetListItem implements IContentTypeAndLuid
{
    /**
     * The list's public luid, distinct from the numeric assetListId; both constructors take it
     * first.
     */
    private UUID assetListLuid;
    private Long id;
    private Long assetListId;
    private String contentId;
    private UUID contentLuid;
    private UseableType contentType;
    private String contentName;
    private Integer position;
    private Timestamp dateAdded;
    private String ownerId;
    private String siteId;
    private UUID siteLuid;
    /**
     * A primitive, so it reads false rather than null when unknown; the short constructor sets it
     * false.
     */
    private boolean suspectedAsDeleted;
    private Timestamp timestampOfFirstCacheAbsence;

    /**
     * Used where no database row exists yet. id may be null too, as when EntityHelpers builds an
     * item from a collection item.
     */
    public AssetListItem(UUID assetListLuid, Long id, String contentId, UUID contentLuid, UseableType contentType,
                         String contentName, Integer position, String siteId, UUID siteLuid)
    {
        this(assetListLuid, id, null, contentId, contentLuid, contentType, contentName, position, null, null, siteId,
             siteLuid, false, null);
    }

    public AssetListItem(UUID assetListLuid, Long id, Long assetListId, String contentId, UUID contentLuid,
                         UseableType contentType, String contentName, Integer position, Timestamp dateAdded,
                         String ownerId, String siteId, UUID siteLuid, boolean suspectedAsDeleted,
                         Timestamp timestampOfFirstCacheAbsence)
    {
        this.assetListLuid = assetListLuid;
        this.id = id;
        this.assetListId = assetListId;
        this.contentId = contentId;
        this.contentLuid = contentLuid;
        this.contentType = contentType;
        this.contentName = contentName;
        this.position = position;
        this.dateAdded = dateAdded;
        this.ownerId = ownerId;
        this.siteId = siteId;
        this.siteLuid = siteLuid;
        this.suspectedAsDeleted = suspectedAsDeleted;
        this.timestampOfFirstCacheAbsence = timestampOfFirstCacheAbsence;
    }

    public UUID getAssetListLuid()
    {
        return assetListLuid;
    }

    public Long getId()
    {
        return id;
    }

    public Long getAssetListId()
    {
        return assetListId;
    }

    public String getContentId()
    {
        return contentId;
    }

    @Override
    public UUID getContentLuid()
    {
        return contentLuid;
    }

    @Override
    public UseableType getContentType()
    {
        return contentType;
    }

    public String getContentName()
    {
        return contentName;
    }

    public Integer getPosition()
    {
        return position;
    }

    public Timestamp getDateAdded()
    {
        return dateAdded;
    }

    public String getOwnerId()
    {
        return ownerId;
    }

    public String getSiteId()
    {
        return siteId;
    }

    public UUID getSiteLuid()
    {
        return siteLuid;
    }

    public boolean getSuspectedAsDeleted()
    {
        return suspectedAsDeleted;
    }

    /**
     * The one setter, so a caller can flag an item after it is built without rebuilding it.
     */
    public void setSuspectedAsDeleted(boolean suspectedAsDeleted)
    {
        this.suspectedAsDeleted = suspectedAsDeleted;
    }

    /**
     * Null for every item built by the short constructor.
     */
    public Timestamp getTimestampOfFirstCacheAbsence()
    {
        return timestampOfFirstCacheAbsence;
    }
}
