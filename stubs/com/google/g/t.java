// Stand-in for the protobuf-lite runtime under its short names: t is InvalidProtocolBufferException.
package com.google.g;

import java.io.IOException;

public class t extends IOException {
    public t(String description) {
        super(description);
    }

    // Names the message as far as it was read; nothing here asks for it again
    public t a(aa unfinished) {
        return this;
    }
}
