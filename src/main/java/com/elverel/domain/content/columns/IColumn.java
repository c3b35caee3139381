package com.elverel.domain.content.columns;

import java.util.List;

/**
 * A column of a table.
 */
public interface IColumn {
    int getId();

    String getLuid();

    /**
     * @return "sites/{site id}/columns/{id}"
     */
    String getUri();

    String getName();

    String getRemoteType();

    String getDescription();

    boolean isNullable();

    List<String> getTags();
}
