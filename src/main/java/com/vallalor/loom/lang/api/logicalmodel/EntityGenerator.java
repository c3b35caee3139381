package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.common.FlowEditSession;

/** Makes, at run time, the entity that an {@link EntityGeneratingEntity} stands for. */
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY,
    property = "entityGeneratorType")
public interface EntityGenerator {

  Entity generateEntity(FlowEditSession edit, Entity inputEntity);
}
