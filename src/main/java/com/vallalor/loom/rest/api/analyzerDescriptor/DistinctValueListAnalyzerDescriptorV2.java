/*
 * Reads a DistinctValueListContextV2 from "distinctValueListContext" and lazily builds one
 * DistinctValueListAnalyzerCreatorV2 from it. That same creator is returned on every later call.
 */
package com.vallalor.loom.rest.api.analyzerDescriptor;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.analyzers.distinctValueListAnalyzer.DistinctValueListContextV2;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.rest.api.analyzerCreator.DistinctValueListAnalyzerCreatorV2;

import javax.annotation.Nonnull;

public class DistinctValueListAnalyzerDescriptorV2 implements AnalyzerDescriptor {
  private DistinctValueListAnalyzerCreatorV2 analyzerCreator =  null;

  @Nonnull
  @JsonProperty("distinctValueListContext")
  private DistinctValueListContextV2 distinctValueListContext;

  @Nonnull
  public DistinctValueListContextV2 getDistinctValueListContext() {
    return distinctValueListContext;
  }

  /**
   * Replacing the context does not reset the cached creator. After the first getAnalyzerCreator
   * call, a new context is never seen by it.
   */
  public DistinctValueListAnalyzerDescriptorV2 setDistinctValueListContext(DistinctValueListContextV2 context) {
    distinctValueListContext = context;
    return this;
  }

  @Override
  public LoomEngine.AnalyzerCreator getAnalyzerCreator() {
    // The first call fixes the creator from whatever context is set at that moment, even null.
    if (analyzerCreator == null) {
      analyzerCreator = new DistinctValueListAnalyzerCreatorV2(distinctValueListContext);
    }
    return analyzerCreator;
  }

}
