/*
 * Copies a PluginEntity into a builder so a caller can change it and build a new entity. The
 * constructor is package-private, so within the shown code PluginEntity.toBuilder() is the way to
 * get one.
 */
package com.vallalor.loom.plugin.execution;

import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityBuilder;
import com.vallalor.loom.plugin.PluginExecutor;

/**
 * Builds a PluginEntity, or a changed copy of one.
 */
public class PluginEntityBuilder extends EntityBuilder<PluginEntityBuilder> {
    private Entity inputEntity;
    private PluginExecutor pluginExecutor;

    PluginEntityBuilder(PluginEntity entity) {
        name = entity.getName();
        fields = entity.getFields();
        associatedNodeIds = entity.getAssociatedNodeIds();
        inputEntity = entity.getInputEntity();
        pluginExecutor = entity.getPluginExecutor();
    }

    /**
     * This is the only setter declared here. The executor is carried over from the source entity
     * unchanged.
     */
    public PluginEntityBuilder setInputEntity(Entity inputEntity) {
        this.inputEntity = inputEntity;
        return this;
    }

    @Override
    public PluginEntity build() {
        return new PluginEntity(name, immutable(fields), inputEntity, pluginExecutor, immutable(associatedNodeIds));
    }
}
