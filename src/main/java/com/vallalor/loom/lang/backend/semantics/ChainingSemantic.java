package com.vallalor.loom.lang.backend.semantics;

import com.vallalor.loom.lang.backend.SemanticsTransform;

/**
 * A semantic that hands the model it made on to the next semantic of the chain.
 */
public abstract class ChainingSemantic implements SemanticsTransform {
    protected final SemanticsTransform next;

    protected ChainingSemantic(SemanticsTransform next) {
        this.next = next;
    }
}
