/*
 * Drives MainActivity under Robolectric by typing into its size field and grid cells, clicking
 * buttons found by their visible text, then reading the result view. The grid has one more row and
 * column than the matrix size, so data cells start at (1,1) and size n gives n+1 table rows. Each
 * test gets a fresh activity from start.
 */
package a.kindeep.matrixsolver;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity activity;
	private TableLayout table;
	private EditText size;

	@Before
	public void start() {
		// setup() runs the activity through its lifecycle so its views exist before the fields are
		// read.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		table = activity.inputTable;
		size = activity.manualSize;
	}

	private EditText cell(int row, int col) {
		// Casts assume every table child is a TableRow and the addressed cell is an EditText.
		return (EditText) ((TableRow) table.getChildAt(row)).getChildAt(col);
	}

	private void click(String label) {
		ArrayList<View> found = new ArrayList<>();
		activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first matching view, so a label that matches nothing throws
		// IndexOutOfBoundsException.
		found.get(0).performClick();
	}

	private String enter2x2AndClick(String a, String b, String c, String d, String button) {
		// Setting the size text rebuilds the grid straight away, so the 2x2 cells exist before
		// they are addressed.
		size.setText("2");
		cell(1, 1).setText(a);
		cell(1, 2).setText(b);
		cell(2, 1).setText(c);
		cell(2, 2).setText(d);
		click(button);
		return ((TextView) activity.findViewById(R.id.result)).getText().toString();
	}

	@Test
	public void startsWithOneCell() {
		assertEquals("1", size.getText().toString());
		assertEquals(2, table.getChildCount());
		// One extra cell plus one data cell.
		assertEquals(2, ((TableRow) table.getChildAt(1)).getChildCount());
	}

	@Test
	public void resizingKeepsTypedValues() {
		cell(1, 1).setText("5");
		click("+");
		assertEquals("2", size.getText().toString());
		assertEquals(3, table.getChildCount());
		// Typing a size resizes the grid without any button click.
		size.setText("3");
		assertEquals(4, table.getChildCount());
		assertEquals(4, ((TableRow) table.getChildAt(3)).getChildCount());
		click("-");
		click("-");
		click("-");
		assertEquals("1", size.getText().toString());
		assertEquals(2, table.getChildCount());
		// The typed value survives resizing but is rewritten in double form, "5" becoming "5.0".
		assertEquals("5.0", cell(1, 1).getText().toString());
		// After the size field is cleared, pressing "-" then "+" is expected to end at 2.
		size.setText("");
		click("-");
		click("+");
		assertEquals("2", size.getText().toString());
	}

	@Test
	public void determinant() {
		// 1*4 - 2*3 = -2.
		assertEquals("Determinant:\n-2.0", enter2x2AndClick("1", "2", "3", "4", "Determinant"));
		size.setText("");
		// With the size field empty, the result shows a determinant of 1.0.
		click("Determinant");
		assertEquals("Determinant:\n1.0", ((TextView) activity.findViewById(R.id.result)).getText().toString());
	}

	@Test
	public void inverse() {
		// The inverse of [[1,2],[3,4]] is (1/-2)*[[4,-2],[-3,1]], printed one bracketed row per
		// line with a trailing newline.
		assertEquals("Inverse:\n[-2.0, 1.0]\n[1.5, -0.5]\n", enter2x2AndClick("1", "2", "3", "4", "Inverse"));
		// A singular matrix shows a message in the result view instead of failing the click.
		assertEquals("Inverse Does not exist", enter2x2AndClick("1", "2", "2", "4", "Inverse"));
	}
}
