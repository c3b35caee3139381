/*
 * Declares one flag constant whose toString returns its stored flag string instead of the constant
 * name.
 */
package com.vallalor.loom.adp;

public enum MaestroAdpFlags {
   FuzzyMatchSuggestion("adpFuzzyMatchSuggestion");

   private String adpMaestroFlag;

   MaestroAdpFlags(String adpMaestroFlag) {
      this.adpMaestroFlag = adpMaestroFlag;
   }

   public String toString() {
      return this.adpMaestroFlag;
   }
}
