package com.vallalor.flowprovider.grpc.graphlets;

import com.google.common.base.Preconditions;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.vallalor.datacat.grpcGraphlet.AbstractContentNode;
import com.elverel.datacat.models.DataQualityWarningNode;
import com.elverel.datacat.models.UserNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.stream.Stream;

/**
 * Graphlet class for nodes/edges related to Data Quality
 */
class DataQualitySubgraphlet implements ISubgraphlet {

  /**
   * Label for the single edge from the flow to its first warning only; every warning also gets its
   * own edge under the plural label below.
   */
  static final String FLOW_TO_WARNING_EDGE_LABEL = "dataQualityWarning";
  static final String FLOW_TO_WARNINGS_EDGE_LABEL = "dataQualityWarnings";
  static final String WARNING_TO_AUTHOR_EDGE_LABEL = "author";

  private final Collection<DataQualityWarningNode> dataQualityWarningNodes;
  private final Collection<UserNode> dataQualityWarningAuthorNodes;
  private final Collection<Edge> flowToDataQualityWarningEdges;
  private final Collection<Edge> dataQualityWarningToAuthorEdges;

  /**
   * Construct DataQualitySubgraphlet instance from DataQualityIndicators
   *
   * @param flowNode Flow content node in the graph
   * @param indicatorAndAuthors DataQualityIndicators related to the Flow contained in this graphlet
   */
  public DataQualitySubgraphlet(
      final FlowNode flowNode,
      final Collection<IndicatorAndAuthor> indicatorAndAuthors) {
    Preconditions.checkNotNull(flowNode);
    Preconditions.checkNotNull(indicatorAndAuthors);

    final int size = indicatorAndAuthors.size();

    // Presized to one entry per indicator. The author lists can end up shorter because indicators
    // without an author add nothing to them.
    this.dataQualityWarningNodes = new ArrayList<>(size);
    this.dataQualityWarningAuthorNodes = new ArrayList<>(size);
    this.flowToDataQualityWarningEdges = new ArrayList<>(size);
    this.dataQualityWarningToAuthorEdges = new ArrayList<>(size);

    for (IndicatorAndAuthor indicatorAndAuthor : indicatorAndAuthors) {
      // Process each data quality warning
      final DataQualityWarningNode warningNode =
          DataQualityWarningNode.from(indicatorAndAuthor.getIndicator(), flowNode.getId());
      dataQualityWarningNodes.add(warningNode);

      // Create an individual flow -> warning edge for each warning
      flowToDataQualityWarningEdges.add(flowNode.edgeTo(warningNode, FLOW_TO_WARNINGS_EDGE_LABEL));

      // Process the Author node and create an edge from the warning to the author
      // Note: authors are nullable at this point so we need to add checks
      if (indicatorAndAuthor.getAuthor() != null) {
        // Authors are not deduplicated: one user who wrote two warnings yields two author nodes
        // and two author edges.
        final UserNode authorNode = UserNode.from(indicatorAndAuthor.getAuthor());
        dataQualityWarningAuthorNodes.add(authorNode);
        dataQualityWarningToAuthorEdges.add(warningNode.edgeTo(authorNode, WARNING_TO_AUTHOR_EDGE_LABEL));
      }
    }

    // Add a single flow -> warning edge if there is one or more data quality warnings
    Iterator<DataQualityWarningNode> dqwItr = dataQualityWarningNodes.iterator();
    // Only the first warning in input order gets the singular edge, and no warnings means no such
    // edge. With three indicators the flow gets four edges: three plural and one singular.
    if (dqwItr.hasNext()) {
      flowToDataQualityWarningEdges.add(
        flowNode.edgeTo(dqwItr.next(), FLOW_TO_WARNING_EDGE_LABEL)
      );
    }
  }

  @Override
  public Stream<ContentNode> getNodeStream() {
    // Warning nodes come first, then author nodes.
    return Stream.concat(dataQualityWarningNodes.stream(), dataQualityWarningAuthorNodes.stream())
        .map(AbstractContentNode::toContentNode);
  }

  @Override
  public Stream<Edge> getEdgeStream() {
    return Stream.concat(flowToDataQualityWarningEdges.stream(), dataQualityWarningToAuthorEdges.stream());
  }

}
