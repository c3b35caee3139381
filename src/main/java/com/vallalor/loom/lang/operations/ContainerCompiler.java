package com.vallalor.loom.lang.operations;

/**
 * A node compiler for a container node (a group), whose inner nodes belong to the flow as if
 * they stood at the container's level.
 */
public interface ContainerCompiler<T> extends NodeCompiler<T>, ContainsNodes {
}
