/*
 * Maps an XML type whose only own content is an optional comment attribute onto a Java bean.
 * Through @XmlSeeAlso it also names the twelve operation classes that a JAXB context built from
 * this class must bind. Equality, hashing and toString look only at the comment field. equals and
 * hashCode compare it null-safely, toString renders it through append and then appendFields with
 * the JAXB to-string strategy, and withComment is the chaining form of setComment.
 */
package com.vallalor.datacomposition.logicalop;

import com.vallalor.datacomposition.logicalop.extension.LogicalOpExtension;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

import org.jvnet.jaxb2_commons.lang.JAXBToStringStrategy;
import org.jvnet.jaxb2_commons.lang.ToString2;
import org.jvnet.jaxb2_commons.lang.ToStringStrategy2;
import org.jvnet.jaxb2_commons.locator.ObjectLocator;

/**
 * Field access means JAXB reads and writes the comment field directly when marshalling and
 * unmarshalling, so setComment is bypassed there.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogicalOpBase")
@XmlSeeAlso({
    DictionaryType.class,
    TuplesType.class,
    RelateType.class,
    SelectType.class,
    ProjectType.class,
    UnpivotType.class,
    AggregateType.class,
    OrderType.class,
    TopNType.class,
    JoinType.class,
    UnionType.class,
    DomainType.class
})
public class LogicalOpBase
    extends LogicalOpExtension
    implements ToString2
{

    // Optional attribute; it stays null when the XML omits it, and equals, hashCode and
    // appendFields all treat null as absent.
    @XmlAttribute(name = "comment")
    protected String comment;

    /**
     * Gets the value of the comment property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getComment() {
        return comment;
    }

    /**
     * Sets the value of the comment property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setComment(String value) {
        this.comment = value;
    }

    public boolean equals(Object object) {
        // Requires the exact same runtime class, so objects of two different classes with the same
        // comment are never equal. No state outside this class is consulted by this method.
        if ((object == null)||(this.getClass()!= object.getClass())) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final LogicalOpBase that = ((LogicalOpBase) object);
        {
            String lhsComment;
            lhsComment = this.getComment();
            String rhsComment;
            rhsComment = that.getComment();
            if (this.comment!= null) {
                if (that.comment == null) {
                    return false;
                }
                if (!lhsComment.equals(rhsComment)) {
                    return false;
                }
            } else {
                if (that.comment!= null) {
                    return false;
                }
            }
        }
        return true;
    }

    // Starts at 1 and multiplies by 31 before adding the comment's hash. A null comment gives 31,
    // and a comment of "a" gives 31 + 97 = 128.
    public int hashCode() {
        int currentHashCode = 1;
        currentHashCode *= 31;
        String theComment;
        theComment = this.getComment();
        if (this.comment!= null) {
            currentHashCode += theComment.hashCode();
        }
        return currentHashCode;
    }

    public String toString() {
        final ToStringStrategy2 strategy = JAXBToStringStrategy.INSTANCE;
        final StringBuilder buffer = new StringBuilder();
        // A null locator marks this object as the root of the rendering.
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
            String theComment;
            theComment = this.getComment();
            strategy.appendField(locator, this, "comment", buffer, theComment, (this.comment!= null));
        }
        return buffer;
    }

    // Routes through setComment and returns this, so calls can be chained while building an
    // object.
    public LogicalOpBase withComment(String value) {
        setComment(value);
        return this;
    }

}
