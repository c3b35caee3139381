/*
 * Chooses the AqlRunner for an Entity by asking the factories in list order. The first factory
 * that accepts the entity builds a new runner; if none does, the shared default runner is
 * returned. The constructor appends one more factory, which sends entities of exactly class
 * EntityGeneratingEntity to an InternalEntityGeneratorRunner wrapping the default runner.
 */
package com.vallalor.loom.runtime;

import com.vallalor.loom.base.Provider;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityGeneratingEntity;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.runtime.internalRunner.InternalEntityGeneratorRunner;

import java.util.List;

/**
 * This provides a mechanism to run nodes of a particular type differently than the default AQL runner.
 *
 */
public class AqlRunnerProvider implements Provider<Entity, AqlRunner> {
    /**
     * The caller's list is kept and appended to, so it must be mutable; factories it already holds
     * are asked before the built-in one.
     */
    private final List<AqlRunnerFactory> customRunners;
    private final AqlRunner defaultRunner;

    public AqlRunnerProvider(List<AqlRunnerFactory> customRunners, AqlRunner defaultRunner) {
        this.customRunners = customRunners;
        this.defaultRunner = defaultRunner;

        AqlRunnerFactory internalEntityRunnerFactory = new AqlRunnerFactory() {
            @Override
            public boolean canHandle(Entity entity) {
                // An exact class match, so subclasses of EntityGeneratingEntity fall through to
                // the default runner.
                return entity.getClass() == EntityGeneratingEntity.class;
            }

            @Override
            public AqlRunner create(Provider<Entity, AqlRunner> allRunners) {
                return new InternalEntityGeneratorRunner(NativeApiLoader.loadQueryApi(), defaultRunner);
            }
        };
        this.customRunners.add(internalEntityRunnerFactory);
    }

    @Override
    public AqlRunner get(Entity key) {
        return customRunners.stream()
                .filter(f -> f.canHandle(key))
                .map(f -> f.create(this))
                .findFirst().orElse(defaultRunner);
    }
}
