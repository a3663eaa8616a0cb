package ralrenix;

/**
 * Parameters for the genetic operators:
 *  - Number of individuals the operator takes
 *  - Dimension
 *  - Number of offspring
 *  - Operator code (see the Operator method of each representation)
 *  - Radius (number of genes or elements changed by a mutation)
 *  - Rate
 */
public class OpPar {
	protected int numIndivs;
	protected int dimension;
	protected int numOffspring;
	protected int operator;
	protected int radius;
	protected double rate;

	public OpPar(int ni, int d, int no, int op, int r, double rt) {
		numIndivs = ni;
		dimension = d;
		numOffspring = no;
		operator = op;
		radius = r;
		rate = rt;
	}

	public OpPar(int op, double rt) {
		operator = op;
		rate = rt;
	}

	public int getOperator() {
		return operator;
	}

	public int getRadius() {
		return radius;
	}

	public void setRadius(int radius) {
		this.radius = radius;
	}
}
