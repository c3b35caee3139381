package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
* <p>Java class for OrderBysType complex type.
* 
* <p>The following schema fragment specifies the expected content contained within this class.
* 
* <pre>
* 
*      &lt;xsd:complexContent&gt;
*        &lt;xsd:extension base="e:LogicalOpBase"&gt;
*          &lt;xsd:sequence&gt;
*            &lt;xsd:element ref="e:expression" maxOccurs="unbounded"/&gt;
*          &lt;/xsd:sequence&gt;
*        &lt;/xsd:extension&gt;
*      &lt;/xsd:complexContent&gt;
*    &lt;/xsd:complexType&gt;
* &lt;/pre>
* 
* 
*/
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderBysType", propOrder = {"expression"})
public class OrderBysType extends LogicalOpExtension {
    // This list has no annotation, so field access maps it as a repeated element named
    // "expression". The list order is the order of the order-by entries.
    protected List<OrderBysExpressionType> expression;

    /**
     * Gets the value of the expression property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the expression property.
     * 
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExpression().add(newItem);
     * </pre>
     * 
     * @return
     *     {@link com.vallalor.expressions.aqlFormat.OrderBysExpressionType}
     */
    public List<OrderBysExpressionType> getExpression() {
        // Created on first access, so this getter never returns null. The returned list is the
        // stored one, so callers add to it directly.
        if (expression == null) {
            expression = new ArrayList<OrderBysExpressionType>();
        }
        return this.expression;
    }

    // Appends to the existing list and does not replace it. A null array is ignored, but null
    // elements inside the array are added.
    public OrderBysType withExpression(OrderBysExpressionType... values) {
        if (values!= null) {
            for (OrderBysExpressionType value: values) {
                getExpression().add(value);
            }
        }
        return this;
    }

    // Appends to the existing list and does not replace it. A null collection is ignored.
    public OrderBysType withExpression(Collection<OrderBysExpressionType> values) {
        if (values != null) {
            getExpression().addAll(values);
        }
        return this;
    }

    // A null list and an empty list count as equal. Non-empty lists compare element by element, in
    // order, so the same entries in another order are unequal. The field is tested first, so
    // comparing never creates a list.
    public boolean equals(final Object object) {
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final OrderBysType that = ((OrderBysType) object);
        {
            List<OrderBysExpressionType> lhsExpression;
            lhsExpression = (((this.expression != null)&&(!this.expression.isEmpty()))?this.getExpression():null);
            List<OrderBysExpressionType> rhsExpression;
            rhsExpression = (((that.expression != null)&&(!that.expression.isEmpty()))?that.getExpression():null);
            if ((this.expression!= null)&&(!this.expression.isEmpty())) {
                if ((that.expression == null)||(that.expression.isEmpty())) {
                    return false;
                }
                if (!lhsExpression.equals(rhsExpression)) {
                    return false;
                }
            } else {
                if ((that.expression != null)&&(!that.expression.isEmpty())) {
                    return false;
                }
            }
        }
        return true;
    }

    // Must match equals, so a null list and an empty list both give 31. Otherwise the list hash is
    // added to 31.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            List<OrderBysExpressionType> theExpression;
            theExpression = (((this.expression != null)&&(!this.expression.isEmpty()))?this.getExpression():null);
            if ((this.expression!= null)&&(!this.expression.isEmpty())) {
                currentHashCode += theExpression.hashCode();
            }
        }
        return currentHashCode;
    }

}
