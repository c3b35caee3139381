/*
 * Holds what FlowConnectionsService reports for a flow. The fields are final, but the connection
 * id list is stored and returned as given rather than copied, so whoever holds that list can
 * change what getDocConnectionIds returns.
 */
package com.vallalor.loom.floweditor.services.connections;

import java.util.List;

/** A flow's connections, whether their credentials are embedded, and the flow's owner. */
public class FlowConnectionsEmbeddingMetadata {
    private final List<String> docConnectionIds;
    private final CredentialsEmbeddingModeSetting embeddingMode;
    private final long ownerId;

    public FlowConnectionsEmbeddingMetadata(List<String> docConnectionIds,
                                            CredentialsEmbeddingModeSetting embeddingMode, long ownerId) {
        this.docConnectionIds = docConnectionIds;
        this.embeddingMode = embeddingMode;
        this.ownerId = ownerId;
    }

    public List<String> getDocConnectionIds() {
        return docConnectionIds;
    }

    public CredentialsEmbeddingModeSetting getEmbeddingMode() {
        return embeddingMode;
    }

    /**
     * The owner is a numeric id, unlike the string ids of the connections.
     */
    public long getOwnerId() {
        return ownerId;
    }
}
