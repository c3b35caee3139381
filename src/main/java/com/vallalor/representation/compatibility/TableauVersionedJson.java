package com.vallalor.representation.compatibility;

import java.util.regex.Pattern;

import org.springframework.http.MediaType;

/*
 *  A media type for versioned Tableau JSON representations (application/vnd.tableau.<name>.v<version>+json)
 *  that also matches other subtypes through a regex pattern when checking compatibility and inclusion.
 */
public class TableauVersionedJson extends MediaType {
    /**
     * Matches any Tableau subtype, e.g. "vnd.tableau.site.v3+json" gives name "site" and version
     * "3". Names allow letters, digits, underscore and hyphen.
     */
    private static final Pattern ALL_REPRESENTATIONS = Pattern.compile("vnd\\.tableau\\.(?<name>[a-zA-Z0-9_-]+)\\.v(?<version>[0-9]+)\\+json");
    /**
     * %s is the representation name, inserted as regex text; the version part still matches any
     * digits.
     */
    private static final String ONE_REPRESENTATION_FORMAT = "vnd\\.tableau\\.%s\\.v(?<version>[0-9]+)\\+json";
    private static final String ONE_VERSION_FORMAT = "/vnd\\.tableau\\.%s\\.v%d\\+json";

    private final String representationName;
    private final int version;

    private final Pattern pattern;

    /**
     * The subtype built here is the vertex key in CompatibilityGraph, so name and version must
     * render exactly as registered. Example: ("site", 2) gives
     * application/vnd.tableau.site.v2+json.
     */
    public TableauVersionedJson(String representationName, int version) {
        // Build the contentType Strings with the passed name and version of the current MediaType we're creating
        super("application", "vnd.tableau." + representationName + ".v" + version + "+json");
        this.representationName = representationName;
        this.version = version;
        // This pattern will only match with the current built string
        this.pattern = Pattern.compile(String.format(ONE_VERSION_FORMAT, representationName, version));
    }

    /*
     *  Private constructor used for wildcard media types that match other subtypes through the given pattern.
     */
    private TableauVersionedJson(String representationName, int version, Pattern pattern) {
        // Build the contentType Strings with the passed name and version of the current MediaType we're creating
        super("application", "vnd.tableau." + representationName + ".v" + version + "+json");
        this.representationName = representationName;
        this.version = version;
        this.pattern = pattern;
    }

    /**
     * A pattern match looks at the subtype alone, so it succeeds whatever the other's main type
     * is. Otherwise MediaType's own rules apply.
     */
    @Override
    public boolean isCompatibleWith(MediaType other) {
        if (other == null) return false;

        // Check if the subtype of 'other' matches our pattern
        if (pattern.matcher(other.getSubtype()).matches())
            return true;

        // Fall back to the standard media type compatibility check
        return super.isCompatibleWith(other);
    }

    @Override
    public boolean includes(MediaType other) {
        if (other == null) return false;

        // Check if the subtype of 'other' matches our pattern
        if (pattern.matcher(other.getSubtype()).matches())
            return true;

        return super.includes(other);
    }

    public boolean isWildcardSubtype() {
        return isAnyRepresentation() || isAnyVersion();
    }

    /**
     * "*" and -1 are the markers set by any() and anyVersionOf(), not real names or versions.
     */
    public boolean isAnyRepresentation() {
        return representationName.equals("*");
    }

    public boolean isAnyVersion() {
        return version == -1;
    }

    public String getRepresentationName() {
        return representationName;
    }

    public int getVersion() {
        return version;
    }

    // Matches any version of any Tableau representation
    public static TableauVersionedJson any() {
        // Its subtype vnd.tableau.*.v-1+json is no registered vertex; this instance serves for
        // matching only.
        return new TableauVersionedJson("*", -1, ALL_REPRESENTATIONS);
    }

    // Matches any version of the given representation
    public static TableauVersionedJson anyVersionOf(String representationName) {
        return new TableauVersionedJson(representationName, -1,
                Pattern.compile(String.format(ONE_REPRESENTATION_FORMAT, representationName)));
    }
}
