/*
 * Supplies a list of package names through its one accessor.
 */
package com.vallalor.cms.db.config;

import java.util.List;

public interface IScannedEntityPackageNames
{
    List<String> getPackageNames();
}
