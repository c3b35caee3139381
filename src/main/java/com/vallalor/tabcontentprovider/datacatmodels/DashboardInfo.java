/*
 * Holds one dashboard node together with its tag nodes and edges; both collections start empty, so
 * callers can add to them without null checks.
 */
package com.vallalor.tabcontentprovider.datacatmodels;

import com.vallalor.datacat.graphletprovider.v2.Edge;
import com.elverel.datacat.models.TagNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DashboardInfo {
    // nodes
    DashboardNode dashboardNode;

    Collection<TagNode> tagNodes = new ArrayList<>();

    // edges
    List<Edge> edges = new ArrayList<>();

}
