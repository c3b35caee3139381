/*
 * Reports Postgres as reachable when a connection can be taken from the JdbcTemplate's data source
 * and checked. The template is fetched from the provider once, at construction.
 */
package com.vallalor.content.collections.health;

import com.vallalor.content.collections.persistence.IJDBCTemplateProvider;
import com.vallalor.voltron.health.IServiceCheck;

import java.sql.Connection;

import org.springframework.jdbc.core.JdbcTemplate;

public class PostgresServiceCheck implements IServiceCheck {

    static final String NAME = "Postgres";

    private JdbcTemplate jdbcTemplate;

    public PostgresServiceCheck(IJDBCTemplateProvider jdbcTemplateProvider) {
        this.jdbcTemplate = jdbcTemplateProvider.get();
    }

    @Override
    public void ping() throws Exception {
        // The ping fails only by throwing, so an exception from getConnection or isValid marks the
        // check as failed.
        Connection connection = jdbcTemplate.getDataSource().getConnection();
        try {
            // Verify connection is valid within 2 sec
            connection.isValid(2);
        } finally {
            // Closing in finally returns the connection even when isValid throws.
            connection.close();
        }
    }

    @Override
    public String getName() {
        return NAME;
    }
}
