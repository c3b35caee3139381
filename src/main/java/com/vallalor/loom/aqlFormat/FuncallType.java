/*
 * Represents a function-call expression: a function name, a shape and an ordered list of
 * sub-expressions, which may themselves be function calls, so calls nest to any depth. It binds to
 * XML through JAXB, with each sub-expression's element name taken from its runtime class, and to
 * JSON through the annotated constructor. It declares no hashing, equality or children logic of
 * its own.
 */
package com.vallalor.loom.aqlFormat;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElements;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FuncallType", propOrder = {
    "logicalExp"
})
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY, property = "funcallTypeType")
public class FuncallType extends CompiledExpression
{

    @XmlElements({
        // Listing FuncallType among the choices is what allows one call to appear inside another.
        @XmlElement(name = "funcallExp", type = FuncallType.class),
        @XmlElement(name = "identifierExp", type = IdentifierType.class),
        @XmlElement(name = "lookupExp", type = LookupExpType.class),
        @XmlElement(name = "literalExp", type = LiteralExpType.class),
        @XmlElement(name = "overExp", type = OverExpType.class),
        @XmlElement(name = "caseExp", type = CaseExpType.class)
    })
    protected List<CompiledExpression> logicalExp;

    @XmlAttribute(name = "function", required = true)
    protected String function;
    @XmlAttribute(name = "shape", required = true)
    protected ShapeTypeEnum shape;
    // A static final constant, written as the class attribute with the same value for every call
    // expression.
    @XmlAttribute(name = "class", required = true)
    public final static String CLASS = "logical-expression";

    public FuncallType() { }

    @JsonCreator
    public FuncallType(@JsonProperty("fieldDependencies") Set<String> fieldDependencies,
                       @JsonProperty("fieldOutputs") Set<String> fieldOutputs,
                       @JsonProperty("typeProvider") ExpressionTypeProvider typeProvider,
                       @JsonProperty("collation") String collation,
                       @JsonProperty("logicalExp") List<CompiledExpression> logicalExp,
                       @JsonProperty("function") String function,
                       @JsonProperty("shape") ShapeTypeEnum shape) {

        // The list is stored as given, not copied, so later changes to the caller's list show
        // here. A null list is replaced lazily by getLogicalExp().
        super(fieldDependencies, fieldOutputs, typeProvider, collation);
        this.logicalExp = logicalExp;
        this.function = function;
        this.shape = shape;
    }

    public List<CompiledExpression> getLogicalExp() {
        // There is no setter for the list, so sub-expressions are added through the returned live
        // list.
        if (logicalExp == null) {
            logicalExp = new ArrayList<CompiledExpression>();
        }
        return this.logicalExp;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String value) {
        this.function = value;
    }

    public ShapeTypeEnum getShape() {
        return shape;
    }

    public void setShape(ShapeTypeEnum value) {
        this.shape = value;
    }

}
