// Stand-in for the ad SDK's built ad request; the ad service is not rebuilt.
package b.b.b.a.f.a;

import android.os.Bundle;

public class Cca {

    public Cca(Bundle extras) {
    }
}
