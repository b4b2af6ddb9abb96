// Stand-in for AppCompat's cascading menu item listener (package-private there): popup is its NestedMenuPopup: not the real library.
package widget;

public final class PopupHolder {
    public Object popup;
}
