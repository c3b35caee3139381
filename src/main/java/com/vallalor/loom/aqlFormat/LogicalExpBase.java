package com.vallalor.loom.aqlFormat;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.bind.annotation.XmlType;

/**
 * Base class for logical expressions.
 * 
 * <p>Java class for LogicalExpBase complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="LogicalExpBase">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LogicalExpBase")
@XmlSeeAlso({
    // Lists the subclasses so that a JAXB context built from this base also knows each concrete
    // expression type and can bind it.
    FuncallType.class,
    IdentifierType.class,
    LookupExpType.class,
    LiteralExpType.class,
    CaseExpType.class,
    OverExpType.class,
    FixedType.class
})
public class LogicalExpBase {

}
