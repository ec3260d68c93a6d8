// Stand-in for the app-wide component type of an outside app framework; the fragments' components depend on it.
package h.n.a.b.a;

public interface a {
}
