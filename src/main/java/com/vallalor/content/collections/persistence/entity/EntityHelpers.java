package com.vallalor.content.collections.persistence.entity;

import com.vallalor.content.collections.service.collections.model.CollectionItem;

public class EntityHelpers
{
    /**
     * The list item that a collection item stands for, at the given position (null when it does
     * not matter, as for a removal).
     */
    public static AssetListItem createAssetListItemFromCollectionItem(CollectionItem collectionItem, Integer position)
    {
        return new AssetListItem(collectionItem.getCollectionLuid(), null, null, collectionItem.getContentLuid(),
                                 collectionItem.getContentType(), collectionItem.getContentName(), position,
                                 collectionItem.getSiteId(), null);
    }
}
