/*
 * A run-to target inside a super node: the super node's path, the inner node as an id and as a
 * path string, and a run mode. Equality and hashing cover all four fields plus the inherited run
 * type, but not the parameter overrides.
 */
package com.vallalor.loom.lang.api.runto;

import com.vallalor.loom.lang.api.NodePath;

import java.util.Objects;

/**
 * Runs into a super node: the super node's path, the node inside it to run to (as id and as
 * path string) and where to stop relative to the super node's action and annotations.
 */
public class RunToSuperNode extends RunToSpecifier {

    public enum RunMode {
        actionOnly,
        toAction,
        toBeforeAnnotation,
        toAfterAnnotation
    }

    private final NodePath superNodePath;
    private final String runToNodeId;
    private final String runToNodePath;
    private final RunMode runMode;

    /**
     * No argument is checked; null fields are allowed, and equals treats two nulls as equal.
     */
    public RunToSuperNode(NodePath superNodePath, String runToNodeId, String runToNodePath, RunMode runMode) {
        this.superNodePath = superNodePath;
        this.runToNodeId = runToNodeId;
        this.runToNodePath = runToNodePath;
        this.runMode = runMode;
    }

    public NodePath getSuperNodePath() {
        return superNodePath;
    }

    public String getRunToNodeId() {
        return runToNodeId;
    }

    public String getRunToNodePath() {
        return runToNodePath;
    }

    public RunMode getRunMode() {
        return runMode;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RunToSuperNode)) {
            return false;
        }
        RunToSuperNode that = (RunToSuperNode) o;
        // The enums, the run mode and the run type, are compared by identity; each other field is
        // compared with Objects.equals.
        return Objects.equals(superNodePath, that.superNodePath)
            && Objects.equals(runToNodeId, that.runToNodeId)
            && Objects.equals(runToNodePath, that.runToNodePath)
            && runMode == that.runMode
            && getRunType() == that.getRunType();
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal specifiers hash alike.
        return Objects.hash(superNodePath, runToNodeId, runToNodePath, runMode, getRunType());
    }

    @Override
    public String toString() {
        // The node id and the run type are left out, so two unequal specifiers can print the same
        // text.
        return "RunToSuperNode(" + superNodePath + ", " + runToNodePath + ", " + runMode + ")";
    }
}
