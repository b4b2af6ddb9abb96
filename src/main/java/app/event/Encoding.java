/*
 * Value naming an encoding. The constructor rejects null, so equality and hashing always see a
 * name, and they compare the name alone.
 */
package app.event;

public final class Encoding {
  public final String name;

  public Encoding(String name) {
    if (name == null) {
      throw new NullPointerException("name is null");
    }
    this.name = name;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Encoding)) {
      return false;
    }
    String otherName = ((Encoding) o).name;
    return this.name.equals(otherName);
  }

  @Override
  public final int hashCode() {
    // XOR with a fixed constant keeps the hash a function of the name only, so equal names give
    // equal hashes.
    return name.hashCode() ^ 0xf4243;
  }

  @Override
  public final String toString() {
    return "Encoding{name=\"" + name + "\"}";
  }
}
