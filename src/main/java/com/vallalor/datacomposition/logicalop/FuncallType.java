/*
 * Binds an XML function-call expression made of a required function name, shape and class
 * attribute, plus an ordered list of nested sub-expressions, each of which may itself be a
 * function call, so calls nest into a tree. Equality first requires the same runtime class and
 * equal superclass state. It then compares the argument list with null and empty treated alike,
 * and compares each attribute by whether its raw field is set. hashCode mixes the same pieces in
 * the same order, and toString goes through append and appendFields, which print inherited fields
 * before this class's own.
 */
package com.vallalor.datacomposition.logicalop;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for FuncallType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FuncallType", propOrder = {
    "logicalExp"
})
public class FuncallType
    extends LogicalExpBase
    implements ToString2
{

    // Each element name selects the concrete subclass unmarshalled into the shared list, so a
    // funcallExp child becomes another FuncallType and document order becomes list order.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class),
        @XmlElement(name = "referenceExp", type = ReferenceExpType.class)
    })
    protected List<LogicalExpBase> logicalExp;
    @XmlAttribute(name = "function", required = true)
    protected String function;
    @XmlAttribute(name = "shape", required = true)
    protected ShapeTypeEnum shape;
    // Maps the XML attribute named class; the Java field cannot take that name because class is a
    // reserved word.
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the logicalExp property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the logicalExp property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogicalExp().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FuncallType }
     * {@link IdentifierType }
     * {@link LookupExpType }
     * {@link LiteralExpType }
     * {@link CaseExpType }
     * {@link ReferenceExpType }
     * 
     * 
     */
    public List<LogicalExpBase> getLogicalExp() {
        // Created on first access and returned live; arguments are added through this list because
        // there is no setter.
        if (logicalExp == null) {
            logicalExp = new ArrayList<LogicalExpBase>();
        }
        return this.logicalExp;
    }

    /**
     * Gets the value of the function property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getFunction() {
        return function;
    }

    /**
     * Sets the value of the function property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setFunction(String value) {
        this.function = value;
    }

    /**
     * Gets the value of the shape property.
     * 
     * @return
     *     possible object is
     *     {@link ShapeTypeEnum }
     *     
     */
    public ShapeTypeEnum getShape() {
        return shape;
    }

    /**
     * Sets the value of the shape property.
     * 
     * @param value
     *     allowed object is
     *     {@link ShapeTypeEnum }
     *     
     */
    public void setShape(ShapeTypeEnum value) {
        this.shape = value;
    }

    /**
     * Gets the value of the clazz property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getClazz() {
        // An unset attribute reads as "logical-expression", but the stored field stays null, and
        // equals and hashCode test that field directly.
        if (clazz == null) {
            return "logical-expression";
        } else {
            return clazz;
        }
    }

    /**
     * Sets the value of the clazz property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setClazz(String value) {
        this.clazz = value;
    }

    public boolean equals(final Object object) {
        // The exact class test means an instance never equals a subclass instance, even when every
        // field matches.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Inherited LogicalExpBase state must match before any field of this class is compared.
        if (!super.equals(object)) {
            return false;
        }
        final FuncallType that = ((FuncallType) object);
        {
            List<LogicalExpBase> lhsLogicalExp;
            // Null and empty argument lists both collapse to null, so they compare equal.
            lhsLogicalExp = (((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()))?this.getLogicalExp():null);
            List<LogicalExpBase> rhsLogicalExp;
            rhsLogicalExp = (((that.logicalExp!= null)&&(!that.logicalExp.isEmpty()))?that.getLogicalExp():null);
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
            // Function and shape follow the same three-way pattern: both null passes, exactly one
            // null fails, and otherwise equals decides.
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
        {
            String lhsClazz;
            lhsClazz = this.getClazz();
            String rhsClazz;
            rhsClazz = that.getClazz();
            // Nullness is tested on the raw field, not on getClazz, so an unset class and one
            // explicitly set to "logical-expression" are unequal even though both getters return
            // the same string.
            if (this.clazz!= null) {
                if (that.clazz!= null) {
                    if (!lhsClazz.equals(rhsClazz)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.clazz!= null) {
                    return false;
                }
            }
        }
        return true;
    }

    public int hashCode() {
        int currentHashCode = 1;
        // Worked example: with every field of this class unset or empty, the result is (31 +
        // super.hashCode()) * 31^4, because each later step multiplies by 31 and adds nothing; int
        // overflow simply wraps.
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        currentHashCode *= 31;
        {
            List<LogicalExpBase> theLogicalExp;
            theLogicalExp = (((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()))?this.getLogicalExp():null);
            if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
                currentHashCode += theLogicalExp.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theFunction;
            theFunction = this.getFunction();
            if (this.function!= null) {
                currentHashCode += theFunction.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            ShapeTypeEnum theShape;
            theShape = this.getShape();
            if (this.shape!= null) {
                currentHashCode += theShape.hashCode();
            }
        }
        currentHashCode *= 31;
        {
            String theClazz;
            theClazz = this.getClazz();
            // Only an explicitly set class contributes, which matches equals, where the default
            // value is likewise ignored.
            if (this.clazz!= null) {
                currentHashCode += theClazz.hashCode();
            }
        }
        return currentHashCode;
    }

    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // Superclass fields are written first, so the text shows inherited state before the
        // argument list and the attributes.
        super.appendFields(locator, buffer, strategy);
        {
            List<LogicalExpBase> theLogicalExp;
            theLogicalExp = (((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()))?this.getLogicalExp():null);
            strategy.appendField(locator, this, "logicalExp", buffer, theLogicalExp, ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())));
        }
        {
            String theFunction;
            theFunction = this.getFunction();
            strategy.appendField(locator, this, "function", buffer, theFunction, (this.function!= null));
        }
        {
            ShapeTypeEnum theShape;
            theShape = this.getShape();
            strategy.appendField(locator, this, "shape", buffer, theShape, (this.shape!= null));
        }
        {
            String theClazz;
            theClazz = this.getClazz();
            // The getter's default is passed as the value, but the set flag follows the raw field,
            // so the strategy is told an unset class is absent.
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        return buffer;
    }

    // A null array is ignored; null elements inside it are added to the list as they are.
    public FuncallType withLogicalExp(LogicalExpBase... values) {
        if (values!= null) {
            for (LogicalExpBase value: values) {
                getLogicalExp().add(value);
            }
        }
        return this;
    }

    public FuncallType withLogicalExp(Collection<LogicalExpBase> values) {
        if (values!= null) {
            // addAll on the live list keeps the collection's iteration order; a null collection
            // adds nothing.
            getLogicalExp().addAll(values);
        }
        return this;
    }

    // Chaining wrapper over setFunction; withShape and withClazz follow the same pattern.
    public FuncallType withFunction(String value) {
        setFunction(value);
        return this;
    }

    public FuncallType withShape(ShapeTypeEnum value) {
        setShape(value);
        return this;
    }

    public FuncallType withClazz(String value) {
        setClazz(value);
        return this;
    }

}
