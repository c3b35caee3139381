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
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * A Java class for the anonymous complex type of the schema element.
 * 
 * <p>
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;extension base="&lt;&gt;LogicalOpExtension"&gt;
 *       &lt;sequence&gt;
 *         &lt;choice maxOccurs="unbounded" minOccurs="0"&gt;
 *           &lt;element name="funcallExp" type="{}FuncallType"/&gt;
 *           &lt;element name="identifierExp" type="{}IdentifierType"/&gt;
 *           &lt;element name="lookupExp" type="{}LookupExpType"/&gt;
 *           &lt;element name="literalExp" type="{}LiteralExpType"/&gt;
 *           &lt;element name="overExp" type="{}OverExpType"/&gt;
 *           &lt;element name="caseExp" type="{}CaseExpType"/&gt;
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
@XmlType(name = "", propOrder = {
  "logicalExp"
})
@XmlRootElement(name = "schema")
public class Schema
    extends LogicalOpExtension
{

    // On read, the element name picks the Java class. On write, each item's class picks the
    // element name. One list keeps document order, so different kinds interleave freely.
    @XmlElements({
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
     * {@link OverExpType }
     * {@link CaseExpType }
     * 
     * 
     * @return
     * 		The value of the logicalExp property.
     */
    public List<CompiledExpression> getLogicalExp() {
        // Lazy creation; equals and hashCode read the field directly so a comparison never creates
        // the list.
        if (logicalExp == null) {
            logicalExp = new ArrayList<CompiledExpression>();
        }
        return this.logicalExp;
    }

    // A null array is ignored, while null elements inside it are added as they are. Items are
    // appended, never replacing existing ones.
    public Schema withLogicalExp(CompiledExpression... values) {
        if (values!= null) {
            for (CompiledExpression value: values) {
                getLogicalExp().add(value);
            }
        }
        return this;
    }

    // A null collection is ignored; otherwise items are appended in iteration order.
    public Schema withLogicalExp(Collection<CompiledExpression> values) {
        if (values!= null) {
            getLogicalExp().addAll(values);
        }
        return this;
    }

    public boolean equals(Object object) {
        // Exact class match; a subclass instance is never equal to a Schema.
        if (object == null || (getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final Schema that = ((Schema) object);
        {
            List<CompiledExpression> lhsLogicalExp;
            // A null list and an empty list compare equal, matching hashCode.
            lhsLogicalExp = (((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()))?this.getLogicalExp(): null);
            List<CompiledExpression> rhsLogicalExp;
            rhsLogicalExp = (((that.logicalExp!= null)&&(!that.logicalExp.isEmpty()))?that.getLogicalExp(): null);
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

    // Only the list contributes; a null or empty list gives 31.
    public int hashCode() {
        int currentHashCode = 1;
        {
            currentHashCode *= 31;
            List<CompiledExpression> theLogicalExp;
            theLogicalExp = (((this.logicalExp!= null)&&(!this.logicalExp.isEmpty()))?this.getLogicalExp(): null);
            if ((this.logicalExp!= null)&&(!this.logicalExp.isEmpty())) {
                currentHashCode += theLogicalExp.hashCode();
            }
        }
        return currentHashCode;
    }

}
