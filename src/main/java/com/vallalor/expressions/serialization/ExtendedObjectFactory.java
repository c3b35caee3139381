/*
 * Extends the JAXB ObjectFactory with a factory method that wraps a CompiledExpression in a root
 * element named compiled-expression, with no namespace, so it can be marshalled as a document
 * root.
 */
package com.vallalor.expressions.serialization;

import com.vallalor.expressions.aqlFormat.ObjectFactory;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ExtendedObjectFactory extends ObjectFactory {

    private final static QName _CompiledExpression_QNAME = new QName("", "compiled-expression");

    @XmlElementDecl(namespace = "", name = "compiled-expression")
    public JAXBElement<CompiledExpression> createCompiledExpression(CompiledExpression value) {
        // A null scope makes this a global element declaration rather than one local to another
        // type.
        return new JAXBElement<CompiledExpression>(_CompiledExpression_QNAME, CompiledExpression.class, null, value);
    }
}
