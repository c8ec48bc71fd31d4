/*
 * Builds a frozen-header grid of room counts per date in four quadrants: a fixed "Rooms" corner
 * (tableA), a date header that scrolls sideways (tableB), a room-type column that scrolls
 * vertically (tableC) and a body that scrolls both ways (tableD). The constructor runs a fixed
 * sequence: load the date headers from the database helper, create and nest the views, fill both
 * header rows, match their heights, record each header cell's width, then add one body row per
 * room type and match each body row's height to its label. Body cell widths are read from
 * headerCellsWidth, so the widths must be recorded before any body row is built. The two
 * scroll-view subclasses copy each other's offsets, choosing the partner by tag.
 */
package com.oblavel.table;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.Roomcount;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.StubProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ASOdetails_Today extends RelativeLayout{


	public final String TAG = "TableMainLayout.java";
	
	/**
	 * Rows supplied by the caller, used here only to look up a room type's id from its name when
	 * body rows are built.
	 */
	List<Roomcount> sampleObjects=null;
	TableLayout tableA, tableB, tableC, tableD;
	
	
	/**
	 * Set to true by componentBTableRow when the measured header row fits within the screen width.
	 */
	Boolean modificationapplied=false;
	
	HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;
	ScrollView scrollViewC, scrollViewD;

	/**
	 * Used to create every view and to reach the database helper and display metrics.
	 */
	Context context;

	StubProvider.DatabaseUser du;
	
	
	String fromDate,toDate;
	
	/**
	 * Fields below this point that the constructor does not set keep Java's default values.
	 */
	int  year,month;

	String[] headers;  //variable to save table header name
	private int firstColumnWidth;
	
	
	int[] headerCellsWidth; //array for saving header cell with. this is will be responsible for tablea, and tableb row column width
	
	int pyear;
	
	int ppyear;
	
	int vpyer;
	
	/**
	 * Header strings loaded from the database; also passed back to selectRoomCountnew so each
	 * row's counts follow the same column order as the headers.
	 */
	ArrayList<String> arrayList;
	
	ArrayList<String> arrayListnew;

	public ASOdetails_Today(Context context, List<Roomcount> sampleObjects){
		super(context);

		this.context = context;

		this.sampleObjects=sampleObjects;
		
		StubProvider stubProvider=new StubProvider();
		
		// DatabaseUser is an inner class of StubProvider, so it has to be created through an
		// instance with the qualified "new" form.
		du=stubProvider.new DatabaseUser(context);
		arrayList=du.selectRoomDatenew();
		//dynamically initialize the headers and widhts array sizes
		headers = arrayList.toArray(new String[arrayList.size()]);
		// Slot 0 gets the corner cell's width and slots 1 onward get the tableB cells' widths.
		// tableB has headers.length - 1 cells, so 1 + (headers.length - 1) fills the array
		// exactly.
		headerCellsWidth = new int[headers.length];;

		initComponents(); //initialize components <TableA, TableB, TableC, and  TableD>

		setComponentsId(); //set components id

		setScrollViewAndHorizontalScrollViewTag(); //horizontal scrollview and scrollview need tags for synchronizing horizontal scrolling and vertical scrolling

		// The body table sits inside a horizontal scroll view, which sits inside a vertical scroll
		// view, so the body can scroll in both directions while B and C each scroll along one
		// axis.
		horizontalScrollViewB.addView(tableB);
		scrollViewC.addView(tableC);
		scrollViewD.addView(horizontalScrollViewD);
		horizontalScrollViewD.addView(tableD);

		// The placement rules refer to the ids assigned in setComponentsId, so that call has to
		// come before this one.
		addComponentToMainLayout(); //add component to main layout

		this.setBackgroundColor(Color.TRANSPARENT);
	
		// Table A must be filled first, because componentBTableRow begins its width total from the
		// firstColumnWidth measured here.
		addTableRowToTableA(); //add header list to table row
		addTableRowToTableB();


		//once the table a and table b row added we now resize header height
		resizeHeaderHeight();

		getTableRowHeaderCellWidth(); //get each header width of table a and table b 

		//then we can now generate generate the data row to populate tablec and table d
		generateTableC_AndTable_B();
		
		//once the table c and table d added we now resize body table row height;
		resizeBodyTableRowHeight();
	}

	/**
	 * The scroll containers are the inner subclasses so that each scroll change is copied to its
	 * partner.
	 */
	private void initComponents(){

		tableA = new TableLayout(context);
		tableB = new TableLayout(context);
		tableC = new TableLayout(context);
		tableD = new TableLayout(context);

		horizontalScrollViewB = new MyHorizontalScrollView(context);
		horizontalScrollViewD = new MyHorizontalScrollView(context);

		scrollViewC = new MyScrollView(context);
		scrollViewD = new MyScrollView(context);

		tableA.setBackgroundColor(Color.WHITE);
		horizontalScrollViewB.setBackgroundColor(Color.WHITE);

	}

	private void setComponentsId(){
		tableA.setId(R.id.tableA);
		// Table B's id goes on its scroll container rather than on the table, because the
		// container is the view placed in the RelativeLayout.
		horizontalScrollViewB.setId(R.id.tableB);
		scrollViewC.setId(R.id.tableC);
		scrollViewD.setId(R.id.tableD);

	}

	/**
	 * onScrollChanged compares against these exact strings (ignoring case), so a change here must
	 * also be made in the matching comparison.
	 */
	private  void setScrollViewAndHorizontalScrollViewTag(){
		horizontalScrollViewB.setTag("horizontal scroll view b");
		horizontalScrollViewD.setTag("horizontal scroll view d");

		scrollViewC.setTag("scroll view c");
		scrollViewD.setTag("scroll view d");
	}


	/**
	 * Table A is placed top-left by default. B goes to the right of A, C goes below A, and D goes
	 * to the right of C and below B.
	 */
	private void addComponentToMainLayout(){

		//Component B
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.RIGHT_OF, tableA.getId());

		//ComponentC
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.BELOW,tableA.getId());

		//ComponentD
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.WRAP_CONTENT);
		lp3.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
		lp3.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

		this.addView(tableA);
		this.addView(horizontalScrollViewB, lp1);
		this.addView(scrollViewC, lp2);
		this.addView(scrollViewD, lp3);
	}

	private void addTableRowToTableA(){
		tableA.addView(componentATableRow());
		// The measured width of the single corner cell becomes the starting value for the header
		// width total.
		this.firstColumnWidth = viewWidth(tableA);

	}

	private void addTableRowToTableB(){
		tableB.addView(componentBTableRow());

	}


	//create header for component A
	TableRow componentATableRow(){
		TableRow row= new TableRow(context);

		String headerA="Rooms";

		// The name is padded with spaces on both sides before headerTextView adds its own padding.
		row.addView(headerTextView(" "+headerA+" "));

		return row;

	}
	//end TableRowA

	//create header row for component B
	TableRow componentBTableRow(){

		TableRow row= new TableRow(context);

		TableRow.LayoutParams params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(2, 0, 0, 0);

		// Running total of header widths, starting from the corner column, used to compare the
		// whole header row with the screen width.
		int widthOfMainHeader=firstColumnWidth;

		final int HEADERS_COLUMN_FOR_TABLE_B=headers.length; //since tableA already owna the first header


		//measure the total width of the date headers
		for(int i = 0; i <  HEADERS_COLUMN_FOR_TABLE_B-1; i++){

			// Each header is parsed as yyyy-MM-dd and reformatted as a day number plus abbreviated
			// month name. If parsing fails, mydate stays empty and the cell shows only the padding
			// spaces.
			String mydate = "";SimpleDateFormat sdf,sdf0;
			try
			{
				sdf0=new SimpleDateFormat("yyyy-MM-dd");

				// SimpleDateFormat.parse(String) reads from the start of the text and need not
				// consume all of it, so a value with a time after the date still parses.
				Date date=sdf0.parse(headers[i+1]);

				sdf= new SimpleDateFormat("dd MMM");

				mydate=sdf.format(date);
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}

			TextView mainHeader=headerTextView("  "+mydate+" ");




			mainHeader.setLayoutParams(params);

			// Each cell is measured with no size limit; these measured cells are thrown away after
			// being counted.
			widthOfMainHeader+=viewWidth(mainHeader);

		}

		// Both branches build identical cells. The only difference is that the else branch, taken
		// when the total fits the screen, also sets modificationapplied.
		if(widthOfMainHeader> this.context.getResources().getDisplayMetrics().widthPixels){

			// A single params object is shared by every cell in the row, each with a 2px left
			// margin.
			params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.MATCH_PARENT);
			params.setMargins(2, 0, 0, 0);
			for(int i = 0; i <  HEADERS_COLUMN_FOR_TABLE_B-1; i++){
				
				String mydate = "";SimpleDateFormat sdf,sdf0;
				try
				{
					sdf0=new SimpleDateFormat("yyyy-MM-dd");

					Date date=sdf0.parse(headers[i+1]);

					sdf= new SimpleDateFormat("dd MMM");

					mydate=sdf.format(date);

				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}

				TextView mainHeader=headerTextView("  "+mydate+" ");

				mainHeader.setLayoutParams(params);

				row.addView(mainHeader);
			}

			return row;
		} else { 
			modificationapplied=true;

			params = new TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,  ViewGroup.LayoutParams.MATCH_PARENT);
			params.setMargins(2, 0, 0, 0);
			for(int i = 0; i <  HEADERS_COLUMN_FOR_TABLE_B-1; i++){
				
				String mydate = "";SimpleDateFormat sdf,sdf0;
				try
				{
					sdf0=new SimpleDateFormat("yyyy-MM-dd");

					Date date=sdf0.parse(headers[i+1]);

					sdf= new SimpleDateFormat("dd MMM");

					mydate=sdf.format(date);
					
				}
				catch (ParseException e)
				{
					e.printStackTrace();
				}

				TextView mainHeader=headerTextView("  "+mydate+" ");

	
				mainHeader.setLayoutParams(params);

				row.addView(mainHeader);

			}

			return row;
		}

	}

	private void generateTableC_AndTable_B(){

		ArrayList<String> roomcount=new ArrayList<String>();
		
		// Room-type names, one per body row, in the order the database helper returns them.
		roomcount=this.du.selectRoomtypenew();

		//note number Object will be represented in column c and the the rest will be in column D
		for(int i=0;i < roomcount.size();i++){

			TableRow tablerowC=tableRowForTableC(roomcount.get(i));
			
			ArrayList<String> rcount=new ArrayList<String>();
			
			// Row i is queried by the id of its own room type, taken from the rows this grid was
			// given. Only the last row's counts remain in arrayListnew.
			String roomtypeid="";
			for(Roomcount r:sampleObjects){
				// Names are compared with equals. If no row passed to the constructor matches,
				// roomtypeid stays "" and is used as is, and when several match, the last match
				// wins.
				if(roomcount.get(i).equals(r.getRoomType())) roomtypeid=r.getRoomTypeID();
			}
			rcount=du.selectRoomCountnew(roomtypeid,arrayList);
			
			arrayListnew=rcount;
			
			TableRow tablerowD=taleRowForTableD(rcount);
			
			tablerowC.setBackgroundColor(Color.WHITE);
			tablerowD.setBackgroundColor(Color.WHITE);

			// Rows are added to C and D at the same index; resizeBodyTableRowHeight relies on that
			// index to pair a label with its counts.
			tableC.addView(tablerowC);

			tableD.addView(tablerowD);
		}

	}

	//table row formatting for component c
	TableRow tableRowForTableC(Object object){

		// The label column is fixed at the corner cell's measured width, so C lines up under A.
		TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[0], ViewGroup.LayoutParams.WRAP_CONTENT);
		params.setMargins(0, 2, 0, 0);

		TableRow row= new TableRow(context);

		TextView customerName=bodyTextView1(object.toString());

		customerName.setTextColor(Color.BLACK);
		customerName.setGravity(Gravity.CENTER);
		customerName.setPadding(5, 5, 5, 5);

		row.addView(customerName, params);

		return row;
	}

	//table row formatting for component d
	TableRow taleRowForTableD(ArrayList<String> objects){

		TableRow row= new TableRow(context);
		TableRow.LayoutParams params;
		
		TextView mainHeader;

		String[] counts=objects.toArray(new String[objects.size()]);

		for(int i = 0; i < objects.size(); i++){

			// Count i goes under header column i+1. With 8 headers, widths run from index 0 to 7,
			// so count 6 uses headerCellsWidth[7] and a count at index 7 or higher falls back to
			// WRAP_CONTENT.
			params = new TableRow.LayoutParams(i + 1 < headerCellsWidth.length ? headerCellsWidth[i+1] : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

			params.setMargins(2, 2, 0, 0);

			 mainHeader=null;

			 try
			 {
				 // Both "0.0" and "0" are styled as zero. Any other text, including other zero
				 // spellings, gets the normal body style.
				 if(counts[i].equals("0.0") || counts[i].equals("0")){

					 mainHeader=bodyTextViewzero(counts[i]);
				 }else{
					 mainHeader=bodyTextView(counts[i]);
				 }
			 }
			 catch (Exception e)
			 {
				 // Any exception while picking the style is shown as a short toast holding the
				 // exception text.
				 Toast.makeText(context,e.toString() , Toast.LENGTH_SHORT).show();
			 }

			// The cell id is its column index, so the same ids repeat in every body row.
			mainHeader.setId(i);

			row.addView(mainHeader, params);
		}

		return row;
	}
	
	/**
	 * Builds a "TOTAL" label cell with the corner column's width and a background set here rather
	 * than the body colour.
	 */
	TableRow tableRowForTableC1(){

		TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[0], ViewGroup.LayoutParams.MATCH_PARENT);
		params.setMargins(0, 2, 0, 0);

		TableRow row= new TableRow(context);

		TextView customerName=bodyTextView("TOTAL");
		customerName.setBackgroundColor(Color.parseColor("#DAD5BE"));
		customerName.setTextColor(Color.BLACK);
		customerName.setGravity(Gravity.LEFT);
		customerName.setPadding(5, 5, 5, 5);

		row.addView(customerName, params);

		return row;
	}
	
	/**
	 * Builds one empty body cell per cell in tableB's header row, each sized from
	 * headerCellsWidth[i+1] so it lines up with its header.
	 */
	TableRow taleRowForTableD1(){

		TableRow row= new TableRow(context);


		TableRow headerRow = (TableRow)tableB.getChildAt(0);
		int childc =headerRow.getChildCount();

		for(int i = 0; i < childc; i++){

			TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[i+1], ViewGroup.LayoutParams.MATCH_PARENT);
			params.setMargins(2, 2, 0, 0);
			TextView tv1;
			
			if(i == 3){
				 tv1=bodyTextView("");
			}else{
				 tv1=bodyTextView("");
			}

			row.addView(tv1, params);
		}

		return row;
	}
	
	
	/**
	 * White label style for room-type names. Unlike the count styles, it keeps any ".0" in the
	 * text.
	 */
	TextView bodyTextView1(String content){
		TextView bodyTextView = new TextView(context);
		bodyTextView.setBackgroundColor(Color.parseColor("#ffffff"));
		bodyTextView.setText(content);
		bodyTextView.setTextColor(Color.BLACK);
		bodyTextView.setGravity(Gravity.CENTER);
		
		bodyTextView.setPadding(5, 5, 5, 5);
		return bodyTextView;
	}

	TextView bodyTextView(String content){
		TextView bodyTextView = new TextView(context);
		bodyTextView.setBackgroundColor(Color.parseColor("#2dbcc2"));
		// Every ".0" in the text is removed, so "12.0" is shown as "12".
		bodyTextView.setText(content.replace(".0", ""));
		bodyTextView.setTextColor(Color.BLACK);
		bodyTextView.setGravity(Gravity.CENTER);
		bodyTextView.setPadding(5, 15, 5, 15);
		bodyTextView.setTextSize(14);
		return bodyTextView;
	}
	
	/**
	 * Same layout and text handling as bodyTextView; only the background differs, which marks zero
	 * counts.
	 */
	TextView bodyTextViewzero(String content){
		TextView bodyTextView = new TextView(context);
		bodyTextView.setBackgroundColor(Color.parseColor("#FF9800"));
		bodyTextView.setText(content.replace(".0", ""));
		bodyTextView.setTextColor(Color.BLACK);
		bodyTextView.setGravity(Gravity.CENTER);
		bodyTextView.setPadding(5, 15, 5, 15);
		bodyTextView.setTextSize(14);
		return bodyTextView;
	}

	TextView headerTextView(String content){

		

		
		// Removes a midnight time suffix so a date-time string shows as a date only.
		content=content.replace(" 00:00:00", "");
		
		TextView bodyTextView = new TextView(context);
			String color="#bfebec";
			bodyTextView.setBackgroundColor(Color.parseColor(color));


		bodyTextView.setTextColor(Color.parseColor("#000000"));
		bodyTextView.setText(content);
		bodyTextView.setTextSize(15);
		bodyTextView.setGravity(Gravity.CENTER);
		
		// The wide side padding sets each header's width, and through headerCellsWidth, the width
		// of every body column under it.
		bodyTextView.setPadding(60, 20, 60, 20);

		return bodyTextView;
	}

	/**
	 * Scrolling B moves D to the same x offset, and scrolling any other instance moves B. The
	 * partner's scrollTo triggers its own onScrollChanged, but the echo back lands on the same
	 * offset, so View.scrollTo sees no change and the back-and-forth stops.
	 */
	class MyHorizontalScrollView extends HorizontalScrollView{

		public MyHorizontalScrollView(Context context) {
			super(context);
		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {

			// getTag() must not be null here; the constructor sets the tags before the views are
			// shown.
			String tag = this.getTag().toString();
			if(tag.equalsIgnoreCase("horizontal scroll view b")){
				horizontalScrollViewD.scrollTo(l, 0);
			}

			else{
				horizontalScrollViewB.scrollTo(l, 0);
			}

		}
	}

	/**
	 * The vertical counterpart: scrolling C moves D's outer scroll view to the same y offset, and
	 * scrolling D moves C.
	 */
	class MyScrollView extends ScrollView{

		public MyScrollView(Context context) {
			super(context);

		}

		@Override
		protected void onScrollChanged(int l, int t, int oldl, int oldt) {
			String tag = this.getTag().toString();
			if(tag.equalsIgnoreCase("scroll view c")){

				scrollViewD.scrollTo(0, t);

			}else{

				scrollViewC.scrollTo(0, t);

			}

		}
	}


	/**
	 * Whichever header row is shorter is stretched to the taller one. For example, with A at 60
	 * and B at 75, A is chosen and set to 75. When they are equal, B is chosen and set to its own
	 * height.
	 */
	void resizeHeaderHeight(){

		TableRow productNameHeaderRow = (TableRow)tableA.getChildAt(0);

		TableRow productDetailsHeaderRow = (TableRow)tableB.getChildAt(0);

		int rowAHeight = viewHeight(productNameHeaderRow);
		int rowBHeight = viewHeight(productDetailsHeaderRow);

		TableRow tableRow = rowAHeight < rowBHeight ? productNameHeaderRow:productDetailsHeaderRow;

		int finalHeight = rowAHeight > rowBHeight ? rowAHeight:rowBHeight;

		matchLayoutHeight(tableRow, finalHeight);

	}

	/**
	 * This assumes tableA's row has one cell: index 0 reads A's cell, and every later index i
	 * reads B's cell i-1. With 1 cell in A and 7 in B, slots 0 to 7 are filled.
	 */
	void getTableRowHeaderCellWidth(){

		TableRow tableA_TableRow = (TableRow)tableA.getChildAt(0);

		int tableA_ColumnCount =tableA_TableRow.getChildCount();

		TableRow tableB_TableRow = (TableRow)tableB.getChildAt(0);

		int tableB_ColumnCount =tableB_TableRow.getChildCount();

		for(int i = 0; i < tableA_ColumnCount+tableB_ColumnCount;i++){

			if(i == 0){

				headerCellsWidth[i] = viewWidth(tableA_TableRow.getChildAt(i));
			}
			else{
				headerCellsWidth[i] = viewWidth(tableB_TableRow.getChildAt(i-1));
			}

		}

	}

	/**
	 * Pairs row x of C with row x of D and stretches the shorter of the two to the taller height.
	 */
	void resizeBodyTableRowHeight(){

		int tableC_ChildCount = tableC.getChildCount();



		for(int x=0; x < tableC_ChildCount; x++){

			TableRow productNameDataRow = (TableRow)tableC.getChildAt(x);

			TableRow purchaseDetailsDataRow = (TableRow)tableD.getChildAt(x);



			int rowAHeight = viewHeight(productNameDataRow);
			int rowBHeight = viewHeight(purchaseDetailsDataRow);

			TableRow tableRow = rowAHeight < rowBHeight ? productNameDataRow:purchaseDetailsDataRow;

			int finalHeight = rowAHeight > rowBHeight ? rowAHeight:rowBHeight;

			matchLayoutHeight(tableRow, finalHeight);

		}

	}



	/**
	 * With one child, that child's height becomes the target minus its top and bottom margins. For
	 * a target of 75 and a top margin of 2, that is 73.
	 */
	private void matchLayoutHeight(TableRow tableRow, int height){

		int tableRowChildCount = tableRow.getChildCount();

		// if a TableRow has only 1 child
		if(tableRow.getChildCount() == 1){

			View view = tableRow.getChildAt(0);
			TableRow.LayoutParams params = (TableRow.LayoutParams)view.getLayoutParams();
			params.height =  height - (params.bottomMargin + params.topMargin);

			return;
		}

		// if a TableRow has more than 1 child
		for (int x = 0; x < tableRowChildCount; x++) {

			View view = tableRow.getChildAt(x);

			TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

			// Only the first child that is not the tallest is resized, and then the method
			// returns. The other children keep their heights.
			if (!isTheHeighestLayout(tableRow, x)) {

				int rowSpan = params.bottomMargin + params.topMargin;
				params.height = height - rowSpan ;

				return;
			}
		}
	}

	/**
	 * Because of the strict < test, the first of several equally tall children counts as tallest.
	 * If every child measures 0, no position matches and the result is always false.
	 */
	private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition){
		int tableRowChildCount = tableRow.getChildCount();
		int heighestViewPosition = -1;
		int viewHeight = 0;

		for(int x=0; x < tableRowChildCount; x++){
			View view = tableRow.getChildAt(x);
			int height = viewHeight(view);
			if(viewHeight <  height){
				heighestViewPosition =x;
				viewHeight = height;
			}
		}

		return heighestViewPosition == layoutPosition;
	}


	//read actual width of a given view
	private int viewWidth(View view){

		// measure(0, 0) passes MeasureSpec UNSPECIFIED with size 0, so the view reports its
		// natural size without regard to the screen or its parent. viewHeight below works the same
		// way.
		view.measure(0, 0);
		return view.getMeasuredWidth();
	}

	//read actual height of a given view
	private int viewHeight(View view){


		view.measure(0, 0);
		return view.getMeasuredHeight();
	}

	
}
