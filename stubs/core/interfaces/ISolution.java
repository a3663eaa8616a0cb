// Stand-in for core.interfaces.ISolution of the JECoLi core library, which no
// registry serves: only the members that ospf.simulation.Population calls.
package core.interfaces;

public interface ISolution {

	public Object getRepresentation();

	public int getNumberOfObjectives();

	public double getFitnessValue(int objective);

	public double getFitnessValue();

	public void setFitnessValue(double fitness);
}
