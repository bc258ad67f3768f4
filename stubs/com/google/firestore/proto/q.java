// Stand-in for the messages that the message files name but that are absent here: the holder
// com.google.firestore.proto.q of d and b_2. Their fields are unknown, so they hold none and parsing skips
// what they receive.
package com.google.firestore.proto;

public final class q {
    private q() {
    }

    public static final class d extends com.google.g.EmptyMessage<com.google.firestore.proto.q.d, com.google.firestore.proto.q.d.a_2> {
        private static final com.google.firestore.proto.q.d DEFAULT_INSTANCE = new com.google.firestore.proto.q.d();

        public static com.google.firestore.proto.q.d e() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.g.ac<com.google.firestore.proto.q.d> f() {
            return DEFAULT_INSTANCE.t();
        }

        @Override
        protected com.google.firestore.proto.q.d newMessage() {
            return new com.google.firestore.proto.q.d();
        }

        @Override
        protected com.google.firestore.proto.q.d.a_2 newMessageBuilder() {
            return new com.google.firestore.proto.q.d.a_2();
        }

        public static final class a_2 extends com.google.g.o.a_2<com.google.firestore.proto.q.d, com.google.firestore.proto.q.d.a_2> {
            private a_2() {
                super(DEFAULT_INSTANCE);
            }
        }
    }

    public static final class b_2 extends com.google.g.EmptyMessage<com.google.firestore.proto.q.b_2, com.google.firestore.proto.q.b_2.a_2> {
        private static final com.google.firestore.proto.q.b_2 DEFAULT_INSTANCE = new com.google.firestore.proto.q.b_2();

        public static com.google.firestore.proto.q.b_2 d() {
            return DEFAULT_INSTANCE;
        }

        public static com.google.g.ac<com.google.firestore.proto.q.b_2> e() {
            return DEFAULT_INSTANCE.t();
        }

        @Override
        protected com.google.firestore.proto.q.b_2 newMessage() {
            return new com.google.firestore.proto.q.b_2();
        }

        @Override
        protected com.google.firestore.proto.q.b_2.a_2 newMessageBuilder() {
            return new com.google.firestore.proto.q.b_2.a_2();
        }

        public static final class a_2 extends com.google.g.o.a_2<com.google.firestore.proto.q.b_2, com.google.firestore.proto.q.b_2.a_2> {
            private a_2() {
                super(DEFAULT_INSTANCE);
            }
        }
    }
}
