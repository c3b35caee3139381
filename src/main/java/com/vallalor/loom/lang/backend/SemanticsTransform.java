package com.vallalor.loom.lang.backend;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.frontend.PrecompiledNode;

/**
 * Adapts the logical model a node's backend compile made for one of its output namespaces to
 * what the kind of run needs.
 */
public interface SemanticsTransform {
    LogicalModel applySemantics(String outputNamespace, LogicalModel logicalModel, PrecompiledNode precompiledNode,
                                FlowEditSession flowEditSession);
}
