package com.vallalor.loom.lang.api.files;

import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * A script file of an extension node (e.g. a Python or R script). In a draft it lives in
 * Extensibility/&lt;script type&gt;/&lt;node id&gt;, the directory the extensibility packager gives
 * the node's scripts.
 */
public class ScriptFileUsage extends FileUsage {
    private static final String DRAFT_EXTENSIBILITY_DIRECTORY = "Extensibility";

    private final String nodeId;
    private final String scriptType;

    public ScriptFileUsage(String nodeId, String scriptType) {
        this.nodeId = nodeId;
        this.scriptType = scriptType;
    }

    public String getNodeId() {
        return nodeId;
    }

    /** The external service type of the node, e.g. its script language. */
    public String getScriptType() {
        return scriptType;
    }

    @Override
    protected Path getDraftDirectory() {
        return Paths.get(DRAFT_EXTENSIBILITY_DIRECTORY, scriptType, nodeId);
    }

    @Override
    protected String[] getDirectoryNames() {
        return new String[] {scriptType, nodeId};
    }
}
