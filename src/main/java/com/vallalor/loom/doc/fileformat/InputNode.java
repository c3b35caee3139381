/*
 * Describes an input step: the connection it reads from, its connection attributes (stored as
 * StringParameter values that may reference parameters), the fields it exposes, and how those
 * fields are filtered, renamed, restricted and sampled. Resolved plain-string attributes live in
 * two caches. getConnectionAttributes fills them through
 * ParameterizableConnectionAttributesHelpers, and upsertConnectionAttribute and
 * deleteConnectionAttribute replace both caches with empty maps. Setters return T so calls chain
 * on the concrete subclass.
 */
package com.vallalor.loom.doc.fileformat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.EntityWithMutableConnectionAttributes;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.ParameterizableConnectionAttributesHelpers;
import com.vallalor.loom.doc.fileformat.parameters.StringExpressionParameter;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.FieldParameter;
import com.vallalor.loom.doc.versioning.SerializeWithDocumentFeature;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class InputNode<T> extends Node implements EntityWithMutableConnectionAttributes {
  @JsonProperty("connectionId")
  private String connectionId;

  @JsonProperty("connectionAttributes")
  private Map<String, StringParameter> connectionAttributes;

  /**
   * This cache and the empty-scope cache below are handed to the resolver helper, which decides
   * which one a given scope uses. Both start as empty maps and are reset whenever an attribute is
   * upserted or deleted.
   */
  private Map<String, String> resolvedConnectionAttributes;
  private Map<String, String> resolvedConnectionAttributesForEmptyScope;

  @JsonProperty("fields")
  private List<FieldParameter> fields;

  /**
   * getActions turns null into an empty array, but equals and hashCode read this field directly. A
   * node holding null and one holding an empty array therefore compare unequal under
   * Arrays.equals.
   */
  @SerializeWithDocumentFeature(id = "document.v2018_2_3.Flow")
  @JsonProperty("actions")
  private TransformNode[] actions;

  @JsonProperty("debugModeRowLimit")
  private Long debugModeRowLimit;

  @JsonProperty("originalDataTypes")
  private Map<String, String> originalDataTypes;

  @JsonProperty("randomSampling")
  private Boolean randomSampling;

  @JsonProperty("updateTimestamp")
  private Long updateTimestamp;

  @JsonProperty("restrictedFields")
  private Map<String, String> restrictedFields;

  @JsonProperty("userRenamedFields")
  private Map<String, String> userRenamedFields;

  @JsonProperty("selectedFields")
  private String[] selectedFields;

  @JsonProperty("filters")
  private List<InputFilter> filters;

  /**
   * A named filter expression on the input. hashCode hashes the string concatenation of name and
   * expression; for example, name "f" with a null expression hashes the string "fnull".
   */
  public static class InputFilter {
    @JsonProperty("filterName")
    String name;

    @JsonProperty("filterExpression")
    StringExpressionParameter expression;

    /**
     * Jackson builds filters through this constructor from the "filterName" and "filterExpression"
     * keys. The setters are package-private, so code outside this package can change a filter only
     * by creating a new one.
     */
    @JsonCreator
    public InputFilter(
        @JsonProperty("filterName") String name,
        @JsonProperty("filterExpression") StringExpressionParameter expression) {
      this.name = name;
      this.expression = expression;
    }

    InputFilter setName(String _name) {
      this.name = _name;
      return this;
    }

    public String getName() {
      return this.name;
    }

    InputFilter setExpression(StringExpressionParameter _expression) {
      this.expression = _expression;
      return this;
    }

    public StringExpressionParameter getExpression() {
      return this.expression;
    }

    @Override
    public int hashCode() {
      return (name + expression).hashCode();
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }

      if (!(obj instanceof InputFilter)) {
        return false;
      }

      InputFilter other = (InputFilter) obj;
      return Objects.equals(name, other.name) && Objects.equals(expression, other.expression);
    }
  }

  /**
   * Only the caches start as empty maps. connectionAttributes stays null until it is set,
   * deserialized, upserted into, or first read through getConnectionAttributes.
   */
  public InputNode() {
    super(NodeBaseType.input);
    this.resolvedConnectionAttributes = new HashMap<>();
    this.resolvedConnectionAttributesForEmptyScope = new HashMap<>();
  }

  /**
   * The copy gets new maps for connectionAttributes and both caches, while the StringParameter
   * values themselves are shared. fields, filters, actions, selectedFields and the other maps are
   * shared by reference, so changing their contents through the copy also changes the source. A
   * null cache in the source becomes an empty map here.
   */
  protected InputNode(InputNode inputNode) {
    super(inputNode);
    this.connectionId = inputNode.connectionId;
    this.connectionAttributes =
        inputNode.connectionAttributes == null ? null : new HashMap<>(inputNode.connectionAttributes);
    this.fields = inputNode.fields;
    this.filters = inputNode.filters;
    this.actions = inputNode.actions;
    this.selectedFields = inputNode.selectedFields;
    this.originalDataTypes = inputNode.originalDataTypes;
    this.userRenamedFields = inputNode.userRenamedFields;
    this.restrictedFields = inputNode.restrictedFields;
    this.updateTimestamp = inputNode.updateTimestamp;
    this.debugModeRowLimit = inputNode.debugModeRowLimit;
    this.randomSampling = inputNode.randomSampling;
    this.resolvedConnectionAttributes =
            inputNode.resolvedConnectionAttributes == null
            ? new HashMap<>()
            : new HashMap<>(inputNode.resolvedConnectionAttributes);
    this.resolvedConnectionAttributesForEmptyScope =
            inputNode.resolvedConnectionAttributesForEmptyScope == null
                    ? new HashMap<>()
                    : new HashMap<>(inputNode.resolvedConnectionAttributesForEmptyScope);
  }

  public String getConnectionId() {
    return connectionId;
  }

  public T setConnectionId(final String connectionId) {
    this.connectionId = connectionId;
    return (T) this;
  }

  public List<FieldParameter> getFields() {
    return fields;
  }

  public T setFields(final List<FieldParameter> fields) {
    this.fields = fields;
    return (T) this;
  }

  /**
   * Apart from the null case, the stored array itself is returned, so writing to its elements
   * changes this node.
   */
  public TransformNode[] getActions() {
    if (actions == null) {
      return new TransformNode[0];
    }
    return actions;
  }

  public T setActions(TransformNode[] actions) {
    this.actions = actions;
    return (T) this;
  }

  public List<InputFilter> getFilters() {
    return filters;
  }

  public T setFilters(List<InputFilter> filters) {
    this.filters = filters;
    return (T) this;
  }

  public Map<String, String> getRestrictedFields() {
    return restrictedFields;
  }

  public T setRestrictedFields(Map<String, String> restrictedFields) {
    this.restrictedFields = restrictedFields;
    return (T) this;
  }

  @Override
  public String getConnectionClass() {
    // A missing "class" attribute, or no attributes yet, gives the empty string.
    if (this.connectionAttributes == null) {
      return "";
    }
    return this.connectionAttributes.getOrDefault("class", new StringParameter("")).getNativeParameter();
  }

  @Override
  public Map<String, StringParameter> getRawConnectionAttributes() {
    return connectionAttributes;
  }

  @Override
  public T upsertConnectionAttribute(String attributeKey, String updatedValue) {
    // Stores the value as a literal StringParameter, in a new map if none was set or read yet.
    if (this.connectionAttributes == null) {
      this.connectionAttributes = new HashMap<>();
    }
    this.connectionAttributes.put(attributeKey, new StringParameter(updatedValue));
    // Replacing both caches makes the next getConnectionAttributes call resolve again from the
    // updated raw map rather than return values computed before this change.
    this.resolvedConnectionAttributes = new HashMap<>();
    this.resolvedConnectionAttributesForEmptyScope = new HashMap<>();
    return (T) this;
  }

  @Override
  public T deleteConnectionAttribute(String attributeKey) {
    // A missing key, or no attribute map at all, leaves the raw attributes as they were, but the
    // caches are still reset below.
    if (this.connectionAttributes != null) {
      this.connectionAttributes.remove(attributeKey);
    }
    this.resolvedConnectionAttributes = new HashMap<>();
    this.resolvedConnectionAttributesForEmptyScope = new HashMap<>();
    return (T) this;
  }

  /**
   * Each value is wrapped as a literal StringParameter in a new map, and a null argument gives an
   * empty map. Collectors.toMap throws NullPointerException if any value in the argument is null.
   */
  public T setConnectionAttributes(Map<String, String> attributes) {
    connectionAttributes =
        attributes == null
            ? new HashMap<>()
            : attributes.entrySet().stream()
                .collect(
                    Collectors.toMap(
                        Map.Entry::getKey,
                        attrEntry -> new StringParameter(attrEntry.getValue())));

    return (T) this;
  }

  /**
   * Null raw attributes and null caches are replaced by empty maps, so the helper never receives
   * null. Resolution and cache use are left to resolveAttributesFromCacheUsingScope. Calling this
   * can turn connectionAttributes from null into an empty map, after which equals no longer
   * matches a node that still holds null.
   */
  public Map<String, String> getConnectionAttributes(ParameterScope parameterScope)
      throws InvalidMaestroDocumentException {
    if (connectionAttributes == null) {
      connectionAttributes = new HashMap<>();
    }

    if (resolvedConnectionAttributes == null) {
      resolvedConnectionAttributes = new HashMap<>();
    }

    if (resolvedConnectionAttributesForEmptyScope == null) {
      resolvedConnectionAttributesForEmptyScope = new HashMap<>();
    }

    return ParameterizableConnectionAttributesHelpers.resolveAttributesFromCacheUsingScope(
        connectionAttributes,
        resolvedConnectionAttributes,
        resolvedConnectionAttributesForEmptyScope,
        parameterScope);
  }

  public T setDebugModeRowLimit(Long debugModeRowLimit) {
    this.debugModeRowLimit = debugModeRowLimit;
    return (T) this;
  }

  public Long getDebugModeRowLimit() {
    return debugModeRowLimit;
  }

  public Boolean getRandomSampling() {
    return randomSampling;
  }

  public T setRandomSampling(Boolean randomSampling) {
    this.randomSampling = randomSampling;
    return (T) this;
  }

  public T setUserRenamedFields(Map<String, String> userRenamedFields) {
    this.userRenamedFields = userRenamedFields;
    return (T) this;
  }

  public Map<String, String> getUserRenamedFields() {
    // A null map is replaced by a stored empty map, so entries the caller puts into the returned
    // map stay with the node. getOriginalDataTypes below works the same way. Either call can also
    // change the result of equals against a node still holding null.
    if (this.userRenamedFields == null) {
      this.userRenamedFields = new HashMap<>();
    }
    return userRenamedFields;
  }

  public String[] getSelectedFields() {
    return selectedFields;
  }

  public T setSelectedFields(String[] fields) {
    this.selectedFields = fields;
    return (T) this;
  }

  public T setOriginalDataTypes(Map<String, String> originalDataTypes) {
    this.originalDataTypes = originalDataTypes;
    return (T) this;
  }

  public Map<String, String> getOriginalDataTypes() {
    if (this.originalDataTypes == null) {
      this.originalDataTypes = new HashMap<>();
    }
    return originalDataTypes;
  }

  /**
   * fields, selectedFields and the resolved caches are not compared. A node therefore equals
   * another that differs only in those, or only in cached resolution state.
   */
  @Override
  public boolean equals(final Object obj) {
    if (this == obj) {
      return true;
    }

    if (!(obj instanceof InputNode)) {
      return false;
    }

    if (!super.equals(obj)) {
      return false;
    }

    final InputNode<?> other = (InputNode<?>) obj;

    if (!Objects.equals(this.connectionId, other.connectionId)) {
      return false;
    }

    if (!Objects.equals(this.connectionAttributes, other.connectionAttributes)) {
      return false;
    }

    if (!Arrays.equals(this.actions, other.actions)) {
      return false;
    }

    if (!Objects.equals(this.filters, other.filters)) {
      return false;
    }

    if (!Objects.equals(this.originalDataTypes, other.originalDataTypes)) {
      return false;
    }

    if (!Objects.equals(this.userRenamedFields, other.userRenamedFields)) {
      return false;
    }

    if (!Objects.equals(this.restrictedFields, other.restrictedFields)) {
      return false;
    }

    if (!Objects.equals(this.debugModeRowLimit, other.debugModeRowLimit)) {
      return false;
    }

    if (!Objects.equals(this.randomSampling, other.randomSampling)) {
      return false;
    }

    if (!Objects.equals(this.updateTimestamp, other.updateTimestamp)) {
      return false;
    }

    return true;
  }

  /**
   * The hash covers a subset of what equals compares, leaving out userRenamedFields and
   * restrictedFields, so nodes that are equal still get equal hashes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        super.hashCode(),
        connectionAttributes,
        connectionId,
        filters,
        originalDataTypes,
        Arrays.hashCode(actions),
        debugModeRowLimit,
        randomSampling,
        updateTimestamp);
  }
}
