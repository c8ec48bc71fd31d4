/*
 * Stores the app's offline data in one SQLite database and offers typed read, write, count and
 * clear methods over it. onCreate builds every table, and onUpgrade drops them all and rebuilds
 * them, so raising the version constant wipes all local data. The tables form groups that are
 * filled and read separately: club settings; affiliated clubs with coordinates and web links; room
 * types and room bookings; golf bookings; coaching slots, sports classes, seasons and attendance;
 * a food menu with its cart, taxes, promotions, modifiers and allergens; and a mattress catalogue
 * with its own cart and technology notes. Methods open the database through the inherited helper,
 * run one statement, and map cursor columns by position into data objects. Single-value lookups
 * that loop over a cursor keep the last row read, and fall back to a default such as an empty
 * string, "0" or a freshly built object when nothing matches.
 */
package com.oblavel.univercellclub;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Address;
import android.util.Log;

import com.oblavel.data.Bookedgolf;
import com.oblavel.data.CartItem;
import com.oblavel.data.KMCItem;
import com.oblavel.data.KMCTechnologyItem;
import com.oblavel.data.Mapgetter;
import com.oblavel.data.RoomnsciNew;
import com.oblavel.data.RoomnumItem;
import com.oblavel.data.Webgetter;
import com.oblavel.dto.CoachingTimes;
import com.oblavel.dto.ItemTax;
import com.oblavel.dto.ItemsDto;
import com.oblavel.dto.ItemsPreviewDto;
import com.oblavel.dto.Modifiers;
import com.oblavel.dto.ModifiersDto;
import com.oblavel.dto.PromotionItems;
import com.oblavel.dto.SeasonDto;
import com.oblavel.dto.SendModifiers;
import com.oblavel.dto.SportBooked;
import com.oblavel.dto.TrainingSlot;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Each public method stands alone. It asks the inherited helper for a database, works on it, and
 * in many cases closes it before returning. The helper opens the file again on the next request,
 * so one method closing the database does not stop the next call from working.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Tag for the query text that the club-setting lookups write to the error log before running
	 * each query.
	 */
	private static final String LOG = "DatabaseHelper";


	/**
	 * When this number is higher than the version stored in the file, the framework calls
	 * onUpgrade on the next open. onUpgrade drops and recreates every table, so all cached rows
	 * are lost.
	 */
	private static final int DATABASE_VERSION = 60;
	/**
	 * File name of the database in the app's private storage; every method of this helper reads
	 * and writes this one file.
	 */
	private static final String DATABASE_NAME = "irca";
	//table names
	private static final String TABLE_IRCACLUB = "irca_club";
	/**
	 * Golf bookings written by insertbookedslot and probed row by row by getBookedStatus.
	 */
	private static String TABLE_GOLFBOOKED ="golfbooked";
	/**
	 * Room selections in progress, one row per room type with its count and rents, written by
	 * insertbkdroom, changed by UpdateRooms and summed by RoomAddcount and RoomAddcountnew.
	 */
	private static String TABLE_ROOMBKD ="roomtypesbkd";
	/**
	 * Room type catalogue filled by addroomtype from four parallel arrays and read back by type
	 * name in the getRoomtype lookups.
	 */
	private static String TABLE_ROOMTYPES ="roomtypes";
	/**
	 * Affiliated clubs written by addclubs; the club name is the lookup key for the phone and
	 * details queries.
	 */
	private static final String TABLE_AFFCLUBS="master_affclubs";
	private static final String TABLE_KMC_TECHNOLOGIES ="master_kmc_technologies";
	/**
	 * Coordinates for affiliated clubs. Unlike most tables here, which store everything as TEXT,
	 * its lat and long columns are declared double.
	 */
	private static final String TABLE_AFFCLUBSLATLONG="master_latlong";
	/**
	 * Module-to-link pairs; getwebsitelink finds a link by its module value.
	 */
	private static final String TABLE_WEBLINKS="master_weblinks";

	/**
	 * Mattress catalogue whose rows the getKMCDetails family reads by column position.
	 */
	private static final String TABLE_KMC_DETAILS ="kurlon_kmc_details";
	/**
	 * Cart for the mattress catalogue, holding a material code and a quantity; it is separate from
	 * the menu cart in MENUORDER.
	 */
	private static final String TABLE_CART_DETAILS ="cart_details";

	//columns----module,link
	private static final String CCODE="code";
	private static final String MODULE="module";
	private static final String LINKS="link";
	/**
	 * Table read by getValue and written by Update, which targets the row whose id is 1.
	 */
	private static final String TABLE_CLUBCODE="ClubCode";
	//affclubcolums
	private static final String AFFCLBCODE="affclbcode";
	private static final String AFFCLUBNAME="clubname";
	private static final String AFFPINCODE="pincode";
	private static final String AFFPHONENO="phone";
	private static final String AFFCOUNTRY="country";
	private static final String AFFSTATE="state";
	private static final String AFFCITY="city";
	private static final String AFFCLUBADDRESS="address";
	/**
	 * Latitude and longitude arrive as text in master_affclubs, while master_latlong keeps its own
	 * double copies under LAT and LONG.
	 */
	private static final String AFFLAT="afflat";
	private static final String	AFFLONG="afflong";
	/**
	 * Club-name column of master_latlong that ties each coordinate row back to the name passed to
	 * addlatlong.
	 */
	private static final String	ACLUBNAME="affclubname";
	private static final String LAT="lat";
	private static final String LONG="long";
	//irca_club_table_colums

	private static final String KEY_ID = "id";
	/**
	 * Integer primary key of irca_club. The settings getters below take this key as a string, and
	 * getclubid derives it from a Club_code.
	 */
	private static final String CLUBID="Clubid";
	private static final String CLUBCODE = "Club_code";
	private static final String CLUBNAME = "Club_Name";
	private static final String IP = "Ip";
	private static final String IMAGEURL = "Imageurl";
	/**
	 * The feature flags and settings from here down are stored as TEXT. Their getters return them
	 * exactly as stored, and this class never interprets their values.
	 */
	private static final String ISpayment ="ISpayment";
	private static final String IsRoomBooking="IsRoomBooking";
	private static final String IsAffliated="IsAffliated";
	private static final String IsTheaterBooking="IsTheaterBooking";
	private static final String IsMonthlyPrint="IsMonthlyPrint";
	private static final String isWebsiteAvailable="isWebsiteAvailable";
	private static final String isProfile="isProfile";
	private static final String isReceipt="isReceipt";
	/**
	 * Read from the first irca_club row by getAppVersion; the getter defaults to "0" when the
	 * table is empty.
	 */
	private static final String versionid="versionid";
	private static final String isAdvertisment="isAdvertisment";
	private static final String appname="appname";
	private static final String CPINCODE="Cpincode";
	private static final String CAREA="Carea";
	private static final String CCITY="Ccity";
	private static final String CSTATE="Cstate";
	private static final String PAYMENTURL="paymenturl";
	private static final String ISCOMMITTEMEMBER="iscommittemember";
	private static final  String ISNOTIFICATION="isnotification";
	private static final  String ISRULESANDETIQUTTE="isrulesandetiqutte";
	private static final  String OFFERS="offers";
	private static final  String TABLERESERVATION="tablereservation";
	private static final String COMMITTEMEMBERLINKURL="committememberlinkurl";
	private static final String CONTACTUS="contactus";
	private static final String CONTACTUSURL="contactusurl";
	/**
	 * GetPaymentGatewayType selects this column as PaymentGatewayType. SQLite column names ignore
	 * case, so the mixed-case spelling reaches this column.
	 */
	private static final String PAYMENTGATEWAYTYPE="paymentgatewaytype";

	//kmc details columns
	private static final String MATERIAL="Material";
	private static final String EANCODE="EANCode";
	private static final String MODEL_NAME="Model_Name";
	/**
	 * The filter key "Type" in getAllKMCDetailsbyFilter is translated to this column.
	 */
	private static final String MATTRESS_TYPE="MattressType";
	private static final String ITEM_NAME_ON_WEBSITE="ItemNameOnWebsite";
	private static final String SIZE="Size";
	private static final String MATERIAL_DESCRIPTION="MaterialDescription";
	private static final String WEIGHT_KGS="Weight_Kgs";
	private static final String WARRANTY="Warranty";
	private static final String DETAILS="Details";
	private static final String NEW_MRP="New_MRP";
	private static final String SUB_CATEGORY="SubCategory";
	private static final String MATERIAL_TYPE="MaterialType";
	private static final String KEYWORDS="keywords";
	private static final String KEY_SPEC="key_spec";
	private static final String KEY_FEATURES="key_features";
	private static final String KEY_FEATURES1="key_features1";
	private static final String KEY_FEATURES2="key_features2";
	private static final String IMAGE_1="Image_1";
	private static final String IMAGE_2="Image_2";
	private static final String IMAGE_3="Image_3";
	private static final String IMAGE_4="Image_4";
	private static final String IMAGE_5="Image_5";
	private static final String NUMBER_OF_SIDES="Number_OF_Sides";
	/**
	 * The filter key "Thickness" in getAllKMCDetailsbyFilter is translated to this column, after
	 * the unit text is cut off the value.
	 */
	private static final String HEIGHT_INCH="Height_Inch";
	private static final String LENGTH_INCH="Length_Inch";
	private static final String WIDTH_INCH="Width_Inch";
	private static final String SERVICE_TYPE="service_type";
	private static final String DESCRIPTION="description";
	private static final String MATERIALID="MaterialId";
	private static final String SPECIFICATIONS="Specifications";
	private static final String ADVANTAGES="Advantages";
	private static final String Discountpercentage="Discountpercentage";
	private static final String BENEFITS="Benefits";
	//cart columns
	private static final String MATERIAL_CODE="material_code";
	/**
	 * Quantity is kept in a TEXT column; getAllCartDetails parses it back with Integer.parseInt.
	 */
	private static final String QUANTITY="quantity";
	//kmc technologies columns
	private static final String TECHNOLOGY_NAME="technology_name";
	private static final String TECHNOLOGIES_DESCRIPTION="technologies_description";


	// Table Create Statements
	private static  String COURSEID="courseid";
	private static  String SLOT="slot";
	private static  String DATES="dates";
	/**
	 * This is an instance field, and instance initialisers run after all static fields are set. So
	 * SLOTID already holds "slotid" here, even though it is declared further down.
	 */
	String CREATE_TABLE_GOLFSLOTBKD = "CREATE TABLE "+ TABLE_GOLFBOOKED
			+ " ( " + SLOT + " TEXT , " + DATES + " TEXT , " +SLOTID +" TEXT , "+COURSEID+" TEXT  ) ";

	/**
	 * Column names of roomtypesbkd, the per-type booking rows.
	 */
	private static  String ROOMTYPEBKD="roomtypenscibkd";

	private static  String ROOMTYPEIDBKD="roomtypeidbkd";
	private static  String ROOMRENTBKD="roomrentbkd";
	private static  String ROOMRENTGSTBKD="roomrentgstbkd";
	private static  String NOROOMBKD="noroombkd";
	private static  String SLOTID="slotid";

	private static  String ROOMTYPE="roomtypensci";
	private static  String ROOMTYPEID="roomtypeid";
	private static  String ROOMRENT="roomrent";
	private static  String ROOMRENTGST="roomrentgst";

	/**
	 * Column order here fixes the cursor indexes used by getOfflinehlthcard and getclubdetails:
	 * clubname is 0, and affclbcode, last at index 9, is not read back by either.
	 */
	String CREATE_TABLE_AFFCLUBS="CREATE TABLE master_affclubs(clubname TEXT,pincode TEXT,phone TEXT,country TEXT,state TEXT,city TEXT,address TEXT,afflat TEXT,afflong TEXT,affclbcode TEXT)";
	/**
	 * getlatlong reads lat at index 0, long at 1 and the club name at 2, matching this order.
	 */
	String CREATE_TABLE_LATLONG="CREATE TABLE master_latlong ( lat double , long double , affclubname TEXT  ) ";
	String CREATE_TABLE_WEBLINKS="CREATE TABLE master_weblinks ( module TEXT , link TEXT  ) ";
	String CREATE_TABLE_CART_DETAILS="CREATE TABLE cart_details ( material_code TEXT , quantity TEXT  ) ";
	String CREATE_TABLE_KMC_DETAILS="CREATE TABLE kurlon_kmc_details(Material TEXT,EANCode TEXT,Model_Name TEXT,MattressType TEXT,ItemNameOnWebsite TEXT,"+
			"Size TEXT,MaterialDescription TEXT,Weight_Kgs TEXT,Warranty TEXT,Details TEXT,New_MRP TEXT,SubCategory TEXT,MaterialType TEXT,keywords TEXT,key_spec TEXT,"+
			"key_features TEXT,key_features1 TEXT,key_features2 TEXT,Image_1 TEXT,Image_2 TEXT,Image_3 TEXT,Image_4 TEXT,Image_5 TEXT,Number_OF_Sides TEXT,"+
			"Height_Inch TEXT, Length_Inch TEXT, Width_Inch TEXT, service_type TEXT, description TEXT, MaterialId TEXT, Specifications TEXT, Advantages TEXT, Discountpercentage TEXT, Benefits TEXT"+"  )";
	String CREATE_TABLE_KMC_TECHNOLOGIES= "CREATE TABLE master_kmc_technologies(technology_name TEXT,technologies_description TEXT )";
	/**
	 * roomtypensci comes first, which is why getRoomtype can take the room type name from cursor
	 * index 0.
	 */
	String CREATE_TABLE_ROOMTYPES= "CREATE TABLE " + TABLE_ROOMTYPES
			+ " ( " + ROOMTYPE + " TEXT , " + ROOMTYPEID + " TEXT , " +ROOMRENT +" TEXT , "+ROOMRENTGST+" TEXT  ) ";

	String CREATE_TABLE_ROOMTYPESBKD = "CREATE TABLE "+ TABLE_ROOMBKD
			+ " ( " + ROOMTYPEBKD + " TEXT , " + NOROOMBKD + " TEXT , " +ROOMTYPEIDBKD +" TEXT , "+ROOMRENTBKD+" TEXT , "+ROOMRENTGSTBKD+" TEXT  ) ";

	// IRCA CLUB TABLE
	private static final String CREATE_TABLE_IRCACLUB = "CREATE TABLE "
			+ TABLE_IRCACLUB  + "("+CLUBID + " INTEGER PRIMARY KEY AUTOINCREMENT,"+ CLUBCODE + " TEXT,"
			+ CLUBNAME + " TEXT,"+IP+" TEXT,"+IMAGEURL+" TEXT,"
			+ISpayment+" TEXT,"+IsRoomBooking+" TEXT,"
			+IsAffliated+" TEXT,"+isWebsiteAvailable+" TEXT,"+isProfile+" TEXT,"+isReceipt+" TEXT"+","+versionid+" TEXT,"+isAdvertisment+" TEXT,"+appname+" TEXT,"+IsTheaterBooking+" TEXT,"+IsMonthlyPrint+
			" TEXT,"+CSTATE+" TEXT,"+CCITY+" TEXT,"+CAREA+" TEXT," +CPINCODE+" TEXT,"+PAYMENTURL+" TEXT,"
			+ISCOMMITTEMEMBER+" TEXT,"+ISNOTIFICATION+" TEXT,"+ISRULESANDETIQUTTE+" TEXT,"+OFFERS+" TEXT,"+TABLERESERVATION+" TEXT,"
			+COMMITTEMEMBERLINKURL+" TEXT,"+CONTACTUS+" TEXT,"+CONTACTUSURL+" TEXT,"+PAYMENTGATEWAYTYPE+" TEXT"+")";

	/**
	 * Constructor
	 * */
	public DatabaseHelper(Context context) {
		// Only records the name and version. The tables are built lazily, through onCreate or
		// onUpgrade, on the first getReadableDatabase or getWritableDatabase call.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// selection arguments bound as text; a null value is bound as the string "null"
	private static String[] queryArgs(String... values) {
		String[] args = new String[values.length];
		for (int i = 0; i < values.length; i++) {
			args[i] = String.valueOf(values[i]);
		}
		return args;
	}

	/**
	 * Runs when the database file is first created, and again from onUpgrade after every table has
	 * been dropped. No statement uses IF NOT EXISTS, so each one needs its table to be absent.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

		// creating required tables
		db.execSQL(CREATE_TABLE_IRCACLUB);
		db.execSQL(CREATE_TABLE_AFFCLUBS);
		db.execSQL(CREATE_TABLE_LATLONG);
		db.execSQL(CREATE_TABLE_WEBLINKS);
		db.execSQL(CREATE_TABLE_ROOMTYPES);
		db.execSQL(CREATE_TABLE_KMC_DETAILS);
		db.execSQL(CREATE_TABLE_CART_DETAILS);
		db.execSQL(CREATE_TABLE_KMC_TECHNOLOGIES);
		db.execSQL(CREATE_TABLE_ROOMTYPESBKD);
		db.execSQL(CREATE_TABLE_GOLFSLOTBKD);
		// One row per trainer, slot and weekday. The slot queries match WeekDay by prefix or
		// exactly, and getSizeList parses MaxAllowedPlayer and Min as integers.
		db.execSQL("Create Table TRAININGSLOTS (CourseName text," +
				"TrainerName text,SlotName text, STime text,ETime text,WeekDay text,Max text,Min text,TrainerId text,CourseId text,SType text,Qty text,EDate text,SDate text,CId text,MaxAllowedPlayer text)");
		// Team-to-season pairs; a season name appears once per team.
		db.execSQL("Create Table SEASONS (TeamID text,TeamName text,SeasonID text, SeasonName text,CourseId text)");
		// Attendance context rows. Season, team and slot names here drive the cascading lookups
		// from getSeasonAttendanceList down to getSlotsAttendance.
		db.execSQL("Create Table SPORTSATTENDANCE (TeamId text,TeamName text,SeasonId text, SeasonName text,SlotName text,CoachingClsId text,CourseId text,SportsId text,Sports text)");
		// MODS and MODDETAILS each hold plain id/name pairs, while MODIFIER links a modifier and
		// one of its detail choices to a menu item.
		db.execSQL("Create Table MODS (Id text,Name text)");
		db.execSQL("Create Table MODDETAILS (Id text,Name text)");
		db.execSQL("Create Table MODIFIER (Id text ,ItemId text,ItemName text,dId text,Name text,dName text,FreeFlow text)");
		db.execSQL("Create Table ALLERGEN (ItemId text ,Name text)");

		// Sports courses. Booked is read back into TrainingSlot by getSportId and getSportName.
		db.execSQL("Create Table SPORTSCLASS (CourseName text,CourseId text,SType text,Qty text,EDate text,Booked text,SDate text)");
		// MENUITEMS is the menu catalogue grouped by ItemGroup. MENUORDER below is the user's
		// cart, keyed by ItemId and ItemCode.
		db.execSQL("Create Table MENUITEMS (Outlet text,ItemGroup text,ItemName text," +
				"UOM text,ItemImage text,ItemCImage text,Rate text,AvailableQty text,StoreId text,ItemId text,ItemCategoryID text," +
				"SalesUnitId text,IsStockCheckRequired text,ItemCode text)");
		db.execSQL("Create Table MENUORDER (ItemGroup text,ItemId text,ItemName text," +
				"ItemImage text,Rate text,Qty text,ItemCategoryID text,SalesUnitId text,IsStockCheckRequired text,AvailableQty text,ItemCode text)");
		// Value is a percentage. issubtax '0' or '1' marks parent and sub taxes, and a sub tax's
		// Parentid holds its parent's TaxID; getItemTax and getItemSubTax rely on both.
		db.execSQL("Create Table ITEMS_TAX (ItemID integer ," +
				"TaxID text,TaxCode text,Description text,Value text,Type text," +
				"CreatedDate text,Modifieddate text,IsTaxApplicable text,issubtax text,Parentid text)");
		db.execSQL("Create Table ITEMS_PROMOTION (PromotionId integer ,PromotionName text," +
				"ItemID text,Quantity text,Rate text,ItemCode text,OfferPromotionId text," +
				"FreeItemId text,FreeQty text,POSID text,FreeItemCode text,FreeItemName text)");

	}

	/**
	 * Ignores both version numbers, so every upgrade discards all rows from every table. The drop
	 * list matches onCreate's create list table for table; any table created there but not dropped
	 * here would make onCreate fail because the table already exists.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// on upgrade drop older tables
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_IRCACLUB);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_AFFCLUBS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_AFFCLUBSLATLONG);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_WEBLINKS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_KMC_DETAILS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART_DETAILS);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_KMC_TECHNOLOGIES);

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROOMTYPES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROOMBKD);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_GOLFBOOKED);

		db.execSQL("DROP TABLE IF EXISTS TRAININGSLOTS");
		db.execSQL("DROP TABLE IF EXISTS SEASONS");
		db.execSQL("DROP TABLE IF EXISTS SPORTSATTENDANCE");
		db.execSQL("DROP TABLE IF EXISTS SPORTSCLASS");
		db.execSQL("DROP TABLE IF EXISTS MENUITEMS");
		db.execSQL("DROP TABLE IF EXISTS MENUORDER");
		db.execSQL("DROP TABLE IF EXISTS ITEMS_TAX");
		db.execSQL("DROP TABLE IF EXISTS ITEMS_PROMOTION");
		db.execSQL("DROP TABLE IF EXISTS MODIFIER");
		db.execSQL("DROP TABLE IF EXISTS ALLERGEN");
		db.execSQL("DROP TABLE IF EXISTS MODS");
		db.execSQL("DROP TABLE IF EXISTS MODDETAILS");

		// create new tables
		onCreate(db);
	}

	/**
	 * Returns the MODS rows in storage order, or an empty list when the table has none. The count
	 * check and moveToFirst both guard the empty case.
	 */
	public List<ModifiersDto> getMods() {
		List<ModifiersDto> itemsList = new ArrayList<ModifiersDto>();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  Id, Name FROM MODS ";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					ModifiersDto mod = new ModifiersDto();
					mod.setModifierId(c.getString(0));
					mod.setModifierName(c.getString(1));
					itemsList.add(mod);
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}

	/**
	 * Removes every row but keeps the table, so later inserts need no schema work.
	 */
	public void truncateMods(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("MODS", null, null);
		db.close();

	}


	/**
	 * get Mod Details
	 */
	public List<ModifiersDto> getModDetails() {
		// Reads MODDETAILS. The overload that takes an item id reads MODIFIER instead and returns
		// a different type.
		List<ModifiersDto> itemsList = new ArrayList<ModifiersDto>();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "SELECT  Id, Name  FROM MODDETAILS ";

		Cursor c = db.rawQuery(selectQuery, null);

		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					ModifiersDto mod = new ModifiersDto();
					mod.setModifierId(c.getString(0));
					mod.setModifierName(c.getString(1));

					itemsList.add(mod);
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;

	}
	/**
	 * Counts MODIFIER, not MODS. queryNumEntries runs a COUNT query without loading the rows,
	 * unlike the SELECT * counters further down.
	 */
	public long getModCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		long count = DatabaseUtils.queryNumEntries(db, "MODIFIER");
		db.close();

		return count;
	}

	/**
	 * Deletes every MODIFIER row for the given item id.
	 */
	public void deleteModsId(String itemId){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("MODIFIER", "ItemId=?", new String[]{itemId});
	}

	/**
	 * Counts allergen rows with a COUNT query rather than by loading them.
	 */
	public long getAllenCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		long count = DatabaseUtils.queryNumEntries(db, "ALLERGEN");
		db.close();

		return count;
	}



	public void deleteAllenId(String itemId){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("ALLERGEN", "ItemId=?", new String[]{itemId});
	}




	/**
	 * Deletes all allergen rows and returns how many were removed; 0 means the table was already
	 * empty.
	 */
	public long clearAllen() {
		SQLiteDatabase db = this.getWritableDatabase();
		long count = db.delete("ALLERGEN", null, null);

		db.close();
		return count;

	}

	/**
	 * Returns the new row id narrowed to int, or -1 when SQLite rejects the insert.
	 */
	public int insertAllen(String  itemId, String name) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("ItemId", itemId);
		values.put("Name", name);


		// insert row
		long rowId = db.insert("ALLERGEN", null, values);
		db.close();

		return (int) rowId;
	}

	/**
	 * Each row overwrites name, so an item with several allergen rows yields only the last Name
	 * read. A missing item or a NULL Name gives "".
	 */
	public String getAllen(String itemId) {
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "select Name from ALLERGEN where ItemId =  ?";

		Cursor c = db.rawQuery(selectQuery, queryArgs(itemId));
		String name = "";
		if (c != null) {
			if (c.moveToFirst()) {
				do {
					name = c.getString(0);
					if(name == null){
						name = "";
					}
				} while (c.moveToNext());
			}
		}
		db.close();
		return name;

	}

	/**
	 * Empties MODIFIER and reports the number of rows removed.
	 */
	public long clearMods() {
		SQLiteDatabase db = this.getWritableDatabase();
		long count = db.delete("MODIFIER", null, null);

		db.close();
		return count;

	}

	/**
	 * This overload writes MODIFIER, storing both modifier and detail ids and names together with
	 * the item. The overload taking a Modifiers object writes MODS.
	 */
	public int insertMods(ModifiersDto modifiers,String itemid,String itemname) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Id", modifiers.getModifierId());
		values.put("dId", modifiers.getModifierDetailId());
		values.put("ItemId", itemid);
		values.put("ItemName", itemname);
		values.put("Name", modifiers.getModifierName());
		values.put("dName", modifiers.getModifierDetailName());
		values.put("FreeFlow", modifiers.getFreeFlow());

		// insert row
		long rowId = db.insert("MODIFIER", null, values);
		db.close();

		return (int) rowId;
	}


	/**
	 * Returns the modifier links of one item. The FreeFlow column is passed to setModifier, and an
	 * item with no links gives an empty list.
	 */
	public List<SendModifiers> getModDetails(String itemId) {
		List<SendModifiers> itemsList = new ArrayList<SendModifiers>();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();

		String selectQuery = "select Id,dId,FreeFlow,ItemId from MODIFIER where ItemId =  ?";

		Cursor c = db.rawQuery(selectQuery, queryArgs(itemId));
		if (c != null) {
			if (c.moveToFirst()) {
				do {
					SendModifiers modifiers = new SendModifiers();
					modifiers.setModifierId(c.getString(0));
					modifiers.setModifierDetailid(c.getString(1));
					modifiers.setModifier(c.getString(2));
					modifiers.setItemId(c.getString(3));
					itemsList.add(modifiers);
				} while (c.moveToNext());
			}
		}
		db.close();
		return itemsList;

	}
	/**
	 * Clears MODDETAILS while keeping the table.
	 */
	public void truncateModDetails(){
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("MODDETAILS", null, null);
		db.close();

	}



	/**
	 * Counts by loading every MODDETAILS row and asking the cursor for its size.
	 */
	public int getModDetailsCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT *  FROM  MODDETAILS";
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		db.close();
		return count;

	}

	/**
	 * Stores one id/name pair in MODDETAILS and returns its row id, or -1 on failure.
	 */
	public int insertModDetails(Modifiers modifiers) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Id", modifiers.getID());
		values.put("Name", modifiers.getName());

		// insert row
		long rowId = db.insert("MODDETAILS", null, values);
		db.close();

		return (int) rowId;
	}


	/**
	 * Counts MODS rows by loading them, unlike getModCount, which counts MODIFIER.
	 */
	public int getModsCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT *  FROM  MODS";
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		db.close();
		return count;

	}

	/**
	 * Writes an id/name pair into MODS, the table getMods reads back.
	 */
	public int insertMods(Modifiers modifiers) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("Id", modifiers.getID());
		values.put("Name", modifiers.getName());

		// insert row
		long rowId = db.insert("MODS", null, values);
		db.close();

		return (int) rowId;
	}

	/**
	 * Stores Max and MaxAllowedPlayer side by side. The size queries read MaxAllowedPlayer
	 * together with Min, not Max.
	 */
	public int insertSlots(TrainingSlot slots) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("CourseName", slots.getCourseName());
		values.put("TrainerName", slots.getTrainerName());
		values.put("SlotName", slots.getSlotname());
		values.put("STime", slots.getSlotstarttime());
		values.put("ETime", slots.getSlotEndTime());
		values.put("WeekDay", slots.getWeekDays());
		values.put("Max", slots.getMaxPlayerCount());
		values.put("Min", slots.getMinPlayerCount());
		values.put("TrainerId", slots.getTrainerId());
		values.put("CourseId", slots.getCourseId());
		values.put("CId", slots.getCClassId());
		values.put("Qty", slots.getQuantity());
		values.put("EDate", slots.geteDate());
		values.put("SDate", slots.getsDate());
		values.put("SType", slots.getSportTpe());
		values.put("MaxAllowedPlayer",slots.getMaxallowedplayer());

		// insert row
		long rowId = db.insert("TRAININGSLOTS", null, values);
		db.close();

		return (int) rowId;
	}

	/**
	 * Adds one team-season row; calling it twice with the same data stores two rows.
	 */
	public int insertSeasons(SeasonDto seasonDto) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("TeamID", seasonDto.getTeamId());
		values.put("TeamName", seasonDto.getTeamName());
		values.put("SeasonID", seasonDto.getSeasonID());
		values.put("SeasonName", seasonDto.getSeasonName());
		values.put("CourseId", seasonDto.getCourseId());

		// insert row
		long rowId = db.insert("SEASONS", null, values);
		db.close();

		return (int) rowId;
	}

	/**
	 * Stores one attendance context row, including the sport id and name read by
	 * getSportsAttendanceList and getSportsIDList.
	 */
	public int insertAttendance(SportBooked sportBooked) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("TeamId", sportBooked.getTeamID());
		values.put("TeamName", sportBooked.getTeamName());
		values.put("SeasonId", sportBooked.getSeasonID());
		values.put("SeasonName", sportBooked.getSeasonName());
		values.put("CourseId", sportBooked.getCourseID());
		values.put("CoachingClsId", sportBooked.getCoachingClsId());
		values.put("SlotName", sportBooked.getSlotName());
		values.put("SportsId", sportBooked.getSportsId());
		values.put("Sports", sportBooked.getSports());

		// insert row
		long rowId = db.insert("SPORTSATTENDANCE", null, values);
		db.close();

		return (int) rowId;
	}

	/**
	 * Distinct season names from SEASONS, in the order SQLite returns them.
	 */
	public List<String> getSeasonList() {
		List<String> itemsList = new ArrayList<String>();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT distinct SeasonName  FROM SEASONS ";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					itemsList.add(c.getString(0));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}

	/**
	 * First step of the attendance cascade: the distinct season names, each of which can be passed
	 * to getTeamAttendanceList.
	 */
	public List<String> getSeasonAttendanceList() {
		List<String> itemsList = new ArrayList<String>();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT distinct SeasonName  FROM SPORTSATTENDANCE";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					itemsList.add(c.getString(0));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}
	/**
	 * Distinct sport names from the attendance rows; getSportsIDList maps each one back to an id.
	 */
	public List<String> getSportsAttendanceList() {
		List<String> itemsList = new ArrayList<String>();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT distinct Sports  FROM SPORTSATTENDANCE";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					itemsList.add(c.getString(0));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}
	/**
	 * Second step of the cascade: the teams recorded for one season.
	 */
	public List<String> getTeamAttendanceList(String seasonName) {
		List<String> itemsList = new ArrayList<String>();
		String selectQuery = "SELECT distinct TeamName  FROM SPORTSATTENDANCE  where SeasonName =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(seasonName));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					itemsList.add(c.getString(0));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}
	/**
	 * Third step: the slots for one season and team pair.
	 */
	public List<String> getSlotAttendanceList(String seasonName,String teamname) {
		List<String> itemsList = new ArrayList<String>();
		String selectQuery = "SELECT distinct SlotName  FROM SPORTSATTENDANCE  where SeasonName =? and TeamName =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(seasonName, teamname));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					itemsList.add(c.getString(0));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;

	}
	/**
	 * Final step: the placeholders take slot, team and season, in that order. The fields come from
	 * the last matching row, and SportsId and Sports are not copied; with no match an empty
	 * SportBooked is returned.
	 */
	public SportBooked getSlotsAttendance(String SlotName,String seasonName,String teamname) {
		SportBooked slot = new SportBooked();
		String selectQuery = "SELECT TeamID,TeamName ,SeasonID,SeasonName,CourseId,SlotName,CoachingClsId FROM SPORTSATTENDANCE  where SlotName =? and TeamName =? and SeasonName =?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(SlotName, teamname, seasonName));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					slot.setTeamID(c.getString(0));
					slot.setTeamName(c.getString(1));
					slot.setSeasonID(c.getString(2));
					slot.setSeasonName(c.getString(3));
					slot.setCourseID(c.getString(4));
					slot.setSlotName(c.getString(5));
					slot.setCoachingClsId(c.getString(6));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return slot;
	}
	/**
	 * A season has one row per team, so the team fields returned are those of whichever matching
	 * row is read last.
	 */
	public SeasonDto getSeason(String seasonName) {
		SeasonDto seasonDto = new SeasonDto();
		String selectQuery = "SELECT TeamID,TeamName ,SeasonID,SeasonName,CourseId FROM SEASONS  where SeasonName =?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(seasonName));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					seasonDto.setTeamId(c.getString(0));
					seasonDto.setTeamName(c.getString(1));
					seasonDto.setSeasonID(c.getString(2));
					seasonDto.setSeasonName(c.getString(3));
					seasonDto.setCourseId(c.getString(4));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return seasonDto;
	}
	/**
	 * Looks up by team name. A team in several seasons yields the season of the last row read.
	 */
	public SeasonDto getTeams(String teamName) {
		SeasonDto team = new SeasonDto();
		String selectQuery = "SELECT TeamID,TeamName ,SeasonID,SeasonName,CourseId FROM SEASONS  where TeamName =?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(teamName));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					team.setTeamId(c.getString(0));
					team.setTeamName(c.getString(1));
					team.setSeasonID(c.getString(2));
					team.setSeasonName(c.getString(3));
					team.setCourseId(c.getString(4));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return team;
	}
	/**
	 * Team names for a season without DISTINCT, so a team stored twice appears twice.
	 */
	public List<String> getMembers(String seasonName) {
		List<String> itemsList = new ArrayList<String>();

		String selectQuery = "SELECT TeamName  FROM SEASONS  where SeasonName =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(seasonName));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					itemsList.add(c.getString(0));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}

	/**
	 * Inserts the whole list in one transaction. A single ContentValues is reused, which works
	 * because every key is rewritten on each pass. A failed insert returns -1 without throwing and
	 * so does not stop the batch, but an exception skips setTransactionSuccessful and rolls every
	 * row back.
	 */
	public int insertItems(List<ItemsDto> itemsDto) {
		SQLiteDatabase db = this.getWritableDatabase();
		long rowId = 0;
		db.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			for (ItemsDto items : itemsDto) {
				values.put("Outlet", items.getOutLet());
				values.put("ItemGroup", items.getItemGroup());
				values.put("ItemName", items.getItemName());
				values.put("UOM", items.getUom());
				values.put("Rate", items.getRate());
				values.put("ItemImage", items.getItemImage());
				values.put("ItemCImage", items.getItemGroupImage());
				values.put("AvailableQty", items.getAvailableQty());
				values.put("StoreId", items.getStoreId());
				values.put("ItemId", items.getItemId());
				values.put("ItemCategoryID", items.getItemCategoryID());
				values.put("SalesUnitId", items.getSalesUnitId());
				values.put("IsStockCheckRequired",
						items.getIsStockCheckRequired());
				values.put("ItemCode", items.getItemCode());

				db.insert("MENUITEMS", null, values);

			}
			// Placed after the loop so that only a loop that finished marks the transaction for
			// commit; endTransaction in finally then commits or rolls back.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}

		return (int) rowId;
	}

	/**
	 * Adds one cart line to MENUORDER and returns its row id, or -1 on failure; an item already in
	 * the cart gets a second row.
	 */
	public int insertItemOrder(ItemsDto itemsDto) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("ItemId", itemsDto.getItemId());
		values.put("ItemGroup", itemsDto.getItemGroup());
		values.put("ItemName", itemsDto.getItemName());
		values.put("Rate", itemsDto.getRate());
		values.put("ItemImage", itemsDto.getItemImage());
		values.put("Qty", itemsDto.getQty());
		values.put("ItemCategoryID", itemsDto.getItemCategoryID());
		values.put("SalesUnitId", itemsDto.getSalesUnitId());
		values.put("IsStockCheckRequired",
				itemsDto.getIsStockCheckRequired());
		values.put("AvailableQty", itemsDto.getAvailableQty());
		values.put("ItemCode", itemsDto.getItemCode());

		// insert row
		long rowId = db.insert("MENUORDER", null, values);
		db.close();

		return (int) rowId;
	}

	/**
	 * Sets Qty on every cart row with this ItemId and reports whether at least one row changed.
	 */
	public boolean updateOrderQty(ItemsDto items) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("Qty", items.getQty());
		int i = db.update("MENUORDER", values, "ItemId = ? ", new String[]{items.getItemId()});
		db.close();
		return (i > 0);
	}

	/**
	 * Deletes every cart row with this ItemId; true means at least one was removed.
	 */
	public boolean deleteCartItem(ItemsDto items) {
		SQLiteDatabase db = this.getWritableDatabase();
		boolean status = db.delete("MENUORDER", "ItemId= ? ", new String[]{items.getItemId()}) > 0;

		return status;
	}

	/**
	 * Writes the item's Qty value into AvailableQty of the cart rows matched by ItemCode. Unlike
	 * updateOrderQty, which matches by ItemId, this matches by code.
	 */
	public boolean updateAvailableQty(ItemsDto items) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("AvailableQty", items.getQty());
		int i = db.update("MENUORDER", values, "ItemCode = ? ", new String[]{items.getItemCode()});
		db.close();
		return (i > 0);
	}

	/**
	 * AvailableQty of the last cart row with this code, or "" when the code is not in the cart.
	 */
	public String getAvailableQty(String itemCode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  AvailableQty  FROM MENUORDER where ItemCode = ?";
		String Qty = "";
		Cursor c = db.rawQuery(selectQuery, queryArgs(itemCode));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					Qty = c.getString(0);
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return Qty;
	}

	/**
	 * Maps the nine selected columns to ItemsPreviewDto in select order; an empty cart gives an
	 * empty list.
	 */
	public List<ItemsPreviewDto> getMenuOrderList() {
		List<ItemsPreviewDto> itemsList = new ArrayList<ItemsPreviewDto>();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  ItemId,ItemName,Rate,Qty,ItemCategoryID,"
				+ "SalesUnitId,ItemCode,AvailableQty,IsStockCheckRequired  FROM MENUORDER ";
		Cursor c = db.rawQuery(selectQuery, null);

		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					ItemsPreviewDto items = new ItemsPreviewDto();
					items.setItemId(c.getString(0));
					items.setItemName(c.getString(1));
					items.setRate(c.getString(2));
					items.setQty(c.getString(3));
					items.setItemCategoryID(c.getString(4));
					items.setSalesUnitId(c.getString(5));
					items.setItemCode(c.getString(6));
					items.setAvailableQty(c.getString(7));
					items.setIsStockCheckRequired(c.getString(8));
					itemsList.add(items);
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}

	/**
	 * Parent tax for one line: ((Qty × Rate) − Discount) × the sum of the item's non-sub-tax
	 * percentages ÷ 100. For example, Qty 2, Rate 150, Discount 20 and Values 5 and 13 give (300 −
	 * 20) × 18 ÷ 100 = 50.4.
	 */
	public float getItemTax(String itemId, String Rate, String Qty, String Discount, boolean subTax) {
		// Has Parent Id TAX Amount
		float parentTaxAmount = 0;

		try {
			// The placeholders take Qty, Rate, Discount and itemId, in that order; SQLite turns
			// the text arguments into numbers for the arithmetic. An aggregate with no GROUP BY
			// always gives one row, and with no tax rows sum() is NULL, so the result stays 0.
			String selectQuery = "SELECT  (((? * ?) - ?) * sum(Value))/100.0 as Taxamount FROM ITEMS_TAX where ItemID=? and issubtax='0'";
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor c = db.rawQuery(selectQuery, queryArgs(Qty, Rate, Discount, itemId));

			if (c.getCount() != 0) {
				if (c.moveToFirst()) {
					do {
						String taxamount = c.getString(0);


						if (taxamount != null) {
							parentTaxAmount = Float.parseFloat(taxamount);
						}
					} while (c.moveToNext());
				}
			}
			c.close();
			db.close();
		} catch (Exception e) {
			parentTaxAmount = 0;
		}
		return parentTaxAmount;
	}

	/**
	 * get sub Tax of specific Item
	 *
	 * @param itemId
	 * @param Rate
	 * @param Qty
	 * @param Discount
	 * @return
	 */
	public float getItemSubTax(String itemId, String Rate, String Qty, String Discount, boolean subTax) {
		// Has Parent Id TAX Amount
		float parentTaxAmount = 0;
		// Sub Tax Amount
		float subTaxValue = 0;
		// Parent TaxID used to find the sub taxes. It keeps "0" only if the first query fails
		// before reading; with no matching rows the aggregate row gives null, which queryArgs
		// binds as "null".
		String parentCode = "0";
		// First pass: the same base × percentage as getItemTax, but over rows with
		// IsTaxApplicable='True' whatever their issubtax value. The bare TaxID next to sum() comes
		// from one of the matched rows, as chosen by SQLite.
		String query = "SELECT  (((? * ?) - ?) * sum(Value))/100.0 as Taxamount,TaxID FROM ITEMS_TAX where ItemID=? and IsTaxApplicable='True'";
		try {
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor c = db.rawQuery(query, queryArgs(Qty, Rate, Discount, itemId));

			if (c.getCount() != 0) {
				if (c.moveToFirst()) {
					do {
						String taxamount = c.getString(0);
						parentCode = c.getString(1);

						if (taxamount != null) {
							parentTaxAmount = Float.parseFloat(taxamount);
						}
					} while (c.moveToNext());
				}
			}
			c.close();
			db.close();
		} catch (Throwable e) {
			parentTaxAmount = 0;
		}
		try {
			// Get Sub Tax Percentage Value
			String subQuery = "SELECT  " + parentTaxAmount + "*sum(Value)/100 as Taxamount FROM ITEMS_TAX where ItemID=? and Type='S' and issubtax='1' and Parentid= ?";
			SQLiteDatabase db = this.getReadableDatabase();
			Cursor c = db.rawQuery(subQuery, queryArgs(itemId, parentCode));

			if (c.getCount() != 0) {
				if (c.moveToFirst()) {
					do {
						String subTaxgetValue = c.getString(0);
						if (subTaxgetValue != null) {
							subTaxValue = Float.parseFloat(subTaxgetValue);
						}
					} while (c.moveToNext());
				}
			}
			c.close();
			db.close();

		} catch (Throwable e) {
			subTaxValue = 0;
		}


		return subTaxValue;
	}

	/**
	 * Bulk insert inside one transaction, like insertItems, with the date columns stored as empty
	 * strings. An exception rolls back the whole batch, while an insert that returns -1 does not.
	 */
	public int insertItemTax(List<ItemTax> itemsTax) {
		SQLiteDatabase db = this.getWritableDatabase();
		long rowId = 0;
		db.beginTransaction();
		try {

			ContentValues values = new ContentValues();
			for (ItemTax itemTax : itemsTax) {
				values.put("ItemID", itemTax.getItemID());
				values.put("TaxID", itemTax.getTaxID());
				values.put("TaxCode", itemTax.getTaxCode());
				values.put("Description", itemTax.getDescription());
				values.put("Value", itemTax.getValue());
				values.put("Type", itemTax.getType());
				values.put("CreatedDate", "");
				values.put("Modifieddate", "");
				values.put("IsTaxApplicable",
						itemTax.getIsTaxApplicable());
				values.put("issubtax", itemTax.getIssubtax());
				values.put("Parentid", itemTax.getParentid());
				db.insert("ITEMS_TAX", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			db.close();
		}

		return (int) rowId;
	}

	/**
	 * Adds one promotion row; an item can have several, and getPromotionalItemDisplay returns them
	 * all.
	 */
	public int insertItemPromotion(PromotionItems promotionItems) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("PromotionId", promotionItems.getPromotionId());
		values.put("PromotionName", promotionItems.getPromotionName());
		values.put("ItemID", promotionItems.getItemID());
		values.put("Quantity", promotionItems.getQuantity());
		values.put("Rate", promotionItems.getRate());
		values.put("ItemCode", promotionItems.getItemCode());
		values.put("OfferPromotionId", promotionItems.getOfferPromotionId());
		values.put("FreeItemId", promotionItems.getFreeItemId());
		values.put("FreeQty", promotionItems.getFreeQty());
		values.put("POSID", promotionItems.getpOSID());
		values.put("FreeItemCode", promotionItems.getFreeItemCode());
		values.put("FreeItemName", promotionItems.getFreeItemName());

		// insert row
		long rowId = db.insert("ITEMS_PROMOTION", null, values);
		db.close();

		return (int) rowId;
	}

	/**
	 * Distinct menu groups, each wrapped in an ItemsDto with only ItemGroup set; getItemCategory
	 * returns the same names as plain strings.
	 */
	public List<ItemsDto> getItemCategorys() {
		List<ItemsDto> itemsList = new ArrayList<ItemsDto>();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT distinct ItemGroup FROM MENUITEMS ";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					ItemsDto items = new ItemsDto();
					items.setItemGroup(c.getString(0));
					itemsList.add(items);
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}

	/**
	 * The group image comes from the last item row of the group, so items with different
	 * ItemCImage values leave the last one read.
	 */
	public String getItemCategoryImage(String itemGroup) {
		String itemGroupImage = "";
		String selectQuery = "SELECT ItemCImage FROM MENUITEMS where ItemGroup = ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(itemGroup));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					itemGroupImage = c.getString(0);
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemGroupImage;
	}

	/**
	 * Category id of the last MENUITEMS row with this code, or "" when the code is unknown.
	 */
	public String getItemCategoryId(String itemCode) {
		String itemCategoryId = "";
		String selectQuery = "SELECT ItemCategoryID FROM MENUITEMS where ItemCode = ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(itemCode));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					itemCategoryId = c.getString(0);
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemCategoryId;
	}

	/**
	 * Sales unit of the last MENUITEMS row with this code, or "" when none matches.
	 */
	public String getSalesUnitId(String itemCode) {
		String salesUnitId = "";
		String selectQuery = "SELECT SalesUnitId FROM MENUITEMS where ItemCode = ?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(itemCode));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					salesUnitId = c.getString(0);
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return salesUnitId;
	}

	/**
	 * LIMIT 1 means the StoreId of the single row SQLite returns first; an empty menu gives "".
	 */
	public String getItemsStoreId() {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT  StoreId FROM MENUITEMS LIMIT 1 ";
		String storeId = "";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					storeId = c.getString(0);
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return storeId;
	}

	/**
	 * Fills SPORTSCLASS, the course list that getSportList, getSportId and getSportName read.
	 */
	public int insertSports(TrainingSlot slots) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("CourseName", slots.getCourseName());
		values.put("CourseId", slots.getCourseId());
		values.put("Qty", slots.getQuantity());
		values.put("EDate", slots.geteDate());
		values.put("SDate", slots.getsDate());
		values.put("SType", slots.getSportTpe());
		values.put("Booked", slots.getBookedClass());

		// insert row
		long rowId = db.insert("SPORTSCLASS", null, values);
		db.close();

		return (int) rowId;
	}

	/**
	 * The day is matched as a prefix: "Mon" becomes "Mon%", which matches "Monday", and SQLite
	 * LIKE ignores ASCII case. GROUP BY collapses slots with the same start, end and day, so
	 * SlotName and CId come from one row of each group.
	 */
	public List<CoachingTimes> getSlotsByWeekDay(String dayOfWeek,String courseId) {
		List<CoachingTimes> itemsList = new ArrayList<CoachingTimes>();

		String selectQuery = "SELECT distinct SlotName,STime,ETime,WeekDay,CId  FROM TRAININGSLOTS  where WeekDay like ? and CourseId=? GROUP BY STime,ETime,WeekDay";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(dayOfWeek + "%", courseId));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {

					CoachingTimes coachingTimes = new CoachingTimes();
					coachingTimes.setClick(false);
					coachingTimes.setSize(0);
					coachingTimes.setSlotName(c.getString(0));
					coachingTimes.setsTime(c.getString(1));
					coachingTimes.seteTime(c.getString(2));
					coachingTimes.setDayOfWeek(c.getString(3));
					coachingTimes.setcId(c.getString(4));
					itemsList.add(coachingTimes);

				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}


	/**
	 * Distinct slot names for a day prefix and course, with the same LIKE matching as
	 * getSlotsByWeekDay.
	 */
	public List<String> getSlotsByWeeks(String dayOfWeek, String courseId) {
		List<String> itemsList = new ArrayList<String>();

		String selectQuery = "SELECT distinct SlotName  FROM TRAININGSLOTS  where WeekDay like ? and CourseId=?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(dayOfWeek + "%", courseId));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					itemsList.add(c.getString(0));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}
	/**
	 * Returns the times of one named slot from the last matching row; with no match, a
	 * CoachingTimes holding only the preset click and size values is returned.
	 */
	public CoachingTimes getSlotsDetails(String dayOfWeek, String courseId, String slotName) {
		CoachingTimes coachingTimes = new CoachingTimes();

		String selectQuery = "SELECT SlotName,STime,ETime,WeekDay,CId  FROM TRAININGSLOTS  where WeekDay like ? and CourseId=? and SlotName=?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(dayOfWeek + "%", courseId, slotName));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {

					coachingTimes.setClick(false);
					coachingTimes.setSize(0);
					coachingTimes.setSlotName(c.getString(0));
					coachingTimes.setsTime(c.getString(1));
					coachingTimes.seteTime(c.getString(2));
					coachingTimes.setDayOfWeek(c.getString(3));
					coachingTimes.setcId(c.getString(4));


				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return coachingTimes;
	}
	/**
	 * Distinct course names from SPORTSCLASS; each one can be passed to getSportId.
	 */
	public List<String> getSportList() {
		List<String> itemsList = new ArrayList<String>();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT distinct CourseName  FROM SPORTSCLASS ";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					itemsList.add(c.getString(0));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}
	/**
	 * Returns a single id, the SeasonId of the last attendance row with this season name, or ""
	 * when none matches.
	 */
	public String getSeasonIDList(String seasonName) {
		String seasonID = "";

		String selectQuery = "SELECT  SeasonId  FROM SPORTSATTENDANCE  where SeasonName =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(seasonName));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					seasonID = c.getString(0);

				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return seasonID;
	}
	/**
	 * SportsId of the last attendance row for this sport name, or "".
	 */
	public String getSportsIDList(String sports) {
		String sportsId = "";

		String selectQuery = "SELECT  SportsId  FROM SPORTSATTENDANCE  where Sports =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(sports));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					sportsId = c.getString(0);

				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return sportsId;
	}
	/**
	 * TeamId of the last attendance row for this team name, or "".
	 */
	public String getTeamIDList(String teamName) {
		String teamID = "";

		String selectQuery = "SELECT  TeamId  FROM SPORTSATTENDANCE  where TeamName =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(teamName));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					teamID = c.getString(0);

				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return teamID;
	}
	/**
	 * Same query as getItemCategorys, returning plain strings instead of DTOs.
	 */
	public List<String> getItemCategory() {
		List<String> itemCategoryList = new ArrayList<String>();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT distinct ItemGroup FROM MENUITEMS ";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					itemCategoryList.add(c.getString(0));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemCategoryList;
	}

	/**
	 * With several rows for one trainer, every row has the same TrainerName, so the id of the last
	 * row read is returned; "" when the name is unknown.
	 */
	public String getTrainerId(String trainer) {
		String trainId = "";

		String selectQuery = "SELECT TrainerId  FROM TRAININGSLOTS  where TrainerName =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(trainer));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					trainId = c.getString(0);

				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return trainId;

	}

	/**
	 * get menu item from cart based on id
	 *
	 * @param itemId
	 * @return
	 */
	public String getMenuItem(String itemId) {
		SQLiteDatabase db = this.getReadableDatabase();

		// Name of the last cart row with this id, or "" when the item is not in MENUORDER.
		String selectQuery = "SELECT ItemName  FROM MENUORDER  where ItemId =?";
		String item = "";
		Cursor c = db.rawQuery(selectQuery, queryArgs(itemId));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					item = c.getString(0);
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return item;
	}

	/**
	 * get items based on item group
	 *
	 * @param itemGroup
	 * @return
	 */
	public List<ItemsDto> getItems(String itemGroup) {
		List<ItemsDto> itemsList = new ArrayList<ItemsDto>();
		// The setter calls below follow this select order, so adding a column means inserting it
		// here and shifting every later index.
		String selectQuery = "SELECT Outlet,ItemGroup,ItemName,UOM,Rate,ItemImage,ItemCImage,AvailableQty,StoreId,ItemId,ItemCategoryID," +
				"SalesUnitId,ItemCode,IsStockCheckRequired FROM MENUITEMS  where ItemGroup =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(itemGroup));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {

					ItemsDto items = new ItemsDto();

					items.setOutLet(c.getString(0));
					items.setItemGroup(c.getString(1));
					items.setItemName(c.getString(2));
					items.setUom(c.getString(3));
					items.setRate(c.getString(4));
					items.setItemImage(c.getString(5));
					items.setItemGroupImage(c.getString(6));
					items.setAvailableQty(c.getString(7));
					items.setStoreId(c.getString(8));
					items.setItemId(c.getString(9));
					items.setItemCategoryID(c.getString(10));
					items.setSalesUnitId(c.getString(11));
					items.setItemCode(c.getString(12));
					items.setIsStockCheckRequired(c.getString(13));

					itemsList.add(items);

				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}


	/**
	 * get promotions of an item
	 *
	 * @param itemId
	 * @return
	 */
	public List<PromotionItems> getPromotionalItemDisplay(String itemId) {
		List<PromotionItems> itemsList = new ArrayList<PromotionItems>();
		String selectQuery = "SELECT PromotionName,FreeItemName,FreeItemCode,PromotionId,ItemID,Quantity,ItemCode,FreeItemId,FreeQty " +
				"FROM ITEMS_PROMOTION where ItemID =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(itemId));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					PromotionItems promotionItems = new PromotionItems();
					promotionItems.setPromotionName(c.getString(0));
					promotionItems.setFreeItemName(c.getString(1));
					promotionItems.setFreeItemCode(c.getString(2));
					// PromotionId is the one integer-typed column in ITEMS_PROMOTION, so it is
					// read with getInt rather than getString.
					promotionItems.setPromotionId(c.getInt(3));
					promotionItems.setItemID(c.getString(4));
					promotionItems.setQuantity(c.getString(5));
					promotionItems.setItemCode(c.getString(6));
					promotionItems.setFreeItemId(c.getString(7));
					promotionItems.setFreeQty(c.getString(8));


					itemsList.add(promotionItems);
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}

	/**
	 * Whole menu in storage order, mapped exactly as getItems maps one group.
	 */
	public List<ItemsDto> getAllItems() {
		List<ItemsDto> itemsList = new ArrayList<ItemsDto>();

		SQLiteDatabase db = this.getReadableDatabase();
		// Select All Query
		String selectQuery = "SELECT Outlet,ItemGroup,ItemName,UOM,Rate,ItemImage,ItemCImage," +
				"AvailableQty,StoreId,ItemId,ItemCategoryID,SalesUnitId,ItemCode,IsStockCheckRequired " +
				" FROM MENUITEMS ";

		Cursor c = db.rawQuery(selectQuery, null);
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					ItemsDto items = new ItemsDto();
					items.setOutLet(c.getString(0));
					items.setItemGroup(c.getString(1));
					items.setItemName(c.getString(2));
					items.setUom(c.getString(3));
					items.setRate(c.getString(4));
					items.setItemImage(c.getString(5));
					items.setItemGroupImage(c.getString(6));
					items.setAvailableQty(c.getString(7));
					items.setStoreId(c.getString(8));
					items.setItemId(c.getString(9));
					items.setItemCategoryID(c.getString(10));
					items.setSalesUnitId(c.getString(11));
					items.setItemCode(c.getString(12));
					items.setIsStockCheckRequired(c.getString(13));
					itemsList.add(items);
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}

	/**
	 * Looks up a course by its CourseName and copies the last matching row.
	 */
	public TrainingSlot getSportId(String sportName) {
		TrainingSlot slot = new TrainingSlot();
		String selectQuery = "SELECT CourseId,CourseName ,SType,Qty,EDate,SDate,Booked FROM SPORTSCLASS  where CourseName =?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(sportName));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					slot.setCourseId(c.getString(0));
					slot.setCourseName(c.getString(1));
					slot.setSportTpe(c.getString(2));
					slot.setQuantity(c.getString(3));
					slot.seteDate(c.getString(4));
					slot.setsDate(c.getString(5));
					slot.setBookedClass(c.getString(6));

				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return slot;
	}
	/**
	 * Despite its parameter name, this matches CourseId, so it turns an id back into the course's
	 * name and details.
	 */
	public TrainingSlot getSportName(String sportName) {
		TrainingSlot slot = new TrainingSlot();
		String selectQuery = "SELECT CourseId,CourseName ,SType,Qty,EDate,SDate,Booked FROM SPORTSCLASS  where CourseId =?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(sportName));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					slot.setCourseId(c.getString(0));
					slot.setCourseName(c.getString(1));
					slot.setSportTpe(c.getString(2));
					slot.setQuantity(c.getString(3));
					slot.seteDate(c.getString(4));
					slot.setsDate(c.getString(5));
					slot.setBookedClass(c.getString(6));

				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return slot;
	}

	/**
	 * WeekDay must equal the argument exactly here, while the slot queries above accept a prefix,
	 * so a short day name that works there can return no coaches here.
	 */
	public List<String> getCoachList(String slotName, String dayOfWeek, String CID) {
		List<String> itemsList = new ArrayList<String>();

		String selectQuery = "SELECT TrainerName  FROM TRAININGSLOTS  where WeekDay =? and SlotName =? and CourseId =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(dayOfWeek, slotName, CID));
		if (c.getCount() != 0) {
			// looping through all rows and adding to list
			if (c.moveToFirst()) {
				do {
					itemsList.add(c.getString(0));
				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return itemsList;
	}

	/**
	 * Each matching row adds two entries, Min then MaxAllowedPlayer; MaxAllowedPlayer "20" and Min
	 * "5" give [5, 20]. A NULL or non-numeric value throws in parseInt, and the catch replaces the
	 * whole list with [0, 0].
	 */
	public List<Integer> getSizeList(String slotName, String dayOfWeek, String coachName) {
		List<Integer> itemsList = new ArrayList<Integer>();
		String selectQuery = "SELECT MaxAllowedPlayer, Min  FROM TRAININGSLOTS  where WeekDay =? and TrainerName =? and SlotName =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(dayOfWeek, coachName, slotName));
		try {
			if (c.getCount() != 0) {
				// looping through all rows and adding to list
				if (c.moveToFirst()) {
					do {
						String max = c.getString(0);
						itemsList.add(Integer.parseInt(c.getString(1)));
						itemsList.add(Integer.parseInt(max));
					} while (c.moveToNext());
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			itemsList.clear();
			itemsList.add(0);
			itemsList.add(0);
		}
		c.close();
		db.close();
		return itemsList;

	}
	/**
	 * Matches on weekday and slot only, so a slot run by several trainers yields one Min/Max pair
	 * per trainer row, for example [5, 20, 4, 16].
	 */
	public List<Integer> getSizeListPlayersCount(String slotName, String dayOfWeek, String coachName) {
		List<Integer> itemsList = new ArrayList<Integer>();
		String selectQuery = "SELECT MaxAllowedPlayer, Min  FROM TRAININGSLOTS  where WeekDay =? and " +
				"SlotName =?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(dayOfWeek, slotName));
		try {
			if (c.getCount() != 0) {
				// looping through all rows and adding to list
				if (c.moveToFirst()) {
					do {
						String max = c.getString(0);
						itemsList.add(Integer.parseInt(c.getString(1)));
						itemsList.add(Integer.parseInt(max));
					} while (c.moveToNext());
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
			itemsList.clear();
			itemsList.add(0);
			itemsList.add(0);
		}
		c.close();
		db.close();
		return itemsList;

	}

	/**
	 * This and the counters below count rows by loading every row of the table into a cursor.
	 */
	public int getSlotCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT *  FROM  TRAININGSLOTS";
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		db.close();
		return count;
	}

	public int getItemTaxCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT *  FROM  ITEMS_TAX";
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		db.close();
		return count;
	}

	public int getItemPromotionalCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT *  FROM  ITEMS_PROMOTION";
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		db.close();
		return count;
	}

	public int getSportsCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT *  FROM  SPORTSCLASS";
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		db.close();
		return count;

	}
	public int getSeasonsCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT *  FROM  SEASONS";
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		db.close();
		return count;

	}
	public int getAttCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT *  FROM  SPORTSATTENDANCE";
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		db.close();
		return count;

	}
	public int getItemCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT *  FROM  MENUITEMS";
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		db.close();
		return count;
	}

	public int getMenuOrderCount() {
		SQLiteDatabase db = this.getReadableDatabase();
		String countQuery = "SELECT *  FROM  MENUORDER";
		Cursor cursor = db.rawQuery(countQuery, null);
		int count = cursor.getCount();
		db.close();
		return count;
	}

	/**
	 * The truncate methods empty a table but keep its schema, so insert methods can refill it at
	 * once.
	 */
	public void truncateSports() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("SPORTSCLASS", null, null);
		db.close();
	}
	public void truncateSeasons() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("SEASONS", null, null);
		db.close();
	}
	public void truncateAtt() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("SPORTSATTENDANCE", null, null);
		db.close();
	}
	public void truncateItemsTax() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("ITEMS_TAX", null, null);
		db.close();

	}
	public void truncateItemsPromotion() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("ITEMS_PROMOTION", null, null);
		db.close();
	}

	public void truncateItems() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("MENUITEMS", null, null);
		db.close();
	}

	public void truncateMenuOrders() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete("MENUORDER", null, null);
		db.close();
	}

	public void truncateSlots() {
		SQLiteDatabase db = this.getWritableDatabase();

		db.delete("TRAININGSLOTS", null, null);
		db.close();

	}

	/**
	 * Each entry reads "name-code"; Club_Name "Lake" with Club_code "L01" becomes "Lake-L01".
	 */
	public ArrayList<String> getClublist() {
		SQLiteDatabase db = this.getReadableDatabase();
		ArrayList<String> dml = new ArrayList<String>();
		Log.e(LOG, "SELECT  Club_code,Club_Name FROM  " + TABLE_IRCACLUB);
		Cursor c = db.rawQuery("SELECT  Club_code,Club_Name FROM  " + TABLE_IRCACLUB,null);
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					String clubcode=c.getString(0);
					String clubname=c.getString(1)+"-"+clubcode;
					dml.add(clubname);

				} while (c.moveToNext());
			}
		}

		return dml;

	}

	/**
	 * The argument is a Clubid, the primary key, so at most one row matches; "" comes back when
	 * the id is unknown.
	 */
	public String getpayment(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String payment = "";
		String selectQuery = "SELECT  ISpayment FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					payment=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return payment;

	}
	/**
	 * Advertisement flag for one Clubid, returned as stored; "" when the id is unknown.
	 */
	public String getisAdvertisment(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String isAdvertisment = "";
		String selectQuery = "SELECT  isAdvertisment FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					isAdvertisment=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return isAdvertisment;

	}

	/**
	 * One ContentValues is reused, which is sound because all four keys are rewritten on each
	 * pass. Returns the last insert's row id, 0 for an empty list and -1 if that last insert
	 * failed.
	 */
	public long insertbookedslot(ArrayList<Bookedgolf> bookedgolf) {

		// get writable database as we want to write data

		SQLiteDatabase db = this.getWritableDatabase();
		long rowId=0;

		ContentValues values = new ContentValues();
				for(int i=0;i<bookedgolf.size();i++) {

					values.put(SLOT, bookedgolf.get(i).getSlot());
					values.put(DATES, bookedgolf.get(i).getDates());
					values.put(SLOTID, bookedgolf.get(i).getSlotid());
					values.put(COURSEID, bookedgolf.get(i).getCourseID());
					rowId = db.insert(TABLE_GOLFBOOKED, null, values);
				}


		// close db connection
		db.close();

		// return newly inserted row id
		return rowId;
	}
	/**
	 * The placeholders take slot name, date, slot id and course id, in that order. A stored
	 * identical row echoes the slot name back, so any non-empty result means the slot is booked.
	 */
	public String getBookedStatus(String slotid,String slotname,String courseid,String dates) {
		SQLiteDatabase db = this.getReadableDatabase();
		String slot = "";

		String selectQuery = "SELECT slot FROM " + TABLE_GOLFBOOKED + " where "+SLOT+"=? AND "+DATES+"=? AND "+SLOTID+"=? AND "+COURSEID+"=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery, queryArgs(slotname, dates, slotid, courseid));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					slot = c.getString(0);

				} while (c.moveToNext());
			}
		}
		return slot;
	}
	/**
	 * Theatre-booking flag for the Clubid, or "".
	 */
	public String getMvibooking(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String mviBooking = "";
		String selectQuery = "SELECT  IsTheaterBooking FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					mviBooking=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return mviBooking;

	}

	/**
	 * Monthly-print flag for the Clubid, or "".
	 */
	public String getMonthlybilling(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String Monthlybilling = "";
		String selectQuery = "SELECT  IsMonthlyPrint FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					Monthlybilling=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return Monthlybilling;

	}
	/**
	 * Committee-member flag for the Clubid, or "".
	 */
	public String GetIsCommitte(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String Isommitte = "";
		String selectQuery = "SELECT  iscommittemember FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					Isommitte=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return Isommitte;

	}

	/**
	 * Committee link URL for the Clubid, or "" when the id is unknown.
	 */
	public String GetCommitteUrl(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String CommitteUrl = "";
		String selectQuery = "SELECT  committememberlinkurl FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					CommitteUrl=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return CommitteUrl;

	}
	/**
	 * Contact-us flag for the Clubid, or "".
	 */
	public String GetContactUs(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String ContsctUs = "";
		String selectQuery = "SELECT  contactus FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					ContsctUs=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return ContsctUs;

	}
	/**
	 * Contact-us URL for the Clubid, or "".
	 */
	public String GetContactUsUrl(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String ContsctUsUrl = "";
		String selectQuery = "SELECT  contactusurl FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					ContsctUsUrl=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return ContsctUsUrl;

	}

	/**
	 * Gateway type for the Clubid; see the column constant for why the mixed-case column name
	 * resolves.
	 */
	public String GetPaymentGatewayType(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String PaymentGatewayType = "";
		String selectQuery = "SELECT  PaymentGatewayType FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					PaymentGatewayType=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return PaymentGatewayType;

	}
	/**
	 * Room-booking flag for the Clubid, or "".
	 */
	public String getroombooking(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String room = "";
		String selectQuery = "SELECT  IsRoomBooking FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					room=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return room;

	}
	/**
	 * Turns a Club_code into the Clubid that the settings getters expect, returning "0" when the
	 * code is not stored.
	 */
	public String getclubid(String code) {
		SQLiteDatabase db = this.getReadableDatabase();


		String id="0";
		String selectQuery = "SELECT Clubid FROM  " + TABLE_IRCACLUB+ " where  Club_code=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(code));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					id=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return id;

	}

	/**
	 * Receipt flag for the Clubid, or "".
	 */
	public String geteceiptin(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String res = "";
		String selectQuery = "SELECT  isReceipt FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					res=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return res;

	}
	/**
	 * Affiliation flag for the Clubid, or "".
	 */
	public String getAffliated(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String res = "";
		String selectQuery = "SELECT  IsAffliated FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					res=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return res;

	}



	/**
	 * Website flag for the Clubid, or "".
	 */
	public String getWebsites(String clubcode) {
		SQLiteDatabase db = this.getReadableDatabase();
		String res = "";
		String selectQuery = "SELECT  isWebsiteAvailable FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubcode));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					res=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return res;

	}

	/**
	 * Id of the last room type row with this name, or "" when the name is unknown.
	 */
	public String getRoomtypeid(String roomtype) {
		String selectQuery = "SELECT roomtypeid FROM roomtypes where roomtypensci=?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c =db.rawQuery(selectQuery, queryArgs(roomtype));
		String roomtypeId="";
		if (c.moveToFirst()) {
			do {
				roomtypeId="";

				roomtypeId=c.getString(0);

			} while (c.moveToNext());
		}
		c.close();
		db.close();

		return roomtypeId;
	}

	/**
	 * Each pass sets count to the cursor's size, so the result is the row count, and 0 for an
	 * empty table.
	 */
	public Long getRoomCount(){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("select * from roomtypes ",null);
		long count =0;
		if (c != null) {
			if (c.moveToFirst()) {
				do {
					count= c.getCount();
				} while (c.moveToNext());
			}

		}
		db.close();
		c.close();
		return count;
	}

	/**
	 * The parameter is compared with roomtypeidbkd, so pass the room type id. Returns the number
	 * of rows changed, 0 when that type has no booking row.
	 */
	public Long UpdateRooms(String no,String roomtype) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(NOROOMBKD, no);

		return (long)db.update(TABLE_ROOMBKD, values, ROOMTYPEIDBKD + " = ?" ,  new String[] { roomtype});

	}
	/**
	 * Clears every room selection and returns how many rows were removed.
	 */
	public Long DeleteRoombkd() {
		SQLiteDatabase db = this.getWritableDatabase();
		long count= db.delete(TABLE_ROOMBKD, null, null);
		db.close();
		return count;
	}
	/**
	 * Clears every web link so that addweblinks can reload the list without duplicates.
	 */
	public Long DeleteWebsite() {
		SQLiteDatabase db = this.getWritableDatabase();
		long count= db.delete("master_weblinks", null, null);
		db.close();
		return count;
	}

	/**
	 * Rent of the last room type row with this name, or "".
	 */
	public String getRoomtyperent(String roomtype) {
		String selectQuery = "SELECT roomrent FROM roomtypes where roomtypensci=?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c =db.rawQuery(selectQuery, queryArgs(roomtype));
		String Rent="";
		if (c.moveToFirst()) {
			do {
				Rent="";

				Rent=c.getString(0);

			} while (c.moveToNext());
		}
		c.close();
		db.close();

		return Rent;
	}
	/**
	 * Appends one booking row per entry, reusing one ContentValues whose five keys are all
	 * rewritten on each pass; returns the last row id, or 0 for an empty list.
	 */
	public long insertbkdroom(ArrayList<RoomnsciNew> roomnsciNews) {

		// get writable database as we want to write data

		SQLiteDatabase db = this.getWritableDatabase();


		long rowId=0;
		ContentValues values = new ContentValues();

		for(int i=0;i<roomnsciNews.size();i++){
			values.put(ROOMTYPEBKD, roomnsciNews.get(i).getRoomtype());
			values.put(NOROOMBKD, roomnsciNews.get(i).getNoOfRooms());
			values.put(ROOMTYPEIDBKD, roomnsciNews.get(i).getRoomTypeID());
			values.put(ROOMRENTBKD, roomnsciNews.get(i).getRoomRent());
			values.put(ROOMRENTGSTBKD, roomnsciNews.get(i).getRoomRentgst());

			// insert row
			 rowId = db.insert(TABLE_ROOMBKD, null, values);
		}


		// close db connection
		db.close();

		// return newly inserted row id
		return rowId;
	}
	/**
	 * A count above zero means a row exists that UpdateRooms can change; zero means only
	 * insertbkdroom would create one for this type.
	 */
	public int Roomaddedcount(String roomtypeid) {
		String selectQuery = "SELECT roomtypeidbkd FROM  "+TABLE_ROOMBKD+" where roomtypeidbkd=?";
		int count=0;
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor c = db.rawQuery(selectQuery, queryArgs(roomtypeid));
		if (c != null) {
			count=c.getCount();
		}
		c.close();
		db.close();
		return count;
	}
	/**
	 * Rent including GST of the last room type row with this name, or "".
	 */
	public String getRoomtyperentgst(String roomtype) {
		String selectQuery = "SELECT roomrentgst FROM roomtypes where roomtypensci=?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c =db.rawQuery(selectQuery, queryArgs(roomtype));
		String Rentgst="";
		if (c.moveToFirst()) {
			do {
				Rentgst="";

				Rentgst=c.getString(0);

			} while (c.moveToNext());
		}
		c.close();
		db.close();

		return Rentgst;
	}

	/**
	 * Profile flag for the Clubid, or "".
	 */
	public String getisProfile(String retID) {
		SQLiteDatabase db = this.getReadableDatabase();
		String res = "";
		String selectQuery = "SELECT  isProfile FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(retID));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					res=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return res;

	}

	/**
	 * Reads only the first irca_club row; returns "0" when the table is empty.
	 */
	public String getAppid() {
		SQLiteDatabase db = this.getReadableDatabase();
		String app="0";
		String selectQuery = "SELECT  appname FROM  " + TABLE_IRCACLUB ;
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,null);
		if (c != null) {
			if (c.moveToFirst()) {

				app=c.getString(0);

			}
		}
		return app;

	}

	/**
	 * Version id from the first irca_club row, or "0" when the table is empty.
	 */
	public String getAppVersion() {
		SQLiteDatabase db = this.getReadableDatabase();
		String version="0";
		String selectQuery = "SELECT  versionid FROM  " + TABLE_IRCACLUB ;
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,null);
		if (c != null) {
			if (c.moveToFirst()) {

				version=c.getString(0);

			}
		}
		return version;

	}

	/**
	 * Payment URL for the Clubid, or "".
	 */
	public String  getpaymenturl(String retID) {
		SQLiteDatabase db = this.getReadableDatabase();
		String pymntUrl="";
		String selectQuery = "SELECT  paymenturl FROM  " + TABLE_IRCACLUB + " where  Clubid=?";
		Log.e(LOG, selectQuery);
		Cursor c = db.rawQuery(selectQuery,queryArgs(retID));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					pymntUrl=c.getString(0);

				} while (c.moveToNext());
			}
		}
		return pymntUrl;

	}


	/**
	 * Writes each club with its own Clubid. Since Clubid is the primary key, inserting an id
	 * already present makes that insert return -1 instead of adding a row. One ContentValues is
	 * reused, which holds only because every column is put on each pass.
	 */
	public long insert(ArrayList<IrcaClubData> ircaClubData) {
		// get writable database as we want to write data
		SQLiteDatabase db = this.getWritableDatabase();
		long rowId=0;
		ContentValues values = new ContentValues();
		for(int i=0;i<ircaClubData.size();i++){

			ircaClubData.get(i).getId();
		values.put(CLUBID,ircaClubData.get(i).getId());
		values.put(CLUBCODE,ircaClubData.get(i).getClubCode());
		values.put(CLUBNAME, ircaClubData.get(i).getClubName());
		values.put(IP, ircaClubData.get(i).getiP());
		values.put(IMAGEURL, ircaClubData.get(i).getImageURL());
		values.put(ISpayment, ircaClubData.get(i).getIspayment());
		values.put(IsRoomBooking, ircaClubData.get(i).getIsRoom());
		values.put(IsAffliated, ircaClubData.get(i).getIsAffliated());
		values.put(isWebsiteAvailable, ircaClubData.get(i).getIsWebsiteAvailable());
		values.put(isProfile,ircaClubData.get(i).getIsProfile());
		values.put(isReceipt,ircaClubData.get(i).getIsReceipt());
		values.put(versionid,ircaClubData.get(i).getVersionid());
		values.put(isAdvertisment,ircaClubData.get(i).getIsAdvertisment());
		values.put(appname,ircaClubData.get(i).getAppname());
		values.put(IsTheaterBooking,ircaClubData.get(i).getIsTheaterBooking());
		values.put(IsMonthlyPrint,ircaClubData.get(i).getIsMonthlyPrint());
		values.put(CSTATE,ircaClubData.get(i).getCState());
		values.put(CCITY,ircaClubData.get(i).getCCity());
		values.put(CAREA,ircaClubData.get(i).getCArea());
		values.put(CPINCODE,ircaClubData.get(i).getCPincode());
		values.put(PAYMENTURL,ircaClubData.get(i).getPaymenturl());
		values.put(ISCOMMITTEMEMBER,ircaClubData.get(i).getIscommittemember());
		values.put(ISNOTIFICATION,ircaClubData.get(i).getIsnotification());
		values.put(ISRULESANDETIQUTTE,ircaClubData.get(i).getIsrulesandetiqutte());
		values.put(OFFERS,ircaClubData.get(i).getOffers());
		values.put(TABLERESERVATION,ircaClubData.get(i).getTablereservation());
		values.put(COMMITTEMEMBERLINKURL,ircaClubData.get(i).getCommittememberlinkurl());
		values.put(CONTACTUS,ircaClubData.get(i).getContactUs());
		values.put(CONTACTUSURL,ircaClubData.get(i).getContactUsURL());
		values.put(PAYMENTGATEWAYTYPE,ircaClubData.get(i).getPaymentGatewayType());

		// insert row
		 rowId = db.insert(TABLE_IRCACLUB, null, values);
		}

		// close db connection
		db.close();

		// return newly inserted row id
		return rowId;
	}
	/**
	 * Matches clubname exactly. addclubs strips apostrophes before storing, so the name passed
	 * here must be stripped the same way.
	 */
	public String getclubphno(String clubname) {
		SQLiteDatabase db = this.getReadableDatabase();
		String phno="";
		String selectQuery = "SELECT  phone FROM  " + TABLE_AFFCLUBS + " where  clubname=?";
		Cursor c = db.rawQuery(selectQuery,queryArgs(clubname));
		if (c != null) {
			if (c.moveToFirst()) {

				do {

					phno=c.getString(0);

				} while (c.moveToNext());
			}
		}
		c.close();
		db.close();
		return phno;

	}

	/**
	 * Appends one row per club without checking for duplicates; AffiliatedClubcount can tell
	 * whether the table has already been filled.
	 */
	public void addclubs(ArrayList<Mapgetter> mapgetter) {

		SQLiteDatabase db = this.getWritableDatabase();


		for (int i = 0; i < mapgetter.size(); i++) {
			ContentValues values = new ContentValues();

			// Apostrophes are removed, so "St. John's" is stored as "St. Johns"; every lookup by
			// clubname sees the stripped form.
			values.put(AFFCLUBNAME, mapgetter.get(i).getClubname().replaceAll("'", ""));
			values.put(AFFPINCODE, mapgetter.get(i).getPincode());
			values.put(AFFPHONENO, mapgetter.get(i).getPhoneno());
			values.put(AFFCOUNTRY, mapgetter.get(i).getCountry());
			values.put(AFFSTATE, mapgetter.get(i).getState());
			values.put(AFFCITY, mapgetter.get(i).getCity());
			values.put(AFFCLUBADDRESS, mapgetter.get(i).getClubaddress());
			values.put(AFFLAT, mapgetter.get(i).getLattitudeg());
			values.put(AFFLONG, mapgetter.get(i).getLongitudeg());
			values.put(AFFCLBCODE, mapgetter.get(i).getClubcode());

			// insert row
			db.insert(TABLE_AFFCLUBS, null, values);
			Log.d(TABLE_AFFCLUBS,""+values.toString());
		}


		// close db connection
		db.close();

	}
	/**
	 * Appends module and link pairs; rows already present stay, so a full reload needs
	 * DeleteWebsite first.
	 */
	public void addweblinks(ArrayList<Webgetter> webgetter) {

		SQLiteDatabase db = this.getWritableDatabase();


		for (int i = 0; i < webgetter.size(); i++) {
			ContentValues values = new ContentValues();

			values.put(MODULE, webgetter.get(i).getModule());
			values.put(LINKS, webgetter.get(i).getLink());


			// insert row
			db.insert(TABLE_WEBLINKS, null, values);
			Log.d(TABLE_WEBLINKS,""+values.toString());
		}


		// close db connection
		db.close();

	}

	/**
	 * Parallel arrays: index i of each array describes the same room type. The loop runs to
	 * roomType.length, so each of the other three arrays must be at least that long, or indexing
	 * throws.
	 */
	public void addroomtype(String[] roomType,String[]roomTypeId,String[]roomrent,String[]roomrentgst) {
		SQLiteDatabase db = this.getWritableDatabase();

		for (int i = 0; i <roomType.length; i++) {
			ContentValues values = new ContentValues();

			values.put(ROOMTYPE, roomType[i]);
			values.put(ROOMTYPEID, roomTypeId[i]);
			values.put(ROOMRENT, roomrent[i]);
			values.put(ROOMRENTGST, roomrentgst[i]);
			// insert row
			db.insert(TABLE_ROOMTYPES, null, values);
		}

		// close db connection
		db.close();
	}

	/**
	 * Adds one coordinate row per Address, all tagged with the same club name; repeated calls add
	 * repeated rows, which getlatlong's DISTINCT folds together.
	 */
	public void addlatlong(List<Address> addressList, String aclubname) {

		SQLiteDatabase db = this.getWritableDatabase();
		for(Address d: addressList) {
			ContentValues values = new ContentValues();

			values.put(LONG, d.getLongitude());
			values.put(LAT, d.getLatitude());
			values.put(ACLUBNAME, aclubname);


			// insert row
			db.insert(TABLE_AFFCLUBSLATLONG, null, values);
			Log.d(TABLE_AFFCLUBSLATLONG,""+values.toString());
		}


		// close db connection
		db.close();

	}
	/**
	 * All affiliated clubs sorted by city; only the first nine columns are mapped, so the club
	 * code at index 9 is not copied.
	 */
	public ArrayList<Mapgetter> getOfflinehlthcard() {
		ArrayList<Mapgetter> ofhc = new ArrayList<Mapgetter>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM "+ TABLE_AFFCLUBS +" order by city Asc";

		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				Mapgetter mg = new Mapgetter();
				mg.setClubname(c.getString(0));
				mg.setPincode(c.getString(1));
				mg.setPhoneno(c.getString(2));
				mg.setCountry(c.getString(3));
				mg.setState(c.getString(4));
				mg.setCity(c.getString(5));
				mg.setClubaddress(c.getString(6));
				mg.setLattitudeg(c.getString(7));
				mg.setLongitudeg(c.getString(8));

				ofhc.add(mg);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return ofhc;
	}

	/**
	 * All module and link pairs in storage order, read by column position.
	 */
	public ArrayList<Webgetter> GetWeblinks() {
		ArrayList<Webgetter> ofhc = new ArrayList<Webgetter>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM "+ TABLE_WEBLINKS ;

		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				Webgetter mg = new Webgetter();
				mg.setModule(c.getString(0));
				mg.setLink(c.getString(1));

				ofhc.add(mg);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return ofhc;
	}

	/**
	 * Same mapping as getOfflinehlthcard, limited to rows whose stored name equals the argument.
	 */
	public ArrayList<Mapgetter> getclubdetails(String clubname) {
		ArrayList<Mapgetter> ofhc = new ArrayList<Mapgetter>();
		String selectQuery = "SELECT * FROM  "+ TABLE_AFFCLUBS + " where  clubname=?";
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery(selectQuery, queryArgs(clubname));

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				Mapgetter mg = new Mapgetter();
				mg.setClubname(c.getString(0));
				mg.setPincode(c.getString(1));
				mg.setPhoneno(c.getString(2));
				mg.setCountry(c.getString(3));
				mg.setState(c.getString(4));
				mg.setCity(c.getString(5));
				mg.setClubaddress(c.getString(6));
				mg.setLattitudeg(c.getString(7));
				mg.setLongitudeg(c.getString(8));

				ofhc.add(mg);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return ofhc;
	}
	/**
	 * DISTINCT drops rows whose latitude, longitude and name are all equal, so two identical
	 * geocodes of one club come back once.
	 */
	public ArrayList<LATLONGgetter> getlatlong() {
		ArrayList<LATLONGgetter> ofhc = new ArrayList<LATLONGgetter>();
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT DISTINCT * FROM "+ TABLE_AFFCLUBSLATLONG ;

		Cursor c = db.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				LATLONGgetter mg = new LATLONGgetter();
				mg.setLatt(Double.valueOf(c.getString(0)));
				mg.setLongs(Double.valueOf(c.getString(1)));
				mg.setClubnme(c.getString(2));

				ofhc.add(mg);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return ofhc;
	}
	/**
	 * Number of irca_club rows with this Club_code; 0 means the club has not been stored yet.
	 */
	public int Getclubcode(String clubCode) {
		SQLiteDatabase db = this.getReadableDatabase();
		int cnt = 0;
		String query = "Select * from irca_club"+ " where "+CLUBCODE+"=?";
		Cursor c = db.rawQuery(query,queryArgs(clubCode));
		if (c != null) {
			cnt = c.getCount();
		}
		c.close();
		db.close();
		return cnt;
	}
	/**
	 * Number of affiliated club rows; 0 means addclubs has not filled the table.
	 */
	public int AffiliatedClubcount() {
		SQLiteDatabase db = this.getReadableDatabase();

		int cnt = 0;
		String query = "SELECT "+AFFCLUBNAME+"  FROM "+TABLE_AFFCLUBS;
		Cursor c = db.rawQuery(query, null);
		if (c != null) {
			cnt = c.getCount();
		}
		c.close();
		db.close();
		return cnt;
	}
	/**
	 * Number of stored web links.
	 */
	public int Websitecount() {
		SQLiteDatabase db = this.getReadableDatabase();

		int cnt = 0;
		String query = "SELECT "+MODULE+"  FROM "+TABLE_WEBLINKS;
		Cursor c = db.rawQuery(query, null);
		if (c != null) {
			cnt = c.getCount();
		}
		c.close();
		db.close();
		return cnt;
	}
	/**
	 * Total rooms across all booking rows. On an empty table SUM is NULL, so the count stays 0.
	 */
	public int RoomAddcount() {
		SQLiteDatabase db = this.getReadableDatabase();
		int cnt = 0;
		String query = "SELECT sum("+NOROOMBKD+")  FROM "+TABLE_ROOMBKD;
		Cursor c = db.rawQuery(query, null);
		if (c != null && c.moveToFirst()) {
			String count = c.getString(0);
			if(count != null){
				cnt = Integer.parseInt(count);
			}
		}
		c.close();
		db.close();
		return cnt;
	}
	/**
	 * An aggregate with no GROUP BY gives one row even for an empty table; SUM is then NULL, which
	 * getInt reads as 0.
	 */
	public int RoomAddcountnew() {
		SQLiteDatabase db = this.getReadableDatabase();

		String query = "SELECT SUM(noroombkd) FROM roomtypesbkd";
		Cursor c = db.rawQuery(query, null);
		if (c.moveToFirst()) {
			return c.getInt(0);
		}
		c.close();
		db.close();
		return 0;
	}
	/**
	 * Number of stored coordinate rows.
	 */
	public int latecount() {
		SQLiteDatabase db = this.getReadableDatabase();

		int cnt = 0;
		String query = "SELECT "+ACLUBNAME+"  FROM "+TABLE_AFFCLUBSLATLONG;
		Cursor c = db.rawQuery(query, null);
		if (c != null) {
			cnt = c.getCount();
		}
		c.close();
		db.close();
		return cnt;
	}
	/**
	 * Expects at least one row in ClubCode; with none, reading the cursor after moveToFirst
	 * throws.
	 */
	public String getValue() {
		SQLiteDatabase db = this.getReadableDatabase();
		Log.e(LOG, "SELECT  "+ CCODE +" FROM  " + TABLE_CLUBCODE);
		Cursor c = db.rawQuery("SELECT  "+ CCODE +" FROM  " + TABLE_CLUBCODE,null);
		if (c != null)
			c.moveToFirst();

		return c.getString(c.getColumnIndex(CCODE));
	}
	/**
	 * Each entry carries only the room count and type id of one booking row.
	 */
	public ArrayList getbkdRoomtype() {
		ArrayList roomno=new ArrayList();
		RoomnsciNew item=new RoomnsciNew();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT "+NOROOMBKD+","+ROOMTYPEIDBKD+" FROM "+TABLE_ROOMBKD;


		Cursor c = db.rawQuery(selectQuery, null);


		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				RoomnsciNew item1=new RoomnsciNew();

				item1.setNoOfRooms(c.getString(0));
				item1.setRoomTypeID(c.getString(1));



				roomno.add(item1);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return roomno;
	}
	/**
	 * Returns the link of the first row whose module equals the argument; with no such row,
	 * reading the cursor throws.
	 */
	public String getwebsitelink(String web) {
		SQLiteDatabase db = this.getReadableDatabase();
		Log.e(LOG, "SELECT "+ LINKS +" FROM  " + TABLE_WEBLINKS +" where module=?");
		Cursor c = db.rawQuery("SELECT "+ LINKS +" FROM  " + TABLE_WEBLINKS+" where module=?",queryArgs(web));
		if (c != null)
			c.moveToFirst();


		return c.getString(c.getColumnIndex(LINKS));
	}


	/**
	 * Each entry's number field holds the room type name from column 0.
	 */
	public ArrayList getRoomtype() {
		ArrayList roomno=new ArrayList();
		// Select All Query
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM "+TABLE_ROOMTYPES;


		Cursor c = db.rawQuery(selectQuery, null);


		// looping through all rows and adding to list
		if (c.moveToFirst()) {
			do {
				RoomnumItem cs1=new RoomnumItem();
				cs1.setNumber(c.getString(0));
				roomno.add(cs1);
			} while (c.moveToNext());
		}
		c.close();
		db.close();
		return roomno;
	}

	/**
	 * Changes only the row whose id is 1 and returns the number of rows updated.
	 */
	public int Update(String code) {
		SQLiteDatabase db = this.getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put(CCODE, code);

		return db.update(TABLE_CLUBCODE, values, KEY_ID + "=?",
				new String[] { String.valueOf(1) });


	}
	/**
	 * Drops the irca_club table itself, not just its rows. Only onCreate and onUpgrade recreate
	 * it, and the club queries need it to exist.
	 */
	public void Drop() {
		SQLiteDatabase db = this.getReadableDatabase();

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_IRCACLUB);


		db.close();

	}
	/**
	 * Builds a fresh ContentValues for each item and returns the row id of the last insert, or 0
	 * for an empty list.
	 */
	public Long insertMattressDetails(ArrayList<KMCItem> kmcItems) {
		// get writable database as we want to write data
		SQLiteDatabase db = this.getWritableDatabase();
		long rowId=0;
		for(int i=0;i<kmcItems.size();i++) {

			ContentValues values = new ContentValues();

			values.put(MATERIAL, kmcItems.get(i).getMaterial());
			values.put(EANCODE, kmcItems.get(i).getEan_code());
			values.put(MODEL_NAME, kmcItems.get(i).getModel_name());
			values.put(MATTRESS_TYPE, kmcItems.get(i).getType());
			values.put(ITEM_NAME_ON_WEBSITE, kmcItems.get(i).getItem_name());
			values.put(SIZE, kmcItems.get(i).getSize());
			values.put(DETAILS, kmcItems.get(i).getDetails());
			values.put(MATERIAL_DESCRIPTION, kmcItems.get(i).getMaterial_description());
			values.put(NEW_MRP, kmcItems.get(i).getNew_mrp());
			values.put(NUMBER_OF_SIDES, kmcItems.get(i).getNumber_of_sides());
			values.put(WEIGHT_KGS, kmcItems.get(i).getWeight());
			values.put(WARRANTY, kmcItems.get(i).getWarranty());
			values.put(SUB_CATEGORY, kmcItems.get(i).getSub_category());
			values.put(MATERIAL_TYPE, kmcItems.get(i).getMaterial_type());
			values.put(KEYWORDS, kmcItems.get(i).getKeywords());
			values.put(KEY_SPEC, kmcItems.get(i).getKey_spec());
			values.put(KEY_FEATURES, kmcItems.get(i).getKey_features());
			values.put(KEY_FEATURES1, kmcItems.get(i).getKey_features1());
			values.put(KEY_FEATURES2, kmcItems.get(i).getKey_features2());
			values.put(IMAGE_1, kmcItems.get(i).getImage_1());
			values.put(IMAGE_2, kmcItems.get(i).getImage_2());
			values.put(IMAGE_3, kmcItems.get(i).getImage_3());
			values.put(IMAGE_4, kmcItems.get(i).getImage_4());
			values.put(IMAGE_5, kmcItems.get(i).getImage_5());
			values.put(HEIGHT_INCH, kmcItems.get(i).getHeight_Inch());
			values.put(LENGTH_INCH, kmcItems.get(i).getLength_Inch());
			values.put(WIDTH_INCH, kmcItems.get(i).getWidth_Inch());
			values.put(SERVICE_TYPE, kmcItems.get(i).getService_type());
			values.put(DESCRIPTION, kmcItems.get(i).getDescription());
			values.put(MATERIALID, kmcItems.get(i).getMaterialId());
			values.put(SPECIFICATIONS, kmcItems.get(i).getSpecifications());
			values.put(ADVANTAGES, kmcItems.get(i).getAdvantages());
			values.put(Discountpercentage, kmcItems.get(i).getDiscountpercentage());
			values.put(BENEFITS, kmcItems.get(i).getBenefits());


			rowId = db.insert(TABLE_KMC_DETAILS, null, values);

			System.out.println("kmc item inserted: "+values);

		}

		// return newly inserted row id
		return rowId;

	}

	/**
	 * Appends one row per cart item even when the material code is already present, so quantities
	 * are not merged here.
	 */
	public Long insertCartDetails(ArrayList<CartItem> cartItems) {
		// get writable database as we want to write data
		SQLiteDatabase db = this.getWritableDatabase();
		long rowId=0;
		for(int i=0;i<cartItems.size();i++) {

			ContentValues values = new ContentValues();

			values.put(MATERIAL_CODE, cartItems.get(i).getMaterialCode());
			values.put(QUANTITY, cartItems.get(i).getQuantity());

			rowId = db.insert(TABLE_CART_DETAILS, null, values);

			System.out.println("cart item inserted: "+values);

		}

		// return newly inserted row id
		return rowId;

	}

	// update new quantity
	public int updateCartItem(String materialCode, String newQunatity) {
		SQLiteDatabase db = this.getWritableDatabase();

		// Returns the number of rows changed; 0 means the material code is not in the cart.
		ContentValues values = new ContentValues();
		values.put(QUANTITY, newQunatity);

		// updating row
		return db.update(TABLE_CART_DETAILS, values, MATERIAL_CODE + "=?",queryArgs(materialCode));
	}

	// remove a cart item
	public boolean removeCartItem(String materialCode) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		// True when at least one row with this material code was deleted.
		boolean updateSuccessful = db.delete(TABLE_CART_DETAILS, MATERIAL_CODE + "=?",queryArgs(materialCode)) > 0;

		return updateSuccessful;

	}

	// remove all cart items
	public boolean deleteAllCartItem() {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();

		// execSQL throws on failure rather than returning a status, so reaching the return means
		// the table was emptied.
		db.execSQL("delete from "+ TABLE_CART_DETAILS);

		return true;
	}

	/**
	 * Any exception while counting leaves the count at 0.
	 */
	public int getMattressCount(){
		int rowCount=0;
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery("select * from "+TABLE_KMC_DETAILS, null);
			if(cursor!=null) {
				rowCount = cursor.getCount();
			}
			cursor.close();
			db.close();
		}catch(Exception e){
			String msg =e.getMessage().toString();
		}
		return rowCount;
	}

	/**
	 * Counts mattress cart rows; an exception leaves the result at 0.
	 */
	public int getCartCount(){
		int rowCount=0;
		SQLiteDatabase db = this.getReadableDatabase();
		try {
			Cursor cursor = db.rawQuery("select * from "+TABLE_CART_DETAILS, null);
			if(cursor!=null) {
				rowCount = cursor.getCount();
			}
			cursor.close();
			db.close();
		}catch(Exception e){
			String msg =e.getMessage().toString();
		}
		return rowCount;
	}

	/**
	 * GROUP BY Model_Name returns one row per model. SQLite takes the other columns from one row
	 * of each group, so a model sold in several sizes shows just one of them.
	 */
	public ArrayList<KMCItem> getAllKMCDetails(){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_KMC_DETAILS+" group by "+MODEL_NAME, null);
		ArrayList<KMCItem> kmcItemsList = new ArrayList<KMCItem>();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					KMCItem kmcItem = new KMCItem();
					kmcItem.setMaterial(cursor.getString(0));
					kmcItem.setEan_code(cursor.getString(1));
					kmcItem.setModel_name(cursor.getString(2));
					kmcItem.setType(cursor.getString(3));
					kmcItem.setItem_name(cursor.getString(4));
					kmcItem.setSize(cursor.getString(5));
					kmcItem.setMaterial_description(cursor.getString(6));
					kmcItem.setWeight(cursor.getString(7));
					kmcItem.setWarranty(cursor.getString(8));
					kmcItem.setDetails(cursor.getString(9));
					kmcItem.setNew_mrp(cursor.getString(10));
					kmcItem.setSub_category(cursor.getString(11));
					kmcItem.setMaterial_type(cursor.getString(12));
					kmcItem.setKeywords(cursor.getString(13));
					kmcItem.setKey_spec(cursor.getString(14));
					kmcItem.setKey_features(cursor.getString(15));
					kmcItem.setKey_features1(cursor.getString(16));
					kmcItem.setKey_features2(cursor.getString(17));
					kmcItem.setImage_1(cursor.getString(18));
					kmcItem.setImage_2(cursor.getString(19));
					kmcItem.setImage_3(cursor.getString(20));
					kmcItem.setImage_4(cursor.getString(21));
					kmcItem.setImage_5(cursor.getString(22));
					kmcItem.setNumber_of_sides(cursor.getString(23));
					kmcItem.setHeight_Inch(cursor.getString(24));
					kmcItem.setLength_Inch(cursor.getString(25));
					kmcItem.setWidth_Inch(cursor.getString(26));
					kmcItem.setService_type(cursor.getString(27));
					kmcItem.setDescription(cursor.getString(28));
					kmcItem.setMaterialId(cursor.getString(29));
					kmcItem.setSpecifications(cursor.getString(30));
					kmcItem.setAdvantages(cursor.getString(31));
					kmcItem.setDiscountpercentage(cursor.getString(32));
					kmcItem.setBenefits(cursor.getString(33));

					kmcItemsList.add(kmcItem);

				} while (cursor.moveToNext());
			}
		}
		db.close();
		return kmcItemsList;
	}

	/**
	 * Quantity text is parsed back to int; the table is read by position, with the material code
	 * at 0 and the quantity at 1.
	 */
	public ArrayList<CartItem> getAllCartDetails(){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery("SELECT * FROM "+TABLE_CART_DETAILS, null);
		ArrayList<CartItem> cartItemsList = new ArrayList<CartItem>();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					CartItem cartItem = new CartItem();
					cartItem.setMaterialCode(cursor.getString(0));
					cartItem.setQuantity(Integer.parseInt(cursor.getString(1)));
					cartItemsList.add(cartItem);
				} while (cursor.moveToNext());
			}
		}
		db.close();
		return cartItemsList;
	}

	/**
	 * The input maps a value to its filter name, and the loop inverts it into filter name to
	 * values. {"6 inch":"Thickness", "8 inch":"Thickness", "Foam":"Type"} becomes {Thickness:[6
	 * inch, 8 inch], Type:[Foam]}.
	 */
	public ArrayList<KMCItem> getAllKMCDetailsbyFilter(HashMap<String, String> filterParams){
		//arrange by type
		HashMap<String,ArrayList<String>> filterMap = new HashMap<>();
		for (String key: filterParams.keySet()){
			if(filterMap.containsKey(filterParams.get(key))){
				ArrayList<String> list = filterMap.get(filterParams.get(key));
				list.add(key);
				filterMap.put(filterParams.get(key), list);
			}
			else{
				ArrayList<String> list = new ArrayList<>();
				list.add(key);
				filterMap.put(filterParams.get(key), list);
			}
		}
		String filter = "";
		ArrayList<String> filterArgs = new ArrayList<>();
		boolean isfirstfilter = true;

		// HashMap order is not fixed, so clause order can vary between calls; placeholders and
		// arguments are added in the same pass, so they stay aligned.
		for (String filterBy:filterMap.keySet()) {
			ArrayList<String> values = filterMap.get(filterBy);
			// Thickness values keep only the text before the first space, so "6 inch" becomes "6",
			// which is compared with Height_Inch.
			if(filterBy.equalsIgnoreCase("Thickness")){
				ArrayList<String> newlist = new ArrayList<>();
				for (String v:values) {
					String arr[] = v.split(" ");
					newlist.add(arr[0]);
				}
				filterBy = HEIGHT_INCH;
				values = newlist;
			}else if(filterBy.equalsIgnoreCase("Type")){
				filterBy = MATTRESS_TYPE;
			}
			if(!isfirstfilter) {
				filter = filter.concat(" AND ");
			}else{
				filter = filter.concat(" WHERE ");
				isfirstfilter = false;
			}
			// Several values give an IN list with one placeholder each, and a single value gives
			// an equality test. The two example filters build " WHERE Height_Inch IN (?,?) AND
			// MattressType= ?" with the arguments 6, 8 and Foam.
			if(values.size()>1){
				String valueBy ="";
				boolean isfirstvalue = true;
				for (String v:values) {
					if(isfirstvalue){
						valueBy = valueBy.concat("?");
						isfirstvalue=false;
					}else{
						valueBy = valueBy.concat(",?");
					}
					filterArgs.add(String.valueOf(v));
				}
				filter = filter.concat(" "+filterBy+" IN ("+valueBy+")");
			}else{
				filter = filter.concat(" "+filterBy+"= ?");
				filterArgs.add(String.valueOf(values.get(0)));
			}

		}
		//select
		String  selectQuery = "SELECT * FROM "+TABLE_KMC_DETAILS+filter+" group by "+MODEL_NAME;

		// An empty filter map leaves the filter text empty, so every model is returned, one row
		// per Model_Name.
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, filterArgs.toArray(new String[0]));
		ArrayList<KMCItem> kmcItemsList = new ArrayList<KMCItem>();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					KMCItem kmcItem = new KMCItem();
					kmcItem.setMaterial(cursor.getString(0));
					kmcItem.setEan_code(cursor.getString(1));
					kmcItem.setModel_name(cursor.getString(2));
					kmcItem.setType(cursor.getString(3));
					kmcItem.setItem_name(cursor.getString(4));
					kmcItem.setSize(cursor.getString(5));
					kmcItem.setMaterial_description(cursor.getString(6));
					kmcItem.setWeight(cursor.getString(7));
					kmcItem.setWarranty(cursor.getString(8));
					kmcItem.setDetails(cursor.getString(9));
					kmcItem.setNew_mrp(cursor.getString(10));
					kmcItem.setSub_category(cursor.getString(11));
					kmcItem.setMaterial_type(cursor.getString(12));
					kmcItem.setKeywords(cursor.getString(13));
					kmcItem.setKey_spec(cursor.getString(14));
					kmcItem.setKey_features(cursor.getString(15));
					kmcItem.setKey_features1(cursor.getString(16));
					kmcItem.setKey_features2(cursor.getString(17));
					kmcItem.setImage_1(cursor.getString(18));
					kmcItem.setImage_2(cursor.getString(19));
					kmcItem.setImage_3(cursor.getString(20));
					kmcItem.setImage_4(cursor.getString(21));
					kmcItem.setImage_5(cursor.getString(22));
					kmcItem.setNumber_of_sides(cursor.getString(23));
					kmcItem.setHeight_Inch(cursor.getString(24));
					kmcItem.setLength_Inch(cursor.getString(25));
					kmcItem.setWidth_Inch(cursor.getString(26));
					kmcItem.setService_type(cursor.getString(27));
					kmcItem.setDescription(cursor.getString(28));
					kmcItem.setMaterialId(cursor.getString(29));
					kmcItem.setSpecifications(cursor.getString(30));
					kmcItem.setAdvantages(cursor.getString(31));
					kmcItem.setBenefits(cursor.getString(32));

					kmcItemsList.add(kmcItem);

				} while (cursor.moveToNext());
			}
		}
		db.close();
		return kmcItemsList;
	}

	/**
	 * All rows of one model, every size and variant, with no grouping.
	 */
	public ArrayList<KMCItem> getKMCDetailsByModel(String modelName){
		String  selectQuery = "SELECT * FROM "+TABLE_KMC_DETAILS+" where "+MODEL_NAME+"=?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, queryArgs(modelName));
		ArrayList<KMCItem> kmcItemsList = new ArrayList<KMCItem>();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					KMCItem kmcItem = new KMCItem();
					kmcItem.setMaterial(cursor.getString(0));
					kmcItem.setEan_code(cursor.getString(1));
					kmcItem.setModel_name(cursor.getString(2));
					kmcItem.setType(cursor.getString(3));
					kmcItem.setItem_name(cursor.getString(4));
					kmcItem.setSize(cursor.getString(5));
					kmcItem.setMaterial_description(cursor.getString(6));
					kmcItem.setWeight(cursor.getString(7));
					kmcItem.setWarranty(cursor.getString(8));
					kmcItem.setDetails(cursor.getString(9));
					kmcItem.setNew_mrp(cursor.getString(10));
					kmcItem.setSub_category(cursor.getString(11));
					kmcItem.setMaterial_type(cursor.getString(12));
					kmcItem.setKeywords(cursor.getString(13));
					kmcItem.setKey_spec(cursor.getString(14));
					kmcItem.setKey_features(cursor.getString(15));
					kmcItem.setKey_features1(cursor.getString(16));
					kmcItem.setKey_features2(cursor.getString(17));
					kmcItem.setImage_1(cursor.getString(18));
					kmcItem.setImage_2(cursor.getString(19));
					kmcItem.setImage_3(cursor.getString(20));
					kmcItem.setImage_4(cursor.getString(21));
					kmcItem.setImage_5(cursor.getString(22));
					kmcItem.setNumber_of_sides(cursor.getString(23));
					kmcItem.setHeight_Inch(cursor.getString(24));
					kmcItem.setLength_Inch(cursor.getString(25));
					kmcItem.setWidth_Inch(cursor.getString(26));
					kmcItem.setService_type(cursor.getString(27));
					kmcItem.setDescription(cursor.getString(28));
					kmcItem.setMaterialId(cursor.getString(29));
					kmcItem.setSpecifications(cursor.getString(30));
					kmcItem.setAdvantages(cursor.getString(31));
					kmcItem.setBenefits(cursor.getString(32));

					kmcItemsList.add(kmcItem);

				} while (cursor.moveToNext());
			}
		}
		db.close();
		return kmcItemsList;
	}

	/**
	 * Rows whose Material column equals the given code; usually one, but every match is returned.
	 */
	public ArrayList<KMCItem> getKMCDetailsByMaterialCode(String materialcode){
		String  selectQuery = "SELECT * FROM "+TABLE_KMC_DETAILS+" where "+MATERIAL+"=?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, queryArgs(materialcode));
		ArrayList<KMCItem> kmcItemsList = new ArrayList<KMCItem>();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					KMCItem kmcItem = new KMCItem();
					kmcItem.setMaterial(cursor.getString(0));
					kmcItem.setEan_code(cursor.getString(1));
					kmcItem.setModel_name(cursor.getString(2));
					kmcItem.setType(cursor.getString(3));
					kmcItem.setItem_name(cursor.getString(4));
					kmcItem.setSize(cursor.getString(5));
					kmcItem.setMaterial_description(cursor.getString(6));
					kmcItem.setWeight(cursor.getString(7));
					kmcItem.setWarranty(cursor.getString(8));
					kmcItem.setDetails(cursor.getString(9));
					kmcItem.setNew_mrp(cursor.getString(10));
					kmcItem.setSub_category(cursor.getString(11));
					kmcItem.setMaterial_type(cursor.getString(12));
					kmcItem.setKeywords(cursor.getString(13));
					kmcItem.setKey_spec(cursor.getString(14));
					kmcItem.setKey_features(cursor.getString(15));
					kmcItem.setKey_features1(cursor.getString(16));
					kmcItem.setKey_features2(cursor.getString(17));
					kmcItem.setImage_1(cursor.getString(18));
					kmcItem.setImage_2(cursor.getString(19));
					kmcItem.setImage_3(cursor.getString(20));
					kmcItem.setImage_4(cursor.getString(21));
					kmcItem.setImage_5(cursor.getString(22));
					kmcItem.setNumber_of_sides(cursor.getString(23));
					kmcItem.setHeight_Inch(cursor.getString(24));
					kmcItem.setLength_Inch(cursor.getString(25));
					kmcItem.setWidth_Inch(cursor.getString(26));
					kmcItem.setService_type(cursor.getString(27));
					kmcItem.setDescription(cursor.getString(28));
					kmcItem.setMaterialId(cursor.getString(29));
					kmcItem.setSpecifications(cursor.getString(30));
					kmcItem.setAdvantages(cursor.getString(31));
					kmcItem.setBenefits(cursor.getString(32));

					kmcItemsList.add(kmcItem);

				} while (cursor.moveToNext());
			}
		}
		db.close();
		return kmcItemsList;
	}

	/**
	 * The third argument, named material_type, is compared with the Details column; all three
	 * values must match for a row to be returned.
	 */
	public ArrayList<KMCItem> getKMCDetailsBySize(String modelname, String size, String material_type){
		String  selectQuery = "SELECT * FROM "+TABLE_KMC_DETAILS+" where "+MODEL_NAME+"=?" +
				" AND "+SIZE+"=?" +
				" AND "+DETAILS+"=?";

		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, queryArgs(modelname, size, material_type));
		ArrayList<KMCItem> kmcItemsList = new ArrayList<KMCItem>();
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					KMCItem kmcItem = new KMCItem();
					kmcItem.setMaterial(cursor.getString(0));
					kmcItem.setEan_code(cursor.getString(1));
					kmcItem.setModel_name(cursor.getString(2));
					kmcItem.setType(cursor.getString(3));
					kmcItem.setItem_name(cursor.getString(4));
					kmcItem.setSize(cursor.getString(5));
					kmcItem.setMaterial_description(cursor.getString(6));
					kmcItem.setWeight(cursor.getString(7));
					kmcItem.setWarranty(cursor.getString(8));
					kmcItem.setDetails(cursor.getString(9));
					kmcItem.setNew_mrp(cursor.getString(10));
					kmcItem.setSub_category(cursor.getString(11));
					kmcItem.setMaterial_type(cursor.getString(12));
					kmcItem.setKeywords(cursor.getString(13));
					kmcItem.setKey_spec(cursor.getString(14));
					kmcItem.setKey_features(cursor.getString(15));
					kmcItem.setKey_features1(cursor.getString(16));
					kmcItem.setKey_features2(cursor.getString(17));
					kmcItem.setImage_1(cursor.getString(18));
					kmcItem.setImage_2(cursor.getString(19));
					kmcItem.setImage_3(cursor.getString(20));
					kmcItem.setImage_4(cursor.getString(21));
					kmcItem.setImage_5(cursor.getString(22));
					kmcItem.setNumber_of_sides(cursor.getString(23));
					kmcItem.setHeight_Inch(cursor.getString(24));
					kmcItem.setLength_Inch(cursor.getString(25));
					kmcItem.setWidth_Inch(cursor.getString(26));
					kmcItem.setService_type(cursor.getString(27));
					kmcItem.setDescription(cursor.getString(28));
					kmcItem.setMaterialId(cursor.getString(29));
					kmcItem.setSpecifications(cursor.getString(30));
					kmcItem.setAdvantages(cursor.getString(31));
					kmcItem.setBenefits(cursor.getString(32));

					kmcItemsList.add(kmcItem);

				} while (cursor.moveToNext());
			}
		}
		db.close();
		return kmcItemsList;
	}

	/**
	 * Appends each name and description pair with one reused ContentValues whose two keys are
	 * rewritten on each pass; returns the last row id.
	 */
	public long insertKmcTechnologies(ArrayList<KMCTechnologyItem> list) {
		SQLiteDatabase db = this.getWritableDatabase();
		long rowid=0;
		ContentValues values = new ContentValues();
		for(int i=0;i<list.size();i++) {
			values.put(TECHNOLOGY_NAME, list.get(i).getName());
			values.put(TECHNOLOGIES_DESCRIPTION, list.get(i).getDesc());

			// insert row
			rowid = db.insert(TABLE_KMC_TECHNOLOGIES, null, values);
		}


		// close db connection
		db.close();

		// return newly inserted row id
		return rowid;
	}

	/**
	 * Reads every technology row into a name-to-description map; when a name is stored more than
	 * once, the row read last sets its description.
	 */
	public HashMap<String, String> getKmcTechnologies(String name){
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor c = db.rawQuery("SELECT * FROM " + TABLE_KMC_TECHNOLOGIES, null);
		HashMap<String, String> technologyList = new HashMap<>();

		if (c != null) {
			if (c.moveToFirst()) {
				do {
					technologyList.put(c.getString(0),c.getString(1));
				} while (c.moveToNext());
			}
		}
		db.close();
		return technologyList;
	}
}
