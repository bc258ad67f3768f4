// Stand-in message that the message files name but that is absent here: com.google.firestore.proto.z. Its fields are
// unknown, so it holds none and parsing skips what it receives.
package com.google.firestore.proto;

public final class z extends com.google.g.EmptyMessage<com.google.firestore.proto.z, com.google.firestore.proto.z.a_2> {
    private static final com.google.firestore.proto.z DEFAULT_INSTANCE = new com.google.firestore.proto.z();

    public static com.google.g.ac<com.google.firestore.proto.z> k() {
        return DEFAULT_INSTANCE.t();
    }

    @Override
    protected com.google.firestore.proto.z newMessage() {
        return new com.google.firestore.proto.z();
    }

    @Override
    protected com.google.firestore.proto.z.a_2 newMessageBuilder() {
        return new com.google.firestore.proto.z.a_2();
    }

    public static final class a_2 extends com.google.g.o.a_2<com.google.firestore.proto.z, com.google.firestore.proto.z.a_2> {
        private a_2() {
            super(DEFAULT_INSTANCE);
        }
    }
}
