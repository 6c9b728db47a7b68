// Stand-in for the ad SDK's initialisation listener; the ad service is not rebuilt.
package b.b.b.a.a.e;

public interface c {
    void a(b_2 status);
}
