/*
 * Wraps an ordered list of ConditionType entries, each mapped to a condition child element in XML
 * through JAXB field access. getCondition creates the list on first use and returns it, and the
 * two withCondition overloads append through it so calls can be chained. equals, hashCode and the
 * ToString2 methods treat a null list and an empty list alike, so a freshly built instance equals
 * one whose list was created but never filled.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConditionsType", propOrder = {
    "condition"
})
@SuppressWarnings({
    "all"
})
public class ConditionsType
    extends LogicalOpExtension
    implements ToString2
{

    // Marked required for the XML mapping, yet nothing in this class rejects an empty list; with
    // no set method, the content changes only through getCondition or the with methods.
    @XmlElement(required = true)
    protected List<ConditionType> condition;

    /**
     * Gets the value of the condition property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the condition property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getCondition().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ConditionType }
     * 
     * 
     */
    public List<ConditionType> getCondition() {
        if (condition == null) {
            condition = new ArrayList<ConditionType>();
        }
        return this.condition;
    }

    // Two instances are equal only when their runtime classes match and their non-empty lists are
    // equal element by element in order, which rests on ConditionType.equals comparing operands
    // and op.
    public boolean equals(Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final ConditionsType that = ((ConditionsType) object);
        List<ConditionType> lhsCondition;
        if ((this.condition!= null)&&(!this.condition.isEmpty())) {
            lhsCondition = this.getCondition();
        } else {
            lhsCondition = null;
        }
        List<ConditionType> rhsCondition;
        if ((that.condition!= null)&&(!that.condition.isEmpty())) {
            rhsCondition = that.getCondition();
        } else {
            rhsCondition = null;
        }
        if ((this.condition!= null)&&(!this.condition.isEmpty())) {
            if ((that.condition == null)||(that.condition.isEmpty())) {
                return false;
            }
            if (!lhsCondition.equals(rhsCondition)) {
                return false;
            }
        } else {
            if ((that.condition!= null)&&(!that.condition.isEmpty())) {
                return false;
            }
        }
        return true;
    }

    // Starts at 1, multiplies by 31 and adds the list hash only when the list has entries, so both
    // a null and an empty list give 31.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        List<ConditionType> theCondition;
        if ((this.condition!= null)&&(!this.condition.isEmpty())) {
            theCondition = this.getCondition();
        } else {
            theCondition = null;
        }
        if ((this.condition!= null)&&(!this.condition.isEmpty())) {
            currentHashCode += theCondition.hashCode();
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
        {
            List<ConditionType> theCondition;
            if ((this.condition!= null)&&(!this.condition.isEmpty())) {
                theCondition = this.getCondition();
            } else {
                theCondition = null;
            }
            // The set flag is false for a null or empty list, matching how equals treats them.
            strategy.appendField(locator, this, "condition", buffer, theCondition, ((this.condition!= null)&&(!this.condition.isEmpty())));
        }
        return buffer;
    }

    // A null array is ignored; each element, null included, is appended after the existing
    // entries.
    public ConditionsType withCondition(ConditionType... values) {
        if (values!= null) {
            for (ConditionType value: values) {
                this.getCondition().add(value);
            }
        }
        return this;
    }

    // A null collection is ignored; otherwise entries are appended in the collection's iteration
    // order.
    public ConditionsType withCondition(Collection<ConditionType> values) {
        if (values!= null) {
            this.getCondition().addAll(values);
        }
        return this;
    }

}
