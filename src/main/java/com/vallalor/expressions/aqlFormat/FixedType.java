/*
 * Pairs one function-call expression with a FixedGroupBysType expression list, both written as XML
 * child elements in that order. Plain getters and setters hold the two references, and the with
 * methods set a value and return this so calls can be chained. Equality and hashing first include
 * the CompiledExpression base, then compare each field with null treated as a value of its own.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FixedType complex type.
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FixedType", propOrder = {
    "funcallExp",
    "fixedGroupBys"
})
public class FixedType
    extends CompiledExpression
{

    // Marked required for the XML binding, but the Java field can still be null, as the null
    // checks in equals and hashCode allow.
    @XmlElement(required = true)
    protected FuncallType funcallExp;
    @XmlElement(required = true)
    protected FixedGroupBysType fixedGroupBys;

    /**
     * Gets the value of the funcallExp property.
     * 
     * @return
     *     possible object is
     *     {@link FuncallType }
     *     
     */
    public FuncallType getFuncallExp() {
        return funcallExp;
    }

    /**
     * Sets the value of the funcallExp property.
     * 
     * @param value
     *     allowed object is
     *     {@link FuncallType }
     *     
     */
    public void setFuncallExp(FuncallType value) {
        this.funcallExp = value;
    }

    /**
     * Gets the value of the fixedGroupBys property.
     * 
     * @return
     *     possible object is
     *     {@link FixedGroupBysType }
     *     
     */
    public FixedGroupBysType getFixedGroupBys() {
        return fixedGroupBys;
    }

    /**
     * Sets the value of the fixedGroupBys property.
     * 
     * @param value
     *     allowed object is
     *     {@link FixedGroupBysType }
     *     
     */
    public void setFixedGroupBys(FixedGroupBysType value) {
        this.fixedGroupBys = value;
    }

    // Sets the function call and returns this object, so it can be chained with withFixedGroupBys.
    public FixedType withFuncallExp(FuncallType value) {
        setFuncallExp(value);
        return this;
    }

    public FixedType withFixedGroupBys(FixedGroupBysType value) {
        setFixedGroupBys(value);
        return this;
    }

    // Requires the same runtime class, so an instance of a subclass never equals a plain
    // FixedType; the identity shortcut comes after the null and class test.
    @Override
    public boolean equals(Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
              return false;
        }
        if (this == object) {
              return true;
        }
        // The base class decides first; the two fields are compared only if it reports equal.
        if (!super.equals(object)) {
              return false;
        }
        final FixedType that = ((FixedType) object);
        {
            FuncallType lhsFuncallExp;
            lhsFuncallExp = this.getFuncallExp();
            FuncallType rhsFuncallExp;
            rhsFuncallExp = that.getFuncallExp();
            // Two null fields count as equal, one null and one set as unequal; otherwise
            // FuncallType.equals decides.
            if (this.funcallExp!= null) {
                if (that.funcallExp!= null) {
                    if (!lhsFuncallExp.equals(rhsFuncallExp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.funcallExp!= null) {
                    return false;
                }
            }
        }
        {
            FixedGroupBysType lhsFixedGroupBys;
            lhsFixedGroupBys = this.getFixedGroupBys();
            FixedGroupBysType rhsFixedGroupBys;
            rhsFixedGroupBys = that.getFixedGroupBys();
            // Same rule for the group list, whose own equals makes no difference between a null
            // and an empty expression list.
            if (this.fixedGroupBys!= null) {
                if (that.fixedGroupBys!= null) {
                    if (!lhsFixedGroupBys.equals(rhsFixedGroupBys)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.fixedGroupBys!= null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int currentHashCode = 1;
        // Example: with base hash h and both fields null the result is (31 + h) * 31 * 31; each
        // non-null field adds its own hash right after its multiply by 31.
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        currentHashCode *= 31;
        FuncallType theFuncallExp;
        theFuncallExp = this.getFuncallExp();
        if (this.funcallExp!= null) {
            currentHashCode += theFuncallExp.hashCode();
        }
        currentHashCode *= 31;
        FixedGroupBysType theFixedGroupBys;
        theFixedGroupBys = this.getFixedGroupBys();
        if (this.fixedGroupBys!= null) {
            currentHashCode += theFixedGroupBys.hashCode();
        }
        return currentHashCode;
    }

}
