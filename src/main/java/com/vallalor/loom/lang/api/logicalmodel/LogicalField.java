package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.lang.api.FieldClassification;

import javax.annotation.concurrent.Immutable;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Represents a field in a logical relation.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.MINIMAL_CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "fieldType")
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class, property = "@id")
@Immutable
public abstract class LogicalField {
    /**
     * Sentinel values for a field with no node id, ordinal or semantic role. The ordinal uses -1
     * because an int cannot be null.
     */
    public static String UNDEFINED_NODEID = null;
    public static int UNDEFINED_ORDINAL = -1;
    public static SemanticRole UNDEFINED_SEMANTICROLE = null;

    @JsonProperty("name")
    private final String name;

    @JsonProperty("datatype")
    private final String datatype;

    @JsonProperty("collation")
    private final String collation;

    @JsonProperty("containsNulls")
    private final boolean containsNulls;

    @JsonProperty("constraints")
    private final String constraints;

    @JsonProperty("nodeId")
    private final String nodeId;

    @JsonProperty("fieldId")
    private final String fieldId;

    @JsonProperty("originalOrdinal")
    private final int originalOrdinal;

    @JsonProperty("originalNodeId")
    private final String originalNodeId;

    @JsonProperty("errorField")
    private final boolean errorField;

    @JsonProperty("semanticRole")
    public final SemanticRole semanticRole;

    @JsonProperty("props")
    private final ImmutableMap<String, String> props;

    @JsonCreator
    public LogicalField(@JsonProperty("name") String name,
            @JsonProperty("datatype") String datatype,
            @JsonProperty("collation") String collation,
            @JsonProperty("containsNulls") boolean containsNulls,
            @JsonProperty("constraints") String constraints,
            @JsonProperty("nodeId") String nodeId,
            @JsonProperty("fieldId") String fieldId,
            @JsonProperty("originalNodeId") String originalNodeId,
            @JsonProperty("originalOrdinal") int originalOrdinal,
            @JsonProperty("errorField") boolean errorField,
            @JsonProperty("semanticRole") SemanticRole semanticRole,
            @JsonProperty("props") ImmutableMap<String, String> props) {
        this.name = name;
        this.datatype = datatype;
        this.collation = collation;
        this.containsNulls = containsNulls;
        this.constraints = constraints;
        this.nodeId = nodeId;
        this.fieldId = fieldId;
        this.originalNodeId = originalNodeId;
        this.originalOrdinal = originalOrdinal;
        this.errorField = errorField;
        this.props = props;
        this.semanticRole = semanticRole;
    }

    /** Wraps a name in square brackets, escaping closing brackets with double closing brackets */
    public static String nameToExpression(String name) {
        // A null name throws NullPointerException. Example: "a]b" becomes "[a]]b]", which
        // expressionToName turns back into "a]b".
        return "[" + name.replace("]", "]]") + "]";
    }

    /** Unwraps a field expression (i.e. "[name]") into a field name (i.e. "name"). */
    public static String expressionToName(String expression) {
        // Only the presence of a '[' and a ']' is checked, not their order or position. Any text
        // before the first '[' or after the last ']' is dropped.
        int firstBracket = expression.indexOf('[');
        int lastBracket = expression.lastIndexOf(']');
        // A missing bracket throws IllegalStateException rather than IllegalArgumentException.
        Preconditions.checkState(
            (firstBracket != -1) && (lastBracket != -1),
            "Field expressions must start and end with '[' and ']'");
        return expression.substring(firstBracket + 1, lastBracket).replaceAll("]]", "]");
    }

    /** Checks if the input string is in the [NAME] form, meaning it is a logical expression. */
    public static boolean isValidLogicalExpressionFormat(String expression) {
        // Applies the same bracket test as expressionToName, plus a null check, so true here means
        // that check will pass.
        return expression != null
            && expression.indexOf('[') != -1
            && expression.lastIndexOf(']') != -1;
    }

    /**
     * The name of the field.
     */
    public String getName() {
        return this.name;
    }

    /** Returns the original field associated with this field. */
    @JsonIgnore
    public LogicalField getOriginalField() {
        // A plain field is its own original. MappedField returns the field it overrides instead.
        return this;
    }

    public String getOriginalNodeId() {
        return originalNodeId;
    }

    public int getOriginalOrdinal() {
        return originalOrdinal;
    }

    /**
     * The string representation of this field as it would be written in an expression.
     */
    public String nameAsExpression() {
        return nameToExpression(this.getName());
    }

    /**
     * The logical data type of the field.
     */
    public String getDatatype() {
        return this.datatype;
    }

    /**
     * The collation of the field.
     */
    public String getCollation() {
        return this.collation;
    }

    /**
     * True if any of the values are null.
     */
    public boolean isContainsNulls() {
        return this.containsNulls;
    }

    /**
     * A constraint string for functional dependencies applied to the field or relation.
     * It describes fields and fields used in functional dependencies, all encoded in a
     * string, like this example: "f1, F2 -> F3, F4".  In this example, fields f1 and F2
     * are the determinants and fields F3 and F4 are the dependents.  Field references
     * use the field name with or without brackets.  The lhs is the determinant fields,
     * the -> is a separator, the rhs are the dependent fields.
     */
    public String getConstraints() {
        return this.constraints;
    }

    /**
     * A nodeId for the node that this field originated from.
     */
    public String getNodeId() {
        return this.nodeId;
    }

    /**
     * A fieldId for this field.
     */
    public String getFieldId() {
        return this.fieldId;
    }


    /**
     * Does this LogicalField represent a system generated field
     * @return FieldClassification.user
     */
    @JsonIgnore
    public FieldClassification getFieldClassification() {
        // Always user for this class.
        return FieldClassification.user;
    }

    /**
     * Does this field represent an error state when generated during attempted analysis
     * @return whether this field represents an error
     */
    public boolean isErrorField() {
        return errorField;
    }

    /**
     * The semantic role of the field.
     */
    public SemanticRole getSemanticRole() {
        return this.semanticRole;
    }

    public ImmutableMap<String, String> getProps() {
        return props;
    }

    /**
     * @return a matching, mutable LogicalFieldBuilder
     */
    public abstract <T extends LogicalFieldBuilder<T>> T toBuilder();

    @Override
    public boolean equals(Object obj) {
        // Compares every non-static, non-transient field reflectively, including fields declared
        // by subclasses such as MappedField's actualField. A newly added field therefore joins
        // equality without edits here.
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        // Reflects over the same fields as equals, which keeps the two consistent.
        return HashCodeBuilder.reflectionHashCode(this);
    }
}
