package ralrenix;

import java.io.BufferedReader;
import java.io.BufferedWriter;

import utils.MatUtils;

public class BBRIndiv extends Indiv {

    /**
     * null Constructor. Creates an empty solution with size = 0.
     */
    public BBRIndiv() {
        super();
    }

    /** Constructor. Creates an unitialised solution with specified size.<br>
     *	@param size Solution size
     */
    public BBRIndiv(int size) {
        super(size,Indiv.BBR);
        genes = new boolean[size];
    }

    public BBRIndiv(int size, int no) {
        super(size, Indiv.BBR,no);
        genes = new boolean[size];
    }

    public void init(int size) {
        this.size=size;
        genes=new boolean[size];
        fitnesses=null;
    }

    public void init(int size, int numobjs) {
        this.size=size;
        genes=new boolean[size];
        // With a single objective no array is kept and the scalar fitness is used instead.
        fitnesses=(numobjs>1)?new double[numobjs]:null;
    }

    /**
     * Same size and objective count; genes start all false.
     */
    public Indiv allocate() {
        return new BBRIndiv(size,numObjectives());
    }

    public boolean getGene(int index) {
        return ((boolean[])genes)[index];
    }

    public boolean [] getGenes() {
        return (boolean [])genes;
    }

    public void setGene(int index, boolean b) {
        ((boolean[])genes)[index]=b;
    }

    public void setGenes(boolean [] g) {
        // Stores the given array itself, so later changes to it change this individual.
        genes=g;
    }

    /**
     * Expects the layout produced by write: "rep size fitness", then one 0/1 token per gene.
     */
    public void read(BufferedReader r) throws Exception {
        String str=r.readLine();
        String tokens[]=str.split(" ");
        if (tokens.length!=3) throw new Exception("Wrong format: BBRIndiv");
        if (Integer.parseInt(tokens[0])!=Indiv.BBR) throw new Exception("Wrong representation value: BBRIndiv");
        setRep(Indiv.BBR);
        setSize(Integer.parseInt(tokens[1]));
        setFitness(Double.parseDouble(tokens[2]));
        str=r.readLine();
        tokens=str.split(" ");
        // Each gene is written followed by a space; String.split drops the trailing empty token,
        // so a line written by write yields exactly size tokens.
        if (tokens.length!=getSize()) throw new Exception("Wrong format (Number of genes dif. from size: BBRIndiv");
        genes=new boolean [getSize()];
        // Any token other than 1 reads as false.
        for (int i=0; i<getSize();i++)
        	if (Integer.parseInt(tokens[i])==1) setGene(i,true);
            else setGene(i,false);
        // An optional third line holds the multi-objective fitnesses; if it is absent, fitnesses
        // is left null, matching what write emits.
        str=r.readLine();
        if (str!=null) {
        	tokens=str.split(" ");
        	fitnesses=new double[tokens.length];
        	for (int i=0; i<fitnesses.length; i++) setMOFitness(i,Double.parseDouble(tokens[i]));
        }
        else fitnesses=null;
    }

    public void write(BufferedWriter w) throws Exception {
        w.write(getRep()+" ");
        w.write(getSize()+" ");
        w.write(getFitness()+"\n");
        for (int i=0; i<size; i++)
        	if (getGene(i)) w.write("1 ");
        	else w.write("0 ");
        w.write("\n");
        if (fitnesses!=null) {
        	for (int i=0; i<fitnesses.length; i++)
        		w.write(getMOFitness(i)+" ");
        	w.write("\n");
        }
        w.flush();
    }

    public boolean equals(Indiv ind) {
        boolean res=true;

        if (getRep()!=ind.getRep()) res=false; // Different representations
        else {
           // The cast relies on a matching representation implying a BBRIndiv; only the first size
           // genes of this individual are compared.
           for (int i=0; i<size && res; i++) if (getGene(i)!=((BBRIndiv)ind).getGene(i)) res=false; // Compare gene by gene
        } // else

        return res;
    }

    public void initRandom() {
        for (int i=0; i<size; i++) {
            if (Math.random()<0.5) setGene(i,false);
            else setGene(i,true);
        }
    }

    /**
     * Children are allocated from parents[0], so they take its size and objective count. The
     * crossover cases fill res[0] and res[1], so they need out of at least 2; mutation fills only
     * res[0].
     */
    public Indiv[] Operator(Indiv [] parents, int in, int out, OpPar pars) throws Exception {
        Indiv [] res = new BBRIndiv[out];

        for (int i=0; i<out; i++)
            res[i]=parents[0].allocate();

        switch (pars.getOperator()) {
            case 1: // one point crossover
                onePtCrossover((BBRIndiv)parents[0],(BBRIndiv)parents[1],(BBRIndiv)res[0],(BBRIndiv)res[1]);
                break;
            case 2: // two point crossover
                twoPtCrossover((BBRIndiv)parents[0],(BBRIndiv)parents[1],(BBRIndiv)res[0],(BBRIndiv)res[1]);
                break;
            case 3: // uniform crossover
                uniformCrossover((BBRIndiv)parents[0],(BBRIndiv)parents[1],(BBRIndiv)res[0],(BBRIndiv)res[1]);
                break;
            case 101: // binary mutation
                mutateBin((BBRIndiv)parents[0],(BBRIndiv)res[0]);
                break;
            default:
                throw new Exception("Class BBRIndiv: Invalid genetic operator");
        }

        return res;
    }

    /**
	 * <p>
	 * One point crossover. A crosssite is randomly chosen between 1 and
	 * size-1. Exchange all the genes between the crosssite and after that point.
	 * </p>
	 * <br>
	 *
	 *@param par1,par2 Parent solutions.
	 *@param s1,s2 Child solutions.
	 */
	public void onePtCrossover(BBRIndiv par1, BBRIndiv par2, BBRIndiv s1,
			BBRIndiv s2) {
		int s = par1.getSize();
		int pos = MatUtils.irandom(s - 2) + 1;

		// Genes before pos come from the child's own parent, genes from pos onward from the other
		// one.
		for (int i = 0; i < pos; i++) {
			s1.setGene(i, par1.getGene(i));
			s2.setGene(i, par2.getGene(i));
		}
		for (int i = pos; i < s; i++) {
			s1.setGene(i, par2.getGene(i));
			s2.setGene(i, par1.getGene(i));
		}
    }

    /**
	 *
	 * <p>
	 * Two point crossover. Two crosssites are randomly chosen between 1 and
	 * size-1. Exchange all the genes between the two crosssites.
	 * </p>
	 * <br>
	 *
	 *@param par1,par2 Parent solutions.
	 *@param s1,s2 Child solutions.
	 */
	public void twoPtCrossover(BBRIndiv par1, BBRIndiv par2, BBRIndiv s1,
			BBRIndiv s2) {
		int s = par1.getSize();
		int pos = MatUtils.irandom(s - 2) + 1;
		int pos1 = MatUtils.irandom(s - 2) + 1;

		// Swaping pos and pos1
		if (pos > pos1) {
			int aux = pos;
			pos = pos1;
			pos1 = aux;
		}

		for (int i = 0; i < pos; i++) {
			s1.setGene(i, par1.getGene(i));
			s2.setGene(i, par2.getGene(i));
		}

		for (int i = pos; i < pos1; i++) {
			s1.setGene(i, par2.getGene(i));
			s2.setGene(i, par1.getGene(i));
		}
		for (int i = pos1; i < s; i++) {
			s1.setGene(i, par1.getGene(i));
			s2.setGene(i, par2.getGene(i));
		}
	}

    /**
	 *
	 * <br>
	 * <p>
	 * Uniform crossover. see supportive function create_mask.
	 * In order to create a children: s1= if (mask[i]) parent1; else parent2
	 * </p>
	 *
	 * @param par1,par2
	 *            Parent solutions.
	 * @param s1,s2
	 *            Child solutions.
	 */
	public void uniformCrossover(BBRIndiv par1, BBRIndiv par2, BBRIndiv s1,
			BBRIndiv s2) {
		int s = par1.getSize();
		boolean[] mask = create_mask(s);

		// Where the mask is true each child keeps its own parent's gene, otherwise the genes are
		// exchanged.
		for (int i = 0; i < s; i++)
			if (mask[i]) {
				s1.setGene(i, par1.getGene(i));
				s2.setGene(i, par2.getGene(i));
			} else {
				s1.setGene(i, par2.getGene(i));
				s2.setGene(i, par1.getGene(i));
			}
	}

    /**
	 *
	 * <br>
	 * <p>
	 * Binary mutation. One position is randomly chosen and its value is changed.
	 * For binary codification TRUE changed by FALSE (or vice-versa)
	 * </p>
	 *
	 * @param ind
	 *            Parent solution.
	 * @param indmut
	 *            Child solution.
	 */
	public void mutateBin(BBRIndiv ind, BBRIndiv indmut) {
		int s = ind.getSize();
		int pos = MatUtils.irandom(s - 1);

		// Copy everything first, then flip one position, so the child differs from the parent in
		// exactly one gene.
		for (int i = 0; i < s; i++)
			indmut.setGene(i, ind.getGene(i));

		if (ind.getGene(pos))
			indmut.setGene(pos, false);
		else
			indmut.setGene(pos, true);
	}

	/**
	 * <p>
	 * Creates a mask of size 'size' for uniform crossover. The mask is created
	 * randomly.
	 * </p>
	 * <br>
	 *
	 * @param size
	 *            Mask size, same as the individual size.
	 */
	private boolean[] create_mask(int size) {
		boolean[] res = new boolean[size];

		for (int i = 0; i < size; i++) {
			if (Math.random() < 0.5)
				res[i] = false;
			else
				res[i] = true;
		}
		return res;
	}

    /**
     * Round trip: saves a three-gene individual, loads it into an empty one and prints it.
     */
    public static void main(String[] args) {
        BBRIndiv b=new BBRIndiv(3);
        b.setGene(0,true);
        b.setGene(1,false);
        b.setGene(2,true);

        try {
            b.save("indivbbr.save");

            BBRIndiv a=new BBRIndiv();
            a.load("indivbbr.save");

            a.print();
        }
        catch(Exception e) { e.printStackTrace(); }
    }
}
