/*
 * Wraps an ordered list of `OrderBysExpressionType` entries, bound to repeated `expression`
 * elements. The list is created lazily by `getExpression`, which hands out the live list that both
 * callers and the `withExpression` methods add to. `equals`, `hashCode` and `toString` treat a
 * list that was never created the same as an empty one. An object whose getter was called but
 * never filled therefore compares and prints like a new one.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for OrderBysType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "OrderBysType", propOrder = {
    "expression"
})
public class OrderBysType
    extends LogicalOpExtension
    implements ToString2
{

    // Stays null until `getExpression` is first called. The other methods check for null and
    // emptiness directly so that they do not create it.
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
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getExpression().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link OrderBysExpressionType }
     * 
     * 
     */
    public List<OrderBysExpressionType> getExpression() {
        // Creates an empty `ArrayList` on first access. After that, every caller gets the same
        // list object.
        if (expression == null) {
            expression = new ArrayList<OrderBysExpressionType>();
        }
        return this.expression;
    }

    // Equality depends only on the list contents. A null list and an empty list count as the same.
    // For example, a new instance equals one on which `getExpression()` was called but nothing was
    // added.
    public boolean equals(Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final OrderBysType that = ((OrderBysType) object);
        {
            List<OrderBysExpressionType> lhsExpression;
            // Calls `getExpression()` only when the list exists and is non-empty. Comparing
            // therefore never allocates a list on either object.
            lhsExpression = ((this.expression == null)||this.expression.isEmpty())?null:this.getExpression();
            List<OrderBysExpressionType> rhsExpression;
            rhsExpression = ((that.expression == null)||that.expression.isEmpty())?null:that.getExpression();
            if ((this.expression!= null)&&(!this.expression.isEmpty())) {
                if ((that.expression!= null)&&(!that.expression.isEmpty())) {
                    // `List.equals` is order-sensitive and compares element by element. The same
                    // entries in a different order are not equal.
                    if (!lhsExpression.equals(rhsExpression)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.expression!= null)&&(!that.expression.isEmpty())) {
                    return false;
                }
            }
        }
        return true;
    }

    // Null and empty lists both leave the result at 31, matching `equals`. A non-empty list adds
    // its `List.hashCode`, which depends on each entry's order and hash.
    public int hashCode() {
        int currentHashCode = 1;
        {
            currentHashCode *= 31;
            List<OrderBysExpressionType> theExpression;
            theExpression = ((this.expression == null)||this.expression.isEmpty())?null:this.getExpression();
            if ((this.expression!= null)&&(!this.expression.isEmpty())) {
                currentHashCode += theExpression.hashCode();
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
        {
            List<OrderBysExpressionType> theExpression;
            // An empty list is passed as null and reported as not set, so it prints the same as a
            // list that was never created.
            theExpression = ((this.expression == null)||this.expression.isEmpty())?null:this.getExpression();
            strategy.appendField(locator, this, "expression", buffer, theExpression, ((this.expression!= null)&&(!this.expression.isEmpty())));
        }
        return buffer;
    }

    // Appends each value in argument order. A null array is ignored, but null elements inside it
    // are added to the list as they are.
    public OrderBysType withExpression(OrderBysExpressionType... values) {
        if (values!= null) {
            for (OrderBysExpressionType value: values) {
                getExpression().add(value);
            }
        }
        return this;
    }

    // Appends the whole collection in its iteration order. A null collection is ignored, and the
    // list is still created only when there is something to add.
    public OrderBysType withExpression(Collection<OrderBysExpressionType> values) {
        if (values!= null) {
            getExpression().addAll(values);
        }
        return this;
    }

}
