// Stand-in for AndroidX fragment's special-effects operation (package-private there): not the real library.
package androidx.fragment.app;

public final class b0_2 {
    public final int finalState;
    public final Fragment fragment;

    public b0_2(int finalState, Fragment fragment) {
        this.finalState = finalState;
        this.fragment = fragment;
    }
}
