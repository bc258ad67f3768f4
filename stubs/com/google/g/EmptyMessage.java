// Stand-in for the protobuf-lite runtime under its short names: the base of the message classes that the
// message files name but that are absent here. Their fields are unknown, so they hold none and parsing
// skips whatever they receive.
package com.google.g;

import java.io.IOException;

public abstract class EmptyMessage<M extends EmptyMessage<M, B>, B extends o.a_2<M, B>> extends o<M, B> {
    private volatile ac<M> parser;

    protected abstract M newMessage();

    protected abstract B newMessageBuilder();

    @Override
    public final void a(com.google.g.i output) {
    }

    @Override
    public final int b() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final Object a(o.i method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return newMessage();
            case NEW_BUILDER:
                return newMessageBuilder();
            case MERGE_FROM_STREAM:
                com.google.g.h input = (com.google.g.h) arg0;
                try {
                    for (int tag = input.a(); tag != 0 && input.b(tag); tag = input.a()) {
                        // skips every field
                    }
                } catch (t e) {
                    throw new RuntimeException(e.a(this));
                } catch (IOException e) {
                    throw new RuntimeException(new t(e.getMessage()).a(this));
                }
                return this;
            case GET_PARSER:
                if (parser == null) {
                    parser = new o.b_2<>((M) this);
                }
                return parser;
            case VISIT:
                return this;
            default:
                return null;
        }
    }
}
