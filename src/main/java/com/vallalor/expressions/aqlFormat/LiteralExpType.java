/*
 * Represents a literal expression for JAXB binding: a text value with a required datatype, plus
 * optional precision, scale and collation, all held as attributes. precision and scale are boxed
 * so that an absent attribute stays distinguishable, while their getters report -1 for unset.
 * equals first defers to CompiledExpression and then compares each field by nullness before value,
 * and hashCode mixes the same fields after the superclass hash.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for LiteralExpType complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LiteralExpType")
public class LiteralExpType extends CompiledExpression {

  /**
   * This is the literal's text exactly as read from the attribute; nothing in this class parses it
   * against datatype.
   */
  @XmlAttribute(name = "value", required = true)
  protected String value;
  @XmlAttribute(name = "datatype", required = true)
  protected DataTypeEncodingsEnum datatype;
  /**
   * The field is boxed so a missing attribute stays null; the getter maps that null to -1.
   */
  @XmlAttribute(name = "precision")
  protected Integer precision;
  @XmlAttribute(name = "scale")
  protected Integer scale;
  @XmlAttribute(name = "collation")
  protected String collation;
  /**
   * This final constant has the same value for every literal; no setter changes it.
   */
  @XmlAttribute(name = "class", required = true)
  public static final String CLASS = "logical-expression";

  /**
   * Gets the value of the value property.
   *
   * @return
   *     possible object is
   *     {@link String }
   */
  public String getValue() {
    return value;
  }

  /**
   * Sets the value of the value property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   */
  public void setValue(String value) {
    this.value = value;
  }

  /**
   * Gets the value of the datatype property.
   *
   * @return
   *     possible object is
   *     {@link DataTypeEncodingsEnum }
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
   */
  public void setDatatype(DataTypeEncodingsEnum value) {
    this.datatype = value;
  }

  /**
   * Gets the value of the precision property.
   */
  public int getPrecision() {
    // The getter returns -1 when unset. For example, no precision attribute gives -1, while
    // precision="10" gives 10, so this getter cannot tell an unset value from an explicit -1.
    if (precision == null) {
      return -1;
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
   */
  public void setPrecision(Integer value) {
    this.precision = value;
  }

  /**
   * Gets the value of the scale property.
   */
  public int getScale() {
    // The same rule as precision applies: an absent scale reads as -1.
    if (scale == null) {
      return -1;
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
   */
  @Override
  public String getCollation() {
    // The collation accessors override those inherited from CompiledExpression and keep the value
    // in this class's own attribute field.
    return collation;
  }

  /**
   * Sets the value of the collation property.
   *
   * @param value
   *     allowed object is
   *     {@link String }
   */
  @Override
  public void setCollation(String value) {
    this.collation = value;
  }

  public LiteralExpType withValue(String value) {
    setValue(value);
    return this;
  }

  public LiteralExpType withDatatype(DataTypeEncodingsEnum value) {
    setDatatype(value);
    return this;
  }

  /**
   * Passing null clears the precision, and getPrecision then returns -1 again.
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

  @Override
  public boolean equals(Object object) {
    // The classes must match exactly before any field is compared.
    if ((object == null)||(getClass()!= object.getClass())) {
      return false;
    }
    if (this == object) {
      return true;
    }
    // CompiledExpression.equals is checked first; a false result there ends the comparison before
    // any field here is read.
    if (!super.equals(object)) {
      return false;
    }
    final LiteralExpType that = ((LiteralExpType) object);
    {
      String lhsValue;
      lhsValue = this.getValue();
      String rhsValue;
      rhsValue = that.getValue();
      if (this.value!= null) {
        if (that.value!= null) {
          if (!lhsValue.equals(rhsValue)) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if (that.value!= null) {
          return false;
        }
      }
    }
    {
      DataTypeEncodingsEnum lhsDatatype;
      lhsDatatype = this.getDatatype();
      DataTypeEncodingsEnum rhsDatatype;
      rhsDatatype = that.getDatatype();
      if (this.datatype!= null) {
        if (that.datatype!= null) {
          if (!lhsDatatype.equals(rhsDatatype)) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if (that.datatype!= null) {
          return false;
        }
      }
    }
    {
      int lhsPrecision;
      // The -1 is only a placeholder, because nullness is tested first; an unset precision
      // therefore never equals an explicit -1.
      lhsPrecision = ((this.precision!= null)?this.getPrecision():(-1));
      int rhsPrecision;
      rhsPrecision = ((that.precision!= null)?that.getPrecision():(-1));
      if (this.precision!= null) {
        if (that.precision!= null) {
          if (lhsPrecision!= rhsPrecision) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if (that.precision!= null) {
          return false;
        }
      }
    }
    {
      int lhsScale;
      lhsScale = ((this.scale!= null)?this.getScale():(-1));
      int rhsScale;
      rhsScale = ((that.scale!= null)?that.getScale():(-1));
      if (this.scale!= null) {
        if (that.scale!= null) {
          if (lhsScale!= rhsScale) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if (that.scale!= null) {
          return false;
        }
      }
    }
    {
      String lhsCollation;
      lhsCollation = this.getCollation();
      String rhsCollation;
      rhsCollation = that.getCollation();
      if (this.collation!= null) {
        if (that.collation!= null) {
          if (!lhsCollation.equals(rhsCollation)) {
            return false;
          }
        } else {
          return false;
        }
      } else {
        if (that.collation!= null) {
          return false;
        }
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int currentHashCode = 1;
    // After the superclass hash, each field multiplies the running value by 31 and then adds its
    // hash, or nothing when it is null.
    currentHashCode = ((currentHashCode * 31) + super.hashCode());
    {
      currentHashCode *= 31;
      String theValue;
      theValue = this.getValue();
      if (this.value!= null) {
        currentHashCode += theValue.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      DataTypeEncodingsEnum theDatatype;
      theDatatype = this.getDatatype();
      if (this.datatype!= null) {
        currentHashCode += theDatatype.hashCode();
      }
    }
    {
      currentHashCode *= 31;
      int thePrecision;
      thePrecision = ((this.precision!= null)?this.getPrecision():(-1));
      if (this.precision!= null) {
        // precision and scale add their int value directly, so precision 10 adds 10 at this step,
        // and an explicit 0 adds the same amount as an unset value.
        currentHashCode += thePrecision;
      }
    }
    {
      currentHashCode *= 31;
      int theScale;
      theScale = ((this.scale!= null)?this.getScale():(-1));
      if (this.scale!= null) {
        currentHashCode += theScale;
      }
    }
    {
      currentHashCode *= 31;
      String theCollation;
      theCollation = this.getCollation();
      if (this.collation!= null) {
        currentHashCode += theCollation.hashCode();
      }
    }
    return currentHashCode;
  }

}
