// Stand-in for the protobuf-lite runtime under its short names: h is CodedInputStream, reading through
// protobuf-lite's.
package com.google.g;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import java.io.IOException;

public final class h {
    private final CodedInputStream input;

    h(CodedInputStream input) {
        this.input = input;
    }

    // The next field's tag, 0 at the end
    public int a() throws IOException {
        return input.readTag();
    }

    // Skips the field of this tag; false for an end-group tag
    public boolean b(int tag) throws IOException {
        return input.skipField(tag);
    }

    public long f() throws IOException {
        return input.readInt64();
    }

    public int g() throws IOException {
        return input.readInt32();
    }

    public boolean j() throws IOException {
        return input.readBool();
    }

    public String l() throws IOException {
        return input.readStringRequireUtf8();
    }

    public com.google.g.g m() throws IOException {
        ByteString bytes = input.readBytes();
        return bytes.isEmpty() ? com.google.g.g.a : new com.google.g.g(bytes);
    }

    // Reads a length-delimited message
    public <T extends aa> T a(ac<T> parser, m extensionRegistry) throws IOException {
        int length = input.readRawVarint32();
        int oldLimit = input.pushLimit(length);
        T message = parser.a(this, extensionRegistry);
        input.checkLastTagWas(0);
        input.popLimit(oldLimit);
        return message;
    }
}
