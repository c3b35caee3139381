package com.elverel.domain.content.datasources;

import com.google.protobuf.Timestamp;
import com.vallalor.domain.content.v1.DatasourceOuterClass.Datasource;
import com.vallalor.domain.content.v1.DatasourceServiceGrpc;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListEmbeddedDatasourcesRequest;
import com.vallalor.domain.content.v1.DatasourceServiceOuterClass.ListEmbeddedDatasourcesResponse;
import com.elverel.core.grpc.SharedService;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The data sources of the server repository: the ones embedded in a workbook (rows of datasources
 * with the workbook as parent_workbook_id), named by the workbook's uri (sites/{site id}/workbooks/{id}).
 */
@SharedService
@Component
public class DatasourceGrpcService extends DatasourceServiceGrpc.DatasourceServiceImplBase
{
    private static final Pattern WORKBOOK_URI_PATTERN = Pattern.compile("^sites/(\\d+)/workbooks/(\\d+)$");

    private final JdbcTemplate m_db;

    @Autowired
    public DatasourceGrpcService(JdbcTemplate db)
    {
        m_db = db;
    }

    @Override
    public void listEmbeddedDatasources(ListEmbeddedDatasourcesRequest request, StreamObserver<ListEmbeddedDatasourcesResponse> responseObserver)
    {
        Matcher uri = WORKBOOK_URI_PATTERN.matcher(request.getWorkbookUri());
        if (!uri.matches()) {
            responseObserver.onError(Status.INVALID_ARGUMENT.withDescription("Not a workbook uri: " + request.getWorkbookUri()).asRuntimeException());
            return;
        }
        ListEmbeddedDatasourcesResponse.Builder response = ListEmbeddedDatasourcesResponse.newBuilder();
        m_db.query("SELECT id, site_id, owner_id, name, luid::text AS luid, has_extracts, extracts_refreshed_at FROM datasources"
                        + " WHERE site_id = ? AND parent_workbook_id = ? ORDER BY id",
                rs -> {
                    String site = "sites/" + rs.getInt("site_id");
                    Datasource.Builder datasource = Datasource.newBuilder().setUri(site + "/datasources/" + rs.getInt("id")).setSiteUri(site)
                            .setName(rs.getString("name")).setLuid(rs.getString("luid")).setVizportalId(String.valueOf(rs.getInt("id")))
                            .setHasExtracts(rs.getBoolean("has_extracts"));
                    if (rs.getObject("owner_id") != null) {
                        datasource.setOwnerUri(site + "/users/" + rs.getInt("owner_id"));
                    }
                    if (rs.getTimestamp("extracts_refreshed_at") != null) {
                        datasource.setExtractLastRefreshTime(Timestamp.newBuilder().setSeconds(rs.getTimestamp("extracts_refreshed_at").getTime() / 1000));
                    }
                    response.addDatasources(datasource);
                },
                Integer.parseInt(uri.group(1)), Integer.parseInt(uri.group(2)));
        responseObserver.onNext(response.build());
        responseObserver.onCompleted();
    }
}
