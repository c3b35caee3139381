/*
 * Stores one boolean, the server-wide extensions switch, and serves it over two gRPC calls. The
 * get call selects the enabled column of row id 1, and the set call upserts that row. Each call
 * sends one message and then completes, and the two calls share nothing but the table reached
 * through the JdbcTemplate.
 */
package com.vallalor.extensions.monolith.settings;

import com.elverel.core.grpc.SharedService;

import io.grpc.stub.StreamObserver;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Component;

/**
 * The server's own switch for extensions, served on the server's shared gRPC server
 * (monolith_grpc) to the extensions service. It is kept in the server repository, one row of
 * extensions.server_settings (extensions-schema.sql); without a row extensions are on.
 */
@SharedService
@Component
public class ExtensionsMonolithSettingsGrpcService extends ExtensionsMonolithSettingsServiceGrpc.ExtensionsMonolithSettingsServiceImplBase
{
    private final JdbcTemplate m_db;

    @Autowired
    public ExtensionsMonolithSettingsGrpcService(JdbcTemplate db)
    {
        m_db = db;
    }

    @Override
    public void getMonolithServerSettings(MonolithExtensionSettingService.Empty request,
                                          StreamObserver<MonolithExtensionSettingService.ExtensionsMonolithSettings> responseObserver)
    {
        // queryForList is used instead of queryForObject, so a missing row gives an empty list
        // rather than an exception. An empty list counts as enabled, so the switch stays on until
        // a row stores false.
        List<Boolean> enabled = m_db.queryForList("SELECT enabled FROM extensions.server_settings WHERE id = 1", Boolean.class);
        responseObserver.onNext(MonolithExtensionSettingService.ExtensionsMonolithSettings.newBuilder()
                .setEnabled(enabled.isEmpty() || enabled.get(0)).build());
        responseObserver.onCompleted();
    }

    @Override
    public void setMonolithServerSettings(MonolithExtensionSettingService.ExtensionsMonolithSettings request,
                                          StreamObserver<MonolithExtensionSettingService.ExtensionsMonolithSettings> responseObserver)
    {
        // The upsert is keyed on id 1: the first call inserts the row and later calls overwrite
        // enabled, so repeated calls keep a single row with id 1.
        m_db.update("INSERT INTO extensions.server_settings (id, enabled) VALUES (1, ?) ON CONFLICT (id) DO UPDATE SET enabled = EXCLUDED.enabled",
                request.getEnabled());
        // Sends the request back as stored, without reading the row again.
        responseObserver.onNext(request);
        responseObserver.onCompleted();
    }
}
