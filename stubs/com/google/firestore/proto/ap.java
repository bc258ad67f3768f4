// Stand-in message that the message files name but that is absent here: com.google.firestore.proto.ap. Its fields are
// unknown, so it holds none and parsing skips what it receives.
package com.google.firestore.proto;

public final class ap extends com.google.g.EmptyMessage<com.google.firestore.proto.ap, com.google.firestore.proto.ap.a_2> {
    private static final com.google.firestore.proto.ap DEFAULT_INSTANCE = new com.google.firestore.proto.ap();

    public static com.google.firestore.proto.ap f() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.g.ac<com.google.firestore.proto.ap> g() {
        return DEFAULT_INSTANCE.t();
    }

    @Override
    protected com.google.firestore.proto.ap newMessage() {
        return new com.google.firestore.proto.ap();
    }

    @Override
    protected com.google.firestore.proto.ap.a_2 newMessageBuilder() {
        return new com.google.firestore.proto.ap.a_2();
    }

    public static final class a_2 extends com.google.g.o.a_2<com.google.firestore.proto.ap, com.google.firestore.proto.ap.a_2> {
        private a_2() {
            super(DEFAULT_INSTANCE);
        }
    }
}
