package com.vallalor.extract.engine.db.hyper;

import com.vallalor.extract.engine.db.DbFieldNameManager;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * DbNameManager implementation for hyper-api
 */
@Component
@Scope("prototype")
public class HyperFieldNameManager extends HyperNameManager implements DbFieldNameManager {
}
