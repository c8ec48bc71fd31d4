package com.oblavel.table;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.oblavel.data.Monthlybill;

import java.util.ArrayList;

public class MonthlyBill extends RelativeLayout {

	Context context;

	public final String TAG = "TableMainLayout.java";

	ArrayList<Monthlybill> sampleObjects = new ArrayList<Monthlybill>();

	TableLayout tableA; // Table component used to display fixed header-cell
	TableLayout tableB; // Table component used to display horizontally
						// scrollable
	// header-cell table.
	TableLayout tableC; // Table component used to display vertically scrollable
	// table-cell.
	TableLayout tableD; // Table component used to display vertically scrollable
	// table-cell.

	ScrollView scrollViewC; // To make TableC vertically scrollable , in Linked
	// manner with TableD
	ScrollView scrollViewD; // To make TableD vertically scrollable , in Linked
	// manner with TableC

	HorizontalScrollView horizontalScrollViewB; // To make TableB horizontally
	// scrollable , in Linked manner
	// with TableD
	HorizontalScrollView horizontalScrollViewD; // To make TableD horizontally
	// scrollable , in Linked manner
	// with TableB

	String headers[] = { "Date", " Bar", "Kitchen", "Receipts", "Particulars",
			"Amount               " };
	int GrandTotal = 0;
	int Total_for_month = 0;
	int bcf_Amount = 0;
	String bcf = "";

	/**
	 * There is one width per header: slots 0-3 come from table A and slots 4-5 from table B.
	 * Trailing spaces in the last header widen its measured cell, and so widen the Amount column.
	 */
	int headerCellsWidth[] = new int[headers.length];

	public MonthlyBill(Context _context, ArrayList<Monthlybill> Details) {
		super(_context);

		this.context = _context;
		this.sampleObjects = Details;

		initComponents();
		setComponentsId();
		// Tags must be set before any scrolling, because the scroll views choose their partner by
		// tag and a missing tag throws in onScrollChanged.
		setScrollViewAndHorizontalScrollViewTag();

		horizontalScrollViewB.addView(tableB);
		scrollViewC.addView(tableC);
		scrollViewD.addView(horizontalScrollViewD);
		horizontalScrollViewD.addView(tableD);

		this.addComponentToMainLayout();

		this.setBackgroundColor(Color.TRANSPARENT);

		// adding components to TableA and TableB
		this.addTableRowToTableA();
		this.addTableRowToTableB();

		// resize the header-row height of both TableA and TableB.
		this.resizeHeaderHeight();

		// get width of each cell header used inside both TableA and table B.
		// This value is used later to provide width to each cell header in Body
		// cell's of TableC and table D.
		this.getTableRowHeaderCellWidth();

		// populating list of SampleObjects to Table C and to Table D as
		// TableRow.
		this.generateTableC_AndTable_B();

		// resize the body row heights of TableC and TableD to match each other.
		this.resizeBodyTableRowHeight();

	}

	private void initComponents() {
		tableA = new TableLayout(context);
		tableB = new TableLayout(context);
		tableC = new TableLayout(context);
		tableD = new TableLayout(context);

		horizontalScrollViewB = new MyHorizontalScrollView(context);
		horizontalScrollViewD = new MyHorizontalScrollView(context);

		scrollViewC = new MyScrollView(context);
		scrollViewD = new MyScrollView(context);

		tableA.setBackgroundColor(0xff000000);
		horizontalScrollViewB.setBackgroundColor(0xff000000);
	}

	private void setComponentsId() {
	}

	private void setScrollViewAndHorizontalScrollViewTag() {
		horizontalScrollViewB.setTag("horizontal scroll view b");
		horizontalScrollViewD.setTag("horizontal scroll view d");
		scrollViewC.setTag("scroll view c");
		scrollViewD.setTag("scroll view d");

	}

	/**
	 * Adding the table layout to this layout using their respective Ids and
	 * Layout_Rules
	 */
	private void addComponentToMainLayout() {

		RelativeLayout.LayoutParams horizontalScrollViewB_Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		horizontalScrollViewB_Params.addRule(RelativeLayout.RIGHT_OF, tableA
				.getId());

		RelativeLayout.LayoutParams scrollViewC_Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		scrollViewC_Params
				.addRule(RelativeLayout.BELOW, tableA.getId());

		RelativeLayout.LayoutParams scrollViewD_Params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		scrollViewD_Params.addRule(RelativeLayout.RIGHT_OF, scrollViewC
				.getId());
		scrollViewD_Params.addRule(RelativeLayout.BELOW, horizontalScrollViewB
				.getId());

		this.addView(tableA);
		this.addView(horizontalScrollViewB, horizontalScrollViewB_Params);
		this.addView(scrollViewC, scrollViewC_Params);
		this.addView(scrollViewD, scrollViewD_Params);
	}

	private void addTableRowToTableA() {
		tableA.addView(componentATableRow());
	}

	private void addTableRowToTableB() {
		tableB.addView(componentBTableRow());
	}

	TableRow componentATableRow() {
		TableRow tableRow = new TableRow(context);

		// Table A gets the first four headers (6 - 2 = 4) and table B gets the rest. The split at
		// index 4 is repeated in componentBTableRow, getTableRowHeaderCellWidth,
		// tableRowForTableD, talbeRowForTableD1 and the four-field data array of table C, so all
		// of them must change together.
		int rowCount = headers.length - 2;

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		for (int i = 0; i < rowCount; i++) {
			TextView tv = headerTextView(headers[i]);
			tv.setTextColor(Color.parseColor("#f3c200"));
			tableRow.addView(tv);
		}

		return tableRow;
	}

	TableRow componentBTableRow() {
		TableRow tableRow = new TableRow(context);

		int rowCount = headers.length;

		TableRow.LayoutParams params = new TableRow.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(2, 0, 0, 0);

		for (int i = 0; i < rowCount - 4; i++) {
			TextView tv = headerTextView(headers[i + 4]);
			tv.setTextColor(Color.parseColor("#f3c200"));
			tableRow.addView(tv);
		}

		return tableRow;
	}

	private void generateTableC_AndTable_B() {
		int bamountTotal = 0;
		int kamountTotal = 0;
		int ramountTotal = 0;

		for (Monthlybill obj : sampleObjects) {
			TableRow tableRow = tableRowForTableC(obj);
			bamountTotal = bamountTotal + Integer.parseInt(obj.bamount);
			kamountTotal = kamountTotal + Integer.parseInt(obj.kamount);
			ramountTotal = ramountTotal + Integer.parseInt(obj.ramount);
			tableRow.setBackgroundColor(Color.parseColor("#002159"));
			tableC.addView(tableRow);
		}

		// This adds the single totals row, so table C ends up one row longer than the list.
		for (int i = 0; i < 1; i++) {
			TableRow tableRow = tableRowForTableC1("Total", bamountTotal + "",
					kamountTotal + "", ramountTotal + "");
			tableRow.setBackgroundColor(Color.parseColor("#002159"));
			tableC.addView(tableRow);
		}

		// This loop must run before the summary rows below, because building each D row is what
		// fills Total_for_month and bcf_Amount.
		for (Monthlybill obj : sampleObjects) {
			TableRow tableRow = tableRowForTableD(obj);
			tableRow.setBackgroundColor(Color.parseColor("#002159"));
			tableD.addView(tableRow);
		}

		for (int i = 0; i < 1; i++) {
			TableRow tableRow = talbeRowForTableD1("TOTAL FOR THE MONTH",
					Total_for_month + "");
			tableRow.setBackgroundColor(Color.parseColor("#002159"));
			tableD.addView(tableRow);

			TableRow tableRow1 = talbeRowForTableD1("BALANCE B/F", bcf_Amount
					+ "");
			tableRow1.setBackgroundColor(Color.parseColor("#002159"));
			tableD.addView(tableRow1);

			GrandTotal = Total_for_month + bcf_Amount;

			TableRow tableRow2 = talbeRowForTableD1("GRAND TOTAL", GrandTotal
					+ "");
			tableRow2.setBackgroundColor(Color.parseColor("#002159"));
			tableD.addView(tableRow2);

			TableRow tableRow3 = talbeRowForTableD1("AMOUNT RECEIVED",
					ramountTotal + "");
			tableRow3.setBackgroundColor(Color.parseColor("#002159"));
			tableD.addView(tableRow3);
			
			// For example, a month of 1500 plus a balance of 200 gives a grand total of 1700. With
			// 500 received, 1200 is due.
			TableRow tableRow4 = talbeRowForTableD1("NET AMOUNT DUE",
					(GrandTotal - ramountTotal) + "");
			tableRow4.setBackgroundColor(Color.parseColor("#002159"));
			tableD.addView(tableRow4);

		}

	}

	/*
	 * Creating a TableRow for Table C. and setting the Sample Object value to
	 * each TextView
	 */
	TableRow tableRowForTableC(Monthlybill object) {

		TableRow tableRow = new TableRow(context);
		// The cell count comes from table A's header row, so the header rows and headerCellsWidth
		// must exist before any body row is built.
		int cellCount = ((TableRow) tableA.getChildAt(0)).getChildCount();
		String data[] = { object.tdate, object.bamount, object.kamount,
				object.ramount };

		for (int i = 0; i < cellCount; i++) {
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					headerCellsWidth[i], LayoutParams.MATCH_PARENT);
			params.setMargins(2, 2, 0, 0);
			// A row whose three amounts sum to zero gets no cells but is still added, which keeps
			// one C row per entry. An amount that is not an integer string throws
			// NumberFormatException.
			if (Integer.parseInt(object.bamount)
					+ Integer.parseInt(object.kamount)
					+ Integer.parseInt(object.ramount) != 0) {
				TextView tv = bodyTextView(data[i]);
				tv.setTextColor(Color.BLACK);
				tableRow.addView(tv, params);
			}
		}
		return tableRow;
	}

	TableRow tableRowForTableC1(String a, String b, String c, String d) {
		TableRow tableRow = new TableRow(context);
		int cellCount = ((TableRow) tableA.getChildAt(0)).getChildCount();

		String data[] = { a, b, c, d };

		for (int i = 0; i < cellCount; i++) {
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					headerCellsWidth[i], LayoutParams.MATCH_PARENT);
			params.setMargins(2, 2, 0, 0);
			TextView tv = bodyTextView(data[i]);
			tv.setTypeface(null, Typeface.BOLD);
			tv.setTextColor(Color.BLACK);
			tableRow.addView(tv, params);
		}

		return tableRow;
	}

	/*
	 * Creating a TableRow for Table D. and setting the Sample Object value to
	 * each TextView
	 */
	TableRow tableRowForTableD(Monthlybill object) {
		TableRow tableRow = new TableRow(context);
		int cellCount = ((TableRow) tableB.getChildAt(0)).getChildCount();
		String data1[] = { object.particulars, object.Amount };

		for (int i = 0; i < cellCount; i++) {
			TableRow.LayoutParams params = new TableRow.LayoutParams(
					headerCellsWidth[i + 4], LayoutParams.MATCH_PARENT);
			params.setMargins(2, 2, 0, 0);
			// The empty-particulars test comes first, so an "L" entry with empty particulars sets
			// no balance. A null type throws NullPointerException here.
			if (object.particulars.equals("") || object.type.equals("M")) {
				// skipped entries leave the row empty
			} else if (object.type.equals("L")) {
				// balance brought forward
				bcf = object.particulars;
				// This runs on both cell passes and stores the same value twice. When several "L"
				// entries exist, the last one sets the balance shown below the list.
				bcf_Amount = Integer.parseInt(object.Amount);
			} else {
				if (i == 0) {
					TextView tv = bodyTextView(data1[i]);
					tv.setTextColor(Color.BLACK);
					tableRow.addView(tv, params);
				}

				if (i == 1) {
					// Adding happens only on the second cell pass, so each listed entry counts
					// once. These fields are never reset, so the sums hold only for the single
					// pass made from the constructor.
					Total_for_month = Total_for_month
							+ Integer.parseInt(object.Amount);
					TextView tv = bodyTextView(data1[i]);
					tv.setTextColor(Color.BLACK);
					tableRow.addView(tv, params);
				}
			}
		}
		return tableRow;
	}

	TableRow talbeRowForTableD1(String a, String b) {
		TableRow tableRow = new TableRow(context);
		TableRow.LayoutParams params = new TableRow.LayoutParams(
				headerCellsWidth[4], LayoutParams.MATCH_PARENT);
		params.setMargins(2, 2, 0, 0);
		TextView tv = bodyTextView(a);
		tv.setTextColor(Color.BLACK);
		tv.setTypeface(null, Typeface.BOLD);
		tableRow.addView(tv, params);

		tv = bodyTextView(b);
		tv.setTextColor(Color.BLACK);
		tv.setTypeface(null, Typeface.BOLD);
		params = new TableRow.LayoutParams(
				headerCellsWidth[5], LayoutParams.MATCH_PARENT);
		params.setMargins(2, 2, 0, 0);
		tableRow.addView(tv, params);
		return tableRow;
	}

	/**
	 * Creating a text view to be added in BODY table row.
	 */
	TextView bodyTextView(String text) {
		TextView tv = new TextView(context);
		tv.setBackgroundColor(Color.parseColor("#f3c200"));

		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(0xff000000);
		tv.setPadding(5, 5, 5, 5);
		return tv;
	}

	/**
	 * Creating a text view to be added to the HEADER table row.
	 */
	TextView headerTextView(String text) {
		TextView tv = new TextView(context);
		tv.setBackgroundColor(Color.parseColor("#001537"));
		tv.setText(text);
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(40, 20, 40, 20);

		return tv;
	}

	/**
	 * Resize the header row of TableA or TableB, whichever is lower, to the
	 * height of the taller one.
	 */
	void resizeHeaderHeight() {
		TableRow rowA = (TableRow) tableA.getChildAt(0);
		TableRow rowB = (TableRow) tableB.getChildAt(0);

		int rowAHeight = viewHeight(rowA);
		int rowBHeight = viewHeight(rowB);

		// On equal heights row B is picked and set to its own height.
		TableRow tableRow = (rowAHeight < rowBHeight) ? rowA : rowB;
		int finalHeight = (rowAHeight > rowBHeight) ? rowAHeight : rowBHeight;

		matchLayoutHeight(tableRow, finalHeight);
	}

	/**
	 * Get all cell width for both table A and B header height are ignored, A
	 * value of LayoutParams.MATCH_PARENT is used for their height
	 */
	void getTableRowHeaderCellWidth() {

		int rowACellCount = ((TableRow) tableA.getChildAt(0)).getChildCount();

		int rowBCellCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

		int allCellCount = rowACellCount + rowBCellCount;

		for (int x = 0; x < allCellCount; x++) {
			// The value 4 matches the column count built into table A.
			if (x < 4)
				headerCellsWidth[x] = viewWidth(((TableRow) tableA.getChildAt(0))
						.getChildAt(x));
			else
				headerCellsWidth[x] = viewWidth(((TableRow) tableB.getChildAt(0))
						.getChildAt(x - 4));

		}
	}

	/**
	 * BODY cell of each row of Table C is compared with Body cell of each row
	 * of Table D If the height of any two cell is not equal then the greater
	 * height will be set as height to both cell's
	 */
	void resizeBodyTableRowHeight() {
		int tableCChildCount = tableC.getChildCount();

		// The loop is driven by table C, which has one summary row while table D has five, so
		// getChildAt on D stays in range.
		for (int x = 0; x < tableCChildCount; x++) {
			TableRow tableRowC = ((TableRow) tableC.getChildAt(x));
			TableRow tableRowD = ((TableRow) tableD.getChildAt(x));

			int rowCHeight = viewHeight(tableRowC);
			int rowDHeight = viewHeight(tableRowD);

			TableRow tableRow = (rowCHeight < rowDHeight) ? tableRowC
					: tableRowD;
			int finalHeight = (rowCHeight > rowDHeight) ? rowCHeight
					: rowDHeight;

			matchLayoutHeight(tableRow, finalHeight);
		}
	}

	/**
	 * Sets the given height on the only cell of the row, or on the first cell
	 * that is not the tallest one.
	 */
	private void matchLayoutHeight(TableRow tableRow, int minHeight) {

		int tableRowChildCount = tableRow.getChildCount();

		// if a TableRow has only 1 child
		if (tableRow.getChildCount() == 1) {

			View view = tableRow.getChildAt(0);
			TableRow.LayoutParams params = (TableRow.LayoutParams) view
					.getLayoutParams();
			// Margins are subtracted so that the cell plus its vertical margins fills minHeight.
			// For example, 60 with a top margin of 2 gives a height of 58.
			params.height = minHeight - (params.bottomMargin + params.topMargin);

			return;
		}

		// if a TableRow has more than 1 child
		for (int x = 0; x < tableRowChildCount; x++) {

			View view = tableRow.getChildAt(x);

			TableRow.LayoutParams params = (TableRow.LayoutParams) view
					.getLayoutParams();

			// Only the first cell that is not the tallest is resized, and then the method returns.
			if (!isTheHeighestLayout(tableRow, x)) {
				params.height = minHeight
						- (params.bottomMargin + params.topMargin);
				return;
			}
		}
	}

	/**
	 * Check whether the provided 'layoutPosition' has the highest height among
	 * all layout in the provided 'tableRow'?
	 * 
	 * @return <code>true</code> If the provided 'layoutPosition' has the
	 *         highest height, <code>false</code> otherwise.
	 */
	private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {
		boolean isTheHeighest = false;

		int tableRowChildCount = tableRow.getChildCount();
		int heighestViewPosition = -1;
		int viewHeight = 0;

		for (int x = 0; x < tableRowChildCount; x++) {

			View view = tableRow.getChildAt(x);
			int height = viewHeight(view);

			// The comparison is strict, so on equal heights the first tallest cell wins. If every
			// height is 0, no position counts as tallest and the first cell gets resized.
			if (viewHeight < height) {
				heighestViewPosition = x;
				viewHeight = height;
			}

		}

		isTheHeighest = (heighestViewPosition == layoutPosition) ? true : false;
		return isTheHeighest;
	}

	/**
	 * Calculate the view width;
	 * 
	 * @return width of the provide view.
	 */
	private int viewWidth(View view) {
		// measure(0, 0) passes UNSPECIFIED specs, which gives the natural size without parent
		// limits, even before layout.
		view.measure(0, 0);

		return view.getMeasuredWidth();
	}

	/**
	 * Calculate the view height;
	 * 
	 * @return height of the provide view.
	 */
	private int viewHeight(View view) {
		view.measure(0, 0);

		return view.getMeasuredHeight();
	}

	/**
	 * When a scroll view is scrolled, they will have a same scroll y
	 * 
	 * To achieve a linked scrolling synchronization between the scroll views of
	 * table C and D, we just need to provide a same scroll Y for the respective
	 * scroll view.
	 */
	class MyScrollView extends ScrollView {

		public MyScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {

			String tag = (String) getTag();

			// Any tag other than "scroll view c" drives C. The partner's own onScrollChanged then
			// scrolls this view to where it already is, which raises no further change, so the
			// echo ends there.
			if (tag.equalsIgnoreCase("scroll view c")) {
				scrollViewD.scrollTo(0, t);
			} else {
				scrollViewC.scrollTo(0, t);
			}
		}
	}

	class MyHorizontalScrollView extends HorizontalScrollView {

		public MyHorizontalScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {

			String tag = (String) getTag();

			// Only x is copied, so B's header cells stay over D's columns while A and C never move
			// sideways.
			if (tag.equalsIgnoreCase("horizontal scroll view b")) {
				horizontalScrollViewD.scrollTo(l, 0);
			} else {
				horizontalScrollViewB.scrollTo(l, 0);
			}
		}

	}

}
