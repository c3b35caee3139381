/*
 * Defines the DateTime GraphQL scalar, which maps between Instant values on the server and ISO
 * instant strings on the wire. Serializing and parsing variables share one conversion: an Instant
 * passes through, a String goes through Instant.parse, and any other object goes to the injected
 * converter when it is an instance of the converter's graph type. Literals must be string nodes.
 * Parse failures are rethrown as a GraphQL coercion exception chosen by the caller.
 */
package com.vallalor.datacat.commons.graphql.scalar;

import com.vallalor.datacat.commons.db.IGraphDateTimeConverter;

import graphql.language.Description;
import graphql.language.StringValue;
import graphql.schema.Coercing;
import graphql.schema.CoercingParseLiteralException;
import graphql.schema.CoercingParseValueException;
import graphql.schema.CoercingSerializeException;
import graphql.schema.GraphQLScalarType;

import java.time.DateTimeException;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.function.Function;

public final class GraphQLDateTimeScalar extends GraphQLScalarType {

    public static final String NAME = "DateTime";

    private static final String DESCRIPTION = "An RFC-3339 compliant DateTime Scalar";

    public GraphQLDateTimeScalar(final IGraphDateTimeConverter dateTimeConverter) {
        super(NAME,
                DESCRIPTION,
                new InstantConverter(dateTimeConverter));
    }

    /**
     * Wraps the scalar's description for SDL output, with no source location and marked as not
     * multi-line.
     */
    public Description getSDLDescription() {
        return new Description(getDescription(), null, false);
    }

    private static class InstantConverter implements Coercing<Instant, String> {

        private final IGraphDateTimeConverter dateTimeConverter;
        private InstantConverter(final IGraphDateTimeConverter dateTimeConverter) {
            this.dateTimeConverter = dateTimeConverter;
        }

        // convert the Instant to a string for serializing responses over the wire

        @Override
        public String serialize(final Object input) throws CoercingSerializeException {
            try {
                final Instant instant = toInstant(input);
                // ISO_INSTANT always writes UTC with a trailing Z, for example epoch second 0
                // becomes 1970-01-01T00:00:00Z.
                return DateTimeFormatter.ISO_INSTANT.format(instant);
            }
            catch (final DateTimeException e) {
                throw new CoercingSerializeException("Unable to turn TemporalAccessor into Instant because of : '" + e.getMessage() + "'.");
            }
        }

        // parse the value from variables that may be passed from the client

        @Override
        public Instant parseValue(final Object input) throws CoercingParseValueException {
            return toInstant(input);
        }

        // parse the literal string from the graphql query text into an Instant

        @Override
        public Instant parseLiteral(final Object input) throws CoercingParseLiteralException {
            // Only string literals are accepted, so an integer literal such as 0 is rejected
            // rather than read as an epoch time.
            if (!(input instanceof StringValue)) {
                throw new CoercingParseLiteralException("Expected AST type 'StringValue' but was '"
                        + input.getClass().getName() + "'.");
            }
            return parseInstantTime(((StringValue) input).getValue(), CoercingParseLiteralException::new);
        }

        private Instant toInstant(final Object input) {
            final Instant instant;
            if (input instanceof Instant) {
                instant = (Instant) input;
            } else if (input instanceof String) {
                // Strings are parsed as full instants, so a date alone such as 2020-01-01 fails.
                instant = parseInstantTime(input.toString(), CoercingParseValueException::new);
            } else {
                // Objects of another type are accepted only if they are instances of the
                // converter's graph type. Anything else raises IllegalArgumentException.
                if (!dateTimeConverter.getGraphType().isAssignableFrom(input.getClass())) {
                    throw new IllegalArgumentException("Cannot convert input type " + input.getClass().getName() + " to Instant.");
                }

                instant = dateTimeConverter.getDateTime(input);
            }
            return instant;
        }

        /**
         * The exception factory lets each caller pick its coercion exception type while sharing
         * one message format.
         */
        private static Instant parseInstantTime(final String s,
                                                 final Function<String, RuntimeException> exceptionMaker) {
            try {
                return Instant.parse(s);
            }
            catch (final DateTimeParseException e) {
                throw exceptionMaker.apply("Invalid RFC3339 value : '" + s + "'. because of : '" + e.getMessage() + "'");
            }
        }
    }
}
