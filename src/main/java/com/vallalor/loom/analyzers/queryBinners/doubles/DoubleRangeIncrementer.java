package com.vallalor.loom.analyzers.queryBinners.doubles;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.analyzers.api.AnalysisRange;

import java.util.ArrayList;
import java.util.List;

/**
 * Iterates the edges of continuous bins over a range of doubles, in the range's direction (a
 * range from its larger to its smaller value walks downward): n edges make n - 1 bins. The edges
 * are the origin plus whole multiples of the bin width, from the last one at or before the
 * range's start to the first one past its end.
 */
public class DoubleRangeIncrementer {
  private final List<Double> values;
  private int curr = 0;
  /**
   * Until next() has been called, getMinVal is +infinity and getMaxVal is -infinity.
   */
  private double minVal = Double.POSITIVE_INFINITY;
  private double maxVal = Double.NEGATIVE_INFINITY;

  DoubleRangeIncrementer(List<Double> values) {
    this.values = values;
  }

  public boolean hasNext() {
    return curr < values.size();
  }

  public double next() {
    double val = values.get(curr++);
    minVal = Math.min(minVal, val);
    maxVal = Math.max(maxVal, val);
    return val;
  }

  public int totalBuckets() {
    return Math.max(0, values.size() - 1);
  }

  public double getMinVal() {
    return minVal;
  }

  public double getMaxVal() {
    return maxVal;
  }

  public static DoubleRangeIncrementer createEmpty() {
    return new DoubleRangeIncrementer(ImmutableList.of());
  }

  /**
   * Bins of the given width, negative to walk downward; a null origin is 0.
   */
  public static DoubleRangeIncrementer createWithIncrement(AnalysisRange<Double> range, Double origin, double increment) {
    return new DoubleRangeIncrementer(edges(range, origin == null ? 0.0 : origin, increment));
  }

  /**
   * Bins of the narrowest width that covers the range in at most maxBuckets bins: a power of the
   * increment factor, or, without a factor, 1, 2 or 5 times a power of ten.
   */
  public static DoubleRangeIncrementer create(AnalysisRange<Double> range, int maxBuckets, Double origin,
                                              Double incrementFactor) {
    double start = range.getStartValue();
    double end = range.getEndValue();
    double direction = end >= start ? 1.0 : -1.0;
    double base = origin == null ? 0.0 : origin;
    double width = niceWidth(Math.abs(end - start) / Math.max(1, maxBuckets), incrementFactor);
    List<Double> edges = edges(range, base, direction * width);
    // Aligning the first edge to the origin can take one bin more than the range needs.
    while (edges.size() - 1 > maxBuckets && maxBuckets > 0) {
      width = niceWidth(width * 1.000001, incrementFactor);
      edges = edges(range, base, direction * width);
    }
    return new DoubleRangeIncrementer(edges);
  }

  /**
   * The smallest width of the series that is at least the given one (1 for an empty range).
   */
  static double niceWidth(double atLeast, Double incrementFactor) {
    if (atLeast <= 0 || Double.isNaN(atLeast)) {
      return 1.0;
    }
    if (incrementFactor != null && incrementFactor > 1) {
      return Math.pow(incrementFactor, Math.ceil(Math.log(atLeast) / Math.log(incrementFactor) - 1e-9));
    }
    double power = Math.pow(10, Math.floor(Math.log10(atLeast)));
    for (double step : new double[] {1, 2, 5, 10}) {
      if (step * power >= atLeast * (1 - 1e-9)) {
        return step * power;
      }
    }
    return 10 * power;
  }

  private static List<Double> edges(AnalysisRange<Double> range, double origin, double increment) {
    double start = range.getStartValue();
    double end = range.getEndValue();
    List<Double> edges = new ArrayList<>();
    double first = origin + Math.floor((start - origin) / increment) * increment;
    edges.add(first);
    // Ascending bins leave out their upper edge and descending bins keep their lower one, so the
    // last edge lies past the end in the direction of the walk.
    double edge = first;
    int k = 1;
    while (increment > 0 ? edge <= end : edge > end) {
      edge = first + k++ * increment;
      edges.add(edge);
    }
    return edges;
  }
}
