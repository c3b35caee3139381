/*
 * Turns an XML string into a LogicalQueryType with JAXB. The constructor builds one context and
 * unmarshaller for the logicalop package, and each deserialize call reuses that unmarshaller
 * through a fresh StAX reader. Any JAXB or parsing failure comes out as a
 * DeserializationException.
 */
package com.vallalor.datacomposition.logicalop.serialization;

import com.vallalor.datacomposition.logicalop.LogicalQueryType;

import java.io.StringReader;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.JAXBIntrospector;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class JaxbDeserializer implements Deserializer {
    JAXBContext context;
    Unmarshaller unmarshaller;

    public JaxbDeserializer() {
        try {
            ClassLoader cl = this.getClass().getClassLoader();
            // The context is loaded through this class's own class loader, and a failure here
            // aborts construction.
            context = JAXBContext.newInstance("com.vallalor.datacomposition.logicalop", cl);
            unmarshaller = context.createUnmarshaller();
        } catch (JAXBException e) {
            throw DeserializationException.getBuilder()
                    .withDescription("Exception in Deserializer constructor while creating Unmarshaller")
                    .withCause(e)
                    .build();
        }
    }

    @Override
    public LogicalQueryType deserialize(String xml) {
        // A null string fails in the StringReader constructor with a NullPointerException that is
        // not wrapped.
        try (StringReader reader = new StringReader(xml)) {
            // Parse without DTDs or external entities.
            XMLInputFactory inputFactory = XMLInputFactory.newFactory();
            inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            XMLStreamReader xmlReader = inputFactory.createXMLStreamReader(reader);
            // getValue unwraps a JAXBElement root to its value; a root of another type fails the
            // cast with an unwrapped ClassCastException.
            return (LogicalQueryType) JAXBIntrospector.getValue(unmarshaller.unmarshal(xmlReader));
        } catch (JAXBException | XMLStreamException e) {
            // The XML is attached, so the message shows at most its first 255 characters.
            throw DeserializationException.getBuilder()
                    .withDescription("Exceoption unmarshalling XML string")
                    .withXml(xml)
                    .withCause(e)
                    .build();
        }
    }
}
