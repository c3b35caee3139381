package com.vallalor.loom.aqlFormat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.builder.CaseExpressionBuilder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Set;
import java.util.Stack;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Case expression.
 * 
 * <p>Java class for CaseExpType complex type.
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;complexType name="CaseExpType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{com.elverel}logicalExp" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CaseExpType", propOrder = {
    "logicalExp"
})
public class CaseExpType
    extends CompiledExpression
{

    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected List<CompiledExpression> logicalExp;
    // Fixed value for the required class attribute. Because the field is static, it is the same
    // for every instance.
    @XmlAttribute(name = "class", required = true)
    public static final String CLASS = "logical-expression";

    // JAXB needs a no-argument constructor. Declaring the JSON constructor removes the implicit
    // one.
    public CaseExpType() {
    }

    // Jackson builds instances through this constructor. The four shared properties go to the
    // superclass.
    @JsonCreator
    public CaseExpType(@JsonProperty("fieldDependencies") Set<String> fieldDependencies,
                       @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
                       @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
                       @JsonProperty("collation") String collation,
                       @JsonProperty("logicalExp") List<CompiledExpression> logicalExp) {
        super(fieldDependencies, fieldOutputs, typeProvider, collation);
        // The caller's list is held itself, not copied. If it is null, an empty list replaces it
        // on the first getLogicalExp() call.
        this.logicalExp = logicalExp;
    }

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
     */
    public List<CompiledExpression> getLogicalExp() {
        // Created on first access, so callers can add items without a null check. The same list
        // object is returned every time.
        if (logicalExp == null) {
            logicalExp = new ArrayList<>();
        }
        return this.logicalExp;
    }

    @XmlTransient
    private boolean cacheHashCode = false;
    // A value of 0 means "not computed yet". A reflection hash of exactly 0 is recomputed on every
    // call.
    @XmlTransient
    private int hash = 0;

    private void updateHashCode() {
        // only compute if we haven't already done so
        if (hash == 0) {
            hash = HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public int hashCode() {
        if (cacheHashCode) {
            updateHashCode();
            return hash;
        } else {
            return HashCodeBuilder.reflectionHashCode(this, "cacheHashCode", "hash");
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (cacheHashCode) {
            updateHashCode();
            // With caching on, a matching hash is confirmed field by field.
            return obj != null && hash == obj.hashCode()
                && EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        } else {
            return EqualsBuilder.reflectionEquals(this, obj, "cacheHashCode", "hash");
        }
    }

    // The cached hash does not follow later edits to the live list. Call this again after changing
    // it.
    public void cacheHashCode() {
        hash = 0; // invalidate the cache
        cacheHashCode = true;
    }

    public Deque<Visitable> children() {
        Deque<Visitable> children = new ArrayDeque<>();
        // Goes through the getter, so a null list yields an empty deque instead of an exception.
        List<CompiledExpression> logicalExp = getLogicalExp();
        for (CompiledExpression arg : logicalExp) {
            // Null entries are skipped here and in createExternalRepresentation, so pops equal
            // children. For example, the list [a, null, b] gives two of each.
            if (arg != null) {
                ((Deque) children).add(arg);
            }
        }
        return children;
    }

    public Element createExternalRepresentation(Stack<Element> children) {
        CaseExpressionBuilder caseExpBuilder = new CaseExpressionBuilder();
        // Pops once for each non-null argument, in the same count that children() reported.
        for (CompiledExpression argument : logicalExp) {
            if (argument != null) {
                caseExpBuilder.addChild(children.pop());
            }
        }
        // Runs only after every argument has been popped, so it acts on the complete set.
        caseExpBuilder.reverseLists();
        return caseExpBuilder.build();
    }
}
