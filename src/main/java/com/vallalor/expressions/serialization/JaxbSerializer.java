/*
 * Writes a logical query or a compiled expression as an XML string, using one JAXB context built
 * when the class loads for the aqlFormat package. Each call creates a Marshaller, wraps the value
 * in its root element through ExtendedObjectFactory, and writes into a StringWriter. Failures are
 * rethrown as SerializationException. A failure to build the context is raised as
 * DeserializationException from the static initializer, so the class then fails to initialize.
 */
package com.vallalor.expressions.serialization;

import com.vallalor.expressions.aqlFormat.LogicalQueryType;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class JaxbSerializer implements Serializer {
    private static final javax.xml.bind.JAXBContext context;

    static {
        JAXBContext newContext = null;
        try {
            newContext = JAXBContext.newInstance("com.vallalor.expressions.aqlFormat");
        } catch (JAXBException e) {
            throw DeserializationException.getBuilder()
                    .withDescription("Exception in Deserializer constructor while creating jaxbcontext")
                    .withCause(e)
                    .build();
        } finally {
            // In finally so the blank static final is definitely assigned on every path.
            context = newContext;
        }
    }

    @Override
    public String serialize(LogicalQueryType query) {
        try (StringWriter writer = new StringWriter()) {
            ExtendedObjectFactory factory = new ExtendedObjectFactory();
            Marshaller marshaller = context.createMarshaller();
            // Wrapping the query in its root element lets JAXB marshal it as a document root.
            marshaller.marshal(factory.createLogicalQuery(query), writer);
            return writer.toString();
        } catch (IOException ex) {
            throw SerializationException.getBuilder()
                    .withDescription("StringWriter had an exception while trying to serialize a logical op")
                    .withCause(ex)
                    .build();
        } catch (JAXBException ex) {
            throw SerializationException.getBuilder()
                    .withDescription("JAXB had an exception while trying to serialize a logical op")
                    .withCause(ex)
                    .build();
        }
    }

    @Override
    public String serialize(CompiledExpression expression) {
        try (StringWriter writer = new StringWriter()) {
            ExtendedObjectFactory factory = new ExtendedObjectFactory();
            Marshaller marshaller = context.createMarshaller();
            // Uses the compiled-expression root element declared in ExtendedObjectFactory.
            marshaller.marshal(factory.createCompiledExpression(expression), writer);
            return writer.toString();
        } catch (IOException ex) {
            throw SerializationException.getBuilder()
                    .withDescription("StringWriter had an exception while trying to serialize a compiled expression")
                    .withCause(ex)
                    .build();
        } catch (JAXBException ex) {
            throw SerializationException.getBuilder()
                    .withDescription("JAXB had an exception while trying to serialize a compiled expression")
                    .withCause(ex)
                    .build();
        }
    }
}
