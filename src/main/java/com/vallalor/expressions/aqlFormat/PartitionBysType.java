package com.vallalor.expressions.aqlFormat;

import com.vallalor.expressions.extension.LogicalOpExtension;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for PartitionBysType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="PartitionBysType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="logicalOpExtension"&gt;
 *       &lt;sequence&gt;
 *         &lt;choice maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;element ref="{aqlFormat}funcallExp"/&gt;
 *           &lt;element ref="{aqlFormat}identifierExp"/&gt;
 *           &lt;element ref="{aqlFormat}lookupExp"/&gt;
 *           &lt;element ref="{aqlFormat}literalExp"/&gt;
 *           &lt;element ref="{aqlFormat}overExp"/&gt;
 *           &lt;element ref="{aqlFormat}caseExp"/&gt;
 *         &lt;/choice&gt;
 *       &lt;/sequence&gt;
 *     &lt;/extension&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartitionBysType", propOrder = { "logicalExp" })
public class PartitionBysType
    extends LogicalOpExtension
{

    // This is a repeated choice with zero or more entries. Each element name maps to its
    // expression class, and the list keeps document order.
    @XmlElements(value = {
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected List<CompiledExpression> logicalExp;

    /**
     * Gets the value of the logicalExp property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why
     * there is not a <CODE>set</CODE> method for the logicalExp property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getLogicalExp().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FuncallType } {@link IdentifierType } {@link LookupExpType } {@link LiteralExpType } {@link OverExpType } {@link CaseExpType }
     * 
     * 
     */
    public List<CompiledExpression> getLogicalExp() {
        // The list is created on first access, so callers never get null. The returned list is the
        // live field, not a copy.
        if (logicalExp == null) {
            logicalExp = new ArrayList<CompiledExpression>();
        }
        return this.logicalExp;
    }

    // A null array is ignored, but null entries inside the array are added as they are.
    public PartitionBysType withLogicalExp(CompiledExpression... values) {
        if (values!= null) {
            for (CompiledExpression value: values) {
                getLogicalExp().add(value);
            }
        }
        return this;
    }

    // A null collection is ignored. Otherwise all elements are appended in the collection's
    // iteration order.
    public PartitionBysType withLogicalExp(Collection<CompiledExpression> values) {
        if (values!= null) {
            getLogicalExp().addAll(values);
        }
        return this;
    }

    @Override
    public boolean equals(Object object) {
        if ((object == null) || (getClass() != object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final PartitionBysType that = ((PartitionBysType) object);
        List<CompiledExpression> leftLogicalExp;
        // A null list and an empty list count as equal. The field is tested directly, so comparing
        // never creates a list through the getter.
        leftLogicalExp = ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())?this.getLogicalExp():null);
        List<CompiledExpression> rightLogicalExp;
        rightLogicalExp = ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty())?that.getLogicalExp():null);
        if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
            if ((that.logicalExp == null)||(that.logicalExp.isEmpty())) {
                return false;
            }
            // List equality is ordered, so the same expressions in a different order are not
            // equal.
            if (!leftLogicalExp.equals(rightLogicalExp)) {
                return false;
            }
        } else {
            if ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty())) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        int currentHashCode = 1;
        // Null and empty both give 31, which agrees with equals. Otherwise the result is 31 plus
        // the list's hash.
        currentHashCode *= 31;
        List<CompiledExpression> theLogicalExp;
        theLogicalExp = ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())?this.getLogicalExp():null);
        if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
            currentHashCode += theLogicalExp.hashCode();
        }
        return currentHashCode;
    }

}
