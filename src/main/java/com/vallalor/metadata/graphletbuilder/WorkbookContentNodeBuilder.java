/*
 * Builds one Workbook content node by chaining setters that store values under fixed keys with
 * setScalar, and edge methods that link child nodes under fixed edge names. Site, owner and tags
 * accept an existing builder, a newly created child, or an id-only reference. Views, embedded
 * datasources and parameters have no id-only form. The ToNew methods return the child builder
 * rather than the workbook, so callers must keep the workbook reference to continue setting its
 * fields.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

import java.time.Instant;

public class WorkbookContentNodeBuilder extends ContentNodeBuilder {

	/**
	 * The cast requires the inherited setPermissions to return an instance of this class; any
	 * other result throws ClassCastException.
	 */
	public WorkbookContentNodeBuilder setWorkbookPermissions(Permissions value) {
		return (WorkbookContentNodeBuilder) this.setPermissions(value);
	}

	public WorkbookContentNodeBuilder setName(String value) {
		return (WorkbookContentNodeBuilder) this.setScalar("name", value);
	}

	public WorkbookContentNodeBuilder setLuid(String value) {
		return (WorkbookContentNodeBuilder) this.setScalar("luid", value);
	}

	public WorkbookContentNodeBuilder setContainsUnsupportedCustomSql(boolean value) {
		return (WorkbookContentNodeBuilder) this.setScalar("containsUnsupportedCustomSql", value);
	}

	/**
	 * Stores the caller's TableauSite builder under "site" and returns this workbook for further
	 * chaining.
	 */
	public WorkbookContentNodeBuilder addSiteEdge(TableauSiteContentNodeBuilder child) {
		return (WorkbookContentNodeBuilder) this.addEdge("site", child);
	}

	/**
	 * The result is the new site builder, so calls chained after it configure the site, not the
	 * workbook.
	 */
	public TableauSiteContentNodeBuilder addSiteEdgeToNewTableauSite(String id) {
		return (TableauSiteContentNodeBuilder) this.createConnectedType("TableauSite", id, TableauSiteContentNodeBuilder.class, "site");
	}

	public WorkbookContentNodeBuilder addExternalSiteEdge(String id) {
		return (WorkbookContentNodeBuilder) this.addReference("site", "TableauSite", id);
	}

	/**
	 * Project and container values are plain string scalars here; no edge to a project or
	 * container node is created.
	 */
	public WorkbookContentNodeBuilder setProjectVizportalUrlId(String value) {
		return (WorkbookContentNodeBuilder) this.setScalar("projectVizportalUrlId", value);
	}

	public WorkbookContentNodeBuilder setProjectName(String value) {
		return (WorkbookContentNodeBuilder) this.setScalar("projectName", value);
	}

	public WorkbookContentNodeBuilder setContainerType(String value) {
		return (WorkbookContentNodeBuilder) this.setScalar("containerType", value);
	}

	public WorkbookContentNodeBuilder setContainerName(String value) {
		return (WorkbookContentNodeBuilder) this.setScalar("containerName", value);
	}

	public WorkbookContentNodeBuilder addOwnerEdge(TableauUserContentNodeBuilder child) {
		return (WorkbookContentNodeBuilder) this.addEdge("owner", child);
	}

	public TableauUserContentNodeBuilder addOwnerEdgeToNewTableauUser(String id) {
		return (TableauUserContentNodeBuilder) this.createConnectedType("TableauUser", id, TableauUserContentNodeBuilder.class, "owner");
	}

	public WorkbookContentNodeBuilder addExternalOwnerEdge(String id) {
		return (WorkbookContentNodeBuilder) this.addReference("owner", "TableauUser", id);
	}

	public WorkbookContentNodeBuilder addTagsEdge(TagContentNodeBuilder child) {
		return (WorkbookContentNodeBuilder) this.addEdge("tags", child);
	}

	public TagContentNodeBuilder addTagsEdgeToNewTag(String id) {
		return (TagContentNodeBuilder) this.createConnectedType("Tag", id, TagContentNodeBuilder.class, "tags");
	}

	public WorkbookContentNodeBuilder addExternalTagsEdge(String id) {
		return (WorkbookContentNodeBuilder) this.addReference("tags", "Tag", id);
	}

	/**
	 * The cast through Object lets this compile however ViewContentNodeBuilder relates to
	 * ContentNodeBuilder. At runtime, a child that is not a ContentNodeBuilder throws
	 * ClassCastException before addEdge runs.
	 */
	public WorkbookContentNodeBuilder addViewsEdge(ViewContentNodeBuilder child) {
		return (WorkbookContentNodeBuilder) this.addEdge("views", (ContentNodeBuilder) (Object) child);
	}

	/**
	 * Both Sheet and Dashboard children go under the same "views" edge name. The type string
	 * passed to createConnectedType is what tells them apart.
	 */
	public SheetContentNodeBuilder addViewsEdgeToNewSheet(String id) {
		return (SheetContentNodeBuilder) this.createConnectedType("Sheet", id, SheetContentNodeBuilder.class, "views");
	}

	public DashboardContentNodeBuilder addViewsEdgeToNewDashboard(String id) {
		return (DashboardContentNodeBuilder) this.createConnectedType("Dashboard", id, DashboardContentNodeBuilder.class, "views");
	}

	/**
	 * Embedded datasources and parameters can be added only as builders or new children. Neither
	 * has an addExternal variant.
	 */
	public WorkbookContentNodeBuilder addEmbeddedDatasourcesEdge(EmbeddedDatasourceContentNodeBuilder child) {
		return (WorkbookContentNodeBuilder) this.addEdge("embeddedDatasources", child);
	}

	public EmbeddedDatasourceContentNodeBuilder addEmbeddedDatasourcesEdgeToNewEmbeddedDatasource(String id) {
		return (EmbeddedDatasourceContentNodeBuilder) this.createConnectedType("EmbeddedDatasource", id, EmbeddedDatasourceContentNodeBuilder.class, "embeddedDatasources");
	}

	public WorkbookContentNodeBuilder addParametersEdge(ParameterContentNodeBuilder child) {
		return (WorkbookContentNodeBuilder) this.addEdge("parameters", child);
	}

	public ParameterContentNodeBuilder addParametersEdgeToNewParameter(String id) {
		return (ParameterContentNodeBuilder) this.createConnectedType("Parameter", id, ParameterContentNodeBuilder.class, "parameters");
	}

	public WorkbookContentNodeBuilder setDescription(String value) {
		return (WorkbookContentNodeBuilder) this.setScalar("description", value);
	}

	public WorkbookContentNodeBuilder setUri(String value) {
		return (WorkbookContentNodeBuilder) this.setScalar("uri", value);
	}

	public WorkbookContentNodeBuilder setVizportalUrlId(String value) {
		return (WorkbookContentNodeBuilder) this.setScalar("vizportalUrlId", value);
	}

	/**
	 * The Instant is passed to setScalar unchanged, with no conversion or time-zone handling in
	 * this class.
	 */
	public WorkbookContentNodeBuilder setCreatedAt(Instant value) {
		return (WorkbookContentNodeBuilder) this.setScalar("createdAt", value);
	}

	public WorkbookContentNodeBuilder setUpdatedAt(Instant value) {
		return (WorkbookContentNodeBuilder) this.setScalar("updatedAt", value);
	}

	/**
	 * Fixes the type name to "Workbook". The two-argument constructor accepts any subtype string
	 * with the duid, and the ContentKey form hands the key straight to the superclass.
	 */
	public WorkbookContentNodeBuilder(String duid) {
		super("Workbook", duid);
	}

	public WorkbookContentNodeBuilder(String subtype, String duid) {
		super(subtype, duid);
	}

	public WorkbookContentNodeBuilder(ContentKey key) {
		super(key);
	}
}
