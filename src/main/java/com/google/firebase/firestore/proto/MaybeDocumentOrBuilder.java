/*
 * Declares an empty interface extending aa, implemented by Bound, MaybeDocument, NoDocument and
 * their builders.
 */
package com.google.firebase.firestore.proto;

import com.google.g.aa;

public interface MaybeDocumentOrBuilder extends
        aa {
}
