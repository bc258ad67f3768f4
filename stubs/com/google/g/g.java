// Stand-in for the protobuf-lite runtime under its short names: g is ByteString, held by protobuf-lite's.
package com.google.g;

import com.google.protobuf.ByteString;

public final class g {
    public static final g a = new g(ByteString.EMPTY);

    final ByteString bytes;

    g(ByteString bytes) {
        this.bytes = bytes;
    }

    public static g a(byte[] data) {
        return data.length == 0 ? a : new g(ByteString.copyFrom(data));
    }

    public boolean c() {
        return bytes.isEmpty();
    }

    public int size() {
        return bytes.size();
    }

    public byte[] toByteArray() {
        return bytes.toByteArray();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof g && bytes.equals(((g) other).bytes);
    }

    @Override
    public int hashCode() {
        return bytes.hashCode();
    }
}
