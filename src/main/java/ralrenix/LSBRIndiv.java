package ralrenix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import utils.MatUtils;

/**
 * Class implementing a sized bag relations individual (SBR).
 * 
 */
public class LSBRIndiv extends Indiv implements Cloneable
{
	private int maxSetSize; //max size of any set in a mapping
	private int maxSetElem; //max elem beeing mapped 0..maxSetElem
	private ArrayList<TreeSet<Integer>> setList; // a list of sets where list index denotes bag
	
	//simple constructor
	public LSBRIndiv() {
		// setList stays null until init() or read() runs; other methods assume it is present.
		maxSetSize = Integer.MAX_VALUE;
		setList = null;
	}
	
	/**
	 * Constructor for this class 
	 * @param dimension number of bags
	 * @param maxSize size for sets in any mapping
	 * @param maxElem max element that a set may hold
	 */
	public LSBRIndiv(int dimension, int maxSize, int maxElem ) {
		super(dimension, Indiv.LSBR);
		init(dimension);
		maxSetSize = maxSize;
		maxSetElem = maxElem;
	}
	
	/**
	 * Applies the genetic operator selected in the operator parameters object
	 */
	@Override
	public Indiv[] Operator(Indiv[] parents, int in, int out, OpPar pars) throws Exception {
		// The array is created as LSBRIndiv[] so the (LSBRIndiv[]) casts below succeed. Operators
		// 75, 76 and 123 fill only res[0]; the rest fill res[0] and res[1].
		Indiv[] res = new LSBRIndiv[out];

		switch (pars.getOperator()) {
		case 1:
			onePtCrossover((LSBRIndiv)parents[0], (LSBRIndiv)parents[1], (LSBRIndiv[])res);
			break;
		case 72:
			crossLsbrMulti1((LSBRIndiv)parents[0], (LSBRIndiv)parents[1], (LSBRIndiv[])res);
			break;
		case 73:
			crossLsbrMulti2((LSBRIndiv)parents[0], (LSBRIndiv)parents[1], (LSBRIndiv[])res);
			break;
		case 74:
			crossLsbrOne((LSBRIndiv)parents[0], (LSBRIndiv)parents[1], (LSBRIndiv[])res);
			break;
		case 75: 
			crossLsbrAddAll((LSBRIndiv)parents[0], (LSBRIndiv)parents[1], (LSBRIndiv[])res);
			break;
		case 76: 
			crossLsbrAddOne((LSBRIndiv)parents[0], (LSBRIndiv)parents[1], (LSBRIndiv[])res);
			break;
		case 77:
			onePtSetCrossover((LSBRIndiv)parents[0], (LSBRIndiv)parents[1], (LSBRIndiv[])res);
			break;
		case 78:
			joinSetCrossover((LSBRIndiv)parents[0], (LSBRIndiv)parents[1], (LSBRIndiv[])res);
			break;
		case 123: 
			mutateRandomElement((LSBRIndiv)parents[0], (LSBRIndiv[])res,pars);
			break;
		default:
			throw new Exception("Class IBRIndiv: Invalid genetic operator");
		}
		return res;
	}

	@Override
	public Indiv allocate() {
		// The new individual shares the size and limits, but its bags start empty.
		return (new LSBRIndiv(this.size, this.maxSetSize, this.maxSetElem));
	}

	@Override
	public boolean equals(Indiv ind) {
		// Only rep, size and bag contents are compared; fitness, maxSetSize and maxSetElem are
		// ignored.
		if (getRep() != ind.getRep() || getSize() != ind.getSize()) return false;
		return setList.equals(((LSBRIndiv)ind).getSetList());
	}

	/**
	 * Inits an IBR individual with size sets
	 * @param size number of list elements
	 */
	@Override
	public void init(int size) {
		this.size = size;
		this.setList = new ArrayList<TreeSet<Integer>>(size);
		for(int i = 0; i < size; i++) {
			this.setList.add(new TreeSet<Integer>());
		}
	}


	/**
	 * Inits this LS with random list of sets up o maxSetSize length each
	 */
	@Override
	public void initRandom() {		
		//each set is a mapping from indegreeSet to elemSet of indegree size
		for (TreeSet<Integer> set: this.setList){
			set.clear();
			// Repeated draws collapse in the TreeSet, so a bag can end up smaller than the drawn
			// count, or empty.
			int setRandomSize = MatUtils.irandom(maxSetSize-1);//not fixed size
			for(int i = 0; i < setRandomSize; i++) {
				set.add(MatUtils.irandom(maxSetElem-1));
			}
		}
	}

	@Override
	public void read(BufferedReader reader) throws Exception {
		// The header holds five space-separated fields: rep, size, maxSetSize, fitness,
		// maxSetElem. This is the order write() emits, so the two must change together.
		String fields[] = reader.readLine().split(" ");
		if (fields.length != 5) throw new Exception("Wrong format: LSBRIndiv");
		if (Integer.parseInt(fields[0]) != Indiv.LSBR) throw new Exception("Wrong representation value: LSBRIndiv");
		setRep(Indiv.LSBR);
		// This allocates size empty sets, which must exist before the bag lines below are read
		// into them.
		init(Integer.parseInt(fields[1]));
		setMaxSetSize(Integer.parseInt(fields[2]));
		setFitness(Double.parseDouble(fields[3]));
		setMaxSetElem(Integer.parseInt(fields[4]));
		for(int i = 0; i < this.size; i++) {
			String line = reader.readLine();
			// An empty bag is written as a blank line; splitting "" yields one empty token that
			// parseInt would reject.
			if(!line.isEmpty())
				for(String n : line.split(" ")) this.setList.get(i).add(Integer.parseInt(n));
		}
	}

	@Override
	public void write(BufferedWriter writer) throws Exception {
		// The field order here must mirror read().
		writer.write(this.getRep() + " ");
		writer.write(this.getSize() + " ");
		writer.write(this.getMaxSetSize() + " ");
		writer.write(this.getFitness() + " ");
		writer.write(this.getMaxSetElem() + "\n");
		for(int i = 0; i < this.size; i++) {
			Iterator<Integer> setIt = this.setList.get(i).iterator();
			while(setIt.hasNext()) {
				Integer n = setIt.next();
				writer.write(n.toString());
				// Spaces go only between elements, so read() never sees empty tokens. TreeSet
				// iteration writes each bag in ascending order.
				if(setIt.hasNext()) writer.write(" ");
			}
			writer.write("\n");
		}
		writer.flush();
	}


	@SuppressWarnings("unchecked")
	protected Object clone() throws CloneNotSupportedException {
		// super.clone() copies only the reference to setList, so each set is cloned into a new
		// list to keep the offspring's bags independent of this individual; cloning each TreeSet
		// shallowly is enough because Integer values are immutable.
		LSBRIndiv ind = (LSBRIndiv)super.clone();
		ind.setMaxSetElem(this.maxSetElem);
		ind.setMaxSetSize(this.maxSetSize);
		ArrayList<TreeSet<Integer>> newSetList= new ArrayList<TreeSet<Integer>>();
		for(TreeSet<Integer> set : this.setList) {
			newSetList.add((TreeSet<Integer>)set.clone());
			}
		ind.setSetList(newSetList);
		return(ind);
	}

	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("size: ").append( this.getSize());
		sb.append("/").append(this.getMaxSetSize());
		sb.append(" fitness: ").append(this.getFitness());
		sb.append(" rep: ").append(this.getRep()).append("\n");
		for(int i = 0; i < this.size; i++) {
			sb.append(this.setList.get(i).toString());
			sb.append("\n");
		}
		return(sb.toString());
	}

	/**
	 * @return a matrix built with this GA individual
	 */
	public Integer[][] getGenes() {
		// Each row lists one bag in ascending order. Row lengths differ and may be zero.
		Integer [][] mat = new Integer[this.size][];
		for(int i = 0; i < this.size; i++) {
			mat[i] = this.setList.get(i).toArray(new Integer[0]);
		}
		return(mat);
	}

	//***************Genetic Operators *****************/

	// Mutate one element of this Individual select randomly two sets, membership of an element to a set change, if elements is
	// in set this set then must be LSB it is removed from the set, else it is added.
	// IMPORTANT: the element should be different from the source of the mapping or it may be INF 
	public void mutateRandomElement(LSBRIndiv ind, LSBRIndiv[] res, OpPar pars) throws CloneNotSupportedException {
		// Radius is the number of toggles. The same pair can be drawn twice and undo an earlier
		// toggle.
		int elts = pars.getRadius();
		int ori = 0, dest = 0;
		// The mutation works on a clone, so the parent is left unchanged. Bag indices serve as
		// elements here: index ori is toggled in bag dest.
		res[0] = (LSBRIndiv)ind.clone();
		ArrayList<TreeSet<Integer>> sl = res[0].getSetList();
		for(int i = 0; i < elts; i++) {
			do{
				ori = MatUtils.irandom(ind.getSize()-1);
				dest = MatUtils.irandom(ind.getSize()-1);
			}while(ori == dest); //check that ori != dest
			if(sl.get(dest).contains(ori)) {
				sl.get(dest).remove(ori); //function is LSB, remove element
			} else { //add a new element to set 
					sl.get(dest).add(ori);
			}
		}
	}
	
	// mutate one set from the relational bag individual by adding or removing randomly some of its elements
	public void mutateRandomSet(LSBRIndiv ind, LSBRIndiv[] res, OpPar pars) {
		int setsToMutate = pars.getRadius();
		TreeSet<Integer> indexToChange = new TreeSet<Integer>();
		for(int i = 0; i < setsToMutate; i++) {
			indexToChange.add(MatUtils.irandom(size-1));
		}
		for(Integer index : indexToChange) {
			
		}
	}
	
	/** Classical one point gene cut crossover.
	 * Partitions the genotype of both individuals at a single random
	 * point of their genotypes to exchange them
	 */
	public void onePtCrossover(LSBRIndiv par1, LSBRIndiv par2, LSBRIndiv[] res) throws CloneNotSupportedException {
		int size = par1.getSize();
		// splitPoint ranges over 0..size. At size nothing is swapped; at 0 every bag is swapped.
		// Swapping references is enough because both results are clones.
		int splitPoint = MatUtils.irandom(size);
		TreeSet<Integer> auxSet = null;
		res[0] = (LSBRIndiv)par1.clone();
		res[1] = (LSBRIndiv)par2.clone();
		for(int i = splitPoint; i < size; i++) {
			//swap relation sets
			auxSet = res[0].getSetList().get(i);
			res[0].getSetList().set(i, res[1].getSetList().get(i));
			res[1].getSetList().set(i, auxSet);
		}
	}
	
	/* Set mixing crossover.
	 * For every position, the pair of relation sets of both parents is
	 * mixed and randomly splitted on two sets of the same size if
	 * possible; they are sent to the offspring
	 */
	public void onePtSetCrossover(LSBRIndiv par1, LSBRIndiv par2,
			LSBRIndiv[] res) throws CloneNotSupportedException {
		int size = par1.getSize();
		res[0] = (LSBRIndiv)par1.clone();
		res[1] = (LSBRIndiv)par2.clone();
		for(int i = 0; i < size; i++) {
			ArrayList<Integer> array = new ArrayList<Integer>();
			// The parents are read, not the clones. Shared elements appear twice in the list. For
			// example, {1,2} and {2,3} give [1,2,2,3]; if both 2s land in set1, it holds one
			// element, not two. set1 receives the extra element when the count is odd. maxSetSize
			// is not applied here.
			array.addAll(par1.getSetList().get(i));
			array.addAll(par2.getSetList().get(i));
			TreeSet<Integer> set1 = new TreeSet<Integer>();
			TreeSet<Integer> set2 = new TreeSet<Integer>();
			//randomly split the set on two sets of the same size if possible
			while(array.size() > 0) {
				int index = MatUtils.irandom(array.size()-1);
				set1.add(array.remove(index));
				if(array.size() > 0) {
					index = MatUtils.irandom(array.size()-1);
					set2.add(array.remove(index));
				}
			}
			res[0].getSetList().set(i, set1);
			res[1].getSetList().set(i, set2);
		}
	}
	
	/**
	 * For every relation set from parents combine them into the same set trying 
	 * not to exceed maxSetSize
	 */
	public void joinSetCrossover(LSBRIndiv par1, LSBRIndiv par2,
			LSBRIndiv[] res) throws CloneNotSupportedException {
		int size = par1.getSize();
		res[0] = (LSBRIndiv)par1.clone();
		res[1] = (LSBRIndiv)par2.clone();
		for(int i = 0; i < size; i++) {
			//dump elements of par1's i-set into par2's i-set
			ArrayList<Integer> array = new ArrayList<Integer>();
			array.addAll(par1.getSetList().get(i));
			TreeSet<Integer> set = res[1].getSetList().get(i);
			// The limit is this receiver's maxSetSize, not the parents'. An element already
			// present consumes a draw without growing the set.
			while( set.size() < this.maxSetSize && array.size() > 0) {
				int index = MatUtils.irandom(array.size()-1);
				set.add(array.remove(index));
			}
			//dump elements of par2's i-set into par1's i-set
			array = new ArrayList<Integer>();
			array.addAll(par2.getSetList().get(i));
			set = res[0].getSetList().get(i);
			while( set.size() < this.maxSetSize && array.size() > 0) {
				int index = MatUtils.irandom(array.size()-1);
				set.add(array.remove(index));
			}
		}
	}

	/** One set LSBR crossover.
	 * Exchanges the relation sets of both individuals at a single
	 * random position of their genotypes
	 */
	public void crossLsbrOne(LSBRIndiv par1, LSBRIndiv par2, LSBRIndiv[] res) throws CloneNotSupportedException {
		int size = par1.getSize();
		// Exactly one position in 0..size-1 is swapped.
		int splitPoint = MatUtils.irandom(size-1);
		TreeSet<Integer> auxSet = null;
		res[0] = (LSBRIndiv)par1.clone();
		res[1] = (LSBRIndiv)par2.clone();
		//swap relation sets
		auxSet = res[0].getSetList().get(splitPoint);
		res[0].getSetList().set(splitPoint, res[1].getSetList().get(splitPoint));
		res[1].getSetList().set(splitPoint, auxSet);
	}
	
	/**
	 * Exchanges part of the elements of each pair of relation sets
	 * between begin (inclusive) and end (exclusive)
	 * @param par1
	 * @param par2
	 * @param res
	 * @param begin first set index
	 * @param end last set index (exclusive)
	 * @throws CloneNotSupportedException
	 */
	public void crossLsbrMulti(LSBRIndiv par1, LSBRIndiv par2,LSBRIndiv[] res, int begin, int end) throws CloneNotSupportedException {
		res[0] = (LSBRIndiv)par1.clone();
		res[1] = (LSBRIndiv)par2.clone();
		ArrayList<TreeSet<Integer>> list1 = res[0].getSetList();
		ArrayList<TreeSet<Integer>> list2 = res[1].getSetList();
		// setaux holds set1's outgoing elements while set2 feeds set1, so moved elements are not
		// sent straight back. It is cleared after every position.
		TreeSet<Integer> setaux = new TreeSet<Integer>();
		for (int i = begin; i < end; i++) {
			TreeSet<Integer> set1 = list1.get(i);
			TreeSet<Integer> set2 = list2.get(i);
			// The split is drawn in 0..set size, so anything from none to all of a set can be
			// offered.
			int split1 = MatUtils.irandom(set1.size());
			int split2 = MatUtils.irandom(set2.size());
			// The smallest elements move first. Counting setaux keeps set2 within maxSetSize after
			// the addAll. For example, with maxSetSize 5 and set2 holding 4, at most one element
			// leaves set1.
			for (int j = 0; (j < split1) && ((set2.size() + setaux.size()) < maxSetSize); j++) {
				Integer aux = set1.first();
				set1.remove(aux);
				setaux.add(aux);
			}				
			for (int k = 0; (k < split2) && (set1.size() < maxSetSize); k++) {
				Integer aux = set2.first();
				set2.remove(aux);
				set1.add(aux);
			}				
			set2.addAll(setaux);
			setaux.clear();
		}
	}
	
	/**
	 * Multi crossover over every set of the individuals
	 * @param par1
	 * @param par2
	 * @param res
	 * @throws CloneNotSupportedException
	 */
	public void crossLsbrMulti1(LSBRIndiv par1, LSBRIndiv par2,LSBRIndiv[] res) throws CloneNotSupportedException {
		int size = par1.getSize();
		crossLsbrMulti(par1, par2, res, 0, size);
	}
	
	/**
	 * Multi crossover from a random point to the end, or from 0 to that random point
	 * @param par1
	 * @param par2
	 * @param res
	 * @throws CloneNotSupportedException
	 */
	public void crossLsbrMulti2(LSBRIndiv par1, LSBRIndiv par2,LSBRIndiv[] res) throws CloneNotSupportedException {
		int size = par1.getSize();
		// splitPoint is in 0..size and inverter is 0 or 1. The inverter chooses whether the tail
		// or the head of the list is crossed.
		int splitPoint = MatUtils.irandom(size);
		int inverter = MatUtils.irandom(1);
		if (inverter == 0)
			crossLsbrMulti(par1, par2, res, splitPoint, size);
		else 
			crossLsbrMulti(par1, par2, res, 0, splitPoint);
	}
	
	/**
	 * Try to add elements from one set to another until max elem is reached. 
	 * @param set1 
	 * @param set2
	 */
	public void crossLsbrAdd(TreeSet<Integer> set1, TreeSet<Integer> set2) {
		Iterator<Integer> it = set2.iterator();
		// set1 takes set2's elements in ascending order until it reaches maxSetSize. Elements
		// already in set1 do not add to its size.
		while(it.hasNext() && set1.size() < maxSetSize ){
			set1.add(it.next());
		}
	}
	
	public void crossLsbrAddAll(LSBRIndiv par1, LSBRIndiv par2, LSBRIndiv[] res) throws CloneNotSupportedException {
		res[0] = (LSBRIndiv)par1.clone();
		// par2 is only read. Only res[0] is produced.
		LSBRIndiv indiv2 = (LSBRIndiv)par2.clone();
		int setSize = indiv2.getSize();
		for (int i = 0; i < setSize; i++)
			crossLsbrAdd(res[0].getSetList().get(i), indiv2.getSetList().get(i));
	}
	
	public void crossLsbrAddOne(LSBRIndiv par1, LSBRIndiv par2, LSBRIndiv[] res) throws CloneNotSupportedException {
		res[0] = (LSBRIndiv)par1.clone();
		LSBRIndiv indiv2 = (LSBRIndiv)par2.clone();
		// One bag position in 0..size-1 receives the additions.
		int index = MatUtils.irandom(indiv2.getSize()-1);
		crossLsbrAdd(res[0].getSetList().get(index), indiv2.getSetList().get(index));
	}
	
	//******************Getters and Setters ***********/
	/**
	 * @return the maxSetElem
	 */
	public int getMaxSetElem() {
		return maxSetElem;
	}

	/**
	 * @param maxSetElem the maxSetElem to set
	 */
	public void setMaxSetElem(int maxSetElem) {
		this.maxSetElem = maxSetElem;
	}

	/**
	 * @return the maxSetSize
	 */
	public int getMaxSetSize() {
		return maxSetSize;
	}

	/**
	 * @param maxSetSize the maxSetSize to set
	 */
	public void setMaxSetSize(int maxSetSize) {
		this.maxSetSize = maxSetSize;
	}

	/**
	 * @return the setList
	 */
	public ArrayList<TreeSet<Integer>> getSetList() {
		return setList;
	}

	/**
	 * @param setList the setList to set
	 */
	public void setSetList(ArrayList<TreeSet<Integer>> setList) {
		this.setList = setList;
	}

	/**
	 * Simple testing
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {
		testMutate();
	}

	private static void testWrite() throws Exception {
		StringWriter sw = new StringWriter();
		BufferedWriter bw = new BufferedWriter(sw);
		LSBRIndiv ind = new LSBRIndiv(8, 5, 5);
		ind.initRandom();
		ind.setFitness(2.67);
		System.out.println(ind);
		ind.write(bw);
		System.out.println(sw);
		bw.close();
		
	}

	private static void testMutate() {
		LSBRIndiv ind1 = new LSBRIndiv(4, 5, 5);
		ind1.initRandom();
		System.out.println(ind1);
		LSBRIndiv[] res = new LSBRIndiv[2];
		OpPar pars = new OpPar(171, 1.00);
		pars.setRadius(4);
		try {
			ind1.mutateRandomElement(ind1, res, pars);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		System.out.println(res[0]);
		
		
	}

	private static void testOnePtCrossover() {
		LSBRIndiv ind1 = new LSBRIndiv(4, 5, 5);
		ind1.initRandom();
		System.out.println(ind1);
		LSBRIndiv ind2 = new LSBRIndiv(4, 5, 5);
		ind2.initRandom();
		System.out.println(ind2);
		LSBRIndiv[] res = new LSBRIndiv[2];
		try {
			ind1.onePtCrossover(ind1, ind2, res);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		System.out.println(res[0]);
		System.out.println(res[1]);
	}
	
	
	private static void testCrossLsbrOne() {
		LSBRIndiv ind1 = new LSBRIndiv(4, 5, 5);
		ind1.initRandom();
		System.out.println(ind1);
		LSBRIndiv ind2 = new LSBRIndiv(4, 5, 5);
		ind2.initRandom();
		System.out.println(ind2);
		LSBRIndiv[] res = new LSBRIndiv[2];
		try {
			ind1.crossLsbrOne(ind1, ind2, res);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		System.out.println(res[0]);
		System.out.println(res[1]);
	}

	private static void testCrossLsbrMulti1() {
		LSBRIndiv ind1 = new LSBRIndiv(4, 5, 5);
		ind1.initRandom();
		System.out.println(ind1);
		LSBRIndiv ind2 = new LSBRIndiv(4, 5, 5);
		ind2.initRandom();
		System.out.println(ind2);
		LSBRIndiv[] res = new LSBRIndiv[2];
		try {
			ind1.crossLsbrMulti1(ind1, ind2, res);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		System.out.println(res[0]);
		System.out.println(res[1]);
	}
	
	private static void testCrossLsbrMulti2() {
		LSBRIndiv ind1 = new LSBRIndiv(4, 5, 5);
		ind1.initRandom();
		System.out.println(ind1);
		LSBRIndiv ind2 = new LSBRIndiv(4, 5, 5);
		ind2.initRandom();
		System.out.println(ind2);
		LSBRIndiv[] res = new LSBRIndiv[2];
		try {
			ind1.crossLsbrMulti1(ind1, ind2, res);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		System.out.println(res[0]);
		System.out.println(res[1]);
	}

	private static void testCrossLsbrAddOne() {
		LSBRIndiv ind1 = new LSBRIndiv(4, 5, 5);
		ind1.initRandom();
		System.out.println(ind1);
		LSBRIndiv ind2 = new LSBRIndiv(4, 5, 5);
		ind2.initRandom();
		System.out.println(ind2);
		LSBRIndiv[] res = new LSBRIndiv[2];
		try {
			ind1.crossLsbrAddOne(ind1, ind2, res);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		System.out.println(res[0]);
		System.out.println(res[1]);
	}

	private static void testCrossLsbrAddAll() {
		LSBRIndiv ind1 = new LSBRIndiv(4, 5, 5);
		ind1.initRandom();
		System.out.println(ind1);
		LSBRIndiv ind2 = new LSBRIndiv(4, 5, 5);
		ind2.initRandom();
		System.out.println(ind2);
		LSBRIndiv[] res = new LSBRIndiv[2];
		try {
			ind1.crossLsbrAddAll(ind1, ind2, res);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		System.out.println(res[0]);
		System.out.println(res[1]);
	}

	private static void testOnePtSetCrossover() {
		LSBRIndiv ind1 = new LSBRIndiv(4, 5, 5);
		ind1.initRandom();
		System.out.println(ind1);
		LSBRIndiv ind2 = new LSBRIndiv(4, 5, 5);
		ind2.initRandom();
		System.out.println(ind2);
		LSBRIndiv[] res = new LSBRIndiv[2];
		try {
			ind1.onePtSetCrossover(ind1, ind2, res);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		System.out.println(res[0]);
		System.out.println(res[1]);
	}
	
	private static void testJoinSetCrossover() {
		LSBRIndiv ind1 = new LSBRIndiv(4, 5, 5);
		ind1.initRandom();
		System.out.println(ind1);
		LSBRIndiv ind2 = new LSBRIndiv(4, 5, 5);
		ind2.initRandom();
		System.out.println(ind2);
		LSBRIndiv[] res = new LSBRIndiv[2];
		try {
			ind1.joinSetCrossover(ind1, ind2, res);
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		System.out.println(res[0]);
		System.out.println(res[1]);
	}
}
