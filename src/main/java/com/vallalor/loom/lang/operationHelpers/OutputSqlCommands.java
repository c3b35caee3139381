package com.vallalor.loom.lang.operationHelpers;

/**
 * The internal results of an output node that runs SQL commands on the destination before and
 * after writing to it.
 */
public interface OutputSqlCommands {
    String[] getPreOutputCommands();

    String[] getPostOutputCommands();
}
