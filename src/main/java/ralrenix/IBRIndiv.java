/*
 * Integer-coded genotype for a genetic algorithm: genes live in an int array, and max bounds the
 * values that random initialisation and mutation produce. Operator reads a numeric code from OpPar
 * and dispatches to one crossover or mutation method. Each of these builds fresh children through
 * allocate, so a child inherits max and the objective count, and then copies or mixes parent genes
 * into it. Grow and shrink change the gene count. read and write share a text format: a header
 * line "rep size fitness max", a line of genes, and an optional line of objective values.
 */
package ralrenix;

import java.io.BufferedReader;
import java.io.BufferedWriter;

import utils.MatUtils;

public class IBRIndiv extends Indiv{
	
	/**
	 * Gene alphabet bound, used as the irandom argument (max-1) when drawing genes and as the
	 * modulus in mutateMod; the constructors without a max argument leave it at 0.
	 */
	protected int max;
	
	/**
	 * Leaves genes null and max 0; meant to be filled by load or read.
	 */
	public IBRIndiv()
	{
		
	}
	
	public IBRIndiv(int size) 
	{
		super(size,Indiv.IBR);
		genes = new int[size];
	}
	
	public IBRIndiv(int size, int max) 
	{
		super(size,Indiv.IBR);
		genes = new int[size];
		this.max = max;
	}
	
	/**
	 * no is the objective count; the superclass creates the fitnesses array only when no > 1.
	 */
	public IBRIndiv(int size, int max, int no) 
	{
		super(size,Indiv.IBR,no);
		genes = new int[size];
		this.max = max;
	}
	
	public void init(int size)
	{
		this.size = size;
		genes = new int[size];
	}
	
	public void init(int size,int numobjs)
	{
		this.size = size;
		genes = new int[size];
		// Same rule as Indiv.init(size, numObjs), but builds the int gene array directly and keeps
		// the current max.
		if (numobjs > 1) this.fitnesses = new double[numobjs];
		else this.fitnesses = null;
	}
	
	/**
	 * Copies shape, not contents: a zeroed gene array of the same size with the same max and
	 * objective count, which the operators then fill.
	 */
	public Indiv allocate()
	{
		return new IBRIndiv(size,max,numObjectives());
	}
	
	/**
	 * Variant with an explicit length, used by grow and shrink.
	 */
	public Indiv allocate(int s)
	{
		return new IBRIndiv(s,max,numObjectives());
	}
	
	public int[] getGenes()
	{
		return (int[])genes;
	}
	
	public int getGene(int index)
	{
		return ((int[])genes)[index];
	}
	
	public void setGene(int index, int g)
	{
		((int[])genes)[index] = g;
	}

	/**
	 * Stores the given array without copying and leaves size untouched, so the caller must keep
	 * size equal to the array length.
	 */
	public void setGenes(int[] g)
	{
		genes = g;
	}

	public int getMax()
	{
		return max;
	}
	
	public void setMax(int m)
	{
		max = m;
	}
	
	/**
	 * Expects exactly four space-separated header tokens, and the representation code must be IBR,
	 * or it throws.
	 */
	public void read(BufferedReader r) throws Exception 
	{
		String str;
		str = r.readLine();
		String[] tokens = str.split(" ");
		if (tokens.length != 4) throw new Exception ("Wrong format: IBRIndiv");
		if (Integer.parseInt(tokens[0]) != Indiv.IBR) throw new Exception ("Wrong representation value: IBRIndiv");
		setRep(Indiv.IBR);
		setSize(Integer.parseInt(tokens[1]));
		setFitness(Double.parseDouble(tokens[2]));
		setMax(Integer.parseInt(tokens[3]));

		str = r.readLine();
		tokens = str.split(" ");
		// write leaves a trailing space after each gene; String.split drops trailing empty
		// strings, so "2 5 7 " gives 3 tokens and passes this check.
		if (tokens.length != getSize()) throw new Exception ("Wrong format (Number of genes dif. from size: IBRIndiv");
		genes = new int[getSize()];
		for (int i=0; i < getSize(); i++)
		{
			setGene(i, Integer.parseInt(tokens[i]));
		}
		
		// When there is no third line, readLine returns null and the individual becomes
		// single-objective.
		str = r.readLine();
		if (str != null)
		{
			tokens = str.split(" ");
			this.fitnesses = new double[tokens.length];
			for (int i=0; i < fitnesses.length; i++)
			{
				setMOFitness(i,Double.parseDouble(tokens[i]));
			}
		}
		else this.fitnesses = null;
	}

	/**
	 * Mirrors read, but writes the objective line only for multi-objective individuals; flush
	 * pushes the buffered text to the underlying writer.
	 */
	public void write(BufferedWriter B) throws Exception 
	{
			B.write(getRep()+" ");
			B.write(getSize()+" ");
			B.write(getFitness()+" ");
			B.write(getMax()+"\n");
			for (int i=0; i < size; i++)
			{
				B.write(getGene(i)+" ");
			}
			B.write("\n");
			if (this.fitnesses != null)
			{
				for (int i=0; i < this.fitnesses.length; i++)
				{
					B.write(this.getMOFitness(i)+" ");
				}
				B.write("\n");
			}
			B.flush();
	}

	/**
	 * Overloads rather than overrides Object.equals; compares only representation, size and genes,
	 * and ignores fitness and max. The cast assumes any IBR-coded individual is an IBRIndiv.
	 */
	public boolean equals(Indiv ind) 
	{
		boolean res=true;
		if (getRep() != ind.getRep() || getSize() != ind.getSize()) res = false;
		else {
			for (int i=0; i < size && res; i++)
				if (getGene(i) != ((IBRIndiv)ind).getGene(i)) res =false;
		}
		return res;
	}

	public void initRandom() 
	{
		for (int i=0; i < size; i++)
		    setGene(i,MatUtils.irandom(max-1));
	}

	public Indiv[] Operator(Indiv[] parents, int in, int out, OpPar pars) throws Exception 
	{
		// Here we have to call the respective "genetic operator" and keep
		// an array of pointers to be passed to the next level and to return
		// it as a result
		
		Indiv[] res = new IBRIndiv[out];
		switch(pars.getOperator())
		{
		    case 1: // one point crossover
		    	onePtCrossover((IBRIndiv)parents[0],(IBRIndiv)parents[1],(IBRIndiv[])res);
			    break;
		  
		    case 2: // two point crossover
		    	twoPtCrossover((IBRIndiv)parents[0],(IBRIndiv)parents[1],(IBRIndiv[])res);
			    break;

		    case 3: // uniform crossover
		    	uniformCrossover((IBRIndiv)parents[0],(IBRIndiv)parents[1],(IBRIndiv[])res);
			    break;

		    case 131: // random value mutation
		    	mutateRandom((IBRIndiv)parents[0],(IBRIndiv[])res, pars);
			    break;
		    
		    case 132: // +/-1 modular mutation
		    	mutateMod((IBRIndiv)parents[0],(IBRIndiv[])res, pars);
			    break;

		    case 112: // swap of two positions
		    	mutateNonAdj((IBRIndiv)parents[0],(IBRIndiv[])res);
		    	break;
		    	
		    case 114: // k-permutation
		    	mutateKperm((IBRIndiv)parents[0],(IBRIndiv[])res, pars);
		    	break;

		    case 142: // grow
		    	mutateGrow((IBRIndiv)parents[0],(IBRIndiv[])res, pars);
		    	break;

		    case 141: // shrink
		    	mutateShrink((IBRIndiv)parents[0],(IBRIndiv[])res, pars);
		    	break;
		    	
			default:
			    throw new Exception("Class IBRIndiv: Invalid genetic operator");	    	
		}
		return res;
	}

	/**
	 * The cut point is drawn within the shorter parent's length s. res[0] takes par1's prefix and
	 * par2's tail and has par2's length, and res[1] the reverse. Example: par1 = 1 2 3 4, par2 = 5
	 * 6 7, pos = 2 gives res[0] = 1 2 7 and res[1] = 5 6 3 4.
	 */
	public void  onePtCrossover(IBRIndiv par1, IBRIndiv par2, IBRIndiv[] res)
	{
	   int size1 = par1.getSize();
	   int size2 = par2.getSize();
	   int s;
	   if (size1 <= size2) s = size1;
	   else s = size2;
	   res[0] = (IBRIndiv)par2.allocate();  // We use the allocate method to "clone" individuals
	   res[1] = (IBRIndiv)par1.allocate();
	   int pos = MatUtils.irandom(s-2)+1;
	   for (int i=0; i < pos; i++)
	   {
		   res[0].setGene(i,par1.getGene(i));
		   res[1].setGene(i,par2.getGene(i));		   
	   }
	   for (int i=pos; i < size2; i++) res[0].setGene(i, par2.getGene(i));
	   for (int i=pos; i < size1; i++) res[1].setGene(i, par1.getGene(i));
	}

	/**
	 * Exchanges the segment [pos, pos1) while each child keeps its own parent's length. Example:
	 * with aaaaa and bbbbb, pos 1 and pos1 3, res[0] becomes abbaa. If pos equals pos1, no genes
	 * are exchanged.
	 */
	public void  twoPtCrossover(IBRIndiv par1, IBRIndiv par2, IBRIndiv[] res)
	{
	   res[0] = (IBRIndiv)par1.allocate();
	   res[1] = (IBRIndiv)par2.allocate();
	   int size1 = par1.getSize();
	   int size2 = par2.getSize();
	   int s;
	   if (size1 <= size2) s = size1;
	   else s = size2;
	   int pos = MatUtils.irandom(s-2)+1;
	   int pos1= MatUtils.irandom(s-2)+1;
	   // Make sure pos < pos1 by swapping them if necessary
	   if (pos > pos1)
	   {
		   int aux = pos;
		   pos = pos1;
		   pos1 = aux;
	   }
	 
	   for (int i=0; i < pos; i++)
	   {
		   res[0].setGene(i,par1.getGene(i));
		   res[1].setGene(i,par2.getGene(i));		   
	   }
	   for (int i=pos; i < pos1; i++)
	   {
		   res[0].setGene(i,par2.getGene(i));
		   res[1].setGene(i,par1.getGene(i));
	   }
	   for (int i=pos1; i < size1; i++)	   	   
		   res[0].setGene(i,par1.getGene(i));
	   for (int i=pos1; i < size2; i++)	   	   
		   res[1].setGene(i,par2.getGene(i));
	}

	// Note that this crossover is designed for individuals of = size
    // If they have different size, mating range is determined by the shortest one
	// and the remaining "genes" are taken as they are.

	public void uniformCrossover(IBRIndiv par1, IBRIndiv par2, IBRIndiv[] res)
	{
	   int size1 = par1.getSize();
	   int size2 = par2.getSize();
	   int s;
	   if (size1 <= size2) s = size1;
	   else s = size2;
	   res[0] = (IBRIndiv)par1.allocate();
	   res[1] = (IBRIndiv)par2.allocate();
	   // A true entry keeps gene i with its own parent's child; a false entry swaps it.
	   boolean[] mask = create_mask(s); // Parent mask for each gene. 
	   for (int i=0; i < s; i++)
	   {
		   if (mask[i])
		   {
			   res[0].setGene(i, par1.getGene(i));
			   res[1].setGene(i, par2.getGene(i));
		   }
		   else
		   {
			   res[0].setGene(i, par2.getGene(i));
			   res[1].setGene(i, par1.getGene(i));			   
		   }
	   }
	   // At most one parent is longer than s, and only that parent's child has tail positions to
	   // fill.
	   if (size1 > s)
	      for (int i=s; i < size1; i++) res[0].setGene(i, par1.getGene(i));
	   else if (size2 > s)
		  for (int i=s; i < size2; i++) res[1].setGene(i, par2.getGene(i));
	}
	
	/**
	 * Number of rewrites: N = irandom(maxs)+1, where maxs is the radius when it exceeds 1 and 1
	 * otherwise. Positions may repeat and a new value may equal the old one, so fewer than N genes
	 * can change.
	 */
	public void mutateRandom(IBRIndiv ind, IBRIndiv[] res, OpPar pars)
	{
		res[0] = (IBRIndiv)ind.allocate();
		int s = ind.getSize();
		int maxs=1;
		if (pars.getRadius() > 1) maxs = pars.getRadius();
		int N = MatUtils.irandom(maxs)+1;
		for (int i=0; i < s; i++) res[0].setGene(i,ind.getGene(i));		
		for (int j=0; j < N; j++)
		{
		   int pos = MatUtils.irandom(s-1);
		   res[0].setGene(pos,MatUtils.irandom(max-1));
		}
	}
	
	/**
	 * Each step moves one gene up or down by 1, wrapping within 0..max-1. Example with max 7: 6
	 * goes up to 0, and 0 goes down to 6.
	 */
	public void mutateMod(IBRIndiv ind, IBRIndiv[] res, OpPar pars)
	{
		res[0] = (IBRIndiv)ind.allocate();
		int s = ind.getSize();
		int maxs=1;
		if (pars.getRadius() > 1) maxs = pars.getRadius();
		int N = MatUtils.irandom(maxs)+1;
		for (int i=0; i < s; i++) res[0].setGene(i,ind.getGene(i));		
		for (int j=0; j < N; j++)
		{
		   int pos = MatUtils.irandom(s-1);
		   if (Math.random() > 0.5)
		      res[0].setGene(pos,(res[0].getGene(pos)+1)%max);
		   else
		   {
		    	   if (res[0].getGene(pos) > 0)
		    		   res[0].setGene(pos,res[0].getGene(pos)-1);
		    	   else res[0].setGene(pos,max-1); 
		   }
		}
	}
	
	/**
	 * Swaps the genes at two positions, redrawing pos1 until it differs from pos.
	 */
	public void mutateNonAdj(IBRIndiv ind, IBRIndiv[] res)
	{
		res[0] = (IBRIndiv)ind.allocate();
		int s = ind.getSize();
		for (int i=0; i < s; i++) res[0].setGene(i,ind.getGene(i));
		int pos = MatUtils.irandom(s-1);
		int pos1;
		do {
		   pos1 = MatUtils.irandom(s-1);
		} while (pos == pos1);
		res[0].setGene(pos, ind.getGene(pos1));
		res[0].setGene(pos1, ind.getGene(pos));
	}
	
	/**
	 * Permutes a window of k consecutive genes starting at l, wrapping past the end. Example: s=5,
	 * l=3, k=3 covers positions 3, 4 and 0. A radius of 0 makes k random.
	 */
	public void mutateKperm(IBRIndiv ind, IBRIndiv[] res, OpPar par)
	{
		res[0] = (IBRIndiv)ind.allocate();
		int s = ind.getSize();
		int i;
		for (i=0; i < s; i++) res[0].setGene(i,ind.getGene(i));
		int l = MatUtils.irandom(s-1);
		int k = par.getRadius();
		if (par.getRadius() == 0) k = MatUtils.irandom(s-2);
		int[] elems = new int[k];
		int j = l;
		for (i=0; i < k; i++)
		{
		   elems[i] = ind.getGene(j);
		   j = (j+1)%s;
		}
		int[] perm = MatUtils.give_k_perm(elems, k);
		for (i=0; i < k; i++)
		{
			res[0].setGene((l+i)%s,perm[i]);
		}
	}

	/**
	 * The child is allocated at its final length s+N, so shifting right stays in bounds. At step k
	 * there are s+k live genes. A gene inserted at the front copies its right neighbour, one at
	 * the end copies its left neighbour, and one in the middle is random.
	 */
	public void mutateGrow(IBRIndiv ind, IBRIndiv[] res, OpPar pars)
	{
		int s = ind.getSize();
		int M = 1;
        if (pars.getRadius() > 1) M = pars.getRadius();
		int N = MatUtils.irandom(M-1)+1;
		res[0] = (IBRIndiv)ind.allocate(s+N);
		for (int i=0; i < s; i++) res[0].setGene(i,ind.getGene(i));
		for(int k=0; k < N; k++)
		{
			int pos = MatUtils.irandom(s+k);
	    	for (int i=(s+k); i > pos ; i--)
				res[0].setGene(i,res[0].getGene(i-1));
	    	if (pos == 0) res[0].setGene(pos,res[0].getGene(pos+1));
	    	else if (pos == (s+k)) res[0].setGene(pos, res[0].getGene(pos-1));
	    	else res[0].setGene(pos, MatUtils.irandom(max-1));
		}
	}
	
	/**
	 * Deletes N genes only when at least 2 would remain; otherwise it returns an unchanged copy.
	 * Example: s=5 and N=2 give 3 genes.
	 */
	public void mutateShrink(IBRIndiv ind, IBRIndiv[] res, OpPar pars)
	{
		int s = ind.getSize();
		int M = 1;
        if (pars.getRadius() > 1) M = pars.getRadius();
		int N = MatUtils.irandom(M-1)+1;
		if ((s - N) > 1)
		{	
			// Deletions shift left inside a scratch copy whose live prefix shrinks by one each
			// step, and the first s-N genes are then copied out. Allocation goes through this, so
			// max and the objective count come from the receiver rather than from ind.
			IBRIndiv r = (IBRIndiv)this.allocate(s);
			for (int i=0; i < s; i++) r.setGene(i,ind.getGene(i));

			for (int k=0; k < N; k++)
			{
				int pos = MatUtils.irandom(s-1-k);
				for (int i=pos+1; i < s-k ; i++)
					r.setGene(i-1,r.getGene(i));
			}
			res[0] = (IBRIndiv)this.allocate(s-N);
			for (int i=0; i < (s - N); i++) res[0].setGene(i, r.getGene(i));
		}
		else
		{
			res[0] = (IBRIndiv)this.allocate(s);
			for (int i=0; i < s; i++) res[0].setGene(i,ind.getGene(i));
		}
	}
	
    /**
     * Each entry is independently true or false with probability about one half, using
     * Math.random.
     */
    private boolean[] create_mask(int size)
    {
    	boolean[] res = new boolean[size];
    	for (int i=0; i < size; i++)
    	{
    		if (Math.random() < 0.5) res[i]=false;
    		else res[i] = true;
    	}
    	return res;
    }

	/**
	 * Round-trip demo: builds a 3-gene, 2-objective individual, saves it, loads it into an empty
	 * one and prints it; the objective line lets load rebuild fitnesses with length 2.
	 */
	public static void main(String[] args)
	{
		IBRIndiv b = new IBRIndiv(3,7,2);
		b.setGene(0,2);
		b.setGene(1,5);
		b.setGene(2,7);
		b.setMOFitness(0, 2.0);
		b.setMOFitness(1, 3.0);
		try {
			b.save("indivibr.save");
			IBRIndiv a = new IBRIndiv();
			a.load("indivibr.save");
			a.print();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
