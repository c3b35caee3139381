package com.vallalor.extract.engine.db;

/**
 * DbFieldNameManager which includes function to get Field Name
 */
public interface DbFieldNameManager extends DbNameManager {

}
