/*
 * Read accessors for two int lists, direct and derived owner ids, each offered as a whole list, as
 * a count and as one element by index.
 */
package com.vallalor.datacatalogpermission.v1;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GetOwnerIdsForAuthorizableResponseV2OrBuilder extends MessageOrBuilder {
   List<Integer> getDirectOwnerIdsList();

   int getDirectOwnerIdsCount();

   int getDirectOwnerIds(int index);

   List<Integer> getDerivedOwnerIdsList();

   int getDerivedOwnerIdsCount();

   int getDerivedOwnerIds(int index);
}
