// Stand-in for the protobuf-lite runtime under its short names: aa is MessageLite.
package com.google.g;

public interface aa {
}
