/*
 * Shows an editable grid of number cells, size by size, and computes the determinant or inverse of
 * what is typed into it. The size field drives changeTableSize through a text watcher, while plus
 * and minus only rewrite that field. Each result handler calls readMatrix, which reads the grid
 * into matrixArray and wraps it as matrix, then writes text to the result view. currentSize,
 * matrixArray and matrix are shared across these steps, and currentSize stays -1 until the first
 * grid exists.
 */
package a.kindeep.matrixsolver;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

public class MainActivity extends AppCompatActivity {

	TableLayout inputTable;
	EditText manualSize;
	/**
	 * changeTableSize ignores any size above this and leaves the old grid in place.
	 */
	final int maxMatrixSize = 20;
	DoubleSquareMatrix matrix;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		inputTable = (TableLayout) findViewById(R.id.matrixInputTable);
		manualSize = (EditText) findViewById(R.id.sizeManual);
		manualSize.setText("" + 1);
		// The value -1 tells changeTableSize that there is no grid yet to read back. The text is
		// set before the watcher is added, so the explicit call builds the first grid.
		currentSize = -1;
		changeTableSize(inputTable, 1);
		manualSize.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// A size of zero or less leaves the grid as it is.
				int newValue = parseSize(s.toString());
				if (newValue > 0) {
					changeTableSize(inputTable, newValue);
				}
			}
		});
	}

	/**
	 * A zero determinant makes matrix.inverse throw, and that shows a message instead of a result.
	 */
	public void inverse(View view) {
		readMatrix();

		try {
			DoubleSquareMatrix inverse = matrix.inverse();
			String inverseString = inverse.toString();
			displayResult("Inverse:\n" + inverseString);
		} catch (InverseDoesNotExistException exc) {
			displayResult("Inverse Does not exist");
		}

	}

	// An empty size field is size 1
	private int parseSize(String sizeText) {
		return sizeText.equals("") ? 1 : Integer.parseInt(sizeText);
	}

	private Double[][] matrixArray;

	/**
	 * Child 0 of the table is the header row, and child 0 of each row is its label, so reading
	 * starts at 1 and stores at i-1, j-1. A blank or unparsable cell counts as 0.0, and the array
	 * is sized from the grid currently shown.
	 */
	private void readTable() {
		matrixArray = new Double[currentSize][currentSize];
		for (int i = 1; i < inputTable.getChildCount(); i++) {
			TableRow aRow = (TableRow) inputTable.getChildAt(i);
			for (int j = 1; j < aRow.getChildCount(); j++) {
				EditText aCell = (EditText) aRow.getChildAt(j);
				String text = aCell.getText().toString();
				Double value = 0.0;
				try {
					if (!text.equals("") && text != null) {
						value = Double.parseDouble(text);
					} else {
						value = 0.0;
					}
				} catch (Exception e) {
					value = 0.0;
				}
				matrixArray[i - 1][j - 1] = value;

			}
		}
	}

	private void readMatrix() {
		// Parsing the size field fails early on non-numeric input
		parseSize(((EditText) findViewById(R.id.sizeManual)).getText().toString());


		readTable();
		matrix = new DoubleSquareMatrix(matrixArray);
	}

	public void determinant(View view) {
		readMatrix();
		Double determinant = matrix.determinant();
		displayResult("Determinant:\n" + determinant);
	}

	private void displayResult(String resultToDisplay) {
		TextView resultView = (TextView) findViewById(R.id.result);
		resultView.setText(resultToDisplay);
	}

	int currentSize;

	/**
	 * Reads the old grid first so that values survive a resize: a cell inside both the old and new
	 * size gets its old value back, while a zero stays blank and shows its hint. Growing from 2 to
	 * 3 keeps the four old entries and adds five blank cells.
	 */
	void changeTableSize(TableLayout table, int size) {
		if (size > maxMatrixSize) {
			return;
		}
		if (currentSize != -1) {
			readTable();
		}
		table.removeAllViews();


		// The header row holds an empty corner label, then the column numbers from 1 to size.
		TableRow numRow = (TableRow) getLayoutInflater().inflate(R.layout.row, null);

		TextView num = (TextView) getLayoutInflater().inflate(R.layout.num_col, null);
		num.setText("");
		numRow.addView(num);
		for (int i = 0; i < size; i++) {
			num = (TextView) getLayoutInflater().inflate(R.layout.num_col, null);
			num.setText("" + (i + 1));
			numRow.addView(num);

		}
		table.addView(numRow);

		for (int i = 1; i <= size; i++) {
			TableRow aRow = (TableRow) getLayoutInflater().inflate(R.layout.row, null);
			TextView numberRow = (TextView) getLayoutInflater().inflate(R.layout.num_row, null);
			numberRow.setText("" + i);
			aRow.addView(numberRow);
			for (int j = 1; j <= size; j++) {
				EditText aCell = (EditText) getLayoutInflater().inflate(R.layout.cell, null);
				if (currentSize != -1 && (i <= matrixArray.length && j <= matrixArray.length && matrixArray[i - 1][j - 1] != 0.0)) {
					aCell.setText(matrixArray[i - 1][j - 1].toString());
				}
				// Shades the cells as a checkerboard by the parity of i + j.
				if ((i + j) % 2 == 0) {
					aCell.setBackgroundResource(R.color.cell1);
				} else {
					aCell.setBackgroundResource(R.color.cell2);
				}
				// The hint joins the row and column, for example A12 for row 1, column 2.
				aCell.setHint("A" + i + j);
				aRow.addView(aCell);
			}
			table.addView(aRow);

		}
		// Set last, so the readTable call above still used the old size.
		this.currentSize = size;
	}

	/**
	 * Only edits the size field, and the watcher then rebuilds the grid; an empty field counts as
	 * 1, so plus gives 2.
	 */
	public void plus(View view) {
		int read = parseSize(manualSize.getText().toString()) + 1;
		if (read > 0) {
			manualSize.setText(read + "");
		}
	}

	/**
	 * Stops at 1, because a result of 0 fails the check and the field is left unchanged.
	 */
	public void minus(View view) {
		int read = parseSize(manualSize.getText().toString()) - 1;
		if (read > 0) {
			manualSize.setText(read + "");
		}
	}
}
