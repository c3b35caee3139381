/*
 * Models the top setting of a top-N operator as two XML attributes, a decimal count and its units.
 * It has value equality, a matching hash and printing through the JAXB to-string strategy.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import java.math.BigDecimal;
import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for TopType complex type: how many of the top rows (or what percent of them) a
 * top-N operator keeps.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TopType")
public class TopType
    extends LogicalOpExtension
    implements ToString2
{

    @XmlAttribute(name = "count")
    protected BigDecimal count;
    @XmlAttribute(name = "units")
    protected SortUnitsEnum units;

    public BigDecimal getCount() {
        return count;
    }

    public void setCount(BigDecimal value) {
        this.count = value;
    }

    public SortUnitsEnum getUnits() {
        return units;
    }

    public void setUnits(SortUnitsEnum value) {
        this.units = value;
    }

    public boolean equals(Object object) {
        // An exact class match is required, so a subclass never equals a TopType.
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        final TopType that = ((TopType) object);
        // BigDecimal.equals also compares scale, so a count of 10 and a count of 10.0 make two
        // TopType objects unequal.
        return Objects.equals(count, that.count) && Objects.equals(units, that.units);
    }

    public int hashCode() {
        // This matches equals because BigDecimal's hash also depends on scale; with both fields
        // null the result is 31 times 31, or 961.
        return Objects.hash(count, units);
    }

    public String toString() {
        // Uses the shared JAXB strategy instance and no locator.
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
        // A null count or null units is marked unset.
        strategy.appendField(locator, this, "count", buffer, count, (count != null));
        strategy.appendField(locator, this, "units", buffer, units, (units != null));
        return buffer;
    }

}
