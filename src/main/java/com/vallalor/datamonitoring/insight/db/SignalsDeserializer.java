/*
 * Reads one page of out-of-bounds anomaly rows for one site and view inside a time window, paging
 * by signal_id. readSignals takes a connection from the injected pool for the site id, binds the
 * filters, and asks for one row more than the page size. The first pageSize rows become Signal
 * objects. The id of the extra row, if there is one, becomes the token the caller passes back as
 * pageToken for the next page. An empty token means nothing is left.
 */
package com.vallalor.datamonitoring.insight.db;

import com.vallalor.datamonitoring.database.IConnectionPool;
import com.vallalor.datamonitoring.insight.entities.Signal;
import com.vallalor.datamonitoring.insight.entities.SignalsResponsePage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class SignalsDeserializer {
  private static final Logger LOGGER = LoggerFactory.getLogger(SignalsDeserializer.class);

  /**
   * The join keeps only anomalies whose mark belongs to the given site and view. BETWEEN includes
   * both ends of the time window. Because the filter is signal_id >= token, the token row itself
   * opens the next page, so the token must be the id of the first row past this page. Ordering by
   * signal_id keeps pages from overlapping.
   */
  private static final String SELECT_SIGNALS_BY_MARKS_TIME_PAGE = "SELECT " +
          "out_of_bounds_anomalies.signal_id, " +
          "out_of_bounds_anomalies.mark_id, " +
          "out_of_bounds_anomalies.value, " +
          "out_of_bounds_anomalies.time, " +
          "out_of_bounds_anomalies.lower_bound, " +
          "out_of_bounds_anomalies.upper_bound" +
          " FROM datamonitoring_insights.out_of_bounds_anomalies AS " +
          "out_of_bounds_anomalies" +
          " INNER JOIN datamonitoring_insights.marks_context AS " +
          "marks_context" +
          " ON out_of_bounds_anomalies.mark_id" +
          " = marks_context.mark_id" +
          " WHERE marks_context.site_luid = ?" +
          " AND marks_context.view_luid = ?" +
          " AND out_of_bounds_anomalies.time" +
          " BETWEEN ? AND ?" +
          " AND out_of_bounds_anomalies.signal_id >= ?" +
          " ORDER BY out_of_bounds_anomalies.signal_id" +
          " FETCH NEXT ? ROWS ONLY ";

  /**
   * Connections come from the pool bean qualified as insightsUserConnectionPool and are picked per
   * site id.
   */
  private final IConnectionPool m_connectionPool;

  @Autowired
  public SignalsDeserializer(@Qualifier("insightsUserConnectionPool") IConnectionPool connectionPool) {
    m_connectionPool = connectionPool;
  }

  /**
   * Rows whose signal_id is below pageToken are skipped, so a first call needs a token no greater
   * than the smallest id. The connection, statement and result set are all closed by
   * try-with-resources, even when an SQLException propagates.
   */
  public SignalsResponsePage readSignals(int siteId,
                                         UUID siteLuid,
                                         UUID viewLuid,
                                         Timestamp beginTime,
                                         Timestamp endTime,
                                         UUID pageToken,
                                         int pageSize) throws SQLException {
    LOGGER.debug(String.format("Fetching up to %s signals offset %s between %s to %s for site %s (id = %s) view %s",
            pageSize, pageToken, beginTime, endTime, siteLuid, siteId, viewLuid));
    // This stays empty unless more than pageSize rows come back, which marks the last page.
    String nextPageToken = "";
    List<Signal> signals = new ArrayList<>();
    try (Connection conn = m_connectionPool.getConnection(siteId)) {
      try (PreparedStatement stmt = conn.prepareStatement(SELECT_SIGNALS_BY_MARKS_TIME_PAGE)) {
        // UUID parameters are bound with Types.OTHER rather than as strings.
        stmt.setObject(1, siteLuid, Types.OTHER);
        stmt.setObject(2, viewLuid, Types.OTHER);
        stmt.setTimestamp(3, beginTime);
        stmt.setTimestamp(4, endTime);
        stmt.setObject(5, pageToken, Types.OTHER);
        // One extra row is fetched; its id becomes the next page token
        stmt.setInt(6, pageSize + 1);

        try (ResultSet resultSet = stmt.executeQuery()) {
          while (resultSet.next()) {
            // getRow is 1-based. With pageSize 3, rows 1 to 3 are added and row 4 only sets the
            // token. With pageSize 0, the single fetched row becomes the token and the list stays
            // empty.
            if (resultSet.getRow() > pageSize) {
              nextPageToken = resultSet.getObject("signal_id", UUID.class).toString();
            }
            else {
              signals.add(new Signal(
                      resultSet.getObject("signal_id", UUID.class),
                      resultSet.getObject("mark_id", UUID.class),
                      resultSet.getDouble("value"),
                      resultSet.getTimestamp("time"),
                      resultSet.getDouble("lower_bound"),
                      resultSet.getDouble("upper_bound")));
            }
          }
        }
      }
    }
    LOGGER.debug(String.format("Found %s up to %s signals offset %s between %s to %s site %s (id = %s) view %s",
            signals.size(), pageSize, pageToken, beginTime, endTime, siteLuid, siteId, viewLuid));
    return new SignalsResponsePage(signals, nextPageToken);
  }
}
