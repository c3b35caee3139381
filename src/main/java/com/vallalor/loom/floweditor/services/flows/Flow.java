/*
 * Carries what the flow service returns when a published flow is loaded for drafting, and all of
 * its fields are final. FlowLoaderService reads the luid, name, numeric project id and document
 * from it. It uses the project id, together with the site id, to look up the project's luid and
 * name.
 */
package com.vallalor.loom.floweditor.services.flows;

import com.vallalor.loom.doc.maestrodocument.MaestroDocument;

/** A published flow as the flow editor loads it: what the server says of it, and its document. */
public class Flow {
    private final String luid;
    private final String name;
    private final String dataId;
    /**
     * This is an int, while FlowMetadata carries its project id as a string.
     */
    private final int projectId;
    private final String description;
    private final String type;
    private final MaestroDocument maestroDocument;

    public Flow(String luid, String name, String dataId, int projectId, String description, String type,
                MaestroDocument maestroDocument) {
        this.luid = luid;
        this.name = name;
        this.dataId = dataId;
        this.projectId = projectId;
        this.description = description;
        this.type = type;
        // The document is stored as given and not copied, so changes made to it through
        // getMaestroDocument reach this Flow as well.
        this.maestroDocument = maestroDocument;
    }

    public String getLuid() {
        return luid;
    }

    public String getName() {
        return name;
    }

    public String getDataId() {
        return dataId;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getDescription() {
        return description;
    }

    /** "tfl" or "tflx". */
    public String getType() {
        return type;
    }

    public MaestroDocument getMaestroDocument() {
        return maestroDocument;
    }
}
