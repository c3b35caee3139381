package com.vallalor.nlp.semanticmodel;

public interface FieldOrBuilder extends
    com.google.protobuf.MessageOrBuilder {

  /**
   * <pre>
   * Unique identifier of this field. Generally this would be just the field identifier,
   * but for fields that are part of the join policy, we may add more context. This is not
   * currently used anywhere, so it may be useful to have in the future. For MVP, this is
   * just the same as `identifier`.
   * </pre>
   *
   * <code>string graph_id = 4;</code>
   */
  java.lang.String getGraphId();
  /**
   * <pre>
   * Unique identifier of this field. Generally this would be just the field identifier,
   * but for fields that are part of the join policy, we may add more context. This is not
   * currently used anywhere, so it may be useful to have in the future. For MVP, this is
   * just the same as `identifier`.
   * </pre>
   *
   * <code>string graph_id = 4;</code>
   */
  com.google.protobuf.ByteString
      getGraphIdBytes();

  /**
   * <pre>
   * The (searchable) label of the field. Formed by concatenating the friendly name (if present)
   * and the name of the field. To be used everywhere (search, identification in LFQA and insights
   * search requests, identification of scored fields in search results, etc). This is the canonical
   * identifier of the field inside this semantic model.
   * </pre>
   *
   * <code>string label = 7;</code>
   */
  java.lang.String getLabel();
  /**
   * <pre>
   * The (searchable) label of the field. Formed by concatenating the friendly name (if present)
   * and the name of the field. To be used everywhere (search, identification in LFQA and insights
   * search requests, identification of scored fields in search results, etc). This is the canonical
   * identifier of the field inside this semantic model.
   * </pre>
   *
   * <code>string label = 7;</code>
   */
  com.google.protobuf.ByteString
      getLabelBytes();

  /**
   * <pre>
   * TODO: Nucleus deprecate / refine
   * e.g. the label of the field contributes to this list
   * </pre>
   *
   * <code>repeated string synonyms = 8;</code>
   */
  java.util.List<java.lang.String>
      getSynonymsList();
  /**
   * <pre>
   * TODO: Nucleus deprecate / refine
   * e.g. the label of the field contributes to this list
   * </pre>
   *
   * <code>repeated string synonyms = 8;</code>
   */
  int getSynonymsCount();
  /**
   * <pre>
   * TODO: Nucleus deprecate / refine
   * e.g. the label of the field contributes to this list
   * </pre>
   *
   * <code>repeated string synonyms = 8;</code>
   */
  java.lang.String getSynonyms(int index);
  /**
   * <pre>
   * TODO: Nucleus deprecate / refine
   * e.g. the label of the field contributes to this list
   * </pre>
   *
   * <code>repeated string synonyms = 8;</code>
   */
  com.google.protobuf.ByteString
      getSynonymsBytes(int index);

  /**
   * <pre>
   * Common data type of all lens values in the field
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.DataType data_type = 9;</code>
   */
  int getDataTypeValue();
  /**
   * <pre>
   * Common data type of all lens values in the field
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.DataType data_type = 9;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.DataType getDataType();

  /**
   * <code>.tableau.nlp.semanticmodel.Field.FieldType field_type = 10;</code>
   */
  int getFieldTypeValue();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.FieldType field_type = 10;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.FieldType getFieldType();

  /**
   * <code>.tableau.nlp.semanticmodel.Field.FieldRole field_role = 11;</code>
   */
  int getFieldRoleValue();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.FieldRole field_role = 11;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.FieldRole getFieldRole();

  /**
   * <code>.tableau.nlp.semanticmodel.Field.DataRangeType data_range_type = 12;</code>
   */
  int getDataRangeTypeValue();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.DataRangeType data_range_type = 12;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.DataRangeType getDataRangeType();

  /**
   * <pre>
   * used for grouping datetime fields
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.BinType bin_type = 13;</code>
   */
  int getBinTypeValue();
  /**
   * <pre>
   * used for grouping datetime fields
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.BinType bin_type = 13;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.BinType getBinType();

  /**
   * <pre>
   * The default aggregation for measures.  If this is null that means the measure is invalid and
   * we should no longer surface it in search results.  For dimensions, this field should be an
   * address.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.Aggregation default_aggregation = 14;</code>
   */
  boolean hasDefaultAggregation();
  /**
   * <pre>
   * The default aggregation for measures.  If this is null that means the measure is invalid and
   * we should no longer surface it in search results.  For dimensions, this field should be an
   * address.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.Aggregation default_aggregation = 14;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.Aggregation getDefaultAggregation();
  /**
   * <pre>
   * The default aggregation for measures.  If this is null that means the measure is invalid and
   * we should no longer surface it in search results.  For dimensions, this field should be an
   * address.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.Aggregation default_aggregation = 14;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.AggregationOrBuilder getDefaultAggregationOrBuilder();

  /**
   * <pre>
   * TODO: Nucleus deprecate.
   * Is the field a "builtin" kind of field (eg, ACTION, SHEET, BILLBOARD, etc)
   * </pre>
   *
   * <code>bool is_auto_generated = 15;</code>
   */
  boolean getIsAutoGenerated();

  /**
   * <pre>
   * If the field is a calculated field, the backing formula, else the empty string
   * </pre>
   *
   * <code>string formula = 16;</code>
   */
  java.lang.String getFormula();
  /**
   * <pre>
   * If the field is a calculated field, the backing formula, else the empty string
   * </pre>
   *
   * <code>string formula = 16;</code>
   */
  com.google.protobuf.ByteString
      getFormulaBytes();

  /**
   * <pre>
   * True if the field is not valid for aggregation/donuts, which means tableau will treat it as a
   * discrete facet even if it is a measure.  We are going to treat it the same as a dimension for
   * LFQA purposes.
   * </pre>
   *
   * <code>bool invalid = 17;</code>
   */
  boolean getInvalid();

  /**
   * <code>bool hidden = 18;</code>
   */
  boolean getHidden();

  /**
   * <pre>
   * TODO: Bring in nucleus_lens_field.py#variance_score :: float [0, 1]
   * This field is null (Nullability contract, see NullInt64 comment below) if the nucleus ASM score has not been calculated yet.
   * 0 <= popularity_score <= 1000: Nucleus popularity score is in the range [0.0 .. 1.0], and we multiply it by 1000
   *         in order to map it to NullInt64.
   * '-1' popularity_score: The nullability contract was honored, but this attribute does not apply to this field.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.NullInt64 popularity_score = 19;</code>
   */
  boolean hasPopularityScore();
  /**
   * <pre>
   * TODO: Bring in nucleus_lens_field.py#variance_score :: float [0, 1]
   * This field is null (Nullability contract, see NullInt64 comment below) if the nucleus ASM score has not been calculated yet.
   * 0 <= popularity_score <= 1000: Nucleus popularity score is in the range [0.0 .. 1.0], and we multiply it by 1000
   *         in order to map it to NullInt64.
   * '-1' popularity_score: The nullability contract was honored, but this attribute does not apply to this field.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.NullInt64 popularity_score = 19;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.NullInt64 getPopularityScore();
  /**
   * <pre>
   * TODO: Bring in nucleus_lens_field.py#variance_score :: float [0, 1]
   * This field is null (Nullability contract, see NullInt64 comment below) if the nucleus ASM score has not been calculated yet.
   * 0 <= popularity_score <= 1000: Nucleus popularity score is in the range [0.0 .. 1.0], and we multiply it by 1000
   *         in order to map it to NullInt64.
   * '-1' popularity_score: The nullability contract was honored, but this attribute does not apply to this field.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.NullInt64 popularity_score = 19;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.NullInt64OrBuilder getPopularityScoreOrBuilder();

  /**
   * <pre>
   * For fields that have a parent field, graph_id of the parent field
   * </pre>
   *
   * <code>string parent_field_graph_id = 20;</code>
   */
  java.lang.String getParentFieldGraphId();
  /**
   * <pre>
   * For fields that have a parent field, graph_id of the parent field
   * </pre>
   *
   * <code>string parent_field_graph_id = 20;</code>
   */
  com.google.protobuf.ByteString
      getParentFieldGraphIdBytes();

  /**
   * <pre>
   * For string values: maps `SQL encoded literal value -&gt; displayed value`
   * </pre>
   *
   * <code>map&lt;string, string&gt; value_aliases = 21;</code>
   */
  int getValueAliasesCount();
  /**
   * <pre>
   * For string values: maps `SQL encoded literal value -&gt; displayed value`
   * </pre>
   *
   * <code>map&lt;string, string&gt; value_aliases = 21;</code>
   */
  boolean containsValueAliases(
      java.lang.String key);
  /**
   * Use {@link #getValueAliasesMap()} instead.
   */
  @java.lang.Deprecated
  java.util.Map<java.lang.String, java.lang.String>
  getValueAliases();
  /**
   * <pre>
   * For string values: maps `SQL encoded literal value -&gt; displayed value`
   * </pre>
   *
   * <code>map&lt;string, string&gt; value_aliases = 21;</code>
   */
  java.util.Map<java.lang.String, java.lang.String>
  getValueAliasesMap();
  /**
   * <pre>
   * For string values: maps `SQL encoded literal value -&gt; displayed value`
   * </pre>
   *
   * <code>map&lt;string, string&gt; value_aliases = 21;</code>
   */

  java.lang.String getValueAliasesOrDefault(
      java.lang.String key,
      java.lang.String defaultValue);
  /**
   * <pre>
   * For string values: maps `SQL encoded literal value -&gt; displayed value`
   * </pre>
   *
   * <code>map&lt;string, string&gt; value_aliases = 21;</code>
   */

  java.lang.String getValueAliasesOrThrow(
      java.lang.String key);

  /**
   * <code>.tableau.nlp.semanticmodel.Field.NumericalValuesMetadata numerical_values_metadata = 22;</code>
   */
  boolean hasNumericalValuesMetadata();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.NumericalValuesMetadata numerical_values_metadata = 22;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.NumericalValuesMetadata getNumericalValuesMetadata();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.NumericalValuesMetadata numerical_values_metadata = 22;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.NumericalValuesMetadataOrBuilder getNumericalValuesMetadataOrBuilder();

  /**
   * <code>.tableau.nlp.semanticmodel.Field.DateValuesMetadata date_values_metadata = 23;</code>
   */
  boolean hasDateValuesMetadata();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.DateValuesMetadata date_values_metadata = 23;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.DateValuesMetadata getDateValuesMetadata();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.DateValuesMetadata date_values_metadata = 23;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.DateValuesMetadataOrBuilder getDateValuesMetadataOrBuilder();

  /**
   * <code>.tableau.nlp.semanticmodel.Field.TextValuesMetadata text_values_metadata = 24;</code>
   */
  boolean hasTextValuesMetadata();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.TextValuesMetadata text_values_metadata = 24;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.TextValuesMetadata getTextValuesMetadata();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.TextValuesMetadata text_values_metadata = 24;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.TextValuesMetadataOrBuilder getTextValuesMetadataOrBuilder();

  /**
   * <code>.tableau.nlp.semanticmodel.Field.NumericalDiscreteValuesMetadata numerical_discrete_values_metadata = 32;</code>
   */
  boolean hasNumericalDiscreteValuesMetadata();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.NumericalDiscreteValuesMetadata numerical_discrete_values_metadata = 32;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.NumericalDiscreteValuesMetadata getNumericalDiscreteValuesMetadata();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.NumericalDiscreteValuesMetadata numerical_discrete_values_metadata = 32;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.NumericalDiscreteValuesMetadataOrBuilder getNumericalDiscreteValuesMetadataOrBuilder();

  /**
   * <code>.tableau.nlp.semanticmodel.Field.BooleanValuesMetadata boolean_values_metadata = 33;</code>
   */
  boolean hasBooleanValuesMetadata();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.BooleanValuesMetadata boolean_values_metadata = 33;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.BooleanValuesMetadata getBooleanValuesMetadata();
  /**
   * <code>.tableau.nlp.semanticmodel.Field.BooleanValuesMetadata boolean_values_metadata = 33;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.BooleanValuesMetadataOrBuilder getBooleanValuesMetadataOrBuilder();

  /**
   * <pre>
   * Reference to the parent object, null if it doesn't have one or if the
   * reference is invalid
   * </pre>
   *
   * <code>string parent_name = 29;</code>
   */
  java.lang.String getParentName();
  /**
   * <pre>
   * Reference to the parent object, null if it doesn't have one or if the
   * reference is invalid
   * </pre>
   *
   * <code>string parent_name = 29;</code>
   */
  com.google.protobuf.ByteString
      getParentNameBytes();

  /**
   * <pre>
   * True if the field contains one or more user references directly or in their formula/formulas.
   * </pre>
   *
   * <code>bool has_user_reference = 30;</code>
   */
  boolean getHasUserReference();

  /**
   * <pre>
   * field description
   * </pre>
   *
   * <code>string description = 31;</code>
   */
  java.lang.String getDescription();
  /**
   * <pre>
   * field description
   * </pre>
   *
   * <code>string description = 31;</code>
   */
  com.google.protobuf.ByteString
      getDescriptionBytes();

  /**
   * <pre>
   * In case of transient errors, LensField objects in unified lens service can enter into a loading state.
   * In addition, remote calculations can take a few seconds, so setting this field to True will give a good affordance.
   * Computation in progress indicates errors, syncing or any loading state during the call to unified lens service.
   * Note: Loading state and computation in progress don't need to coincide with status, e.g., a lens can be errored out but not loading.
   * Similarly, a lens can be syncing (but not in a transient state because one indexed version is still available).
   * </pre>
   *
   * <code>bool computation_in_progress = 34;</code>
   */
  boolean getComputationInProgress();

  /**
   * <pre>
   * Usually UNSPECIFIED_ERROR means no error occurred on this lens; otherwise, the following error codes come into play.
   * Errors map to LensField objects in the unified lens service. A chart with a dangling (error'd) lens can get stuck to not rendering.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.ErrorCode error_code = 35;</code>
   */
  int getErrorCodeValue();
  /**
   * <pre>
   * Usually UNSPECIFIED_ERROR means no error occurred on this lens; otherwise, the following error codes come into play.
   * Errors map to LensField objects in the unified lens service. A chart with a dangling (error'd) lens can get stuck to not rendering.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.ErrorCode error_code = 35;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.ErrorCode getErrorCode();

  /**
   * <pre>
   * True if lens values should be indexed
   * False if this field is not indexable
   * Context 1: DesignLens and IndexLens operations only make sense if the field can be indexed.
   * Context 2: Some lenses might have pathological behavior that should prevent them from being indexed. For instance, some lenses might be failing with remote calculations.
   * </pre>
   *
   * <code>bool should_index_value = 36;</code>
   */
  boolean getShouldIndexValue();

  /**
   * <pre>
   * If should_index_value is False, valueIndexibilityCode represents a Lens field whose values can never be indexed by the unified lens service; for instance, it can be unsupported by the service.
   * Otherwise, it represents subproperties of a Lens field that does have the ability to be indexed by the unified lens service (when ShouldIndexValue is True).
   *
   * In addition, this field is useful for Context 2 meaning:
   * Lenses with unsupported formulas (eg. remote calculations) will not have indexable values.
   * This is used in the UI to short-circuit and display a fallback string, and to prevent API clients from having to inspect the lens formula.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.ValueIndexabilityCode value_indexability_code = 37;</code>
   */
  int getValueIndexabilityCodeValue();
  /**
   * <pre>
   * If should_index_value is False, valueIndexibilityCode represents a Lens field whose values can never be indexed by the unified lens service; for instance, it can be unsupported by the service.
   * Otherwise, it represents subproperties of a Lens field that does have the ability to be indexed by the unified lens service (when ShouldIndexValue is True).
   *
   * In addition, this field is useful for Context 2 meaning:
   * Lenses with unsupported formulas (eg. remote calculations) will not have indexable values.
   * This is used in the UI to short-circuit and display a fallback string, and to prevent API clients from having to inspect the lens formula.
   * </pre>
   *
   * <code>.tableau.nlp.semanticmodel.Field.ValueIndexabilityCode value_indexability_code = 37;</code>
   */
  com.vallalor.nlp.semanticmodel.Field.ValueIndexabilityCode getValueIndexabilityCode();

  /**
   * <pre>
   * Why this field is unsupported, as a raw enum number
   * </pre>
   */
  int getUnsupportedCodeValue();
  /**
   * <pre>
   * Why this field is unsupported
   * </pre>
   */
  com.vallalor.nlp.semanticmodel.Field.UnsupportedCode getUnsupportedCode();

  /**
   * <pre>
   * In some cases (eg. in LFQA clarification calls) we will only be able to fully identify fields by a tds service lens field uri.
   * </pre>
   *
   * <code>string tds_service_field_uri = 38;</code>
   */
  java.lang.String getTdsServiceFieldUri();
  /**
   * <pre>
   * In some cases (eg. in LFQA clarification calls) we will only be able to fully identify fields by a tds service lens field uri.
   * </pre>
   *
   * <code>string tds_service_field_uri = 38;</code>
   */
  com.google.protobuf.ByteString
      getTdsServiceFieldUriBytes();

  /**
   * <pre>
   * Identifier of the table or worksheet the field belongs to
   * </pre>
   *
   * <code>string object_name = 39;</code>
   */
  java.lang.String getObjectName();
  /**
   * <pre>
   * Identifier of the table or worksheet the field belongs to
   * </pre>
   *
   * <code>string object_name = 39;</code>
   */
  com.google.protobuf.ByteString
      getObjectNameBytes();

  /**
   * <pre>
   * Used to keep track of fields with similar names - is this necessary?
   * </pre>
   *
   * <code>string schema_caption = 40 [deprecated = true];</code>
   */
  @java.lang.Deprecated java.lang.String getSchemaCaption();
  /**
   * <pre>
   * Used to keep track of fields with similar names - is this necessary?
   * </pre>
   *
   * <code>string schema_caption = 40 [deprecated = true];</code>
   */
  @java.lang.Deprecated com.google.protobuf.ByteString
      getSchemaCaptionBytes();

  /**
   * <pre>
   * Metadata key of the builtin semantic concept that this field instances.
   * If it's hidden, that means it'shouldn't show up anywhere in the UX, but
   * would show up in search results. For example, the "Date Order" field is
   * an instance of a builtin concept.
   * </pre>
   *
   * <code>string field_concept_key = 41;</code>
   */
  java.lang.String getFieldConceptKey();
  /**
   * <pre>
   * Metadata key of the builtin semantic concept that this field instances.
   * If it's hidden, that means it'shouldn't show up anywhere in the UX, but
   * would show up in search results. For example, the "Date Order" field is
   * an instance of a builtin concept.
   * </pre>
   *
   * <code>string field_concept_key = 41;</code>
   */
  com.google.protobuf.ByteString
      getFieldConceptKeyBytes();

  /**
   * <pre>
   * Inherited field synonyms
   * When non-empty, frc base can be overriden by this.
   * </pre>
   *
   * <code>repeated string inherited_field_synonyms = 42;</code>
   */
  java.util.List<java.lang.String>
      getInheritedFieldSynonymsList();
  /**
   * <pre>
   * Inherited field synonyms
   * When non-empty, frc base can be overriden by this.
   * </pre>
   *
   * <code>repeated string inherited_field_synonyms = 42;</code>
   */
  int getInheritedFieldSynonymsCount();
  /**
   * <pre>
   * Inherited field synonyms
   * When non-empty, frc base can be overriden by this.
   * </pre>
   *
   * <code>repeated string inherited_field_synonyms = 42;</code>
   */
  java.lang.String getInheritedFieldSynonyms(int index);
  /**
   * <pre>
   * Inherited field synonyms
   * When non-empty, frc base can be overriden by this.
   * </pre>
   *
   * <code>repeated string inherited_field_synonyms = 42;</code>
   */
  com.google.protobuf.ByteString
      getInheritedFieldSynonymsBytes(int index);

  /**
   * <pre>
   * Ingredient nature of one lens field.
   * </pre>
   *
   * <code>repeated string authoring_name_components = 44;</code>
   */
  java.util.List<java.lang.String>
      getAuthoringNameComponentsList();
  /**
   * <pre>
   * Ingredient nature of one lens field.
   * </pre>
   *
   * <code>repeated string authoring_name_components = 44;</code>
   */
  int getAuthoringNameComponentsCount();
  /**
   * <pre>
   * Ingredient nature of one lens field.
   * </pre>
   *
   * <code>repeated string authoring_name_components = 44;</code>
   */
  java.lang.String getAuthoringNameComponents(int index);
  /**
   * <pre>
   * Ingredient nature of one lens field.
   * </pre>
   *
   * <code>repeated string authoring_name_components = 44;</code>
   */
  com.google.protobuf.ByteString
      getAuthoringNameComponentsBytes(int index);

  /**
   * Reports which member of the values_metadata oneof is set, or the not-set constant when none
   * is. Setting one member clears whichever member was set before, so branch on this case rather
   * than probing several hasX methods.
   */
  public com.vallalor.nlp.semanticmodel.Field.ValuesMetadataCase getValuesMetadataCase();

  /**
   * <code>.tableau.nlp.semanticmodel.Field.ValueConcept value_concept = 24;</code>
   */
  boolean hasValueConcept();

  com.vallalor.nlp.semanticmodel.Field.ValueConcept getValueConcept();

  com.vallalor.nlp.semanticmodel.Field.ValueConceptOrBuilder getValueConceptOrBuilder();
}
