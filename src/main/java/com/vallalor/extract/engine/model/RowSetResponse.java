package com.vallalor.extract.engine.model;

import java.nio.ByteBuffer;

/**
 * A buffer of read data, plus a flag telling whether reading the extract is complete.
 */
public class RowSetResponse {
  private final ByteBuffer data;
  private final boolean done;

  /**
   * Constructor of the object.
   * @param data Byte buffer containing data.
   * @param done Indicates whether the reading extract is complete.
   */
  public RowSetResponse(ByteBuffer data, boolean done) {
    // The buffer is stored as given, not copied.
    this.data = data;
    this.done = done;
  }

  public ByteBuffer getData() {
    return data;
  }

  public boolean isDone() {
    return done;
  }
}
