// Stand-in for the interface that the message files name under com.google.firebase.firestore.e: it adds
// nothing to aa (MessageLite).
package com.google.firebase.firestore.e;

public interface b_2 extends com.google.g.aa {
}
