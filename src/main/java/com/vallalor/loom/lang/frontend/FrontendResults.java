/*
 * Carries what was computed for one graph node: its output and input type namespaces, an optional
 * node-specific value of type T, change information and flow node properties. All fields are
 * public and final, so a result is fixed once it is constructed.
 */
package com.vallalor.loom.lang.frontend;

import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.types.TypeNamespace;

import javax.annotation.Nullable;

/**
 * Represents output information about a given node in the graph.
 */
public class FrontendResults<T> {

    public final TypeNamespace outputTypes;

    public final TypeNamespace inputTypes;

    @Nullable
    public final T nodeInfo;

    public final NodeChangeInfo nodeChangeInfo;

    public final FlowNodeProperties nodeProperties;

    public FrontendResults(TypeNamespace outputTypes, T nodeInfo, TypeNamespace inputTypes, NodeChangeInfo nodeChangeInfo,
                           FlowNodeProperties nodeProperties) {
        this.outputTypes = outputTypes;
        this.inputTypes = inputTypes;
        this.nodeInfo = nodeInfo;
        this.nodeChangeInfo = nodeChangeInfo;
        this.nodeProperties = nodeProperties;
    }

    /**
     * Supplies a new, empty FlowNodeProperties, so callers with no properties still get a non-null
     * nodeProperties.
     */
    public FrontendResults(TypeNamespace outputTypes, T nodeInfo, TypeNamespace inputTypes, NodeChangeInfo nodeChangeInfo) {
        this(outputTypes, nodeInfo, inputTypes, nodeChangeInfo, new FlowNodeProperties());
    }
}
