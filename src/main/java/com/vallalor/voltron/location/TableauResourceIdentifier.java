/*
 * Models a three-part identifier site:type:resource and parses it from, or prints it to, that
 * colon form. Construction goes through a staged builder whose interfaces force the order site,
 * type, resource, build. Each step checks its value against a pattern and throws an unchecked
 * exception on a mismatch. parse splits on colons and feeds the builder, and toString gives back
 * the same form, so the two round-trip. equals and hashCode compare all three fields.
 */
package com.vallalor.voltron.location;

import java.text.MessageFormat;
import java.util.Objects;

public class TableauResourceIdentifier {
    /**
     * Expands to [a-z0-9-]+:[a-z]+:[a-z0-9-]+, reusing the LUID pattern for both outer parts.
     */
    public static final String TRI_VALIDATION_REGEX =  MessageFormat.format("{0}:{1}:{0}", "[a-z0-9-]+", "[a-z]+");
    private final String siteLuid;
    private final String resourceType;
    private final String resourceLuid;

    private TableauResourceIdentifier(String siteLuid, String resourceType, String resourceLuid) {
        this.siteLuid = toLower(siteLuid);
        this.resourceType = toLower(resourceType);
        this.resourceLuid = toLower(resourceLuid);
    }

    private String toLower(String value) {
        return value == null ? null : value.toLowerCase();
    }

    public String getSiteLuid() {
        return siteLuid;
    }

    public String getResourceType() {
        return resourceType;
    }

    public String getResourceLuid() {
        return resourceLuid;
    }

    public static ISpecifySite newBuilder() {
        return new Builder();
    }

    public static TableauResourceIdentifier parse(String tri) {
        // Anything but exactly three parts is rejected: "s1:view:r9" gives site s1, type view and
        // resource r9, while "s1:view" throws InvalidTableauResourceIdentifierException.
        // Upper-case parts such as "S1:view:r9" fail in the builder with InvalidLuidException.
        String[] parts = tri.split(":");
        if (parts.length != 3) {
            throw new InvalidTableauResourceIdentifierException(tri);
        }
        return TableauResourceIdentifier.newBuilder()
                                  .withSite(parts[0])
                                  .withResourceType(parts[1])
                                  .withResource(parts[2])
                                  .build();
    }

    public static boolean isTri(String uri) {
        // Returns false for null; matches needs the whole string to fit the pattern, so a colon
        // form with extra text around it is false.
        return uri != null && uri.matches(TRI_VALIDATION_REGEX);
    }

    @Override
    public String toString() {
        // Produces the colon form that parse accepts.
        return siteLuid + ":" + getResourceType() + ":" + resourceLuid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TableauResourceIdentifier that = (TableauResourceIdentifier) o;
        return Objects.equals(siteLuid, that.siteLuid) &&
                Objects.equals(resourceType, that.resourceType) &&
                Objects.equals(resourceLuid, that.resourceLuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(siteLuid, resourceType, resourceLuid);
    }

    public static class InvalidTableauResourceIdentifierException extends RuntimeException {
        public InvalidTableauResourceIdentifierException(String idValue) {
            super(idValue + " doesn't appear to be a valid TRI - expecting {site luid}:{resource type}:{resource luid}");
        }
    }

    public static class InvalidLuidException extends RuntimeException {
        public InvalidLuidException(String luidValue, String part) {
            super(new StringBuilder().append(part).append(" needs to be a luid. ").append(luidValue).append(" doesn't appear to be a valid luid. ").append(Builder.LUID_VALIDATION_REGEX).toString());
        }
    }

    public static class InvalidTypeException extends RuntimeException {
        public InvalidTypeException(String typeValue) {
            super(new StringBuilder().append(typeValue).append(" needs to be a valid type, like this: ").append(Builder.TYPE_VALIDATION_REGEX).toString());
        }
    }

    public interface ISpecifySite {
        ISpecifyResourceType withSite(String luid);
    }

    public interface ISpecifyResourceType {
        ISpecifyResource withResourceType(String resourceType);
    }

    public interface ISpecifyResource {
        ISpecificationComplete withResource(String luid);
    }

    public interface ISpecificationComplete {
        TableauResourceIdentifier build();
    }

    /**
     * Private, so only newBuilder can create it; one object implements every stage and returns
     * itself, so the interface return types alone enforce the call order.
     */
    private static class Builder implements ISpecifySite, ISpecifyResourceType, ISpecifyResource, ISpecificationComplete {
        public static final String LUID_VALIDATION_REGEX = "[a-z0-9-]+";
        public static final String TYPE_VALIDATION_REGEX = "[a-z]+";
        private String siteLuid;
        private String resourceType;
        private String resourceLuid;

        @Override
        public ISpecifyResourceType withSite(String luid) {
            // Full-string match of lower-case letters, digits and hyphens; a null luid throws
            // NullPointerException from matches.
            if (luid.matches(LUID_VALIDATION_REGEX)) {
                siteLuid = luid;
            } else {
                throw new InvalidLuidException(luid, "site luid");
            }
            return this;
        }

        @Override
        public ISpecifyResource withResourceType(String resourceType) {
            // Only lower-case letters are allowed: "workbook" passes and "Work_book" throws
            // InvalidTypeException.
            if (resourceType.matches(TYPE_VALIDATION_REGEX)) {
                this.resourceType = resourceType;
            } else {
                throw new InvalidTypeException(resourceType);
            }
            return this;
        }

        @Override
        public ISpecificationComplete withResource(String luid) {
            if (luid.matches(LUID_VALIDATION_REGEX)) {
                resourceLuid = luid;
            } else {
                throw new InvalidLuidException(luid, "resource luid");
            }
            return this;
        }

        @Override
        public TableauResourceIdentifier build() {
            return new TableauResourceIdentifier(siteLuid, resourceType, resourceLuid);
        }
    }
}
