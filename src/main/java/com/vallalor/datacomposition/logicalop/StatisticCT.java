/*
 * StatisticCT is a JAXB-bound type that extends LogicalOpExtension: its XML text content is kept
 * as a string, and its two required attributes, aggregation and datatype, are kept as typed
 * values. equals and hashCode look only at these three fields declared here, and both treat a null
 * field as a value of its own. toString builds its text through the jaxb2-commons strategy: append
 * puts start and end markers around what appendFields writes.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * With field access, JAXB reads and writes the fields directly, so the getters and setters are not
 * called during marshalling or unmarshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Statistic-CT", propOrder = {
        "value"
})
public class StatisticCT extends LogicalOpExtension
        implements ToString2
{

    // Because this is an @XmlValue field, the element carries only text here, with no child
    // elements of its own.
    @XmlValue
    protected String value;
    // The schema marks this attribute as required, but a Java object built in code can leave it
    // null. equals and hashCode accept that null without failing.
    @XmlAttribute(name = "aggregation", required = true)
    protected AggTypeST aggregation;
    @XmlAttribute(name = "datatype", required = true)
    protected DataTypeST datatype;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public AggTypeST getAggregation() {
        return aggregation;
    }

    public void setAggregation(AggTypeST value) {
        this.aggregation = value;
    }

    public DataTypeST getDatatype() {
        return datatype;
    }

    public void setDatatype(DataTypeST value) {
        this.datatype = value;
    }

    public boolean equals(Object object) {
        // The exact class is compared rather than using instanceof, so a subclass instance never
        // equals a StatisticCT, even when its fields match. This keeps equals symmetric.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final StatisticCT that = ((StatisticCT) object);
        {
            String lhsValue;
            lhsValue = this.getValue();
            String rhsValue;
            rhsValue = that.getValue();
            // Two nulls count as equal, and a null against a non-null counts as unequal. Only when
            // both sides are set does the check fall to String.equals. The two blocks below follow
            // the same pattern.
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
            AggTypeST lhsAggregation;
            lhsAggregation = this.getAggregation();
            AggTypeST rhsAggregation;
            rhsAggregation = that.getAggregation();
            if (this.aggregation!= null) {
                if (that.aggregation!= null) {
                    if (!lhsAggregation.equals(rhsAggregation)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if (that.aggregation!= null) {
                    return false;
                }
            }
        }
        {
            DataTypeST lhsDatatype;
            lhsDatatype = this.getDatatype();
            DataTypeST rhsDatatype;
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
        return true;
    }

    public int hashCode() {
        // The hash starts at 1, and for each field in declaration order it multiplies by 31 and
        // then adds the field's hash. For example, with value null, aggregation hash a and
        // datatype hash d, the result is ((1*31+0)*31+a)*31+d = 29791+31a+d, and int overflow
        // wraps silently.
        int currentHashCode = 1;
        currentHashCode *= 31;
        String theValue;
        theValue = this.getValue();
        // A null field adds nothing here, which agrees with equals treating two nulls as equal.
        if (this.value!= null) {
            currentHashCode += theValue.hashCode();
        }
        currentHashCode *= 31;
        AggTypeST theAggregation;
        theAggregation = this.getAggregation();
        if (this.aggregation!= null) {
            currentHashCode += theAggregation.hashCode();
        }
        currentHashCode *= 31;
        DataTypeST theDatatype;
        theDatatype = this.getDatatype();
        if (this.datatype!= null) {
            currentHashCode += theDatatype.hashCode();
        }
        return currentHashCode;
    }

    public String toString() {
        // The shared strategy instance is used, and the null locator marks this object as the root
        // of the output.
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        append(null, buffer, strategy);
        return buffer.toString();
    }

    public StringBuilder append(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        // The order matters: the start marker, then the fields, then the end marker, all written
        // into the caller's buffer, which is returned so calls can be chained.
        strategy.appendStart(locator, this, buffer);
        appendFields(locator, buffer, strategy);
        strategy.appendEnd(locator, this, buffer);
        return buffer;
    }

    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            String theValue;
            theValue = this.getValue();
            // The last argument tells the strategy whether the field is set. What it prints for an
            // unset field is up to the strategy.
            strategy.appendField(locator, this, "value", buffer, theValue, (this.value!= null));
        }
        {
            AggTypeST theAggregation;
            theAggregation = this.getAggregation();
            strategy.appendField(locator, this, "aggregation", buffer, theAggregation, (this.aggregation!= null));
        }
        {
            DataTypeST theDatatype;
            theDatatype = this.getDatatype();
            strategy.appendField(locator, this, "datatype", buffer, theDatatype, (this.datatype!= null));
        }
        return buffer;
    }

    /**
     * Sets the value of {@link #value} and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public StatisticCT withValue(String value) {
        // The call goes through the setter, so a subclass that overrides setValue changes this
        // method's behaviour too.
        setValue(value);
        return this;
    }

    /**
     * Sets the value of {@link #aggregation} and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link AggTypeST }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public StatisticCT withAggregation(AggTypeST value) {
        setAggregation(value);
        return this;
    }

    /**
     * Sets the value of {@link #datatype} and returns <tt>this</tt> instance.
     * 
     * @param value
     *     allowed object is
     *     {@link DataTypeST }
     *     
     * @return
     *     <tt>this</tt> instance
     */
    public StatisticCT withDatatype(DataTypeST value) {
        setDatatype(value);
        return this;
    }

}
