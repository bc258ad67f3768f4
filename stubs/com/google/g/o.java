// Stand-in for the protobuf-lite runtime under its short names: o is GeneratedMessageLite, with its
// builder (a_2), parser (b_2), merge visitor (h), method enum (i) and visitor interface (j).
package com.google.g;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import java.io.IOException;

public abstract class o<M extends o<M, B>, B extends o.a_2<M, B>> implements aa {
    // The serialized size once computed, -1 before
    protected int c = -1;

    public abstract void a(com.google.g.i output) throws IOException;

    public abstract int b();

    protected abstract Object a(o.i method, Object arg0, Object arg1);

    protected final void w() {
        a(o.i.MAKE_IMMUTABLE, null, null);
    }

    @SuppressWarnings("unchecked")
    public final B y() {
        B builder = (B) a(o.i.NEW_BUILDER, null, null);
        builder.b((M) this);
        return builder;
    }

    @SuppressWarnings("unchecked")
    public final ac<M> t() {
        return (ac<M>) a(o.i.GET_PARSER, null, null);
    }

    public byte[] toByteArray() {
        byte[] data = new byte[b()];
        com.google.g.i output = new com.google.g.i(CodedOutputStream.newInstance(data));
        try {
            a(output);
        } catch (IOException e) {
            throw new IllegalStateException("Serializing to a byte array threw an IOException", e);
        }
        output.checkNoSpaceLeft();
        return data;
    }

    @SuppressWarnings("unchecked")
    protected static <E> s.c_2<E> A() {
        return (s.c_2<E>) s.ListImpl.EMPTY;
    }

    protected static <E> s.c_2<E> a(s.c_2<E> list) {
        return new s.ListImpl<>(list);
    }

    protected static <T extends o<T, ?>> T a(T defaultInstance, byte[] data) throws t {
        // Unlike the library's parseFrom, nothing here checks that the data ended on tag 0 or that
        // the parsed message is initialized.
        return parse(defaultInstance, new com.google.g.h(CodedInputStream.newInstance(data)));
    }

    @SuppressWarnings("unchecked")
    static <T extends o<T, ?>> T parse(T defaultInstance, com.google.g.h input) throws t {
        T message = (T) defaultInstance.a(o.i.NEW_MUTABLE_INSTANCE, null, null);
        try {
            message.a(o.i.MERGE_FROM_STREAM, input, m.EMPTY);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof t) {
                throw (t) e.getCause();
            }
            throw e;
        }
        message.w();
        return message;
    }

    public enum i {
        IS_INITIALIZED, VISIT, MERGE_FROM_STREAM, MAKE_IMMUTABLE, NEW_MUTABLE_INSTANCE, NEW_BUILDER,
        GET_DEFAULT_INSTANCE, GET_PARSER
    }

    public interface j {
        boolean a(boolean minePresent, boolean mine, boolean otherPresent, boolean other);

        int a(boolean minePresent, int mine, boolean otherPresent, int other);

        long a(boolean minePresent, long mine, boolean otherPresent, long other);

        String a(boolean minePresent, String mine, boolean otherPresent, String other);

        com.google.g.g a(boolean minePresent, com.google.g.g mine, boolean otherPresent, com.google.g.g other);

        <T extends aa> T a(T mine, T other);

        <E> s.c_2<E> a(s.c_2<E> mine, s.c_2<E> other);

        // A oneof's message field
        Object g(boolean minePresent, Object mine, Object other);

        // A oneof that the other message leaves unset
        void a(boolean minePresent);
    }

    // Merges another message into this one: its set scalars win, messages merge, lists concatenate
    public static final class h implements j {
        public static final o.h a = new o.h();

        private h() {
        }

        @Override
        public boolean a(boolean minePresent, boolean mine, boolean otherPresent, boolean other) {
            return otherPresent ? other : mine;
        }

        @Override
        public int a(boolean minePresent, int mine, boolean otherPresent, int other) {
            return otherPresent ? other : mine;
        }

        @Override
        public long a(boolean minePresent, long mine, boolean otherPresent, long other) {
            return otherPresent ? other : mine;
        }

        @Override
        public String a(boolean minePresent, String mine, boolean otherPresent, String other) {
            return otherPresent ? other : mine;
        }

        @Override
        public com.google.g.g a(boolean minePresent, com.google.g.g mine, boolean otherPresent, com.google.g.g other) {
            return otherPresent ? other : mine;
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public <T extends aa> T a(T mine, T other) {
            if (mine != null && other != null) {
                return (T) ((o) mine).y().b((o) other).d();
            }
            return mine != null ? mine : other;
        }

        @Override
        public <E> s.c_2<E> a(s.c_2<E> mine, s.c_2<E> other) {
            if (mine.size() > 0 && other.size() > 0) {
                if (!mine.a()) {
                    mine = o.a(mine);
                }
                mine.addAll(other);
            }
            return mine.size() > 0 ? mine : other;
        }

        @Override
        public Object g(boolean minePresent, Object mine, Object other) {
            return minePresent ? a((aa) mine, (aa) other) : other;
        }

        @Override
        public void a(boolean minePresent) {
        }
    }

    public abstract static class a_2<M extends o<M, B>, B extends a_2<M, B>> implements aa {
        private final M defaultInstance;
        protected M a;
        private boolean built;

        @SuppressWarnings("unchecked")
        protected a_2(M defaultInstance) {
            this.defaultInstance = defaultInstance;
            this.a = (M) defaultInstance.a(o.i.NEW_MUTABLE_INSTANCE, null, null);
        }

        // Copy on write: a built message is never changed again
        @SuppressWarnings("unchecked")
        protected void b() {
            if (built) {
                M copy = (M) defaultInstance.a(o.i.NEW_MUTABLE_INSTANCE, null, null);
                copy.a(o.i.VISIT, o.h.a, a);
                a = copy;
                built = false;
            }
        }

        @SuppressWarnings("unchecked")
        public B b(M message) {
            b();
            a.a(o.i.VISIT, o.h.a, message);
            return (B) this;
        }

        public M d() {
            if (!built) {
                a.w();
                built = true;
            }
            return a;
        }

        /**
         * Returns the same as d here, with no check that required fields are set, which the
         * library's build makes before returning.
         */
        public M c() {
            return d();
        }
    }

    public static class b_2<T extends o<T, ?>> implements ac<T> {
        private final T defaultInstance;

        public b_2(T defaultInstance) {
            this.defaultInstance = defaultInstance;
        }

        @Override
        public T a(com.google.g.h input, m extensionRegistry) throws t {
            // The given registry is ignored here and the empty one is used; the library passes it
            // on to the merge.
            return o.parse(defaultInstance, input);
        }
    }
}
