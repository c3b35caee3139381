package com.vallalor.representation.compatibility;

/*
 *  A Vertice of a compatibilityGraph is associated to a MediaType and the representation class linked to this MediaType
 *  RepresentationInfo is the class that define information relative to this Vertice
 */
public class RepresentationInfo {
    /**
     * Its subtype is this vertex's key in CompatibilityGraph.
     */
    private final TableauVersionedJson mediaType;
    private final Class<?> representationClass;

    private RepresentationInfo(TableauVersionedJson version, Class<?> representationClass) {
        this.mediaType = version;
        this.representationClass = representationClass;
    }

    public TableauVersionedJson getMediaType() {
        return mediaType;
    }

    public Class<?> getRepresentationClass() {
        return representationClass;
    }

    // used to get an empty instance of the representation
    @SuppressWarnings("unchecked")
    public <T> T getInstance() {
        try {
            // Needs an accessible no-argument constructor. A failure to instantiate is rethrown as
            // an unchecked RuntimeException.
            return (T) representationClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Fields left unset on the builder stay null; the graph always sets both.
     */
    protected static Builder newBuilder() {
        return new Builder();
    }

    protected static class Builder {
        private TableauVersionedJson mediaType;
        private Class<?> representationClass;

        private Builder() {
        }

        public Builder forMediaType(TableauVersionedJson mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder withRepresentationClass(Class<?> representationClass) {
            this.representationClass = representationClass;
            return this;
        }

        public RepresentationInfo build() {
            return new RepresentationInfo(mediaType, representationClass);
        }
    }
}
