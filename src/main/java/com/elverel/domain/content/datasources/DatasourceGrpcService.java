/*
 * Answers the data source gRPC calls with plain SQL through one JdbcTemplate. Uri strings are
 * split by anchored regexes into site and id numbers, and toDatasource turns datasources rows into
 * protobuf messages. Each call ends in exactly one of two ways: onError with INVALID_ARGUMENT or
 * NOT_FOUND, or a single onNext followed by onCompleted. The three paged calls each page
 * differently. Published data sources use an id floor, events use a page number turned into an
 * OFFSET, and a document uses a byte offset into its gzipped bytes. No state is kept between calls
 * beyond the injected template.
 */
package com.elverel.domain.content.datasources;

import com.google.protobuf.ByteString;
import com.google.protobuf.Timestamp;
import com.vallalor.domain.content.v1.DatasourceEventOuterClass.DatasourceEvent;
import com.vallalor.domain.content.v1.DatasourceEventOuterClass.DatasourceEventType;
import com.vallalor.domain.content.v1.DatasourceOuterClass.Datasource;
import com.vallalor.domain.content.v1.DatasourceServiceGrpc;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.GetDatasourceDocumentRequest;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.GetDatasourceDocumentResponse;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.GetDatasourceRequest;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListDatasourceEventsRequest;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListDatasourceEventsResponse;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListDatasourcesRequest;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListDatasourcesResponse;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListEmbeddedDatasourcesRequest;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListEmbeddedDatasourcesResponse;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.TotalPublishedDatasourceCountRequest;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.TotalPublishedDatasourceCountResponse;
import com.elverel.core.grpc.SharedService;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The data sources of the server repository: the ones embedded in a workbook (rows of datasources
 * with the workbook as parent_workbook_id), named by the workbook's uri (sites/{site id}/workbooks/{id}),
 * and a data source and its document (the .tds or packaged file kept with its row), named by its uri
 * (sites/{site id}/datasources/{id}) or its luid; and the published ones (with no parent workbook),
 * their count and the events of the datasource_events table, as the workbook content service serves
 * the workbooks.
 */
@SharedService
@Component
public class DatasourceGrpcService extends DatasourceServiceGrpc.DatasourceServiceImplBase
{
    /**
     * Group 1 is the site id and group 2 the workbook id, so "sites/3/workbooks/42" gives site 3
     * and workbook 42. The anchors make any extra text fail the match. A digit run beyond the int
     * range still matches, and Integer.parseInt then throws NumberFormatException.
     */
    private static final Pattern WORKBOOK_URI_PATTERN = Pattern.compile("^sites/(\\d+)/workbooks/(\\d+)$");

    private static final Pattern DATASOURCE_URI_PATTERN = Pattern.compile("^sites/(\\d+)/datasources/(\\d+)$");
    /**
     * Every query whose rows go to toDatasource must select these columns. The luid is cast to
     * text so that getString returns its textual form.
     */
    private static final String COLUMNS = "SELECT id, site_id, owner_id, name, luid::text AS luid, has_extracts, extracts_refreshed_at FROM datasources";
    // The bytes of a gzipped document sent in one response; the next token is the offset of the next page.
    private static final int DOCUMENT_PAGE_SIZE = 65536;
    /**
     * Only a bare site uri matches, e.g. "sites/7" gives site id 7.
     */
    private static final Pattern SITE_URI_PATTERN = Pattern.compile("^sites/(\\d+)$");
    /**
     * Used when the request's page size is 0, which protobuf reports for an unset field.
     */
    private static final int DEFAULT_PAGE_SIZE = 200;
    /**
     * Larger page sizes are rejected with INVALID_ARGUMENT, not cut down to this value.
     */
    private static final int MAX_PAGE_SIZE = 1000;

    private final JdbcTemplate m_db;

    @Autowired
    public DatasourceGrpcService(JdbcTemplate db)
    {
        m_db = db;
    }

    @Override
    public void listEmbeddedDatasources(ListEmbeddedDatasourcesRequest request, StreamObserver<ListEmbeddedDatasourcesResponse> responseObserver)
    {
        // matches() must succeed before uri.group is read, otherwise group throws
        // IllegalStateException.
        Matcher uri = WORKBOOK_URI_PATTERN.matcher(request.getWorkbookUri());
        if (!uri.matches()) {
            responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("Not a workbook uri: " + request.getWorkbookUri()).asRuntimeException());
            return;
        }
        ListEmbeddedDatasourcesResponse.Builder response = ListEmbeddedDatasourcesResponse.newBuilder();
        // The row handler appends each row in id order. A workbook with no embedded data sources
        // gets an empty response, not NOT_FOUND.
        m_db.query(COLUMNS + " WHERE site_id = ? AND parent_workbook_id = ? ORDER BY id",
                rs -> {
                    response.addDatasources(toDatasource(rs));
                },
                Integer.parseInt(uri.group(1)), Integer.parseInt(uri.group(2)));
        responseObserver.onNext(response.build());
        responseObserver.onCompleted();
    }

    @Override
    public void getDatasource(GetDatasourceRequest request, StreamObserver<Datasource> responseObserver)
    {
        // getUri returns "" when the field is unset, and "" does not match, so the matcher can be
        // built before hasUri is checked.
        Matcher uri = DATASOURCE_URI_PATTERN.matcher(request.getUri());
        List<Datasource> found;
        // When both fields are set, a well-formed uri wins. A malformed uri falls through to the
        // luid when one is present, and otherwise to INVALID_ARGUMENT.
        if (request.hasUri() && uri.matches()) {
            found = m_db.query(COLUMNS + " WHERE site_id = ? AND id = ?", (rs, row) -> toDatasource(rs).build(),
                    Integer.parseInt(uri.group(1)), Integer.parseInt(uri.group(2)));
        } else if (request.hasLuid()) {
            // Compares the luid as text, so the request string must equal the column's text form
            // exactly.
            found = m_db.query(COLUMNS + " WHERE luid::text = ?", (rs, row) -> toDatasource(rs).build(), request.getLuid());
        } else {
            responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("Not a data source uri or luid: " + request).asRuntimeException());
            return;
        }
        if (found.isEmpty()) {
            responseObserver.onError(Status.NOT_FOUND.withDescription("No data source " + request).asRuntimeException());
            return;
        }
        // Only the first row found is sent.
        responseObserver.onNext(found.get(0));
        responseObserver.onCompleted();
    }

    @Override
    public void getDatasourceDocument(GetDatasourceDocumentRequest request, StreamObserver<GetDatasourceDocumentResponse> responseObserver)
    {
        Matcher uri = DATASOURCE_URI_PATTERN.matcher(request.getDatasourceUri());
        // The token must be empty or all digits, so a negative offset cannot reach the slicing
        // below.
        if (!uri.matches() || !request.getToken().matches("\\d*")) {
            responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("Not a data source uri or page token: "
                    + request.getDatasourceUri() + " " + request.getToken()).asRuntimeException());
            return;
        }
        // An empty token starts at byte 0 of the gzipped document.
        int offset = request.getToken().isEmpty() ? 0 : Integer.parseInt(request.getToken());
        // Rows with a NULL document are filtered out, so a data source with no document gets the
        // same NOT_FOUND as one that does not exist.
        List<GetDatasourceDocumentResponse> pages = m_db.query("SELECT document, document_is_archive FROM datasources"
                        + " WHERE site_id = ? AND id = ? AND document IS NOT NULL",
                (rs, row) -> {
                    // The readers of the document take its pages joined as one gzip stream.
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    // Every page request compresses the whole document again and cuts its page
                    // from the result. The cost of one page therefore grows with the size of the
                    // whole document.
                    try (GZIPOutputStream zip = new GZIPOutputStream(zipped)) {
                        zip.write(rs.getBytes("document"));
                    } catch (IOException e) {
                        // A RowMapper may throw only SQLException, so the IOException is wrapped;
                        // JdbcTemplate then turns it into a DataAccessException.
                        throw new SQLException(e);
                    }
                    // Read only after the try block has closed the gzip stream, which writes the
                    // last deflated bytes and the gzip trailer.
                    byte[] document = zipped.toByteArray();
                    // With a gzipped length of 150000 and offset 0, end is 65536 and the next
                    // token is "65536". Offset 131072 gives end 150000 and a last page of 18928
                    // bytes. An offset past the end, e.g. 200000, gives start 150000 and length 0,
                    // an empty page with no token.
                    int end = Math.min(document.length, offset + DOCUMENT_PAGE_SIZE);
                    GetDatasourceDocumentResponse.Builder page = GetDatasourceDocumentResponse.newBuilder()
                            .setData(ByteString.copyFrom(document, Math.min(offset, end), end - Math.min(offset, end)))
                            .setIsFromArchive(rs.getBoolean("document_is_archive"));
                    // A next token is set only while bytes remain after this page. On the last
                    // page it stays at its empty default.
                    if (end < document.length) {
                        page.setNextToken(String.valueOf(end));
                    }
                    return page.build();
                },
                Integer.parseInt(uri.group(1)), Integer.parseInt(uri.group(2)));
        if (pages.isEmpty()) {
            responseObserver.onError(Status.NOT_FOUND.withDescription("No document for data source " + request.getDatasourceUri()).asRuntimeException());
            return;
        }
        responseObserver.onNext(pages.get(0));
        responseObserver.onCompleted();
    }

    /**
     * The published data sources of one site (site_uri sites/{site id}) or of all, by id; the page token
     * is the id the page starts at, and the next one is empty after a page that is not full.
     */
    @Override
    public void listDatasources(ListDatasourcesRequest request, StreamObserver<ListDatasourcesResponse> responseObserver)
    {
        Matcher site = SITE_URI_PATTERN.matcher(request.getSiteUri());
        // A negative page size passes this substitution and is rejected below.
        int pageSize = request.getPageSize() == 0 ? DEFAULT_PAGE_SIZE : request.getPageSize();
        if (!request.getPageToken().matches("\\d*") || pageSize < 0 || pageSize > MAX_PAGE_SIZE
                || !(request.getSiteUri().isEmpty() || site.matches())) {
            responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("Not a site uri, page size or page token: " + request).asRuntimeException());
            return;
        }
        List<Object> params = new ArrayList<>();
        // The token is the lowest id to return, and an empty token starts from id 0.
        params.add(request.getPageToken().isEmpty() ? 0 : Integer.parseInt(request.getPageToken()));
        String where = " WHERE parent_workbook_id IS NULL AND id >= ?";
        if (!request.getSiteUri().isEmpty()) {
            where += " AND site_id = ?";
            params.add(Integer.parseInt(site.group(1)));
        }
        params.add(pageSize);
        // The params are added in the order of the placeholders: the id floor, then the optional
        // site id, then the LIMIT.
        List<Datasource> datasources = m_db.query(COLUMNS + where + " ORDER BY id LIMIT ?", (rs, row) -> toDatasource(rs).build(), params.toArray());
        ListDatasourcesResponse.Builder response = ListDatasourcesResponse.newBuilder().addAllDatasources(datasources);
        // With page size 2 and rows of ids 5 and 9, the next token is "10" and the next page asks
        // for id >= 10. A full last page still gets a token, and the page after it comes back
        // empty with no token. The vizportal id is the row id as a string, which is why it is
        // parsed back here.
        if (datasources.size() == pageSize && pageSize > 0) {
            response.setNextPageToken(String.valueOf(Integer.parseInt(datasources.get(pageSize - 1).getVizportalId()) + 1));
        }
        responseObserver.onNext(response.build());
        responseObserver.onCompleted();
    }

    /**
     * The data source events after an event id or on or after a time, ordered by id; the page token is
     * the page number.
     */
    @Override
    public void listDatasourceEvents(ListDatasourceEventsRequest request, StreamObserver<ListDatasourceEventsResponse> responseObserver)
    {
        int pageSize = request.getPageSize() == 0 ? DEFAULT_PAGE_SIZE : request.getPageSize();
        if (!request.getPageToken().matches("\\d*") || pageSize < 0 || pageSize > MAX_PAGE_SIZE) {
            responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("Not a page size or page token: " + request).asRuntimeException());
            return;
        }
        // The page number, which becomes an OFFSET of page times page size.
        int page = request.getPageToken().isEmpty() ? 0 : Integer.parseInt(request.getPageToken());
        List<Object> params = new ArrayList<>();
        String where = "";
        // With no filter set, every event is listed.
        switch (request.getFilter().getFilterCase()) {
            case EVENT_ID_FILTER:
                where = " WHERE id > ?";
                // Strictly greater, so the event whose id is given is not repeated.
                params.add(request.getFilter().getEventIdFilter());
                break;
            case CREATE_TIME_FILTER:
                where = " WHERE event_created_at >= ?";
                // Only the seconds of the filter are used, so fractional seconds are dropped
                // before the >= comparison.
                params.add(new java.sql.Timestamp(request.getFilter().getCreateTimeFilter().getSeconds() * 1000L));
                break;
            default:
                break;
        }
        params.add(pageSize);
        // Computed as a long so that a large page number times the page size does not overflow
        // int, e.g. page 3 of size 200 gives offset 600.
        params.add((long) page * pageSize);
        // Descending order reverses the ORDER BY, and the page offset then counts from the newest
        // matching id.
        List<DatasourceEvent> events = m_db.query("SELECT id, site_id, datasource_id, event_type, event_created_at FROM datasource_events" + where
                        + " ORDER BY id" + (request.getOrder().getDescendingOrder() ? " DESC" : "") + " LIMIT ? OFFSET ?",
                (rs, row) -> DatasourceEvent.newBuilder().setEventId(rs.getLong("id"))
                        .setDatasourceUri("sites/" + rs.getInt("site_id") + "/datasources/" + rs.getInt("datasource_id"))
                        .setEventType(DatasourceEventType.valueOf(rs.getString("event_type")))
                        .setCreateTime(Timestamp.newBuilder().setSeconds(rs.getTimestamp("event_created_at").getTime() / 1000)).build(),
                params.toArray());
        ListDatasourceEventsResponse.Builder response = ListDatasourceEventsResponse.newBuilder().addAllDatasourceEvents(events);
        // The next token is the following page number, set only after a full page.
        if (events.size() == pageSize && pageSize > 0) {
            response.setNextPageToken(String.valueOf(page + 1));
        }
        responseObserver.onNext(response.build());
        responseObserver.onCompleted();
    }

    /**
     * The published data sources of one site, or of all sites when site_id is 0 (unset).
     */
    @Override
    public void getTotalPublishedDatasourceCount(TotalPublishedDatasourceCountRequest request,
                                                 StreamObserver<TotalPublishedDatasourceCountResponse> responseObserver)
    {
        // A site id of 0 counts published data sources across all sites. count(*) always returns
        // one row, so queryForObject has a value to unbox into setTotalCount.
        Integer count = request.getSiteId() == 0
                ? m_db.queryForObject("SELECT count(*) FROM datasources WHERE parent_workbook_id IS NULL", Integer.class)
                : m_db.queryForObject("SELECT count(*) FROM datasources WHERE parent_workbook_id IS NULL AND site_id = ?", Integer.class, request.getSiteId());
        responseObserver.onNext(TotalPublishedDatasourceCountResponse.newBuilder().setTotalCount(count).build());
        responseObserver.onCompleted();
    }

    /**
     * Returns a builder rather than a message, so listEmbeddedDatasources can add it to a repeated
     * field and the other callers build it themselves.
     */
    private static Datasource.Builder toDatasource(ResultSet rs) throws SQLException
    {
        String site = "sites/" + rs.getInt("site_id");
        Datasource.Builder datasource = Datasource.newBuilder().setUri(site + "/datasources/" + rs.getInt("id")).setSiteUri(site)
                .setName(rs.getString("name")).setLuid(rs.getString("luid")).setVizportalId(String.valueOf(rs.getInt("id")))
                .setHasExtracts(rs.getBoolean("has_extracts"));
        // Checked with getObject because getInt returns 0 for a NULL owner_id. Without this check,
        // an owner uri ending in /users/0 would be set.
        if (rs.getObject("owner_id") != null) {
            datasource.setOwnerUri(site + "/users/" + rs.getInt("owner_id"));
        }
        // The last refresh time is left unset when it is NULL. Otherwise it is cut down to whole
        // seconds.
        if (rs.getTimestamp("extracts_refreshed_at") != null) {
            datasource.setExtractLastRefreshTime(Timestamp.newBuilder().setSeconds(rs.getTimestamp("extracts_refreshed_at").getTime() / 1000));
        }
        return datasource;
    }
}
