// Stand-in for the protobuf-lite runtime under its short names: i is CodedOutputStream, writing through
// protobuf-lite's.
package com.google.g;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.WireFormat;
import java.io.IOException;

public final class i {
    private final CodedOutputStream output;

    i(CodedOutputStream output) {
        this.output = output;
    }

    public void a(int field, String value) throws IOException {
        output.writeString(field, value);
    }

    public void a(int field, o<?, ?> message) throws IOException {
        output.writeTag(field, WireFormat.WIRETYPE_LENGTH_DELIMITED);
        output.writeUInt32NoTag(message.b());
        message.a(this);
    }

    public void a(int field, com.google.g.g value) throws IOException {
        output.writeBytes(field, value.bytes);
    }

    public void a(int field, boolean value) throws IOException {
        output.writeBool(field, value);
    }

    public void a(int field, long value) throws IOException {
        output.writeInt64(field, value);
    }

    public void b(int field, int value) throws IOException {
        output.writeInt32(field, value);
    }

    public static int b(int field, String value) {
        return CodedOutputStream.computeStringSize(field, value);
    }

    public static int b(int field, o<?, ?> message) {
        int size = message.b();
        return CodedOutputStream.computeTagSize(field) + CodedOutputStream.computeUInt32SizeNoTag(size) + size;
    }

    public static int b(int field, com.google.g.g value) {
        return CodedOutputStream.computeBytesSize(field, value.bytes);
    }

    public static int b(int field, boolean value) {
        return CodedOutputStream.computeBoolSize(field, value);
    }

    public static int d(int field, int value) {
        return CodedOutputStream.computeInt32Size(field, value);
    }

    public static int d(int field, long value) {
        return CodedOutputStream.computeInt64Size(field, value);
    }

    void checkNoSpaceLeft() {
        output.checkNoSpaceLeft();
    }
}
