/*
 * Models one condition as an optional op string plus an ordered list of expression operands,
 * mapped to XML through JAXB field access. When XML is read, each child element named funcallExp,
 * identifierExp, lookupExp, literalExp, caseExp or referenceExp becomes an instance of the
 * matching LogicalExpBase subtype and is appended in document order, while the op attribute fills
 * op. equals, hashCode and the ToString2 methods all treat a null list and an empty list as the
 * same state. The with methods return this so a condition can be built in one chained expression.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConditionType", propOrder = {
    "logicalExp"
})
@SuppressWarnings({
    "all"
})
public class ConditionType
    extends LogicalOpExtension
    implements ToString2
{

    // When writing XML, the element name for each list entry is chosen from the entry's runtime
    // class by this mapping, so entries should be instances of one of these six classes.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class),
        @XmlElement(name = "referenceExp", type = ReferenceExpType.class)
    })
    protected List<LogicalExpBase> logicalExp;
    // Holds the attribute text as it is; no set of allowed values is checked here, and null means
    // the attribute was absent or never set.
    @XmlAttribute(name = "op")
    protected String op;

    /**
     * Gets the value of the logicalExp property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the logicalExp property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getLogicalExp().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link FuncallType }
     * {@link IdentifierType }
     * {@link LookupExpType }
     * {@link LiteralExpType }
     * {@link CaseExpType }
     * {@link ReferenceExpType }
     * 
     * 
     */
    public List<LogicalExpBase> getLogicalExp() {
        // The field stays null until first access, which is why equals, hashCode and appendFields
        // test the field itself before calling this getter.
        if (logicalExp == null) {
            logicalExp = new ArrayList<LogicalExpBase>();
        }
        return this.logicalExp;
    }

    /**
     * Gets the value of the op property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getOp() {
        return op;
    }

    /**
     * Sets the value of the op property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setOp(String value) {
        this.op = value;
    }

    // Comparing runtime classes instead of using instanceof means a subclass instance never equals
    // a ConditionType. The list comparison uses List.equals, so operands must match pairwise in
    // the same order, each by its own equals.
    public boolean equals(Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final ConditionType that = ((ConditionType) object);
        List<LogicalExpBase> lhsLogicalExp;
        // Null and empty lists are both folded to null, so a list never created and a list created
        // but left empty compare equal.
        if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
            lhsLogicalExp = this.getLogicalExp();
        } else {
            lhsLogicalExp = null;
        }
        List<LogicalExpBase> rhsLogicalExp;
        if ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty())) {
            rhsLogicalExp = that.getLogicalExp();
        } else {
            rhsLogicalExp = null;
        }
        if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
            if ((that.logicalExp == null)||(that.logicalExp.isEmpty())) {
                return false;
            }
            if (!lhsLogicalExp.equals(rhsLogicalExp)) {
                return false;
            }
        } else {
            if ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty())) {
                return false;
            }
        }
        String lhsOp;
        lhsOp = this.getOp();
        String rhsOp;
        rhsOp = that.getOp();
        // op is compared with String.equals, so case and whitespace matter; two null ops are
        // equal.
        if (this.op!= null) {
            if (that.op == null) {
                return false;
            }
            if (!lhsOp.equals(rhsOp)) {
                return false;
            }
        } else {
            if (that.op!= null) {
                return false;
            }
        }
        return true;
    }

    // Starts at 1, multiplies by 31 before each field and adds that field's hash only when
    // present. With an empty list and a null op this gives 31, then 31*31 = 961, consistent with
    // equals treating null and empty alike.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        List<LogicalExpBase> theLogicalExp;
        if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
            theLogicalExp = this.getLogicalExp();
        } else {
            theLogicalExp = null;
        }
        if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
            currentHashCode += theLogicalExp.hashCode();
        }
        currentHashCode *= 31;
        String theOp;
        theOp = this.getOp();
        if (this.op!= null) {
            currentHashCode += theOp.hashCode();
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
            List<LogicalExpBase> theLogicalExp;
            if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
                theLogicalExp = this.getLogicalExp();
            } else {
                theLogicalExp = null;
            }
            // The last argument tells the strategy whether the field counts as set; it is false
            // for both a null and an empty list.
            strategy.appendField(locator, this, "logicalExp", buffer, theLogicalExp, ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())));
        }
        {
            String theOp;
            theOp = this.getOp();
            strategy.appendField(locator, this, "op", buffer, theOp, (this.op!= null));
        }
        return buffer;
    }

    // A null array is ignored, but null elements inside the array are appended as they are, after
    // any existing entries.
    public ConditionType withLogicalExp(LogicalExpBase... values) {
        if (values!= null) {
            for (LogicalExpBase value: values) {
                this.getLogicalExp().add(value);
            }
        }
        return this;
    }

    // A null collection is ignored; otherwise entries are appended in the collection's iteration
    // order.
    public ConditionType withLogicalExp(Collection<LogicalExpBase> values) {
        if (values!= null) {
            this.getLogicalExp().addAll(values);
        }
        return this;
    }

    public ConditionType withOp(String value) {
        setOp(value);
        return this;
    }

}
