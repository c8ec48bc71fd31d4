/*
 * Builds a golf tee-time report as a table whose header row and first column stay fixed while the
 * body scrolls. It splits the table into four TableLayouts: a corner header cell, the other header
 * cells, the tee-box column and the remaining body cells. Each part sits in its own scroll
 * container inside a RelativeLayout. The constructor must build the parts in a fixed order: ids,
 * layout, headers, header heights, header widths, body rows and then body row heights, because
 * each step reads what the earlier one measured. Two inner scroll-view subclasses copy each scroll
 * offset to a partner view so the parts stay aligned.
 */
package com.oblavel.table;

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

import com.oblavel.dto.AdminReportDto;
import com.oblavel.univercellclub.R;

import java.util.List;

public class Table_AdminReportTeetime extends RelativeLayout
{
    /**
     * tableA holds the single corner header cell, tableB the other header cells, tableC the first
     * cell of each body row, and tableD the other body cells; row i of tableC pairs with row i of
     * tableD.
     */
    TableLayout tableA, tableB, tableC,tableD;
    /**
     * horizontalScrollViewB moves the header row sideways; horizontalScrollViewD sits inside
     * scrollViewD so the body scrolls both ways, kept in step with B horizontally and with C
     * vertically.
     */
    HorizontalScrollView horizontalScrollViewB,horizontalScrollViewD;
    ScrollView scrollViewC,scrollViewD;
    private int firstColumnWidth;
    String[] headers = new String[]{"Tee Box","Time", "Player 1","Player 2","Player 3","Player 4"};
    /**
     * Measured header widths: index 0 for the corner cell, 1 to 5 for tableB's cells. Body cells
     * reuse them so columns line up; they stay 0 until getTableRowHeaderCellWidth runs.
     */
    int[] headerCellsWidth = new int[headers.length];

    /**
     * Printed by taleRowForTableD1 through string concatenation, so a value of 0 shows as 0.0.
     */
    float  Total = 0;

    List<AdminReportDto> sampleObjects = null;
    String _fromDate, _toDate;
    int _year,_month;
    Context context=null;

    public Table_AdminReportTeetime(Context context, List<AdminReportDto> sampleObjects)
    {
        super(context);
        this.context=context;
        //get data
        this.sampleObjects = sampleObjects;

        // Ids must exist before addComponentToMainLayout, whose RelativeLayout rules refer to
        // them, and tags before any scroll, because the scroll callbacks read them.
        initComponents();
        setComponentsId();
        setScrollViewAndHorizontalScrollViewTag();

        horizontalScrollViewB.addView(tableB);
        scrollViewC.addView(tableC);

        // Nesting the horizontal scroller inside a vertical one lets the body area scroll in both
        // directions.
        scrollViewD.addView(horizontalScrollViewD);
        horizontalScrollViewD.addView(tableD);

        addComponentToMainLayout();

        setBackgroundColor(Color.TRANSPARENT);

        addTableRowToTableA();
        addTableRowToTableB();

        resizeHeaderHeight();
        // Widths must be measured before generateTableC_AndTable_B, since every body cell takes
        // its width from headerCellsWidth; run later, body cells would get width 0.
        getTableRowHeaderCellWidth();

        generateTableC_AndTable_B();
        // Heights can only be matched once both body tables hold all their rows.
        resizeBodyTableRowHeight();

    }

    private void initComponents() {
        tableA = new TableLayout(context);
        tableB = new TableLayout(context);
        tableC = new TableLayout(context);
        tableD = new TableLayout(context);
        // The custom subclasses forward their scroll offsets to their partner view.
        horizontalScrollViewB = new MyHorizontalScrollView(context);
        horizontalScrollViewD  = new MyHorizontalScrollView(context);
        scrollViewC = new MyScrollView(context);
        scrollViewD = new MyScrollView(context);

        // Black backgrounds show through the 2-pixel margins around cells and read as grid lines.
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
     * Places B right of the corner cell, C below it, and D right of C and below B, giving the
     * four-quadrant grid.
     */
    private void addComponentToMainLayout() {
        RelativeLayout.LayoutParams componentB_Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentB_Params.addRule(RelativeLayout.RIGHT_OF, tableA.getId());

        RelativeLayout.LayoutParams componentC_Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentC_Params.addRule(RelativeLayout.BELOW, tableA.getId());

        RelativeLayout.LayoutParams componentD_Params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        componentD_Params.addRule(RelativeLayout.RIGHT_OF, scrollViewC.getId());
        componentD_Params.addRule(RelativeLayout.BELOW, horizontalScrollViewB.getId());

        //set component to main layout;
        addView(tableA);
        addView(horizontalScrollViewB, componentB_Params);
        addView(scrollViewC, componentC_Params);
        addView(scrollViewD, componentD_Params);
    }

    private void addTableRowToTableA() {
        // a table row contains header cell
        tableA.addView(componentATableRow());
        // Measured right after the header cell is added, giving its natural width.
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

    /**
     * Makes one header cell per header after the first, so six headers give five cells; this count
     * also drives the body loop in taleRowForTableD.
     */
    TableRow componentBTableRow() {
        TableRow componentBTableRow = new TableRow(context);
        int componentBHeaderCellTotalSize = headers.length;

        int width = context.getResources().getDisplayMetrics().widthPixels;//get device screen width
        TableRow.LayoutParams headerCellLp = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.MATCH_PARENT);
        // The 2-pixel left margin leaves a black gap between header cells; one params object is
        // shared by all of them.
        headerCellLp.setMargins(2, 0, 0, 0);
        for (int i = 0; i < componentBHeaderCellTotalSize - 1; i++) {
            TextView headerCell = headerTextView(headers[i + 1]);
            headerCell.setLayoutParams(headerCellLp);
            componentBTableRow.addView(headerCell);
        }

        return componentBTableRow;
    }

    private void generateTableC_AndTable_B() {
       // The counter starts at 1, so the first row is odd and gets colorWhite, the second
       // white_pressed, and so on.
       int i=1;

        // sampleObjects must not be null; an empty list leaves a table with only the header row.
        for (AdminReportDto sampleObject : sampleObjects) {
            TableRow componentCTableRow = tableRowForTableC(sampleObject, i);
            TableRow componentDTableRow = taleRowForTableD(sampleObject, i);
            componentCTableRow.setBackgroundColor(Color.BLACK);
            componentDTableRow.setBackgroundColor(Color.BLACK);

            tableC.addView(componentCTableRow);
            tableD.addView(componentDTableRow);

            i++;
        }

    }

    TableRow tableRowForTableC(AdminReportDto sampleObject, int rowCount)
    {
        // Concatenating with an empty string turns the value into text, and a null reference
        // becomes the text null.
        String TeeBox = ""+sampleObject.getTeeBox();

        // Uses the corner header width so the first column lines up with it; the 2-pixel top
        // margin lets the black row background show as a line.
        TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.WRAP_CONTENT);
        tableRowParams.setMargins(0, 2, 0, 0);
        TableRow tableRow = new TableRow(context);

       TextView textView = bodyTextViewnew( TeeBox);
        // Each of these backgrounds replaces the one before, including the one from
        // bodyTextViewnew; only the row-parity colour stays.
        textView.setBackgroundColor(Color.parseColor("#ffffff"));
        // alternate row shading
        if (rowCount  % 2 == 0) {
            textView.setBackgroundColor(getResources().getColor(R.color.white_pressed));
        }
        else
        {
            textView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        }
        // Replaces the text colour set by bodyTextViewnew.
        textView.setTextColor(Color.parseColor("#0000EE"));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(1, 5, 1, 1);
        textView.setTextSize(12);
        tableRow.addView(textView, tableRowParams);
        return tableRow;
    }


    TableRow taleRowForTableD(AdminReportDto sampleObject, int rowCount)
    {

        TableRow tableRow = new TableRow(context);
        // The cell count equals tableB's header cells, five for six headers, matching the five
        // entries of cellData; a header row with more cells would index past cellData.
        int cellCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

         String slot            =   sampleObject.getSlot();
         String player1         =   sampleObject.getPlayer1();
         String player2         =   sampleObject.getPlayer2();
         String player3         =   sampleObject.getPlayer3();
         String player4         =   sampleObject.getPlayer4();
         String[] cellData = {slot,player1,player2,player3,player4};

        for (int i = 0; i < cellCount; i++)
        {
            // Body column i uses headerCellsWidth[i + 1], because index 0 belongs to the tee-box
            // column in tableC.
            TableRow.LayoutParams tableRowParams = new TableRow.LayoutParams(headerCellsWidth[i + 1], LayoutParams.MATCH_PARENT);
            tableRowParams.setMargins(2, 2, 0, 0);

            TextView textView =   bodyTextView( cellData[i]);

            if (rowCount % 2 == 0)
            {
                textView.setBackgroundColor(getResources().getColor(R.color.white_pressed));
            }

            else
            {
                textView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }

            // Ids are the column index 0 to 4 and repeat in every row.
            textView.setId(i);
            tableRow.addView(textView, tableRowParams);

            textView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                }

            });

        }
        return tableRow;
    }

    /**
     * Builds a TOTAL cell for the first column, sized like the corner header cell.
     */
    TableRow tableRowForTableC1() {
        TableRow.LayoutParams gridcelllayout = new TableRow.LayoutParams(headerCellsWidth[0], LayoutParams.MATCH_PARENT);
        gridcelllayout.setMargins(0, 2, 0, 0);
        TableRow tableRow = new TableRow(context);
        TextView textView = bodyTextView("TOTAL");
        textView.setBackgroundColor(Color.parseColor("#DAD5BE"));
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.LEFT);
        textView.setPadding(5, 5, 5, 5);

        tableRow.addView(textView, gridcelllayout);
        return tableRow;
    }

    TableRow taleRowForTableD1()
    {
        TableRow tableRow = new TableRow(context);
        int cellCount = ((TableRow) tableB.getChildAt(0)).getChildCount();

        for (int i = 0; i < cellCount; i++) {
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(headerCellsWidth[i + 1], LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(2, 2, 0, 0);

            // Only body column 3, under the Player 3 header, shows Total; the blank cells still
            // hold their column widths.
            if(i==3){
                tableRow.addView(bodyTextView("" +Total), layoutParams);
            }else{
                tableRow.addView(bodyTextView(""), layoutParams);
            }
        }
        return tableRow;
    }

    TextView bodyTextView(String labelText) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.parseColor("#ffffff"));
        textView.setText(labelText);
        textView.setTextColor(Color.BLACK);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);
        return textView;
    }
    TextView bodyTextViewnew(String labelText) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.parseColor("#0000EE"));
        textView.setText(labelText);
        textView.setTextColor(Color.BLUE);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(5, 5, 5, 5);
        return textView;
    }

    TextView headerTextView(String text) {
        TextView textView = new TextView(context);
        textView.setBackgroundColor(Color.parseColor("#AAAAAA"));
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setText(text);

        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        // This padding sets each header's size and therefore, through headerCellsWidth, the width
        // of every body column.
        textView.setPadding(60, 20, 60, 20);
        return textView;
    }

    void resizeHeaderHeight() {
        TableRow componentATableRow = (TableRow) tableA.getChildAt(0);
        TableRow componentBTableRow = (TableRow) tableB.getChildAt(0);

        int componentAHeaderRowHeight = viewHeight(componentATableRow);
        int componentBHeaderRowHeight = viewHeight(componentBTableRow);

        // stretch the shorter header row to the taller one's height
        TableRow tableRow = componentAHeaderRowHeight >= componentBHeaderRowHeight ? componentBTableRow : componentATableRow;
        int finalHeight = componentAHeaderRowHeight <= componentBHeaderRowHeight ? componentBHeaderRowHeight : componentAHeaderRowHeight;

        matchLayoutHeight(tableRow, finalHeight);
    }

    /**
     * Walks 1 + 5 = 6 cells, taking index 0 from tableA and index i from tableB's cell i - 1; the
     * total must not exceed headers.length or the array write overruns.
     */
    void getTableRowHeaderCellWidth() {

        int tableACellCount = ((TableRow) tableA.getChildAt(0)).getChildCount();
        int tableBCellCount = ((TableRow) tableB.getChildAt(0)).getChildCount();
        int cellCount = tableACellCount + tableBCellCount;
        for (int i = 0; i < cellCount; i++) {
            if (i == 0)
                headerCellsWidth[i] = viewWidth(((TableRow) tableA.getChildAt(0)).getChildAt(i));
            else headerCellsWidth[i] = viewWidth(((TableRow) tableB.getChildAt(0)).getChildAt(i - 1));
        }

    }

    /**
     * Relies on tableC and tableD having the same row count, which generateTableC_AndTable_B keeps
     * by adding one row to each per item.
     */
    void resizeBodyTableRowHeight() {
        int tableCChildCount = tableC.getChildCount();
        for (int i = 0; i < tableCChildCount; i++) {
            TableRow componentCTableRow = (TableRow) tableC.getChildAt(i);
            TableRow componentDTableRow = (TableRow) tableD.getChildAt(i);
            int componentCRowHeight = viewHeight(componentCTableRow);
            int componentDRowHeight = viewHeight(componentDTableRow);

            // stretch the shorter body row to the taller one's height
            TableRow tableRow = componentCRowHeight >= componentDRowHeight ? componentDTableRow : componentCTableRow;
            int finalHeight = componentCRowHeight <= componentDRowHeight ? componentDRowHeight : componentCRowHeight;

            matchLayoutHeight(tableRow, finalHeight);
        }

    }

    /**
     * A single-child row has that child resized; in a multi-child row the first child that is not
     * the tallest gets the new height and the loop stops there.
     */
    private void matchLayoutHeight(TableRow tableRow, int height) {
        int tableRowChildCount = tableRow.getChildCount();

        // if a TableRow has only 1 child
        if (tableRow.getChildCount() == 1) {

            View view = tableRow.getChildAt(0);
            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
            // Margins are subtracted so child plus margins reaches the target: a target of 80 with
            // a top margin of 2 gives 78.
            params.height = height - (params.bottomMargin + params.topMargin);


            return;
        }

        // if a TableRow has more than 1 child
        for (int i = 0; i < tableRowChildCount; i++) {

            View view = tableRow.getChildAt(i);

            TableRow.LayoutParams params = (TableRow.LayoutParams) view.getLayoutParams();
            if (!isTheHeighestLayout(tableRow, i)) {
                params.height = height - (params.bottomMargin + params.topMargin);
                return;
            }

        }
    }

    /**
     * True only if the child at layoutPosition is the tallest. The strict comparison lets the
     * earliest child win a tie, and if every child measures 0 no position matches.
     */
    private boolean isTheHeighestLayout(TableRow tableRow, int layoutPosition) {
        int tableRowChildCount = tableRow.getChildCount();
        int heighestViewPosition = -1;
        int viewHeight = 0;

        for (int i = 0; i < tableRowChildCount; i++) {
            View view = tableRow.getChildAt(i);
            int height = viewHeight(view);
            if (viewHeight < height) {
                heighestViewPosition = i;
                viewHeight = height;

            }
        }
        return heighestViewPosition == layoutPosition;
    }

    private int viewHeight(View view) {
        // measure(0, 0) passes an unspecified spec of size 0, so the result is the view's natural
        // size whatever its parent.
        view.measure(0, 0);
        return view.getMeasuredHeight();
    }

    private int viewWidth(View view) {
        view.measure(0, 0);
        return view.getMeasuredWidth();
    }

    /**
     * A non-static inner class, so it can reach the partner scroll views of the enclosing table.
     */
    class MyHorizontalScrollView extends HorizontalScrollView {

        public MyHorizontalScrollView(Context context) {
            super(context);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {

            // The tag picks the partner: B drives D, and any other tag drives B. Only the
            // horizontal offset is copied. The echo from the partner ends because scrolling to the
            // current position raises no further change.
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


        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {

            String tag = (String) getTag();
            // The same pairing vertically: C drives D and any other tag drives C, copying only the
            // vertical offset.
            if (tag.equalsIgnoreCase("scroll view c")) {
                scrollViewD.scrollTo(0, t);
            } else {
                scrollViewC.scrollTo(0, t);
            }
        }
    }


}
