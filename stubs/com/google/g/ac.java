// Stand-in for the protobuf-lite runtime under its short names: ac is Parser.
package com.google.g;

import com.google.protobuf.CodedInputStream;

public interface ac<T> {
    T a(h input, m extensionRegistry) throws t;

    default T parseFrom(byte[] data) throws t {
        return a(new h(CodedInputStream.newInstance(data)), m.EMPTY);
    }
}
