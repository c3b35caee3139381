/*
 * Holds the attributes of a logical field in mutable protected fields so that a concrete
 * subclass's build() can hand them to an immutable field constructor. Each setter stores its value
 * and returns this cast to T, so chained calls keep the subclass type. The props map is never
 * edited in place; addProp swaps in a newly built ImmutableMap. The field-copying constructor
 * leaves errorField false and semanticRole null until their setters are called.
 */
package com.vallalor.loom.lang.api.logicalmodel;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;

public abstract class LogicalFieldBuilder<T extends LogicalFieldBuilder> {
    protected String name;
    protected String datatype;
    protected String collation;
    protected boolean containsNulls;
    protected String constraints;
    protected String nodeId;
    protected String fieldId;
    protected boolean errorField;
    protected SemanticRole semanticRole;
    protected ImmutableMap<String, String> props;

    public LogicalFieldBuilder() {
        // Starts with an empty map so that addProp can iterate props on a fresh builder.
        props = ImmutableMap.of();
    }

    /**
     * Stores props exactly as given; addProp later iterates it, so a null map here would fail
     * there.
     */
    public LogicalFieldBuilder(String name, String datatype, String collation,
        boolean containsNulls, String constraints, String nodeId, String fieldId,
        ImmutableMap<String, String> props) {

        this.name = name;
        this.datatype = datatype;
        this.collation = collation;
        this.containsNulls = containsNulls;
        this.constraints = constraints;
        this.nodeId = nodeId;
        this.fieldId = fieldId;
        this.props = props;
    }

    public String getName() {
        return name;
    }

    public T setName(String name) {
        this.name = name;
        // Unchecked cast; it yields the right type only when T names the concrete subclass.
        return (T) this;
    }

    public String getDatatype() {
        return datatype;
    }

    public T setDatatype(String datatype) {
        this.datatype = datatype;
        return (T) this;
    }

    public String getCollation() {
        return collation;
    }

    public T setCollation(String collation) {
        this.collation = collation;
        return (T) this;
    }

    public boolean isContainsNulls() {
        return containsNulls;
    }

    public T setContainsNulls(boolean containsNulls) {
        this.containsNulls = containsNulls;
        return (T) this;
    }

    public String getConstraints() {
        return constraints;
    }

    public T setConstraints(String constraints) {
        this.constraints = constraints;
        return (T) this;
    }

    public String getNodeId() {
        return nodeId;
    }

    public T setNodeId(String nodeId) {
        this.nodeId = nodeId;
        return (T) this;
    }

    public String getFieldId() {
        return fieldId;
    }

    public T setFieldId(String fieldId) {
        this.fieldId = fieldId;
        return (T) this;
    }

    public boolean isErrorField() {
        return errorField;
    }

    public T setErrorField(boolean errorField) {
        this.errorField = errorField;
        return (T)this;
    }

    public SemanticRole getSemanticRole() {
        return semanticRole;
    }

    public T setSemanticRole(SemanticRole semanticRoleName) {
        this.semanticRole = semanticRoleName;
        return (T)this;
    }

    public ImmutableMap<String, String> getProps() {
        return props;
    }

    /**
     * Puts the new pair first, then copies each old entry whose key differs, so a repeated key
     * replaces its old value instead of making ImmutableMap.Builder fail on a duplicate key.
     * Example: props {a=1, b=2} and addProp("a", "9") give {a=9, b=2}, with a now first in
     * iteration order.
     */
    public T addProp(String newKey, String newValue) {
        ImmutableMap.Builder<String, String> newProps = ImmutableMap.<String, String>builder().put(newKey, newValue);
        props.forEach((oldKey, oldValue) -> {
            if (!oldKey.equals(newKey)) {
                newProps.put(oldKey, oldValue);
            }
        });
        props = newProps.build();
        return (T) this;
    }

    /**
     * Declares its own type parameter, separate from the class's T; subclasses narrow the return
     * type, as MappedFieldBuilder does with MappedField.
     */
    public abstract <T> T build();
}
