package com.vallalor.publishedconnection.model;

import com.google.common.annotations.VisibleForTesting;

import java.util.Collection;
import java.util.UUID;

/**
 * Simple abstraction of a PublishedConnection, providing data regarding the object and it's latest revision.
 */
public interface PublishedConnection {
    /**
     * @return a unique, persistent identification of this PublishedConnection, that remains the same across revisions of the same PublishedConnection.
     */
    UUID getLuid();

    /**
     * @return the name of this PublishedConnection, specific to this revision.
     */
    String getName();

    /**
     * @return the unique identifier of the parent project of this PublishedConnection.
     */
    UUID getParentProjectLuid();

    /**
     * @return the unique identifier of the site this PublishedConnection belongs to.
     */
    UUID getSiteLuid();

    /**
     * @return the unique identifier for this revision.
     */
    UUID getRevisionLuid();

    /**
     * @return the unique policy LUID associated with this PublishedConnection.
     */
    UUID getPolicyLuid();

    /**
     * @return the revision type of this revision.
     */
    RevisionType getRevisionType();

    /**
     * @return the connection attributes common to all of this PublishedConnection's tables.
     */
    Collection<ConnectionAttribute> getConnectionAttributes();

    ConnectionAttribute getConnectionAttributeByName(String attributeName);

    /**
     * Per-table attributes, unlike getConnectionAttributes, which returns those common to all
     * tables.
     */
    Collection<ConnectionAttribute> getConnectionAttributesForTable(Table table);

    /**
     * @return a collection containing all the tables in the latest revision.
     */
    Collection<Table> getTables();

    /**
     * Annotated as visible for testing; tables are otherwise looked up by LUID.
     */
    @VisibleForTesting
    Table getTableByAlias(String Alias);

    Table requireTableWithLuid(UUID tableLuid);

    /**
     * @return true if this PublishedConnection has extracts enabled.
     */
    boolean isExtractEnabled();

    /**
     * @return a copy of this object where the "secure" connection attributes have been redacted
     */
    PublishedConnection cloneWithSecureAttributesRedacted();

    UUID getOwnerLuid();

    int getVizportalId();

    String getSiteUri();

    Collection<String> getTags();

    boolean hasRelatedActiveRevision();

    /**
     * The three revision states that getRevisionType can report.
     */
    enum RevisionType {
        ACTIVE, IN_FLIGHT, HISTORICAL
    }

}
