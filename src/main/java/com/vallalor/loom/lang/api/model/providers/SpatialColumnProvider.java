/*
 * Provides a column of Spatial values through a SpatialGetter, which is either supplied by the
 * caller or, for the array constructor, an inner adapter over a plain array. Each get is passed
 * straight to that getter, and getSpatialGetter exposes it along with its underlying buffer where
 * one exists.
 */
package com.vallalor.loom.lang.api.model.providers;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.loom.lang.api.model.types.Spatial;

import java.nio.ByteBuffer;
import java.util.BitSet;

public class SpatialColumnProvider extends ObjectColumnProvider<Spatial> {
  private final SpatialGetter spatials;

  private class ArraySpatialGetter implements SpatialGetter {
    final Spatial[] values;

    public ArraySpatialGetter(Spatial[] values) {
      this.values = values;
    }

    @Override
    public Spatial get(int i) {
      return values[i];
    }

    @Override
    public ByteBuffer getUnderlyingBuffer() {
      // Array-backed values have no byte buffer, so callers of getUnderlyingBuffer must handle
      // null.
      return null;
    }
  }

  public interface SpatialGetter {
    Spatial get(int i);
    ByteBuffer getUnderlyingBuffer();
  }

  public SpatialColumnProvider(String name, String type, int size, BitSet nullMap, SpatialColumnProvider.SpatialGetter spatials, int batchNumber) {
    super(name, type, size, nullMap, batchNumber);
    this.spatials = spatials;
  }

  @VisibleForTesting
  public SpatialColumnProvider(String name, String type, int size, BitSet nullMap, Spatial[] values, int batchNumber) {
    super(name, type, size, nullMap, batchNumber);
    this.spatials = new ArraySpatialGetter(values);
  }

  @Override
  public Spatial get(int i) {
    return spatials.get(i);
  }

  public SpatialGetter getSpatialGetter() {
    return this.spatials;
  }
}
