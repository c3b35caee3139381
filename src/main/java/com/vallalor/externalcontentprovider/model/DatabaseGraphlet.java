/*
 * Collects a database node and its related tag, data-quality warning, certification, author and
 * contact nodes into one graphlet, and exposes them as two Kotlin sequences: one of labelled edges
 * and one of content nodes. Instances come only from the builder. Only the database node is
 * required, and every other part may be absent. Both sequence methods walk the same fields in
 * broadly the same order (tags, warnings, certifications, contact) and build a fresh list on each
 * call, so the object holds no iteration state.
 */
package com.vallalor.externalcontentprovider.model;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.elverel.datacat.models.DataQualityCertificationNode;
import com.elverel.datacat.models.DataQualityWarningNode;
import com.elverel.datacat.models.TagNode;
import com.elverel.datacat.models.UserNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import kotlin.sequences.Sequence;

import lombok.Builder;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

public class DatabaseGraphlet implements IGraphletProducer {

    public static final String DATABASE_TO_CONTACT_LABEL = "contact";
    public static final String DATABASE_TO_CERTIFIER_LABEL = "certifier";

    public static final String DATABASE_TO_WARNING_LABEL = "dataQualityWarning";
    public static final String DATABASE_TO_WARNINGS_LABEL = "dataQualityWarnings";
    public static final String DATABASE_TO_CERTIFICATIONS_LABEL = "dataQualityCertifications";
    public static final String DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL = "author";

    public static final String DATABASE_TO_TAG_LABEL = "tags";

    /**
     * Start of every edge that leaves the database side; the constructor guarantees it is
     * non-null.
     */
    private final AbstractDatabaseNode databaseNode;
    private final DataQualityWarningNode singletonDataQualityWarningNode;
    /**
     * Each pair is an indicator plus its optional author. A null collection is skipped, but the
     * Optional in each pair must itself be non-null, because getRight().isPresent() is called on
     * it.
     */
    private Collection<Pair<DataQualityWarningNode, Optional<UserNode>>> warningsAndAuthors;
    private Collection<Pair<DataQualityCertificationNode, Optional<UserNode>>> certificationsAndAuthors;
    private final UserNode contact;
    private final Iterable<TagNode> tagNodes;

    /**
     * Only databaseNode is checked. A null tagNodes is replaced with an empty set so the tag loops
     * need no null check, while the other collections stay null and are guarded where they are
     * used.
     */
    @Builder
    private DatabaseGraphlet(AbstractDatabaseNode databaseNode,
                             DataQualityWarningNode singletonDataQualityWarningNode,
                             Collection<Pair<DataQualityWarningNode, Optional<UserNode>>> warningsAndAuthors,
                             Collection<Pair<DataQualityCertificationNode, Optional<UserNode>>> certificationsAndAuthors,
                             UserNode contact,
                             Iterable<TagNode> tagNodes) {
        Preconditions.checkNotNull(databaseNode);
        this.databaseNode = databaseNode;
        this.singletonDataQualityWarningNode = singletonDataQualityWarningNode;
        this.warningsAndAuthors = warningsAndAuthors;
        this.certificationsAndAuthors = certificationsAndAuthors;
        this.contact = contact;
        this.tagNodes = (tagNodes == null) ? Collections.emptySet() : tagNodes;
    }

    private boolean hasWarning() {
        return singletonDataQualityWarningNode != null;
    }

    private boolean hasContact() {
        return contact != null;
    }

    @NotNull
    @Override
    public Sequence<Edge> edgeSequence() {
        // Edges are collected eagerly into a new list on each call, and the fields hold the
        // caller's collections by reference, so later changes to those collections show up in
        // later calls.
        List<Edge> edges = new ArrayList<>();

        //Add tags
        for (final TagNode tagNode : tagNodes) {
            edges.add(databaseNode.edgeTo(tagNode, DATABASE_TO_TAG_LABEL));
        }

        if (hasWarning()) {
            edges.add(databaseNode.edgeTo(singletonDataQualityWarningNode, DATABASE_TO_WARNING_LABEL));
        }

        if (warningsAndAuthors != null) {
            for (Pair<DataQualityWarningNode, Optional<UserNode>> warningAndAuthor : warningsAndAuthors) {
                final DataQualityWarningNode warningNode = warningAndAuthor.getLeft();
                edges.add(databaseNode.edgeTo(warningNode, DATABASE_TO_WARNINGS_LABEL));
                // An author adds a second hop, from the warning to the user, not an edge from the
                // database.
                if (warningAndAuthor.getRight().isPresent()) {
                    final UserNode authorNode = warningAndAuthor.getRight().get();
                    edges.add(warningNode.edgeTo(authorNode, DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL));
                }
            }
        }

        if (certificationsAndAuthors != null) {
            for (Pair<DataQualityCertificationNode, Optional<UserNode>> certificationAndAuthor : certificationsAndAuthors) {
                final DataQualityCertificationNode warningNode = certificationAndAuthor.getLeft();
                edges.add(databaseNode.edgeTo(warningNode, DATABASE_TO_CERTIFICATIONS_LABEL));
                if (certificationAndAuthor.getRight().isPresent()) {
                    final UserNode authorNode = certificationAndAuthor.getRight().get();
                    edges.add(warningNode.edgeTo(authorNode, DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL));
                }
            }

            // Adds at most one certifier edge straight from the database. From the certifications
            // whose isActive flag is set and that have an author, findAny picks one author. For
            // example, two active certifications with authors A and B yield a single edge, to A or
            // to B; if no active certification has an author, no edge is added.
            certificationsAndAuthors.stream()
                    .filter(caa -> caa.getLeft().isActive)
                    .map(Pair::getRight)
                    .filter(Optional::isPresent)
                    .map(Optional::get)
                    .findAny()
                    .ifPresent(c -> edges.add(databaseNode.edgeTo(c, DATABASE_TO_CERTIFIER_LABEL)));
        }

        if (hasContact()) {
            edges.add(databaseNode.edgeTo(contact, DATABASE_TO_CONTACT_LABEL));
        }

        // Sequence has a single iterator() method, so the list's iterator method reference
        // implements it, and the sequence can be iterated more than once.
        return edges::iterator;
    }

    @NotNull
    @Override
    public Sequence<ContentNode> nodeSequence() {
        List<ContentNode> contentNodes = new ArrayList<>();
        // The database node always comes first, even when there are no related nodes.
        contentNodes.add(databaseNode.toContentNode());

        //Add tags
        for (final TagNode tagNode : tagNodes) {
            contentNodes.add(tagNode.toContentNode());
        }

        if (warningsAndAuthors != null) {
            for (Pair<DataQualityWarningNode, Optional<UserNode>> warningAndAuthor : warningsAndAuthors) {
                contentNodes.add(warningAndAuthor.getLeft().toContentNode());
                // Authors are added once per indicator they wrote, so a user who authored two
                // warnings appears twice in the list.
                if (warningAndAuthor.getRight().isPresent()) {
                    contentNodes.add(warningAndAuthor.getRight().get().toContentNode());
                }
            }
        }

        if (certificationsAndAuthors != null) {
            for (Pair<DataQualityCertificationNode, Optional<UserNode>> certificationAndAuthor : certificationsAndAuthors) {
                contentNodes.add(certificationAndAuthor.getLeft().toContentNode());
                if (certificationAndAuthor.getRight().isPresent()) {
                    contentNodes.add(certificationAndAuthor.getRight().get().toContentNode());
                }
            }
        }

        if (hasContact()) {
            contentNodes.add(contact.toContentNode());
        }

        return contentNodes::iterator;
    }

}
