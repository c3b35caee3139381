/*
 * Wraps one IncrementalMaxOutputResolver and forwards max-output lookups to it, so the resolver's
 * cache of results lives as long as this context; the second constructor lets a prepared resolver
 * be injected.
 */
package com.vallalor.loom.runtime.executionContext;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataResultsPresModel;

import java.util.Optional;

public class ExecutionContext {

    private final IncrementalMaxOutputResolver incrementalMaxOutputResolver;

    public ExecutionContext() {
        // Each context gets its own resolver and therefore its own cache.
        this.incrementalMaxOutputResolver = new IncrementalMaxOutputResolver();
    }

    @VisibleForTesting
    public ExecutionContext(IncrementalMaxOutputResolver incrementalMaxOutputResolver) {
        this.incrementalMaxOutputResolver = incrementalMaxOutputResolver;
    }

    public Optional<ColumnMetadataResultsPresModel> resolveIncrementalMaxOutput(Entity entity,
                                                                                FlowEditSession flowEditSession) throws LoomException {
        return this.incrementalMaxOutputResolver.resolve(entity, flowEditSession);
    }
}
