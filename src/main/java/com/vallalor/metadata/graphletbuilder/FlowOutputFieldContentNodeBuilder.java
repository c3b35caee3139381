package com.vallalor.metadata.graphletbuilder;

/**
 * The builder type of the schema's FlowOutputField interface, taken by the edge methods whose field is of
 * that interface. The codegen makes builders of object types only, so none implements it.
 */
public interface FlowOutputFieldContentNodeBuilder {
}
