package ralrenix;

/** This is the Eval class.<br>
  * It evaluates the fitness of a solution population. To adapt this to a particular situation it
  * is necessary to define the evaluateIndiv method. It also includes support to avoid evaluation
  * of the same solution during the execution of the program (it stores the best solutions). This feature is usefull
  * only, if EXPENSIVE evaluations (i.e. time consuming)
  */
public class Eval {

    /** If TRUE it tests if the solution has been evaluated before. It improves speed, if the fitness is expensive */
    boolean usesCache;

    /** It contains the evaluated solutions, if needed. */
	Popul ss;


    /** Constructor. Doesn't use last Popul. Keeps no memory of fitness evaluations.
     */
    public Eval() {
        ss=null;
        usesCache=false;
    }

    /** Constructor. Doesn't use last Popul. Store the sSize best solutions. Use it only with EXPENSIVE evaluations
     * @param sSize Store the sSize best solutions (if appropiate)
     */
    public Eval(int sSize) {
    	usesCache=false;
        initializeSolSet(sSize);
    }

    /** Constructor.
     * @param b If TRUE uses last Popul = memory of fitness evaluations
     */
    public Eval(boolean b) {
       if (b) { usesCache=true; initializeSolSet();} // Eliminates previous solutions
       else { usesCache=false; ss=null; }
    }

    /** Constructor.
     * @param b If TRUE uses last Popul = memory of fitness evaluations.
     * @param size Store the size best solutions
	*/
    public Eval(boolean b, int size) {
       if (b) { usesCache=true; initializeSolSet(size);} // Eliminates previous solutions
       else { usesCache=false; initializeSolSet(size); }
    }

    // the flag can only be set after the 'ss' field has been initialized
    public void setMaximizeFlag(boolean mf) { ss.setMaximize(mf); }

    /** Application specific solution evaluation method. Defined depending on your particular necessity.<br>
	 * Updates solution set with the best solutions, if enabled.<br>
	 * For each solution in 'pop' calculates its fitness. For this performs the following operations:
     * <br><ul>
     * <li> Examine if it has been previously evaluated, if usesCache=TRUE, (ONLY if EXPENSIVE)
     * <li> If not, then it calculates it.
     * <li> Store the best solutions (ONLY if EXPENSIVE evaluations)
     * </ul><br>
	 * @param pop The solution population
     */
	public void evaluate(Popul pop) {
       for (int i=0; i<pop.getPopulSize(); i++) {
          Double d=null;
    	  Indiv ind=pop.getIndiv(i); // Current individual
          if (usesCache) {
        	  d=ss.contains(ind); // If the individual is in, returns its fitness, otherwise null
        	  if (d!=null) ind.setFitness(d);
        	  else evaluateIndiv(ind); // Application specific evaluation
          }
          else evaluateIndiv(ind);
          if (ss!=null && d==null) ss.addSolLimitedSize(ind);
       }
	}

	/** Individual evaluation method. This particular function has to be defined for each case.
	 * In this example it simply assigns a fitness of 0 to each individual
	 * @param ind The solution to be evaluated
     */
    public void evaluateIndiv(Indiv ind) {
       ind.setFitness(0.0);
    }

    /** Set the SolSet
     * @param ss New SolSet
     */
    public void setSolSet(Popul ss) {
        this.ss=ss;
    }

    /** Get the SolSet
     * @return The actual last Popul
     */
    public Popul getSolSet() { return ss; }

    /** Replaces the solution set with a new, empty one. So the memory of evaluations is canceled and all the solutions will
	 * be evaluated again. Needed if your problem has dynamic environment
     */
    public void initializeSolSet() {
        ss=new Popul();
    }

    /** Replaces the solution set with a new, empty one. So the memory of evaluations is canceled and all the solutions will
	 * be evaluated again. Needed if your problem has dynamic environment
     * @param size indicates the size of the Popul to set up
     */
    public void initializeSolSet(int size) {
        ss=new Popul(size);
    }
}
