package com.vallalor.loom.runtime;

import com.vallalor.loom.base.Provider;
import com.vallalor.loom.lang.api.logicalmodel.Entity;

/**
 * Makes the AQL runner for the entities it handles (a plug-in step, an entity generated in the
 * service); the runner may hand other entities to the runners of allRunners.
 */
public interface AqlRunnerFactory {
    boolean canHandle(Entity entity);

    AqlRunner create(Provider<Entity, AqlRunner> allRunners);
}
