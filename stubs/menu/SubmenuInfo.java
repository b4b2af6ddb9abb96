// Stand-in for AppCompat's cascading menu entry (package-private there): not the real library.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public final class SubmenuInfo {
    public MenuBuilder menu;
}
