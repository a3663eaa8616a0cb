package ralrenix;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.TreeSet;

import utils.MatUtils;

/**
 * Set-based individual. Genes are distinct Integers kept in ascending order, size follows
 * set.size() after each insert or remove, and maxSetSize caps how many elements insertElement
 * accepts.
 */
@SuppressWarnings("serial")
public class SBRIndiv extends Indiv implements Cloneable {
  /**
   * \en Bound for the values of the elements of the set. \_en
   * \es Cota de los valores de los elementos del conjunto. \_es
   */
  protected int maxElem;
  /**
   * \en Maximum size of the set of the SBR. \_en
   * \es Tamanho maximo del conjunto del SBR. \_es
   */
  protected int maxSetSize = Integer.MAX_VALUE;
  /**
   * \en Each element of the Indiv is a number. \_en
   * \es Cada elemento del Indiv es un numero. \_es
   */
  protected TreeSet<Integer> set = null;

  /**
   * \en Default constructor. \_en
   * \es Constructor por defecto. \_es
   */
  public SBRIndiv() {
  }

  /**
   * Constructor
   * 
   * @param initialSetSize
   *          number of elements for a point in the search space.
   * @param maxSetSize
   *          maximum number of elements for a point in the search space.
   * 
   * @param maxElem
   *          bound for the values of the elements in the set.
   */
  public SBRIndiv(int initialSetSize, int maxSetSize, int maxElem) {
    super(initialSetSize, Indiv.SBR);
    init(initialSetSize);
    this.maxSetSize = maxSetSize;
    this.maxElem = maxElem;
  }

  public SBRIndiv(int initialSetSize, int maxSetSize, int maxElem, int no) {
    super(initialSetSize, Indiv.SBR, no);
    init(initialSetSize);
    this.maxSetSize = maxSetSize;
    this.maxElem = maxElem;
  }

  /**
   * \en Genetic operators related to this representation. \_en
   * \es Operadores geneticos relacionados con esta representacion. \_es
   */
  public Indiv[] Operator(Indiv[] parents, int in, int out, OpPar pars)
      throws Exception {
    SBRIndiv res[];
    res = new SBRIndiv[out];

    // Code 3 writes res[0] and res[1], so out must be at least 2. The mutations write only res[0].
    switch (pars.getOperator()) {
    case 3:
      uniformCrossover((SBRIndiv) parents[0], (SBRIndiv) parents[1],
          res);
      break;
    case 141:
      mutateShrink((SBRIndiv) parents[0], res, pars);
      break;
    case 142:
      mutateGrow((SBRIndiv) parents[0], res, pars);
      break;
    case 161:
      mutateRandomElement((SBRIndiv) parents[0], res, pars);
      break;
    default:
      throw new Exception("Class SBRIndiv: Invalid genetic operator");
    }
    return res;
  }

  public Indiv allocate() {
    return new SBRIndiv(size, this.maxSetSize, this.maxElem, numObjectives());
  }

  public boolean equals(Indiv ind) {
    // Takes an Indiv, so it overloads Object.equals rather than overriding it. The cast is reached
    // only once rep matches.
    if ((this.getRep() != ind.getRep()) || (this.getSize() != ind.getSize())) {
      return false;
    }

    return set.equals(((SBRIndiv) ind).getSet());
  }

  /**
   * Returns the live set. uniformCrossover fills children through it, bypassing the cap check and
   * the size upkeep of insertElement.
   */
  protected TreeSet<Integer> getSet() {
    return set;
  }

  public void setMaxSetSize(int size) {
    maxSetSize = size;
  }

  public void setMaxElem(int max) {
    maxElem = max;
  }

  public int getMaxElem() {
    return maxElem;
  }

  public int getMaxSetSize() {
    return maxSetSize;
  }

  /**
   * \en Sets the size and creates an empty set. \_en \es
   * Fija el tamanho y crea un conjunto vacio. \_es
   */
  public void init(int initialSetSize) {
    // size takes the requested count while the set is still empty. The two agree again only after
    // elements are inserted.
    size = initialSetSize;
    set = new TreeSet<Integer>();
  }

  /**
   * \en Init gene values and size \_en \es Inicializa el tamanho y genes
   * \_es
   * 
   * @param initialSetSize
   * @param no
   */
  public void init(int initialSetSize, int no) {
    size = initialSetSize;
    set = new TreeSet<Integer>();
    // With a single objective, fitnesses stays null, which makes write skip the third line.
    if (no > 1)
      fitnesses = new double[no];
    else
      fitnesses = null;
  }

  /**
   * \en Initialize the Indiv fields with random values. \_en \es * Inicializa
   * el Indiv con valores aleatorios en los campos del mismo. \_es
   */
  public void initRandom() {
    set.clear();
    // Read once before the loop because each insert rewrites size to set.size(). Testing getSize()
    // in the loop condition would stop after the first element.
    int siz = getSize();
    System.out.println();
    for (int i = 0; i < siz; i++)
      addRandomElement();
    try {
      print();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * \en Adds an element to the set that does not already exist in it. \_en
   * \es Agrega al conjunto un numero que no exista ya. \_es
   */
  protected void addRandomElement() {
    // maxElem is part of the cap because the draw below only retries on duplicates. With no free
    // value left, it would never end.
    if (set.size() < Math.min(getMaxSetSize(), maxElem)) { // se podria agregar un elemento
      int elt;
      do {
        elt = MatUtils.irandom(maxElem - 1); // elemento a insertar
      } while (set.contains(elt));

      insertElement(elt);
    }
  }

  /**
   * Removes a randomly chosen element, keeping at least one element in the set.
   */
  protected void removeRandomElement() {
    // Shrinking never empties the set.
    if (set.size() > 1) {
      Integer elt = getRandomElement();
      removeElement(elt);
    }
  }

  protected Integer getRandomElement() {
    int index = MatUtils.irandom(set.size() - 1); // elemento a borrar
    return getElementAtIndex(index);
  }

  /**
   * Walks the iterator in ascending order, so index is 0-based and costs O(index). A negative
   * index returns null, and one past the end throws NoSuchElementException.
   */
  private Integer getElementAtIndex(int index) {
    Iterator<Integer> it = set.iterator();
    Integer elt = null;
    for (int i = 0; i <= index; i++) {
      elt = it.next();
    }
    return elt;
  }

  /**
   * \en Reads the Indiv data: a header line, a line of genes and a line of
   * fitnesses. \_en \es Lee los valores del Indiv: una cabecera, una linea de
   * genes y una linea de fitness. \_es
   * 
   * @param reader
   * @throws Exception
   */
  public void read(BufferedReader reader) throws Exception {
    String header, line;
    String fields[];

    // read header
    header = reader.readLine();
    // The header is split on single spaces or tabs, so two adjacent separators make an empty field
    // and fail the count of five. An empty stream makes readLine return null and this split throw
    // NullPointerException.
    fields = header.split("[ \t]");

    if (fields.length != 5)
      throw new Exception("Wrong format: SBRIndiv");

    setRep(Integer.parseInt(fields[0]));
    if (getRep() != Indiv.SBR)
      throw new Exception("Wrong representation value: SBRIndiv");

    setSize(Integer.parseInt(fields[1]));
    setMaxSetSize(Integer.parseInt(fields[2]));
    setFitness(Double.parseDouble(fields[3]));
    setMaxElem(Integer.parseInt(fields[4]));

    // reads genes
    line = reader.readLine();

    // String.split drops trailing empty strings, so the line "3 7 " that write produces gives two
    // fields, not three.
    fields = line.split("[ \t]");
    if (fields.length != getSize())
      throw new Exception(
          "Wrong format (Number of genes dif. from size: SBRIndiv");

    // maxSetSize was read above, so the inserts below are already capped by the stored limit. Each
    // insert then sets size to the real set size, which is smaller than the header count when
    // values repeat.
    init(getSize());

    for (int i = 0; i < fields.length; i++)
      insertElement(Integer.parseInt(fields[i]));

    // read Multiobjective fitnesses
    line = reader.readLine();
    if (line != null) {
      // The optional third line is split on spaces only. When it is absent, fitnesses is left
      // null.
      fields = line.split(" ");

      fitnesses = new double[fields.length];
      for (int i = 0; i < fitnesses.length; i++)
        setMOFitness(i, Double.parseDouble(fields[i]));
    } else
      fitnesses = null;

  }

  /**
   * \en Writes the values of the Indiv: a header line, a line of genes and a
   * line of fitnesses. \_en \es Escribe los valores del Indiv: una cabecera,
   * una linea de genes y una linea de fitness. \_es
   * 
   * @param writer
   * @throws Exception
   */
  public void write(BufferedWriter writer) throws Exception {
    // Layout read back by read: a header of rep, size, maxSetSize, fitness and maxElem, then the
    // genes in ascending order, then fitnesses only when they exist.
    writer.write(getRep() + " ");
    writer.write(getSize() + " ");
    writer.write(getMaxSetSize() + " ");
    writer.write(getFitness() + " ");
    writer.write(getMaxElem() + "\n");

    Integer[] genes = getGenes();
    for (int i = 0; i < genes.length; i++)
      writer.write(genes[i] + " ");
    writer.write("\n");

    // writes fitnesses for MO problems
    if (fitnesses != null) { // Multiobjective;
      for (int i = 0; i < fitnesses.length; i++)
        writer.write(getMOFitness(i) + " ");
      writer.write("\n");
    }
    writer.flush();
  }

  /**
   * Adds an element. The new value can not be repeated in the set and the
   * current size should be lower than the maximum set size.
   */
  protected void insertElement(int element) {
    // Duplicates and inserts beyond the cap are ignored silently. size changes only when a value
    // is stored.
    if (set.size() < getMaxSetSize() && !set.contains(element)) {
      set.add(element); // se inserta
      size = set.size();
    }
  }

  protected void removeElement(int element) {
    // The last element is never removed, and removing an absent value changes nothing.
    if (set.size() > 1) {
      set.remove(element); // se elimina
      size = set.size();
    }
  }

  /**
   * \en Clones every value into a new Indiv. \_en \es Clona todos los atributos
   * obteniendo un nuevo Indiv. \_es
   * 
   * @return \en A new instance of SBRIndiv. \_en \es Una nueva instancia
   *         de SBRIndiv. \_es
   */
  protected Object clone() throws CloneNotSupportedException {
    SBRIndiv ind;

    ind = (SBRIndiv) super.clone();

    ind.maxElem = maxElem;
    ind.maxSetSize = maxSetSize;
    ind.size = getSize();
    // super.clone copies fields, so the set is cloned here to keep a mutated child from changing
    // its parent. Sharing the Integers is harmless because they are immutable.
    ind.set = (TreeSet<Integer>) set.clone();

    return ind;
  }

  @Override
  public String toString() {
    return "size: " + getSize() + "/" + getMaxSetSize() + " fitness: "
        + getFitness() + " rep: " + getRep() + " " + set.toString();
  }

  /**
   * \en Grows an individual SBR adding random elements. \_en \es Agranda un
   * Conjunto agregando elementos aleatorios. \_es
   */
  public void mutateGrow(SBRIndiv ind, SBRIndiv[] res, OpPar pars)
      throws CloneNotSupportedException {
    int radius = MatUtils.irandom(1, pars.getRadius());
    // Capped by free room. With maxSetSize 10, 8 elements and radius 3, there are 2 additions, and
    // addRandomElement may add fewer once the maxElem values are used up.
    int elts = Math.min(radius, ind.getMaxSetSize() - ind.getSet().size());

    res[0] = (SBRIndiv) ind.clone();

    for (int i = 0; i < elts; i++)
      res[0].addRandomElement();
  }

  /**
   * \en Shrink an individual SBR. \_en \es Acorta un Conjunto. \_es
   */
  public void mutateShrink(SBRIndiv ind, SBRIndiv[] res, OpPar pars)
      throws CloneNotSupportedException {
    int radius = MatUtils.irandom(1, pars.getRadius());
    // Keeps at least one element. With 4 elements and radius 5, there are 3 removals.
    int elts = Math.min(radius, ind.getSet().size() - 1);

    res[0] = (SBRIndiv) ind.clone();

    for (int i = 0; i < elts; i++)
      res[0].removeRandomElement();
  }

  /**
   * Partial Fisher-Yates shuffle. Slot i receives a pick drawn from slot i upward, so slots below
   * i keep earlier picks and no position repeats, e.g. 2 distinct positions out of 0..4.
   */
  private int[] selectRandomIndexes(int elements, int size) {
    int[] indexSet = new int[size];
    int[] result = new int[elements];
    for (int i = 0; i < size; i++)
      indexSet[i] = i;
    
    for (int i = 0; i < elements; i++) {
      int idx = MatUtils.irandom(i, size - 1);
      int temp = indexSet[idx];
      indexSet[idx] = indexSet[i];
      indexSet[i] = temp;
      
      result[i] = temp;
    }
    
    return result;
  }
  
  public void mutateRandomElement(SBRIndiv ind, SBRIndiv[] res, OpPar pars)
      throws CloneNotSupportedException {
    int radius = MatUtils.irandom(1, pars.getRadius());
    int elts = Math.min(radius, ind.getSet().size());
    int indexes[] = selectRandomIndexes(elts, ind.getSet().size());

    int elements[] = null;
    res[0] = (SBRIndiv) ind.clone();
    elements = new int[elts];
    // Every target is read by position before any removal, because removing from the TreeSet
    // shifts the position of each larger element.
    for (int i = 0; i < elts; i++) {
      elements[i] = res[0].getElementAtIndex(indexes[i]);
    }
    for (int i = 0; i < elts; i++) {
      // Removing before adding leaves room under maxSetSize, so a full set still gets its
      // replacement value.
      res[0].removeElement(elements[i]);
      res[0].addRandomElement();
    }
  }

  /**
   * \en Perform the uniform crossover between two SBR individuals. \_en \es * Realiza el cruce uniforme entre dos individuos SBR. \_es
   */
  public void uniformCrossover(SBRIndiv par1, SBRIndiv par2, SBRIndiv[] res) {
    int size1 = par1.getSize();
    int size2 = par2.getSize();

    // allocate and init leave each child empty, with size set to its parent's count until the sync
    // at the end.
    res[0] = (SBRIndiv) par1.allocate();
    res[0].init(size1);

    res[1] = (SBRIndiv) par2.allocate();
    res[1].init(size2);
    
    // Cloned so that retainAll leaves the set of par1 intact.
    TreeSet<Integer> intersection = (TreeSet<Integer>) par1.getSet().clone();
    intersection.retainAll(par2.getSet());
    res[0].getSet().addAll(intersection);
    res[1].getSet().addAll(intersection);
 
    //Selecciona todos los elementos de par1 y par2 que no estan en res
    TreeSet<Integer> otherElements = new TreeSet();
    otherElements.addAll(par1.getSet());
    otherElements.addAll(par2.getSet());
    otherElements.removeAll(intersection); //Elimino la interseccion.
 
    Iterator<Integer> it = otherElements.iterator();
    while (it.hasNext()) {
      /* si un rango alcanza el tamaño máximo, en este caso solo puede haber un
       * descendiente.
       * Si no es una reparación, entonces se debería ver cual de los padres tiene el conjunto mas chico
       * e intentar agregar cada elemento a res[0] o a res[1] según se necesite.
       */
      double prob = .5;
      // A full child forces each remaining element to the other child. When both are full, prob
      // ends at 1 and res[0] drops the element.
      if (res[0].getSet().size() >= res[0].getMaxSetSize())
        prob = 0;
      if (res[1].getSet().size() >= res[1].getMaxSetSize())
        prob = 1;
      // next() is called in exactly one branch, so each element is consumed once.
      if (Math.random() <= prob)
        res[0].insertElement(it.next());
      else
        res[1].insertElement(it.next());
    }
    // The intersection went in through addAll, which does not touch size, so size is synced to the
    // set here.
    res[0].setSize(res[0].getSet().size());
    res[1].setSize(res[1].getSet().size());
  }

  public void setGenes(int[] gk) {
    TreeSet<Integer> newset = new TreeSet<Integer>();
    setSize(gk.length);
    for(int i = 0; i< gk.length; i++){
      // Duplicates in gk collapse, so {3, 3, 5} gives a set of two while size is 3. Values are not
      // checked against maxElem or maxSetSize.
      newset.add(new Integer(gk[i]));
    }
    set = newset;
  }

  /**
   * Returns a new array in ascending order, so changing it does not touch the set.
   */
  public Integer[] getGenes() {
    Object obj[] = set.toArray();
    Integer[] ret = new Integer[obj.length];
    System.arraycopy(obj, 0, ret, 0, obj.length);
    return ret;
  }

  public static void main(String args[]) throws Exception{
    testReadAndWrite();
  }

  private static void testMutation() throws CloneNotSupportedException {

    SBRIndiv s1 = new SBRIndiv(8, 10, 20);
    // inidividuo*, dimensionalidad, numero de descendientes, operador, radio,
    // tasa
    OpPar pars = new OpPar(1, 0, 1, 1, 2, 0);
    SBRIndiv res[] = new SBRIndiv[2];
    for (int i = 0; i < 100; i++) {
      // setSize before initRandom sets how many random elements are drawn.
      s1.setSize(4);
      s1.initRandom();
      System.out.print(s1);
      System.out.print(" --> ");
      s1.mutateShrink(s1, res, pars);
      System.out.println(res[0]);
    }
  }

  private static void testCrossover() throws Exception {

    SBRIndiv s1 = new SBRIndiv(10, 10, 20);
    SBRIndiv s2 = new SBRIndiv(10, 10, 20);
    SBRIndiv res[] = new SBRIndiv[2];
    for (int i = 0; i < 100; i++) {
      s1.initRandom();
      s1.setFitness(0.9);
      s2.setSize(10);
      s2.initRandom();
      s2.setFitness(0.7);

      s1.uniformCrossover(s1, s2, res);
      System.out.print(s1.getSet().size() + " " + s1.getSet());
      System.out.print(" X\t");
      System.out.print(s2.getSet().size() + " " + s2.getSet());
      System.out.print(" -->\t");
      System.out.print(res[0].getSet().size() + " " + res[0].getSet());
      System.out.print("\t");
      System.out.println(res[1].getSet().size() + " " + res[1].getSet());
    }
  }

  /**
   * Testing method for read and write
   * @throws Exception
   */
  private static void testReadAndWrite() throws Exception{
    StringWriter sw = new StringWriter();
    BufferedWriter bw = new BufferedWriter(sw);
    // Two objectives give a fitnesses array, so write emits the third line and read restores it.
    SBRIndiv s = new SBRIndiv(8, 10, 20,2);
    s.initRandom();
    s.setFitness(2.67);
    System.out.println(s);
    s.write(bw);
    System.out.println(sw);
    bw.close();
    StringReader sr = new StringReader(sw.toString());
    BufferedReader br = new BufferedReader(sr);
    SBRIndiv s1 = new SBRIndiv();
    s1.read(br);
    System.out.println(s1);
  }

}
