/*
 * Lombok-built holder for one propagated edge's parsed inheritance paths: the chain model, an
 * optional first model, and the inheritance and branch-leader type names.
 */
package com.vallalor.datacat.commons.inheritance;

import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;

import java.util.Set;

import lombok.Builder;
import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Getter
@Builder
public class InheritanceModel {

  private static final Logger LOGGER = LoggerFactory.getLogger(InheritanceModel.class);

  PathCollectionDefinition chainModel;
  /**
   * Null unless the inheritance types include "first".
   */
  PathCollectionDefinition firstModel;
  Set<String> inheritanceTypes;
  Set<String> branchLeaderTypes;
}
