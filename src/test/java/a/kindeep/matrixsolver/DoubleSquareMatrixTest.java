/*
 * Exercises DoubleSquareMatrix arithmetic, determinant, inverse and shape reductions on small
 * hand-computed matrices, comparing results through toArray as row-major Double grids; mismatched
 * shapes are expected to give null, while inverting a singular matrix is expected to throw.
 */
package a.kindeep.matrixsolver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class DoubleSquareMatrixTest {

	@Test
	public void arithmeticThroughTheMatrixType() {
		Matrix<Double> a = new DoubleSquareMatrix(new Double[][]{{1.0, 2.0}, {3.0, 4.0}});
		Matrix<Double> b = new DoubleSquareMatrix(new Double[][]{{5.0, 6.0}, {7.0, 8.0}});
		assertArrayEquals(new Double[][]{{6.0, 8.0}, {10.0, 12.0}}, a.add(b).toArray());
		assertArrayEquals(new Double[][]{{-4.0, -4.0}, {-4.0, -4.0}}, a.subtract(b).toArray());
		// Entry (0,0) is 1*5 + 2*7 = 19, and entry (1,1) is 3*6 + 4*8 = 50.
		assertArrayEquals(new Double[][]{{19.0, 22.0}, {43.0, 50.0}}, a.multiply(b).toArray());
		// getCol takes a zero-based index, so 1 selects the second column {2, 4}.
		assertArrayEquals(new Double[]{2.0, 4.0}, a.getCol(1));

		// A 1x2 array is accepted here, so mismatched shapes make add and subtract return null,
		// and 1x2 times 1x2 (inner sizes 2 and 1) makes multiply return null too.
		Matrix<Double> row = new DoubleSquareMatrix(new Double[][]{{1.0, 2.0}});
		assertNull(a.add(row));
		assertNull(a.subtract(row));
		assertNull(row.multiply(row));
	}

	@Test
	public void determinantAndInverse() {
		DoubleSquareMatrix m = new DoubleSquareMatrix(new Double[][]{{2.0, 0.0, 1.0}, {1.0, 3.0, 2.0}, {1.0, 1.0, 2.0}});
		// Expanding along the first row gives 2*(3*2 - 2*1) + 1*(1*1 - 3*1) = 8 - 2 = 6.
		assertEquals(6.0, m.determinant(), 1e-9);
		// Checking inverse times original against the identity within a tolerance avoids asserting
		// the fractional entries of the inverse.
		DoubleSquareMatrix identity = m.inverse().multiply(m);
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 3; j++) {
				assertEquals(i == j ? 1.0 : 0.0, identity.get(i, j), 1e-9);
			}
		}
		assertArrayEquals(new Double[][]{{0.5}}, new DoubleSquareMatrix(new Double[][]{{2.0}}).inverse().toArray());
		// The second row is twice the first, so the determinant is 0 and no inverse exists.
		DoubleSquareMatrix singular = new DoubleSquareMatrix(new Double[][]{{1.0, 2.0}, {2.0, 4.0}});
		assertThrows(InverseDoesNotExistException.class, singular::inverse);
	}

	@Test
	public void reductions() {
		DoubleSquareMatrix tall = new DoubleSquareMatrix(new Double[][]{{1.0, 2.0}, {3.0, 4.0}, {5.0, 6.0}});
		// cutToSquare keeps the leading rows and columns up to the smaller dimension.
		assertArrayEquals(new Double[][]{{1.0, 2.0}, {3.0, 4.0}}, tall.cutToSquare().toArray());
		DoubleSquareMatrix wide = new DoubleSquareMatrix(new Double[][]{{1.0, 2.0, 3.0}, {4.0, 5.0, 6.0}});
		assertArrayEquals(new Double[][]{{1.0, 2.0}, {4.0, 5.0}}, wide.cutToSquare().toArray());
		DoubleSquareMatrix square = new DoubleSquareMatrix(new Double[][]{{1.0, 2.0, 3.0}, {4.0, 5.0, 6.0}, {7.0, 8.0, 9.0}});
		// getMinor uses zero-based indices, so (1,1) drops the middle row and column.
		assertArrayEquals(new Double[][]{{1.0, 3.0}, {7.0, 9.0}}, square.getMinor(1, 1).toArray());
	}
}
