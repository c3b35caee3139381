/*
 * Models a function call in the XML expression form: a function name and shape given as required
 * attributes, and an ordered list of argument expressions as child elements. Arguments may
 * themselves be FuncallType, so calls nest into a tree. Objects are built with setters or the
 * chained with methods, and the argument list is created on first access through getLogicalExp.
 * Equality and hashing combine the CompiledExpression base with all three fields, treating a null
 * argument list like an empty one.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FuncallType complex type.
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FuncallType", propOrder = {
    "logicalExp"
})
public class FuncallType
    extends CompiledExpression
{

    // Each argument's element name selects its class, for example a nested funcallExp child yields
    // another FuncallType; list order is the argument order.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)})
    protected List<CompiledExpression> logicalExp;
    @XmlAttribute(name = "function", required = true)
    protected String function;
    @XmlAttribute(name = "shape", required = true)
    protected ShapeTypeEnum shape;
    // Static and final, so the value is the same for every instance and takes no part in equals or
    // hashCode.
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-expression";

    public List<CompiledExpression> getLogicalExp()
    {
        // Lazy creation means the getter never returns null and hands out the live list that
        // equals and hashCode read.
        if (logicalExp == null) {
            logicalExp = new ArrayList<CompiledExpression>();
        }
        return this.logicalExp;
    }

    public String getFunction()
    {
        return function;
    }

    public void setFunction(String value)
    {
        this.function = value;
    }

    public ShapeTypeEnum getShape()
    {
        return shape;
    }

    public void setShape(ShapeTypeEnum value)
    {
        this.shape = value;
    }

    public FuncallType withLogicalExp(CompiledExpression... values)
    {
        // A null array is ignored; each given value, null included, is appended after any existing
        // arguments.
        if (values!= null) {
            for (CompiledExpression value: values) {
                getLogicalExp().add(value);
            }
        }
        return this;
    }

    // Appends in the collection's iteration order; a null collection adds nothing.
    public FuncallType withLogicalExp(Collection<CompiledExpression> values)
    {
        if (values!= null) {
            getLogicalExp().addAll(values);
        }
        return this;
    }

    public FuncallType withFunction(String value)
    {
        setFunction(value);
        return this;
    }

    public FuncallType withShape(ShapeTypeEnum value)
    {
        setShape(value);
        return this;
    }

    @Override
    public boolean equals(Object object)
    {
        if ((object == null)||(this.getClass()!= object.getClass())) {
              return false;
        }
        if (this == object) {
              return true;
        }
        // The base class is checked before any field, so a base mismatch ends the comparison
        // early.
        if (!super.equals(object)) {
              return false;
        }
        final FuncallType that = ((FuncallType) object);
        {
            List<CompiledExpression> lhsLogicalExp;
            lhsLogicalExp = ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()) ? this.getLogicalExp(): null);
            List<CompiledExpression> rhsLogicalExp;
            rhsLogicalExp = ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty()) ? that.getLogicalExp(): null);
            // A null and an empty argument list count as equal; two non-empty lists must match
            // element by element and in order.
            if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
                if ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty())) {
                    if (!lhsLogicalExp.equals(rhsLogicalExp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty())) {
                    return false;
                }
            }
        }
        {
            String lhsFunction;
            lhsFunction = this.getFunction();
            String rhsFunction;
            rhsFunction = that.getFunction();
            // Function names compare with case-sensitive String.equals; both null counts as equal.
            if (this.function!= null) {
                if (that.function!= null) {
                    if (!lhsFunction.equals(rhsFunction)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.function!= null) {
                    return false;
                }
            }
        }
        {
            ShapeTypeEnum lhsShape;
            lhsShape = this.getShape();
            ShapeTypeEnum rhsShape;
            rhsShape = that.getShape();
            // The shape follows the same null rule as the function name.
            if (this.shape!= null) {
                if (that.shape!= null) {
                    if (!lhsShape.equals(rhsShape)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.shape!= null) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        int currentHashCode = 1;
        // Example: base hash h, no arguments, function "f" (hash 102) and null shape give ((31 +
        // h) * 31 * 31 + 102) * 31; an empty list adds nothing, like a null one.
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        currentHashCode *= 31;
        List<CompiledExpression> theLogicalExp;
        theLogicalExp = ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()) ? this.getLogicalExp(): null);
        if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
            currentHashCode += theLogicalExp.hashCode();
        }
        currentHashCode *= 31;
        String theFunction;
        theFunction = this.getFunction();
        if (this.function!= null) {
            currentHashCode += theFunction.hashCode();
        }
        currentHashCode *= 31;
        ShapeTypeEnum theShape;
        theShape = this.getShape();
        if (this.shape!= null) {
            currentHashCode += theShape.hashCode();
        }
        return currentHashCode;
    }

}
