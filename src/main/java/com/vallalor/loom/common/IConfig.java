package com.vallalor.loom.common;

import java.util.Collections;
import java.util.List;

/**
 * Where flows may read and write files. Every method has a default, so {@code new IConfig() {}}
 * is the default configuration: no allowed folders besides the input temp folders, no local paths,
 * no denied paths and no UNC mountpoints.
 */
public interface IConfig {
    default List<String> getInputNodeAllowedPaths() {
        return Collections.emptyList();
    }

    default List<String> getOutputNodeAllowedPaths() {
        return Collections.emptyList();
    }

    default List<String> getTableauServerDenyList() {
        return Collections.emptyList();
    }

    /**
     * Pairs of entries: a UNC prefix, then the local folder it is mounted on.
     */
    default List<String> getUNCMountpointsList() {
        return Collections.emptyList();
    }

    default boolean getInputNodeAllowLocalPath() {
        return false;
    }

    default boolean getOutputNodeAllowLocalPath() {
        return false;
    }

    default List<String> getInputTempDirPaths() {
        return Collections.emptyList();
    }

    default String toStr() {
        return String.format(
            "inputNodeAllowedPaths=%s, outputNodeAllowedPaths=%s, denyList=%s, uncMountpoints=%s, "
                + "inputNodeAllowLocalPath=%s, outputNodeAllowLocalPath=%s, inputTempDirPaths=%s",
            getInputNodeAllowedPaths(), getOutputNodeAllowedPaths(), getTableauServerDenyList(),
            getUNCMountpointsList(), getInputNodeAllowLocalPath(), getOutputNodeAllowLocalPath(),
            getInputTempDirPaths());
    }
}
