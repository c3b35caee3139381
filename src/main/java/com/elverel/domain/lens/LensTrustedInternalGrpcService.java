/*
 * Serves the trusted lens gRPC calls by turning each request into SQL over the lenses table
 * through one NamedParameterJdbcTemplate. Each handler builds an SQL string and a
 * MapSqlParameterSource from the request's oneof case, filter and paging params, runs it, then
 * either replies once through reply or ends with onError and returns. Rows become Lens messages
 * through toLens, which reads exactly the columns LENS_COLUMNS selects, with toTimestamp
 * converting the two time columns. The listing calls page by id: rows with id at or above a start
 * id, in id order, under a row limit. Unexpected exceptions go through the status factory with the
 * handler's name.
 */
package com.elverel.domain.lens;

import com.google.protobuf.Empty;
import com.google.protobuf.Timestamp;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.nlp.lens.Lens;
import com.vallalor.nlp.lens.LensIdentifier;
import com.vallalor.nlp.lens.PagingParams;
import com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest;
import com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse;
import com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest;
import com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest;
import com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest;
import com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse;
import com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest;
import com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse;
import com.vallalor.nlp.lens.trustedinternalservice.ListLensesFilter;
import com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest;
import com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse;
import com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest;
import com.vallalor.nlp.lens.trustedinternalservice.LensTrustedInternalServiceGrpc;
import com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest;
import com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse;
import com.elverel.core.grpc.SharedService;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The lens trusted internal service ("nlp") on the shared server: the lenses of the server
 * repository (table lenses) for the services that read them by site, luid or page (the lens
 * provider), and that create, update, list and delete them (the lens service's DAO, LensJpa).
 */
@SharedService
@Component
public class LensTrustedInternalGrpcService extends LensTrustedInternalServiceGrpc.LensTrustedInternalServiceImplBase {
    /**
     * Select list shared by getLens, createLens, updateLens and listLenses, each of which appends
     * its own WHERE clause; toLens reads these same twelve columns by name, so a column added or
     * removed here must be changed there too.
     */
    private static final String LENS_COLUMNS = "SELECT id, luid, name, description, site_id, project_id, owner_id, datasource_id,"
            + " repository_url, is_default_lens, created_at, updated_at FROM lenses";

    /**
     * Turns an unexpected exception into the error passed to onError, given the name of the
     * failing handler.
     */
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");
    /**
     * Request values are always bound as named parameters; the only text joined into SQL comes
     * from fixed strings chosen in this class.
     */
    private final NamedParameterJdbcTemplate m_jdbc;

    public LensTrustedInternalGrpcService(NamedParameterJdbcTemplate jdbc) {
        m_jdbc = jdbc;
    }

    /**
     * Counts the lenses of one site, of some projects or of all sites.
     */
    @Override
    public void getLensCount(GetLensCountRequest request, StreamObserver<GetLensCountResponse> responseObserver) {
        try {
            MapSqlParameterSource params = new MapSqlParameterSource();
            String sql = "SELECT count(*) FROM lenses";
            // The scope oneof picks the WHERE clause: SITE_ID filters one site, PROJECT_IDS a list
            // of projects, ALL_SITES nothing; an unset scope reaches default.
            switch (request.getScopeCase()) {
                case SITE_ID:
                    sql += " WHERE site_id = :site";
                    params.addValue("site", request.getSiteId());
                    break;
                case PROJECT_IDS:
                    // An empty list is answered with 0 without a query, because expanding an empty
                    // collection for IN (:projects) would give IN (), which is not valid SQL.
                    if (request.getProjectIds().getIdsCount() == 0) {
                        reply(responseObserver, GetLensCountResponse.newBuilder().setLensCount(0).build());
                        return;
                    }
                    sql += " WHERE project_id IN (:projects)";
                    // The template expands the list into one placeholder per id, e.g. [4, 9] gives
                    // IN (?, ?).
                    params.addValue("projects", request.getProjectIds().getIdsList());
                    break;
                case ALL_SITES:
                    break;
                default:
                    responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("scope is not set").asRuntimeException());
                    return;
            }
            // count(*) always yields exactly one row, so queryForObject gets one value.
            Long count = m_jdbc.queryForObject(sql, params, Long.class);
            reply(responseObserver, GetLensCountResponse.newBuilder().setLensCount(count).build());
        } catch (Exception e) {
            responseObserver.onError(m_statusServerFactory.getProtoException("getLensCount", e));
        }
    }

    /**
     * The lens of the site (site_id 0: of any site) by its luid or id; NOT_FOUND when there is none.
     */
    @Override
    public void getLens(GetLensRequest request, StreamObserver<Lens> responseObserver) {
        try {
            MapSqlParameterSource params = new MapSqlParameterSource("site", request.getSiteId());
            // A site id of 0 leaves out the site test and the WHERE goes straight to the
            // identifier test; the site parameter is then bound but unused. E.g. site 7 and id 12
            // give "... WHERE site_id = :site AND id = :id".
            String sql = LENS_COLUMNS + (request.getSiteId() == 0 ? " WHERE " : " WHERE site_id = :site AND ");
            if (request.getIdentifierCase() == GetLensRequest.IdentifierCase.LENS_LUID) {
                sql += "luid = :luid";
                // UUID.fromString throws IllegalArgumentException for text that is not a UUID,
                // which the first catch below answers with INVALID_ARGUMENT.
                params.addValue("luid", UUID.fromString(request.getLensLuid().getValue()));
            } else if (request.getIdentifierCase() == GetLensRequest.IdentifierCase.ID) {
                sql += "id = :id";
                params.addValue("id", request.getId());
            } else {
                responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("identifier is not set").asRuntimeException());
                return;
            }
            // query instead of queryForObject, so no row becomes NOT_FOUND rather than an
            // exception; with several matching rows the first is returned.
            List<Lens> lenses = m_jdbc.query(sql, params, (rs, row) -> toLens(rs));
            if (lenses.isEmpty()) {
                responseObserver.onError(Status.NOT_FOUND.withDescription("no such lens on site " + request.getSiteId()).asRuntimeException());
                return;
            }
            reply(responseObserver, lenses.get(0));
        } catch (IllegalArgumentException e) {
            responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("lens_luid is not a luid").asRuntimeException());
        } catch (Exception e) {
            responseObserver.onError(m_statusServerFactory.getProtoException("getLens", e));
        }
    }

    /**
     * A page of lens identifiers from paging_params.lens_start_id on, of one site (site_id) or of
     * all sites (site_id 0); next_page_start_id is the id the next page starts at, -1 after the
     * last page.
     */
    @Override
    public void listLensIdentifiers(ListLensIdentifiersRequest request, StreamObserver<ListLensIdentifiersResponse> responseObserver) {
        try {
            PagingParams paging = request.getPagingParams();
            // A max_items of 0 or less means no page limit: with Integer.MAX_VALUE the loop below
            // copies every row.
            int maxItems = paging.getMaxItems() <= 0 ? Integer.MAX_VALUE : paging.getMaxItems();
            // One row more than the page is fetched to learn where the next page starts; the cast
            // to long keeps maxItems + 1 from overflowing when maxItems is Integer.MAX_VALUE.
            MapSqlParameterSource params = new MapSqlParameterSource("start", paging.getLensStartId())
                    .addValue("limit", (long) maxItems + 1);
            String sql = "SELECT id, luid, site_id FROM lenses WHERE id >= :start";
            if (request.getSiteId() != 0) {
                sql += " AND site_id = :site";
                params.addValue("site", request.getSiteId());
            }
            // Each row is kept as its id and its identifier, so the loop can use the id of the
            // extra row without putting that row in the page.
            List<Object[]> rows = m_jdbc.query(sql + " ORDER BY id LIMIT :limit", params, (rs, row) -> new Object[] {
                rs.getLong("id"), LensIdentifier.newBuilder().setLuid(rs.getString("luid")).setSiteId(rs.getLong("site_id")).build()});
            // -1 stays when no extra row comes back, marking the last page.
            ListLensIdentifiersResponse.Builder response = ListLensIdentifiersResponse.newBuilder().setNextPageStartId(-1);
            // With max_items 2 and matching ids 5, 7, 9 (limit 3), ids 5 and 7 go into the page
            // and at i = 2 id 9 becomes next_page_start_id; with only 5 and 7 the loop ends and -1
            // stays.
            for (int i = 0; i < rows.size(); i++) {
                if (i == maxItems) {
                    response.setNextPageStartId((Long) rows.get(i)[0]);
                    break;
                }
                response.addLenses((LensIdentifier) rows.get(i)[1]);
            }
            reply(responseObserver, response.build());
        } catch (Exception e) {
            responseObserver.onError(m_statusServerFactory.getProtoException("listLensIdentifiers", e));
        }
    }

    /**
     * The lens as given, with the site, project, owner and data source; it gets its id, luid and
     * times here.
     */
    @Override
    public void createLens(Lens request, StreamObserver<Lens> responseObserver) {
        try {
            // The request's id, luid and times are not bound; only these eight values are
            // inserted.
            MapSqlParameterSource params = new MapSqlParameterSource("site", request.getSiteId())
                    .addValue("project", request.getProjectId()).addValue("owner", request.getOwnerId())
                    .addValue("datasource", request.getDatasourceId()).addValue("name", request.getName())
                    .addValue("description", request.getDescription()).addValue("url", request.getRepositoryUrl())
                    .addValue("isDefault", request.getIsDefaultLens());
            // RETURNING id gives back the generated key in the same statement, read as a single
            // Long.
            Long id = m_jdbc.queryForObject("INSERT INTO lenses (site_id, project_id, owner_id, datasource_id, name, description,"
                    + " repository_url, is_default_lens) VALUES (:site, :project, :owner, :datasource, :name, :description, :url,"
                    + " :isDefault) RETURNING id", params, Long.class);
            // The new row is read back so the reply carries the values the database filled in for
            // the columns the insert does not list.
            reply(responseObserver, m_jdbc.query(LENS_COLUMNS + " WHERE id = :id", new MapSqlParameterSource("id", id),
                    (rs, row) -> toLens(rs)).get(0));
        } catch (Exception e) {
            responseObserver.onError(m_statusServerFactory.getProtoException("createLens", e));
        }
    }

    /**
     * Sets the fields of the mask (name, description, project_id, owner_id, each also as
     * "lens.<field>") to those of the lens of the request; NOT_FOUND when there is no such lens.
     */
    @Override
    public void updateLens(UpdateLensRequest request, StreamObserver<Lens> responseObserver) {
        try {
            Lens lens = request.getLens();
            MapSqlParameterSource params = new MapSqlParameterSource("id", lens.getId());
            // updated_at is always set, so even an empty mask gives a valid UPDATE that stamps the
            // time and still checks that the lens exists.
            StringBuilder sets = new StringBuilder("updated_at = now()");
            for (String path : request.getUpdateMask().getPathsList()) {
                // "lens.name" and "name" both become name; the stripped name serves as both column
                // name and parameter name.
                String field = path.startsWith("lens.") ? path.substring("lens.".length()) : path;
                switch (field) {
                    case "name":
                        params.addValue(field, lens.getName());
                        break;
                    case "description":
                        params.addValue(field, lens.getDescription());
                        break;
                    case "project_id":
                        params.addValue(field, lens.getProjectId());
                        break;
                    case "owner_id":
                        params.addValue(field, lens.getOwnerId());
                        break;
                    // Any other path ends the call before anything is written; the message shows
                    // the path as sent, prefix included.
                    default:
                        responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("cannot update " + path).asRuntimeException());
                        return;
                }
                // Only the four literals of the switch reach this point. E.g. the mask [name,
                // lens.owner_id] gives "SET updated_at = now(), name = :name, owner_id =
                // :owner_id".
                sets.append(", ").append(field).append(" = :").append(field);
            }
            // 0 updated rows means no lens has that id.
            if (m_jdbc.update("UPDATE lenses SET " + sets + " WHERE id = :id", params) == 0) {
                responseObserver.onError(Status.NOT_FOUND.withDescription("no lens " + lens.getId()).asRuntimeException());
                return;
            }
            // The row is read back with the same params, through their id binding, to return the
            // lens as stored, with the new updated_at.
            reply(responseObserver, m_jdbc.query(LENS_COLUMNS + " WHERE id = :id", params, (rs, row) -> toLens(rs)).get(0));
        } catch (Exception e) {
            responseObserver.onError(m_statusServerFactory.getProtoException("updateLens", e));
        }
    }

    /**
     * The lenses of the ids, luids, owners or projects of the filter (of all lenses when it names
     * none), of its site (site_id 0: of all sites), by id from paging_params.lens_start_id on, at
     * most max_items of them (all when 0); default lenses only with include_default_lens.
     */
    @Override
    public void listLenses(ListLensesRequest request, StreamObserver<ListLensesResponse> responseObserver) {
        try {
            ListLensesFilter filter = request.getFilter();
            MapSqlParameterSource params = new MapSqlParameterSource("start", request.getPagingParams().getLensStartId());
            List<Object> ids;
            String column;
            // The identifiers oneof gives the column to match and its values; with none set,
            // column and ids stay null and no identifier test is added.
            switch (filter.getIdentifiersCase()) {
                case LENS_IDS:
                    column = "id";
                    ids = new ArrayList<>(filter.getLensIds().getIdsList());
                    break;
                case LENS_LUIDS:
                    column = "luid";
                    // Luids are parsed to UUID objects for binding; a malformed one throws
                    // IllegalArgumentException, answered below with INVALID_ARGUMENT.
                    ids = filter.getLensLuids().getLuidsList().stream().map(luid -> UUID.fromString(luid.getValue())).collect(Collectors.toList());
                    break;
                case USER_IDS:
                    column = "owner_id";
                    ids = new ArrayList<>(filter.getUserIds().getIdsList());
                    break;
                case PROJECT_IDS:
                    column = "project_id";
                    ids = new ArrayList<>(filter.getProjectIds().getIdsList());
                    break;
                default:
                    column = null;
                    ids = null;
            }
            ListLensesResponse.Builder response = ListLensesResponse.newBuilder();
            // A kind chosen with an empty list matches nothing, so an empty response is sent
            // without a query, which also avoids an empty IN ().
            if (ids != null && ids.isEmpty()) {
                reply(responseObserver, response.build());
                return;
            }
            // For project_ids [3, 4], site 0, start 10, max_items 2 and no include_default_lens,
            // the SQL becomes "... WHERE id >= :start AND project_id IN (:ids) AND NOT
            // is_default_lens ORDER BY id LIMIT :limit".
            String sql = LENS_COLUMNS + " WHERE id >= :start";
            if (column != null) {
                sql += " AND " + column + " IN (:ids)";
                params.addValue("ids", ids);
            }
            if (filter.getSiteId() != 0) {
                sql += " AND site_id = :site";
                params.addValue("site", filter.getSiteId());
            }
            if (!request.getIncludeDefaultLens()) {
                sql += " AND NOT is_default_lens";
            }
            sql += " ORDER BY id";
            // Unlike listLensIdentifiers, no extra row is fetched and no next start id is
            // returned; a max_items of 0 or less returns every matching lens.
            if (request.getPagingParams().getMaxItems() > 0) {
                sql += " LIMIT :limit";
                params.addValue("limit", request.getPagingParams().getMaxItems());
            }
            response.addAllLenses(m_jdbc.query(sql, params, (rs, row) -> toLens(rs)));
            reply(responseObserver, response.build());
        } catch (IllegalArgumentException e) {
            responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("a lens luid is not a luid").asRuntimeException());
        } catch (Exception e) {
            responseObserver.onError(m_statusServerFactory.getProtoException("listLenses", e));
        }
    }

    /**
     * The lens ids of the request's site, or of all sites when site_id is 0, paged by lensIds.
     */
    @Override
    public void listAllLensIDs(ListAllLensIDsRequest request, StreamObserver<ListAllLensIDsResponse> responseObserver) {
        try {
            reply(responseObserver, ListAllLensIDsResponse.newBuilder()
                    .addAllLensIds(lensIds(request.getSiteId(), request.getPagingParams())).build());
        } catch (Exception e) {
            responseObserver.onError(m_statusServerFactory.getProtoException("listAllLensIDs", e));
        }
    }

    /**
     * Same as listAllLensIDs with the site fixed at 0, which makes lensIds leave out the site
     * test.
     */
    @Override
    public void listAllLensIDsAcrossSites(ListAllLensIDsAcrossSitesRequest request,
            StreamObserver<ListAllLensIDsAcrossSitesResponse> responseObserver) {
        try {
            reply(responseObserver, ListAllLensIDsAcrossSitesResponse.newBuilder()
                    .addAllLensIds(lensIds(0, request.getPagingParams())).build());
        } catch (Exception e) {
            responseObserver.onError(m_statusServerFactory.getProtoException("listAllLensIDsAcrossSites", e));
        }
    }

    /**
     * Deletes the lenses of the project.
     */
    @Override
    public void bulkDeleteLens(BulkDeleteLensRequest request, StreamObserver<Empty> responseObserver) {
        try {
            // The affected-row count is not checked, so a project without lenses still gets an
            // empty reply, while deleteLens of the internal service answers NOT_FOUND for a
            // missing lens.
            m_jdbc.update("DELETE FROM lenses WHERE project_id = :project", new MapSqlParameterSource("project", request.getProjectId()));
            reply(responseObserver, Empty.getDefaultInstance());
        } catch (Exception e) {
            responseObserver.onError(m_statusServerFactory.getProtoException("bulkDeleteLens", e));
        }
    }

    /**
     * The lens ids of the site (site 0: of all sites) from paging.lens_start_id on, at most
     * paging.max_items of them (all when 0).
     */
    private List<Long> lensIds(long siteId, PagingParams paging) {
        MapSqlParameterSource params = new MapSqlParameterSource("start", paging.getLensStartId()).addValue("site", siteId);
        // E.g. site 5, start 100 and max_items 50 give "SELECT id FROM lenses WHERE id >= :start
        // AND site_id = :site ORDER BY id LIMIT :limit"; site 0 leaves out the site test, though
        // site stays bound.
        String sql = "SELECT id FROM lenses WHERE id >= :start" + (siteId != 0 ? " AND site_id = :site" : "") + " ORDER BY id";
        if (paging.getMaxItems() > 0) {
            sql += " LIMIT :limit";
            params.addValue("limit", paging.getMaxItems());
        }
        // queryForList with Long.class maps the single id column of each row to a Long.
        return m_jdbc.queryForList(sql, params, Long.class);
    }

    /**
     * Reads the current row's columns by name, so each query it maps must select all columns of
     * LENS_COLUMNS.
     */
    private static Lens toLens(ResultSet rs) throws SQLException {
        return Lens.newBuilder()
                .setId(rs.getLong("id"))
                .setLuid(rs.getString("luid"))
                .setName(rs.getString("name"))
                .setDescription(rs.getString("description"))
                .setSiteId(rs.getLong("site_id"))
                .setProjectId(rs.getLong("project_id"))
                .setOwnerId(rs.getLong("owner_id"))
                .setDatasourceId(rs.getLong("datasource_id"))
                .setRepositoryUrl(rs.getString("repository_url"))
                .setIsDefaultLens(rs.getBoolean("is_default_lens"))
                .setCreatedAt(toTimestamp(rs.getTimestamp("created_at")))
                .setUpdatedAt(toTimestamp(rs.getTimestamp("updated_at")))
                .build();
    }

    /**
     * getEpochSecond and getNanos split the same instant into whole seconds and a non-negative
     * fraction in 0 to 999,999,999 nanoseconds. E.g. 10:00:00.250 gives the epoch second of
     * 10:00:00 and nanos 250,000,000.
     */
    private static Timestamp toTimestamp(java.sql.Timestamp time) {
        return Timestamp.newBuilder().setSeconds(time.toInstant().getEpochSecond()).setNanos(time.getNanos()).build();
    }

    /**
     * Sends exactly one message and completes; each handler returns right after an onError, so no
     * call gets both an error and a reply.
     */
    private static <T> void reply(StreamObserver<T> responseObserver, T value) {
        responseObserver.onNext(value);
        responseObserver.onCompleted();
    }
}
