/*
 * Mutable holder for a link's name, target URI and type, each read and written through bean-style
 * accessors with no checks on the values.
 */
package com.vallalor.voltron.representation;

/**
 * A named link to another resource of the service.
 */
public class Link {
    private String name;
    private String uri;
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
