/*
 * Builds a frozen-pane attendance table from a list of AttReport rows: a fixed top-left header
 * cell, a header row that scrolls sideways, a first column of season names that scrolls up and
 * down, and a body that scrolls both ways. The constructor must run its steps in this order:
 * create the views, give them ids and tags, nest and position them, add the two header rows,
 * measure the header cell widths, then build body rows at those widths and match row heights.
 * Paired scroll views copy each other's offsets, chosen by the tags set here, so the header row
 * and first column stay lined up with the body.
 */
package com.oblavel.activity.trainer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.oblavel.univercellclub.R;

import java.util.List;

public class TableAttReport extends RelativeLayout {

    Context context;

    /**
     * tableA holds the single top-left header cell, tableB the other header cells, tableC the
     * first-column body cells and tableD the remaining body cells; the same letters name the ids
     * and tags below.
     */
    TableLayout tableA, tableB, tableC, tableD;
    HorizontalScrollView horizontalScrollViewB, horizontalScrollViewD;
    ScrollView scrollViewC, scrollViewD;
    private int firstColumnWidth;
    /**
     * Measured widths of every header cell in header order: index 0 comes from tableA and indexes
     * 1 to 6 from tableB, and body cells reuse them so their columns line up with the headers.
     */
    int[] headerCellsWidth;
    /**
     * Index 0 goes to tableA and the rest to tableB, so the six values built for each body row in
     * taleRowForTableD must follow the order of headers 1 to 6.
     */
    String[] headers = new String[]{"Season Name","Team Name","Sports","Slot Name","Player Name","Attendance Status","Attendance Date"};

    /**
     * Printed in the fourth body column of the row built by taleRowForTableD1.
     */
    float Total = (float) 0.0;
    String _fromDate;
    String _toDate;
    int _month;
    int _year;

    List<AttReport> sampleObjects = null;

    public TableAttReport(Context c, List<AttReport> sampleObjectList) {
        super(c);

        this.context = c;
        this.sampleObjects = sampleObjectList;

        // Sized to the header count before any measuring, because getTableRowHeaderCellWidth fills
        // one slot per header.
        headerCellsWidth = new int[headers.length];

        initComponents();
        // Ids must be set before addComponentToMainLayout, whose RIGHT_OF and BELOW rules refer to
        // them.
        setComponentsId();
        // Tags must exist before any scrolling happens, because both scroll view subclasses read
        // them to pick their partner.
        setScrollViewAndHorizontalScrollViewTag();

        //no need to assemble component A, since it is just a table row
        horizontalScrollViewB.addView(tableB);
        scrollViewC.addView(tableC);
        // The body is nested as a vertical scroll view around a horizontal scroll view around
        // tableD, so it scrolls both ways while B and C each move along a single axis.
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);

        addComponentToMainLayout();

        setBackgroundColor(Color.TRANSPARENT);

        addTableRowToTableA();
        addTableRowToTableB();

        resizeHeaderHeight();
        // Widths are taken after both header rows exist and before body rows are built, because
        // every body cell width comes from headerCellsWidth.
        getTableRowHeaderCellWidth();

        generateTableC_AndTable_B();

        // Runs last, once tableC and tableD hold the same number of rows.
        resizeBodyTableRowHeight();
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

        tableA.setBackgroundColor(Color.BLACK);
        horizontalScrollViewB.setBackgroundColor(Color.BLACK);
    }

    private void setComponentsId() {
        tableA.setId(R.id.tableA);
        horizontalScrollViewB.setId(R.id.tableB);
        scrollViewC.setId(R.id.tableC);
        scrollViewD.setId(R.id.tableD);
    }

    private void setScrollViewAndHorizontalScrollViewTag() {
        horizontalScrollViewB.setTag("horizontal scroll view b");
        horizontalScrollViewD.setTag("horizontal scroll view d");
        scrollViewC.setTag("scroll view c");
        scrollViewD.setTag("scroll view d");
    }

    /**
     * Places B to the right of A, C below A, and D to the right of C and below B; tableA gets no
     * rules and so sits in the top-left corner.
     */
    private void addComponentToMainLayout() {
        RelativeLayout.LayoutParams componentB_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentB_params.addRule(RIGHT_OF, tableA.getId());

        RelativeLayout.LayoutParams componentC_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentC_params.addRule(BELOW, tableA.getId());

        RelativeLayout.LayoutParams componentD_params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentD_params.addRule(RIGHT_OF, scrollViewC.getId());
        componentD_params.addRule(BELOW, horizontalScrollViewB.getId());

        addView(tableA);
        addView(horizontalScrollViewB, componentB_params);
        addView(scrollViewC, componentC_params);
        addView(scrollViewD, componentD_params);
    }

    private void addTableRowToTableA() {
        tableA.addView(componentATableRow());
        // Measured right after the row is added, so the width includes the padded header text.
        firstColumnWidth = viewWidth(tableA);
    }

    private void addTableRowToTableB() {
        tableB.addView(componentBTableRow());
    }

    TableRow componentATableRow() {
        TableRow tableRow = new TableRow(context);
        tableRow.addView(headerTextView(headers[0]));
        return tableRow;
    }

    TableRow componentBTableRow() {
        TableRow tableRow = new TableRow(context);
        int size = headers.length;
        int screen_width = context.getResources().getDisplayMetrics().widthPixels;

        TableRow.LayoutParams params = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        // One params object is shared by all of these header cells, giving each one the 2-pixel
        // left gap that body cells repeat.
        params.setMargins(2,0,0,0);

        // Starts from headers[1] because headers[0] lives in tableA; with seven headers this adds
        // six cells.
        for (int x=0; x<size-1; x++) {
            TextView textView = headerTextView(headers[x+1]);
            textView.setLayoutParams(params);
            tableRow.addView(textView);
        }
        return tableRow;
    }

    private void generateTableC_AndTable_B() {
        // Counting from 1 makes the first row odd, so rows alternate colorWhite, white_pressed,
        // colorWhite and so on.
        int rowNumber = 1;
        // Expects a non-null list; an empty list leaves only the two header rows.
        for(AttReport _attReport : sampleObjects) {
            TableRow row_c = tableRowForTableC(_attReport,rowNumber);
            // Each report yields one row in tableC and one in tableD at the same index, which
            // resizeBodyTableRowHeight relies on when it pairs rows.
            TableRow row_b = taleRowForTableD(_attReport,rowNumber);
            row_c.setBackgroundColor(Color.BLACK);
            row_b.setBackgroundColor(Color.BLACK);
            tableC.addView(row_c);
            tableD.addView(row_b);
            rowNumber++;
        }
    }

    // Builds the row of TABLE C holding the season name
    TableRow tableRowForTableC(AttReport obj, int rNo) {

        // String concatenation turns a null season name into the text null instead of throwing.
        String SeasonName = obj.getSeasonName()+"";

        // The width matches the tableA header cell, so this column stays under it.
        TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.WRAP_CONTENT);
        params.setMargins(0,2,0,0);

        TableRow tableRow = new TableRow(context);

        TextView textView = bodyTextViewnew(SeasonName);

        textView.setBackgroundColor(Color.parseColor("#ffffff"));

        // Even row numbers get white_pressed and odd ones colorWhite, the same stripe used in
        // tableD.
        if (rNo%2 == 0) {
            textView.setBackgroundColor(getResources().getColor(R.color.white_pressed));
        } else {
            textView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }


            textView.setTextColor(Color.parseColor("#0000EE"));

        textView.setGravity(Gravity.CENTER);
        textView.setPadding(1, 5, 1, 1);
        textView.setTextSize(12);
        tableRow.addView(textView, params);

        return tableRow;
    }

    //create all the row for TABLE D, this one is only using string for update the table value
    TableRow taleRowForTableD(AttReport obj, int rNo) {
        TableRow tableRow = new TableRow(context);
        // The cell count comes from the tableB header row, six here, so data must hold at least
        // that many values.
        int size = ((TableRow) tableB.getChildAt(0)).getChildCount();

        String [] data = {obj.getTeamName(),obj.getSports(),obj.getSlotName(),obj.getPlayerName(),obj.getAttendanceStatus(),obj.getAttendanceDate()};

        for (int x=0; x<size; x++) {
            // x+1 skips the first header width, which belongs to tableC.
            TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[x+1], LayoutParams.MATCH_PARENT);
            params.setMargins(2,2,0,0);

            TextView textView = bodyTextView(data[x]);

            if (rNo%2 == 0) {
                textView.setBackgroundColor(getResources().getColor(R.color.white_pressed));
            } else {
                textView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }

            // Ids are the column index, 0 to 5, repeated in every row.
            textView.setId(x);
            tableRow.addView(textView, params);

            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }
            });
        }
        return tableRow;
    }

    /**
     * Builds a first-column cell labelled TOTAL at the first header width, with its own background
     * color and left alignment.
     */
    TableRow tableRowForTableC1() {
        TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.MATCH_PARENT);
        params.setMargins(0,2,0,0);

        TableRow tableRow = new TableRow(context);

        TextView textView = bodyTextView("TOTAL");
        textView.setBackgroundColor(Color.parseColor("#DAD5BE"));

        textView.setTextColor(Color.BLACK);

        textView.setGravity(Gravity.LEFT);
        textView.setPadding(5, 5, 5, 5);
        tableRow.addView(textView, params);

        return tableRow;
    }

    /**
     * Builds a row of blank cells at the header widths, except the fourth cell, which shows Total;
     * with Total at 0 it reads 0.0.
     */
    TableRow taleRowForTableD1() {
        TableRow tableRow = new TableRow(context);
        int size = ((TableRow) tableB.getChildAt(0)).getChildCount();

        for (int x=0; x<size; x++) {
            TableRow.LayoutParams params = new TableRow.LayoutParams(headerCellsWidth[x+1], LayoutParams.MATCH_PARENT);
            params.setMargins(2,2,0,0);


            if(x==3) {
                TextView textView = bodyTextView(Total +"");
                tableRow.addView(textView, params);
            }else{
                TextView textView = bodyTextView("");
                tableRow.addView(textView, params);
            }
        }
        return tableRow;
    }

    TextView bodyTextView(String txt) {
        TextView textView = new TextView(context);

        textView.setBackgroundColor(Color.parseColor("#ffffff"));
        textView.setText(txt);
        textView.setTextColor(Color.BLACK);

        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);
        return textView;
    }

    /**
     * The 60-pixel side padding is part of the width measured later, so it widens every column,
     * body columns included.
     */
    TextView headerTextView(String txt) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.parseColor("#AAAAAA"));
        textView.setTextColor(getResources().getColor(R.color.white));

        textView.setText(txt);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(60, 20, 60, 20);
        return textView;
    }

    /**
     * Measures both header rows and stretches the shorter row's cells to the taller height; for
     * example, heights of 50 and 62 give tableA's row a target of 62.
     */
    void resizeHeaderHeight() {
        TableRow tableRow_A = (TableRow) tableA.getChildAt(0);
        TableRow tableRow_B = (TableRow) tableB.getChildAt(0);

        int rowA_height = viewHeight(tableRow_A);
        int rowB_height = viewHeight(tableRow_B);

        TableRow tableRow = (rowA_height < rowB_height) ? tableRow_A : tableRow_B;
        matchLayoutHeight(tableRow, rowA_height>rowB_height ? rowA_height: rowB_height);
    }

    /**
     * Loops over 1 + 6 = 7 cells: x equal to 0 reads tableA's cell, and every other x reads
     * tableB's cell x-1.
     */
    void getTableRowHeaderCellWidth() {
        int rowA_cell = ((TableRow) tableA.getChildAt(0)).getChildCount();
        int rowB_cell = ((TableRow) tableB.getChildAt(0)).getChildCount();

        for (int x=0; x<rowA_cell+rowB_cell; x++) {
            if (x == 0) {
                headerCellsWidth[x] = viewWidth(((TableRow) tableA.getChildAt(0)).getChildAt(x));
            } else {
                headerCellsWidth[x] = viewWidth(((TableRow) tableB.getChildAt(0)).getChildAt(x-1));
            }
        }
    }

    /**
     * Pairs row x of tableC with row x of tableD and applies the same tallest-wins rule as
     * resizeHeaderHeight to each pair.
     */
    void resizeBodyTableRowHeight() {
        int tableA_childCount = tableC.getChildCount();

        for (int x=0; x<tableA_childCount; x++) {
            TableRow tableRow_A = (TableRow) tableC.getChildAt(x);
            TableRow tableRow_B = (TableRow) tableD.getChildAt(x);

            int rowA_height = viewHeight(tableRow_A);
            int rowB_height = viewHeight(tableRow_B);

            TableRow tableRow = (rowA_height < rowB_height) ? tableRow_A : tableRow_B;
            matchLayoutHeight(tableRow, rowA_height>rowB_height ? rowA_height: rowB_height);
        }
    }

    /**
     * Writes the target height into the layout params minus the vertical margins; for example, a
     * target of 60 with a top margin of 2 and a bottom margin of 0 gives 58.
     */
    private void matchLayoutHeight(TableRow tableRow, int height) {
        int tableRowChildCount = tableRow.getChildCount();

        // if a TableRow has only 1 child
        if (tableRow.getChildCount() == 1) {

            View view = tableRow.getChildAt(0);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

            params.height = height - (params.bottomMargin + params.topMargin);

            return;
        }

        // if a TableRow has more than 1 child
        for (int x = 0; x < tableRowChildCount; x++) {
            View view = tableRow.getChildAt(x);

            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();

            if (!isTheHeighestLayout(tableRow, x)) {
                params.height = height - (params.bottomMargin + params.topMargin);;
                return;
            }
        }

    }

    /**
     * Returns true when layoutPosition holds the tallest cell; on a tie the earliest cell wins
     * because the comparison is strict, and if every height is 0 no position matches.
     */
    private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {
        int tableRowChildCount = tableRow.getChildCount();
        int heighestViewPosition = -1;
        int viewHeight = 0;

        for (int x = 0; x < tableRowChildCount; x++) {
            View view = tableRow.getChildAt(x);
            int height = viewHeight(view);

            if (viewHeight < height) {
                heighestViewPosition = x;
                viewHeight = height;
            }
        }

        return heighestViewPosition == layoutPosition;
    }

    //metre the specified layout object
    private int viewHeight(View view) {
        // measure(0, 0) passes an unspecified spec, so the view reports its natural size even
        // before layout.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    private int viewWidth(View view) {
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    //create custom scroll view
    class MyHorizontalScrollView extends HorizontalScrollView {

        public MyHorizontalScrollView(Context context) {
            super(context);
        }

        /**
         * Tag b makes the header row move tableD's horizontal scroll view to the same x; any other
         * tag moves the header row instead. scrollTo at the current offset raises no further
         * change, so the pair does not loop.
         */
        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            String tag = (String) getTag();
            if (tag.equalsIgnoreCase("horizontal scroll view b")) {
                horizontalScrollViewD.scrollTo(l, 0);
            } else {
                horizontalScrollViewB.scrollTo(l, 0);
            }
        }
    }

        class MyScrollView extends ScrollView {

            public MyScrollView(Context context) {
                super(context);
            }

            /**
             * The same pairing on the vertical axis: scroll view c moves scroll view d to the same
             * y, and d moves c.
             */
            @Override
            protected void onScrollChanged(int l, int t, int oldl, int oldt) {
                String tag = (String) getTag();
                if (tag.equalsIgnoreCase("scroll view c")) {
                    scrollViewD.scrollTo(0, t);
                } else {
                    scrollViewC.scrollTo(0, t);
                }
            }
        }

    /**
     * Used for season-name cells; tableRowForTableC then sets the background per row.
     */
    TextView bodyTextViewnew(String txt) {
        TextView textView = new TextView(context);
            textView.setBackgroundColor(Color.parseColor("#0000EE"));

        textView.setText(txt);
            textView.setTextColor(Color.BLUE);

        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);
        return textView;
    }

}
