package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * A list of indices into an 'array'
 * 
 * <p>Java class for anonymous complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "logicalExp"
})
@XmlRootElement(name = "indices")
public class Indices
    extends LogicalOpExtension
    implements ToString2
{

    // When reading, the element name picks the concrete class. When writing, each item's class
    // picks the element name. The index order is kept.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class),
        @XmlElement(name = "referenceExp", type = ReferenceExpType.class)
    })
    protected List<LogicalExpBase> logicalExp;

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
        // Created on first access, so callers can add indices to the returned live list.
        if (logicalExp == null) {
            logicalExp = new ArrayList<LogicalExpBase>();
        }
        return this.logicalExp;
    }

    // Only an instance of exactly this class can be equal. The lists are compared element by
    // element in order, and null counts the same as empty.
    public boolean equals(final Object object) {
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final Indices that = ((Indices) object);
        {
            List<LogicalExpBase> lhsLogicalExp;
            // Reads the raw field so that comparing never allocates a list through the getter.
            lhsLogicalExp = (((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()))?this.getLogicalExp():null);
            List<LogicalExpBase> rhsLogicalExp;
            rhsLogicalExp = (((that.logicalExp!= null)&&(!that.logicalExp.isEmpty()))?that.getLogicalExp():null);
            if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
                if ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty())) {
                    if (!lhsLogicalExp.equals(rhsLogicalExp)) {
                        return false;
                    }
                } else {
                    return false;
                }
            } else {
                if ((that.logicalExp!= null)&&(!that.logicalExp.isEmpty())) {
                    return false;
                }
            }
        }
        return true;
    }

    // A null or empty list hashes to 31. Otherwise the result is 31 plus the list's hash, which
    // depends on element order.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        {
            List<LogicalExpBase> theLogicalExp;
            theLogicalExp = (((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()))?this.getLogicalExp():null);
            if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
                currentHashCode += theLogicalExp.hashCode();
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

    // A null or empty list is passed as null and flagged as unset.
    public StringBuilder appendFields(ObjectLocator locator, StringBuilder buffer, ToStringStrategy2 strategy) {
        {
            List<LogicalExpBase> theLogicalExp;
            theLogicalExp = (((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()))?this.getLogicalExp():null);
            strategy.appendField(locator, this, "logicalExp", buffer, theLogicalExp, ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())));
        }
        return buffer;
    }

    // A null array adds nothing, but null elements inside it are appended. Duplicates are kept.
    public Indices withLogicalExp(LogicalExpBase... values) {
        if (values!= null) {
            for (LogicalExpBase value: values) {
                getLogicalExp().add(value);
            }
        }
        return this;
    }

    // A null collection adds nothing. Otherwise every element is appended in iteration order.
    public Indices withLogicalExp(Collection<LogicalExpBase> values) {
        if (values!= null) {
            getLogicalExp().addAll(values);
        }
        return this;
    }

}
