/*
 * Stores the app's local data in one SQLite database and exposes its notification table through a
 * content provider. The provider's onCreate opens the database through the inner DatabaseUser
 * helper and keeps the handle in db, which query and insert then use, while delete, update and
 * getType change or report nothing. DatabaseUser defines the schema of seventeen tables and drops
 * and rebuilds all of them when the schema version rises. Its per-table methods map model objects
 * to rows and back for logins, bills, payments, member profiles, movie shows, seat bookings, hall
 * taxes and room availability. Most of them fetch their own handle from the helper and read cursor
 * columns by position, so their indexes depend on the column order in the CREATE TABLE strings.
 */
package com.oblavel.univercellclub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

import com.oblavel.data.Clubmemberdata;
import com.oblavel.data.FoodBill_new;
import com.oblavel.data.Foodbilling;
import com.oblavel.data.ItemBilling;
import com.oblavel.data.Membergetter;
import com.oblavel.data.Monthlybill;
import com.oblavel.data.MviDetails;
import com.oblavel.data.MviHallData;
import com.oblavel.data.MviHallTax;
import com.oblavel.data.Paymentdata;
import com.oblavel.data.Roomcount;
import com.oblavel.data.Roomcountnew;
import com.oblavel.data.ShowDetailsData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Content provider whose URIs resolve only to the notification table; the many other tables are
 * reached only through DatabaseUser's methods, not through the provider interface.
 */
public class StubProvider extends ContentProvider {
	
	
	/**
	 * Authority string built into URL; the uriMatcher registrations below repeat it as a literal,
	 * so a change here must be made there too or no URI will match.
	 */
	static final String PROVIDER_NAME = "com.example.android.datasync.provider";
	/**
	 * Base URI for the notification collection, parsed into CONTENT_URI; insert appends the new
	 * row id to it.
	 */
	static final String URL = "content://" + PROVIDER_NAME + "/clubid";
	static final String CCODE = "ccode";
	/**
	 * Inside DatabaseUser this name is hidden by the helper's own CNAME, which names the payment
	 * table's clubname column; CREATE_DB_TABLE, declared out here, still uses this cname column.
	 */
	static final String CNAME = "cname";
	static final String CID = "cid";
	static final String AID = "aid";
	static final String AEID = "aeid";
	static final String MODIFYTIME = "modifytime";
	static final String IDATE = "idate";
	static final String EVENT = "event";
	/**
	 * Shared by the provider's query and insert and by the helper's getCid and insertClubdetails,
	 * so both layers read and write the same table in the same database file.
	 */
	static final String NOTIFICATION_TABLE_NAME = "eclubNotification";
	static final String EVENT_TABLE_NAME = "eventtable";
	/**
	 * Set in onCreate and used by query and insert; it stays null until onCreate has run.
	 */
	private SQLiteDatabase db;
	/**
	 * The lookups by event number treat event as a key, but the schema does not make it unique,
	 * which is why getEventid and getEvenTime keep whichever matching row comes last. modifytime
	 * is NOT NULL, so a row without it cannot be inserted.
	 */
	static final String CREATE_EVENT_TABLE = 
			"CREATE TABLE " + EVENT_TABLE_NAME +
			 "("+AEID+" INTEGER PRIMARY KEY AUTOINCREMENT," +
			 MODIFYTIME+" TEXT NOT NULL,"+
			 IDATE+" TEXT,"+
			 EVENT+" INTEGER)";
	
	
	/**
	 * Every data column is NOT NULL. With AUTOINCREMENT, the first row inserted into a newly
	 * created table gets aid 1, which is the row that query and getCid read.
	 */
	static final String CREATE_DB_TABLE = 
			"CREATE TABLE " + NOTIFICATION_TABLE_NAME +
			 "("+AID+" INTEGER PRIMARY KEY AUTOINCREMENT," +
			 CID+" TEXT NOT NULL,"+
			 CNAME+" TEXT NOT NULL,"+
			 CCODE+" TEXT NOT NULL)";
	/**
	 * Projection map applied to the CLUBS URI in query; SQLiteQueryBuilder translates requested
	 * column names through it.
	 */
	private static HashMap<String, String> CLUBS_PROJECTION_MAP;

	// movie tables
	private static final String TABLE_MOVIECHART = "moviechart";
	/**
	 * Movie table names; their CREATE statements live in DatabaseUser, and onUpgrade drops the
	 * tables by these names.
	 */
	private static final String TABLE_SEATBOOKEDDETAILS = "MviSeatBooked";
	private static final String TABLE_BOOKSEAT = "Bookseat";
	private static final String TABLE_MVILIST = "MviList";
	private static final String TABLE_MVIHALLTAX = "Mvihalltax";

	// movie chart columns
	private static final String MVIID = "mvid";
	/**
	 * Hall name column of the moviechart table; it differs from HallName below only in letter
	 * case.
	 */
	private static final String HALLNAME = "Hallname";
	private static final String ROWNAME = "RowName";
	private static final String SEATINGCHART = "SeatingChart";

	// booked seat details columns
	private static final String BKDMVID = "bkdmvid";
	/**
	 * Columns of the MviSeatBooked table; they appear only in its CREATE statement and are not
	 * written or read by the methods below.
	 */
	private static final String BKDHALLID = "bkdhallid";
	private static final String BKDSHWID = "bkdshwid";
	private static final String BKDSEATNO = "bkdseatno";

	// book seat columns
	private static final String MVIBOOKID = "idmvibkd";
	/**
	 * Bookseat columns, all declared TEXT, so the ints InsertBookSeat stores are kept as text and
	 * GetSeatsState binds its ints as strings to match them.
	 */
	private static final String BOOKHALLID = "bookhallid";
	private static final String BOOKSHOWID = "bookshw";
	private static final String SEATBKD = "seatbkd";

	// hall tax columns
	private static final String MVITAXHALLID = "Mvitaxhallid";
	/**
	 * Hall tax columns; GetTaxValueHall looks up by Mvitaxhallid and returns Mvitaxvalue.
	 */
	private static final String MVITAXVALUE = "Mvitaxvalue";
	private static final String MVITAXDESC = "Mvitaxdesc";

	// movie list columns
	private static final String MovieId = "MovieId";
	/**
	 * MviList column names; their order in CREATE_TABLE_MVILIST fixes the positions
	 * getAllMVIDetailsbyFilter reads, MovieId at 0 through MaxGuest at 18.
	 */
	private static final String MovieName = "MovieName";
	private static final String MovieHours = "MovieHours";
	private static final String MovieImageId = "MovieImageId";
	private static final String MovieClip = "MovieClip";
	private static final String Rate = "Rate";
	private static final String GuestRate = "GuestRate";
	private static final String MovieType = "MovieType";
	private static final String Language = "Language";
	private static final String HallId = "HallId";
	private static final String HallName = "HallName";
	private static final String SeatingCapacity = "SeatingCapacity";
	/**
	 * ShowId is the key updatehallid, getconfirmdetails and getmaxguestcnt select on.
	 */
	private static final String ShowId = "ShowId";
	private static final String ShowDay = "ShowDay";
	private static final String ShowTimeing = "ShowTimeing";
	private static final String Showdate = "Showdate";
	/**
	 * The show listings keep only rows whose value is exactly the text 'False'; SQLite's default
	 * comparison is case-sensitive, so 'false' would be excluded.
	 */
	private static final String IsCancelled = "IsCancelled";
	private static final String CancelledReason = "CancelledReason";
	private static final String MaxGuest = "MaxGuest";

	 int aid=1;
	/**
	 * Opens the database through DatabaseUser, which creates or upgrades it first when needed, and
	 * reports success only when a handle came back; query and insert depend on the db set here.
	 */
	@Override
	public boolean onCreate() {
		 Context context = getContext();
	      DatabaseUser dbHelper = new DatabaseUser(context);
	      db = dbHelper.getWritableDatabase();

	      return (db == null)? false:true;
		
		
	}
	static final Uri CONTENT_URI = Uri.parse(URL);
	
	/**
	 * Match codes: CLUBS for the bare clubid path, CLUB_ID for clubid followed by one numeric
	 * segment.
	 */
	static final int CLUBS = 1;
	static final int CLUB_ID = 2;
	
	static final UriMatcher uriMatcher;
	static{
		// URIs that match neither pattern yield NO_MATCH, which query turns into an
		// IllegalArgumentException.
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI("com.example.android.datasync.provider", "clubid", CLUBS);
		// The # wildcard matches only digits, so a path such as clubid/abc yields NO_MATCH.
		uriMatcher.addURI("com.example.android.datasync.provider", "clubid/#", CLUB_ID);
	}
	
	
	
	/**
	 * Builds the query on the notification table, adds a filter chosen by the URI type, then
	 * always restricts to aid 1 and ANDs in the caller's selection wrapped in parentheses, so a
	 * selection can only narrow the result.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		
		SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
		qb.setTables(NOTIFICATION_TABLE_NAME);

		// The match code picks the extra clause; the URI's query parameters play no part.
		switch (uriMatcher.match(uri)) {
		case CLUBS:
			qb.setProjectionMap(CLUBS_PROJECTION_MAP);
			break;

		case CLUB_ID:
			// Path segment 1 is the number after clubid, so clubid/5 appends aid=5; combined with
			// the aid = 1 filter below, a row comes back only when that number is 1.
			qb.appendWhere( AID + "=" + uri.getPathSegments().get(1));
			break;

		default:
			// Any URI outside the two registered patterns is rejected before the database is
			// touched.
			throw new IllegalArgumentException("Unknown URI " + uri);
		}
		
		// always reads the first notification row
		Cursor c =qb.query(db,	projection,	AID + " = \"1\""
				+ (selection == null || selection.length() == 0 ? "" : " AND (" + selection + ")"),
				selectionArgs,null,null, null);
		
		
		
		/**
		 * register to watch a content URI for changes
		 */
		c.setNotificationUri(getContext().getContentResolver(), uri);
		return c;
	}

	/**
	 * Reports no MIME type for any URI.
	 */
	@Override
	public String getType(Uri uri) {
		return null;
	}

	/**
	 * Inserts into the notification table whatever URI is passed; uri appears only in the failure
	 * message, and it is not matched against uriMatcher.
	 */
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		 // SQLiteDatabase.insert returns -1 on failure instead of throwing, which is why success
		 // is judged by a positive row id.
		 long rowID = db.insert(NOTIFICATION_TABLE_NAME, "", values);
	      
	      /**
	       * If record is added successfully
	       */
	      if (rowID > 0)
	      {
	         // Example: row id 3 gives CONTENT_URI with /3 appended, and observers registered on
	         // that URI are notified of the change.
	         Uri _uri = ContentUris.withAppendedId(CONTENT_URI, rowID);
	         getContext().getContentResolver().notifyChange(_uri, null);
	         return _uri;
	      }
	      
	      // The exception is created and caught right here just to print a stack trace, so callers
	      // see a null return rather than an exception.
	      try {
			throw new SQLException("Failed to add a record into " + uri);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Deletes nothing and reports zero rows for every URI.
	 */
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	/**
	 * Updates nothing and reports zero rows for every URI.
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}
	
	/**
	 * Non-static inner helper, so its CREATE and DROP lists can use the outer class's schema
	 * constants; it owns the schema of all seventeen tables and the per-table read and write
	 * methods.
	 */
	public class DatabaseUser extends SQLiteOpenHelper {

		// Database Name
		private static final String DATABASE_NAME = "irca_user";
		/**
		 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing installs, which
		 * drops and recreates every table, so all locally stored rows are lost.
		 */
		private static final int DATABASE_VERSION = 42;
		/**
		 * Log tag; the SELECT statements below are written to the log at error level before they
		 * run.
		 */
		private static final String LOG = "User";

		// Table names
		private static final String TABLE_LOGIN = "Login";
		private static final String TABLE_LOGINDUAL = "Logindual";
		private static final String TABLE_payment = "payment";
		private static final String TABLE_MEMBERBILL_NEW = "Memberbill_new";
		private static final String TABLE_ROOMDATE = "Roomdate";
		private static final String  TABLE_MEMEBR_BILLDETAILS = "MemberbillDetails";
		private static final String  TABLE_ROOMCOUNT = "Roomcount";
		private static final String TABLE_MEMEBR_MONTHLY = "MemberMonthly";
		private static final String TABLE_MEMBERBILL = "Memberbill";
		/**
		 * Several constants below name the same column (billdate, billid, amount, accno), so they
		 * are interchangeable as ContentValues keys; insertBilling_new, for instance, mixes
		 * ACCOUNTNO and BILLDATE with the underscore-prefixed names.
		 */
		private static final String ID = "id";
		private static final String IDDUAL = "iddual";
		private static final String USERNAME = "uname";
		private static final String USERNAMEDUAL = "unamedual";
		private static final String PASSWORD = "password";
		private static final String PASSWORDDUAL = "passworddual";
		private static final String CHECKED = "checked";
		private static final String CHECKEDDUAL = "checkeddual";
		private static final String USERACCNO = "useraccno";
		private static final String MNAME = "membername";
		private static final String USERACCNODUAL = "useraccnodual";
		private static final String MNAMEDUAL = "membernamedual";
		private static final String MEMIDDUAL = "memberiddual";
		private static final String CLUBIDDUAL = "clubiddual";
		private static final String ClubNameDUAL = "clubnamedual";
		private static final String ClubCodeDUAL = "clubcodedual";
		private static final String ClubUrlDUAL = "cluburldual";
		private static final String CLUBLOGO = "clublogo";
		private static final String CLUBLOGODUAL = "clublogodual";
		private static final String BIILID = "billid";
		private static final String BIIDATE = "billdate";
		private static final String _ACCNO = "accno";
		private static final String _BILLMONTH = "billmonth";
		private static final String _BILLDATE = "billdate";
		private static final String _BILLNUMBER = "billnumber";
		private static final String _BILLID = "billid";
		private static final String _BILLAMOUNT = "billamount";
		private static final String _ITEMNAME = "itemname";
		private static final String _ITEMCODE = "itemcode";
		private static final String _QUANTITY = "quantity";
		private static final String _RATE = "rate";
		private static final String _TAX = "tax";
		private static final String _AMT = "amount";
		private static final String DATEC = "datec";
		private static final String BILLDATE = "billdate";
		private static final String DATE = "date";
		private static final String BAR = "bar";
		private static final String KITCHEN = "kitchen";
		private static final String RECEPIT = "recepit";
		private static final String PARTICULARS = "particulars";
		private static final String AMNT = "amount";
		private static final String itemcatname = "itemcatname";
		private static final String BILLNO ="billno";
		private static final String TYPE ="type";
		private static final String ITEMNAME = "itemname";
		private static final String QTY = "qty";
		private static final String RATE = "rate";
		private static final String TAX = "tax";
		private static final String AMOUNTT = "amount";
		private static final String MONTH = "month";
		private static final String BILLMONTH = "billmonth";
		private static final String ACCOUNTNO = "accno";
		private static final String BILLID = "billid";
		private static final String BILLNUMBER = "billnumber";
		private static final String AMOUNT = "amount";
		private static final String ACCNO = "accno";

		// payment table columns
		private static final String PAYMENTID = "paymentid";
		private static final String AMOUNT_PAY = "amount";
		private static final String ACCNO_PAY = "accno";
		private static final String DATE_PAY = "date";
		private static final String DESCVRIPTION = "description";
		private static final String FLAG = "flag";
		private static final String STATUS = "status";
		private static final String CARDTYPE = "cardtype";
		private static final String RESPONSE = "response";
		private static final String MID = "mid";
		private static final String ERR = "err";
		/**
		 * Hides the outer URL inside this helper; here it is the payment table's url column.
		 */
		private static final String URL = "url";
		/**
		 * Hides the outer CNAME; within the helper CNAME is the payment column clubname, not the
		 * notification table's cname.
		 */
		private static final String CNAME = "clubname";

		// room count table columns
		private static final String ROOMTYPEID = "roomtypeid";
		private static final String ROOMTYPE = "roomtype";
		private static final String BDATE = "bdate";
		private static final String NOOFROOMS = "norooms";
		private static final String TOTALROOMS = "totalrooms";
		private static final String DT = "dt";

		/**
		 * Login table: id 0, uname 1, password 2, checked 3, useraccno 4, membername 5, clublogo
		 * 6.
		 */
		private static final String CREATE_TABLE_LOGIN = "CREATE TABLE " + TABLE_LOGIN + "(" + ID
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + USERNAME + " TEXT,"
				+ PASSWORD + " TEXT,"
				+ CHECKED + " TEXT, " + USERACCNO + " TEXT, " + MNAME + " TEXT, "+CLUBLOGO+" TEXT"+")";
		/**
		 * Logindual column positions run iddual 0, unamedual 1, passworddual 2, checkeddual 3,
		 * clublogodual 4, useraccnodual 5, membernamedual 6, memberiddual 7, clubiddual 8,
		 * clubnamedual 9, clubcodedual 10, cluburldual 11, and getClubDuallist reads by these
		 * numbers.
		 */
		private static final String CREATE_TABLE_LOGINDUAL = "CREATE TABLE " + TABLE_LOGINDUAL + "(" + IDDUAL
				+ " INTEGER PRIMARY KEY AUTOINCREMENT," + USERNAMEDUAL + " TEXT,"
				+ PASSWORDDUAL + " TEXT,"
				+ CHECKEDDUAL + " TEXT, "+CLUBLOGODUAL+" TEXT, "+USERACCNODUAL + " TEXT, "
				+ MNAMEDUAL + " TEXT,"+MEMIDDUAL+" TEXT,"+CLUBIDDUAL+" TEXT,"+ClubNameDUAL+" TEXT,"+ClubCodeDUAL+" TEXT,"+ClubUrlDUAL+" TEXT"+")";
		/**
		 * Bookseat has no key, so booking the same seat twice stores two rows and GetSeatsState
		 * then counts 2.
		 */
		public static final String CREATE_TABLEBOOKEDSEAT = "Create Table Bookseat(idmvibkd text,bookhallid text,bookshw text,seatbkd text)";
		public static final String CREATE_TABLEHALLTAX = "Create Table Mvihalltax(Mvitaxhallid text,Mvitaxvalue text,Mvitaxdesc text)";
		/**
		 * moviechart positions: mvid 0, HallId 1, Hallname 2, RowName 3, SeatingChart 4;
		 * getMviChart reads 0, 1, 3 and 4.
		 */
		private static final String CREATETABLE_MOVIECHART = "Create TABLE moviechart(mvid text,"+
				HallId+" text,"+HALLNAME+" text,"+ROWNAME+" text,"+SEATINGCHART+" text)";
		private static final String CREATETABLE_MVIBKDEATAILS = "Create TABLE "+TABLE_SEATBOOKEDDETAILS
				+"(mvibkdid text,"+BKDMVID+" text,"+BKDHALLID+" text,"+BKDSHWID
				+" text,"+BKDSEATNO+" text)";
		/**
		 * Every MviList column is text, including rates, capacities and the cancelled flag, so
		 * comparisons on them are text comparisons.
		 */
		private static final String CREATE_TABLE_MVILIST = "Create Table "+TABLE_MVILIST+"("+MovieId
				+" text,"+MovieName+" text,"+MovieHours+" text,"
				+MovieImageId+" text,"+MovieClip+" text,"+Rate+" text,"+GuestRate
				+" text,"+MovieType+" text,"+Language+" text,"+HallId+" text,"+
				HallName+" text,"+SeatingCapacity+" text,"+ShowId+" text,"+ShowDay+" text,"+ShowTimeing+" text,"+Showdate+" text,"+IsCancelled+" text,"+CancelledReason+" text,"+MaxGuest+" text"+")";
		
		/**
		 * Positions: billid 0, billdate 1, itemname 2, qty 3, rate 4, tax 5, amount 6.
		 */
		private static final String CREATE_TABLE_MEMEBR_BILLDETAILS = "CREATE TABLE "+TABLE_MEMEBR_BILLDETAILS	+"("+BIILID+" TEXT,"+BIIDATE+" TEXT,"
				+ITEMNAME+" TEXT,"+QTY+" TEXT,"+RATE+" TEXT " +" , "+TAX+" TEXT " +" , "+_AMT+" TEXT)";
		/**
		 * Positions: accno 0, month 1, date 2, bar 3, kitchen 4, recepit 5, particulars 6, amount
		 * 7, billno 8, type 9, itemcatname 10.
		 */
		private static final String CREATE_TABLE_MEMEBR_MONTHLY = "CREATE TABLE "+TABLE_MEMEBR_MONTHLY+"("+ACCNO+" TEXT,"+MONTH+" TEXT,"
				+DATE+" TEXT,"+BAR+" TEXT " 
				+" ,"+KITCHEN+" TEXT " +" , "+RECEPIT+" TEXT "
				+" ," +PARTICULARS+" TEXT "
				+" ," +_AMT+" TEXT "
				+" ," +BILLNO +" TEXT "
				+" ," +TYPE +" TEXT"
				+" ," +itemcatname +" TEXT "+ " )";
		/**
		 * billid is the primary key here, so inserting a bill whose id is already stored fails for
		 * that row.
		 */
		private static final String CREATE_TABLE_MEMBERBILL = "CREATE TABLE "+TABLE_MEMBERBILL+"(" + _ACCNO + " TEXT,"
				+ _BILLMONTH + " TEXT,"
				+ _BILLDATE + " TEXT,"
				+_BILLNUMBER+" TEXT "
				+" , " + _BILLID +" TEXT PRIMARY KEY"
				+" , " + _AMT +" TEXT)";
		/**
		 * Unlike Memberbill this table has no key, so inserting the same month twice duplicates
		 * rows; deleteBilling_new removes one account's month by accno and billmonth.
		 */
		private static final String CREATE_TABLE_MEMBERBILL_NEW = "CREATE TABLE "+TABLE_MEMBERBILL_NEW+"(" + _ACCNO + " TEXT,"
				+ _BILLMONTH + " TEXT,"
				+ _BILLDATE + " TEXT,"
				+_BILLNUMBER+" TEXT "
				+" , " + _BILLID +" TEXT"
				+" , " + _BILLAMOUNT +" TEXT"
				+" , " + _ITEMNAME +" TEXT "
				+" , " + _ITEMCODE +" TEXT "
				+" , " + _QUANTITY +" TEXT "
				+" , " + _RATE +" TEXT "
				+" , " + _AMT +" TEXT "
				+" , " + _TAX +" TEXT"
				+")";
		/**
		 * Positions: paymentid 0, amount 1, accno 2, date 3, description 4, flag 5, status 6,
		 * cardtype 7, response 8, mid 9, err 10, url 11, clubname 12.
		 */
		private static final String CREATE_TABLE_PAYMENT = "CREATE TABLE "+TABLE_payment+"(" + PAYMENTID + " TEXT,"
				+ AMOUNT_PAY + " TEXT,"
				+ ACCNO_PAY + " TEXT,"
				+DATE_PAY+" TEXT"
				+", " + DESCVRIPTION +" TEXT"
				+", " + FLAG +" TEXT"
				+", " + STATUS +" TEXT"
				+", " + CARDTYPE +" TEXT"
				+", " + RESPONSE +" TEXT"
				+", " + MID +" TEXT"
				+", " + ERR +" TEXT"
				+", " + URL +" TEXT"
				+", " + CNAME +" TEXT"+")";
		/**
		 * Single-column table of date strings, filled by insertRoomDate and listed by
		 * selectRoomDatenew.
		 */
		private static final String CREATE_TABLE_ROOMDATE = "CREATE TABLE "+TABLE_ROOMDATE+"(" + DATEC + " text"+")";
		/**
		 * Positions: roomtypeid 0, roomtype 1, bdate 2, norooms 3, totalrooms 4, dt 5; the room
		 * queries read by these numbers.
		 */
		private static final String CREATE_TABLE_ROOMCOUNT = "CREATE TABLE "+TABLE_ROOMCOUNT+"(" + ROOMTYPEID + " TEXT,"
				+ ROOMTYPE + " TEXT,"
				+ BDATE + " TEXT,"
				+NOOFROOMS+" TEXT,"
				+ TOTALROOMS +" TEXT,"
				+ DT +" TEXT"+")";

		public DatabaseUser(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		/**
		 * Creating Tables
		 * */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs when the database file does not exist yet, and again from onUpgrade; the
			// statements have no IF NOT EXISTS, so running them over existing tables would throw.
			db.execSQL(CREATE_TABLE_LOGIN);
			// The notification and event tables come from the outer class's constants, so they
			// live in the same database file as the helper's own tables.
			db.execSQL(CREATE_DB_TABLE);
			db.execSQL(CREATE_EVENT_TABLE);
			db.execSQL(CREATE_TABLE_MEMBERBILL);
			db.execSQL(CREATE_TABLE_MEMEBR_BILLDETAILS);
			db.execSQL(CREATE_TABLE_MEMEBR_MONTHLY);
			db.execSQL(CREATE_TABLE_MEMBERBILL_NEW);
			db.execSQL(CREATE_TABLE_PAYMENT);
			db.execSQL(CREATE_TABLE_MEMBERPROFILE);
			db.execSQL(CREATETABLE_MOVIECHART);
			db.execSQL(CREATETABLE_MVIBKDEATAILS);
			db.execSQL(CREATE_TABLEBOOKEDSEAT);
			db.execSQL(CREATE_TABLE_MVILIST);
			db.execSQL(CREATE_TABLEHALLTAX);
			db.execSQL(CREATE_TABLE_LOGINDUAL);
			db.execSQL(CREATE_TABLE_ROOMDATE);
			db.execSQL(CREATE_TABLE_ROOMCOUNT);
			
		}

		/**
		 * Upgrading database
		 * */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Drop older table if existed
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGIN);
			// Each table created in onCreate has a DROP here; if one were missing, the onCreate
			// call below would fail on its CREATE TABLE. oldVersion is not consulted, so every
			// upgrade discards all data.
			db.execSQL("DROP TABLE IF EXISTS " + NOTIFICATION_TABLE_NAME);
			db.execSQL("DROP TABLE IF EXISTS " + EVENT_TABLE_NAME);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEMBERBILL);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEMEBR_BILLDETAILS);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEMEBR_MONTHLY);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEMBERBILL_NEW);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_payment);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_MOVIECHART);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEATBOOKEDDETAILS);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKSEAT);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_MVILIST);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_MVIHALLTAX);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_MEMBERPROFILE);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOGINDUAL);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROOMCOUNT);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROOMDATE);
			
			// Creating tables again
			onCreate(db);
		}
		
		
		
		// insert payment
		
		public long insetPayment(String pid, String amnt, String aacno, String dat, String desc, String flag, String status,
				String cardtype, String res, String cname, String mid, String err, String url) {
			
			// Stores one payment row from the thirteen string arguments and returns the new row
			// id, or -1 when the insert fails; paymentid is not unique, so the same id can be
			// stored twice.
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
		values.put(PAYMENTID, pid);
				values.put(AMOUNT_PAY, amnt);
				values.put(ACCNO_PAY, aacno);
				values.put(DATE_PAY, dat);
				values.put(DESCVRIPTION, desc);
				values.put(FLAG, flag);
				values.put(STATUS, status);
				values.put(CARDTYPE, cardtype);
				values.put(RESPONSE, res);
				values.put(CNAME, cname);
				values.put(MID, mid);
				values.put(ERR, err);
				values.put(URL, url);
			

			// Inserting Row
			long id = db.insert(TABLE_payment, null, values);
			selectPaymentAll();
			db.close();
			return id;
		
		}
		
		// insert memberprofile
		private static final String TABLE_MEMBERPROFILE = "Memberprofile";
		private static final String ACCNUM = "accnum";
		private static final String MNAME2 = "memname";
		private static final String PHOTO = "photo";
		private static final String MTYPE = "memtype";
		private static final String DOB = "dob";
		private static final String MOBNO = "mobno";
		private static final String RESIADDRESS = "resiAddress";
		private static final String CITYR = "cityR";
		private static final String PINCODER = "pinCodeR";
		private static final String MEMBERID = "memberID";
		private static final String OFCITY = "oFCITY";
		private static final String OFCPIN = "oFCPIN";
		private static final String CONFRDATE = "confirmationDate";
		private static final String OFFICEADDRESS = "officeAddress";
		private static final String MAIL = "email";
		private static final String CREATE_TABLE_MEMBERPROFILE = "CREATE TABLE "+TABLE_MEMBERPROFILE+"(" + ACCNUM + " TEXT,"
				+ MNAME2 + " TEXT,"
				+ PHOTO + " TEXT,"
				+MTYPE+" TEXT "
				+" , " + DOB +" TEXT"
				+" , " + MOBNO +" TEXT"
				+" , " + RESIADDRESS +" TEXT "
				+" , " + CITYR +" TEXT "
				+" , " + PINCODER +" TEXT "
				+" , " + MEMBERID +" TEXT "
				+" , " + OFCITY +" TEXT "
				+" , " + OFCPIN +" TEXT "
				+" , " + CONFRDATE +" TEXT "
				+" , " + OFFICEADDRESS +" TEXT "
				+" , " + MAIL +" TEXT"+ ")";
		
		/**
		 * Appends a profile row without looking for an existing one; isMemberProfileAvailable
		 * tests for one, and deleteTable clears every profile.
		 */
		public long insertmemprofile(String accnum2, String mname, String photo, String mtype, String dob2, String mobno2, String presiAdd,
				String pcityR, String ppinCodeR, String pmemID, String pofCity, String pofcPin, String pconfDate, String pofficAdd, String pemail) {
			
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
				values.put(ACCNUM, accnum2);
				values.put(MNAME2, mname);
				values.put(PHOTO, photo);
				values.put(MTYPE, mtype);
				values.put(DOB, dob2);
				values.put(MOBNO, mobno2);
				values.put(RESIADDRESS, presiAdd);
				values.put(CITYR, pcityR);
				values.put(PINCODER, ppinCodeR);
				values.put(MEMBERID, pmemID);
				values.put(OFCITY, pofCity);
				values.put(OFCPIN, pofcPin);
				values.put(CONFRDATE, pconfDate);
				values.put(OFFICEADDRESS, pofficAdd);
				values.put(MAIL, pemail);
				
			

			// Inserting Row
			long id = db.insert(TABLE_MEMBERPROFILE, null, values);
			
			db.close();
			return id;
		
		}
		public ArrayList<Membergetter> getmemberdetails(String accno2) {
			// Returns every profile whose account number starts with accno2, e.g. M1 matches both
			// M1 and M10; the setters take columns in SELECT order, accnum at 0 through email at
			// 14.
			ArrayList<Membergetter> membergetter = new ArrayList<Membergetter>();
	        SQLiteDatabase db = this.getReadableDatabase();
	        String selectQuery ="SELECT "+ACCNUM+","+MNAME2+","+PHOTO+","+MTYPE+","+DOB+","+MOBNO+","+RESIADDRESS+","+CITYR+","+PINCODER+","+MEMBERID+","
	        +OFCITY+","+OFCPIN+","+CONFRDATE+","+OFFICEADDRESS+","+MAIL+" FROM  "+ TABLE_MEMBERPROFILE+" where  " + ACCNUM+" like ?";
	        Log.e(LOG, selectQuery);
	        // The % is appended to the bound argument, not the SQL text; a % or _ inside accno2
	        // still acts as a LIKE wildcard.
	        Cursor c = db.rawQuery(selectQuery, new String[]{accno2 + "%"});
	        if (c.moveToFirst()) {
	            do {
	            	
	            	Membergetter memgetter = new Membergetter();
	            	memgetter.setAccountNumber(c.getString(0));
	            	memgetter.setMembername(c.getString(1));
	            	memgetter.setPhoto(c.getString(2));
	            	memgetter.setMemberType(c.getString(3));
	            	memgetter.setDateOfBirth(c.getString(4));
	            	memgetter.setMobileNo(c.getString(5));
	            	memgetter.setResiAddress(c.getString(6));
	            	memgetter.setCityR(c.getString(7));
	            	memgetter.setPinCodeR(c.getString(8));
	            	memgetter.setMemberID(c.getString(9));
	            	memgetter.setOFCITY(c.getString(10));
	            	memgetter.setOFCPIN(c.getString(11));
	            	memgetter.setConfirmationDate(c.getString(12));
	            	memgetter.setOfficeAddress(c.getString(13));
	            	memgetter.setMail(c.getString(14));
	                
	            	membergetter.add(memgetter);
	            } while (c.moveToNext());
	        }
	        c.close();
	        db.close();
	        return membergetter;
	    }
		
		public boolean isMemberProfileAvailable(String accno){
			// Uses the same prefix match as getmemberdetails and reports true when at least one
			// profile row matches.
			SQLiteDatabase db = this.getReadableDatabase();
		    String selectQuery ="SELECT "+ACCNUM+","+MNAME2+","+PHOTO+","+MTYPE+","+DOB+","+MOBNO+","+RESIADDRESS+","+CITYR+","+PINCODER+","+MEMBERID+","
				        +OFCITY+","+OFCPIN+","+CONFRDATE+","+OFFICEADDRESS+","+MAIL+" FROM  "+ TABLE_MEMBERPROFILE+" where  " + ACCNUM + " like ?";
		    Log.e(LOG, selectQuery);
		    Cursor c = db.rawQuery(selectQuery, new String[]{accno + "%"});
		    int count=c.getCount();
		    c.close();
		    db.close();
		    if(count>0)
		    	return true;
		    else
		    	return false;
		}
		public Long deleteTable() {
	        
			// Removes every row from the profile table, not only one member's.
			SQLiteDatabase db = this.getWritableDatabase();
			long id = db.delete(TABLE_MEMBERPROFILE, null, null);
	        db.close();
	        return id;
	    }
		
		
		// select payment status all
		
		
		public ArrayList<Paymentdata> selectPaymentAll() {
			// If an exception is raised inside the try, the catch only reads its message, so the
			// method returns whatever rows were added before the failure.
			ArrayList<Paymentdata> payment = null;
			try{
			payment = new ArrayList<Paymentdata>();
	        SQLiteDatabase db = this.getReadableDatabase();
	        // Columns are listed explicitly, so the indexes below follow this list, not the table:
	        // clubname is at 9 and mid at 10, whereas the table has mid at 9.
	        String selectQuery ="SELECT "+PAYMENTID+","+AMOUNT_PAY+","+ACCNO_PAY+","+DATE_PAY+","+DESCVRIPTION+","
	        +FLAG+","+STATUS+","+CARDTYPE+","+RESPONSE+","+CNAME+","+MID+","+ERR+","+URL+
	       "  FROM  "+ TABLE_payment+" " ;
	        Log.e(LOG, selectQuery);
	        Cursor c = db.rawQuery(selectQuery, null);
	        if (c.moveToFirst()) {
	            do {
	            	
	            	Paymentdata payment1 = new Paymentdata();
	            	payment1.setPaymentID(c.getString(0));
	            	payment1.setAmount(c.getString(1));
	            	payment1.setAccno(c.getString(2));
	            	payment1.setCreateddate(c.getString(3));
	            	payment1.setDescription(c.getString(4));
	            	payment1.setIsflagged(c.getString(5));
	            	payment1.setPaymentstatus(c.getString(6));
	            	payment1.setCardtype(c.getString(7));
	            	payment1.setResponse(c.getString(8));
	            	payment1.setClubname(c.getString(9));
	            	payment1.setMemberid(c.getString(10));
	            	payment1.setErr(c.getString(11));
	            	payment1.setUrl(c.getString(12));
	            	
	                
	            	payment.add(payment1);
	            } while (c.moveToNext());
	        }
	        
	        c.close();
	        db.close();}catch(Exception e){
				
				e.getMessage().toString();
			}
	        return payment;
	    }
		/**
		 * Inserting clubdetails
		 * 
		 * @return
		 */
		public long insertClubdetails(ContentValues values) {
			// getCid opens and closes its own handle before this method opens another. Only when
			// it finds no row with aid 1 are the values inserted; otherwise nothing is written and
			// 0 is returned.
			String cid = getCid();
			SQLiteDatabase db = this.getWritableDatabase();

			// Stays 0 when the insert is skipped; otherwise it holds the new row id, or -1 if the
			// insert failed.
			long id = 0;
			if (cid.equals("")) {
			 id = db.insert(NOTIFICATION_TABLE_NAME, null, values);
			}
			db.close();

			return id;

		}
		
		
		// insert login
		
		public long insetLogin(String uname, String pass, String checked, String clublogo, String usernoacc, String mname) {
			
			// Appends a login row; nothing prevents two rows with the same uname, and updatePass
			// and updateIschecked then change all of them.
			SQLiteDatabase db = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put(USERNAME, uname);
				values.put(PASSWORD, pass);
				values.put(CHECKED, checked);
				values.put(CLUBLOGO, clublogo);
				values.put(USERACCNO, usernoacc);
				values.put(MNAME, mname);

			// Inserting Row
			long id = db.insert(TABLE_LOGIN, null, values);
			db.close();
			return id;
		}
	
		// insert logindual
		
		public long insetLogindual(String uname, String pass, String checked, String clublogo, String usernoacc,
				String mname, String memid, String clubid, String clubname, String clubcode, String clubUrl) {
			
			// Stores one club membership entry per call; deleteaccduallist removes all of them.
			SQLiteDatabase db = this.getWritableDatabase();
				ContentValues values = new ContentValues();
				values.put(USERNAMEDUAL, uname);
				values.put(PASSWORDDUAL, pass);
				values.put(CHECKEDDUAL, checked);
				values.put(CLUBLOGODUAL, clublogo);
				values.put(USERACCNODUAL, usernoacc);
				values.put(MNAMEDUAL, mname);
				values.put(MEMIDDUAL, memid);
				values.put(CLUBIDDUAL, clubid);
				values.put(ClubNameDUAL, clubname);
				values.put(ClubCodeDUAL, clubcode);
				values.put(ClubUrlDUAL, clubUrl);
				

			// Inserting Row
			long id = db.insert(TABLE_LOGINDUAL, null, values);
			db.close();
			return id;
		}
		
		// get payment by id
		public ArrayList<String> selectPayment(String paymentid) {
	        // Flattens the matching rows into one list of strings, ten per row (paymentid through
	        // mid, table positions 0 to 9); two rows with the same id give twenty entries, and
	        // err, url and clubname are never included.
	        ArrayList<String> payment = new ArrayList<String>();
	    	 
	        SQLiteDatabase db = this.getReadableDatabase();
	        String selectQuery ="SELECT *" +"  FROM  "+ TABLE_payment + " where  " + PAYMENTID + "=?";
	        Log.e(LOG, selectQuery);
	        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(paymentid)});
	        if (c.moveToFirst()) {
	            do {
	            
	            	payment.add(c.getString(0));
	            	payment.add(c.getString(1));
	            	payment.add(c.getString(2));
	            	payment.add(c.getString(3));
	            	payment.add(c.getString(4));
	            	payment.add(c.getString(5));
	            	payment.add(c.getString(6));
	            	payment.add(c.getString(7));
	            	payment.add(c.getString(8));
	            	payment.add(c.getString(9));
	            	
	            } while (c.moveToNext());
	        }
	        
	        c.close();
	        db.close();

	        return payment;
	    }
		// update password
		public long updatePass(String pass, String uname) {
	    	// Sets the password on every login row whose uname equals the argument and returns how
	    	// many rows changed, 0 when none match.
	    	SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(PASSWORD, pass);
			
			return db.update(TABLE_LOGIN,values, USERNAME + "= ?",
	                new String[]{String.valueOf(uname)});
		}
		// update checked flag
		public long updateIschecked(String status, String username) {
	    	// Writes the checked flag on every login row with this username and returns how many
	    	// rows changed.
	    	SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put(CHECKED, status);
			
			return db.update(TABLE_LOGIN,values, USERNAME + "= ?",
	                new String[]{String.valueOf(username)});
		}
		
		/**
		 * get username
		 * */
		public String getUserName(String username) {
	        // Returns the username itself when a login row holds it and an empty string otherwise,
	        // so the result works as an existence check.
	        String username1 = "";
	    	 
	        SQLiteDatabase db = this.getReadableDatabase();
	         String selectQuery ="SELECT  " +USERNAME+" FROM  "+ TABLE_LOGIN +" where  " + USERNAME + "=?";
	        Log.e(LOG, selectQuery);
	        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(username)});
	        if (c != null) {

				while (c.moveToNext()) {

					username1 = c.getString(0);

				}

			}
			c.close();
			db.close();
			return username1;
	    }
		
		
		
		
		// get Logindual Details
				public ArrayList<Clubmemberdata> getClubDuallist() {
			        // Builds one Clubmemberdata per Logindual row by fixed position; the mobile
			        // number is taken from unamedual at index 1 and the image URL from
			        // clublogodual at index 4.
			        ArrayList<Clubmemberdata> clubliist = new ArrayList<Clubmemberdata>();
			    	 
			        SQLiteDatabase db = this.getReadableDatabase();
			         String selectQuery ="SELECT  * FROM  "+ TABLE_LOGINDUAL;
			        Log.e(LOG, selectQuery);
			        Cursor c = db.rawQuery(selectQuery, null);
			        if (c != null) {

						while (c.moveToNext()) {

							Clubmemberdata clubdata = new	 Clubmemberdata();
							clubdata.setMemberId(c.getString(7));
							clubdata.setAccno(c.getString(5));
							 clubdata.setClubId(c.getString(8));
							 clubdata.setMobileNo(c.getString(1));
							 clubdata.setClubName(c.getString(9));
							 clubdata.setClubCode(c.getString(10));
							 clubdata.setMemberName(c.getString(6));
							 clubdata.setURL(c.getString(11));
							 clubdata.setImageURL(c.getString(4));
							 clubliist.add(clubdata);
							 

						}

					}
					c.close();
					db.close();
					return clubliist;
			    }

		/**
		 * get cid
		 * 
		 * @return
		 */
		public String getCid() {
			// aid is the primary key, so at most one row matches; an empty string means the table
			// has no row with aid 1, which insertClubdetails relies on.
			String cid="";
			SQLiteDatabase db = this.getReadableDatabase();
			String selectQuery = "SELECT  "+CID+"  FROM  "+NOTIFICATION_TABLE_NAME+" where  "+AID+"=1";
			Log.e(LOG, selectQuery);
			Cursor c = db.rawQuery(selectQuery, null);
			if (c != null) {
				while (c.moveToNext()) {
					 cid = c.getString(c.getColumnIndex(CID));
				}
			}
			c.close();
			db.close();
			return cid;
		}
		
		public String getmemberphone(String accno) {
	        // Prefix-matches the account number like getmemberdetails; with several matches the
	        // phone number of the last row read is returned, and an empty string when none match.
	        String phoneno = "";
	    	 
	        SQLiteDatabase db = this.getReadableDatabase();
	         String selectQuery ="SELECT "+ MOBNO +" FROM  "+ TABLE_MEMBERPROFILE + " where  " + ACCNUM +" like ?";
	 
	        Log.e(LOG, selectQuery);
	 
	        Cursor c = db.rawQuery(selectQuery, new String[]{accno + "%"});
	        if (c.moveToFirst()) {
	            do {
	            
	            	phoneno = c.getString(0);
	            } while (c.moveToNext());
	        }
	        
	        c.close();
	        db.close();
	        return phoneno;
	    }
		
		/**
		 * Get Event id 
		 * 
		 * @return
		 */
		public String getEventid(int event) {
			// Returns the event number as text when a row for it exists and an empty string
			// otherwise; event is an int concatenated into the SQL, so no argument binding is
			// needed.
			String eventid="";
			SQLiteDatabase db = this.getReadableDatabase();
			String selectQuery = "SELECT  "+EVENT+"  FROM  "+EVENT_TABLE_NAME+" where  "+EVENT+"="+event;
			Log.e(LOG, selectQuery);
			Cursor c = db.rawQuery(selectQuery, null);
			if (c != null) {
				while (c.moveToNext()) {
					 eventid = c.getString(c.getColumnIndex(EVENT));
				}
			}
			db.close();
			return eventid;
		}
		
		/**
		 * Get Event modify time 
		 * 
		 * @return
		 */
		public String getEvenTime(int event) {
			// Returns the modify time of the last row read for this event, or an empty string when
			// the event has no row.
			String eventid="";
			SQLiteDatabase db = this.getReadableDatabase();
			String selectQuery = "SELECT  "+MODIFYTIME+" FROM  "+EVENT_TABLE_NAME+" where  "+EVENT+"="+event;
			Log.e(LOG, selectQuery);
			Cursor c = db.rawQuery(selectQuery, null);
			if (c != null) {
				while (c.moveToNext()) {
					 eventid = c.getString(c.getColumnIndex(MODIFYTIME));
				}
			}
			db.close();
			return eventid;
		}

		/**
		 * update event time
		 * @param
		 * @return
		 */
		public long updateEventTime(int event,String modifyTime) 
		{
			// Rewrites modifytime on every row of this event and returns the number of rows
			// changed; 0 means the event has no row yet, and insetEvent is the method that adds
			// one.
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values1 = new ContentValues();
			long id = 0;
			
				values1.put(EVENT,event);
				values1.put(MODIFYTIME,modifyTime);
				id = db.update(EVENT_TABLE_NAME, values1, EVENT + "=" + event,null);
			return id;
		}
		
		
		/**
		 * inset event time
		 * @param
		 * @return the event
		 */
		
		public long insetEvent(int event,String modifyTime) 
		{
			// Returns the event argument rather than the row id, so the result does not show
			// whether the insert succeeded; a null modifyTime breaks the NOT NULL column and no
			// row is stored.
			SQLiteDatabase db = this.getWritableDatabase();
			ContentValues values1 = new ContentValues();
			
				values1.put(EVENT,event);
				values1.put(MODIFYTIME,modifyTime);
				db.insert(EVENT_TABLE_NAME, null, values1);
			
			db.close();
			return event;
		}
		
		public ArrayList<Foodbilling> selectBilling(String accno, String month) {
	        // Reads bills for one account and month by table position: billdate 2, billnumber 3,
	        // billid 4, amount 5.
	        ArrayList<Foodbilling> fooddata = new ArrayList<Foodbilling>();
	    	 
	        SQLiteDatabase db = this.getReadableDatabase();
	        String selectQuery ="SELECT *  FROM  "+ TABLE_MEMBERBILL  + " where  " + ACCOUNTNO + "=? and "+BILLMONTH + "=?";
	        Log.e(LOG, selectQuery);
	        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(accno), String.valueOf(month)});
	        if (c.moveToFirst()) {
	            do {
	            	Foodbilling foodbilling = new Foodbilling();
	            	foodbilling.setamount(c.getString(5));
	            
	            	foodbilling.setbilldate(c.getString(2));
	            	foodbilling.setbillid(c.getString(4));
	            	foodbilling.setbillnumber(c.getString(3));
	                fooddata.add(foodbilling);
	                
	            } while (c.moveToNext());
	        }
	        
	        c.close();
	        db.close();
	        return fooddata;
	    }
		
		
		// insert Bill
		
		public long insertBilling(ArrayList<Foodbilling> foodbilling, String accno, String month) 
		{
			// Inserts one row per Foodbilling, each tagged with accno and month. Because billid is
			// the primary key, a repeated id makes that insert return -1 while the loop goes on;
			// the result is only the last insert's, and 0 for an empty list.
			long id = 0;
			SQLiteDatabase db = this.getWritableDatabase();
			for(int i=0; i<foodbilling.size();i++) {
				ContentValues values1 = new ContentValues();
				values1.put(ACCOUNTNO,accno);
				values1.put(BILLMONTH,month);
				values1.put(BILLDATE,foodbilling.get(i).billdate);
				values1.put(BILLNUMBER,foodbilling.get(i).billnumber);
				values1.put(BILLID,foodbilling.get(i).billid);
				values1.put(AMOUNT,foodbilling.get(i).amount);
				
				id = db.insert(TABLE_MEMBERBILL, null, values1);
			
			}
			db.close();
			return id;
		}
		
		// select billng new
		
		public ArrayList<FoodBill_new> selectBilling_new(String accno, String month) {
	        // Maps Memberbill_new positions 2 to 11 (billdate through tax) onto FoodBill_new;
	        // accno and billmonth at 0 and 1 are only used in the filter.
	        ArrayList<FoodBill_new> fooddata = new ArrayList<FoodBill_new>();
	    	 
	        SQLiteDatabase db = this.getReadableDatabase();
	        String selectQuery ="SELECT *  FROM  "+ TABLE_MEMBERBILL_NEW  + "  where  " + ACCOUNTNO + "=? and "+BILLMONTH + "=?";
	        Log.e(LOG, selectQuery);
	        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(accno), String.valueOf(month)});
	        if (c.moveToFirst()) {
	            do {
	            	FoodBill_new bill_new = new FoodBill_new();
	            	bill_new.setbilldate(c.getString(2));
	            	bill_new.setbillnumber(c.getString(3));
	            	bill_new.setbillid(c.getString(4));
	            	bill_new.setBillamount(c.getString(5));
	            	bill_new.setItemName(c.getString(6));
	            	bill_new.setItemCode(c.getString(7));
	            	bill_new.setQuantity(c.getString(8));
	            	bill_new.setRate(c.getString(9));
	            	bill_new.setAmount(c.getString(10));
	            	bill_new.setTax(c.getString(11));
	            	fooddata.add(bill_new);
	                
	            } while (c.moveToNext());
	        }
	        
	        c.close();
	        db.close();
	        return fooddata;
	    }
		
		// insert bill new
		
		public long insertBilling_new(ArrayList<FoodBill_new> foodbilling_new, String accno, String month) {
			// Each element's insert sits in its own try block, so an exception for one element
			// does not stop the loop; the returned id is from the last insert.
			long id = 0;
			SQLiteDatabase db = this.getWritableDatabase();
			for(int i=0; i<foodbilling_new.size();i++) {
				try{
				ContentValues values1 = new ContentValues();
				values1.put(ACCOUNTNO,accno);
				values1.put(BILLMONTH,month);
				values1.put(BILLDATE,foodbilling_new.get(i).billdate);
				values1.put(_BILLNUMBER,foodbilling_new.get(i).billnumber);
				values1.put(_BILLID,foodbilling_new.get(i).billid);
				values1.put(_BILLAMOUNT,foodbilling_new.get(i).billamount);
				values1.put(_ITEMNAME,foodbilling_new.get(i).ItemName);
				values1.put(_ITEMCODE,foodbilling_new.get(i).ItemCode);
				values1.put(_QUANTITY,foodbilling_new.get(i).Quantity);
				values1.put(_RATE,foodbilling_new.get(i).Rate);
				values1.put(_AMT,foodbilling_new.get(i).Amount);
				values1.put(_TAX,foodbilling_new.get(i).tax);
				
				id = db.insert(TABLE_MEMBERBILL_NEW, null, values1);
				}catch(Exception e){
					
					e.getMessage().toString();
				}
			
			}
			db.close();
			return id;
		}
		
		
		// insert bill_details
		
		
		public long insertBillingDetails(ArrayList<ItemBilling> itemBilling, String billid, String billdate) {
			// Writes every item under the same billid and billdate, the pair selectBillingDetails,
			// selectBillingDetailsSize and deleteBillingDetails filter on.
			long id = 0;
			SQLiteDatabase db = this.getWritableDatabase();
			for(int i=0; i<itemBilling.size();i++) {
				ContentValues values1 = new ContentValues();
				values1.put(BIILID,billid);
				values1.put(BIIDATE,billdate);
				values1.put(ITEMNAME,itemBilling.get(i).ItemName);
				values1.put(QTY,itemBilling.get(i).Quantity);
				values1.put(RATE,itemBilling.get(i).Rate);
				values1.put(AMNT,itemBilling.get(i).Amount);
				values1.put(TAX,itemBilling.get(i).tax);
				
				id = db.insert(TABLE_MEMEBR_BILLDETAILS, null, values1);
			
			}
			db.close();
			return id;
		}
		
		// get bill_details
		
		public ArrayList<ItemBilling> selectBillingDetails(String billno, String billdate) {
	        // Tax sits at table position 5 and amount at 6, so the reads below take amount from 6
	        // and tax from 5 even though the setters are called in the other order.
	        ArrayList<ItemBilling> fooddata = new ArrayList<ItemBilling>();
	    	 
	        SQLiteDatabase db = this.getReadableDatabase();
	        String selectQuery ="SELECT *  FROM  "+ TABLE_MEMEBR_BILLDETAILS  + " where  " + BIILID + "=? and "+BIIDATE + "=?";
	        Log.e(LOG, selectQuery);
	        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(billno), String.valueOf(billdate)});
	        if (c.moveToFirst()) {
	            do {
	            	ItemBilling itemBilling = new ItemBilling();
	            	itemBilling.setItemName(c.getString(2));
	            	itemBilling.setQuantity(c.getString(3));
	            	itemBilling.setRate(c.getString(4));
	            	itemBilling.setAmount(c.getString(6));
	            	itemBilling.setTax(c.getString(5));
	            	fooddata.add(itemBilling);
	                
	            } while (c.moveToNext());
	        }
	        
	        c.close();
	        db.close();
	        return fooddata;
	    }
			
		// count bill_details
		
					public int selectBillingDetailsSize(String billno, String billdate) {
				       
				    	 
				        // Counts the item rows of one bill with the same filter as
				        // selectBillingDetails, without building objects.
				        SQLiteDatabase db = this.getReadableDatabase();
				        String selectQuery ="SELECT *  FROM  "+ TABLE_MEMEBR_BILLDETAILS  + " where  " + BIILID + "=? and "+BIIDATE + "=?";
				        Log.e(LOG, selectQuery);
				        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(billno), String.valueOf(billdate)});
				       
				        int cnt = c.getCount();
				        c.close();
				        db.close();
				        return cnt;
				    }
					
			
			// delete bill new
					
					public int deleteBilling_new(String accno, String month) {
						// Removes the item rows of one account and month and returns how many were
						// deleted. getReadableDatabase normally hands back the same writable
						// database as getWritableDatabase, which is what lets the deletes in this
						// class use it.
						int id = 0;
						SQLiteDatabase db = this.getReadableDatabase();
						try{
							id = db.delete(TABLE_MEMBERBILL_NEW, "accno=? and billmonth=?",new String[]{accno,month});
						}catch(Exception e){
							
							e.getMessage().toString();
						}
						db.close();
						return id;
					}
					
					/**
					 * Removes every payment row with this id and returns the count deleted.
					 */
					public int deletePayment(String pid) {
						int id = 0;
						SQLiteDatabase db = this.getReadableDatabase();
						try{
							id = db.delete(TABLE_payment, "paymentid=? ",new String[]{pid});
						}catch(Exception e){
							
							e.getMessage().toString();
						}
						db.close();
						return id;
					}
					/**
					 * Removes all item rows of one bill, matched on both billid and billdate.
					 */
					public int deleteBillingDetails(String bioID, String billdate) {
						int id = 0;
						SQLiteDatabase db = this.getReadableDatabase();
						try{
							id = db.delete(TABLE_MEMEBR_BILLDETAILS, "billid=? and billdate=?",new String[]{bioID,billdate});
						}catch(Exception e){
							
							e.getMessage().toString();
						}
						db.close();
						return id;
					}
					
					
					// monthly bill
					
					public ArrayList<Monthlybill> selectMonthlyBilling(String accno, String month) {
				        // Reads monthly rows by position: date 2, bar 3, kitchen 4, recepit 5,
				        // particulars 6, amount 7, type 9, itemcatname 10; billno at 8 is not
				        // read.
				        ArrayList<Monthlybill> fooddata = new ArrayList<Monthlybill>();
				    	 
				        SQLiteDatabase db = this.getReadableDatabase();
				        String selectQuery ="SELECT *  FROM  "+ TABLE_MEMEBR_MONTHLY 
				        		+ " where  " + ACCNO + "=? and "+MONTH+ "=?";
				        Log.e(LOG, selectQuery);
				        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(accno), String.valueOf(month)});
				        if (c.moveToFirst()) {
				            do {
				            	Monthlybill montlybill= new Monthlybill();
				            	montlybill.setBamount(c.getString(3));
				            	montlybill.setKamount(c.getString(4));
				            	montlybill.setRamount(c.getString(5));
				            	montlybill.setParticulars(c.getString(6));
				            	montlybill.setAmount(c.getString(7));
				            	montlybill.setType(c.getString(9));
				            	montlybill.setTdate(c.getString(2));
				            	montlybill.setItemcatname(c.getString(10));
				                fooddata.add(montlybill);
				                
				            } while (c.moveToNext());
				        }
				        
				       
				        db.close();
				        return fooddata;
				    }
					
					
					// insert Moonthly bill
					
					public long insertMonthlyBilling(ArrayList<Monthlybill> montlybill, String accno, String month) {
						// Every row gets its bill number from the static JSONParser.BillNo instead
						// of from the Monthlybill element, so all rows of one call share the same
						// value.
						long id = 0;
						SQLiteDatabase db = this.getReadableDatabase();
						for(int i=0; i<montlybill.size();i++) {
							ContentValues values1 = new ContentValues();
							values1.put(ACCNO,accno);
							values1.put(MONTH,month);
							values1.put(DATE,montlybill.get(i).tdate);
							values1.put(BAR,montlybill.get(i).bamount);
							values1.put(KITCHEN,montlybill.get(i).kamount);
							values1.put(RECEPIT,montlybill.get(i).ramount);
							values1.put(PARTICULARS,montlybill.get(i).particulars);
							values1.put(AMNT,montlybill.get(i).Amount);
							values1.put(BILLNO,JSONParser.BillNo);
							values1.put(TYPE,montlybill.get(i).type);
							values1.put(itemcatname,montlybill.get(i).itemcatname);
							id = db.insert(TABLE_MEMEBR_MONTHLY, null, values1);
						
						}
						db.close();
						return id;
					}
					
					
					// delete Monthly table
					
					public long deleteMonthlyBilling(String accno, String month) {
						// Deletes the stored rows of one account and month and returns the count
						// deleted.
						long  id = 0;
						SQLiteDatabase db = this.getReadableDatabase();
						 id = db.delete(TABLE_MEMEBR_MONTHLY, "accno=? and month=?",new String[]{accno,month});
							
						db.close();
					return id;
					
					}
					
					// get mvi count
				    public int getmvicnt()
				    {
				    	// count(*) yields one row, so the 0 fallback applies only if the cursor is
				    	// empty.
				    	SQLiteDatabase db = this.getReadableDatabase();
				        String countQuery = "select count(*) from "+TABLE_MVILIST;
				        Cursor cursor = db.rawQuery(countQuery, null);
				        int cnt = cursor.moveToFirst() ? cursor.getInt(0) : 0;
				        cursor.close();
				        return cnt;
				    }
				 // insert MVI List
				  public long insertmvidata(ArrayList<MviDetails> mvi) {
				   // Inserts one MviList row per MviDetails and returns the last row id, or 0 for
				   // an empty list; the MaxGuest column is filled from getMaxGuestAllowed.
				   long id =0;
				   SQLiteDatabase db = this.getWritableDatabase();
				   for(int i=0; i<mvi.size();i++) {
				    ContentValues values1 = new ContentValues();
				    values1.put(MovieId,mvi.get(i).getMovieId());
				    values1.put(MovieName,mvi.get(i).getMovieName());
				    values1.put(MovieHours,mvi.get(i).getMovieHours());
				    values1.put(MovieImageId,mvi.get(i).getMovieImageId());
				    values1.put(MovieClip,mvi.get(i).getMovieClip());
				    values1.put(Rate,mvi.get(i).getRate());
				    values1.put(GuestRate,mvi.get(i).getGuestRate());
				    values1.put(MovieType,mvi.get(i).getMovieType());
				    values1.put(Language,mvi.get(i).getLanguage());
				    values1.put(HallId,mvi.get(i).getHallId());
				    values1.put(HallName,mvi.get(i).getHallName());
				    values1.put(SeatingCapacity,mvi.get(i).getSeatingCapacity());
				    values1.put(ShowId,mvi.get(i).getShowId());
				    values1.put(ShowDay,mvi.get(i).getShowDay());
				    values1.put(ShowTimeing,mvi.get(i).getShowTimeing());
				    values1.put(Showdate,mvi.get(i).getShowdate());
				    values1.put(IsCancelled,mvi.get(i).getIsCancelled());
				    values1.put(CancelledReason,mvi.get(i).getCancelledReason());
				    values1.put(MaxGuest, mvi.get(i).getMaxGuestAllowed());
				    
				    id = db.insert(TABLE_MVILIST, null, values1);
				   
				   }
				   return id;
				  }
				  
				  public long insertmvichart(ArrayList<MviHallData> ins_chart) {
					   // One ContentValues is reused for every row; each pass overwrites all five
					   // keys, so no value carries over from the previous element.
					   long id1 =0;
					   SQLiteDatabase db = this.getWritableDatabase();
					   ContentValues values1 = new ContentValues();
					   for(int i=0; i<ins_chart.size();i++) {
					    values1.put(MVIID,ins_chart.get(i).getId());
					    values1.put(HallId,ins_chart.get(i).getHallId());
					    values1.put(ROWNAME,ins_chart.get(i).getRowName());
					    values1.put(SEATINGCHART,ins_chart.get(i).getSeatingChart());
					    values1.put(HALLNAME, ins_chart.get(i).getHallname());
					    id1 = db.insert(TABLE_MOVIECHART, null, values1);
					   }
					   return id1;
					  }
				  
				  public ArrayList<MviDetails> getMvilist() {
				        // DISTINCT over id, name, type and language folds the many show rows of
				        // one movie into a single entry, sorted by name ascending.
				        ArrayList<MviDetails> mvidata = new ArrayList<MviDetails>();
				        SQLiteDatabase db = this.getReadableDatabase();
				        String selectQuery ="select distinct " +MovieId+","+MovieName+","+MovieType+","+Language+" from "+TABLE_MVILIST +" order by "+MovieName+" Asc";
				        Cursor c = db.rawQuery(selectQuery, null);
				        if (c != null &&c.moveToFirst()) {
				            do {
				             MviDetails mvilist = new MviDetails();
				             mvilist.setMovieId(c.getString(0));
				             mvilist.setMovieName(c.getString(1));
				             mvilist.setMovieType(c.getString(2));
				             mvilist.setLanguage(c.getString(3));
				             mvidata.add(mvilist);
				            } while (c.moveToNext());
				        }
				        
				        return mvidata;
				    }

				   public long updatehallid(String showid, String id, String name) {
				    // Sets hall id and hall name on every MviList row of this show and returns how
				    // many rows changed.
				    SQLiteDatabase db = this.getWritableDatabase();
				    ContentValues values1 = new ContentValues();
				    values1.put(HallId,id);
				    values1.put(HallName,name);
				    return db.update(TABLE_MVILIST,values1,ShowId+"= ?",new String[]{String.valueOf(showid)});
				    
				   }
				   
				   public long InsertBookSeat(int hallId, int MviId, int Showid, String seatbkd) {
				    // Note the argument order: hallId comes first but MviId goes into idmvibkd;
				    // GetSeatsState takes the same order, so both must be called consistently.
				    SQLiteDatabase db = this.getReadableDatabase();
				    ContentValues values1 = new ContentValues();
				    values1.put(MVIBOOKID,MviId);
				    values1.put(BOOKHALLID,hallId);
				    values1.put(BOOKSHOWID,Showid);
				    values1.put(SEATBKD,seatbkd);
				    return db.insert(TABLE_BOOKSEAT, null, values1);
				   }
				   
				   public int GetSeatsState(int hallId,int MviId,int Showid,String seat)
				   {
				    // Returns how many rows record this seat for the movie, hall and show; any
				    // nonzero result means the seat is already in Bookseat.
				    SQLiteDatabase db = this.getReadableDatabase();
				    String cursor = "Select * from "+TABLE_BOOKSEAT+" where "+MVIBOOKID+"=? and "
				      +BOOKHALLID+"=? and "+BOOKSHOWID+"=? and "+SEATBKD+"=?";
				   Cursor c1 = db.rawQuery(cursor, new String[]{String.valueOf(MviId), String.valueOf(hallId), String.valueOf(Showid), String.valueOf(seat)});
				   return c1 != null ? c1.getCount() : 0;
				  
				   
				   }
				   
				   public int GetSeatsCnt()
				   { 
				    // Counts booking rows across all movies, halls and shows.
				    SQLiteDatabase db = this.getReadableDatabase();
				    String cursor = "Select * from "+TABLE_BOOKSEAT;
				   Cursor c1 = db.rawQuery(cursor, null);
				   return c1 != null ? c1.getCount() : 0;
				  
				   
				   }
				   
				   public ArrayList<ShowDetailsData> getShowDetails(String mid) {
				       ArrayList<ShowDetailsData> shwtime = new ArrayList<ShowDetailsData>();
				       // Lists the non-cancelled shows of one movie; Showdate is text, so ORDER BY
				       // sorts it as strings, character by character.
				       SQLiteDatabase db = this.getReadableDatabase();
				       String selectQuery ="Select distinct "+MovieName+","
				         +MovieImageId+","+MovieClip+
				         ","+ShowDay+","+ShowTimeing+","+Showdate+","+ShowId+","
				         +HallId+","+HallName+" from "+TABLE_MVILIST+" where "+IsCancelled+"='False' and "+MovieId+"=? order by "+Showdate+" Asc";
				       Cursor c1 = db.rawQuery(selectQuery, new String[]{String.valueOf(mid)});
				       if (c1 != null &&c1.moveToFirst()) {
				           do {
				        	ShowDetailsData showdetails = new ShowDetailsData();
				        	showdetails.setMovieName(c1.getString(0));
				        	showdetails.setMovieImageId(c1.getString(1));
				        	showdetails.setMovieClip(c1.getString(2));
				        	showdetails.setShowDay(c1.getString(3));
				        	showdetails.setShowTimeing(c1.getString(4));
				        	showdetails.setShowdate(c1.getString(5));
				        	showdetails.setShowid(c1.getString(6));
				        	showdetails.setHallid(c1.getString(7));
				        	showdetails.setHallName(c1.getString(8));
				        	shwtime.add(showdetails);
				           } while (c1.moveToNext());
				       }
				       return shwtime;
				   }
				   
				   public ArrayList<ShowDetailsData> getShowtimming(String mid, String sdate) {
				       ArrayList<ShowDetailsData> shwtime = new ArrayList<ShowDetailsData>();
				       // Same listing as getShowDetails but also keeps only rows whose Showdate
				       // contains sdate anywhere, since it is wrapped in % on both sides; no order
				       // is applied.
				       SQLiteDatabase db = this.getReadableDatabase();
				       String selectQuery ="Select distinct "+MovieName+","
				         +MovieImageId+","+MovieClip+
				         ","+ShowDay+","+ShowTimeing+","+Showdate+","+ShowId+","
				         +HallId+","+HallName+" from "+TABLE_MVILIST+" where "+IsCancelled+"='False' and "+MovieId+"=?"
				         +" and "+Showdate+" like ?";
				       Cursor c1 = db.rawQuery(selectQuery, new String[]{String.valueOf(mid), "%"+sdate+"%"});
				        if (c1 != null &&c1.moveToFirst()) {
				           do {
				        	ShowDetailsData showdetails = new ShowDetailsData();
				        	showdetails.setMovieName(c1.getString(0));
				        	showdetails.setMovieImageId(c1.getString(1));
				        	showdetails.setMovieClip(c1.getString(2));
				        	showdetails.setShowDay(c1.getString(3));
				        	showdetails.setShowTimeing(c1.getString(4));
				        	showdetails.setShowdate(c1.getString(5));
				        	showdetails.setShowid(c1.getString(6));
				        	showdetails.setHallid(c1.getString(7));
				        	showdetails.setHallName(c1.getString(8));
				        	shwtime.add(showdetails);
				           } while (c1.moveToNext());
				       }
				       return shwtime;
				   }
				    
				   
				   public ArrayList<MviHallData> getMviChart(int hid) 
				   {
				    ArrayList<MviHallData> ins_chart = new ArrayList<MviHallData>();
				    // hid is quoted into the SQL and compared as text against HallId; the Hallname
				    // column at index 2 is not copied into the result.
				    SQLiteDatabase db = this.getReadableDatabase();
				    String selectQuery = "select * from "+TABLE_MOVIECHART +" where "+HallId+"='"+hid+"'";
				    Cursor cursor = db.rawQuery(selectQuery, null);       
				    if(cursor != null && cursor.moveToFirst()) {
				     do {
				    	 MviHallData chartRow = new MviHallData();
				      chartRow.setId(cursor.getString(0));
				      chartRow.setHallId(cursor.getString(1));
				      chartRow.setRowName(cursor.getString(3));
				      chartRow.setSeatingChart(cursor.getString(4));
				      ins_chart.add(chartRow);
				       
				      } while (cursor.moveToNext());
				    }
				    
				    return ins_chart;
				      
				   }
				   
				   public ArrayList<String> getLanguagelist() {
					    // Distinct languages across all stored shows, in the order SQLite returns
					    // them.
					    SQLiteDatabase db = this.getReadableDatabase();
					    ArrayList<String> languages = new ArrayList<String>();
					    
					    String selectQuery = "Select distinct "+Language+" from "+TABLE_MVILIST;
					    Cursor c2 = db.rawQuery(selectQuery, null);
					    if (c2 != null &&c2.moveToFirst()) {
					           do {
					        	languages.add(c2.getString(0));
					           } while (c2.moveToNext());
					       }
					       
					    
					    return languages;
					   }
				  
				  public ArrayList<String> getMvitypelist() {
					    // Distinct movie types across all stored shows.
					    SQLiteDatabase db = this.getReadableDatabase();
					    ArrayList<String> mvtype = new ArrayList<String>();

					    String selectQuery ="Select distinct "+MovieType+" from "+TABLE_MVILIST;
					    Cursor c1 = db.rawQuery(selectQuery, null);

					    if (c1 != null &&c1.moveToFirst()) {
					           do {
					           mvtype.add(c1.getString(0));
					           } while (c1.moveToNext());
					       }
					       
					    
					    return mvtype;
					  }

					public long insertHalltax(ArrayList<MviHallTax> mvitax) {
					    long id = 0;
					    // Inserts one tax row per element and returns the last row id, or 0 for an
					    // empty list.
					    SQLiteDatabase db = this.getWritableDatabase();
					    for(int i=0;i<mvitax.size();i++){
					     ContentValues values1 = new ContentValues();

					     values1.put(MVITAXHALLID,mvitax.get(i).Hallid);
					     values1.put(MVITAXVALUE,mvitax.get(i).tax);
					     values1.put(MVITAXDESC, mvitax.get(i).taxDescription);
					    id = db.insert(TABLE_MVIHALLTAX, null, values1);
					    }
					    db.close();
					    return id;
					   }
					   
					   public String GetTaxValueHall(String hid) {
					    // Returns the tax value of the last row read for this hall, or an empty
					    // string when the hall has none; the description is selected but not used.
					    String tax_value = "";
					    
					    SQLiteDatabase db = this.getReadableDatabase();
					    String selectQuery = "Select "+MVITAXVALUE+","+MVITAXDESC+" from "+TABLE_MVIHALLTAX +" where "+MVITAXHALLID+"=?";
					    
					     Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(hid)});

					    if (c != null &&c.moveToFirst()) {
					           do {
					         tax_value = c.getString(0);
					           } while (c.moveToNext());
					       }
					       
					    
					    return tax_value;
					   }
					
					public ArrayList<MviDetails> getconfirmdetails(String mid, String shwid, String hid)
					 {
					    // Returns one entry per MviList row that matches show, movie and hall
					    // together, carrying the fields a booking confirmation shows.
					    ArrayList<MviDetails> confirm = new ArrayList<MviDetails>();

					    SQLiteDatabase db = this.getReadableDatabase();
					    String selectQuery = "select "+MovieName+","+Rate+","+GuestRate+","
					      +HallName+","+ShowTimeing+","+Showdate+","+Language+","+MovieType+" from "
					      +TABLE_MVILIST+" where "+ShowId+"=? and "+MovieId+"=? and "+HallId+"=?";
					    Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(shwid), String.valueOf(mid), String.valueOf(hid)});
					    if (c != null && c.moveToFirst()) {
					     do {
					      MviDetails confirmdetails = new MviDetails();
					      confirmdetails.setMovieName(c.getString(0));
					      confirmdetails.setRate(c.getString(1));
					      confirmdetails.setGuestRate(c.getString(2));
					      confirmdetails.setHallName(c.getString(3));
					      confirmdetails.setShowTimeing(c.getString(4));
					      confirmdetails.setShowdate(c.getString(5));
					      confirmdetails.setLanguage(c.getString(6));
					      confirmdetails.setMovieType(c.getString(7));
					      confirm.add(confirmdetails);
					     } while (c.moveToNext());
					    }
					    
					    
					    return confirm;
					}
					public String getmaxguestcnt(String mid, String shwid, String hid) {
					       // Same three-key lookup as getconfirmdetails, keeping the MaxGuest text
					       // of the last row read, or an empty string when none match.
					       String cntdata="";
					    
					    SQLiteDatabase db = this.getReadableDatabase();
					    String selectQuery="select "+MaxGuest+" from "+TABLE_MVILIST
					      +" where "+ShowId+"=? and "+MovieId+"=? and "+HallId+"=?";
					    Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(shwid), String.valueOf(mid), String.valueOf(hid)});
					    if (c != null && c.moveToFirst()) {
					     do {
					      cntdata=c.getString(0);           
					     } while (c.moveToNext());
					    }
					    
					    
					    return cntdata;
					}
					
					
					// insert Roomdata date
					
					
					public long insertRoomDate(ArrayList<String> foodbilling) 
					{
						// Stores each string as one Roomdate row and returns the last row id, or 0
						// for an empty list.
						long id = 0;
						SQLiteDatabase db = this.getWritableDatabase();
						for(int i=0; i<foodbilling.size();i++) {
							ContentValues values1 = new ContentValues();
							values1.put(DATEC,foodbilling.get(i));
							id = db.insert(TABLE_ROOMDATE, null, values1);
						
						}
						db.close();
						return id;
					}
					
					// insert Roomdata Count
					
					public long insertRoomcount(ArrayList<Roomcountnew> rcount) 
					{
						// Strips a midnight T00:00:00 suffix from bdate and dt before storing; a
						// value with any other time part is stored unchanged, and a null date
						// throws before its row is inserted.
						long id = 0;
						SQLiteDatabase db = this.getReadableDatabase();
						for(int i=0; i<rcount.size();i++) {
							ContentValues values1 = new ContentValues();
							values1.put(ROOMTYPEID,rcount.get(i).RoomTypeID);
							values1.put(ROOMTYPE,rcount.get(i).RoomType);
							values1.put(BDATE,(rcount.get(i).BDate).replace("T00:00:00",""));
							values1.put(NOOFROOMS,rcount.get(i).NoOfRooms);
							values1.put(TOTALROOMS,rcount.get(i).TotalRooms);
							values1.put(DT,(rcount.get(i).dt).replace("T00:00:00", ""));
							id = db.insert(TABLE_ROOMCOUNT, null, values1);
						
						}
						db.close();
						return id;
					}
					
					
					
					
					// select room Count
					
					public ArrayList<Roomcount> selectRoomCount() {
				        // Builds one entry per room type and date with at least one free room.
				        // Free rooms are totalrooms minus norooms as floats, e.g. 10 and 3 give
				        // 7.0 and are kept, while 4 and 4 give 0 and are skipped; a non-numeric
				        // count throws NumberFormatException.
				        ArrayList<Roomcount> Roomcountdata = new ArrayList<Roomcount>();
				    	 
				        SQLiteDatabase db = this.getReadableDatabase();
				        String select ="SELECT *  FROM  "+TABLE_ROOMCOUNT;
				        Log.e(LOG, select);
				        Cursor c = db.rawQuery(select, null);
				        if (c.moveToFirst()) {
				            do {
				            	Roomcount roomcount= new Roomcount();
				            	 
				            	 float total = Float.parseFloat(c.getString(4));
				            	 float norooms = Float.parseFloat(c.getString(3));
					        	 float totrooms = total-norooms;
				            	 // The two inner branches test exact opposites, so every row with
				            	 // free rooms is added; rows whose bdate equals the fixed string
				            	 // below get dt set to SDR instead of the stored value.
				            	 if(totrooms > 0){
				            	 if(!c.getString(2).equals("01-01-1900 00:00:00")){
				            	roomcount.setRoomTypeID(c.getString(0));
				            	roomcount.setRoomType(c.getString(1));
				            	roomcount.setBDate(c.getString(2));
				            	roomcount.setNoOfRooms(totrooms);
				            	roomcount.setDt(c.getString(5));
				            	Roomcountdata.add(roomcount);}
				            	 else if(c.getString(2).equals("01-01-1900 00:00:00")){
				            	 roomcount.setRoomTypeID(c.getString(0));
					            	roomcount.setRoomType(c.getString(1));
					            	roomcount.setBDate(c.getString(2));
					            	roomcount.setNoOfRooms(totrooms);
					            	roomcount.setDt("SDR");
					            	Roomcountdata.add(roomcount);
				            	 }
				            	 }
				                
				            } while (c.moveToNext());
				        }
				        
				       
				        db.close();
				        return Roomcountdata;
				    }
					
					// select room counts with free rooms
					
					public ArrayList<Roomcount> selectRoomC(ArrayList<String> selremdate) {
				        // Returns the same entries as selectRoomCount but keeps rows with zero
				        // free rooms, because the test is greater than -1; e.g. 4 total and 4
				        // booked gives 0 and is kept, while 4 and 5 gives -1 and is dropped.
				        ArrayList<Roomcount> Roomcountdata = new ArrayList<Roomcount>();
				    	 
				        SQLiteDatabase db = this.getReadableDatabase();
				        String select ="SELECT *  FROM  "+TABLE_ROOMCOUNT;
				        Log.e(LOG, select);
				        Cursor c = db.rawQuery(select, null);
				        if (c.moveToFirst()) {
				            do {
				            	Roomcount roomcount= new Roomcount();
				            	 
				            	 float totrooms = Float.parseFloat(c.getString(4)) - Float.parseFloat(c.getString(3));
				            	 if(totrooms > -1){
				            	roomcount.setRoomTypeID(c.getString(0));
				            	roomcount.setRoomType(c.getString(1));
				            	roomcount.setBDate(c.getString(2));
				            	roomcount.setNoOfRooms(totrooms);
				            	roomcount.setDt(c.getString(5));
				            	Roomcountdata.add(roomcount);
				            	 }
				                
				            } while (c.moveToNext());
				        }
				        
				       
				        db.close();
				        return Roomcountdata;
				    }
					
					// get room date count
					
					public int Roomdateselect() {

						// Number of stored room dates.
						SQLiteDatabase db = this.getReadableDatabase();
						Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_ROOMDATE, null);
						int total = 0;
						if (cursor != null) {
							total = cursor.getCount();
						}
						cursor.close();
						db.close();
						return total;
					}
					
					// get room count
					
					public int Roomdateselectcnt() {

						// Number of stored room count rows.
						SQLiteDatabase db = this.getReadableDatabase();
						Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_ROOMCOUNT, null);
						int total = 0;
						if (cursor != null) {
							total = cursor.getCount();
						}
						cursor.close();
						db.close();
						return total;
					}
					
					// delete room date table
					
					public Long deleteTableRoomDate() {
						// Empties the Roomdate table.
						SQLiteDatabase db = this.getWritableDatabase();
						long id = db.delete(TABLE_ROOMDATE, null, null);
						db.close();
						return id;
					}
					
					// delete room count table
					
					public Long deleteTableRoomcount() {
						// Empties the Roomcount table.
						SQLiteDatabase db = this.getWritableDatabase();
						long id = db.delete(TABLE_ROOMCOUNT, null, null);
						db.close();
						return id;
					}
					
					// selecting room date
					
					public ArrayList<String> selectRoomDatenew() {
				        // The list starts with the Room Type label, followed by every stored date
				        // in the order the query returns them.
				        ArrayList<String> roomDates = new ArrayList<String>();
				    	
				        SQLiteDatabase db = this.getReadableDatabase();
				        roomDates.add("Room Type");
				        String selectQuery1 ="SELECT *  FROM  "+ TABLE_ROOMDATE;
				        Log.e(LOG, selectQuery1);
				        Cursor c = db.rawQuery(selectQuery1, null);
				        if (c.moveToFirst()) {
				            do {
				            	
				                
				                roomDates.add(c.getString(0));
				               
				                
				            } while (c.moveToNext());
				        }
				        db.close();
				        return roomDates;
				    }
					
					// get total rooms
					
					public ArrayList<String> selectRoomCountnew(String roomtype,ArrayList<String> selremdate) {
				        // For one roomtypeid, collects a free-room figure per date in selremdate;
				        // the roomtype argument is compared with the roomtypeid column, not the
				        // roomtype name.
				        ArrayList<String> freeRoomCounts = new ArrayList<String>();
				        SQLiteDatabase db = this.getReadableDatabase();
				        // Starts at 1, skipping index 0, which is where selectRoomDatenew places
				        // its Room Type label.
				        for(int j=1;j<selremdate.size(); j++) {
				        String selectQuery1  ="SELECT * FROM  "+ TABLE_ROOMCOUNT +" where "+
				            ROOMTYPEID + "=? and "+DT + "=?";
				            String selectQuery2  ="SELECT * FROM  "+ TABLE_ROOMCOUNT +" where "+
				               ROOMTYPEID + "=?";
				        Log.e(LOG, selectQuery1);
				        Cursor c = db.rawQuery(selectQuery1, new String[]{String.valueOf(roomtype), String.valueOf(selremdate.get(j))});
				        Cursor c1 = null;
				        if (c.moveToFirst()) {
				            do {
				            	// These parses sit outside the try block, so a non-numeric count
				            	// here ends the whole method with NumberFormatException.
				            	float total = Float.parseFloat(c.getString(4));
					        	 
					        	 float norooms = Float.parseFloat(c.getString(3));
					        	 float totrooms = total-norooms;
					        	 String freeRooms = String.valueOf(totrooms);
				            	 try {
				            		  // Rows whose bdate equals this fixed string add nothing, so
				            		  // the list can end up shorter than the number of dates; free
				            		  // counts come out as float text, e.g. 5 and 2 give 3.0, and
				            		  // a shortfall of 2 rooms or more, e.g. 2 and 4 giving -2.0,
				            		  // is reported as 0.
				            		  if(!c.getString(2).equals("01-01-1900")){
				            			 
				            			  if(totrooms > -1){
				            		  freeRoomCounts.add(freeRooms);}else{
				            			  freeRoomCounts.add("0");
				            		  }
				            		  }
						        		        		 
							      } catch (Throwable e) {
							
							       e.printStackTrace();
							}
				            } while (c.moveToNext());
				        }else if((c1 = db.rawQuery(selectQuery2, new String[]{String.valueOf(roomtype)})).moveToFirst()){
				        	
				        	// Reached only when no row exists for this date: the first row of the
				        	// room type supplies its total rooms as float text, e.g. 6 gives 6.0,
				        	// whatever the free count works out to.
				        	try {
			            		  
		            			  float total = Float.parseFloat(c1.getString(4));
		            				 String totalRooms = String.valueOf(total);
		            				 float norooms = Float.parseFloat(c1.getString(3));
		            	        	 float totrooms = total-norooms;
						        		 if(totrooms > -1){ 
						        		  freeRoomCounts.add(totalRooms);}else{
						        			  freeRoomCounts.add(totalRooms);
						        		  }
				            		
					      } catch (Throwable e) {
					
					       e.printStackTrace();
					}
				        	
				        
				        }
				        // Both cursors are closed on every pass so that one cursor per date does
				        // not stay open.
				        c.close();
				        if (c1 != null) {
				        	c1.close();
				        }
				        }
				        db.close();
				        return freeRoomCounts;
				    }
					
					
					
				// get booked seat numbers
				public ArrayList<String> getbkdseatsno() {
			        // Returns every booked seat value across all movies, halls and shows, one
			        // entry per Bookseat row.
			        ArrayList<String> seatsno = new ArrayList<String>();
			    	 
			        SQLiteDatabase db = this.getReadableDatabase();
			        String selectQuery ="Select "+SEATBKD+" from "+TABLE_BOOKSEAT ;
			 
			        Cursor c = db.rawQuery(selectQuery, null);
			        if (c != null && c.moveToFirst()) {
			        	 do {
			            seatsno.add(c.getString(0));
			           } while (c.moveToNext());
			        }
			        
			        return seatsno;
			    }
				// Getting all mvidetails with filter
				
				public ArrayList<MviDetails> getAllMVIDetailsbyFilter(HashMap<String, String> selectedFilter){
					// selectedFilter maps each chosen value to its filter name; this inverts it to
					// filter name to values, e.g. English-Language, Hindi-Language, Action-Movie
					// Type becomes Language to English and Hindi, and Movie Type to Action.
					HashMap<String, ArrayList<String>> hm = new HashMap<String, ArrayList<String>>();
			    	
			    	for(String value:selectedFilter.keySet()){
			    		if(hm.containsKey(selectedFilter.get(value))){
			    			ArrayList<String>sd=hm.get(selectedFilter.get(value));
			    			sd.add(value);
			    			hm.put(selectedFilter.get(value), sd);	
			    		}
			    		else{
			    			ArrayList<String>sd=new ArrayList<String>();
			    			sd.add(value);
			    			hm.put(selectedFilter.get(value), sd);
			    		}
			    	}
			    	
			    	String subquery="";
			    	ArrayList<String> queryArgs = new ArrayList<String>();
			    	boolean first=true;
			    	// One clause per filter name, joined by AND after an initial WHERE; HashMap
			    	// iteration decides the clause order, which does not change the result.
			    	for(String key:hm.keySet()){
			    		ArrayList<String>subsubquery=hm.get(key);
			    		if(key.equalsIgnoreCase("Language")){
			    			ArrayList<String>Newsubsubquery=new ArrayList<String>();
			    			for(String value:subsubquery){
			    				// Keeps the text before the first space, so a value like English
			    				// (EN) is matched as English.
			    				String lang=value.split(" ")[0];
			    				Newsubsubquery.add(lang);
			    			}
			    			subsubquery=Newsubsubquery;
			    			key="Language";
			    		}
			    		else if(key.equalsIgnoreCase("Movie Type")){
			    			// Filter names other than Language and Movie Type are used as column
			    			// names exactly as given.
			    			key="MovieType";
			    		}
			    		
			    		if(first==false){
			    			subquery=subquery+" AND ";
			    		}
			    		else{
			    			subquery=subquery+" WHERE ";
			    			first=false;
			    		}
			    		// Several values become an IN list of placeholders, e.g. Language IN
			    		// (?,?), and a single value becomes key= ?; each value is added to
			    		// queryArgs in placeholder order.
			    		if(subsubquery.size()>1){
			    			String subsubsubquery="";
			    			boolean firstr=true;
			    			for(String by:subsubquery){
			    				if(firstr==true){
			    					subsubsubquery=subsubsubquery+"?";
			    					firstr=false;
			    				}
			    				else
			    					subsubsubquery=subsubsubquery+","+"?";
			    				queryArgs.add(String.valueOf(by));
			    			}
			    			subquery=subquery+" "+ key+ " IN "+"("+subsubsubquery+")";
			    		}
			    		else {
			    			subquery=subquery+" "+ key+ "= ?";
			    			queryArgs.add(String.valueOf(subsubquery.get(0)));
			    		}
			    	}
			    	
			    	// An empty filter map leaves subquery empty, so every movie is returned; GROUP
			    	// BY MovieName keeps one row per name.
			    	String selectQuery  ="SELECT * FROM "+ TABLE_MVILIST+subquery+" group by "+MovieName;
				    SQLiteDatabase db = this.getReadableDatabase();
				    Cursor cursor = db.rawQuery(selectQuery, queryArgs.toArray(new String[queryArgs.size()]));
				    ArrayList<MviDetails> mvidata = new ArrayList<MviDetails>();
				    
				    
				    if (cursor != null && cursor.moveToFirst()) {
				           do {
				        	  MviDetails movie = new MviDetails();
				        	  // Positions follow CREATE_TABLE_MVILIST from MovieId 0 to
				        	  // IsCancelled 16; CancelledReason and MaxGuest are not copied.
				        	  movie.setMovieId(cursor.getString(0));
					          movie.setMovieName(cursor.getString(1));
					          movie.setMovieHours(cursor.getString(2));
					          movie.setMovieImageId(cursor.getString(3));
					          movie.setMovieClip(cursor.getString(4));
					          movie.setRate(cursor.getString(5));
					          movie.setGuestRate(cursor.getString(6));
					          movie.setMovieType(cursor.getString(7));
					          movie.setLanguage(cursor.getString(8));
					          movie.setHallId(cursor.getString(9));
					          movie.setHallName(cursor.getString(10));
					          movie.setSeatingCapacity(cursor.getString(11));
					          movie.setShowId(cursor.getString(12));
					          movie.setShowDay(cursor.getString(13));
					          movie.setShowTimeing(cursor.getString(14));
					          movie.setShowdate(cursor.getString(15));
					          movie.setIsCancelled(cursor.getString(16));
				          
				        	  mvidata.add(movie);
				           } while (cursor.moveToNext());
				       }
				       
				    cursor.close();
				    db.close();
				    return mvidata;
				}
				// delete acc dual list
				public long deleteaccduallist() {
			        // Removes every Logindual entry.
			        long del_id = 0;
					
					SQLiteDatabase db = this.getReadableDatabase();
					del_id = db.delete(TABLE_LOGINDUAL, null, null);
			        
			        db.close();
			        return del_id;
				}
				
				// delete seats
				
				public long deleteMviSeats(String hallid, String seats) {
			        // Matches only hall and seat, so the seat is removed for every movie and show
			        // in that hall.
			        long del_id = 0;
					
					SQLiteDatabase db = this.getReadableDatabase();
					del_id = db.delete(TABLE_BOOKSEAT,"bookhallid=? and seatbkd=?",new String[]{hallid,seats});
			        
			        db.close();
			        return del_id;
				}
				
				// delete Mvi List
				
				public long deletemvilist()
				{
			        // Empties the MviList table, removing every stored show.
			        long del_id = 0;
					
					SQLiteDatabase db = this.getReadableDatabase();
					del_id = db.delete(TABLE_MVILIST,null,null);
			        
			        db.close();
			        return del_id;
				}
				
				// delete book seat list
				
				public long deleteseatbkdlist()
				{
					// Empties Bookseat, removing every booking.
					long del_id = 0;
					
					SQLiteDatabase db = this.getReadableDatabase();
					del_id = db.delete(TABLE_BOOKSEAT,null,null);
        
					db.close();
					return del_id;
				}
				
				// delete tax list
				
				public long deleteseattaaxlist()
				{
					// Empties the hall tax table.
					long del_id = 0;
					
					SQLiteDatabase db = this.getReadableDatabase();
					del_id = db.delete(TABLE_MVIHALLTAX,null,null);
        
					db.close();
					return del_id;
				}
				
				// delete movie chart
				
				public long deletemvichart()
				{
					// Empties the moviechart table.
					long del_id = 0;
					
					SQLiteDatabase db = this.getReadableDatabase();
					del_id = db.delete(TABLE_MOVIECHART,null,null);
        
					db.close();
					return del_id;
				}
				
				// delete booked seat details
				
				public long deletebkdseatdetails()
				{
					// Empties the MviSeatBooked table.
					long del_id = 0;
					
					SQLiteDatabase db = this.getReadableDatabase();
					del_id = db.delete(TABLE_SEATBOOKEDDETAILS,null,null);
        
					db.close();
					return del_id;
				}
				
				// select room type list
				
				public ArrayList<String> selectRoomtypenew() {
			        // Distinct room type names from Roomcount, in the order the query returns
			        // them.
			        ArrayList<String> roomtype = new ArrayList<String>();
			    	
			        SQLiteDatabase db = this.getReadableDatabase();
			       
			        String selectQuery1  ="SELECT distinct "+ROOMTYPE + " FROM  "+ TABLE_ROOMCOUNT;
			        Log.e(LOG, selectQuery1);
			        Cursor c = db.rawQuery(selectQuery1, null);
			        if (c.moveToFirst()) {
			            do {
			            	
			                
			            	roomtype.add(c.getString(0));
			            } while (c.moveToNext());
			        }
			        db.close();
			        return roomtype;
			    }
	
	}
	
	
	
}
