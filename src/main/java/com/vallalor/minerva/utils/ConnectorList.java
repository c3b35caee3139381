/*
 * Holds the connector choices the data engine reports. A ConnectorList pairs a label with a list
 * of nested Connector entries. Each Connector records a name, label, driver, license and enabled
 * flags, a category, file extensions and a proxy URL prefix. Both classes only store their
 * constructor arguments and return them from getters, with no copying or validation.
 */
package com.vallalor.minerva.utils;

import java.util.List;

/** The connectors the data engine offers, in its order, and the label of the list. */
public class ConnectorList {
    private final List<Connector> connectors;
    private final String label;

    public ConnectorList(List<Connector> connectors, String label) {
        // The caller's list reference is kept as passed, so later changes to that list show
        // through getConnectors().
        this.connectors = connectors;
        this.label = label;
    }

    public List<Connector> getConnectors() {
        return connectors;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Constant names are lowercase, so Enum.valueOf needs exact lowercase text: "database"
     * matches, while "DATABASE" throws IllegalArgumentException.
     */
    public enum ConnectorTypeCategory {
        database, cloudfile, legacyoauth, more, searchfordataset, other, invalid
    }

    /** One connector (a connection class) and whether it can be used here. */
    public static class Connector {
        private final String name;
        private final String label;
        private final boolean hasDriver;
        private final boolean hasLicense;
        private final boolean isEnabled;
        private final ConnectorTypeCategory category;
        /**
         * Stored as given: null or empty are both accepted, and the reference is not copied.
         */
        private final List<String> fileExtensions;
        private final String corsProxyUrlPrefix;

        public Connector(String name, String label, boolean hasDriver, boolean hasLicense, boolean isEnabled,
                         ConnectorTypeCategory category, List<String> fileExtensions, String corsProxyUrlPrefix) {
            this.name = name;
            this.label = label;
            this.hasDriver = hasDriver;
            this.hasLicense = hasLicense;
            this.isEnabled = isEnabled;
            this.category = category;
            this.fileExtensions = fileExtensions;
            this.corsProxyUrlPrefix = corsProxyUrlPrefix;
        }

        public String getName() {
            return name;
        }

        public String getLabel() {
            return label;
        }

        /**
         * Boolean getters keep the get prefix, as in getHasDriver and getIsEnabled.
         */
        public boolean getHasDriver() {
            return hasDriver;
        }

        public boolean getHasLicense() {
            return hasLicense;
        }

        public boolean getIsEnabled() {
            return isEnabled;
        }

        public ConnectorTypeCategory getCategory() {
            return category;
        }

        public List<String> getFileExtensions() {
            return fileExtensions;
        }

        public String getCorsProxyUrlPrefix() {
            return corsProxyUrlPrefix;
        }
    }
}
