package com.vallalor.loom.lang.operations;

import java.util.Set;

/**
 * A node compiler whose node depends on input fields it can name from its internal results.
 */
public interface FieldDependencyGenerator<T> {
    Set<String> getFieldDependencies(T nodeInfo);
}
