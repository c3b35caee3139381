package com.vallalor.datamonitoring.data.db;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.vallalor.datamonitoring.ViewIdentifier;
import com.vallalor.datamonitoring.data.entities.ViewLayout;
import com.vallalor.datamonitoring.database.IConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Reads the newest stored layout of a view from the site's repository.
 */
@Component
public class ViewLayoutDeserializer {

    private static final Logger LOGGER = LoggerFactory.getLogger(ViewLayoutDeserializer.class);

    /**
     * Only the newest row is read. If two layouts share the newest time, either one may be
     * returned.
     */
    private static final String SELECT_LATEST_VIEW_LAYOUT_QUERY = "SELECT vl.encoded_fields, vl.time " +
            "FROM datamonitoring_data.view_layouts as vl " +
            "INNER JOIN datamonitoring_data.views as vs ON vs.pkey = vl.view_fkey " +
            "WHERE vs.view_id = ? AND vs.worksheet_id = ? " +
            "ORDER BY vl.time DESC LIMIT 1;";

    private final IConnectionPool m_connectionPool;

    /**
     * Creates {@code ViewLayoutDeserializer} object.
     *
     * @param connectionPool ConnectionPool
     */
    @Autowired
    public ViewLayoutDeserializer(
            @Qualifier ("analyserUserConnectionPool") IConnectionPool connectionPool) {
        m_connectionPool = connectionPool;
    }

    /**
     * Reads the most recent view layout persisted for view corresponding to given {@code viewIdentifier} on site
     * specified by site identifier of {@code viewIdentifier}.
     *
     * @param viewIdentifier identifies view which layout is requested
     * @return the {@code ViewLayout} corresponding to given {@code viewIdentifier} or {@code null} when no layout
     * is persisted for it
     * @throws SQLException            when any error occurs while querying repository database
     * @throws JsonProcessingException when problem with JSON parsing of view layout generated fields occurs
     */
    public ViewLayout readLatestViewLayout(final ViewIdentifier viewIdentifier)
            throws SQLException, JsonProcessingException {
        LOGGER.debug("Reading view layout of {}", viewIdentifier);

        ViewLayout viewLayout;

        // The site id only selects the connection. The query filters on view id and worksheet id
        // alone.
        try (Connection conn = m_connectionPool.getConnection(viewIdentifier.getSiteId())) {
            try (PreparedStatement stmt = conn.prepareStatement(SELECT_LATEST_VIEW_LAYOUT_QUERY)) {
                final int viewId = viewIdentifier.getServerViewId();
                stmt.setInt(1, viewId);
                // The worksheet id is bound with Types.OTHER, which leaves the SQL type to the
                // driver.
                stmt.setObject(2, viewIdentifier.getWorksheetId(), Types.OTHER);

                try (ResultSet resultSet = stmt.executeQuery()) {
                    if (resultSet.next()) {
                        final String encodedFields = resultSet.getString("encoded_fields");
                        Timestamp timestamp = resultSet.getTimestamp("time");
                        viewLayout = new ViewLayout(viewIdentifier, encodedFields, timestamp);
                    } else {
                        // No stored layout gives null rather than an exception, so callers must
                        // check for it.
                        viewLayout = null;
                    }
                }
            }
        }

        return viewLayout;
    }

}
