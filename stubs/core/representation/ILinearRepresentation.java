// Stand-in for core.representation.ILinearRepresentation of the JECoLi core
// library, which no registry serves: only the members that
// ospf.simulation.Population calls.
package core.representation;

public interface ILinearRepresentation<T> {

	public int getNumberOfElements();

	public T getElement(int index);

	public void setElement(int index, T element);

	public void removeElement(int index);
}
