/*
 * Reports whether data is partitioned by site, which decides whether ScopeHelper's instance
 * methods return a site URI or an empty scope.
 */
package com.vallalor.datacat.commons.scope;

public interface IScopeSettings {
    boolean isSiteScoped();
}
