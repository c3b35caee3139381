/*
 * Read-only description of one database table: its ids and URI, site and database, names and
 * schema, description, contact and tags.
 */
package com.elverel.domain.content.tables;

import java.util.List;

/**
 * A table of a database.
 */
public interface ITable {
    int getId();

    String getLuid();

    /**
     * @return "sites/{site id}/tables/{id}"
     */
    String getUri();

    int getSiteId();

    int getDatabaseId();

    String getName();

    String getFullName();

    String getSchema();

    String getDescription();

    Integer getContactId();

    List<String> getTags();
}
