package com.vallalor.loom.lang.api.runto;

import com.vallalor.loom.lang.api.NodePath;

import java.util.Objects;

/**
 * Runs to an action inside an input node: the input node's path, and the id of the action
 * (or the node itself) to stop at.
 */
public class RunToInputNode extends RunToSpecifier {
    private final NodePath inputNodePath;
    private final String runToNodeId;

    public RunToInputNode(NodePath inputNodePath, String runToNodeId) {
        this.inputNodePath = inputNodePath;
        this.runToNodeId = runToNodeId;
    }

    public NodePath getInputNodePath() {
        return inputNodePath;
    }

    public String getRunToNodeId() {
        return runToNodeId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RunToInputNode)) {
            return false;
        }
        RunToInputNode that = (RunToInputNode) o;
        return Objects.equals(inputNodePath, that.inputNodePath)
            && Objects.equals(runToNodeId, that.runToNodeId)
            && getRunType() == that.getRunType();
    }

    @Override
    public int hashCode() {
        return Objects.hash(inputNodePath, runToNodeId, getRunType());
    }

    @Override
    public String toString() {
        return "RunToInputNode(" + inputNodePath + ", " + runToNodeId + ")";
    }
}
