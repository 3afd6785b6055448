// Stand-in for the solver library, which cannot be had from a registry; written from
// Simulation.run_lp_optimizer. This environment stands for the licence server and always refuses.
package gurobi;

public class GRBEnv {
    public static final int NO_LICENSE = 10009;

    /** Always throws: no licence can be found, whatever the arguments. */
    public GRBEnv(String logFile, String accessId, String secret, String licenseId, int outputFlag) throws GRBException {
        // Always throws here; Gurobi's constructor succeeds when a licence exists.
        throw new GRBException("No license found: the license server refused access id " + accessId, NO_LICENSE);
    }

    public void dispose() {
    }
}
