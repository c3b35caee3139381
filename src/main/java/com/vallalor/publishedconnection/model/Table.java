/*
 * Read-only view of a physical table in a published connection, whose luid, alias and physical
 * resource are declared non-null.
 */
package com.vallalor.publishedconnection.model;

import java.util.Collection;
import java.util.UUID;

import javax.annotation.Nonnull;

/**
 * physical table within a published connection
 */
public interface Table {
    @Nonnull
    UUID getLuid();
    @Nonnull
    String getAlias();
    boolean getVisible();
    @Nonnull
    PhysicalResource getPhysicalResource();
    int getVizportalId();
    Collection<String> getTags();
}
