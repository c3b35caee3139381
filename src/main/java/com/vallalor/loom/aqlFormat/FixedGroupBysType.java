/*
 * Wraps the list of expressions that a FixedType groups by. JAXB picks each entry's element name
 * from its runtime class among the six mapped expression types. Equality and hashing compare every
 * field reflectively, with no caching.
 */
package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.CompiledExpression;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FixedGroupBysType", propOrder = {
    "logicalExp"
})
public class FixedGroupBysType {

    // On unmarshalling, the element name picks the class, so a caseExp element becomes a
    // CaseExpType entry.
    @XmlElements({
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected List<CompiledExpression> logicalExp;

    public List<CompiledExpression> getLogicalExp() {
        // The list is created lazily and has no setter, so callers fill the returned list itself.
        if (logicalExp == null) {
            logicalExp = new ArrayList<CompiledExpression>();
        }
        return this.logicalExp;
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }
}
