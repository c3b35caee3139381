package com.vallalor.loom.exceptions;

import com.elverel.server.status.reporting.ServerStatusInfo;

import javax.annotation.Nonnull;

/**
 * The data source's column has a type that does not meet the type the flow expects. The column
 * name, the flow's type and the data source's type are the parameters of the message.
 */
public class MismatchedColumnTypes extends DataSourceColumnException {
  private final String mismatchedFieldName;
  private final String flowFieldType;
  private final String databaseFieldType;

  public MismatchedColumnTypes(@Nonnull ServerStatusInfo serverStatusInfo, String mismatchedFieldName,
      String flowFieldType, String databaseFieldType) {
    super(serverStatusInfo, mismatchedFieldName, flowFieldType, databaseFieldType);
    this.mismatchedFieldName = mismatchedFieldName;
    this.flowFieldType = flowFieldType;
    this.databaseFieldType = databaseFieldType;
  }

  public String getMismatchedFieldName() {
    return mismatchedFieldName;
  }

  public String getFlowFieldType() {
    return flowFieldType;
  }

  public String getDatabaseFieldType() {
    return databaseFieldType;
  }
}
