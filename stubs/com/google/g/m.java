// Stand-in for the protobuf-lite runtime under its short names: m is ExtensionRegistryLite (no extensions).
package com.google.g;

public final class m {
    static final m EMPTY = new m();

    private m() {
    }
}
