/*
 * Immutable value for one edge hop: the direction to walk, the scope, the start vertices (type and
 * ids) and the physical edge definition to follow.
 */
package com.vallalor.datacat.commons.shortcuts.calculation;

import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;

import java.util.Collection;

import lombok.Value;

import org.apache.tinkerpop.gremlin.structure.Direction;

@Value
public class EdgeTraversalSpec {
  Direction traversalDirection;
  String scope;
  String vertexType;
  Collection<String> vertexIds;
  PhysicalEdgeDefinition edgeDefinition;
}
