package com.vallalor.loom.lang.api.logicalmodel;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.utils.ColumnNameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

// Builder for JoinedEntity
// Fields, Joins, FieldsIntroduced, and AssociatedNodeIds
// are copy on write and should be set to replace or use assureFieldsImmutable()
public class JoinedEntityBuilder extends EntityBuilder<JoinedEntityBuilder>
{
  private Entity baseEntity;
  private List<Join> joins;

  // List, for each join, of the fields introduced by the join.
  private List<ImmutableList<String>> fieldsIntroduced;

  boolean nullComparesEqual = false;

  /**
   * baseEntity starts null here; joins, fieldsIntroduced, fields and associatedNodeIds start
   * empty.
   */
  public JoinedEntityBuilder() {
    this.joins = new ArrayList<>();
    this.fieldsIntroduced = new ArrayList<>();
  }

  public JoinedEntityBuilder(
      String name,
      Map<String, LogicalField> fields,
      Entity baseEntity,
      List<Join> joins,
      boolean nullComparesEqual,
      List<ImmutableList<String>> fieldsIntroduced,
      Long rowLimit,
      List<String> associatedNodeIds) {
    // randomSampling is always false, matching JoinedEntity.
    super(name, fields, rowLimit, false, associatedNodeIds);
    this.baseEntity = baseEntity;
    this.joins = joins;
    this.fieldsIntroduced = fieldsIntroduced;
    this.nullComparesEqual = nullComparesEqual;
  }

  public Entity getBaseEntity() {
    return baseEntity;
  }

  public JoinedEntityBuilder setBaseEntity(Entity baseEntity) {
    this.baseEntity = baseEntity;
    return this;
  }

  public List<Join> getJoins() {
    // Copy on write, as for fields in EntityBuilder.
    if (this.joins instanceof ImmutableList) {
      this.joins = new ArrayList<>(this.joins);
    }
    return joins;
  }

  public List<ImmutableList<String>> getFieldsIntroduced() {
    if (this.fieldsIntroduced instanceof ImmutableList) {
      this.fieldsIntroduced = new ArrayList<>(this.fieldsIntroduced);
    }
    return fieldsIntroduced;
  }

  /**
   * With no type environment, clashing fields keep their original field ids. No renames are
   * supplied and no preJoinName property is added.
   */
  public JoinedEntityBuilder addJoinAssumeNoNameCollisions(Join join, String associatedNodeId) {
    return addJoinImpl(join, associatedNodeId, null, ImmutableMap.of(), false);
  }

  public JoinedEntityBuilder addJoin(Join join, String associatedNodeId, TypeEnvironment typeEnv,
    ImmutableMap<String, String> renames, boolean addPrejoinNameToLogicalField) {
    return addJoinImpl(join, associatedNodeId, typeEnv, renames, addPrejoinNameToLogicalField);
  }

  private JoinedEntityBuilder addJoinImpl(
    Join join,
    String associatedNodeId,
    TypeEnvironment typeEnv,
    ImmutableMap<String, String> renamesFromFeCompile,
    boolean addPrejoinNameToLogicalField) {

    // Fetched through the getters so that both lists are mutable copies before they are appended
    // to.
    List<Join> joins = this.getJoins();
    List<ImmutableList<String>> fieldsIntroduced = this.getFieldsIntroduced();

    joins.add(join);
    // Add each field, but,
    // since fields from a join can have confusing or conflicting names:
    //   * if a field added from a join has the same name as an existing field,
    //     map it to a new field
    //   * optionally add a property referencing the old name:  new_field::preJoinName="original name"
    //   * record the fields in this joined entity that were introduced by the join.
    ImmutableList.Builder<String> fieldsAddedFromJoin = ImmutableList.builder();
    Map<String, LogicalField> renameMap = new HashMap<>();

    Entity newEntity = join.getRelationship().getRhs();
    // Track which fields we already have so we don't have conflicts on a
    // new field because the new name we generated clashes with an existing fieldid.
    Map<String, LogicalField> myFields = this.getFields();
    // Built once per join. addRightJoinField adds each newly issued id, so later fields of the
    // same join see ids handed out earlier in it.
    Set<String> myIds = myFields.values().stream().map(f -> f.getFieldId()).collect(Collectors.toSet());
    for (LogicalField logicalField : newEntity.getFields().values()) {

      LogicalField addedField = this.addRightJoinField(
        logicalField,
        associatedNodeId,
        myIds,
        typeEnv,
        renamesFromFeCompile,
        addPrejoinNameToLogicalField);

      // Null means the field does not propagate, so it is not recorded as introduced by this join.
      if (addedField != null) {
        fieldsAddedFromJoin.add(addedField.getName());
        // add to the rename map; note that this map refers to upstream entities
        if (addedField != logicalField) {
          renameMap.put(logicalField.getName(), addedField);
        }
      }
    }
    // Record the fields introduced by this join.
    fieldsIntroduced.add(fieldsAddedFromJoin.build());
    // Keeps fieldsIntroduced index-aligned with joins. Checked only when assertions are enabled.
    assert fieldsIntroduced.size() == joins.size(); // Should be exactly one entry per-join.

    return this;
  }

  private String getNewName(
    String oldName,
    Set<String> alreadyGivenOut,
    ImmutableMap<String, String> renamesFromFeCompile) {

    // An explicit rename takes priority over generating a unique name.
    String repName = renamesFromFeCompile.get(oldName);
    if (repName != null) {
      return repName;
    }
    // Otherwise the name comes from ColumnNameUtils.uniquifyColumnName, given the names already in
    // use.
    return ColumnNameUtils.uniquifyColumnName(oldName, alreadyGivenOut);
  }

  private String getFieldId(@Nullable TypeEnvironment typeEnv, LogicalField ff, String newName) {
    // Without a type environment the original field id is kept.
    if (typeEnv == null) {
      return ff.getFieldId();
    } else {
      // Take the field id from the output type environment.
      // If newName is not in the types, just return the old id.
      FieldType olft = typeEnv.getType(newName);
      if (olft == null) {
        return ff.getFieldId();
      } else {
        return olft.fieldId;
      }
    }
  }

  // Returns the field, if any, that was added or already present for this field.
  // If a field does not propogate, returns null.  If the name is already used in this joinedentity,
  // returns a new field with a new name.
  private LogicalField addRightJoinField(
      LogicalField ff, String assocId, Set<String> myGivenOutIds,
      @Nullable TypeEnvironment typeEnv, ImmutableMap<String, String> renamesFromFeCompile,
      boolean addPrejoinNameToLogicalField) {

    // Checked before any renaming, so a high-water-mark field never takes a name or id.
    if (SystemField.isHighwaterMarkField(ff)) {
      // Do not propogate from right side of a join. A joined entity should only have one
      // high waterfield mark field
      return null;
    }
    LogicalField rval = ff;
    Map<String, LogicalField> myFields = this.getFields();
    // A rename happens on a name clash, an id clash, or when the field has an explicit rename,
    // even without a clash.
    if (myFields.containsKey(ff.getName())
        || myGivenOutIds.contains(ff.getFieldId())
        || renamesFromFeCompile.containsKey(ff.getName())) {
      // keySet() is a live view, so names added earlier in this join also count as taken.
      String newName = getNewName(ff.getName(), myFields.keySet(), renamesFromFeCompile);
      String newNewId = getFieldId(typeEnv, ff, newName);
      // Record the id so that a later field in this join cannot reuse it.
      myGivenOutIds.add(newNewId);

      MappedFieldBuilder mb =
        new MappedFieldBuilder(newName, assocId, newNewId, ff);
      if (addPrejoinNameToLogicalField) {
        mb.addProp("preJoinName", ff.getName());
      }
      rval = mb.build();
      // Stored under the new name. The upstream field itself is left unchanged.
      myFields.put(newName, rval);
    } else {
      // We want to add the ff to our field set.
      myFields.put(ff.getName(), ff);
    }
    return rval;
  }

  @Override
  public JoinedEntity build(){
    // immutable() copies every collection, and a null joins or fieldsIntroduced makes copyOf
    // throw.
    return new JoinedEntity(
            name,
            immutable(fields),
            baseEntity,
            immutable(joins),
            nullComparesEqual,
            immutable(fieldsIntroduced),
            getRowLimit(),
            immutable(associatedNodeIds));
  }
}
