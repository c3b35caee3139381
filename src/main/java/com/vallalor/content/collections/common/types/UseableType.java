package com.vallalor.content.collections.common.types;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * toString gives the capitalized name. Lookups lowercase with Locale.US, so they ignore case.
 */
public enum UseableType {
	VIEW("View"),
    WORKBOOK("Workbook"),
    DATASOURCE("Datasource"),
    PROJECT("Project"),
    FLOW("Flow"),
    DATAROLE("Datarole"),
    LENS("Lens"),
    METRIC("Metric"),
    COLLECTION("Collection"),
    TABLE("Table"),
    DATABASE("Database"),

    @Deprecated
    PUBLISHEDCONNECTION("Publishedconnection"),

    @Deprecated
    PUBLISHEDCONNECTIONTABLE("Publishedconnectiontable"),

    VIRTUALCONNECTION("Virtualconnection"),
    VIRTUALCONNECTIONTABLE("Virtualconnectiontable");

    // Type string used for datasources in content exploration requests.
    public static final String CRASS_DATASOURCE = "unifieddatasource";

	private final String useableType;

    /**
     * For each enum value, calls {@link #getNormalizedName(String)} and maps the normalized names
     * to the given enum values.
     */
    private static final Map<String, UseableType> STRING_TO_ENUM = new HashMap<>();
    static {
        for (UseableType useableType : values()) {
            // Deprecated values are mapped too, so fromString still returns them.
            STRING_TO_ENUM.put(getNormalizedName(useableType.toString()), useableType);
        }
    }


    UseableType(String useableType) {
        this.useableType = useableType;
    }

    @Override
    public String toString() {
        return useableType;
    }


    /**
     * DATASOURCE maps to "unifieddatasource". Every other value is its lowercase name, e.g.
     * VIRTUALCONNECTION gives "virtualconnection".
     */
    public String getContentExplorationString() {
        if (useableType.equals(DATASOURCE.toString())) {
            return CRASS_DATASOURCE;
        }
        return useableType.toLowerCase(Locale.US);
    }

    /**
     * This function is used to normalize useable type names.
     * Names are normalized as lowercase.
     *
     * @param name to be used
     * @return lowercase name
     */
    private static String getNormalizedName(final String name) {
        return name.toLowerCase(Locale.US);
    }


	/**
	 * Returns an UseableType for a valid UseableType string.
	 *
	 * @param useableTypeString Case insensitive string representation of useable type.
	 * @return UseableType if useableTypeString is valid otherwise null.
	 */
	public static UseableType fromString(final String useableTypeString) {
	    // Both null and unknown names give null.
	    return useableTypeString == null ? null : STRING_TO_ENUM.get(getNormalizedName(useableTypeString));
	}

    /**
     * Refuses COLLECTION, DATABASE, TABLE and LENS. Null and unknown strings give false.
     */
    public static boolean isValidForCollectionItem(final String value) {
        return value != null && Arrays.stream(values())
                .anyMatch(v -> getNormalizedName(v.toString()).equals(getNormalizedName(value))
                        && v != COLLECTION && v != DATABASE && v != TABLE && v != LENS);
    }

    /**
     * A null value throws NullPointerException at toString.
     */
    public static boolean isValidForCollectionItem(final UseableType value) {
        return isValidForCollectionItem(value.toString());
    }

    /**
     * Unlike collection items, favorites accept COLLECTION and LENS. Only DATABASE and TABLE are
     * refused.
     */
    public static boolean isValidForFavoriteItem(final String value) {
        return value != null && Arrays.stream(values())
                .anyMatch(v -> getNormalizedName(v.toString()).equals(getNormalizedName(value))
                        && v != DATABASE && v != TABLE);
    }

    public static boolean isValidForFavoriteItem(final UseableType value) {
        return isValidForFavoriteItem(value.toString());
    }

    /**
     * Convert from Crass string to UseableType
     *
     *
     * @param value Crass string
     * @return UseableType
     */
    public static UseableType fromCrassString(final String value) {
        // Only the exact lowercase "unifieddatasource" maps to DATASOURCE. Other strings go
        // through fromString, which ignores case. A null value throws here.
        if (value.equals(CRASS_DATASOURCE)) {
            return DATASOURCE;
        }

        return fromString(value);
    }
}
