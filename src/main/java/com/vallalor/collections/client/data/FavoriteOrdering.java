/*
 * Request body that moves one favorite to sit after another, naming both by int id; both values
 * are fixed at construction.
 */
package com.vallalor.collections.client.data;

import com.google.gson.annotations.SerializedName;

public class FavoriteOrdering {

    @SerializedName("favoriteId")
    private int favoriteId;

    @SerializedName("favoriteIdToMoveAfter")
    private int favoriteIdToMoveAfter;

    /**
     * Takes the favorite to move first and the favorite it goes after second.
     */
    public FavoriteOrdering(int favoriteId, int favoriteIdToMoveAfter) {
        this.favoriteId = favoriteId;
        this.favoriteIdToMoveAfter = favoriteIdToMoveAfter;
    }

    public int getFavoriteId() {
        return favoriteId;
    }

    public int getFavoriteIdToMoveAfter() {
        return favoriteIdToMoveAfter;
    }

}
