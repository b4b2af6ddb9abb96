// Stand-in for AndroidX's insets bounds of a window insets animation (package-private there): not the real library.
package view;

public final class ViewInsets {
}
