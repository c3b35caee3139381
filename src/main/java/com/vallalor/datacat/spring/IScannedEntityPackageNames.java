/*
 * Single-method source of extra entity package names, which the commons configuration supplies as
 * an empty list.
 */
package com.vallalor.datacat.spring;

import java.util.List;

public interface IScannedEntityPackageNames
{
    List<String> getPackageNames();
}
