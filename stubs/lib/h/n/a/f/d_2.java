// Stand-in for the debug log helper of an outside app framework.
package h.n.a.f;

import android.util.Log;

public class d_2 {

    public static void b(String tag, String msg) {
        Log.d(tag, msg);
    }
}
