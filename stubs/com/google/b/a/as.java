// Stand-in message that the message files name but that is absent here: com.google.b.a.as. Its fields are
// unknown, so it holds none and parsing skips what it receives.
package com.google.b.a;

public final class as extends com.google.g.EmptyMessage<com.google.b.a.as, com.google.b.a.as.a_2> {
    private static final com.google.b.a.as DEFAULT_INSTANCE = new com.google.b.a.as();

    public static com.google.b.a.as d() {
        return DEFAULT_INSTANCE;
    }

    public static com.google.g.ac<com.google.b.a.as> e() {
        return DEFAULT_INSTANCE.t();
    }

    @Override
    protected com.google.b.a.as newMessage() {
        return new com.google.b.a.as();
    }

    @Override
    protected com.google.b.a.as.a_2 newMessageBuilder() {
        return new com.google.b.a.as.a_2();
    }

    public static final class a_2 extends com.google.g.o.a_2<com.google.b.a.as, com.google.b.a.as.a_2> {
        private a_2() {
            super(DEFAULT_INSTANCE);
        }
    }
}
