package com.vallalor.loom.lang.frontend;

import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.types.TypeNamespace;

import javax.annotation.Nullable;

/**
 * The frontend results of a container node, which carry the context its inner nodes were
 * compiled in.
 */
public class ContainerFrontendResults<T> extends FrontendResults<T> {
    public final FrontendContext frontendContext;

    /** the inner nodes compiled for the current selection only, if the container does that */
    @Nullable
    public final FrontendContext selectionDependentFrontendContext;

    public ContainerFrontendResults(TypeNamespace outputTypes, T nodeInfo, TypeNamespace inputTypes,
                                    NodeChangeInfo nodeChangeInfo, FlowNodeProperties nodeProperties,
                                    FrontendContext frontendContext,
                                    @Nullable FrontendContext selectionDependentFrontendContext) {
        super(outputTypes, nodeInfo, inputTypes, nodeChangeInfo, nodeProperties);
        this.frontendContext = frontendContext;
        this.selectionDependentFrontendContext = selectionDependentFrontendContext;
    }
}
