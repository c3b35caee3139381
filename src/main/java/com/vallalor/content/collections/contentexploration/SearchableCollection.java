package com.vallalor.content.collections.contentexploration;

import com.vallalor.content.collections.common.types.ISearchableCollectionUserInfo;
import com.vallalor.content.collections.service.collections.model.Collection;
import com.vallalor.voltron.types.ISearchableCollection;

import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

/**
 * The SearchableCollection is used to inform the
 * Content Exploration service of the presence of a collection and its
 * details and attributes.
 */
public class SearchableCollection implements ISearchableCollection {
    public static final int VERSION = 2;
    /**
     * The owner and site fields come from this user info, not from the collection. They match the
     * real owner only if the caller passes the owner's info.
     */
    private ISearchableCollectionUserInfo userInfo;
    private Collection collection;
    private String syncToken;

    /**
     * Uses the sync token stored on the collection. The collection must be non-null.
     */
    public SearchableCollection(Collection collection, ISearchableCollectionUserInfo userInfo) {
        this.collection = collection;
        this.userInfo = userInfo;
        this.syncToken = collection.getSyncToken();
    }

    /**
     * Use this when the token to report differs from the one on the collection. The given token is
     * kept as is, even when it is null.
     */
    public SearchableCollection(Collection collection, ISearchableCollectionUserInfo userInfo, String syncToken) {
        this.collection = collection;
        this.userInfo = userInfo;
        this.syncToken = syncToken;
    }

    /**
     * Collection name.
     *
     * @return name of the collection
     */
    @Override
    public String getName() {
        return collection.getName();
    }

    /**
     * Collection description
     *
     * @return the description of the collection
     */
    @Override
    public String getDescription() {
        return collection.getDescription();
    }

    /**
     * Collection LUID
     *
     * @return LUID of the collection
     */
    @Override
    public String getLuid() {
        // The collection must have a LUID. Otherwise toString throws a NullPointerException.
        return collection.getLuid().toString();
    }

    /**
     * Site LUID the collection lives on.
     *
     * @return site luid
     */
    public String getSiteLuid() {
        return userInfo.getSiteLuid();
    }

    /**
     * Alias of the collection owner
     *
     * @return owner alias
     */
    @Override
    public String getOwnerAlias() {
        return userInfo.getUserName();
    }

    /**
     * Domain of the collection owner
     *
     * @return owner domain
     */
    @Override
    public String getOwnerDomain() {
        return userInfo.getUserDomain();
    }

    /**
     * Email of the collection owner
     */
    public String getOwnerEmail() {
        return userInfo.getUserEmail();
    }

    /**
     * Owner Id of the collection owner
     *
     * @return owner id
     */
    @Override
    public Long getOwnerId() {
        return new Long(collection.getUserId());
    }

    /**
     * Name of the collection owner.
     *
     * @return owner name
     */
    @Override
    public String getOwnerName() {
        return userInfo.getUserFriendlyName();
    }

    /**
     * Visibility of the collection
     */
    @Override
    public String getVisibility() {
        return collection.getVisibility().toString();
    }

    /**
     * Not currently a member of the ISearchable interface
     *
     * @return an empty list
     */
    public List<String> getItemNames() {
        // A new empty list on every call, so a caller can change it without affecting anything
        // else.
        return new ArrayList<>();
    }

    /**
     * Number of items in the collection
     *
     * @return number of items in the collection
     */
    @Override
    public Long getItemCount() {
        return collection.getTotalItemCount();
    }

    /**
     * The title of the collection. In our specialization of the ISearchable interface,
     * the title of the collection is just the name.
     *
     * @return 'title' of the collection
     */
    @Override
    public String getTitle() {
        return collection.getName();
    }

    /**
     * Site id the collection lives on.
     *
     * @return site id
     */
    @Override
    public Long getSiteId() {
        return new Long(collection.getSiteId());
    }

    /**
     * The sync token for the change to the collection, if one was supplied.
     */
    @Override
    public String getSyncToken() {
        return syncToken;
    }

    /**
     * Collection id
     *
     * @return id of the collection
     */
    @Override
    public Long getId() {
        // The id is widened to a long through longValue.
        return new Long(collection.getId().longValue());
    }

    /**
     * Always 'collection' for this type
     */
    @Override
    public String getContentType() {
        return "collection";
    }

    /**
     * Date the collection was last modified
     */
    @Override
    public OffsetDateTime getModifiedTime() {
        // The stored moment is kept and only shown at offset UTC. For example, 10:00+02:00 becomes
        // 08:00Z.
        return collection.getUpdatedAt().toInstant().atOffset(ZoneOffset.UTC);
    }

    /**
     * Date the collection was created
     */
    @Override
    public OffsetDateTime getCreatedTime() {
        return collection.getCreatedAt().toInstant().atOffset(ZoneOffset.UTC);
    }
}
