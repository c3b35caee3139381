package com.elverel.domain.content.flows.sos;

import java.util.List;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * A kind of file of flows in the file store (sos): lists the data ids of the files of that kind
 * that the server repository refers to, on every site.
 */
public abstract class FlowSosType {
    private final JdbcTemplate m_jdbc;
    private final String m_query;

    protected FlowSosType(JdbcTemplate jdbc, String table, String column) {
        m_jdbc = jdbc;
        m_query = "SELECT DISTINCT " + column + " FROM " + table + " WHERE " + column + " IS NOT NULL ORDER BY " + column;
    }

    public List<String> list() {
        return m_jdbc.queryForList(m_query, String.class);
    }
}
