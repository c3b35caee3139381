/*
 * Connects the compatibility graph to Spring's HTTP message conversion. Reading and writing both
 * resolve the message's content type to a registered representation version, then hand off to the
 * graph's deserialize or serialize. Those walk the mapper chain between that version and the class
 * being read or written. Reflection failures from the mappers are rethrown as
 * HttpMessageConversionException.
 */
package com.vallalor.representation.compatibility;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpInputMessage;
import org.springframework.http.HttpOutputMessage;
import org.springframework.http.MediaType;
import org.springframework.http.converter.AbstractHttpMessageConverter;
import org.springframework.http.converter.HttpMessageConversionException;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.http.converter.HttpMessageNotWritableException;

/*
 * Message converter with a
 * contentType registry that knows how to handle a versioned mime-type
 * contentName.
 */
public class VersionedRepresentationConverter extends AbstractHttpMessageConverter<Object> {

    /**
     * A body marked only application/json carries no version, so it falls back to the
     * representation annotated on the class itself.
     */
    private static final MediaType PLAIN_JSON = new MediaType("application", "json");
    private CompatibilityGraph compatibility;
    /**
     * Holds plain JSON plus the wildcard from any(), whose pattern matches every
     * vnd.tableau.<name>.v<n>+json subtype, so any versioned type passes Spring's media type
     * checks.
     */
    private List<MediaType> supportedMediaTypes;

    public VersionedRepresentationConverter(ApplicationContext appContext, String representationPackage) {
        // The graph is built once here. ApplicationContext is a BeanFactory, so mapper beans come
        // from it, and a mapping between unannotated classes throws during construction.
        this.compatibility = new CompatibilityGraph(appContext, representationPackage);
        this.supportedMediaTypes = new ArrayList<>();
        this.supportedMediaTypes.add(PLAIN_JSON);
        this.supportedMediaTypes.add(TableauVersionedJson.any());
    }

    @Override
    public List<MediaType> getSupportedMediaTypes() {
        return supportedMediaTypes;
    }

    @Override
    protected boolean supports(Class<?> clazz) {
        // Only classes registered through @Represents are accepted, whatever the media type.
        return compatibility.representationInfoAssociatedWith(clazz) != null;
    }

    @Override
    protected Object readInternal(final Class<? extends Object> clazz, final HttpInputMessage inputMessage) throws IOException, HttpMessageNotReadableException {
        final MediaType contentType = inputMessage.getHeaders().getContentType();
        // A null result means the header names a subtype that no @Represents class declares.
        final TableauVersionedJson requestBodyMediaType = getTableauVersionedJson(contentType, clazz);

        if (requestBodyMediaType == null) {
            throw new HttpMessageNotReadableException("Failed to read request", new UnknownMediaTypeException(contentType));
        }

        try {
            // The body is read as the header's version, then mapped to clazz's version; with no
            // path the graph throws HttpMessageNotReadableException.
            return compatibility.deserialize(requestBodyMediaType, clazz, inputMessage.getBody());
        } catch (final InvocationTargetException | IllegalAccessException e) {
            throw new HttpMessageConversionException("Failed to deserialize " + requestBodyMediaType.toString(), e);
        }
    }

    @Override
    protected void writeInternal(final Object responseObject, final HttpOutputMessage outputMessage) throws IOException, HttpMessageNotWritableException {
        final MediaType contentType = outputMessage.getHeaders().getContentType();
        // The response object's own class is used when no version is given.
        final TableauVersionedJson responseMediaType = getTableauVersionedJson(contentType, responseObject.getClass());

        if (responseMediaType == null) {
            throw new HttpMessageNotWritableException("Failed to write response", new UnknownMediaTypeException(contentType));
        }

        try {
            // Process the chain to map responseObject to a new Object depending on the contentType wanted
            compatibility.serialize(responseMediaType, responseObject, outputMessage.getBody());
        } catch (final InvocationTargetException | IllegalAccessException | IncompatibleMediaTypesException e) {
            throw new HttpMessageConversionException("Failed to serialize " + responseMediaType.toString(), e);
        }
    }

    /**
     * Null or application/json resolves through the class. Any other type is looked up by subtype,
     * so application/vnd.tableau.x.v2+json finds the vertex keyed "vnd.tableau.x.v2+json", or null
     * if unknown.
     */
    private TableauVersionedJson getTableauVersionedJson(MediaType mediaType, final Class<?> clazz) {
        final RepresentationInfo info;

        // If no ContentType passed, we get the class and we're looking for a representation that 'hold' it.
        if (mediaType == null || PLAIN_JSON.includes(mediaType)) {
            info = compatibility.representationInfoAssociatedWith(clazz);
        } else {
            info = compatibility.representationInfoAssociatedWith(mediaType.getSubtype());
        }

        // The registered media type is returned instead of the header, so parameters such as
        // charset are dropped.
        return info == null ? null : info.getMediaType();
    }
}
