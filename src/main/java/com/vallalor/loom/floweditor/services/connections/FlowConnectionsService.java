package com.vallalor.loom.floweditor.services.connections;

import com.vallalor.loom.doc.maestrodocument.MaestroDocument;

import java.util.List;

/** A published flow's connections: whether their credentials are embedded, and those credentials. */
public interface FlowConnectionsService {
    FlowConnectionsEmbeddingMetadata getFlowCredentialsEmbeddingMetadata(String flowLuid);

    FlowConnectionsEmbeddingMetadata setFlowCredentialsEmbeddingMetadata(
            String flowLuid, CredentialsEmbeddingModeSetting shouldEmbedCredentialsSetting);

    List<FlowDataConnection> getFlowConnectionsAndSecrets(MaestroDocument doc);
}
