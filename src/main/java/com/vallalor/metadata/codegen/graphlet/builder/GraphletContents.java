/*
 * Immutable pair of a graphlet's content nodes and edges, with a constructor, getters and equality
 * generated by Lombok.
 */
package com.vallalor.metadata.codegen.graphlet.builder;

import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;

import java.util.List;

import lombok.Value;

@Value
public class GraphletContents {
  List<ContentNode> nodes;
  List<Edge> edges;
}
