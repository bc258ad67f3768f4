// Stand-in for the protobuf-lite runtime under its short names: s is Internal, with EnumLite (a_2),
// ProtobufList (c_2) and the one list that the messages use.
package com.google.g;

import java.util.ArrayList;
import java.util.RandomAccess;

public final class s {
    private s() {
    }

    public interface a_2 {
        int a();
    }

    public interface c_2<E> extends java.util.List<E>, RandomAccess {
        // Whether the list may still change
        boolean a();

        // Freezes the list
        void b();
    }

    static final class ListImpl<E> extends ArrayList<E> implements c_2<E> {
        static final ListImpl<Object> EMPTY = new ListImpl<>();

        static {
            EMPTY.b();
        }

        private boolean modifiable = true;

        ListImpl() {
        }

        ListImpl(java.util.Collection<E> items) {
            super(items);
        }

        @Override
        public boolean a() {
            return modifiable;
        }

        @Override
        public void b() {
            modifiable = false;
        }

        /**
         * Only the methods overridden below call this check, so removeAll, retainAll and addAll at
         * an index still change a frozen list here, which the library refuses.
         */
        private void check() {
            if (!modifiable) {
                throw new UnsupportedOperationException("the list is frozen");
            }
        }

        @Override
        public boolean add(E e) {
            check();
            return super.add(e);
        }

        @Override
        public void add(int index, E e) {
            check();
            super.add(index, e);
        }

        @Override
        public boolean addAll(java.util.Collection<? extends E> c) {
            check();
            return super.addAll(c);
        }

        @Override
        public E set(int index, E e) {
            check();
            return super.set(index, e);
        }

        @Override
        public E remove(int index) {
            check();
            return super.remove(index);
        }

        @Override
        public boolean remove(Object o) {
            check();
            return super.remove(o);
        }

        @Override
        public void clear() {
            check();
            super.clear();
        }
    }
}
