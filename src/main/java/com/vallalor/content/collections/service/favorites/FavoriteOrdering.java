/*
 * An immutable pair naming a favorite to move and the favorite it should follow; FavoritesService
 * treats a follow-target of -1 as the start of the list.
 */
package com.vallalor.content.collections.service.favorites;

public class FavoriteOrdering {
    private final long favoriteId;
    private final long favoriteIdToMoveAfter;

    public FavoriteOrdering(long favoriteId, long favoriteIdToMoveAfter) {
        this.favoriteId = favoriteId;
        this.favoriteIdToMoveAfter = favoriteIdToMoveAfter;
    }

    public long getFavoriteId() {
        return favoriteId;
    }

    public long getFavoriteIdToMoveAfter() {
        return favoriteIdToMoveAfter;
    }
}
