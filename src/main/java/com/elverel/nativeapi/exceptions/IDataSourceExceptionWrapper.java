/*
 * Exposes a data-source failure kind; DataSourceException implements it by returning its type.
 */
package com.elverel.nativeapi.exceptions;

public interface IDataSourceExceptionWrapper {
	DataSourceExceptionType getDataSourceExceptionType();
}
