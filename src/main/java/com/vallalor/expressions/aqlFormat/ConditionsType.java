package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConditionsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ConditionsType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.vallalor/expressions/aqlFormat}extensionNoChildren">
 *       &lt;sequence>
 *         &lt;element name="condition" type="{http://com.vallalor/expressions/aqlFormat}ConditionType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConditionsType", propOrder = {
    "condition"
})
public class ConditionsType
    extends LogicalOpExtension
{

    // required marks the element as mandatory in the XML mapping, but nothing in this class keeps
    // the list non-empty.
    @XmlElement(required = true)
    protected List<ConditionType> condition;

    /**
     * Gets the value of the condition property.
     * 
     * <p>This accessor method returns a reference to the live list,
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
        // The list is created lazily, and equals and hashCode treat a null list and an empty list
        // alike.
        if (condition == null) {
            condition = new ArrayList<ConditionType>();
        }
        return this.condition;
    }

    // A null array is ignored, null elements are added, and new entries go after existing ones.
    public ConditionsType withCondition(ConditionType... values) {
        if (values!= null) {
            for (ConditionType value: values) {
                getCondition().add(value);
            }
        }
        return this;
    }

    public ConditionsType withCondition(Collection<ConditionType> values) {
        if (values!= null) {
            getCondition().addAll(values);
        }
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // The getClass test means a subclass never equals a ConditionsType. Inherited
        // LogicalOpExtension state is not compared.
        if ((object == null)||(getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final ConditionsType that = ((ConditionsType) object);
        List<ConditionType> lhsCondition;
        lhsCondition = ((this.condition != null)&&(!this.condition.isEmpty())?this.getCondition():null);
        List<ConditionType> rhsCondition;
        rhsCondition = ((that.condition != null)&&(!that.condition.isEmpty())?that.getCondition():null);
        if ((this.condition != null)&&(!this.condition.isEmpty())) {
            if ((that.condition == null)||(that.condition.isEmpty())) {
                return false;
            }
            // The comparison is order-sensitive and calls ConditionType.equals on each pair of
            // entries.
            if (!lhsCondition.equals(rhsCondition)) {
                return false;
            }
        } else {
            if ((that.condition != null)&&(!that.condition.isEmpty())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // A null or empty list gives 1 * 31 = 31, the same for both cases, as equals requires.
        int currentHashCode = 1;
        currentHashCode *= 31;
        List<ConditionType> theCondition;
        theCondition = (((condition != null)&&(!condition.isEmpty()))?this.getCondition():null);
        if ((condition!= null)&&(!condition.isEmpty())) {
            currentHashCode += theCondition.hashCode();
        }
        return currentHashCode;
    }

}
