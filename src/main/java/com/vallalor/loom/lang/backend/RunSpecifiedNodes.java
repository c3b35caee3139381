/*
 * Holds immutable copies of the paths and start-node ids a run covers; a path runs when it, or any
 * prefix of it, is one of the stored paths, so nodes inside a listed container run as well.
 */
package com.vallalor.loom.lang.backend;

import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.lang.api.NodePath;

import java.util.Set;

/**
 * Runs the nodes at the given paths, the nodes inside them included.
 */
public class RunSpecifiedNodes extends NodesToRun {
    /** runs nothing */
    public static final RunSpecifiedNodes RUN_SPECIFIED_NODES_EMPTY = new RunSpecifiedNodes(ImmutableSet.of(), ImmutableSet.of());

    private final Set<NodePath> pathsToRun;
    private final Set<String> startNodes;

    public RunSpecifiedNodes(Set<NodePath> pathsToRun, Set<String> startNodes) {
        this.pathsToRun = ImmutableSet.copyOf(pathsToRun);
        this.startNodes = ImmutableSet.copyOf(startNodes);
    }

    @Override
    public boolean shouldRun(NodePath nodePath) {
        // Tries prefixes from longest to shortest: for a path of size 3, subPath(3), subPath(2)
        // and then subPath(1) are checked; a path of size 0 checks nothing and gives false.
        for (int size = nodePath.pathSize(); size > 0; size--) {
            if (pathsToRun.contains(nodePath.subPath(size))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Set<String> getStartNodes() {
        return startNodes;
    }
}
