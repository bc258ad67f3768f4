// Stand-in for the protobuf-lite runtime under its short names: ah is google.protobuf.Timestamp
// (seconds 1, nanos 2).
package com.google.g;

import java.io.IOException;

public final class ah extends o<ah, ah.a_2> {
    private static final ah DEFAULT_INSTANCE = new ah();
    private static volatile ac<ah> parser;
    private long seconds;
    private int nanos;

    static {
        DEFAULT_INSTANCE.w();
    }

    private ah() {
    }

    public static ah e() {
        return DEFAULT_INSTANCE;
    }

    public static ac<ah> f() {
        return DEFAULT_INSTANCE.t();
    }

    public static ah.a_2 newBuilder() {
        return DEFAULT_INSTANCE.y();
    }

    public long getSeconds() {
        return seconds;
    }

    public int getNanos() {
        return nanos;
    }

    @Override
    public void a(com.google.g.i output) throws IOException {
        if (seconds != 0L) {
            output.a(1, seconds);
        }
        if (nanos != 0) {
            output.b(2, nanos);
        }
    }

    @Override
    public int b() {
        int size = c;
        if (size == -1) {
            size = (seconds != 0L ? com.google.g.i.d(1, seconds) : 0) + (nanos != 0 ? com.google.g.i.d(2, nanos) : 0);
            c = size;
        }
        return size;
    }

    @Override
    protected Object a(o.i method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ah();
            case NEW_BUILDER:
                return new ah.a_2();
            case VISIT:
                o.j visitor = (o.j) arg0;
                ah other = (ah) arg1;
                seconds = visitor.a(seconds != 0L, seconds, other.seconds != 0L, other.seconds);
                nanos = visitor.a(nanos != 0, nanos, other.nanos != 0, other.nanos);
                return this;
            case MERGE_FROM_STREAM:
                com.google.g.h input = (com.google.g.h) arg0;
                try {
                    for (int tag = input.a(); tag != 0; tag = input.a()) {
                        if (tag == 8) {
                            seconds = input.f();
                        } else if (tag == 16) {
                            nanos = input.g();
                        } else if (!input.b(tag)) {
                            break;
                        }
                    }
                } catch (t e) {
                    throw new RuntimeException(e.a(this));
                } catch (IOException e) {
                    throw new RuntimeException(new t(e.getMessage()).a(this));
                }
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (ah.class) {
                        if (parser == null) {
                            parser = new o.b_2<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return parser;
            case MAKE_IMMUTABLE:
                return null;
            // Every other method gives the default instance in this stub, while protobuf-lite's
            // generated message code throws UnsupportedOperationException for a method it does not
            // handle.
            default:
                return DEFAULT_INSTANCE;
        }
    }

    public static final class a_2 extends o.a_2<ah, ah.a_2> {
        private a_2() {
            super(DEFAULT_INSTANCE);
        }

        public ah.a_2 setSeconds(long value) {
            b();
            a.seconds = value;
            return this;
        }

        public ah.a_2 setNanos(int value) {
            b();
            a.nanos = value;
            return this;
        }
    }
}
