/*
 * Ends a chain of semantics as one shared, stateless instance whose transform returns the given
 * logical model and ignores the namespace, the node and the session.
 */
package com.vallalor.loom.lang.backend.semantics;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.backend.SemanticsTransform;
import com.vallalor.loom.lang.frontend.PrecompiledNode;

/**
 * Ends a chain of semantics: leaves the model as it is.
 */
public final class NoopSemantic implements SemanticsTransform {
    public static final NoopSemantic INSTANCE = new NoopSemantic();

    private NoopSemantic() {
    }

    @Override
    public LogicalModel applySemantics(String outputNamespace, LogicalModel logicalModel, PrecompiledNode precompiledNode,
                                       FlowEditSession flowEditSession) {
        // Returns the same model instance rather than a copy.
        return logicalModel;
    }
}
