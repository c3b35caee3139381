/*
 * Models a published connection whose nested Builder gathers values and whose private constructor
 * checks the required identifiers. The constructor indexes connection attributes by name and
 * tables by both alias and luid. Getters answer lookups from those maps.
 * getConnectionAttributesForTable merges connection-level attributes with a table's own. A
 * redacted copy comes from the builder's clone step followed by swapping each attribute for its
 * redacted form. toString sorts its collections and caps the table list at 50 entries.
 */
package com.vallalor.publishedconnection.model;

import com.vallalor.publishedconnection.errorhandling.ClientRequestedResourceNotFoundException;

import java.net.URI;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.lang3.builder.ToStringBuilder;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.google.common.collect.ImmutableList.copyOf;
import static java.util.Collections.emptyList;
import static java.util.function.Function.identity;
import static java.util.stream.Collectors.toList;
import static java.util.stream.Collectors.toMap;
import static org.apache.commons.lang3.builder.ToStringStyle.SHORT_PREFIX_STYLE;

public class PublishedConnectionImpl implements PublishedConnection {
    protected UUID luid;
    protected UUID siteLuid;
    protected UUID parentProjectLuid;
    protected UUID revisionLuid;
    protected UUID policyLuid;
    protected RevisionType revisionType;
    protected String name;
    protected boolean extractEnabled;
    /**
     * Built with Collectors.toMap, so two attributes with the same name make construction throw
     * IllegalStateException.
     */
    protected Map<String, ConnectionAttribute> connectionAttributesByName;
    /**
     * Both table maps come from the same builder collection, so aliases and luids must each be
     * unique across tables or toMap throws.
     */
    protected Map<String, Table> tablesByAlias;
    protected Map<UUID, Table> tablesByLuid;

    protected UUID ownerLuid;
    /**
     * The builder default of 0 means no related active revision; see hasRelatedActiveRevision.
     */
    protected int vizportalId;
    protected Collection<String> tags;

    /**
     * luid, siteLuid, revisionLuid and revisionType are required and fail fast with
     * NullPointerException from checkNotNull; project, policy, name, owner and tags may stay null.
     * The Builder defaults the collections to empty, so leaving them unset gives empty maps, while
     * passing an explicit null collection fails on stream().
     */
    private PublishedConnectionImpl(final Builder builder) {
        luid = checkNotNull(builder.luid);
        siteLuid = checkNotNull(builder.siteLuid);
        parentProjectLuid = builder.parentProjectLuid;
        revisionLuid = checkNotNull(builder.revisionLuid);
        revisionType = checkNotNull(builder.revisionType);
        policyLuid = builder.policyLuid;
        name = builder.name;
        extractEnabled = builder.extractEnabled;
        connectionAttributesByName = builder
                .connectionAttributes
                .stream()
                .collect(toMap(ConnectionAttribute::getAttributeName, identity()));
        tablesByAlias = builder
                .tables
                .stream()
                .collect(toMap(Table::getAlias, identity()));
        tablesByLuid = builder
                .tables
                .stream()
                .collect(toMap(Table::getLuid, identity()));
        ownerLuid = builder.ownerLuid;
        vizportalId = builder.vizportalId;
        tags = builder.tags;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public UUID getLuid() {
        return luid;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isExtractEnabled() {
        return extractEnabled;
    }

    @Override
    public UUID getParentProjectLuid() {
        return parentProjectLuid;
    }

    @Override
    public UUID getRevisionLuid() {
        return revisionLuid;
    }

    @Override
    public UUID getPolicyLuid() {
        return policyLuid;
    }

    @Override
    public RevisionType getRevisionType() {
        return revisionType;
    }

    /**
     * Returns the map's values view, whose order is not guaranteed to match the order of the
     * builder collection.
     */
    @Override
    public Collection<ConnectionAttribute> getConnectionAttributes() {
        return connectionAttributesByName.values();
    }

    @Override
    public ConnectionAttribute getConnectionAttributeByName(String attributeName) {
        return connectionAttributesByName.get(attributeName);
    }

    /**
     * Starts from a copy of the connection-level attributes and overlays the table's
     * physical-resource attributes, so the table's value wins on a name clash; connection
     * {server=A, port=B} with table {server=C} yields C and B. The result is a Guava ImmutableList
     * copy, and connectionAttributesByName is left untouched.
     */
    @Override
    public Collection<ConnectionAttribute> getConnectionAttributesForTable(final Table table) {
        final Map<String, ConnectionAttribute> tableAttributes = new HashMap<>(connectionAttributesByName);
        tableAttributes.putAll(table.getPhysicalResource().getConnectionAtrributesMap());
        return copyOf(tableAttributes.values());
    }

    /**
     * Delegates to the builder, which copies every field and replaces each attribute with its
     * redacted clone; this instance is not altered.
     */
    @Override
    public PublishedConnection cloneWithSecureAttributesRedacted() {
        return newBuilder()
                .cloneWithSecureValuesRedacted(this)
                .build();
    }

    @Override
    public UUID getOwnerLuid() {
        return ownerLuid;
    }

    @Override
    public int getVizportalId() {
        return vizportalId;
    }

    /**
     * Produces a relative path of the form sites/<siteLuid>; the round trip through URI.create
     * leaves the text unchanged.
     */
    @Override
    public String getSiteUri() {
        return URI.create(String.format("sites/%s", siteLuid.toString())).toString();
    }

    /**
     * Served from the alias-keyed map; tablesByLuid holds the same tables.
     */
    @Override
    public Collection<Table> getTables() {
        return tablesByAlias.values();
    }

    @Override
    public Table getTableByAlias(final String alias) {
        return tablesByAlias.get(alias);
    }

    /**
     * Unlike getTableByAlias, which returns null for an unknown alias, this lookup throws
     * ClientRequestedResourceNotFoundException carrying the luid as text.
     */
    @Override
    public Table requireTableWithLuid(final UUID tableLuid) {
        final Table table = tablesByLuid.get(tableLuid);
        if (table == null) {
            throw new ClientRequestedResourceNotFoundException(
                    "table not found: " + tableLuid,
                    tableLuid.toString());
        }
        return table;
    }

    @Override
    public UUID getSiteLuid() {
        return siteLuid;
    }

    @Override
    public Collection<String> getTags() {
        return tags;
    }

    /**
     * True only for a positive vizportalId, so the default 0 and any negative id both report
     * false.
     */
    @Override
    public boolean hasRelatedActiveRevision() {
        return vizportalId > 0;
    }

    /**
     * Leaves out owner, policy, vizportal id and tags.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this, SHORT_PREFIX_STYLE)
                .append("luid", luid)
                .append("siteLuid", siteLuid)
                .append("parentProjectLuid", parentProjectLuid)
                .append("revisionLuid", revisionLuid)
                .append("revisionType", revisionType)
                .append("name", name)
                .append("extractEnabled", extractEnabled)
                .append("connectionAttributes", connectionAttributesToString())
                .append("tables", tablesToString())
                .toString();
    }

    /**
     * Sorts by the tables' natural order, so each table must be Comparable, and keeps at most 50
     * while size reports the full count; with 120 tables the output shows size=120 and only the
     * first 50.
     */
    private String tablesToString() {
        final Collection<Table> tables = tablesByAlias.values();
        final Collection<Table> firstValues = tables
                .stream()
                .sorted()
                .limit(50)
                .collect(toList());

        return new ToStringBuilder(tables, SHORT_PREFIX_STYLE)
                .append("size", tables.size())
                .append("firstValues", firstValues)
                .toString();
    }

    /**
     * Unlike tables, attributes are listed in full, sorted by natural order, so each
     * ConnectionAttribute must be Comparable.
     */
    private String connectionAttributesToString() {
        return connectionAttributesByName
                .values()
                .stream()
                .sorted()
                .collect(toList())
                .toString();
    }

    /**
     * Setters overwrite and return the builder; nothing is validated until build(), and each
     * build() call indexes the current collections afresh.
     */
    public static final class Builder {

        private UUID luid;
        private String name;
        private boolean extractEnabled;
        private UUID siteLuid;
        private UUID parentProjectLuid;
        private UUID revisionLuid;
        private UUID policyLuid;
        protected RevisionType revisionType;
        private Collection<ConnectionAttribute> connectionAttributes;
        private Collection<Table> tables;
        private UUID ownerLuid;
        private int vizportalId;
        private Collection<String> tags;

        /**
         * The empty defaults let build() succeed with no attributes or tables set; tags gets no
         * default and stays null.
         */
        private Builder() {
            connectionAttributes = emptyList();
            tables = emptyList();
        }

        /**
         * Copies every field from any PublishedConnection, taking the collections as its getters
         * return them; build() re-indexes them into new maps, so duplicate aliases, luids or
         * attribute names in the source fail there too.
         */
        public Builder clone(final PublishedConnection other) {
            luid = other.getLuid();
            name = other.getName();
            extractEnabled = other.isExtractEnabled();
            siteLuid = other.getSiteLuid();
            parentProjectLuid = other.getParentProjectLuid();
            revisionLuid = other.getRevisionLuid();
            policyLuid = other.getPolicyLuid();
            revisionType = other.getRevisionType();
            connectionAttributes = other.getConnectionAttributes();
            tables = other.getTables();
            ownerLuid = other.getOwnerLuid();
            vizportalId = other.getVizportalId();
            tags = other.getTags();
            return this;
        }

        public Builder withLuid(final UUID val) {
            luid = val;
            return this;
        }

        public Builder withName(final String val) {
            name = val;
            return this;
        }

        public Builder withSiteLuid(final UUID val) {
            siteLuid = val;
            return this;
        }

        public Builder withParentProjectLuid(final UUID val) {
            parentProjectLuid = val;
            return this;
        }

        public Builder withRevisionLuid(final UUID val) {
            revisionLuid = val;
            return this;
        }

        public Builder withPolicyLuid(final UUID val) {
            policyLuid = val;
            return this;
        }

        public Builder withRevisionType(final RevisionType val) {
            revisionType = val;
            return this;
        }

        public Builder withExtractEnabled(final boolean val) {
            extractEnabled = val;
            return this;
        }

        public Builder withConnectionAttributes(final Collection<ConnectionAttribute> val) {
            connectionAttributes = val;
            return this;
        }

        public Builder withTables(final Collection<Table> val) {
            tables = val;
            return this;
        }

        public Builder withOwnerLuid(final UUID val) {
            ownerLuid = val;
            return this;
        }

        public Builder withVizportalId(final int val) {
            vizportalId = val;
            return this;
        }

        public Builder withTags(final Collection<String> val) {
            tags = val;
            return this;
        }

        /**
         * clone must run first: it sets connectionAttributes from other, and the assignment after
         * it replaces that list with redacted copies. Reversing the steps would restore the
         * unredacted attributes.
         */
        public Builder cloneWithSecureValuesRedacted(final PublishedConnection other) {
            this.clone(other);
            connectionAttributes = other
                    .getConnectionAttributes()
                    .stream()
                    .map(ConnectionAttribute::cloneWithSecureAttributeRedacted)
                    .collect(toList());
            return this;
        }

        public PublishedConnectionImpl build() {
            return new PublishedConnectionImpl(this);
        }
    }

}
