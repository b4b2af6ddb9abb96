// Stand-in for AndroidX fragment's special-effects operation (package-private there): a is its final state, c its fragment: not the real library.
package androidx.fragment.app;

import android.view.View;

public final class b0_2 {
    public final int a;
    public final Target c;

    public b0_2(int a, View view) {
        this.a = a;
        this.c = new Target(view);
    }

    public static final class Target {
        public final View S;

        public Target(View view) {
            this.S = view;
        }
    }
}
