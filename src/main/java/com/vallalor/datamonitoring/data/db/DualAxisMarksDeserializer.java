/*
 * Finds the other marks stored with the same dimensions and view key as a given mark, which are
 * the same data point recorded under other measures. It runs one query on the analyser pool for
 * the mark's site and turns each row whose measure differs from the input's into a new Mark.
 */
package com.vallalor.datamonitoring.data.db;

import com.vallalor.datamonitoring.CommonUtils;
import com.vallalor.datamonitoring.SiteIdentifier;
import com.vallalor.datamonitoring.data.entities.Mark;
import com.vallalor.datamonitoring.database.IConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class DualAxisMarksDeserializer {

  private static final Logger LOGGER =
      LoggerFactory.getLogger(DualAxisMarksDeserializer.class);

  /**
   * Matches rows by equality with both bound values, so marks whose dimensions only overlap the
   * given ones are not returned.
   */
  private static final String SELECT_MARKS_WITH_SAME_DIMENSIONS =
      "SELECT marks.pkey, marks.measure_name as measure_id "
      + "FROM datamonitoring_data.marks as marks "
      + "WHERE marks.dimensions = ? AND marks.view_fkey = ?;";

  private final IConnectionPool m_connectionPool;

  @Autowired
  DualAxisMarksDeserializer(@Qualifier("analyserUserConnectionPool")
                            IConnectionPool connectionPool) {
    m_connectionPool = connectionPool;
  }

  public Set<Mark> readSiblingMarks(
      final SiteIdentifier siteIdentifier,
      final Mark mark) throws SQLException {

    LOGGER.debug("Reading all marks with the same dimensions {} on {}",
                 mark.getDimensions(), siteIdentifier);

    Set<Mark> siblingMarks = new HashSet<>();

    // The connection and statement are both closed on exit, including when the query throws.
    try (Connection conn = m_connectionPool.getConnection(siteIdentifier.getId());
         PreparedStatement stmt = conn.prepareStatement(SELECT_MARKS_WITH_SAME_DIMENSIONS)) {

      // Do not use setString here unless you always remember that it will add quotes.
      stmt.setObject(1, CommonUtils.wrapJsonForPG(mark.getDimensions()));
      // Types.OTHER leaves the parameter's SQL type to the server, so the UUID key can be compared
      // with view_fkey.
      stmt.setObject(2, mark.getViewForeignKey(), Types.OTHER);

      try (ResultSet r = stmt.executeQuery()) {
        while (r.next()) {
          final String siblingMeasureId = r.getString("measure_id");
          final UUID siblingMarkId = r.getObject("pkey", UUID.class);
          // The input mark itself matches the query and is dropped here, as is any row with the
          // same measure; for example, input measure Sales with rows Sales and Profit yields a set
          // holding only the Profit mark.
          if (!siblingMeasureId.equals(mark.getMeasureId())) {
            // The view key and dimensions are copied from the input because the query matched rows
            // on exactly those values.
            siblingMarks.add(
                        new Mark(siblingMarkId,
                              mark.getViewForeignKey(),
                              mark.getDimensions(),
                              siblingMeasureId));
          }
        }
      }
    }

    // Empty rather than null when no sibling exists.
    return siblingMarks;
  }
}
