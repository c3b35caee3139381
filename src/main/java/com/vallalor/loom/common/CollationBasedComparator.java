package com.vallalor.loom.common;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Compares strings as a collation name orders them. "binary" (or an unknown name) compares code
 * units; other names are L followed by a language (or ROOT), then optionally _R and a region, and
 * _S1 (letters only) or _S2 (also accents) for the strength; without _S case matters too.
 */
public class CollationBasedComparator implements Comparator<String> {
  private final Collator collator;

  public CollationBasedComparator(String collation) {
    this.collator = toCollator(collation);
  }

  private static Collator toCollator(String collation) {
    if (collation == null || !collation.startsWith("L")
        || CollationUtils.BINARY.equalsIgnoreCase(collation)) {
      return null;
    }
    String language = "";
    String region = "";
    int strength = Collator.TERTIARY;
    String[] parts = collation.substring(1).split("_");
    for (int i = 0; i < parts.length; i++) {
      String part = parts[i];
      if (i == 0) {
        language = "ROOT".equals(part) ? "" : part.toLowerCase(Locale.ROOT);
      } else if (part.startsWith("R") && part.length() > 1) {
        region = part.substring(1);
      } else if (part.equals("S1")) {
        strength = Collator.PRIMARY;
      } else if (part.equals("S2")) {
        strength = Collator.SECONDARY;
      }
    }
    Collator collator = Collator.getInstance(new Locale(language, region));
    collator.setStrength(strength);
    return collator;
  }

  @Override
  public int compare(String left, String right) {
    return collator == null ? left.compareTo(right) : collator.compare(left, right);
  }
}
