package ralrenix;

/**
 * Population of individuals. It is the successor of SolSet: it keeps its
 * solutions sorted by fitness and, if a size is given, only the best ones.
 */
@SuppressWarnings("deprecation")
public class Popul extends SolSet {

	public Popul() {
		super();
	}

	public Popul(int size) {
		super(size);
	}

	public int getPopulSize() {
		return numSols();
	}

	public Indiv getIndiv(int i) {
		return solAt(i);
	}

	public void setMaximize(boolean max) {
		maximize = max;
	}
}
