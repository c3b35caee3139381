/*
 * Models the schema element of a lookup as an ordered list of expressions, each bound to its own
 * XML element name. Equality and hash compare the lists, treating an unset list as empty. Printing
 * reads the field directly, so it never creates the list.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import java.util.ArrayList;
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
 * <p>Java class for the anonymous type of element schema: the expressions of a lookup's schema.</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "logicalExp"
})
@XmlRootElement(name = "schema")
public class Schema
    extends LogicalOpExtension
    implements ToString2
{

    // Each element name picks the class on unmarshalling, and an entry's runtime class picks the
    // element name on marshalling. An entry of a class not listed here maps to none of these
    // names.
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
     * The live list: an unset list reads as empty, and equals and hashCode treat the two alike.
     */
    public List<LogicalExpBase> getLogicalExp() {
        if (logicalExp == null) {
            logicalExp = new ArrayList<LogicalExpBase>();
        }
        return this.logicalExp;
    }

    public boolean equals(Object object) {
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        // Lists compare entry by entry in order, using each expression's own equals, so the same
        // expressions in another order are unequal; both lists are created if unset.
        return getLogicalExp().equals(((Schema) object).getLogicalExp());
    }

    public int hashCode() {
        // An empty list hashes to 1, so an empty schema hashes to 32.
        return 31 + getLogicalExp().hashCode();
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
        // A null or empty list is marked unset.
        strategy.appendField(locator, this, "logicalExp", buffer, logicalExp, ((logicalExp != null) && !logicalExp.isEmpty()));
        return buffer;
    }

}
