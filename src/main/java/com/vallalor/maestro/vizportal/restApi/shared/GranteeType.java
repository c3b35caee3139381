package com.vallalor.maestro.vizportal.restApi.shared;

/**
 * Who a permission is granted to, with its REST path segment.
 */
public enum GranteeType {
    User("users"),
    Group("groups");

    private final String url;

    GranteeType(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }
}
