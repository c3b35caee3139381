/*
 * Turns one database table and its related data into a graph fragment: `nodeSequence` lists the
 * content nodes and `edgeSequence` lists the labelled edges between them. Both methods read the
 * same fields and never change them, so the two outputs describe the same table. The constructor
 * can only be called through the Lombok builder, and it rejects a null parent id, parent type,
 * table node or column map. The other inputs may be null: a null warning or certification
 * collection is skipped, and a null table-tag iterable becomes an empty set.
 */
package com.vallalor.externalcontentprovider.model;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.vallalor.datacat.grpcGraphlet.IGraphletProducer;
import com.elverel.datacat.models.DataQualityCertificationNode;
import com.elverel.datacat.models.DataQualityWarningNode;
import com.elverel.datacat.models.TagNode;
import com.elverel.datacat.models.UserNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import kotlin.sequences.Sequence;

import lombok.Builder;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

/**
 * Producer of ContentGraphlet.
 */
public class DatabaseTableGraphlet implements IGraphletProducer {
  /**
   * The table-to-tag and column-to-tag labels are the same string, so only the edge's source node
   * tells the two kinds of tag edge apart.
   */
  public static final String TABLE_TO_COLUMN_LABEL = "columns";
  public static final String TABLE_TO_CONTACT_LABEL = "contact";
  public static final String TABLE_TO_CERTIFIER_LABEL = "certifier";
  public static final String TABLE_TO_DATABASE_LABEL = "database";
  public static final String TABLE_TO_WARNING_LABEL = "dataQualityWarning";
  public static final String TABLE_TO_WARNINGS_LABEL = "dataQualityWarnings";
  public static final String TABLE_TO_CERTIFICATIONS_LABEL = "dataQualityCertifications";
  public static final String DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL = "author";
  public static final String TABLE_TO_TAG_LABEL = "tags";
  public static final String COLUMN_TO_TAG_LABEL = "tags";

  /**
   * The parent database is held only as an id and a type, so `edgeSequence` can link to it, but
   * `nodeSequence` emits no node for it.
   */
  private final String parentDatabaseNodeId;
  private final String parentDatabaseNodeType;
  private final DatabaseTableNode databaseTableNode;
  /**
   * Each key is one of the table's columns. Its value is that column's tags, which both sequences
   * iterate directly, so a value may be empty but must not be null.
   */
  private final Map<ColumnNode, Set<TagNode>> columnNodesAndColumnTags;
  /**
   * This warning produces only a `dataQualityWarning` edge. `nodeSequence` does not add its node.
   */
  private final DataQualityWarningNode singletonDataQualityWarningNode;
  /**
   * Each pair is an indicator and its optional author. The right side is called with `isPresent`,
   * so it must be an `Optional` and not null.
   */
  private Collection<Pair<DataQualityWarningNode, Optional<UserNode>>> warningsAndAuthors;
  private Collection<Pair<DataQualityCertificationNode, Optional<UserNode>>> certificationsAndAuthors;
  private final UserNode contact;
  private final Iterable<TagNode> tableTagNodes;

  private boolean hasWarning() {
    return singletonDataQualityWarningNode != null;
  }

  private boolean hasContact() {
    return contact != null;
  }

  @Builder
  private DatabaseTableGraphlet(String parentDatabaseNodeId,
                                String parentDatabaseNodeType,
                                DatabaseTableNode databaseTableNode,
                                Map<ColumnNode, Set<TagNode>> columnNodesAndColumnTags,
                                DataQualityWarningNode singletonDataQualityWarningNode,
                                Collection<Pair<DataQualityWarningNode, Optional<UserNode>>> warningsAndAuthors,
                                Collection<Pair<DataQualityCertificationNode, Optional<UserNode>>> certificationsAndAuthors,
                                UserNode contact,
                                Iterable<TagNode> tableTagNodes) {
    Preconditions.checkNotNull(parentDatabaseNodeId);
    Preconditions.checkNotNull(parentDatabaseNodeType);
    Preconditions.checkNotNull(databaseTableNode);
    Preconditions.checkNotNull(columnNodesAndColumnTags);
    this.parentDatabaseNodeId = parentDatabaseNodeId;
    this.parentDatabaseNodeType = parentDatabaseNodeType;
    this.databaseTableNode = databaseTableNode;
    this.columnNodesAndColumnTags = columnNodesAndColumnTags;
    this.singletonDataQualityWarningNode = singletonDataQualityWarningNode;
    this.warningsAndAuthors = warningsAndAuthors;
    this.certificationsAndAuthors = certificationsAndAuthors;
    this.contact = contact;
    // Set tableTagNodes to empty set if it is a null value.
    this.tableTagNodes = tableTagNodes == null ? Collections.emptySet() : tableTagNodes;
  }

  @NotNull
  @Override
  public Sequence<Edge> edgeSequence() {
    // Edges are added in a fixed order: database, each column followed by its tags, table tags,
    // the single warning, warnings, certifications, certifier, and contact.
    List<Edge> edges = new ArrayList<>();

    edges.add(this.databaseTableNode.edgeTo(this.parentDatabaseNodeId, this.parentDatabaseNodeType, TABLE_TO_DATABASE_LABEL));

    for (Map.Entry<ColumnNode, Set<TagNode>> columnAndTags : this.columnNodesAndColumnTags.entrySet()) {
      ColumnNode columnNode = columnAndTags.getKey();
      // Column order follows the map's iteration order, so whether it is stable depends on the map
      // implementation passed in.
      edges.add(this.databaseTableNode.edgeTo(columnNode, TABLE_TO_COLUMN_LABEL));

      for (TagNode tagNode : columnAndTags.getValue()) {
        edges.add(columnNode.edgeTo(tagNode, COLUMN_TO_TAG_LABEL));
      }
    }

    for (TagNode tagNode : this.tableTagNodes) {
      edges.add(this.databaseTableNode.edgeTo(tagNode, TABLE_TO_TAG_LABEL));
    }

    if (this.hasWarning()) {
      edges.add(this.databaseTableNode.edgeTo(this.singletonDataQualityWarningNode, TABLE_TO_WARNING_LABEL));
    }

    // A null collection adds nothing. Each warning gets one edge from the table, plus an author
    // edge only when its author is present.
    if (this.warningsAndAuthors != null) {
      for (Pair<DataQualityWarningNode, Optional<UserNode>> warningAndAuthor : this.warningsAndAuthors) {
        DataQualityWarningNode warningNode = warningAndAuthor.getLeft();
        edges.add(this.databaseTableNode.edgeTo(warningNode, TABLE_TO_WARNINGS_LABEL));

        if (warningAndAuthor.getRight().isPresent()) {
          UserNode authorNode = warningAndAuthor.getRight().get();
          edges.add(warningNode.edgeTo(authorNode, DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL));
        }
      }
    }

    // After the per-certification edges, at most one `certifier` edge is added, pointing to the
    // author of any active certification that has one. For example, if certifications by A
    // (active) and B (active) are both present, exactly one edge goes to either A or B.
    if (this.certificationsAndAuthors != null) {
      for (Pair<DataQualityCertificationNode, Optional<UserNode>> certificationAndAuthor : this.certificationsAndAuthors) {
        DataQualityCertificationNode certificationNode = certificationAndAuthor.getLeft();
        edges.add(this.databaseTableNode.edgeTo(certificationNode, TABLE_TO_CERTIFICATIONS_LABEL));

        if (certificationAndAuthor.getRight().isPresent()) {
          UserNode authorNode = certificationAndAuthor.getRight().get();
          edges.add(certificationNode.edgeTo(authorNode, DATA_QUALITY_INDICATOR_TO_AUTHOR_LABEL));
        }
      }

      // Adds a "certifier" edge if there's an active certifier
      certificationsAndAuthors.stream()
          .filter(caa -> caa.getLeft().isActive)
          .map(Pair::getRight)
          .filter(Optional::isPresent)
          .map(Optional::get)
          .findAny()
          .ifPresent(c -> edges.add(this.databaseTableNode.edgeTo(c, TABLE_TO_CERTIFIER_LABEL)));
    }

    if (this.hasContact()) {
      edges.add(this.databaseTableNode.edgeTo(this.contact, TABLE_TO_CONTACT_LABEL));
    }

    // The method reference implements the sequence's `iterator()`, so each traversal calls
    // `edges.iterator()` again and the sequence can be walked more than once.
    return edges::iterator;
  }

  @NotNull
  @Override
  public Sequence<ContentNode> nodeSequence() {
    List<ContentNode> contentNodes = new ArrayList<>();
    // The table's own node always comes first, then the column nodes in map order.
    contentNodes.add(this.databaseTableNode.toContentNode());

    // Collect table and column tags into one set so each tag node is added only once.
    Set<TagNode> tagNodes = new HashSet<>();
    this.tableTagNodes.forEach(tagNodes::add);

    for (Map.Entry<ColumnNode, Set<TagNode>> columnAndTags : this.columnNodesAndColumnTags.entrySet()) {
      contentNodes.add(columnAndTags.getKey().toContentNode());
      tagNodes.addAll(columnAndTags.getValue());
    }

    // Tag nodes are deduplicated first by `TagNode` equality and then again as content nodes
    // through the set collector, so their order here is unspecified.
    contentNodes.addAll(tagNodes.stream().map(AbstractContentNode::toContentNode).collect(Collectors.toSet()));

    if (this.warningsAndAuthors != null) {
      for (Pair<DataQualityWarningNode, Optional<UserNode>> warningAndAuthor : this.warningsAndAuthors) {
        // Author and contact nodes are not deduplicated. A user who authored two indicators, or
        // who is also the contact, is added once per occurrence.
        contentNodes.add(warningAndAuthor.getLeft().toContentNode());

        if (warningAndAuthor.getRight().isPresent()) {
          contentNodes.add(warningAndAuthor.getRight().get().toContentNode());
        }
      }
    }

    if (this.certificationsAndAuthors != null) {
      for (Pair<DataQualityCertificationNode, Optional<UserNode>> certificationAndAuthor : this.certificationsAndAuthors) {
        contentNodes.add(certificationAndAuthor.getLeft().toContentNode());

        if (certificationAndAuthor.getRight().isPresent()) {
          contentNodes.add(certificationAndAuthor.getRight().get().toContentNode());
        }
      }
    }

    if (this.hasContact()) {
      contentNodes.add(this.contact.toContentNode());
    }

    // The list is reused on each traversal, just as in `edgeSequence`.
    return contentNodes::iterator;
  }
}
