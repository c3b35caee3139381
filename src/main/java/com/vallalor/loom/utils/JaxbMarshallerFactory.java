/*
 * Builds JAXB marshallers that use the shared JaxbEscapeHandler for character escaping, with the
 * formatted variant layered on the plain factory.
 */
package com.vallalor.loom.utils;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class JaxbMarshallerFactory {
  public static Marshaller createMarshaller(JAXBContext context) throws JAXBException {
    Marshaller marshaller = context.createMarshaller();
    marshaller.setProperty("com.sun.xml.bind.characterEscapeHandler", JaxbEscapeHandler.INSTANCE);
    return marshaller;
  }

  public static Marshaller createFormattedMarshaller(JAXBContext context) throws JAXBException {
    // Starting from createMarshaller keeps the custom escape handler on indented output too.
    Marshaller marshaller = createMarshaller(context);
    marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, true);
    return marshaller;
  }
}
