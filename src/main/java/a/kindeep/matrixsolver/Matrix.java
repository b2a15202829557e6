package a.kindeep.matrixsolver;

/**
 * Rectangular matrix operations with element type E. set always takes a Double.
 */
interface Matrix<E> {
	public int getNumRows();

	// return the number of rows

	public int getNumCols();

	// return the number of columns

	public E[] getRow(int nRow);

	// get the elements of the specified row

	public E[] getCol(int nCol);

	// get the elements of the specified column

	public E[][] toArray();

	// Return The entries of the matrix as an array of arrays, where a[i] is an
	// array of the elements of row i

	public Matrix<E> multiply(Matrix<E> with);

	//matrix multiplication

	public Matrix<E> add(Matrix<E> to);

	//matrix addition

	public Matrix<E> subtract(Matrix<E> subtractThis);

	//matrix subtraction

	public E get(int row, int col);

	public E trace();

	public Matrix<E> transpose();

	void set(int row, int col, Double value);

	/**
	 * Each returns a matrix one row or one column smaller.
	 */
	Matrix<E> removeRow(int row);

	Matrix<E> removeCol(int col);

	Matrix<E> inverse() throws InverseDoesNotExistException;
}
