/*
 * Holds the tag key names used to label resources; the values that go with them, such as the
 * application name and the environment labels, are in ResourceTagValue.
 */
package com.vallalor.messagebus.config.tableauserver.configurations.constants;

public class ResourceTagKey
{
    public final static String NAME = "Name";
    public final static String ENVIRONMENT = "Environment";
    public final static String DESCRIPTION = "Description";
    public final static String APPLICATION = "Application";
    public final static String CREATOR = "Creator";
    public final static String GROUP = "Group";
    /**
     * The key text is shortened to "DeptCode".
     */
    public final static String DEPARTMENT_CODE = "DeptCode";
    public final static String TEAM_NAME = "TeamName";
}
