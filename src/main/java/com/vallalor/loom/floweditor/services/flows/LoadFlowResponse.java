/*
 * Bundles a published flow's luid and name with the project metadata and document it was loaded
 * with into one immutable value. Each getter returns the same reference the constructor received.
 */
package com.vallalor.loom.floweditor.services.flows;

import com.vallalor.loom.doc.maestrodocument.MaestroDocument;
import com.vallalor.loom.floweditor.services.projects.ProjectMetadata;

/** A published flow loaded for editing: what it is, the project it is in, and its document. */
public class LoadFlowResponse {
    private final String luid;
    private final String name;
    private final ProjectMetadata projectMetadata;
    private final MaestroDocument maestroDocument;

    /**
     * Stores the four references as given, with no null checks and no copies, so a document the
     * caller still changes stays shared with this response.
     */
    public LoadFlowResponse(String luid, String name, ProjectMetadata projectMetadata,
                            MaestroDocument maestroDocument) {
        this.luid = luid;
        this.name = name;
        this.projectMetadata = projectMetadata;
        this.maestroDocument = maestroDocument;
    }

    public String getLuid() {
        return luid;
    }

    public String getName() {
        return name;
    }

    public ProjectMetadata getProjectMetadata() {
        return projectMetadata;
    }

    public MaestroDocument getMaestroDocument() {
        return maestroDocument;
    }
}
