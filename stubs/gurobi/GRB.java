// Stand-in for the solver library, which cannot be had from a registry; written from
// Simulation.run_lp_optimizer. Its environment always refuses for want of a licence.
package gurobi;

public class GRB {
    /**
     * Only the members used here exist; Gurobi's own enums hold many more.
     */
    public enum DoubleParam { TimeLimit, MIPGap }

    public enum IntParam { Presolve }

    public enum IntAttr { Status }

    public enum DoubleAttr { ObjVal }

    public static class Status {
        public static final int OPTIMAL = 2;
        public static final int INFEASIBLE = 3;
        public static final int INF_OR_UNBD = 4;
        public static final int UNBOUNDED = 5;
    }
}
