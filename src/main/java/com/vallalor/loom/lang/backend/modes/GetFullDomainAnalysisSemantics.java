/*
 * Builds the semantics transform chain used for full-domain analysis: extensibility-node
 * destination handling wraps input-extract batch handling, which wraps remap batch handling, which
 * wraps field selection from source, and the chain ends in NoopSemantic.
 */
package com.vallalor.loom.lang.backend.modes;

import com.vallalor.loom.cache.CacheOperation;
import com.vallalor.loom.lang.backend.SemanticsTransform;
import com.vallalor.loom.lang.backend.semantics.ExtensibilityNodeDestinationModeSemantics;
import com.vallalor.loom.lang.backend.semantics.InputExtractBatchSemantics;
import com.vallalor.loom.lang.backend.semantics.NoopSemantic;
import com.vallalor.loom.lang.backend.semantics.RemapBatchModeSemantics;
import com.vallalor.loom.lang.backend.semantics.SelectFieldFromSourceSemantic;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.frontend.FrontendResults;

import java.util.Map;

public class GetFullDomainAnalysisSemantics {
    public static SemanticsTransform createSemantics(CacheOperation cacheOperation,
                                                     Map<String, FrontendResults<?>> resultsMap,
                                                     ExpressionCompiler fedExprCompiler) {
        // Each call builds a new chain; the cache operation is passed to three of the links, while
        // resultsMap and fedExprCompiler reach only the field-selection link.
        return new ExtensibilityNodeDestinationModeSemantics(cacheOperation,
                new InputExtractBatchSemantics(cacheOperation,
                        new RemapBatchModeSemantics(
                            new SelectFieldFromSourceSemantic(resultsMap, cacheOperation, fedExprCompiler, NoopSemantic.INSTANCE))));
    }
}
