// Stand-in for the solver library, which cannot be had from a registry; written from
// Simulation.run_lp_optimizer. Its environment always refuses for want of a licence, so no model
// can ever be built: every member that would need one throws.
package gurobi;

public class GRBModel {
    /**
     * Always throws here, unlike Gurobi, which reads the given LP file into a model, so no
     * instance ever exists.
     */
    public GRBModel(GRBEnv env, String lpFile) throws GRBException {
        throw refused();
    }

    public void set(GRB.DoubleParam param, double value) throws GRBException {
        throw refused();
    }

    public void set(GRB.IntParam param, int value) throws GRBException {
        throw refused();
    }

    public void optimize() throws GRBException {
        throw refused();
    }

    public int get(GRB.IntAttr attr) throws GRBException {
        throw refused();
    }

    public double get(GRB.DoubleAttr attr) throws GRBException {
        throw refused();
    }

    public void write(String file) throws GRBException {
        throw refused();
    }

    public void dispose() {
    }

    private static GRBException refused() {
        return new GRBException("no licensed environment", GRBEnv.NO_LICENSE);
    }
}
