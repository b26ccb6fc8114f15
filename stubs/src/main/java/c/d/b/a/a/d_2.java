// Stand-in for the ad SDK's ad request. No ad server is reached: the request carries nothing.
package c.d.b.a.a;

public class d_2 {
    /** What a load takes. */
    public final Object a = new Object();

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
