/*
 * Pairs each constant with a GraphQL attribute string and tests whether a name equals any of those
 * strings.
 */
package com.vallalor.datacat.commons.graphql;

public enum ConnectionNodeAttributeStrings {
    PAGE_INFO("pageInfo"),
    NODES("nodes"),
    CONNECTION("Connection"),
    TOTAL_COUNT("totalCount");

    private String attribute;

     ConnectionNodeAttributeStrings(String attribute){
         this.attribute = attribute;
     }

     public String getAttribute() {
         return attribute;
     }

     /**
      * Matches the attribute strings, not the constant names, and is case-sensitive: "nodes" gives
      * true, "NODES" false, and null gives false.
      */
     public static boolean isMember(String aName) {
         final ConnectionNodeAttributeStrings[] attribs = ConnectionNodeAttributeStrings.values();

         for (ConnectionNodeAttributeStrings attrib : attribs) {
             if (attrib.getAttribute().equals(aName)) {
                 return true;
             }
         }

         return false;
     }
}
