// Stands in for the game host's API, which is not here: only the members that quametix.beings calls.
package quametix.bi;

/**
 * A being's mass M, speed S and a free parameter handed on to its young.
 */
public class BeingParams {

    public final float M;
    public final float S;
    public final Object parameter;

    public BeingParams(float M, float S) {
        this(M, S, null);
    }

    public BeingParams(float M, float S, Object parameter) {
        this.M = M;
        this.S = S;
        this.parameter = parameter;
    }
}
