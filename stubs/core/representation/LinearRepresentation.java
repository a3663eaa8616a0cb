// Stand-in for core.representation.LinearRepresentation of the JECoLi core
// library, which no registry serves: a list of elements.
package core.representation;

import java.util.List;

public class LinearRepresentation<T> implements ILinearRepresentation<T> {
	protected List<T> genome;

	public LinearRepresentation(List<T> genome) {
		this.genome = genome;
	}

	public int getNumberOfElements() {
		return genome.size();
	}

	public T getElement(int index) {
		return genome.get(index);
	}

	public void setElement(int index, T element) {
		genome.set(index, element);
	}

	public void removeElement(int index) {
		genome.remove(index);
	}
}
