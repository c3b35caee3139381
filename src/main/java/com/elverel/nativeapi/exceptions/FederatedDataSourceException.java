/*
 * Collects a federated failure's own data-source fields and adds one DataSourceException for each
 * failed connection, rebuilt from the native binary payload.
 */
package com.elverel.nativeapi.exceptions;

import com.google.protobuf.ByteString;
import com.elverel.nativeapi.serialization.ExceptionMapper;
import com.elverel.nativeapi.serialization.INativeExceptionData;

import java.util.ArrayList;
import java.util.List;

public class FederatedDataSourceException extends DataSourceException {

	public FederatedDataSourceException(INativeExceptionData parray) {
		super(parray);
		List<ByteString> bytes = parray.getExceptionBinaryPayload();

		for (ByteString bs : bytes) {
			// Each entry is mapped through ExceptionMapper and then cast, so an entry that maps to
			// a type other than a DataSourceException throws ClassCastException here.
			DataSourceException e = (DataSourceException) ExceptionMapper.mapVizqlWorkerException(bs);
			addFailedConnectionException(e);
		}
	}

	public List<DataSourceException> getFailedConnectionsException() {
		return m_failedConnectionExceptions;
	}


	public boolean hasFailedConnections() {
		return !m_failedConnectionExceptions.isEmpty();
	}


	public void addFailedConnectionException(DataSourceException dse) {
		m_failedConnectionExceptions.add(dse);
	}


	/**
	 * Field initializers run after super returns, so this list exists before the constructor body
	 * adds to it.
	 */
	private List<DataSourceException> m_failedConnectionExceptions = new ArrayList<>();
}
