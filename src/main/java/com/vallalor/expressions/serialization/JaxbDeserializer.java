/*
 * Turns XML strings back into either a logical query or a compiled expression, using one JAXB
 * context built when the class loads for the aqlFormat package. Each call creates its own
 * Unmarshaller and reads the string through a StAX stream reader. Any JAXBElement wrapper is
 * unwrapped before the result is cast to the expected type. JAXB and stream errors are rethrown as
 * DeserializationException carrying the input XML.
 */
package com.vallalor.expressions.serialization;

import com.vallalor.expressions.aqlFormat.LogicalQueryType;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class JaxbDeserializer implements Deserializer {
    /**
     * A JAXBContext can be shared across threads, but an Unmarshaller cannot, which is why each
     * call creates its own.
     */
    private static final javax.xml.bind.JAXBContext context;

    static {
        JAXBContext newContext = null;
        try {
            newContext = JAXBContext.newInstance("com.vallalor.expressions.aqlFormat");
        } catch (JAXBException e) {
            // Thrown from a static initializer, this must be unchecked, so the class fails to
            // initialize and later uses get an initialization error.
            throw DeserializationException.getBuilder()
                    .withDescription("Exception in Deserializer constructor while creating Unmarshaller")
                    .withCause(e)
                    .build();
        } finally {
            // Assigning in finally gives the blank static final a definite value on every path, as
            // Java requires.
            context = newContext;
        }
    }

    @Override
    public LogicalQueryType deserialize(String xml) {
        try (StringReader reader = new StringReader(xml)) {
                Unmarshaller unmarshaller = context.createUnmarshaller();
                // getValue returns the bound object whether the root unmarshalled to a JAXBElement
                // or directly. A root of another type makes the cast throw ClassCastException,
                // which is not caught here.
                return (LogicalQueryType) JAXBIntrospector.getValue(unmarshaller
                        .unmarshal(createSafeReader(reader)));
        }
        catch (JAXBException jaxbException) {
            throw DeserializationException.getBuilder()
                    .withDescription("Exception unmarshalling XML string")
                    .withXml(xml)
                    .withCause(jaxbException)
                    .build();
        }
        catch (XMLStreamException e) {
            throw DeserializationException.getBuilder()
                    .withDescription("Exception unmarshalling XML string")
                    .withXml(xml)
                    .withCause(e)
                    .build();
        }
    }

    @Override
    public CompiledExpression deserializeToExpression(String xml) {
        try (StringReader reader = new StringReader(xml)) {
                Unmarshaller unmarshaller = context.createUnmarshaller();
                // Same unwrapping as for queries, but cast to CompiledExpression, matching the
                // compiled-expression root written by the serializer.
                return (CompiledExpression) JAXBIntrospector.getValue(unmarshaller
                        .unmarshal(createSafeReader(reader)));
        }
        catch (JAXBException jaxbException) {
            throw DeserializationException.getBuilder()
                    .withDescription("Exception unmarshalling expression XML string")
                    .withXml(xml)
                    .withCause(jaxbException)
                    .build();
        }
        catch (XMLStreamException e) {
            throw DeserializationException.getBuilder()
                    .withDescription("Exception unmarshalling expression XML string")
                    .withXml(xml)
                    .withCause(e)
                    .build();
        }
    }

    // Reads the XML with DTDs and external entities disabled.
    private static XMLStreamReader createSafeReader(StringReader reader) throws XMLStreamException {
        // A new factory per call keeps these property settings from affecting any shared factory.
        XMLInputFactory factory = XMLInputFactory.newInstance();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        return factory.createXMLStreamReader(reader);
    }
}
