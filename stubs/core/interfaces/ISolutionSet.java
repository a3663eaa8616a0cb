// Stand-in for core.interfaces.ISolutionSet of the JECoLi core library, which
// no registry serves: only the members that ospf.simulation.Population calls.
package core.interfaces;

public interface ISolutionSet {

	public int getNumberOfSolutions();

	public ISolution getSolution(int i);
}
