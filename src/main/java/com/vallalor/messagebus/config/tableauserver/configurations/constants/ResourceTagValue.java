/*
 * Holds tag values that pair with ResourceTagKey: one application name, three environment labels,
 * and department codes.
 */
package com.vallalor.messagebus.config.tableauserver.configurations.constants;

public class ResourceTagValue
{
    public final static String APPLICATION_NAME = "MessageBus";
    public final static String ENVIRONMENT_DEV = "Development";
    public final static String ENVIRONMENT_STAGE = "Stage";
    public final static String ENVIRONMENT_PRODUCTION = "Production";
    /**
     * Department codes are kept as strings, with one development and one production variant.
     */
    public final static String DEPARTMENT_CODE_DEVELOPMENT_DEV = "429";
    public final static String DEPARTMENT_CODE_DEVELOPMENT_PROD = "266";
}
