/*
 * Answers a gRPC request for the extensions referenced by one workbook of one site. It reads the
 * view_extensions rows for the workbook's views and parses each row's JSON manifest. Rows are then
 * grouped by manifest id into one ReferencedExtension that carries each view luid with its
 * instance count. A single response is sent, and then the stream is completed.
 */
package com.elverel.domain.workbookcontent;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.util.JsonFormat;
import com.vallalor.extensions.referencedextensions.ManifestOuterClass.Manifest;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionOuterClass.ReferencedExtension;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceGrpc;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsRequest;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse;
import com.vallalor.extensions.referencedextensions.ViewOuterClass.View;
import com.elverel.core.grpc.SharedService;

import io.grpc.stub.StreamObserver;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The extensions that a workbook's views hold (rows of view_extensions), one per extension id with
 * the views and their instance counts, for the extensions service's persistence. A workbook that
 * is not on the site (e.g. deleted) references none.
 */
@SharedService
@Component
public class ReferencedExtensionsGrpcService extends ReferencedExtensionsServiceGrpc.ReferencedExtensionsServiceImplBase
{
    private final JdbcTemplate m_db;

    @Autowired
    public ReferencedExtensionsGrpcService(JdbcTemplate db)
    {
        m_db = db;
    }

    @Override
    public void getReferencedExtensionsForWorkbook(ReferencedExtensionsRequest request, StreamObserver<ReferencedExtensionsResponse> responseObserver)
    {
        // Insertion order keeps the extensions in the order their first view appears, by view id.
        Map<String, ReferencedExtension.Builder> extensions = new LinkedHashMap<>();
        // Matching on both the workbook luid and the site luid means a workbook on another site
        // yields no rows and an empty response.
        m_db.query("SELECT v.luid::text AS view_luid, e.manifest, e.instances FROM view_extensions e JOIN views v ON v.id = e.view_id"
                        + " JOIN workbooks w ON w.id = v.workbook_id JOIN sites s ON s.id = w.site_id WHERE w.luid = ?::uuid AND s.luid = ?::uuid"
                        + " ORDER BY v.id",
                rs -> {
                    Manifest.Builder manifest = Manifest.newBuilder();
                    try {
                        // Unknown JSON fields are ignored rather than failing the parse.
                        JsonFormat.parser().ignoringUnknownFields().merge(rs.getString("manifest"), manifest);
                    } catch (InvalidProtocolBufferException e) {
                        // An unreadable manifest aborts the whole request.
                        throw new IllegalStateException("The manifest of an extension of view " + rs.getString("view_luid") + " is not readable", e);
                    }
                    // The first manifest seen for an id is kept, and later rows with that id only
                    // add their view. E.g. if view 1 holds extension a and view 2 holds a and b,
                    // the result is a with views 1 and 2, then b with view 2.
                    extensions.computeIfAbsent(manifest.getId(), id -> ReferencedExtension.newBuilder().setManifest(manifest))
                            .addViews(View.newBuilder().setLuid(rs.getString("view_luid")).setInstances(rs.getInt("instances")));
                },
                request.getWorkbookLuid(), request.getSiteLuid());
        ReferencedExtensionsResponse.Builder response = ReferencedExtensionsResponse.newBuilder();
        extensions.values().forEach(response::addReferencedExtensions);
        responseObserver.onNext(response.build());
        responseObserver.onCompleted();
    }
}
