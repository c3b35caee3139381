package com.elverel.domain.lens;

import com.google.protobuf.Timestamp;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.nlp.lens.Lens;
import com.vallalor.nlp.lens.LensIdentifier;
import com.vallalor.nlp.lens.PagingParams;
import com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest;
import com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse;
import com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest;
import com.vallalor.nlp.lens.trustedinternalservice.LensTrustedInternalServiceGrpc;
import com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest;
import com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse;
import com.elverel.core.grpc.SharedService;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The lens trusted internal service ("nlp") on the shared server: the lenses of the server
 * repository (table lenses) for the services that read them by site, luid or page (the lens
 * provider).
 */
@SharedService
@Component
public class LensTrustedInternalGrpcService extends LensTrustedInternalServiceGrpc.LensTrustedInternalServiceImplBase {
    private static final String LENS_COLUMNS = "SELECT id, luid, name, description, site_id, project_id, owner_id, datasource_id,"
            + " repository_url, is_default_lens, created_at, updated_at FROM lenses";

    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");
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
            switch (request.getScopeCase()) {
                case SITE_ID:
                    sql += " WHERE site_id = :site";
                    params.addValue("site", request.getSiteId());
                    break;
                case PROJECT_IDS:
                    if (request.getProjectIds().getIdsCount() == 0) {
                        reply(responseObserver, GetLensCountResponse.newBuilder().setLensCount(0).build());
                        return;
                    }
                    sql += " WHERE project_id IN (:projects)";
                    params.addValue("projects", request.getProjectIds().getIdsList());
                    break;
                case ALL_SITES:
                    break;
                default:
                    responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("scope is not set").asRuntimeException());
                    return;
            }
            Long count = m_jdbc.queryForObject(sql, params, Long.class);
            reply(responseObserver, GetLensCountResponse.newBuilder().setLensCount(count).build());
        } catch (Exception e) {
            responseObserver.onError(m_statusServerFactory.getProtoException("getLensCount", e));
        }
    }

    /**
     * The lens of the site by its luid or id; NOT_FOUND when the site holds none.
     */
    @Override
    public void getLens(GetLensRequest request, StreamObserver<Lens> responseObserver) {
        try {
            MapSqlParameterSource params = new MapSqlParameterSource("site", request.getSiteId());
            String sql = LENS_COLUMNS + " WHERE site_id = :site AND ";
            if (request.getIdentifierCase() == GetLensRequest.IdentifierCase.LENS_LUID) {
                sql += "luid = :luid";
                params.addValue("luid", UUID.fromString(request.getLensLuid().getValue()));
            } else if (request.getIdentifierCase() == GetLensRequest.IdentifierCase.ID) {
                sql += "id = :id";
                params.addValue("id", request.getId());
            } else {
                responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("identifier is not set").asRuntimeException());
                return;
            }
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
            int maxItems = paging.getMaxItems() <= 0 ? Integer.MAX_VALUE : paging.getMaxItems();
            MapSqlParameterSource params = new MapSqlParameterSource("start", paging.getLensStartId())
                    .addValue("limit", (long) maxItems + 1);
            String sql = "SELECT id, luid, site_id FROM lenses WHERE id >= :start";
            if (request.getSiteId() != 0) {
                sql += " AND site_id = :site";
                params.addValue("site", request.getSiteId());
            }
            List<Object[]> rows = m_jdbc.query(sql + " ORDER BY id LIMIT :limit", params, (rs, row) -> new Object[] {
                rs.getLong("id"), LensIdentifier.newBuilder().setLuid(rs.getString("luid")).setSiteId(rs.getLong("site_id")).build()});
            ListLensIdentifiersResponse.Builder response = ListLensIdentifiersResponse.newBuilder().setNextPageStartId(-1);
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

    private static Timestamp toTimestamp(java.sql.Timestamp time) {
        return Timestamp.newBuilder().setSeconds(time.toInstant().getEpochSecond()).setNanos(time.getNanos()).build();
    }

    private static <T> void reply(StreamObserver<T> responseObserver, T value) {
        responseObserver.onNext(value);
        responseObserver.onCompleted();
    }
}
