/*
 * Read-only accessor contract for a protobuf recommended-phrase message and its builder: an
 * optional nested phrase with a presence check, two JSON expressions readable as strings or bytes,
 * and a score.
 */
package com.vallalor.nlp.refinementui;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface RecommendedPhraseOrBuilder extends MessageOrBuilder {
   boolean hasPhrase();

   Phrase getPhrase();

   PhraseOrBuilder getPhraseOrBuilder();

   String getLodExpJson();

   ByteString getLodExpJsonBytes();

   String getRecommendedExpJson();

   ByteString getRecommendedExpJsonBytes();

   float getScore();
}
