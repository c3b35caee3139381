/*
 * Models an entity computed from another one: it keeps the underlying entity, an optional
 * aggregation, filters and a sort order beside the name, fields, row limit, sampling and node ids
 * held by Entity. New instances come from CalculatedEntityBuilder. builder wraps any entity as a
 * new layer, assureCalculatedBuilder edits an existing calculated entity instead of wrapping it,
 * and createAgg fills an aggregated layer. The generatedByInputNode flag is not a constructor
 * argument, so toBuilder, builder and the builder's build each reapply it after construction.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;

import javax.annotation.concurrent.Immutable;

@Immutable
/**
 * An entity derived from an underlying entity through aggregation, filters and
 * sort order.
 */
public class CalculatedEntity extends Entity {
  @JsonProperty("underlyingEntity")
  private final Entity underlyingEntity;

  @JsonProperty("aggregation")
  private final Aggregation aggregation;

  @JsonProperty("filters")
  private final ImmutableList<UserFilter> filters;

  @JsonProperty("sortOrder")
  private final List<SortOrder> sortOrder;

  /**
   * Starts false; only setGeneratedByInputNode changes it, and nothing sets it back to false.
   */
  @JsonProperty("generatedByInputNode")
  private boolean generatedByInputNode = false;

  /**
   * Jackson calls this with the JSON properties. CalculatedEntityBuilder.build also calls it,
   * passing null for filters, sort order or node ids that were null in the builder.
   */
  @JsonCreator
  public CalculatedEntity(
      @JsonProperty("name") String name,
      @JsonProperty("fields") ImmutableMap<String, LogicalField> fields,
      @JsonProperty("underlyingEntity") Entity underlyingEntity,
      @JsonProperty("aggregation") Aggregation aggregation,
      @JsonProperty("filters") ImmutableList<UserFilter> filters,
      @JsonProperty("sortOrder") ImmutableList<SortOrder> sortOrder,
      @JsonProperty("rowLimit") Long rowLimit,
      @JsonProperty("randomSampling") Boolean randomSampling,
      @JsonProperty("associatedNodeIds") ImmutableList<String> associatedNodeIds) {
    super(name, fields, rowLimit, randomSampling, associatedNodeIds);
    this.underlyingEntity = underlyingEntity;
    this.aggregation = aggregation;
    this.filters = filters;
    this.sortOrder = sortOrder;
  }

  /**
   * Takes the name from the underlying entity and adds the aggregation's measures, then its
   * dimensions, keyed by field name. A dimension with the same name as a measure replaces it.
   */
  public static CalculatedEntity createAgg(
      Entity underlyingEntity, Aggregation aggregation, String nodeId) {
    // Built from the one-argument builder constructor rather than builder, so the underlying
    // entity's fields are never copied in; only the aggregation's measures and dimensions are
    // added.
    CalculatedEntityBuilder calcEntity =
                    new CalculatedEntityBuilder(underlyingEntity)
                        .setName(underlyingEntity.getName())
                .setAggregation(aggregation)
                .addAssociatedNodeId(nodeId);
    for (LogicalField lf : aggregation.getMeasures()) {
      calcEntity.addField(lf.getName(), lf);
    }
    for (LogicalField lf : aggregation.getDimensions()) {
      calcEntity.addField(lf.getName(), lf);
    }
    return calcEntity.build();
  }

  /**
   * For a CalculatedEntity C this returns C.toBuilder(), so the result keeps C's own underlying
   * entity, aggregation and filters. For any other entity E it returns builder(E), a new layer
   * with E as its underlying entity.
   */
  public static CalculatedEntityBuilder assureCalculatedBuilder(Entity underlyingEntity) {
    CalculatedEntityBuilder retVal;
    if (underlyingEntity instanceof CalculatedEntity) {
      retVal = ((CalculatedEntity) underlyingEntity).toBuilder();
    } else {
      retVal = builder(underlyingEntity);
    }
    return retVal;
  }

  /**
   * Always makes the given entity the underlying one, even when that entity is itself calculated.
   * The builder starts with the entity's fields, name, row limit and sampling; filters begin empty
   * and no aggregation is set.
   */
  public static CalculatedEntityBuilder builder(Entity underlyingEntity) {
    CalculatedEntityBuilder retVal =
            new CalculatedEntityBuilder(underlyingEntity).setFields(underlyingEntity.getFields());
    if (underlyingEntity instanceof CalculatedEntity) {
      CalculatedEntity calculatedUnderlyingEntity = (CalculatedEntity) underlyingEntity;
      if (calculatedUnderlyingEntity.getSortOrder() != null) {
        retVal.setSortOrder(calculatedUnderlyingEntity.getSortOrder());
      }
      // The flag passes from a calculated underlying entity to the new layer that wraps it.
      if (calculatedUnderlyingEntity.generatedByInputNode) {
        retVal.setGeneratedByInputNode();
      }
    }
    // The placeholder entity name is not carried over
    if (!underlyingEntity.getName().equals("TempHackEntity")) {
      retVal.setName(underlyingEntity.getName());
    } else {
      retVal.setName("");
    }
    // A null row limit or sampling value leaves whatever the builder constructor already set.
    if (underlyingEntity.getRowLimit() != null) {
      retVal.setRowLimit(underlyingEntity.getRowLimit());
    }
    if (underlyingEntity.getRandomSampling() != null) {
      retVal.setRandomSampling(underlyingEntity.getRandomSampling());
    }
    return retVal;
  }

  public Entity getUnderlyingEntity() {
    return this.underlyingEntity;
  }

  public Aggregation getAggregation() {
    return this.aggregation;
  }

  public ImmutableList<UserFilter> getFilters() {
    return this.filters;
  }

  public List<SortOrder> getSortOrder() {
    return this.sortOrder;
  }

  /**
   * Hands over the stored lists themselves. The builder's getFilters copies an ImmutableList into
   * an ArrayList before any addition, so addFilter on the result leaves this entity's filters
   * unchanged.
   */
  @Override
  public CalculatedEntityBuilder toBuilder() {
    CalculatedEntityBuilder ceb =
        new CalculatedEntityBuilder(
            this.getName(),
            this.getFields(),
            underlyingEntity,
            aggregation,
            filters,
            sortOrder,
            getRowLimit(),
            getRandomSampling(),
            getAssociatedNodeIds());
    if (this.generatedByInputNode) {
      ceb.setGeneratedByInputNode();
    }
    return ceb;
  }

  public void setGeneratedByInputNode() {
    this.generatedByInputNode = true;
  }

  public boolean getGeneratedByInputNode() {
    return this.generatedByInputNode;
  }
}
