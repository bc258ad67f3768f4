// Stand-in message that the message files name but that is absent here: com.google.b.a.z. Its fields are
// unknown, so it holds none and parsing skips what it receives.
package com.google.b.a;

public final class z extends com.google.g.EmptyMessage<com.google.b.a.z, com.google.b.a.z.a_2> {
    private static final com.google.b.a.z DEFAULT_INSTANCE = new com.google.b.a.z();

    public static com.google.g.ac<com.google.b.a.z> k() {
        return DEFAULT_INSTANCE.t();
    }

    @Override
    protected com.google.b.a.z newMessage() {
        return new com.google.b.a.z();
    }

    @Override
    protected com.google.b.a.z.a_2 newMessageBuilder() {
        return new com.google.b.a.z.a_2();
    }

    public static final class a_2 extends com.google.g.o.a_2<com.google.b.a.z, com.google.b.a.z.a_2> {
        private a_2() {
            super(DEFAULT_INSTANCE);
        }
    }
}
