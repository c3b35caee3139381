/*
 * Builds a Workbook graphlet with the same keys, edge names and three edge forms as
 * WorkbookContentNodeBuilder, but as a GraphletBuilder rather than a ContentNodeBuilder. Setters
 * store values through setScalar, and edge methods attach children under fixed names. Each call
 * returns this builder through a downcast, except the ToNew methods, which return the new child's
 * builder. Any key or edge name changed here should match the content node builder so that both
 * describe the workbook the same way.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;
import com.vallalor.metadata.codegen.graphlet.builder.GraphletBuilder;

import java.time.Instant;

public class WorkbookGraphletBuilder extends GraphletBuilder {

	/**
	 * Forwards to the inherited setPermissions; the cast throws ClassCastException if that call
	 * returns anything other than this class.
	 */
	public WorkbookGraphletBuilder setWorkbookPermissions(Permissions value) {
		return (WorkbookGraphletBuilder) this.setPermissions(value);
	}

	public WorkbookGraphletBuilder setName(String value) {
		return (WorkbookGraphletBuilder) this.setScalar("name", value);
	}

	public WorkbookGraphletBuilder setLuid(String value) {
		return (WorkbookGraphletBuilder) this.setScalar("luid", value);
	}

	public WorkbookGraphletBuilder setContainsUnsupportedCustomSql(boolean value) {
		return (WorkbookGraphletBuilder) this.setScalar("containsUnsupportedCustomSql", value);
	}

	/**
	 * Children are passed as ContentNodeBuilder subclasses even though this builder is a
	 * GraphletBuilder, so the same site builders work for both workbook builders.
	 */
	public WorkbookGraphletBuilder addSiteEdge(TableauSiteContentNodeBuilder child) {
		return (WorkbookGraphletBuilder) this.addEdge("site", child);
	}

	public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String id) {
		return (TableauSiteContentNodeBuilder) this.createConnectedType("TableauSite", id, TableauSiteContentNodeBuilder.class, "site");
	}

	/**
	 * Records the site edge from type name "TableauSite" and an id, with no builder object, so no
	 * site fields are set through this call.
	 */
	public WorkbookGraphletBuilder addExternalSiteEdge(String id) {
		return (WorkbookGraphletBuilder) this.addReference("site", "TableauSite", id);
	}

	public WorkbookGraphletBuilder setProjectVizportalUrlId(String value) {
		return (WorkbookGraphletBuilder) this.setScalar("projectVizportalUrlId", value);
	}

	public WorkbookGraphletBuilder setProjectName(String value) {
		return (WorkbookGraphletBuilder) this.setScalar("projectName", value);
	}

	public WorkbookGraphletBuilder setContainerType(String value) {
		return (WorkbookGraphletBuilder) this.setScalar("containerType", value);
	}

	public WorkbookGraphletBuilder setContainerName(String value) {
		return (WorkbookGraphletBuilder) this.setScalar("containerName", value);
	}

	public WorkbookGraphletBuilder addOwnerEdge(TableauUserContentNodeBuilder child) {
		return (WorkbookGraphletBuilder) this.addEdge("owner", child);
	}

	/**
	 * Returns the new TableauUser builder, not this graphlet builder, so later chained calls go to
	 * the owner.
	 */
	public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String id) {
		return (TableauUserContentNodeBuilder) this.createConnectedType("TableauUser", id, TableauUserContentNodeBuilder.class, "owner");
	}

	public WorkbookGraphletBuilder addExternalOwnerEdge(String id) {
		return (WorkbookGraphletBuilder) this.addReference("owner", "TableauUser", id);
	}

	public WorkbookGraphletBuilder addTagsEdge(TagContentNodeBuilder child) {
		return (WorkbookGraphletBuilder) this.addEdge("tags", child);
	}

	public TagContentNodeBuilder addTagsEdgeToNewTag(String id) {
		return (TagContentNodeBuilder) this.createConnectedType("Tag", id, TagContentNodeBuilder.class, "tags");
	}

	public WorkbookGraphletBuilder addExternalTagsEdge(String id) {
		return (WorkbookGraphletBuilder) this.addReference("tags", "Tag", id);
	}

	/**
	 * Routing through Object lets the compiler accept the cast whatever the declared type of
	 * ViewContentNodeBuilder is. At runtime, a child that is not a ContentNodeBuilder throws
	 * ClassCastException.
	 */
	public WorkbookGraphletBuilder addViewsEdge(ViewContentNodeBuilder child) {
		return (WorkbookGraphletBuilder) this.addEdge("views", (ContentNodeBuilder) (Object) child);
	}

	/**
	 * Sheets and dashboards share the "views" edge name and differ only in the type string given
	 * to createConnectedType.
	 */
	public SheetContentNodeBuilder addViewsEdgeToNewSheet(String id) {
		return (SheetContentNodeBuilder) this.createConnectedType("Sheet", id, SheetContentNodeBuilder.class, "views");
	}

	public DashboardContentNodeBuilder addViewsEdgeToNewDashboard(String id) {
		return (DashboardContentNodeBuilder) this.createConnectedType("Dashboard", id, DashboardContentNodeBuilder.class, "views");
	}

	public WorkbookGraphletBuilder addEmbeddedDatasourcesEdge(EmbeddedDatasourceContentNodeBuilder child) {
		return (WorkbookGraphletBuilder) this.addEdge("embeddedDatasources", child);
	}

	public EmbeddedDatasourceContentNodeBuilder addEmbeddedDatasourcesEdgeToNewEmbeddedDatasource(String id) {
		return (EmbeddedDatasourceContentNodeBuilder) this.createConnectedType("EmbeddedDatasource", id, EmbeddedDatasourceContentNodeBuilder.class, "embeddedDatasources");
	}

	/**
	 * Parameters, like embedded datasources and views, have no id-only reference form on this
	 * builder.
	 */
	public WorkbookGraphletBuilder addParametersEdge(ParameterContentNodeBuilder child) {
		return (WorkbookGraphletBuilder) this.addEdge("parameters", child);
	}

	public ParameterContentNodeBuilder addParametersEdgeToNewParameter(String id) {
		return (ParameterContentNodeBuilder) this.createConnectedType("Parameter", id, ParameterContentNodeBuilder.class, "parameters");
	}

	public WorkbookGraphletBuilder setDescription(String value) {
		return (WorkbookGraphletBuilder) this.setScalar("description", value);
	}

	public WorkbookGraphletBuilder setUri(String value) {
		return (WorkbookGraphletBuilder) this.setScalar("uri", value);
	}

	public WorkbookGraphletBuilder setVizportalUrlId(String value) {
		return (WorkbookGraphletBuilder) this.setScalar("vizportalUrlId", value);
	}

	/**
	 * Created and updated times are stored as Instant scalars, passed unchanged.
	 */
	public WorkbookGraphletBuilder setCreatedAt(Instant value) {
		return (WorkbookGraphletBuilder) this.setScalar("createdAt", value);
	}

	public WorkbookGraphletBuilder setUpdatedAt(Instant value) {
		return (WorkbookGraphletBuilder) this.setScalar("updatedAt", value);
	}

	/**
	 * The only constructor, it fixes the type name to "Workbook". Unlike the content node builder,
	 * there is no subtype or ContentKey form.
	 */
	public WorkbookGraphletBuilder(String duid) {
		super("Workbook", duid);
	}
}
