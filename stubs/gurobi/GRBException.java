// Stand-in for the solver library, which cannot be had from a registry; written from
// Simulation.run_lp_optimizer. Its environment always refuses for want of a licence.
package gurobi;

public class GRBException extends Exception {
    private final int errorCode;

    public GRBException(String msg, int errorCode) {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
