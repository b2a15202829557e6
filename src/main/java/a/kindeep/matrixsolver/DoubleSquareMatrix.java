/*
 * Stores a rows×cols grid of Double values and implements matrix arithmetic, determinant and
 * inverse on it. Every constructor first goes through the (rows, cols) one, which allocates the
 * array, and then copies values in row-major order. Most operations build a new instance for their
 * result; set changes this one in place. The determinant uses cofactor expansion along row 0,
 * recursing through getMinor and getCofactor down to 1×1, and inverse is built from determinant,
 * adjoint and transpose. Operations that need a square matrix rely on size(), which gives -1 for a
 * non-square shape.
 */
package a.kindeep.matrixsolver;

import java.util.ArrayList;

public class DoubleSquareMatrix implements Matrix<Double> {

	private int size;
	/**
	 * rows and cols are fixed at construction; matrix holds rows arrays of cols entries, all null
	 * until filled.
	 */
	int rows;
	int cols;
	Double[][] matrix;

	/**
	 * Fills row by row from a flat list, so entry (i, j) comes from index i*cols + j. A 2×3 matrix
	 * reads indices 0–2 into row 0 and 3–5 into row 1, so the list needs at least rows*cols items.
	 */
	public DoubleSquareMatrix(int numRows, int numCols, ArrayList<Double> mat) {
		this(numRows, numCols);
		int count = 0;
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				matrix[i][j] = mat.get(count);
				count++;
			}
		}
	}

	/**
	 * Copies element references into a fresh array, so a later set on either matrix leaves the
	 * other unchanged.
	 */
	public DoubleSquareMatrix(DoubleSquareMatrix aMatrix) {
		this(aMatrix.getNumRows(), aMatrix.getNumCols());
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				matrix[i][j] = aMatrix.get(i, j);
			}
		}
	}

	/**
	 * Takes its shape from the outer list size and the first inner list. Each later row needs at
	 * least that many entries, and any extra ones are ignored; an empty outer list fails at
	 * get(0).
	 */
	public DoubleSquareMatrix(ArrayList<ArrayList<Double>> aList) {
		this(aList.size(), aList.get(0).size());
		int count = 0;
		for (ArrayList<Double> aRow : aList) {
			for (int i = 0; i < this.cols; i++) {
				this.matrix[count][i] = aRow.get(i);
			}
			count++;
		}
	}

	static final int DEFAULT_ROWS = 0;
	static final int DEFAULT_COLS = 0;

	public DoubleSquareMatrix(int nRows, int nCols) {
		rows = nRows;
		cols = nCols;
		matrix = new Double[rows][cols];

	}

	/**
	 * Takes the column count from row 0 and copies the values, so the caller's array stays
	 * separate from this matrix.
	 */
	public DoubleSquareMatrix(Double[][] matrixArray) {
		this(matrixArray.length, matrixArray[0].length);
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				matrix[i][j] = matrixArray[i][j];
			}
		}

	}

	/**
	 * Produces a 0×0 matrix.
	 */
	public DoubleSquareMatrix() {
		this(DEFAULT_ROWS, DEFAULT_COLS);
	}

	public void set(int row, int col, Double value) {
		matrix[row][col] = value;
	}

	public int getNumRows() {
		return rows;
	}

	public int getNumCols() {
		return cols;
	}

	/**
	 * Returns the backing row array itself, so writes to it change this matrix; getCol builds a
	 * new array instead.
	 */
	public Double[] getRow(int nRow) {
		return matrix[nRow];
	}

	public Double[] getCol(int nCol) {
		Double[] col = new Double[rows];
		for (int i = 0; i < rows; i++) {
			col[i] = matrix[i][nCol];
		}
		return col;
	}

	/**
	 * Goes through the copy constructor, so the caller gets a fresh array and cannot alter this
	 * matrix through it.
	 */
	public Double[][] toArray() {
		return new DoubleSquareMatrix(this).matrix;
	}

	/**
	 * Prints one bracketed, comma-separated line per row; count leaves zero after the first cell,
	 * so each later cell gets a separator.
	 */
	public String toString() {
		String result = "";
		for (Double[] aRow : matrix) {
			int count = 0;
			result += "[";
			for (Double aCell : aRow) {
				if (count != 0) {
					result += ", ";
				}
				result += aCell;

				count--;
			}
			result += "]\n";

		}
		return result;
	}

	/**
	 * Returns null when this.cols differs from the row count of with. Otherwise entry (i, j) is
	 * the dot product of row i and column j, collected row-major for the flat-list constructor. A
	 * 2×3 times a 3×4 gives a 2×4, and [[1,2]]·[[3],[4]] gives [[11]].
	 */
	public DoubleSquareMatrix multiply(Matrix<Double> with) {
		DoubleSquareMatrix result = null;
		if (this.cols == with.getNumRows()) {
			int nRows = this.rows;
			int nCols = with.getNumCols();
			ArrayList<Double> matrixList = new ArrayList<>();
			double res = 0;
			for (int i = 0; i < this.rows; i++) {
				for (int j = 0; j < nCols; j++) {
					res = 0;
					for (int k = 0; k < this.cols; k++) {
						res += this.matrix[i][k] * with.get(k, j);
					}
					matrixList.add(res);
				}
			}
			result = new DoubleSquareMatrix(nRows, nCols, matrixList);
		}
		return result;
	}

	public DoubleSquareMatrix multiplyDouble(Double with) {
		Double[][] result = new Double[rows][cols];
		for(int i = 0; i< rows; i++){
			for(int j = 0; j<cols; j++){
				result[i][j] = with * matrix[i][j];
			}
		}
		return new DoubleSquareMatrix(result);
	}

	/**
	 * Returns null on a shape mismatch; otherwise it sums entry by entry into a new matrix.
	 */
	public Matrix<Double> add(Matrix<Double> to) {
		if (to.getNumRows() != rows || to.getNumCols() != cols) {
			return null;
		}
		DoubleSquareMatrix result = new DoubleSquareMatrix(rows, cols);
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				result.set(i, j, matrix[i][j] + to.get(i, j));
			}
		}
		return result;
	}

	public Matrix<Double> subtract(Matrix<Double> subtractThis) {
		if (subtractThis.getNumRows() != rows || subtractThis.getNumCols() != cols) {
			return null;
		}
		// Copies the argument into a DoubleSquareMatrix so that multiplyDouble is available,
		// negates it and reuses add: [5] minus [3] becomes [5] + [-3] = [2].
		return add(new DoubleSquareMatrix(subtractThis.toArray()).multiplyDouble(-1.0));
	}

	public Double get(int row, int col) {
		return matrix[row][col];
	}

	public boolean isSquare() {
		return rows == cols;
	}

	/**
	 * Adds matrix[k][k] while walking the rows; [[1,2],[3,4]] gives 5.
	 */
	public Double trace() {
		int count = 0;
		Double result = 0.0;
		for (Double[] row : matrix) {
			result = result + row[count];
			count++;
		}
		return result;
	}

	public DoubleSquareMatrix transpose() {
		// The result is cols×rows with entry (i, j) moved to (j, i), so a 2×3 becomes a 3×2.
		Double[][] transpose = new Double[cols][rows];
		for (int i = 0; i < rows; i++) {
			for (int j = 0; j < cols; j++) {
				transpose[j][i] = matrix[i][j];
			}
		}
		return new DoubleSquareMatrix(transpose);
	}

	public DoubleSquareMatrix removeRow(int row) {
		// Returns null for an index past the end. The kept rows are shared arrays at first, but
		// the Double[][] constructor copies them, so the result is independent of this matrix.
		if (row >= this.getNumRows()) {
			return null;
		}
		Double[][] matrix = new Double[rows - 1][cols];
		int count = 0;
		for (int i = 0; i < this.rows; i++) {
			if (i != row) {
				matrix[count] = this.matrix[i];
				count++;
			}
		}
		return new DoubleSquareMatrix(matrix);
	}

	public DoubleSquareMatrix removeCol(int col) {
		// Each column to the right of the removed one shifts left by one; removing column 1 from
		// four columns maps 0→0, 2→1 and 3→2.
		if (col >= this.getNumCols()) {
			return null;
		}
		Double[][] matrix = new Double[rows][cols - 1];
		for (int j = 0; j < this.cols; j++) {
			if (col != j) {
				int newCol = j;
				if (j > col) {
					newCol = j - 1;
				}
				for (int i = 0; i < this.rows; i++) {
					matrix[i][newCol] = this.matrix[i][j];
				}
			}
		}
		return new DoubleSquareMatrix(matrix);
	}

	/**
	 * Drops rows or columns from the end until both dimensions equal the smaller one, so a 3×5
	 * matrix loses columns 4 and then 3. A square matrix returns this itself.
	 */
	public DoubleSquareMatrix cutToSquare() {
		int aCols = this.getNumCols();
		int aRows = this.getNumRows();
		DoubleSquareMatrix matrix;
		if (aCols < aRows) {
			matrix = this;
			for (int i = aRows - 1; i >= aCols; i--) {
				matrix = matrix.removeRow(i);
			}
		} else if (aCols > aRows) {
			matrix = this;
			for (int i = aCols - 1; i >= aRows; i--) {
				matrix = matrix.removeCol(i);
			}
		} else {
			matrix = this;
		}
		return matrix;
	}

	/**
	 * adjoint gives the cofactor matrix, transposing it gives the adjugate, and dividing by the
	 * determinant gives the inverse: [[a,b],[c,d]] becomes [[d,-b],[-c,a]]/(ad-bc). The 1×1 case
	 * is handled apart because getCofactor returns null at that size.
	 */
	public DoubleSquareMatrix inverse() throws InverseDoesNotExistException {
		if(!this.isInvertible()){
			throw new InverseDoesNotExistException();
		}
		if (this.size() == 1) {
			return new DoubleSquareMatrix(new Double[][]{{1 / this.determinant()}});
		}
		return this.adjoint().transpose().multiplyDouble(1/this.determinant());
	}

	/**
	 * Expands along row 0, taking each entry times its cofactor, and each minor recurses until
	 * 1×1, so the cost grows factorially with size. For [[1,2],[3,4]] it gives 1·4 + 2·(-3) = -2.
	 */
	public Double determinant() {
		Double det;
		if (this.size() == 1) {
			det = this.get(0, 0);
		} else {
			double result = 0;
			for (int i = 0; i < this.size(); i++) {
				result += this.get(0, i) * this.getCofactor(0, i);
			}
			// The comparison with 0 is also true for -0.0, so a negative zero becomes plain 0.0
			// and prints without a sign.
			if (result == -0) {
				result = 0;
			}
			det = result;
		}
		return det;
	}

	/**
	 * The sign (-1)^(row+col) is positive on the main diagonal and alternates across; a 1×1 matrix
	 * has no minor, so the result is null.
	 */
	public Double getCofactor(int row, int col) {
		if (this.size() == 1) {
			return null;
		}
		DoubleSquareMatrix minor = this.getMinor(row, col);
		return minor.determinant() * Math.pow((-1), row + col);
	}

	/**
	 * Works on a copy and then deletes the given row and column; for a 3×3, the minor at (0, 1)
	 * keeps rows 1–2 and columns 0 and 2.
	 */
	public DoubleSquareMatrix getMinor(int row, int col) {
		if (this.size() == 1) {
			return null;
		}
		DoubleSquareMatrix result = new DoubleSquareMatrix(this);
		return result.removeRow(row).removeCol(col);
	}

	public boolean isInvertible() {
		// This is an exact comparison, so a determinant that is only near zero still counts as
		// invertible.
		return this.determinant() != 0;
	}

	public int size() {
		if (rows != cols) {
			return -1;
		}
		return this.getNumCols();
	}

	/**
	 * Puts cofactor(i, j) at (i, j) without transposing; inverse does the transpose.
	 */
	public DoubleSquareMatrix adjoint() {
		Double[][] result  = new Double[rows][cols];
		for(int i = 0; i<rows; i++){
			for(int j = 0; j<cols; j++){
				Double cofactor = getCofactor(i,j);
				// Applies the same negative-zero normalization as determinant.
				if(cofactor == -0){
					result[i][j] = 0.0;
					continue;
				}
				result[i][j] =  cofactor;
			}
		}

		return new DoubleSquareMatrix(result);
	}
}
