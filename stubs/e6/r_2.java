// Stands in for the client base class of the API client library compiled into the app; app.config.BaseHolder
// extends it and hands its builder (r_2.a_2) to this constructor.
package e6;

public class r_2 {
    public r_2(a_2 builder) {
    }

    /** The builder a holder is made from. */
    public static class a_2 {
    }
}
