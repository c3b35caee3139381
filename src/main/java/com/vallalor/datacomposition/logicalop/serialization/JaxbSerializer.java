/*
 * Turns a LogicalQueryType into an XML string with JAXB. The constructor builds one context and
 * marshaller for the logicalop package, and serialize reuses that marshaller, writing into a fresh
 * StringWriter on each call. Failures come out as a SerializationException.
 */
package com.vallalor.datacomposition.logicalop.serialization;

import com.vallalor.datacomposition.logicalop.LogicalQueryType;
import com.vallalor.datacomposition.logicalop.ObjectFactory;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class JaxbSerializer implements Serializer {
    JAXBContext context;
    Marshaller marshaller;

    public JaxbSerializer() {
        try {
            ClassLoader cl = this.getClass().getClassLoader();
            context = JAXBContext.newInstance("com.vallalor.datacomposition.logicalop", cl);
            marshaller = context.createMarshaller();
        } catch (JAXBException e) {
            throw SerializationException.getBuilder()
                    .withDescription("Exception in serializer constructor while creating Marshaller")
                    .withCause(e)
                    .build();
        }
    }

    @Override
    public String serialize(LogicalQueryType query) {
        // StringWriter.close declares IOException, so try-with-resources forces the IOException
        // catch even though closing a StringWriter has no effect.
        try (StringWriter writer = new StringWriter()) {
            ObjectFactory factory = new ObjectFactory();
            // The query is passed through the ObjectFactory's createLogicalQuery rather than
            // marshalled directly.
            marshaller.marshal(factory.createLogicalQuery(query), writer);

            return writer.toString();
        } catch (IOException ex) {
            throw SerializationException.getBuilder()
                    .withDescription("StringWriter had an exception while trying to serialize a logical op")
                    .withCause(ex)
                    .build();
        } catch (JAXBException ex) {
            // Unlike DeserializationException, this one carries no XML, only a description and a
            // cause.
            throw SerializationException.getBuilder()
                    .withDescription("JAXB had an exception while trying to serialize a logical op")
                    .withCause(ex)
                    .build();
        }
    }

}
