// Stand-in for Fabric: there is no Fabric server, so starting it with its kits does nothing more.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    public static Fabric with(Fabric fabric) {
        return fabric;
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        public Builder kits(Kit... kits) {
            return this;
        }

        public Fabric build() {
            return new Fabric();
        }
    }
}
