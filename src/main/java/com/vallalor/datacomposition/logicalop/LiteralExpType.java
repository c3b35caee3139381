/*
 * Holds one literal value in a logical expression as a JAXB-bound object. It carries the literal
 * text, its data type, optional precision, scale and collation, and a class attribute. Precision
 * and scale are stored as nullable Integer but read back as int, with -1 for unset, and clazz
 * reads back a default when unset. equals, hashCode and appendFields decide set or unset from the
 * raw fields, so a default returned by a getter never counts as a stored value. The with methods
 * wrap the setters and return this for chaining.
 */
package com.vallalor.datacomposition.logicalop;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for LiteralExpType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LiteralExpType")
public class LiteralExpType
    extends LogicalExpBase
    implements ToString2
{

    /**
     * The literal text is bound to the XML attribute value and kept as a string whatever the
     * datatype; this class does no conversion.
     */
    @XmlAttribute(name = "value", required = true)
    protected String literalValue;
    @XmlAttribute(name = "datatype", required = true)
    protected DataTypeEncodingsEnum datatype;
    /**
     * Nullable so that an absent attribute can be told apart from any stored number; getPrecision
     * reports -1 for the absent case.
     */
    @XmlAttribute(name = "precision")
    protected Integer precision;
    /**
     * Same scheme as precision: null means absent, and getScale reports -1.
     */
    @XmlAttribute(name = "scale")
    protected Integer scale;
    @XmlAttribute(name = "collation")
    protected String collation;
    /**
     * Bound to the XML attribute class; when it is null, getClazz returns a fixed default string.
     */
    @XmlAttribute(name = "class", required = true)
    protected String clazz;

    /**
     * Gets the value of the literalValue property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLiteralValue() {
        return literalValue;
    }

    /**
     * Sets the value of the literalValue property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLiteralValue(String value) {
        this.literalValue = value;
    }

    /**
     * Gets the value of the datatype property.
     * 
     * @return
     *     possible object is
     *     {@link DataTypeEncodingsEnum }
     *     
     */
    public DataTypeEncodingsEnum getDatatype() {
        return datatype;
    }

    /**
     * Sets the value of the datatype property.
     * 
     * @param value
     *     allowed object is
     *     {@link DataTypeEncodingsEnum }
     *     
     */
    public void setDatatype(DataTypeEncodingsEnum value) {
        this.datatype = value;
    }

    /**
     * Gets the value of the precision property, or -1 when unset.
     * 
     */
    public int getPrecision() {
        // Unboxes the stored Integer, or returns -1 when unset. A stored -1 and an unset field
        // read the same here: setPrecision(-1) and setPrecision(null) both give -1. equals and
        // hashCode still tell them apart through the raw field.
        if (precision == null) {
            return  -1;
        } else {
            return precision;
        }
    }

    /**
     * Sets the value of the precision property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setPrecision(Integer value) {
        // Passing null clears the value, after which getPrecision reports -1 again.
        this.precision = value;
    }

    /**
     * Gets the value of the scale property, or -1 when unset.
     * 
     */
    public int getScale() {
        // Same rule as getPrecision: -1 stands for an unset scale. A caller that needs to know
        // whether a scale was given cannot learn it from this getter alone.
        if (scale == null) {
            return  -1;
        } else {
            return scale;
        }
    }

    /**
     * Sets the value of the scale property.
     * 
     * @param value
     *     allowed object is
     *     {@link Integer }
     *     
     */
    public void setScale(Integer value) {
        this.scale = value;
    }

    /**
     * Gets the value of the collation property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCollation() {
        return collation;
    }

    /**
     * Sets the value of the collation property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCollation(String value) {
        this.collation = value;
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
        // Returns logical-expression when no class attribute was set.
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

    /**
     * Requires the exact same runtime class, then lets the superclass compare its fields. It then
     * compares each field here by set-or-unset state and, when both are set, by value.
     */
    public boolean equals(Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        if (!super.equals(object)) {
            return false;
        }
        final LiteralExpType that = ((LiteralExpType) object);
        String lhsLiteralValue;
        lhsLiteralValue = this.getLiteralValue();
        String rhsLiteralValue;
        rhsLiteralValue = that.getLiteralValue();
        if (this.literalValue!= null) {
            if (that.literalValue == null) {
                return false;
            }
            if (!lhsLiteralValue.equals(rhsLiteralValue)) {
                return false;
            }
        } else {
            if (that.literalValue!= null) {
                return false;
            }
        }
        DataTypeEncodingsEnum lhsDatatype;
        lhsDatatype = this.getDatatype();
        DataTypeEncodingsEnum rhsDatatype;
        rhsDatatype = that.getDatatype();
        if (this.datatype!= null) {
            if (that.datatype == null) {
                return false;
            }
            if (!lhsDatatype.equals(rhsDatatype)) {
                return false;
            }
        } else {
            if (that.datatype!= null) {
                return false;
            }
        }
        int lhsPrecision;
        // Mirrors getPrecision's -1 default so null is never unboxed. The comparison below only
        // runs when both fields are set.
        lhsPrecision = (((this.precision!= null)?this.getPrecision(): -1));
        int rhsPrecision;
        rhsPrecision = (((that.precision!= null)?that.getPrecision(): -1));
        if (this.precision!= null) {
            if (that.precision == null) {
                return false;
            }
            // Compares unboxed ints, so two separately boxed Integer objects holding 12 still
            // match.
            if (lhsPrecision!= rhsPrecision) {
                return false;
            }
        } else {
            if (that.precision!= null) {
                return false;
            }
        }
        int lhsScale;
        lhsScale = (((this.scale!= null)?this.getScale(): -1));
        int rhsScale;
        rhsScale = (((that.scale!= null)?that.getScale(): -1));
        // As with precision, an unset scale differs from an explicit -1 even though getScale
        // returns -1 for both.
        if (this.scale!= null) {
            if (that.scale == null) {
                return false;
            }
            if (lhsScale!= rhsScale) {
                return false;
            }
        } else {
            if (that.scale!= null) {
                return false;
            }
        }
        String lhsCollation;
        lhsCollation = this.getCollation();
        String rhsCollation;
        rhsCollation = that.getCollation();
        if (this.collation!= null) {
            if (that.collation == null) {
                return false;
            }
            if (!lhsCollation.equals(rhsCollation)) {
                return false;
            }
        } else {
            if (that.collation!= null) {
                return false;
            }
        }
        String lhsClazz;
        lhsClazz = this.getClazz();
        String rhsClazz;
        rhsClazz = that.getClazz();
        // An unset class and an explicit logical-expression compare unequal, although getClazz
        // returns the same string for both.
        if (this.clazz!= null) {
            if (that.clazz == null) {
                return false;
            }
            if (!lhsClazz.equals(rhsClazz)) {
                return false;
            }
        } else {
            if (that.clazz!= null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts from 1 and folds in the superclass hash. Then, for each of the six fields, it
     * multiplies by 31 and adds the field's share only when the field is set. With every field
     * unset and superclass hash S, the result is (31 + S) times 31 to the sixth power, wrapped to
     * int.
     */
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode = ((currentHashCode* 31)+ super.hashCode());
        currentHashCode *= 31;
        String theLiteralValue;
        theLiteralValue = this.getLiteralValue();
        if (this.literalValue!= null) {
            currentHashCode += theLiteralValue.hashCode();
        }
        currentHashCode *= 31;
        DataTypeEncodingsEnum theDatatype;
        theDatatype = this.getDatatype();
        if (this.datatype!= null) {
            currentHashCode += theDatatype.hashCode();
        }
        currentHashCode *= 31;
        int thePrecision;
        thePrecision = (((this.precision!= null)?this.getPrecision(): -1));
        if (this.precision!= null) {
            // Adds the precision number itself; for precision 10 the running value grows by 10
            // before the next multiply by 31.
            currentHashCode += thePrecision;
        }
        currentHashCode *= 31;
        int theScale;
        theScale = (((this.scale!= null)?this.getScale(): -1));
        if (this.scale!= null) {
            currentHashCode += theScale;
        }
        currentHashCode *= 31;
        String theCollation;
        theCollation = this.getCollation();
        if (this.collation!= null) {
            currentHashCode += theCollation.hashCode();
        }
        currentHashCode *= 31;
        String theClazz;
        theClazz = this.getClazz();
        if (this.clazz!= null) {
            currentHashCode += theClazz.hashCode();
        }
        return currentHashCode;
    }

    /**
     * Renders through the JAXB to-string strategy with a null locator, marking this object as the
     * root.
     */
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

    /**
     * Lists superclass fields first, then this class's fields in declaration order.
     */
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        super.appendFields(locator, buffer, strategy);
        {
            String theLiteralValue;
            theLiteralValue = this.getLiteralValue();
            strategy.appendField(locator, this, "literalValue", buffer, theLiteralValue, (this.literalValue!= null));
        }
        {
            DataTypeEncodingsEnum theDatatype;
            theDatatype = this.getDatatype();
            strategy.appendField(locator, this, "datatype", buffer, theDatatype, (this.datatype!= null));
        }
        {
            int thePrecision;
            thePrecision = (((this.precision!= null)?this.getPrecision(): -1));
            // An unset precision is passed as -1 with a false flag, so the value alone does not
            // show whether it was set.
            strategy.appendField(locator, this, "precision", buffer, thePrecision, (this.precision!= null));
        }
        {
            int theScale;
            theScale = (((this.scale!= null)?this.getScale(): -1));
            strategy.appendField(locator, this, "scale", buffer, theScale, (this.scale!= null));
        }
        {
            String theCollation;
            theCollation = this.getCollation();
            strategy.appendField(locator, this, "collation", buffer, theCollation, (this.collation!= null));
        }
        {
            String theClazz;
            theClazz = this.getClazz();
            strategy.appendField(locator, this, "clazz", buffer, theClazz, (this.clazz!= null));
        }
        return buffer;
    }

    public LiteralExpType withLiteralValue(String value) {
        setLiteralValue(value);
        return this;
    }

    public LiteralExpType withDatatype(DataTypeEncodingsEnum value) {
        setDatatype(value);
        return this;
    }

    /**
     * Accepts null, which clears precision just as setPrecision(null) does.
     */
    public LiteralExpType withPrecision(Integer value) {
        setPrecision(value);
        return this;
    }

    public LiteralExpType withScale(Integer value) {
        setScale(value);
        return this;
    }

    public LiteralExpType withCollation(String value) {
        setCollation(value);
        return this;
    }

    /**
     * Passing null brings back the logical-expression default that getClazz reports.
     */
    public LiteralExpType withClazz(String value) {
        setClazz(value);
        return this;
    }

}
