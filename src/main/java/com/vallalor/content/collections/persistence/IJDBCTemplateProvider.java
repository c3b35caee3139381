/*
 * Supplies the JdbcTemplate that AssetListItemDao runs its SQL through.
 */
package com.vallalor.content.collections.persistence;

import org.springframework.jdbc.core.JdbcTemplate;

public interface IJDBCTemplateProvider
{
    public JdbcTemplate get();
}
