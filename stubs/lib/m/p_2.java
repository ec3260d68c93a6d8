// Stand-in for the unit value of an outside language runtime, returned by a callback that gives nothing back.
package m;

public final class p_2 {

    public static final p_2 a = new p_2();

    private p_2() {
    }
}
