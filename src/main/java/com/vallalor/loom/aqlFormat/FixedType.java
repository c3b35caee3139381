/*
 * Represents a compiled expression made of one function call plus a fixed set of group-by
 * expressions. It can be read from XML through JAXB and from JSON through the annotated
 * constructor. children() gives a visitor the function call first, then each non-null group-by
 * expression in list order. Equality and hashing are reflective, leave out the two cache fields,
 * and become cached once cacheHashCode() is called.
 */
package com.vallalor.loom.aqlFormat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.Visitable;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FixedType", propOrder = {
    "funcallExp",
    "fixedGroupBys"
})
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY, property="fixedTypeType")
public class FixedType
    extends CompiledExpression
{

    @XmlElement(required = true)
    protected FuncallType funcallExp;
    @XmlElement(required = true)
    protected FixedGroupBysType fixedGroupBys;

    public FixedType() { }

    // Jackson builds instances here. The first four properties go to CompiledExpression unchanged,
    // and the instance type is carried in the fixedTypeType property.
    @JsonCreator
    public FixedType(@JsonProperty("fieldDependencies") Set<String> fieldDependencies,
                     @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
                     @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
                     @JsonProperty("collation") String collation,
                     @JsonProperty("funcallExp") FuncallType funcallExp,
                     @JsonProperty("fixedGroupBys") FixedGroupBysType fixedGroupBys) {
        super(fieldDependencies, fieldOutputs, typeProvider, collation);
        this.funcallExp = funcallExp;
        this.fixedGroupBys = fixedGroupBys;
    }

    public FuncallType getFuncallExp() {
        return funcallExp;
    }

    public void setFuncallExp(FuncallType value) {
        this.funcallExp = value;
    }

    public FixedGroupBysType getFixedGroupBys() {
        return fixedGroupBys;
    }

    public void setFixedGroupBys(FixedGroupBysType value) {
        this.fixedGroupBys = value;
    }

    // These are not Java-transient, so the reflection-based hash and equals exclude them by name.
    @XmlTransient
    private boolean cacheHashCode = false;
    @XmlTransient
    private int hash = 0;

    private void updateHashCode() {
        // Zero means not yet computed. Once set, the value stays fixed while fields change, until
        // cacheHashCode() clears it.
        if(this.hash == 0) {
            this.hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }
    @Override
    public int hashCode() {
        if(this.cacheHashCode) {
            updateHashCode();
            return this.hash;
        }
        return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
    }

    @Override
    public boolean equals(Object obj) {
        if(this.cacheHashCode) {
            updateHashCode();
            // Objects with different hash codes cannot be equal, so a mismatch returns false
            // before the costlier reflective compare. A match still falls through to that compare.
            if(obj == null || this.hash != obj.hashCode()) {
                return false;
            }
        }
        return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
    }

    // Clears hash so the next hashCode or equals recomputes it from the current field values and
    // then keeps it.
    public void cacheHashCode() {
        this.hash = 0;
        this.cacheHashCode = true;
    }

    public Deque<Visitable> children() {
        Deque<Visitable> deque = new ArrayDeque<Visitable>();
        // A null funcallExp is skipped, but fixedGroupBys is read without a check and must be set
        // before this is called.
        if(this.funcallExp != null) {
            deque.add(this.funcallExp);
        }
        for(CompiledExpression e : this.fixedGroupBys.getLogicalExp()) {
            if(e != null) {
                deque.add(e);
            }
        }
        return deque;
    }

}
