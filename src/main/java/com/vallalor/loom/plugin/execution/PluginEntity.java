package com.vallalor.loom.plugin.execution;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.plugin.PluginExecutor;

/**
 * A plug-in step (a script or a prediction) in a flow's logical model: its output fields, the
 * entity whose rows it reads and the executor that computes its rows from them.
 * PluginEntityRunner runs it in the flow service's process.
 */
public class PluginEntity extends Entity {
    @JsonProperty("inputEntity")
    private final Entity inputEntity;

    @JsonIgnore
    private final PluginExecutor pluginExecutor;

    public PluginEntity(String name,
                        ImmutableMap<String, LogicalField> fields,
                        Entity inputEntity,
                        PluginExecutor pluginExecutor,
                        ImmutableList<String> associatedNodeIds) {
        super(name, fields, null, null, associatedNodeIds);
        this.inputEntity = inputEntity;
        this.pluginExecutor = pluginExecutor;
    }

    public Entity getInputEntity() {
        return inputEntity;
    }

    public PluginExecutor getPluginExecutor() {
        return pluginExecutor;
    }

    @Override
    public PluginEntityBuilder toBuilder() {
        return new PluginEntityBuilder(this);
    }
}
