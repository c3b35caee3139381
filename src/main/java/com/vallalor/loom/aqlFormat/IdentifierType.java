/*
 * Represents a compiled expression that names a single identifier. It binds to XML as an optional
 * identifier attribute plus the constant class attribute, and to JSON through the annotated
 * constructor with a polymorphic identifierTypeType property.
 */
package com.vallalor.loom.aqlFormat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;

import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IdentifierType")
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY, property = "identifierTypeType")
public class IdentifierType
    extends CompiledExpression
{

    /**
     * The attribute is not required, so unmarshalling an element without it leaves identifier
     * null.
     */
    @XmlAttribute(name = "identifier")
    protected String identifier;
    /**
     * It is static and final, so it holds the same value for every identifier expression.
     */
    @XmlAttribute(name = "class", required = true)
    public final static String CLASS = "logical-expression";

    public IdentifierType() { }

    /**
     * Jackson uses this constructor. The first four properties are handed to CompiledExpression
     * unchanged, and only identifier is kept here.
     */
    @JsonCreator
    public IdentifierType(@JsonProperty("fieldDependencies") Set<String> fieldDependencies,
                          @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
                          @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
                          @JsonProperty("collation") String collation,
                          @JsonProperty("identifier") String identifier) {
        super(fieldDependencies, fieldOutputs, typeProvider, collation);
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String value) {
        this.identifier = value;
    }

}
