package com.vallalor.datacat.commons.schema;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;
import com.vallalor.datacat.commons.schema.edges.PhysicalEdges;
import com.vallalor.datacat.commons.schema.edges.PropagatedEdgeProperties;
import com.vallalor.datacat.commons.schema.edges.ShortcutEdgeProperties;
import com.vallalor.datacat.commons.schema.validation.IGraphQLTypeFieldValidator;

import graphql.language.Directive;
import graphql.language.EnumTypeDefinition;
import graphql.language.FieldDefinition;
import graphql.language.InterfaceTypeDefinition;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeDefinition;
import graphql.language.TypeName;
import graphql.language.UnionTypeDefinition;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

public class DataCatTypeDefinition {
  private final CommonConfiguration commonConfiguration;
  @Getter private final String typeName;
  /**
   * Starts as the constructor's deep copy; addFieldDefinitionToGraphQLTypeDefinition edits it in
   * place for object types and swaps in a transformed copy for interface types.
   */
  @Getter @Setter protected TypeDefinition<?> graphQLTypeDefinition;
  @Getter private final boolean queryable;
  @Getter private final boolean topLevelQueryable;
  @Getter private boolean recursable;
  @Getter private boolean searchable;
  @Getter private PermissionType permissionType;
  @Getter private boolean wrapperType;
  /**
   * The constructor never assigns this, so it stays null until the setter runs, and
   * hasRequiredTopLevelFilter depends on that call.
   */
  @Getter @Setter private Optional<Collection<String>> requiredTopLevelFilterFields;
  /**
   * Only set for DIRECT_PERMISSION types, and only readable through canDerivePermission(), which
   * rejects every other permission type.
   */
  private boolean canDerivePermission;
  @Getter private boolean isCommonNodeType;
  @Getter private boolean isShortcutDeletionNoncritical;

  @Getter private final List<FieldDefinition> scalarFields = new ArrayList<>();
  /**
   * Lombok computes this on the first getter call and caches it, so it reflects scalarFields as
   * they were then.
   */
  @Getter(lazy = true) private final Set<String> scalarFieldNames =
      scalarFields.stream().map(s -> s.getName()).collect(Collectors.toSet());
  @Getter private final List<FieldDefinition> enumFields = new ArrayList<>();
  @Getter private final List<FieldDefinition> internalFields = new ArrayList<>();

  /**
   * This is used for:
   *
   * <p>a. Entity = For specifying all non-obfuscated (default allowed) fields
   *
   * <p>b. Leaf= For specifying only values that need to be returned in GQL result.
   */
  @Getter private final Set<String> nonObfuscatedFieldNames = new HashSet<>();

  /** This is used for Leafs that should be obfuscated if they don't have user access. */
  @Getter private final Set<String> userVisibilityObfuscatedFieldNames = new HashSet<>();

  // Known edge types that map to other entities. Includes shortcuts and physically stored edges
  @Getter private final Map<String, FieldDefinition> edgeFields = new HashMap<>();
  /**
   * Labels of sortable edge fields; addSubTypes copies this type's labels into each subtype's set.
   */
  @Getter private final Set<String> sortableEdgeLabels = new HashSet<>();
  // Relationship edges that are defined by graphlet definitions. Includes shortcuts that are
  // persisted.
  @Getter private final Map<String, PhysicalEdgeDefinition> persistedEdges = new HashMap<>();
  /**
   * Returned by reference from getInferredEdges, so callers fill and read it through that map;
   * removeEdge does not touch it.
   */
  private final Map<String, PhysicalEdgeDefinition> inferredEdges = new HashMap<>();
  /**
   * Every shortcut, persisted or runtime, keyed by field name; the public getters split it by
   * isPersisted.
   */
  private final Map<String, ShortcutEdgeProperties> shortcutEdges = new HashMap<>();
  /**
   * Filled before the constructor's field loop, which checks this map to keep propagated fields
   * out of addEdge.
   */
  @Getter private final Map<String, PropagatedEdgeProperties> propagatedEdges = new HashMap<>();
  // map of sortable field names to GraphQLFieldDefinitions
  private final Map<String, FieldDefinition> sortableFieldNameToFieldMap = new HashMap<>();
  /**
   * A plain list, so adding the same subtype twice keeps both entries.
   */
  @Getter private final List<DataCatTypeDefinition> subTypes = new ArrayList<>();
  @Getter private final List<PhysicalEdgeDefinition> possibleParentContainerEdges = new ArrayList<>();

  /**
   * Callers must check getPermissionType first, since any type other than DIRECT_PERMISSION throws
   * here rather than returning false.
   */
  public boolean canDerivePermission() {
    if (permissionType == PermissionType.DIRECT_PERMISSION) {
      return canDerivePermission;
    }
    throw new IllegalStateException("Should not check derive permission check for non direct permission node types");
  }

  /**
   * Chooses the subclass from the map directive, so isMapType reflects that choice for the
   * instance's whole lifetime.
   */
  static DataCatTypeDefinition create(
      TypeDefinition<?> typeDefinition,
      TypeDefinitionRegistry typeDefinitionRegistry,
      List<IGraphQLTypeFieldValidator> fieldValidators,
      CommonConfiguration commonConfiguration) {
    if (GraphQLTypeUtils.hasMapDirective(typeDefinition.getDirectives())) {
      return new DataCatMapTypeDefinition(typeDefinition,
          typeDefinitionRegistry, fieldValidators, commonConfiguration);
    }
    return new DataCatTypeDefinition(
        typeDefinition, typeDefinitionRegistry, fieldValidators, commonConfiguration);
  }

  protected DataCatTypeDefinition(
      TypeDefinition<?> typeDefinition,
      TypeDefinitionRegistry typeDefinitionRegistry,
      List<IGraphQLTypeFieldValidator> fieldValidators,
      CommonConfiguration commonConfiguration) {
    // Later insertions of propagated fields change only this copy, not the definition held by the
    // registry.
    this.graphQLTypeDefinition = typeDefinition.deepCopy();
    this.typeName = this.graphQLTypeDefinition.getName();
    this.searchable = GraphQLTypeUtils.hasDirective(
        "searchable",
        typeDefinition.getDirectives());
    this.isCommonNodeType = GraphQLTypeUtils.hasDirective(
        "common_node",
        typeDefinition.getDirectives());
    this.isShortcutDeletionNoncritical = GraphQLTypeUtils.hasDirective(
        "shortcut_deletion_noncritical",
        typeDefinition.getDirectives());
    // The first matching directive wins, in the order direct, container, restrict. A type carrying
    // both direct_permission and container_permission becomes DIRECT_PERMISSION.
    if (GraphQLTypeUtils.hasDirective(
        "direct_permission",
        typeDefinition.getDirectives())) {
      this.permissionType = PermissionType.DIRECT_PERMISSION;
      // Only direct-permission types compute this; the other branches leave canDerivePermission at
      // false.
      this.canDerivePermission = DataCatTypeHelpers.canDirectPermissionDirectiveDerive(typeDefinition, commonConfiguration);
    } else if (GraphQLTypeUtils.hasDirective(
        "container_permission",
        typeDefinition.getDirectives())) {
      this.permissionType = PermissionType.CONTAINER_PERMISSION;
    } else if (GraphQLTypeUtils.hasDirective(
        "restrict_permission",
        typeDefinition.getDirectives())) {
      this.permissionType = PermissionType.RESTRICT_PERMISSION;
    } else {
      this.permissionType = PermissionType.NO_PERMISSION;
    }

    // Assigned before any code below hands this object to helpers.
    this.commonConfiguration = commonConfiguration;

    // Propagated definitions are appended to this list below, so the helper must return a
    // modifiable list.
    List<FieldDefinition> fieldDefinitions =
        DataCatTypeHelpers.getFieldDefinitions(graphQLTypeDefinition);

    // Enums are the only non-queryable kind.
    this.queryable = !isEnumDefinition();
    boolean isUnionOrInterface = isUnionDefinition() || isInterfaceDefinition();

    // Unions and interfaces opt in with queryable_interface, while other types opt out with
    // not_queryable. With no directives, an object type is top-level queryable and an interface is
    // not.
    if (isUnionOrInterface) {
      this.topLevelQueryable = this.queryable
          && GraphQLTypeUtils.hasDirective("queryable_interface",
              typeDefinition.getDirectives());
    } else {
      this.topLevelQueryable = this.isQueryable()
          && !GraphQLTypeUtils.hasDirective(
              "not_queryable", typeDefinition.getDirectives());
    }

    // Propagated fields are like regular fields; layer these on too.
    if (commonConfiguration.isInheritedAttributesEnabled()) {
      // Appended after the original fields, so the loop below validates and classifies them too.
      // The isPropagated check keeps them from being treated as @relationship or @shortcut edges.
      fieldDefinitions.addAll(addPropagatedFieldDefinitions(fieldDefinitions));
    }

    for (FieldDefinition field : fieldDefinitions) {
      // Validators see every field, including propagated ones, before any classification happens.
      fieldValidators.forEach(
          fv -> {
            fv.validate(this, field);
          });
      TypeName fieldTypeName = GraphQLTypeUtils.unwrapTypeName(field.getType());
      boolean isScalar = GraphQLTypeUtils.isScalarType(fieldTypeName);
      boolean isEnum = GraphQLTypeUtils.fieldIsEnum(fieldTypeName, typeDefinitionRegistry);
      boolean isSortableField = DataCatTypeHelpers.isSortable(field);
      boolean isMap = GraphQLTypeUtils.fieldIsMap(fieldTypeName, typeDefinitionRegistry);
      boolean isPropagated = this.propagatedEdges.containsKey(field.getName());
      // A field that is neither scalar nor enum must be a map, a propagated field or an edge.
      // Anything else goes to addEdge, which throws unless exactly one edge directive is present.
      if (!isScalar && !isEnum) {
        // Edge case for maps, otherwise all others are entity types for edges.
        if (!isMap && !isPropagated) {
          addEdge(field);
          if (isSortableField) {
            sortableEdgeLabels.add(field.getName());
          }
        }
      } else {
        // Scalar and enum are tested separately, so a field is filed into whichever lists its
        // flags select.
        if (isScalar) {
          scalarFields.add(field);
        }
        if (isEnum) {
          enumFields.add(field);
        }
        // Sortable scalars and enums keep their definitions in the map, while sortable edges only
        // record their label.
        if (isSortableField) {
          sortableFieldNameToFieldMap.put(field.getName(), field);
        }
      }

      if (isScalar || isEnum || isMap) {
        if (this.permissionType == PermissionType.NO_PERMISSION
            && !this.typeName.equals("Taggable")) {
          this.nonObfuscatedFieldNames.add(field.getName());
        } else if (GraphQLTypeUtils.hasDirective(
                "no_permission_check", field.getDirectives())
            || GraphQLTypeUtils.isNonNull(field.getType())) {
          this.nonObfuscatedFieldNames.add(field.getName());
        }

        // Checked independently of the block above, so one field can sit in both visibility sets.
        if (GraphQLTypeUtils.hasDirective(
            "user_visibility_check", field.getDirectives())) {
          this.userVisibilityObfuscatedFieldNames.add(field.getName());
        }
      }
    }
  }

  // Wrapper types have to be set up after the fact.
  void setupWrapperType() {
    // Whitelists id and _isWrapper whatever the type's permission type.
    this.wrapperType = true;
    this.nonObfuscatedFieldNames.add("id");
    this.nonObfuscatedFieldNames.add("_isWrapper");
  }

  /**
   * Collisions are checked only against the original field names. Each match is registered in
   * propagatedEdges and edgeFields and inserted into the copied definition. The new definitions
   * are returned for the caller to append.
   */
  private Collection<? extends FieldDefinition> addPropagatedFieldDefinitions(
      List<FieldDefinition> fieldDefinitions) {
    List<FieldDefinition> propagatedFieldDefinitions = new ArrayList<>();
    // get the list of existing field names so we can make sure inherited field
    // names don't collide
    List<String> fieldNames =
        fieldDefinitions.stream().map(FieldDefinition::getName).collect(Collectors.toList());
    for (FieldDefinition fieldDef : fieldDefinitions) {
      Optional<Directive> propagatedDirective =
          DataCatTypeHelpers.getPropagatedDirective(fieldDef);
      if (propagatedDirective.isPresent()) {
        PropagatedEdgeProperties propagatedEdgeProperties =
            PropagatedEdgeProperties.createFromDirective(this, fieldDef, propagatedDirective.get());
        // A propagated label equal to any existing field name, such as one reusing its own source
        // field's name, aborts type construction.
        if (fieldNames.contains(propagatedEdgeProperties.getEdgeLabel())) {
          throw new IllegalArgumentException(
              inheritedFieldCollisionError(propagatedEdgeProperties.getEdgeLabel(),
                  fieldDef));
        }
        FieldDefinition propagatedFieldDef =
            propagatedEdgeProperties.getGraphQLFieldDefinition();
        propagatedFieldDefinitions.add(propagatedFieldDef);
        this.propagatedEdges.put(propagatedFieldDef.getName(), propagatedEdgeProperties);
        this.edgeFields.put(propagatedFieldDef.getName(), propagatedFieldDef);
        // Inserts directly after the source field. With fields [a, b] and source a, the result is
        // [a, p, b].
        addFieldDefinitionToGraphQLTypeDefinition(propagatedFieldDef, fieldDef.getName(), false);
      }
    }
    return propagatedFieldDefinitions;
  }

  /**
   * True only after the setter has supplied a non-empty Optional.
   */
  public boolean hasRequiredTopLevelFilter() {
    return requiredTopLevelFilterFields.isPresent();
  }

  private void addEdge(FieldDefinition fieldDefinition) {
    Optional<Directive> shortcutDirective =
        DataCatTypeHelpers.getShortcutDirective(fieldDefinition);
    Optional<Directive> relationshipDirective =
        DataCatTypeHelpers.getRelationshipDirective(this, fieldDefinition);

    if (shortcutDirective.isPresent() && relationshipDirective.isPresent()) {
      throw new IllegalArgumentException(relationshipAndShortcutDirectiveError(fieldDefinition));
    }

    if (!shortcutDirective.isPresent() && !relationshipDirective.isPresent()) {
      throw new IllegalArgumentException(missingRelationshipAndShortcutDirectiveError(fieldDefinition));
    }

    // Every valid edge, relationship or shortcut, becomes a field in edgeFields, whatever map it
    // ends up in.
    addEdgeField(fieldDefinition);

    // Handles all relationship edges
    if (relationshipDirective.isPresent()) {
      PhysicalEdgeDefinition physicalEdgeDefinition =
          PhysicalEdges.createDefinedEdgeDefinition(
              this, fieldDefinition, relationshipDirective.get());
      // Keyed by the GraphQL field name, the same key used in edgeFields.
      persistedEdges.put(fieldDefinition.getName(), physicalEdgeDefinition);
    } else {
      ShortcutEdgeProperties edge =
          ShortcutEdgeProperties.createFromDirective(
              this, fieldDefinition, shortcutDirective.get());
      shortcutEdges.put(fieldDefinition.getName(), edge);

      // Persisted shortcuts are also fanned out into a PhysicalEdgeDefinition so the
      // traverser doesn't need to deal with shortcuts as a concept.
      if (edge.isPersisted()) {
        // The same field name then appears in both shortcutEdges and persistedEdges.
        PhysicalEdgeDefinition physicalEdgeDefinition =
            PhysicalEdges.createPersistedShortcutDefinition(this, fieldDefinition);
        persistedEdges.put(fieldDefinition.getName(), physicalEdgeDefinition);
      }
    }
  }

  /**
   * Get a GraphQL field with the @relationship or @shortcut directive that is "defined" in
   * the configuration.
   * This does not include persisted shortcut edges, which are defined
   * in the configuration through the
   * @shortcut directive but are not defined by a graphlet provider.
   */
  public PhysicalEdgeDefinition getProviderDefinedEdge(String fieldName) {
    // Returns null both when the field is absent and when the stored edge is not
    // graphlet-provided, such as a persisted shortcut.
    PhysicalEdgeDefinition edge = persistedEdges.get(fieldName);
    return edge != null && edge.isProvidedByGraphlet() ? edge : null;
  }

  /**
   * Get all GraphQL fields with the @relationship or @shortcut directive that are "defined" in
   * the configuration.
   * This does not include persisted shortcut edges, which are defined
   * in the configuration through the
   * @shortcut directive but are not defined by a graphlet provider.
   */
  public Collection<PhysicalEdgeDefinition> getAllProviderDefinedEdges() {
    // Builds a new list on each call, so changes to it do not reach persistedEdges.
    return persistedEdges.values().stream()
        .filter(x -> x.isProvidedByGraphlet())
        .collect(Collectors.toList());
  }

  /**
   * Get a shortcut for the given field name if it is not built upon a graphlet
   */
  public ShortcutEdgeProperties getRuntimeShortcutEdge(String fieldName) {
    // Persisted shortcuts return null here; their physical form is reached through
    // getPersistedEdge.
    ShortcutEdgeProperties edge = shortcutEdges.get(fieldName);
    return edge != null && !edge.isPersisted() ? edge : null;
  }


  /**
   * Get all shortcuts that are not built upon a graphlet
   */
  public Collection<ShortcutEdgeProperties> getAllRuntimeShortcutEdges() {
    return shortcutEdges.values().stream().filter(x -> !x.isPersisted()).collect(Collectors.toList());
  }

  /**
   * Get all shortcuts that are built upon a graphlet
   */
  public Collection<ShortcutEdgeProperties> getAllPersistedShortcutEdges() {
    return shortcutEdges.values().stream().filter(x -> x.isPersisted()).collect(Collectors.toList());
  }

  /**
   * Get all propagated edges
   */
  public Collection<PropagatedEdgeProperties> getAllPropagatedEdges() {
    // A live values() view, so later removeEdge calls show through and writes to the map change
    // what callers see.
    return propagatedEdges.values();
  }

  /**
   * Get all shortcut edges that are either persisted or computed at runtime
   */
  public Collection<ShortcutEdgeProperties> getAllShortcutEdges() {
    return shortcutEdges.values();
  }

  public Map<String, PhysicalEdgeDefinition> getInferredEdges() {
    // The internal map itself is returned, not a copy.
    return inferredEdges;
  }

  // Returns all persisted edges that are provided by a graphlet or are shortcuts
  public Set<PhysicalEdgeDefinition> getAllPersistedEdgesSansInferred() {
    // Edges that are neither graphlet-provided nor shortcuts are dropped. Collecting into a set
    // merges definitions that compare equal.
    return persistedEdges.values().stream()
        .filter(edgeDefn -> edgeDefn.isProvidedByGraphlet() || edgeDefn.isShortcut())
        .collect(Collectors.toSet());
  }

  public TypeName getGraphQLTypeName() {
    // Builds a new TypeName on each call from the current definition's name.
    return new TypeName(this.graphQLTypeDefinition.getName());
  }

  public boolean isInterfaceDefinition() {
    return this.graphQLTypeDefinition instanceof InterfaceTypeDefinition;
  }

  public boolean isObjectDefinition() {
    return this.graphQLTypeDefinition instanceof ObjectTypeDefinition;
  }

  public boolean isUnionDefinition() {
    return this.graphQLTypeDefinition instanceof UnionTypeDefinition;
  }

  /**
   * Decided by the subclass chosen in create, not by rereading directives.
   */
  public boolean isMapType() {
    return this instanceof DataCatMapTypeDefinition;
  }

  public boolean isEnumDefinition() {
    return this.graphQLTypeDefinition instanceof EnumTypeDefinition;
  }

  public void setRecursability(boolean recursable) {
    this.recursable = recursable;
  }

  /**
   * The as… accessors return null instead of throwing when the definition is of another kind.
   */
  public InterfaceTypeDefinition asInterfaceDefinition() {
    if (this.isInterfaceDefinition()) {
      return ((InterfaceTypeDefinition) this.graphQLTypeDefinition);
    }
    return null;
  }

  public ObjectTypeDefinition asObjectDefinition() {
    if (this.isObjectDefinition()) {
      return ((ObjectTypeDefinition) this.graphQLTypeDefinition);
    }
    return null;
  }

  public List<String> getImplementedInterfaces() {
    // Unions, interfaces and enums report no implemented interfaces.
    if (!isObjectDefinition()) {
      return Collections.emptyList();
    }
    return asObjectDefinition().getImplements().stream()
        .map(x -> GraphQLTypeUtils.unwrapTypeName(x).getName())
        .collect(Collectors.toList());
  }

  public UnionTypeDefinition asUnionTypeDefinition() {
    if (this.isUnionDefinition()) {
      return ((UnionTypeDefinition) this.graphQLTypeDefinition);
    }
    return null;
  }

  /**
   * Expects an interface argument and an object receiver; otherwise one of the values passed on is
   * null.
   */
  public boolean isSubType(DataCatTypeDefinition interfaceType) {
    // Only valid for entities
    return GraphQLTypeDefinitionUtils.isImplementation(interfaceType.asInterfaceDefinition(), this.asObjectDefinition());
  }

  /**
   * Mutates each subtype's own sortableEdgeLabels set. With parent labels {owner, createdBy} and
   * subtype {owner}, the subtype gains createdBy.
   */
  public void addSubTypes(Collection<DataCatTypeDefinition> subTypeDefinitions) {
    // Unions can contain entities that implement sortable interfaces. Add the
    // parent type
    // sortable fields to them.
    for (DataCatTypeDefinition subType : subTypeDefinitions) {
      Collection<String> missingSortEdgeLabels =
          this.sortableEdgeLabels.stream()
              .filter(t -> !subType.getSortableEdgeLabels().contains(t))
              .collect(Collectors.toList());
      subType.getSortableEdgeLabels().addAll(missingSortEdgeLabels);
    }

    this.subTypes.addAll(subTypeDefinitions);
  }

  public Optional<FieldDefinition> getScalarField(String name) {
    // Returns the first field whose name matches, or empty; a null name matches only a field whose
    // name is null.
    return this.scalarFields.stream().filter(x -> Objects.equals(x.getName(), name)).findFirst();
  }

  public Set<String> getSortableFieldNames() {
    // A live keySet view of the sortable scalar and enum fields, not a copy.
    return this.sortableFieldNameToFieldMap.keySet();
  }

  public boolean hasSortableFieldWithName(String fieldName) {
    return sortableFieldNameToFieldMap.containsKey(fieldName);
  }

  /**
   * The edge is keyed by its schema name, while edgeFields is keyed by the copied field's name.
   * The returned deep copy is what callers may insert into the GraphQL definition without touching
   * the edge's own field.
   */
  public FieldDefinition addPersistedEdge(PhysicalEdgeDefinition physicalEdgeDefinition) {
    this.persistedEdges.put(physicalEdgeDefinition.getSchemaName(), physicalEdgeDefinition);
    FieldDefinition fieldDefinition =
        physicalEdgeDefinition.getGraphQLFieldDefinition().deepCopy();
    addEdgeField(fieldDefinition);
    return fieldDefinition;
  }

  private void addEdgeField(FieldDefinition definition) {
    this.edgeFields.put(definition.getName(), definition);
  }

  public void addShortcutEdge(ShortcutEdgeProperties shortcutEdgeProperties) {
    // Keyed by edge label. A persisted shortcut added here gets no PhysicalEdgeDefinition;
    // addPersistedEdge has to be called for that.
    this.shortcutEdges.put(shortcutEdgeProperties.getEdgeLabel(), shortcutEdgeProperties);
    addEdgeField(shortcutEdgeProperties.getGraphQLFieldDefinition());
  }

  /**
   * Only object and interface types are changed; for other kinds this does nothing. With fields
   * [a, b, c] and addAfterFieldName b, the index is 2. Replace sets position 1, swapping out b,
   * while insert gives [a, b, new, c].
   */
  public void addFieldDefinitionToGraphQLTypeDefinition(
      FieldDefinition fieldDefinition, String addAfterFieldName, boolean replace) {
    if (this.isObjectDefinition()) {
      int index =
          getIndexAfterField(
              this.asObjectDefinition().getFieldDefinitions(), addAfterFieldName);

      if (replace && index <= this.asObjectDefinition().getFieldDefinitions().size()) {
        this.asObjectDefinition().getFieldDefinitions().set(index - 1, fieldDefinition);
      } else {
        this.asObjectDefinition().getFieldDefinitions().add(index, fieldDefinition);
      }
    } else if (this.isInterfaceDefinition()) {
      InterfaceTypeDefinition asIface = this.asInterfaceDefinition();
      List<FieldDefinition> fieldDefs = asIface.getFieldDefinitions();

      int index = getIndexAfterField(fieldDefs, addAfterFieldName);
      if (replace && index <= fieldDefs.size()) {
        fieldDefs.set(index - 1, fieldDefinition);
      } else {
        fieldDefs.add(index, fieldDefinition);
      }
      // Interfaces are rebuilt through transform and stored with the setter, whereas object types
      // are edited in place above.
      this.setGraphQLTypeDefinition(asIface.transform(bc -> bc.definitions(fieldDefs)));
    }
  }

  /**
   * Returns the position just after the first field with the given name, or the list size when the
   * name is null or absent, so the field is appended.
   */
  private int getIndexAfterField(List<FieldDefinition> fieldDefs, String typeName) {
    if (typeName == null) {
      return fieldDefs.size();
    }

    for (int i = 0; i < fieldDefs.size(); ++i) {
      FieldDefinition iFieldDef = fieldDefs.get(i);
      if (iFieldDef.getName().equals(typeName)) {
        return i + 1;
      }
    }
    return fieldDefs.size();
  }

  /**
   * Clears the name from the four edge maps only. The GraphQL definition, inferredEdges and
   * sortableEdgeLabels are left as they are.
   */
  public void removeEdge(String fieldName) {
    this.persistedEdges.remove(fieldName);
    this.shortcutEdges.remove(fieldName);
    this.edgeFields.remove(fieldName);
    this.propagatedEdges.remove(fieldName);
  }

  public PhysicalEdgeDefinition getPersistedEdge(String fieldName) {
    return this.persistedEdges.get(fieldName);
  }

  public boolean hasPersistedEdge(String fieldName) {
    return this.persistedEdges.containsKey(fieldName);
  }

  public boolean isEdgeReferential(String edgeLabel) {
    PhysicalEdgeDefinition edge = persistedEdges.get(edgeLabel);
    // False for unknown labels as well as for non-REFERENCES relationships.
    return edge != null && edge.getRelationshipType() == RelationshipType.REFERENCES;
  }

  public List<String> getSubTypeNames() {
    return subTypes.stream().map(DataCatTypeDefinition::getTypeName).collect(Collectors.toList());
  }

  public void addPossibleParentContainerEdge(PhysicalEdgeDefinition edge) {
    // No duplicate check, so the same edge can be recorded more than once.
    this.possibleParentContainerEdges.add(edge);
  }

  /**
   * These builders only format messages; the callers above throw IllegalArgumentException with
   * them, which aborts construction.
   */
  private String relationshipAndShortcutDirectiveError(FieldDefinition field) {
    return String.format(
        "Cannot have both @%s directive and @%s directive in %s",
        "relationship",
        "shortcut",
        DataCatTypeHelpers.buildFieldReference(this, field));
  }

  private String missingRelationshipAndShortcutDirectiveError(FieldDefinition field) {
    return String.format(
        "Must have exactly one of @%s directive or @%s directive in %s",
        "relationship",
        "shortcut",
        DataCatTypeHelpers.buildFieldReference(this, field));
  }

  private String inheritedFieldCollisionError(String inferredName, FieldDefinition field) {
    return String.format(
        "Inherited field '%s' cannot be created from field %s because the name already exists",
        inferredName, DataCatTypeHelpers.buildFieldReference(this, field));
  }

  public static final String MAP_DIRECTIVE_NAME = "map";

  public static final String MAP_KEY_DIRECTIVE = "key";
  public static final String MAP_VALUE_DIRECTIVE = "value";

  public static enum PermissionType {
    DIRECT_PERMISSION, CONTAINER_PERMISSION, RESTRICT_PERMISSION, NO_PERMISSION
  }
}
