package ralrenix;

import utils.MatUtils;

/**
 * Picks population indices by a selection method. Every result indexes pop, and n <= 0 yields
 * null.
 */
public class Selection {
  private Popul pop;
  private SelectionPar selPar;

  /**
   * \en Default constructor. \_en \es Constructor por defecto. \_es
   */
  public Selection() {
  }

  public Selection(Popul pop) {
    this.selPar = new SelectionPar(pop.getPopulSize());
    this.pop = pop;
  }

  public Selection(Popul pop, SelectionPar selPar) {
    this.selPar = selPar;
    this.pop = pop;
  }

  /**
   * \en Main method for selection. It calls to the other selection methods.
   * \_en \es Metodo principal de seleccion. Se llama al metodo de seleccion
   * correspondiente. \_es
   * 
   * @param selmet
   *          \en selection method used. \_en \es Metodo de seleccion usado.
   *          \_es
   * @param n
   *          \en number of selected chromosomes. \_en \es Numero de
   *          cromosomas seleccionados. \_es
   */
  public int[] selection(int selmet, int n) throws Exception {
    return selection(selmet, n, false, 0, null);
  }

  public int[] selection(int selmet, int n, boolean dups) throws Exception {
    return selection(selmet, n, dups, 0, null);
  }
  
  /**
   * Because n + nrest must fit, the shortcut returning 0..n-1 is reached only when nrest is 0. An
   * unknown selmet leaves the result null, and the tournament ignores dups and rest.
   */
  public int[] selection(int selmet, int n, boolean dups, int nrest, int rest[])
      throws Exception {
    int res[] = null;

    if (n + nrest > pop.getPopulSize() && !dups) // Error de tamano de la
      // poblacion
      throw new Exception("Popul: Selection too large");

    if (n <= 0) // No hay cromosomas para seleccionar
      res = null;
    else if (!dups && pop.getPopulSize() == n) { // Cromosomas justos
      res = new int[n];
      for (int i = 0; i < n; i++)
        res[i] = i;
    } else {
      switch (selmet) { // Metodo de seleccion
      case SelectionPar.DETERMIN:
        // Deterministic selection has no variant that allows duplicates.
        if (dups) {
          throw new Exception("Popul: Selection method not implemented");
        }
        res = determSelection(n, dups);
        break;
      case SelectionPar.UNIV_STOC:
      case SelectionPar.ROUL_WHEEL:
        res = stocSelection(n, selmet, dups, nrest, rest);
        break;
      case SelectionPar.TOURNMENT:
        res = tournmentSelection(selPar.getK(), n);
        break;
      case SelectionPar.RANDOM:
        res = randomSelection(n, dups, nrest, rest);
        break;
      default:
      }
    }
    return res;
  }

  /**
   * \en Deterministic selection. The n best individuals according to their fitness are selected. \_en \es Determinista. Se seleccionan los n mejores individuos segun su fitness. \_es
   * 
   * @param n
   *          \en number of selected chromosomes. \_en \es Numero de
   *          cromosomas seleccionados. \_es
   * @param dups
   *          \en duplicate values allowed. \_en \es Valores dublicados
   *          permitidos. \_es
   */
  public int[] determSelection(int n, boolean dups) throws Exception {
    int res[] = null;

    // The n best by rank: ascending for MIN, descending otherwise.
    if (n <= 0) // No hay cromosomas para seleccionar
      res = null;
    else if (!dups) {
      res = new int[n];

      int rank[];

      if (selPar.getType() == SelectionPar.MIN)
        rank = createAscRank();
      else
        rank = createDescRank();

      for (int i = 0; i < n; i++)
        res[i] = rank[i];
    } else {
      throw new Exception("Popul: Selection method not implemented");
    }
    return res;
  }

  /**
   * \en Random selection. Generates a random set of chain with integer patterns from 0 to popul_size-1.  \_en \es Seleccion aleatoria. Genera un conjunto aleatorio de cromosomas con modelos enteros de 0 a la cantidad de individuos -1. \_es
   * 
   * @param n
   *          \en number of selected chromosomes. \_en \es Numero de
   *          cromosomas seleccionados. \_es
   * @param dups
   *          \en duplicate values allowed \_en \es Valores duplicados
   *          permitidos \_es
   */
  public int[] randomSelection(int n, boolean dups, int nrest, int rest[])
      throws Exception {
    int res[] = null, perm[];
    int aux = 0;

    if (n <= 0) // No hay cromosomas para seleccionar
      res = null;
    else {
      res = new int[n];

      if (dups) { // Con repetidos
        // Draws are independent, and only indices in rest are redrawn, so rest must leave at least
        // one index.
        for (int k = 0; k < n; k++) {
          do {
            res[k] = MatUtils.irandom(pop.getPopulSize() - 1);
          } while (MatUtils.is_in(rest, res[k]));
        }
      } else {
        // Create random int[]
        perm = MatUtils.give_rand_perm(pop.getPopulSize() - 1);
        // Unduplicate and remove excluded indices
        for (int k = 0, v = 0; (v< n) && (k < pop.getPopulSize()); v++) {
          do {
            aux = perm[k];
            k++;
          } while (MatUtils.is_in(rest, aux));
          res[v] = aux;
        }
      }
    }

    return res;
  }

  /**
   * \en Stochastic selection. There are two methods: Roulette wheel and sus. \_en \es Estocastica. Se eligen dos tipos de modelos: Ruleta y SUS. \_es
   * 
   * @param n
   *          \en number of selected chromosomes. \_en \es Numero de
   *          cromosomas seleccionados. \_es
   * @param selmet
   *          \en selection method used. \_en \es Metodo de seleccion usado.
   *          \_es
   * @param dups
   *          \en duplicate values allowed. \_en \es Valores dublicados
   *          permitidos. \_es
   */
  public int[] stocSelection(int n, int selmet, boolean dups, int nrest,
      int rest[]) throws Exception {
    // Weights flow from raw fitness, through the MIN transform, then through scaling. Roulette
    // favours larger weights, so minimization must become larger-is-better before the wheel.
    int sel = 0, res[], rank[], aux;
    double fa[], min, max, avg, a, b, delta;

    if (n <= 0) // No hay cromosomas para seleccionar
      res = null;
    else {
      res = new int[n];

      fa = new double[pop.getPopulSize()];

      // Minimize and maximize sub-case
      if (selPar.getFitval() != SelectionPar.RANKING)
        for (int i = 0; i < pop.getPopulSize(); i++)
          fa[i] = pop.getIndiv(i).getFitness();

      if (selPar.getType() == SelectionPar.MIN) // NEGATIVE FITNESS
        switch (selPar.getMinSch()) {
        // Needs nonzero fitness, since a zero turns into an infinite weight.
        case SelectionPar.INVERSE :
          /**
           * \en The inverse of the value is used. \_en \es Se utiliza el inverso del valor. \_es
           */
          for (int i = 0; i < pop.getPopulSize(); i++)
            fa[i] = 1 / fa[i];
          break;
        // The worst individual gets weight 0, e.g. fitnesses 2, 5 and 9 become 7, 4 and 0.
        case SelectionPar.SUB_MAX :
          /**
           * \en To have positive values and minimization we apply the following formula: \f$f(x)=Y_{max} - Y(x)\f$. \_en \es Para tener valores positivos y minimizar, se utiliza la siguiente formula: \f$f(x)=Y_{max} - Y(x)\f$. \_es
           */
          max = MatUtils.maxarr(fa);
          for (int i = 0; i < pop.getPopulSize(); i++)
            fa[i] = max - fa[i];
          break;
        case SelectionPar.DESC_RANK:
          // RANK: Range of the ascendant order. To have a range between 0 to
          // POPUL_SIZE-1
          rank = createDescRank();
          for (int i = 0; i < pop.getPopulSize(); i++)
            fa[i] = MatUtils.pos_in_arr(rank, i);
          break;
        }

      // Fitval process
      switch (selPar.getFitval()) {
      // Keeps the mean and maps max to twice the mean, e.g. 4, 4 and 7 (mean 5) become 2.5, 2.5
      // and 10. When that would push min below zero, the else branch maps min to 0 instead, e.g.
      // 1, 2 and 3 become 0, 2 and 4.
      case SelectionPar.LIN_SCALING:
        /**
         * \en Modeled by \f$f(x)=a*Y(x)+b\f$. Only applied when single curve scheme is used. \_en \es Proceso modelado por \f$f(x)=a*Y(x)+b\f$. Solo es aplicado en ESQ_UNA_CURVA. \_es
         */
        max = MatUtils.maxarr(fa);
        min = MatUtils.minarr(fa);
        avg = MatUtils.avgarr(fa);
        // When every value is equal, delta is 0 and the weights are not finite.
        delta = max - avg;

        double coef_mult = 2.0;

        if (min > coef_mult * avg - max) {
          a = avg / delta;
          b = avg * (max - coef_mult * avg) / delta;
        } else { // Overs
          a = avg / delta;
          b = -min * avg / delta;
        }

        for (int i = 0; i < pop.getPopulSize(); i++) {
          fa[i] = fa[i] * a + b;
          // Clamped because roulette needs non-negative weights.
          if (fa[i] < 0)
            fa[i] = 0;
        }
        break;
      case SelectionPar.RANKING:
        /**
         * \en RANK: position in the ascendant rank plus one. \_en \es RANK: Posicion en el rango ascendente mas uno. \_es
         */
        if (selPar.getType() == SelectionPar.MAX) {
          rank = createAscRank();
          for (int i = 0; i < pop.getPopulSize(); i++)
            fa[i] = MatUtils.pos_in_arr(rank, i) + 1;
        }
        break;
      }

      switch (selmet) {
      case SelectionPar.ROUL_WHEEL:
        // Roulette wheel is an standard method where roulette is turned if n
        // chromosomes are selected
        if (dups) { // Repeated
          // Redraws until the pick is outside rest, so rest must not hold every index with nonzero
          // weight.
          while (sel < n)
            if (!MatUtils.is_in(rest, aux = wheelRoulete(fa))) {
              res[sel] = aux;
              sel++;
            }

        } else { // No-repeated
          res = noDupsRouleteWheel(fa, n, rest);
        }
        break;

      case SelectionPar.UNIV_STOC:
        // UNIV_STOC throws in both branches.
        if (dups) {
          // SUS (section sampling) is modeled by wheel rotation by the partition of FA/n ranges.
          // TODO: Create this method
          throw new Exception("Popul: Selection method not implemented");
        }
        throw new Exception("Popul: Selection method not possible");

      default:
        throw new Exception("Popul: Selection method not implemented");
      }
    }
    return res;
  }

  /**
   * \en It selects a chromosome according to roulette. \_en \es Selecciona un cromosoma de acuerdo a la ruleta. \_es
   * 
   * @param array
   *          \en array to select values. \_en \es Array para seleccionar los
   *          valores. \_es
   */
  public int wheelRoulete(double[] array) {
    // Cumulative walk: weights 1, 1 and 2 with f = 0.6 pass 0.25 and 0.5, stop at 1.0 and return
    // 2. Capping k at size - 1 returns the last index when rounding keeps acum below f. An
    // all-zero array gives NaN fractions and returns 0.
    double sum = 0, acum, f;
    int k = 0, size = array.length;

    f = Math.random();

    for (int i = 0; i < size; i++)
      sum += array[i];

    acum = array[0] / sum;
    while (acum <= f && k < size - 1)
      acum += array[++k] / sum;

    return k;
  }

  /**
   * \en Roulette wheel selection of n chromosomes without duplicates, skipping the excluded ones. \_en \es Seleccion por ruleta de n cromosomas sin repetidos, excluyendo los indicados. \_es
   * 
   * @param array
   *          \en starting array. \_en \es Array inicial. \_es
   * @param n
   *          \en number of selected chromosomes. \_en \es Numero de
   *          cromosomas seleccionados. \_es
   */
  public int[] noDupsRouleteWheel(double[] array, int n, int rest[]) {
    double f, sum = 0, acum;
    int k = 0, sz = array.length, i, s;
    int nrest = 0;
    if (rest != null) {
      nrest = rest.length;
    }
    // s assumes every entry of rest is a distinct index within the array, and n must not exceed s.
    s = sz - nrest;

    double[] aux = new double[s];
    int[] res = new int[n], vals = new int[s];

    if (nrest > 0) {
      for (int idx = 0; idx < sz; idx++)
        if (!MatUtils.is_in(rest, idx)) {
          vals[k] = idx;
          aux[k] = array[idx];
          sum += aux[k];
          k++;
        }
    } else {
      for (i = 0; i < sz; i++) {
        aux[i] = array[i];
        sum += aux[i];
        vals[i] = i;
      }
    }
    // Each pick is removed by shifting the tail left and subtracting its weight. Later spins then
    // run only over unpicked entries, so no index repeats.
    for (int j = 0; j < n; j++) {
      f = Math.random();
      k = 0;
      acum = aux[0] / sum;
      // After j removals, only s - j entries remain live.
      while (acum <= f && k < s - j - 1)
        acum += aux[++k] / sum;

      res[j] = vals[k]; // wheelRoulete

      // Skipped on the last pass because no spin follows.
      if (j < n - 1) { // Not used on last pass
        sum -= aux[k];
        for (i = k; i < s - j - 1; i++) {
          aux[i] = aux[i + 1];
          vals[i] = vals[i + 1];
        }
      }
    }

    return res;
  }

  /**
   * \en Creates a Descendent rank. \_en
   * \es Crea un rango Descendente. \_es
   */
  private int[] createDescRank() {
    // Exchange sort over indices, highest fitness first, at O(n²) fitness lookups. Equal fitnesses
    // swap with probability 0.5, so ties do not always keep index order.
    int size=pop.getPopulSize();
    int arr[] = new int[size];
    double f;
    int temp;
    for (int idx = 0; idx < size; idx++)
      arr[idx] = idx;
    for (int i = 0; i < size - 1; i++) {
      for (int k = i + 1; k < size; k++)
        if (pop.getIndiv(arr[k]).getFitness() > pop.getIndiv(arr[i]).getFitness()) {
          temp = arr[k];
          arr[k] = arr[i];
          arr[i] = temp;
        } else if (pop.getIndiv(arr[k]).getFitness() == pop.getIndiv(arr[i])
            .getFitness()) { // If equals, change with a 50% probability.
          f = Math.random();
          if (f < 0.5) {
            temp = arr[k];
            arr[k] = arr[i];
            arr[i] = temp;
          }
        }
    }

    return arr;
  }

  /**
   * \en Creates a Ascendent rank. Order in popul according to its fitness \_en
   * \es Crea un rango Ascendente. Orden en la poblacion segun su fitness \_es
   */
  private int[] createAscRank() {
    // Same exchange sort, lowest fitness first.
    int size = pop.getPopulSize();
    int arr[] = new int[size];
    double f;
    int temp;

    for (int idx = 0; idx < size; idx++)
      arr[idx] = idx;
    for (int i = 0; i < size - 1; i++) {
      for (int k = i + 1; k < size; k++) {
        if (pop.getIndiv(arr[k]).getFitness() < pop.getIndiv(arr[i]).getFitness()) {
          temp = arr[k];
          arr[k] = arr[i];
          arr[i] = temp;
        } else if (pop.getIndiv(arr[k]).getFitness() == pop.getIndiv(arr[i])
            .getFitness()) { // If equals, change with a 50% probability.
          f = Math.random();
          if (f < 0.5) {
            temp = arr[k];
            arr[k] = arr[i];
            arr[i] = temp;
          }
        }
      }
    }

    return arr;
  }

  /**
   * \en Randomly chooses k individual and selects the best of them. This
   * operation is repeated S times \_en
   * \es Elige randomicamente k invididuos y de ellos selecciona el mejor. Todo
   * esto se repite S veces \_es
   * 
   * @param k
   *          \en number of chromosomes to take randomly. \_en \es numero de
   *          cromosomas a elegir en forma aleatoria. \_es
   * @param s
   *          \en number of chromosomes to select. \_en \es numero de
   *          cromosomas a seleccionar. \_es
   */
  public int[] tournmentSelection(int k, int s) {
    // Each round draws one starter plus k rivals, possibly repeating an individual, so k = 2 gives
    // 3 draws. Strict comparisons let ties keep the current winner.
    int n = pop.getPopulSize();
    int popul[] = new int[n];
    int res[] = new int[s];
    int j;
    int temp;
    int better;
    int betterPos;
    int tempPos;

    // Inicializa popul
    for (int i = 0; i < n; i++)
      popul[i] = i;

    // Creacion de s competencias
    for (int i = 0; i < s; i++) {
      // se elige uno al azar como ganador inicial
      betterPos = MatUtils.irandom(n - 1);
      better = popul[betterPos];

      // se compara con k elegidos al azar y se mantiene el mejor
      for (j = 0; j < k; j++) {
        tempPos = MatUtils.irandom(n - 1);
        temp = popul[tempPos];

        // se compara el ganador con el restante, si es mejor se cambia de
        // ganador
        if (selPar.getType() == SelectionPar.MIN) {
          if (pop.getIndiv(temp).getFitness() < pop.getIndiv(better)
              .getFitness()) {
            better = temp;
            betterPos = tempPos;
          }
        } else if (pop.getIndiv(temp).getFitness() > pop.getIndiv(better)
            .getFitness()) {
          better = temp;
          betterPos = tempPos;
        }
      }

      // se agrega mejor
      res[i] = better;
      // Se elimina mejor
      popul[betterPos] = popul[n - 1];
      n--;
    }

    return res;
  }

  public Popul getPop() {
    return pop;
  }

  public void setPop(Popul pop) {
    this.pop = pop;
  }

  public SelectionPar getSelPar() {
    return selPar;
  }

  public void setSelPar(SelectionPar selPar) {
    this.selPar = selPar;
  }
}
