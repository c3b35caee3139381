/*
 * Unmarshals an XML stream into an instance of the class given at construction. A StAX reader
 * reads the stream, and that reader is handed to a JAXB unmarshaller. The input factory and JAXB
 * context are built once per parser and reused for every call. Checked StAX and JAXB failures are
 * rethrown wrapped in RuntimeException.
 */
package com.vallalor.contentmodel.xmlparser.impl.parser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

public class JaxbOverStaxParser<T> {
    private Class<T> parseClass;
    private final XMLInputFactory xmlInputFactory;
    private final JAXBContext jaxbContext;

    public JaxbOverStaxParser(Class<T> cls) {
        this.parseClass = cls;
        xmlInputFactory = XMLInputFactory.newFactory();
        // With DTD support and external entities switched off, DOCTYPE declarations and external
        // entity references in the input are not resolved.
        xmlInputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        xmlInputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        try {
            jaxbContext = JAXBContext.newInstance(cls);
        } catch (JAXBException jaxbe) {
            throw new RuntimeException(jaxbe);
        }
    }

    T parseToXmlElement(InputStream inputStream) {
        JAXBElement<T> xmlElementJAXBElement;
        try {
            XMLStreamReader xmlStreamReader = xmlInputFactory.createXMLStreamReader(
                new InputStreamReader(inputStream, StandardCharsets.UTF_8) );

            // A JAXBContext can be shared, but an Unmarshaller is not thread-safe, so each call
            // creates its own.
            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
            // Unmarshalling with a declared type binds the root element to parseClass whatever
            // that element is named.
            xmlElementJAXBElement = unmarshaller.unmarshal(
                xmlStreamReader, parseClass);
        } catch (XMLStreamException | JAXBException e) {
            throw new RuntimeException(e);
        }
        return xmlElementJAXBElement.getValue();
    }
}
