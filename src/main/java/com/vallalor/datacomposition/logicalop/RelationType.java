/*
 * Models the relation a relate operator reads as a JAXB element whose text is value and whose
 * attributes are table, name and type. Equality and hash cover all four fields. toString prints
 * them through the JAXB to-string strategy by way of append and appendFields.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import java.util.Objects;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * <p>Java class for RelationType complex type: the relation a relate operator reads, a table
 * (type "table", named by table) or query text (type "text", the element's value).</p>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RelationType", propOrder = {
    "value"
})
public class RelationType
    extends LogicalOpExtension
    implements ToString2
{

    // XmlValue maps this field to the element's text rather than to a child element, so the type
    // can have no child elements of its own.
    @XmlValue
    protected String value;
    @XmlAttribute(name = "table")
    protected String table;
    @XmlAttribute(name = "name")
    protected String name;
    @XmlAttribute(name = "type")
    protected String type;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String value) {
        this.table = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public boolean equals(Object object) {
        // Requires the exact same class, so a subclass instance never equals a RelationType; a
        // null argument returns false.
        if ((object == null) || (this.getClass() != object.getClass())) {
            return false;
        }
        final RelationType that = ((RelationType) object);
        return Objects.equals(value, that.value) && Objects.equals(table, that.table)
            && Objects.equals(name, that.name) && Objects.equals(type, that.type);
    }

    public int hashCode() {
        // Objects.hash over the four fields counts null as 0, so a relation with every field null
        // hashes to 31 to the fourth power, or 923521.
        return Objects.hash(value, table, name, type);
    }

    // Builds the text with the shared JAXB strategy instance and no locator, by way of append.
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
        // The last argument tells the strategy whether each field is set; a null field counts as
        // unset.
        strategy.appendField(locator, this, "value", buffer, value, (value != null));
        strategy.appendField(locator, this, "table", buffer, table, (table != null));
        strategy.appendField(locator, this, "name", buffer, name, (name != null));
        strategy.appendField(locator, this, "type", buffer, type, (type != null));
        return buffer;
    }

}
