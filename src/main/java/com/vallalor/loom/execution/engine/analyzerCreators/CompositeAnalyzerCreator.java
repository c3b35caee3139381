package com.vallalor.loom.execution.engine.analyzerCreators;

import com.vallalor.loom.analyzers.api.Analyzer;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.execution.engine.LoomEngine;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.vizportal.VizportalAdaptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Runs several analyzer creators as one, keyed by name. Every analyzer it hands out is remembered
 * with the key of the creator that made it, so results can be given back under those keys.
 */
public class CompositeAnalyzerCreator implements LoomEngine.AnalyzerCreator {
  private final Map<String, LoomEngine.AnalyzerCreator> analyzerCreators;
  private final Map<Analyzer, String> analyzerKeyMap = Collections.synchronizedMap(new IdentityHashMap<>());

  public CompositeAnalyzerCreator(Map<String, LoomEngine.AnalyzerCreator> analyzerCreators) {
    this.analyzerCreators = analyzerCreators;
  }

  /** The creators' analyzers, in key order of the map; null when none of them made any. */
  @Nullable
  @Override
  public List<Analyzer> createAnalyzers(@Nonnull OutputEndpoint endpoint, @Nonnull Schema schema,
      boolean allDataLoadedInWorkingDb, VizportalAdaptor vizportal, AsyncRunner asyncRunner) {
    List<Analyzer> analyzers = new ArrayList<>();
    for (Map.Entry<String, LoomEngine.AnalyzerCreator> entry : analyzerCreators.entrySet()) {
      List<Analyzer> created = entry.getValue().createAnalyzers(
          endpoint, schema, allDataLoadedInWorkingDb, vizportal, asyncRunner);
      if (created == null) {
        continue;
      }
      for (Analyzer analyzer : created) {
        analyzerKeyMap.put(analyzer, entry.getKey());
        analyzers.add(analyzer);
      }
    }
    return analyzers.isEmpty() ? null : analyzers;
  }

  /** Each analyzer handed out so far, with the key of the creator that made it. */
  public Map<Analyzer, String> getAnalyzerKeyMap() {
    return analyzerKeyMap;
  }
}
