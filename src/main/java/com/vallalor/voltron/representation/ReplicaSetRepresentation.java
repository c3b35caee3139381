/*
 * A page of Replica entries registered as the replicas media subtype, version 1.
 */
package com.vallalor.voltron.representation;

import com.vallalor.representation.compatibility.Represents;

@Represents(mediaSubTypeName = "replicas", version = 1)
public class ReplicaSetRepresentation extends PageOf<Replica> {
}
