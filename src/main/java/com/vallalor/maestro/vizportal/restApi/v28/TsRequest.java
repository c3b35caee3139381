/*
 * Models the root "tsRequest" element of the 2.8 REST API request body as a JAXB-bound object.
 * Each field holds one optional child element, and callers set only the sections a call needs
 * before the object is marshalled. The accessors are plain reads and writes with no checks or
 * copying.
 */
package com.vallalor.maestro.vizportal.restApi.v28;

import com.vallalor.loom.vizportal.restApi.v28.*;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind these fields directly rather than through the accessors. propOrder
 * fixes the order of child elements in the XML, and JAXB requires it to list every bound field, so
 * a new field must also be added there or creating the context fails. The empty type name makes
 * this an anonymous type used only for the root element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"connection", "credentials", "datasource", "favorite", "group", "permissions", "project", "schedule", "site", "tags", "user", "workbook", "subscription", "task"})
@XmlRootElement(name = "tsRequest")
public class TsRequest {
    // Each field starts null, and JAXB leaves null fields out when marshalling. A request that
    // sets only the project, for example, produces a tsRequest element with a single project
    // child.
    protected ConnectionType connection;
    protected TableauCredentialsType credentials;
    protected DataSourceType datasource;
    protected FavoriteType favorite;
    protected GroupType group;
    protected PermissionsType permissions;
    protected ProjectType project;
    protected ScheduleType schedule;
    protected SiteType site;
    // Marshalled under the element name "tags", matching the field name, although its type is a
    // list wrapper rather than a single tag.
    protected TagListType tags;
    protected UserType user;
    protected WorkbookType workbook;
    protected SubscriptionType subscription;
    protected TaskType task;

    public ConnectionType getConnection() {
        return connection;
    }

    public void setConnection(ConnectionType value) {
        this.connection = value;
    }

    public TableauCredentialsType getCredentials() {
        return credentials;
    }

    public void setCredentials(TableauCredentialsType value) {
        this.credentials = value;
    }

    public DataSourceType getDatasource() {
        return datasource;
    }

    public void setDatasource(DataSourceType value) {
        this.datasource = value;
    }

    public FavoriteType getFavorite() {
        return favorite;
    }

    public void setFavorite(FavoriteType value) {
        this.favorite = value;
    }

    public GroupType getGroup() {
        return group;
    }

    public void setGroup(GroupType value) {
        this.group = value;
    }

    public PermissionsType getPermissions() {
        return permissions;
    }

    public void setPermissions(PermissionsType value) {
        this.permissions = value;
    }

    public ProjectType getProject() {
        return project;
    }

    public void setProject(ProjectType value) {
        this.project = value;
    }

    public ScheduleType getSchedule() {
        return schedule;
    }

    public void setSchedule(ScheduleType value) {
        this.schedule = value;
    }

    public SiteType getSite() {
        return site;
    }

    public void setSite(SiteType value) {
        this.site = value;
    }

    public TagListType getTags() {
        return tags;
    }

    public void setTags(TagListType value) {
        this.tags = value;
    }

    public UserType getUser() {
        return user;
    }

    public void setUser(UserType value) {
        this.user = value;
    }

    public WorkbookType getWorkbook() {
        return workbook;
    }

    public void setWorkbook(WorkbookType value) {
        this.workbook = value;
    }

    public SubscriptionType getSubscription() {
        return subscription;
    }

    public void setSubscription(SubscriptionType value) {
        this.subscription = value;
    }

    public TaskType getTask() {
        return task;
    }

    public void setTask(TaskType value) {
        this.task = value;
    }
}
