// Stand-in for the ad SDK's reward item. The stand-in never grants one by itself.
package c.d.b.a.a.s;

public class a_2 {
}
