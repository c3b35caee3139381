package com.vallalor.loom.doc.maestrodocument.extensibilitypackager;

import com.vallalor.loom.doc.fileformat.v2019_2_2.ExtensibilityNode;

import java.io.File;
import java.util.Map;
import java.util.Set;

/**
 * Packages and unpackages the files of the extensibility nodes of one type (such as "rSupport"),
 * for {@link ExtensibilityPackager}.
 */
public interface IExtensibilityPackager {

    /** True if the node refers to files that can be packaged. */
    boolean hasPackageableAttributes(ExtensibilityNode node);

    /** True if the node refers to files inside a package. */
    boolean hasPackagedAttributes(ExtensibilityNode node);

    /** Points the nodes at their files unpacked under targetDir. */
    void updateNodesForUnpacking(Set<ExtensibilityNode> nodes, String targetDir);

    /**
     * Points the nodes at their packaged files and returns the files to write, by the id of the
     * folder they go to in the package.
     */
    Map<String, File> updateNodesAndReturnFilesToPackage(Set<ExtensibilityNode> nodes);
}
