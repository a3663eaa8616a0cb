package utils;

/**
 * Mathematical utilities used by the genetic algorithm classes:
 * random numbers and permutations, and operations over arrays.
 */
public class MatUtils {

	/**
	 * @return a random integer between 0 and n (both included)
	 */
	public static int irandom(int n) {
		return (int)(Math.random() * (n + 1));
	}

	/**
	 * @return a random integer between a and b (both included)
	 */
	public static int irandom(int a, int b) {
		return a + irandom(b - a);
	}

	/**
	 * @return a random permutation of the integers 0..n
	 */
	public static int[] give_rand_perm(int n) {
		int perm[] = new int[n + 1];
		for (int i = 0; i <= n; i++)
			perm[i] = i;
		return give_k_perm(perm, n + 1);
	}

	/**
	 * @return a random permutation of the first k values of elems
	 */
	public static int[] give_k_perm(int[] elems, int k) {
		int perm[] = new int[k];
		System.arraycopy(elems, 0, perm, 0, k);
		for (int i = k - 1; i > 0; i--) {
			int j = irandom(i);
			int aux = perm[i];
			perm[i] = perm[j];
			perm[j] = aux;
		}
		return perm;
	}

	/**
	 * @return true if v is in arr (a null array holds nothing)
	 */
	public static boolean is_in(int[] arr, int v) {
		return pos_in_arr(arr, v) >= 0;
	}

	/**
	 * @return the index of v in arr, -1 if it is not there
	 */
	public static int pos_in_arr(int[] arr, int v) {
		if (arr != null)
			for (int i = 0; i < arr.length; i++)
				if (arr[i] == v) return i;
		return -1;
	}

	public static double maxarr(double[] arr) {
		double max = arr[0];
		for (int i = 1; i < arr.length; i++)
			if (arr[i] > max) max = arr[i];
		return max;
	}

	public static double minarr(double[] arr) {
		double min = arr[0];
		for (int i = 1; i < arr.length; i++)
			if (arr[i] < min) min = arr[i];
		return min;
	}

	public static double avgarr(double[] arr) {
		double sum = 0.0;
		for (int i = 0; i < arr.length; i++)
			sum += arr[i];
		return sum / arr.length;
	}

	public static double euclideanDistance(double[] a, double[] b) {
		double sum = 0.0;
		for (int i = 0; i < a.length; i++)
			sum += (a[i] - b[i]) * (a[i] - b[i]);
		return Math.sqrt(sum);
	}

	/**
	 * Prints the values of the array on one line
	 */
	public static void printa(double[] arr) {
		for (int i = 0; i < arr.length; i++)
			System.out.print(arr[i] + " ");
	}
}
