/*
 * Builds MarkInfo records, keyed by mark primary key, for a bounded list of mark ids, and
 * separately lists the view ids those marks belong to. readMarksInfo first loads each mark
 * together with its view's identifiers in one query and releases that connection. It then asks
 * ViewLayoutDeserializer for each mark's latest layout and DualAxisMarksDeserializer for marks
 * sharing its dimensions, and combines them into a TupleReference and display names. Both queries
 * run on the analyser pool using the site's numeric id.
 */
package com.vallalor.datamonitoring.data.db;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.vallalor.datamonitoring.SiteIdentifier;
import com.vallalor.datamonitoring.ViewIdentifier;
import com.vallalor.datamonitoring.data.entities.Mark;
import com.vallalor.datamonitoring.data.entities.MarkInfo;
import com.vallalor.datamonitoring.data.entities.MarkWithDisplayNames;
import com.vallalor.datamonitoring.data.entities.ViewLayout;
import com.vallalor.datamonitoring.data.service.TupleReference;
import com.vallalor.datamonitoring.database.IConnectionPool;

import java.sql.Array;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
public class MarkInfoDeserializer {

  private static final Logger LOGGER =
      LoggerFactory.getLogger(MarkInfoDeserializer.class);

  /**
   * Up to 100 ids are accepted; a list of 101 is rejected before any connection is taken.
   */
  private static final int MAX_REQUESTED_MARKS = 100;

  /**
   * An id with no matching mark, or whose view row is missing because of the inner join, produces
   * no row and so is absent from the returned map.
   */
  private static final String SELECT_MARKS_BY_MARK_IDS =
      "SELECT marks.pkey, marks.view_fkey, marks.measure_name as measure_id, marks.dimensions, "
      + " views.view_luid, views.view_id, views.worksheet_id"
      + " FROM datamonitoring_data.marks AS marks"
      + " INNER JOIN datamonitoring_data.views AS views ON marks.view_fkey = views.pkey"
      + " WHERE marks.pkey = ANY(?)";

  private static final String SELECT_VIEW_IDS_FOR_MARK_IDS =
      "SELECT distinct views.view_id "
      + "FROM datamonitoring_data.marks AS marks "
      + "JOIN datamonitoring_data.views AS views ON marks.view_fkey = views.pkey "
      + "WHERE marks.pkey = ANY(?)";

  private final IConnectionPool m_connectionPool;
  private final ViewLayoutDeserializer m_viewLayoutDeserializer;
  private final DualAxisMarksDeserializer m_dualAxisMarksDeserializer;

  @Autowired
  public MarkInfoDeserializer(
    @Qualifier("analyserUserConnectionPool")
    IConnectionPool connectionPool,
    ViewLayoutDeserializer viewLayoutDeserializer,
    DualAxisMarksDeserializer dualAxisMarksDeserializer
  ) {
    m_connectionPool = connectionPool;
    m_viewLayoutDeserializer = viewLayoutDeserializer;
    m_dualAxisMarksDeserializer = dualAxisMarksDeserializer;
  }

  /**
   * Reads MarkInfo for each mark UUID passed in. Will throw IllegalArgumentException when markIds exceeds size limit.
   */
  public Map<UUID, MarkInfo> readMarksInfo(
      final SiteIdentifier siteIdentifier,
      final List<UUID> markIds
  ) throws SQLException {

    // guard against extra large requests
    if (markIds.size() > MAX_REQUESTED_MARKS) {
      String msg = String.format("Rejecting request to fetch %d marks which exceeds limit of %d",
                                 markIds.size(), MAX_REQUESTED_MARKS);
      LOGGER.warn(msg);
      throw new IllegalArgumentException(msg);
    }
    LOGGER.debug("Fetching mark info for {}", markIds);

    // retrieve the mark and view identifiers for the marks
    Map<Mark, ViewIdentifier> markViewIdentifierMap = new HashMap<>();
    try (Connection conn = m_connectionPool.getConnection(siteIdentifier.getId());
         PreparedStatement stmt = conn.prepareStatement(SELECT_MARKS_BY_MARK_IDS)) {

      // Binds the whole id list as one UUID array so ANY(?) matches all of them in a single query;
      // an empty list yields no rows and an empty map.
      Array array = conn.createArrayOf("UUID", markIds.toArray());
      stmt.setArray(1, array);

      try (ResultSet r = stmt.executeQuery()) {
        while (r.next()) {
          final Mark mark = new Mark(r.getObject("pkey", UUID.class),
                                     r.getObject("view_fkey", UUID.class),
                                     r.getString("dimensions"),
                                     r.getString("measure_id"));
          // The site luid and id come from the caller's SiteIdentifier, while the view luid, view
          // id and worksheet id are read from the row.
          final ViewIdentifier viewIdentifier =
              new ViewIdentifier(r.getObject("view_luid", UUID.class),
                                 r.getInt("view_id"),
                                 siteIdentifier.getLuid(),
                                 siteIdentifier.getId(),
                                 r.getObject("worksheet_id", UUID.class));
          // A repeated id in markIds still matches its row only once, because ANY tests
          // membership.
          markViewIdentifierMap.put(mark, viewIdentifier);
        }
      }
    }

    // retrieve the view layouts for the views and construct
    // the MarkInfo for each mark.
    Map<UUID, MarkInfo> markToMarkInfo = new HashMap<>();
    // Runs after the first connection has closed, so the sibling lookup, which opens its own
    // connection, does not overlap with it.
    for (Mark mark: markViewIdentifierMap.keySet()) {
      ViewIdentifier viewIdentifier = markViewIdentifierMap.get(mark);
      try {
        ViewLayout viewLayout =
            m_viewLayoutDeserializer.readLatestViewLayout(viewIdentifier);

        // One extra query per mark, so a full request of 100 marks issues 100 sibling queries.
        Set<Mark> siblingMarks = m_dualAxisMarksDeserializer.readSiblingMarks(siteIdentifier, mark);
        TupleReference tupleReference =
            new TupleReference(mark, viewLayout, siblingMarks);
        final MarkWithDisplayNames markWithDisplayNames = MarkWithDisplayNames.create(mark, viewLayout);

        final MarkInfo markInfo = new MarkInfo(markWithDisplayNames,
            viewIdentifier.getWorksheetId(), tupleReference);
        // Keyed by primary key, so callers can look up each requested id directly and treat a
        // missing key as a skipped or unknown mark.
        markToMarkInfo.put(mark.getPrimaryKey(), markInfo);
      } catch (MarkWithDisplayNames.ColumnLabelNotFoundException columnLabelError) {
        String msg = String.format("Failed to build tuple reference for mark key %s, in %s because " +
            "column label is not available. Skipping this mark.", mark.getPrimaryKey(), viewIdentifier);
        LOGGER.warn(msg, columnLabelError);
      } catch (JsonProcessingException jsonError) {
        String msg = String.format("Failed to build tuple reference for mark key %s, in %s when " +
            "processing JSON content", mark.getPrimaryKey(), viewIdentifier);
        LOGGER.error(msg, jsonError);
        // A JSON failure, by contrast, aborts the whole call and discards marks already built.
        throw new RuntimeException(msg, jsonError);
      }
    }
    return markToMarkInfo;
  }

  /**
   * Unlike readMarksInfo, sets no limit on the number of ids and takes a bare site id instead of a
   * SiteIdentifier.
   */
  public Set<Integer> fetchViewIdsFromMarkIds(final int siteId, final List<UUID> markIds) throws SQLException {
    final Set<Integer> viewIds = new HashSet<>();
    try (Connection conn = m_connectionPool.getConnection(siteId);
         PreparedStatement stmt = conn.prepareStatement(SELECT_VIEW_IDS_FOR_MARK_IDS)) {
      final Array array = conn.createArrayOf("UUID", markIds.toArray());
      stmt.setArray(1, array);

      try (ResultSet r = stmt.executeQuery()) {
        while(r.next()) {
          // DISTINCT in the query plus the Set give each view id once; for example, three marks
          // spread over two views yield a set of two ids.
          viewIds.add(r.getInt("view_id"));
        }
      }
    }
    return viewIds;
  }
}
