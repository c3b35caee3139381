/*
 * User-facing error for a column whose count of distinct domain values is over the allowed limit,
 * keeping the column name and both counts.
 */
package com.vallalor.dataprofiling.engine.exceptions;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ExceedMaxDomainValueLimitException extends UserException {

  private final String column;

  private final int distinctDomainValues;

  private final int maxDistinctDomainValues;

  /**
   * Builds the message from the arguments, so column "city", 120 values and limit 100 give
   * "Distinct domain values 120 in column city exceed allowed size 100".
   */
  public ExceedMaxDomainValueLimitException(String column,
                                            int distinctDomainValues,
                                            int maxDistinctDomainValues) {
    super(String.format("Distinct domain values %d in column %s exceed allowed size %d",
            distinctDomainValues, column, maxDistinctDomainValues));

    this.column = column;
    this.distinctDomainValues = distinctDomainValues;
    this.maxDistinctDomainValues = maxDistinctDomainValues;
  }

  public ExceedMaxDomainValueLimitException(@JsonProperty("message") String message,
                                            @JsonProperty("column") String column,
                                            @JsonProperty("distinctDomainValues") int distinctDomainValues,
                                            @JsonProperty("maxDistinctDomainValues") int maxDistinctDomainValues) {
    super(message);

    this.column = column;
    this.distinctDomainValues = distinctDomainValues;
    this.maxDistinctDomainValues = maxDistinctDomainValues;
  }
}
