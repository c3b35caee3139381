package com.vallalor.loom.doc.serialization;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.ser.BeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.FilterProvider;
import com.fasterxml.jackson.databind.ser.PropertyFilter;
import com.fasterxml.jackson.databind.ser.PropertyWriter;
import com.fasterxml.jackson.databind.ser.impl.SimpleBeanPropertyFilter;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.doc.fileformat.LoomContainer;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.versioning.DocumentFeature;
import com.vallalor.loom.doc.versioning.SerializeWithDocumentFeature;

import java.util.Set;
import java.util.stream.Collectors;

/**
 * Leaves out of the written document each property marked with SerializeWithDocumentFeature whose
 * feature is not enabled. With no feature set given, every property is written.
 */
public class LoomFilterProvider extends FilterProvider {
    /**
     * The classes (and their subclasses) whose properties can carry SerializeWithDocumentFeature.
     */
    public static final Set<Class<?>> FILTERED_CLASSES = ImmutableSet.of(Node.class, LoomContainer.class);

    /**
     * Null when every feature is enabled.
     */
    private final Set<String> enabledFeatureIds;

    /** Writes a property only when the document feature it belongs to (if any) is enabled. */
    private final PropertyFilter filter = new SimpleBeanPropertyFilter() {
        @Override
        public void serializeAsField(Object pojo, JsonGenerator jgen, SerializerProvider provider,
                PropertyWriter writer) throws Exception {
            if (isEnabled(writer)) {
                writer.serializeAsField(pojo, jgen, provider);
            } else if (!jgen.canOmitFields()) {
                writer.serializeAsOmittedField(pojo, jgen, provider);
            }
        }
    };

    public LoomFilterProvider() {
        this(null);
    }

    public LoomFilterProvider(Set<DocumentFeature> enabledDocumentFeatures) {
        this.enabledFeatureIds = enabledDocumentFeatures == null
                ? null
                : enabledDocumentFeatures.stream().map(DocumentFeature::getId).collect(Collectors.toSet());
    }

    @Override
    @Deprecated
    public BeanPropertyFilter findFilter(Object filterId) {
        throw new UnsupportedOperationException("Use findPropertyFilter");
    }

    @Override
    public PropertyFilter findPropertyFilter(Object filterId, Object valueToFilter) {
        return filter;
    }

    private boolean isEnabled(PropertyWriter writer) {
        if (enabledFeatureIds == null) {
            return true;
        }
        SerializeWithDocumentFeature feature = writer.getAnnotation(SerializeWithDocumentFeature.class);
        return feature == null || enabledFeatureIds.contains(feature.id());
    }
}
