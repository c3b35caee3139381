/*
 * Read accessors for the owner id list, implemented by both the response message and its Builder.
 */
package com.vallalor.datacatalogpermission.v1;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface GetOwnerIdsForAuthorizableResponseOrBuilder extends MessageOrBuilder {
   List<Integer> getOwnerIdsList();

   int getOwnerIdsCount();

   int getOwnerIds(int index);
}
