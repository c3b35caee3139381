/*
 * Turns an optimized and an unoptimized execution plan into one JSON-ready structure in which
 * entities and execution units are stored once in flat lists and refer to each other by list
 * index. Creator walks both plans in its constructor, unoptimized first, over shared index maps,
 * so anything reachable from both plans is summarised once and both plan summaries point into the
 * same lists. Entity summaries are stored predecessor-first, together with their inputs' indices.
 * Unit summaries are stored in visiting order, and each unit's predecessor list collects the
 * indices of the units that list it as next.
 */
package com.vallalor.loom.rest.api.executionPlan;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.flowEvaluation.api.ExecutionPlan;
import com.vallalor.loom.flowEvaluation.api.ExecutionUnit;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityGeneratingEntity;
import com.vallalor.loom.lang.api.logicalmodel.ExternalEntity;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntity;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PivotEntity;
import com.vallalor.loom.lang.api.logicalmodel.RemapEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnpivotEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class FlowExecutionPlans {
    /**
     * A single-use builder: all the work happens in the constructor, and create only returns the
     * result.
     */
    public static class Creator {

        /**
         * Parallel lists: position i of entitySummaries and entityPredecessors describes the same
         * entity, and the map gives that position back for an entity already seen; the three unit
         * fields follow the same rule.
         */
        private List<EntitySummary> entitySummaries = new ArrayList<>();
        private List<List<Integer>> entityPredecessors = new ArrayList<>();
        private Map<Entity, Integer> entityToIndexMap = new HashMap<>();
        private List<ExecutionUnitSummary> unitSummaries = new ArrayList<>();
        private List<List<Integer>> unitPredecessors = new ArrayList<>();
        private Map<ExecutionUnit, Integer> unitToIndexMap = new HashMap<>();

        private FlowExecutionPlans plans;

        /**
         * The unoptimized plan is walked first, so its units and entities get the lower indices;
         * the plans object then takes the very lists being filled, not copies.
         */
        public Creator(ExecutionPlan executionPlan, ExecutionPlan unoptimizedExecutionPlan) {
            plans = new FlowExecutionPlans();
            plans.unoptimizedExecutionPlan = createExecutionPlanSummary(unoptimizedExecutionPlan);
            plans.executionPlan = createExecutionPlanSummary(executionPlan);
            plans.entities = entitySummaries;
            plans.entityPredecessors = entityPredecessors;
            plans.executionUnits = unitSummaries;
            plans.executionUnitPredecessors = unitPredecessors;
        }

        /**
         * Returns the direct inputs of an entity according to its concrete type; the first
         * matching instanceof wins, and a type not listed has no predecessors.
         */
        List<Entity> getEntityPredecessors(Entity entity) {
            if (entity instanceof CalculatedEntity) {
                CalculatedEntity calculatedEntity = (CalculatedEntity) entity;
                return ImmutableList.of(calculatedEntity.getUnderlyingEntity());
            } else if (entity instanceof UnpivotEntity) {
                UnpivotEntity unpivotEntity = (UnpivotEntity) entity;
                return ImmutableList.of(unpivotEntity.getUnderlyingEntity());
            } else if (entity instanceof PivotEntity) {
                PivotEntity pivotEntity = (PivotEntity) entity;
                return ImmutableList.of(pivotEntity.getUnderlyingEntity());
            } else if (entity instanceof JoinedEntity) {
                JoinedEntity joinedEntity = (JoinedEntity) entity;
                // Join inputs keep their order: the base entity first, then the right-hand side of
                // each join in the order getJoins returns them.
                ArrayList<Entity> predecessors = new ArrayList<>();
                predecessors.add(joinedEntity.getBaseEntity());
                predecessors.addAll(
                        joinedEntity.getJoins().stream().map(j -> j.getRelationship().getRhs()).collect(Collectors.toList()));
                return ImmutableList.copyOf(predecessors);
            } else if (entity instanceof MaterializedEntity) {
                MaterializedEntity materializedEntity = (MaterializedEntity) entity;
                return ImmutableList.of(materializedEntity.getPrevious());
            } else if (entity instanceof RemapEntity) {
                RemapEntity remapEntity = (RemapEntity) entity;
                return ImmutableList.of(remapEntity.getInputEntity());
            } else if (entity instanceof PhysicalEntity) {
                return ImmutableList.of();
            } else if (entity instanceof UnionEntity) {
                UnionEntity unionEntity = (UnionEntity) entity;
                return unionEntity.getInputEntities();
            } else if (entity instanceof ExternalEntity) {
                ExternalEntity externalEntity = (ExternalEntity) entity;
                return ImmutableList.of(externalEntity.getInputEntity());
            } else if (entity instanceof EntityGeneratingEntity) {
                EntityGeneratingEntity entityGeneratingEntity = (EntityGeneratingEntity) entity;
                return ImmutableList.of(entityGeneratingEntity.getInputEntity());
            }
            return ImmutableList.of();
        }

        EntitySummary createEntitySummary(Entity entity) {
            if (entity instanceof CalculatedEntity) {
                return new CalculatedEntitySummary((CalculatedEntity) entity);
            } else if (entity instanceof UnpivotEntity) {
                return new UnpivotEntitySummary((UnpivotEntity) entity);
            } else if (entity instanceof PivotEntity) {
                return new PivotEntitySummary((PivotEntity) entity);
            } else if (entity instanceof JoinedEntity) {
                return new JoinedEntitySummary((JoinedEntity) entity);
            } else if (entity instanceof MaterializedEntity) {
                return new MaterializedEntitySummary((MaterializedEntity) entity);
            } else if (entity instanceof RemapEntity) {
                return new RemapEntitySummary((RemapEntity) entity);
            } else if (entity instanceof PhysicalEntity) {
                return new PhysicalEntitySummary((PhysicalEntity) entity);
            } else if (entity instanceof UnionEntity) {
                return new UnionEntitySummary((UnionEntity) entity);
            } else if (entity instanceof ExternalEntity) {
                return new ExternalEntitySummary((ExternalEntity) entity);
            } else if (entity instanceof EntityGeneratingEntity) {
                return new EntityGeneratingEntitySummary((EntityGeneratingEntity) entity);
            }
            // A type not matched above gets a null summary, which walkEntity still appends.
            return null;
        }

        /**
         * Post-order walk: each predecessor is indexed before the entity itself, so an entity's
         * predecessor indices are always smaller than its own. For a calculated entity C over a
         * physical entity P, walking C walks P first, giving P index 0 and C index 1, with
         * entityPredecessors[1] = [0]. An entity already in the map returns its stored index
         * without walking again, though its predecessors are still looked up first.
         */
        Integer walkEntity(Entity entity) {
            List<Entity> predecessors = getEntityPredecessors(entity);
            Integer index = entityToIndexMap.get(entity);

            if (index == null) {
                List<Integer> predecessorIndices =
                        predecessors.stream().map(this::walkEntity).collect(Collectors.toList());
                EntitySummary summary = createEntitySummary(entity);
                entitySummaries.add(summary);
                entityPredecessors.add(predecessorIndices);
                assert(entityPredecessors.size() == entitySummaries.size());
                index = entitySummaries.size() - 1;
                entityToIndexMap.put(entity, index);
            }
            return index;
        }

        /**
         * The analysis entity and cached entity are indexed before the unit itself is added, and
         * either index is null when the unit has none.
         */
        ExecutionUnitSummary createExecutionUnitSummary(ExecutionUnit executionUnit) {
            Integer analysisEntityIndex = null;
            if (executionUnit.getAnalysisModel() != null) {
                analysisEntityIndex = walkEntity(executionUnit.getAnalysisModel().getEntity());
            }
            Integer cachedEntityIndex = null;
            if (executionUnit.getCachedEntity() != null) {
                cachedEntityIndex = walkEntity(executionUnit.getCachedEntity());
            }
            return new ExecutionUnitSummary(
                    executionUnit.getNodeHash(), executionUnit.getOutputEndpoint(), analysisEntityIndex, cachedEntityIndex);
        }

        /**
         * Records an execution unit and, recursively, its successors, and returns
         * the index assigned to the given unit.
         */
        Integer walkExecutionUnit(ExecutionUnit executionUnit) {
            // The unit is entered in the map before its successors are walked, so a successor
            // reached again, from this unit or another, reuses its index instead of being
            // summarised twice. Each edge appends this unit's index to the successor's predecessor
            // list. If root R gets index 0 and its next unit A gets 1, A's list becomes [0]; a
            // later unit at index 2 that also lists A makes it [0, 2].
            Integer index = unitToIndexMap.get(executionUnit);
            if (index == null) {
                ExecutionUnitSummary summary = createExecutionUnitSummary(executionUnit);
                unitSummaries.add(summary);
                unitPredecessors.add(new ArrayList<Integer>());
                assert(unitPredecessors.size() == unitSummaries.size());
                index = unitSummaries.size() - 1;
                // A copy in an effectively final local, so the lambda can capture it.
                int currentIndex = index;
                unitToIndexMap.put(executionUnit, index);
                executionUnit.getNext().forEach(
                        u -> {
                            Integer nextIndex = walkExecutionUnit(u);
                            List<Integer> predecessors = unitPredecessors.get(nextIndex);
                            assert(predecessors != null);
                            predecessors.add(currentIndex);
                        }
                );
            }
            return index;
        }

        ExecutionPlanSummary createExecutionPlanSummary(ExecutionPlan executionPlan) {
            // Result units are looked up, not walked, so a result unit not reachable from the root
            // comes out as null in the list.
            Integer rootUnit = walkExecutionUnit(executionPlan.getExecutionRoot());
            List<Integer> resultUnits = executionPlan.getResultUnits().stream().map(unitToIndexMap::get).collect(
                    Collectors.toList());
            return new ExecutionPlanSummary(rootUnit, resultUnits);
        }

        public FlowExecutionPlans create() {
            return plans;
        }

    }

    /**
     * Each inner list of entityPredecessors holds indices into entities for the entity at the same
     * position.
     */
    @JsonProperty
    public List<EntitySummary> entities;
    @JsonProperty
    public List<List<Integer>> entityPredecessors;

    /**
     * executionUnitPredecessors lines up with executionUnits in the same way and holds indices
     * into executionUnits.
     */
    @JsonProperty
    public List<ExecutionUnitSummary> executionUnits;
    @JsonProperty
    public List<List<Integer>> executionUnitPredecessors;

    /**
     * Both plan summaries hold unit indices into the shared executionUnits list.
     */
    @JsonProperty
    public ExecutionPlanSummary executionPlan;
    @JsonProperty
    public ExecutionPlanSummary unoptimizedExecutionPlan;
}
