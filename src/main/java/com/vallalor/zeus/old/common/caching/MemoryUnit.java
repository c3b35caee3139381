/*
 * Mirrors Ehcache's memory units one for one, so builder callers can pick a disk size unit without
 * importing Ehcache, and the package-private getter hands the matching Ehcache unit to the cache's
 * disk pool.
 */
package com.vallalor.zeus.old.common.caching;

public enum MemoryUnit {
   B (org.ehcache.config.units.MemoryUnit.B),
   KB (org.ehcache.config.units.MemoryUnit.KB),
   MB (org.ehcache.config.units.MemoryUnit.MB),
   GB (org.ehcache.config.units.MemoryUnit.GB),
   TB (org.ehcache.config.units.MemoryUnit.TB),
   PB (org.ehcache.config.units.MemoryUnit.PB);

   private final org.ehcache.config.units.MemoryUnit ehcacheMemoryUnit;

   MemoryUnit(final org.ehcache.config.units.MemoryUnit ehcacheMemoryUnit) {
      this.ehcacheMemoryUnit = ehcacheMemoryUnit;
   }

   org.ehcache.config.units.MemoryUnit getEhcacheMemoryUnit() {
      return ehcacheMemoryUnit;
   }
}
