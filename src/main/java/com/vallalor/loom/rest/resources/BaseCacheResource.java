package com.vallalor.loom.rest.resources;

import com.vallalor.loom.cache.CachingMaterializationManager;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.runtime.Evaluator;

/** What the resources that run on a flow's cached results share: the cache, evaluator and engine. */
public abstract class BaseCacheResource {
  protected final CachingMaterializationManager materializationManager;
  protected final Evaluator evaluator;
  protected final LoomEngine loomEngine;

  protected BaseCacheResource(CachingMaterializationManager materializationManager,
      Evaluator evaluator, LoomEngine loomEngine) {
    this.materializationManager = materializationManager;
    this.evaluator = evaluator;
    this.loomEngine = loomEngine;
  }
}
