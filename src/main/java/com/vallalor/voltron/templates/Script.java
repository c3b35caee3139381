package com.vallalor.voltron.templates;

/**
 * A script or search template read from a resource, to be stored in the search server under its
 * id.
 */
public class Script {
    private final String language;
    private final String resourceName;
    private final String source;
    private final String id;

    public Script(String language, String resourceName, String source, String id) {
        this.language = language;
        this.resourceName = resourceName;
        this.source = source;
        this.id = id;
    }

    public String getLanguage() {
        return language;
    }

    public String getResourceName() {
        return resourceName;
    }

    public String getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    /**
     * Id, language and resource, without the source.
     */
    public String shortString() {
        return String.format("%s (%s from %s)", id, language, resourceName);
    }
}
