package com.vallalor.flowdocument.library.domain;

import com.vallalor.loom.doc.maestrodocument.MaestroDocument;

import java.util.Set;

/**
 * What parsing an uploaded flow gives: the document (null when it uses features this version does
 * not support), the stored ids of its reduced data, graph image and thumbnail (null where there is
 * none), the lowest software version that opens it, and the connections its steps use.
 */
public class FlowParseResult {
    private final MaestroDocument document;
    private final String flowReducedDataId;
    private final String flowGraphDataId;
    private final String flowThumbnailDataId;
    private final String documentVersion;
    private final Set<String> connectionIdsUsedInFlow;

    public FlowParseResult(MaestroDocument document, String flowReducedDataId, String flowGraphDataId,
            String flowThumbnailDataId, String documentVersion, Set<String> connectionIdsUsedInFlow) {
        this.document = document;
        this.flowReducedDataId = flowReducedDataId;
        this.flowGraphDataId = flowGraphDataId;
        this.flowThumbnailDataId = flowThumbnailDataId;
        this.documentVersion = documentVersion;
        this.connectionIdsUsedInFlow = connectionIdsUsedInFlow;
    }

    public MaestroDocument getDocument() {
        return document;
    }

    public String getFlowReducedDataId() {
        return flowReducedDataId;
    }

    public String getFlowGraphDataId() {
        return flowGraphDataId;
    }

    public String getFlowThumbnailDataId() {
        return flowThumbnailDataId;
    }

    public String getDocumentVersion() {
        return documentVersion;
    }

    public Set<String> getConnectionIdsUsedInFlow() {
        return connectionIdsUsedInFlow;
    }
}
