package com.vallalor.content.collections.common.types;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * toString returns the lowercase value, and that value is also the key fromString looks up.
 */
public enum AssetListType {

	COLLECTION("collection"),
	FAVORITES("favorites");

	private final String listType;

    /**
     * For each enum value, calls {@link #getNormalizedName(String)} and maps the normalized names
     * to the given enum values.
     */
    private static final Map<String, AssetListType> STRING_TO_ENUM = new HashMap<>();
    static {
        // Keys are lowercased, so lookup ignores case: "Favorites" and "FAVORITES" both give
        // FAVORITES.
        for (AssetListType assetListType : values()) {
            STRING_TO_ENUM.put(getNormalizedName(assetListType.toString()), assetListType);
        }
    }


    private AssetListType(String listType) {
        this.listType = listType;
    }

    @Override
    public String toString() {
        return listType;
    }

	/**
	 * Returns an AssetListType for a valid AssetListType string.
	 *
	 * @param assetListTypeString Case insensitive string representation of asset list type.
	 * @return AssetListType if assetListTypeString is valid otherwise null.
	 */
	public static AssetListType fromString(final String assetListTypeString) {
		// Unknown strings give null. A null argument throws NullPointerException in
		// getNormalizedName.
		return STRING_TO_ENUM.get(getNormalizedName(assetListTypeString));
	}

	/**
	 * This function is used to normalize asset list type names.
	 * The values are kept in lowercase, so names are normalized as lowercase.
	 *
	 * @param name to be used
	 * @return lowercase name
	 */
	private static String getNormalizedName(final String name) {
		// Locale.US keeps lowercasing the same whatever the JVM default locale is.
		return name.toLowerCase(Locale.US);
	}
}
