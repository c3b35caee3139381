/*
 * Holds the limit for a top-N operator: an optional count and the units it is measured in, both
 * bound as XML attributes. The setters come from Lombok and the with* methods chain them. equals
 * and hashCode compare both fields with null-aware checks.
 */
package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import java.math.BigDecimal;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopType")

public class TopType extends LogicalOpExtension {
  /**
   * This is a BigDecimal, so a fractional count can be stored. equals compares it with
   * BigDecimal.equals, which treats 5 and 5.0 as different because their scales differ.
   */
  @XmlAttribute(name = "count")
  protected BigDecimal count;
  @XmlAttribute(name = "units")
  protected SortUnitsEnum units;

  public TopType withCount(BigDecimal value) {
    setCount(value);
    return this;
  }

  public TopType withUnits(SortUnitsEnum value) {
    setUnits(value);
    return this;
  }

  /**
   * Matches only the exact same class; two nulls in a field count as equal. Inherited state is not
   * compared.
   */
  @Override
  public boolean equals(Object object) {
    if (object != null && getClass() == object.getClass()) {
      if (this == object) {
        return true;
      }
      TopType that = (TopType) object;
      BigDecimal leftCount = getCount();
      BigDecimal rightCount = that.getCount();
      if (count != null) {
        if (that.count == null) {
          return false;
        }
        if (!leftCount.equals(rightCount)) {
          return false;
        }
      } else if (that.count != null) {
        return false;
      }
      SortUnitsEnum leftUnits = getUnits();
      SortUnitsEnum rightUnits = that.getUnits();
      if (units != null) {
        if (that.units == null) {
          return false;
        }
        if (!leftUnits.equals(rightUnits)) {
          return false;
        }
      } else if (that.units != null) {
        return false;
      }
      return true;
    }
    return false;
  }

  @Override
  public int hashCode() {
    // If both fields are null the result is 31*31 = 961. A null field adds nothing before the next
    // multiply.
    int currentHashCode = 1;
    currentHashCode *= 31;
    BigDecimal theCount = getCount();
    if (count != null) {
      currentHashCode += theCount.hashCode();
    }
    currentHashCode *= 31;
    SortUnitsEnum theUnits = getUnits();
    if (units != null) {
      currentHashCode += theUnits.hashCode();
    }
    return currentHashCode;
  }
}
