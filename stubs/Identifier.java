// Stand-in for the game's resource identifier: a namespace and a path.

import java.util.Objects;

public final class Identifier {
    public final String namespace;
    public final String path;

    public Identifier(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Identifier && namespace.equals(((Identifier) o).namespace) && path.equals(((Identifier) o).path);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, path);
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
