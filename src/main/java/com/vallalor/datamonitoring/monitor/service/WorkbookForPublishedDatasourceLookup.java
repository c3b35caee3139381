/*
 * Finds the workbooks whose worksheets use fields from embedded datasources that match a given
 * published datasource by name_in_twb. One query runs on a connection from the analyser pool for
 * the site, and the distinct workbook ids it returns are gathered into a set.
 */
package com.vallalor.datamonitoring.monitor.service;

import com.vallalor.datamonitoring.database.IConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class WorkbookForPublishedDatasourceLookup {
    private static final Logger LOGGER = LoggerFactory.getLogger(WorkbookForPublishedDatasourceLookup.class);
    /**
     * The joins go from worksheet to workbook and from worksheet fields to fields to their
     * datasource. Published datasources are the rows whose repository_url does not start with
     * $embedded$, and they are tied to embedded ones only through an equal name_in_twb.
     */
    private static final String SELECT_SHEETS_FOR_PUBISHED_DATASOURCE =
            "SELECT distinct workbooks.workbooks_id" +
                " FROM recommendations.worksheets" +
                " JOIN recommendations.workbooks on worksheets.rec_workbooks_id = workbooks.id" +
                " JOIN recommendations.worksheet_fields on rec_worksheets_id = worksheets.id" +
                " JOIN recommendations.fields on rec_fields_id = fields.id" +
                " JOIN recommendations.datasources as embedded_ds on rec_datasources_id = embedded_ds.id" +
                " JOIN (SELECT * FROM recommendations.datasources WHERE repository_url NOT LIKE '$embedded$%') as published_ds ON published_ds" +
                ".name_in_twb = embedded_ds.name_in_twb" +
                " WHERE published_ds.datasources_id = ?";

    private final IConnectionPool m_connectionPool;

    @Inject
    public WorkbookForPublishedDatasourceLookup(
            @Qualifier("analyserUserConnectionPool") IConnectionPool connectionPool) {
        m_connectionPool = connectionPool;
    }

    /**
     * siteId only selects the connection, while the query filters on datasourceId alone; when
     * nothing matches, the returned set is empty.
     */
    public Set<Integer> lookupWorkbooks(int siteId, int datasourceId) throws SQLException {
        LOGGER.debug("Fetching workbooks that use datasource {}", datasourceId);
        Set<Integer> workbookIds = new HashSet<>();

        try(Connection conn = m_connectionPool.getConnection(siteId)) {
            try(PreparedStatement stmt = conn.prepareStatement(SELECT_SHEETS_FOR_PUBISHED_DATASOURCE)) {
                stmt.setInt(1, datasourceId);

                try(ResultSet resultSet = stmt.executeQuery()) {
                    while(resultSet.next()) {
                        int workbookId = resultSet.getInt(1);
                        workbookIds.add(workbookId);
                    }
                }
            }
        }

        return workbookIds;
    }
}
