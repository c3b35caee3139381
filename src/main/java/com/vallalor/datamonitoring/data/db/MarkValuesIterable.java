package com.vallalor.datamonitoring.data.db;

import com.vallalor.datamonitoring.SheetIdentifier;
import com.vallalor.datamonitoring.data.entities.MarkValue;
import com.vallalor.datamonitoring.database.IConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * To be used when accessing mark values for a complete sheet. The iterated mark values are fetched in pages in order to
 * limit operational memory usage.
 * The fetching of a page only takes place once the previously fetched page has been read to it's end.
 */
public class MarkValuesIterable implements Iterable<MarkValue> {

    private static final Logger LOGGER = LoggerFactory.getLogger(MarkValuesIterable.class);

    /**
     * Default size of page where mark values are fetched.
     */
    private static final int DEFAULT_PAGE_SIZE = 200_000;
    /**
     * Represents the dummy value that is considered to reside before all intended mark values.
     * Is used whenever fetching the first mark value page from a sheet.
     */
    private static final MarkValue NIL_MARK_VALUE = new MarkValue(new UUID(0, 0), Timestamp.from(Instant.EPOCH), Double.MIN_VALUE);

    /**
     * Keyset paging: each page holds the rows strictly after the last row of the previous page, in
     * (mark_pkey, time) order. The ORDER BY must match that key, or pages would skip or repeat
     * rows. A row with the same mark and time as a page's last row is not returned. Only marks
     * present at the latest run time of each worksheet are included. Parameters 1-4 are site and
     * view twice, 5-7 the key, 8 the limit.
     */
    private static final String SELECT_MARK_VALUES_PAGE =
            "SELECT mv.mark_pkey, mv.time, mv.value " +
                    "FROM datamonitoring_data.rls_mark_values as mv, (" +
                    "    SELECT mark_pkey" +
                    "    FROM datamonitoring_data.rls_mark_values AS xrls," +
                    "    (" +
                    "        SELECT distinct MAX(time) AS time" +
                    "        FROM datamonitoring_data.run_history as rh, datamonitoring_data.views as v" +
                    "        WHERE v.site_id = ? AND v.view_luid = ?" +
                    "        AND v.pkey = rh.view_fkey" +
                    "        GROUP BY v.worksheet_id" +
                    "    ) lastfetch" +
                    "    WHERE xrls.site_id = ? AND xrls.view_luid = ?" +
                    "    AND xrls.time = lastfetch.time" +
                    ") lastrunmarks " +
                    "WHERE (" +
                    "    mv.mark_pkey > ? OR (mv.mark_pkey = ? AND mv.time > ?)" +
                    ") AND mv.mark_pkey = lastrunmarks.mark_pkey " +
                    "ORDER BY mv.mark_pkey, mv.time " +
                    "LIMIT ? ";

    /**
     * A page size of 0 ends iteration after one empty query. A negative one makes the page list
     * constructor throw.
     */
    private final int m_pageSize;
    private final IConnectionPool m_connectionPool;
    private final SheetIdentifier m_sheetIdentifier;

    /**
     * Creates an {@code MarkValuesIterable} object for iterating over mark values of specified sheet.
     *
     * @param connectionPool   the connection pool
     * @param sheetIdentifier  the sheet identifier
     */
    public MarkValuesIterable(final IConnectionPool connectionPool,
                              final SheetIdentifier sheetIdentifier) {
        this(connectionPool, sheetIdentifier, DEFAULT_PAGE_SIZE);
    }

    /**
     * Creates an {@code MarkValuesIterable} object for iterating over mark values of specified sheet.
     *
     * @param connectionPool   the connection pool
     * @param sheetIdentifier  the sheet identifier
     * @param pageSize         the max number of rows fetched at the same time
     */
    public MarkValuesIterable(final IConnectionPool connectionPool,
                              final SheetIdentifier sheetIdentifier,
                              final int pageSize) {
        m_connectionPool = connectionPool;
        m_sheetIdentifier = sheetIdentifier;
        m_pageSize = pageSize;
    }

    @Override
    public Iterator<MarkValue> iterator() {
        // Every iterator starts again from the first page, so iterating twice queries everything
        // twice.
        return new MarkValuesIterator();
    }

    /**
     * An iterator that can handle the paging when fetching mark values from the server database.
     * Please note that this Iterator doesn't support element removal and reads each page starting after the last
     * mark value of the previous page.
     */
    public class MarkValuesIterator implements Iterator<MarkValue> {

        private List<MarkValue> m_markValues = Collections.emptyList(); // Empty to begin with
        private Iterator<MarkValue> m_it = m_markValues.iterator();
        /**
         * Set once a fetch returns no rows. Later fetches then skip the database.
         */
        private boolean m_done = false;

        @Override
        public boolean hasNext() {
            // When the current page is used up, this call queries the database and may throw a
            // RuntimeException.
            if (m_it.hasNext()) {
                return true;
            }

            // fetchNextPage reads the key from the old page, so the page must be replaced only
            // after the fetch.
            m_markValues = fetchNextPage();
            m_it = m_markValues.iterator();

            return m_it.hasNext();
        }

        @Override
        public MarkValue next() {
            if (hasNext()) {
                return m_it.next();
            } else {
                throw new NoSuchElementException(String.format("No more mark values available for %s.", m_sheetIdentifier));
            }
        }

        /**
         * Fetches the next page of mark values from the database, following the last value of the current page.
         *
         * @return the next page of mark values.
         */
        private List<MarkValue> fetchNextPage() {

            // Without this flag, the empty last page would reset the key to NIL_MARK_VALUE. The
            // query would then restart from the first row and loop forever.
            if (m_done) {
                return Collections.emptyList();
            }

            // Get the last mark_value from current page. Defaults to NIL_MARK_VALUE. This value is
            // interpreted by the SQL query in SELECT_MARK_VALUES_PAGE as getting all mark values following this
            // one (not including this one itself).
            final MarkValue lastMarkValue = getLastMarkValueFromCurrentPage();

            // Capacity is reserved for a full page (200,000 by default), even when fewer rows
            // arrive.
            final List<MarkValue> page = new ArrayList<>(m_pageSize);

            // Each page borrows its own connection, so pages are read separately rather than as
            // one snapshot.
            try (Connection conn = m_connectionPool.getConnection(m_sheetIdentifier.getSiteId());
                 PreparedStatement stmt = conn.prepareStatement(SELECT_MARK_VALUES_PAGE)) {
                // The 'lastfetch' table is used to get the last (greatest) time associated with a row on the
                // 'rls_mark_values' table. That row is essentially a last fetch of the rls_marks table by a
                // run. The final table 'lastrunmarks' has then all the mark_pkey that were present on the last run.
                stmt.setInt(1, m_sheetIdentifier.getSiteId());
                stmt.setObject(2, m_sheetIdentifier.getServerViewLuid(), Types.OTHER);
                stmt.setInt(3, m_sheetIdentifier.getSiteId());
                stmt.setObject(4, m_sheetIdentifier.getServerViewLuid(), Types.OTHER);

                // The mark id is bound twice because the query compares mark_pkey twice.
                stmt.setObject(5, lastMarkValue.getMarkId(), Types.OTHER);
                stmt.setObject(6, lastMarkValue.getMarkId(), Types.OTHER);
                stmt.setTimestamp(7, lastMarkValue.getTimestamp());

                stmt.setInt(8, m_pageSize);

                LOGGER.debug("Begin query = {}", stmt);

                try (ResultSet resultSet = stmt.executeQuery()) {
                    while (resultSet.next()) {
                        MarkValue markValue =
                                new MarkValue(resultSet.getObject("mark_pkey", UUID.class),
                                        resultSet.getTimestamp("time"), resultSet.getDouble("value"));
                        page.add(markValue);
                    }
                }

                LOGGER.debug("Done query. Page now has {} results.", page.size());
            } catch (SQLException ex) {
                final String msg = String.format(
                        "Failed to fetch the next page from database while iterating over Mark Values of %s",
                        m_sheetIdentifier);
                LOGGER.error(msg, ex);
                // Iterator methods cannot throw checked exceptions, so the SQLException is
                // wrapped.
                throw new RuntimeException(msg, ex);
            }

            // A short page does not end iteration. One more query is needed to see no rows. For
            // example, 450 rows with a page size of 200 take four queries: 200, 200, 50, 0.
            m_done = page.isEmpty();

            return page;
        }

        private MarkValue getLastMarkValueFromCurrentPage() {
            // Before the first fetch there is no page, so the sentinel marks the start of the
            // sheet.
            return m_markValues.isEmpty() ?
                    NIL_MARK_VALUE :
                    m_markValues.get(m_markValues.size() - 1);
        }
    }
}
