package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ConditionType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ConditionType">
 *   &lt;complexContent>
 *     &lt;extension base="{http://com.vallalor/expressions/aqlFormat}extensionNoChildren">
 *       &lt;sequence>
 *         &lt;choice maxOccurs="unbounded">
 *           &lt;element name="funcallExp" type="{http://com.vallalor/expressions/aqlFormat}FuncallType"/>
 *           &lt;element name="identifierExp" type="{http://com.vallalor/expressions/aqlFormat}IdentifierType"/>
 *           &lt;element name="lookupExp" type="{http://com.vallalor/expressions/aqlFormat}LookupExpType"/>
 *           &lt;element name="literalExp" type="{http://com.vallalor/expressions/aqlFormat}LiteralExpType"/>
 *           &lt;element name="overExp" type="{http://com.vallalor/expressions/aqlFormat}OverExpType"/>
 *           &lt;element name="caseExp" type="{http://com.vallalor/expressions/aqlFormat}CaseExpType"/>
 *         &lt;/choice>
 *       &lt;/sequence>
 *       &lt;attribute name="op" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConditionType", propOrder = {
    "logicalExp"
})
public class ConditionType
    extends LogicalOpExtension
{

    // Each entry's element name decides which concrete class is created, and on output each
    // entry's class decides the element name written. Entries keep document order, and the list
    // may mix the six kinds.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected List<CompiledExpression> logicalExp;
    // Held as a plain string; this class does not check its value.
    @XmlAttribute(name = "op")
    protected String op;

    /**
     * Gets the value of the logicalExp property.
     * 
     * <p>This accessor method returns a reference to the live list,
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
     * {@link OverExpType }
     * {@link CaseExpType }
     * 
     * 
     */
    public List<CompiledExpression> getLogicalExp() {
        // The list is created on first access, so callers can always add to the returned list.
        // Until then the field stays null, and equals and hashCode treat null the same as an empty
        // list.
        if (logicalExp == null) {
            logicalExp = new ArrayList<CompiledExpression>();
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

    // A null array adds nothing, but null elements inside the array are added as they are. Entries
    // are appended after any already present.
    public ConditionType withLogicalExp(CompiledExpression... values) {
        if (values!= null) {
            for (CompiledExpression value: values) {
                getLogicalExp().add(value);
            }
        }
        return this;
    }

    public ConditionType withLogicalExp(Collection<CompiledExpression> values) {
        if (values!= null) {
            getLogicalExp().addAll(values);
        }
        return this;
    }

    public ConditionType withOp(String value) {
        setOp(value);
        return this;
    }

    @Override
    public boolean equals(Object object) {
        // Uses getClass rather than instanceof, so a subclass instance never equals a
        // ConditionType. Inherited LogicalOpExtension state is not compared.
        if ((object == null)||(getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final ConditionType that = ((ConditionType) object);
        List<CompiledExpression> lhsLogicalExp;
        // A null list and an empty list both become null here. So an object whose list was created
        // by getLogicalExp but never filled still equals one that was never touched.
        lhsLogicalExp = ((this.logicalExp != null)&&(!this.logicalExp.isEmpty())?this.getLogicalExp():null);
        List<CompiledExpression> rhsLogicalExp;
        rhsLogicalExp = ((that.logicalExp != null)&&(!that.logicalExp.isEmpty())?that.getLogicalExp():null);
        if ((this.logicalExp != null)&&(!this.logicalExp.isEmpty())) {
            if ((that.logicalExp == null)||(that.logicalExp.isEmpty())) {
                return false;
            }
            // List equality is order-sensitive: the same expressions in another order make the
            // conditions unequal.
            if (!lhsLogicalExp.equals(rhsLogicalExp)) {
                return false;
            }
        } else {
            if ((that.logicalExp != null)&&(!that.logicalExp.isEmpty())) {
                return false;
            }
        }
        String lhsOp;
        lhsOp = this.getOp();
        String rhsOp;
        rhsOp = that.getOp();
        // Case-sensitive String.equals is used, and a null op matches only a null op.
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

    @Override
    public int hashCode() {
        // Each field adds into a running product of 31, and an absent field adds 0. With an empty
        // list and a null op the result is 1 * 31 * 31 = 961.
        int currentHashCode = 1;
        currentHashCode *= 31;
        List<CompiledExpression> theLogicalExp;
        theLogicalExp = (((logicalExp != null)&&(!logicalExp.isEmpty()))?this.getLogicalExp():null);
        // This must use the same null-or-empty test as equals, or two equal objects could hash
        // differently.
        if ((logicalExp!= null)&&(!logicalExp.isEmpty())) {
            currentHashCode += theLogicalExp.hashCode();
        }
        currentHashCode *= 31;
        String theOp;
        theOp = this.getOp();
        if (op!= null) {
            currentHashCode += theOp.hashCode();
        }
        return currentHashCode;
    }

}
