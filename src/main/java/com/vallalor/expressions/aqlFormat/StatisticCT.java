/*
 * Holds one statistic bound from XML: the element's text goes into value, and two required
 * attributes give the aggregation and the datatype. The fluent with* methods set a field through
 * the Lombok setter and return this, so calls can be chained. equals and hashCode compare the
 * three fields by value with null-aware checks, so two instances built from the same XML match.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Statistic-CT", propOrder = {"value"})

public class StatisticCT extends LogicalOpExtension {
  // Bound as the element's character content, so it holds the text between the tags rather than an
  // attribute.
  @XmlValue
  protected String value;
  @XmlAttribute(name = "aggregation", required = true)
  protected AggTypeST aggregation;
  @XmlAttribute(name = "datatype", required = true)
  protected DataTypeST datatype;

  public StatisticCT withValue(String value) {
    setValue(value);
    return this;
  }

  public StatisticCT withAggregation(AggTypeST value) {
    setAggregation(value);
    return this;
  }

  public StatisticCT withDatatype(DataTypeST value) {
    setDatatype(value);
    return this;
  }

  // Only an object of exactly this class can be equal, so a subclass instance never matches.
  // Fields are checked in the order value, aggregation, datatype, and the first mismatch returns
  // false. In each pair, two nulls count as equal and a null against a non-null does not.
  // Inherited state is not compared.
  @Override
  public boolean equals(Object object) {
    if (object != null && getClass() == object.getClass()) {
      if (this == object) {
        return true;
      }
      StatisticCT that = (StatisticCT) object;
      String leftValue = getValue();
      String rightValue = that.getValue();
      if (value != null) {
        if (that.value == null) {
          return false;
        }
        if (!leftValue.equals(rightValue)) {
          return false;
        }
      } else if (that.value != null) {
        return false;
      }
      AggTypeST leftAggregation = getAggregation();
      AggTypeST rightAggregation = that.getAggregation();
      if (aggregation != null) {
        if (that.aggregation == null) {
          return false;
        }
        if (!leftAggregation.equals(rightAggregation)) {
          return false;
        }
      } else if (that.aggregation != null) {
        return false;
      }
      DataTypeST leftDatatype = getDatatype();
      DataTypeST rightDatatype = that.getDatatype();
      if (datatype != null) {
        if (that.datatype == null) {
          return false;
        }
        if (!leftDatatype.equals(rightDatatype)) {
          return false;
        }
      } else if (that.datatype != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each field is added after a multiply by 31, and a null field adds nothing. Example: value
    // "a" (hash 97) with the other two fields null gives 31+97=128, then 3968, then 123008. If all
    // three are null the result is 29791.
    int currentHashCode = 1;
    currentHashCode *= 31;
    String theValue = getValue();
    if (value != null) {
      currentHashCode += theValue.hashCode();
    }
    currentHashCode *= 31;
    AggTypeST theAggregation = getAggregation();
    if (aggregation != null) {
      currentHashCode += theAggregation.hashCode();
    }
    currentHashCode *= 31;
    DataTypeST theDatatype = getDatatype();
    if (datatype != null) {
      currentHashCode += theDatatype.hashCode();
    }
    return currentHashCode;
  }
}
