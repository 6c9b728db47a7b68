// Stand-in for the ad SDK's ad request and its builder; the ad service is not rebuilt.
package b.b.b.a.a;

import android.os.Bundle;

public class d_2 {

    public static class a_2 {
        public final Bundle a = new Bundle();
    }
}
