package com.vallalor.loom.lang.frontend;

/**
 * How far the frontend compile of a FrontendContext has got.
 */
public enum FrontendCompilationStage {
    created,
    preCompiled,
    typeEnvironmentsBuilt,
    done
}
