/*
 * Contract for a single flag value source; FlagValue calls getValue during refresh and resolution.
 */
package app.flags;

public interface ValueSupplier {

	public abstract Object getValue();
}
