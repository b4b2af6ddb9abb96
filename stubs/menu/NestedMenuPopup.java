// Stand-in for AppCompat's cascading menu popup (package-private there): not the real library.
package menu;

public final class NestedMenuPopup {
    public boolean closeImmediately;
}
