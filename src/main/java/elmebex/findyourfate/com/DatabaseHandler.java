/*
 * Gives access to the app's SQLite database, whose file is overwritten from the bundled asset each
 * time an instance is constructed. getAllContacts turns the rows whose date range contains the
 * current time into Contact objects, working out the row numbers of the current and upcoming
 * entries from each row's own number and its station code. The SQLiteOpenHelper hooks create or
 * recreate the mercury table, while the queries read findmercury. The static mDataBase holds the
 * last handle opened by getAllContacts, and close shuts it.
 */
package elmebex.findyourfate.com;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class DatabaseHandler extends SQLiteOpenHelper {
	
	
	/**
	 * Created lazily on the first getInstance call; the context from that first call is the one
	 * kept.
	 */
	private static DatabaseHandler singleton;
	
	 /*
	* Get the singleton instance for the database
	*
	*/
	public static DatabaseHandler getInstance(Context context)
	{
	if(singleton == null)
	singleton = new DatabaseHandler(context);
	return singleton;
	}

	/**
	 * Static and never assigned in this class; openDatabase dereferences it, so it must be set
	 * before that call.
	 */
	public static Context context;
	  
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "mercurynew";
	private static final String DATABASE_TABLE_NAME = "mercury";
	

	private static final String DATABASE_TABLE_CREATE =
			"CREATE TABLE IF NOT EXISTS mercury(sno INTEGER PRIMARY KEY AUTOINCREMENT,date1 TEXT,date2 TEXT, time1 TEXT, time2 TEXT);";

	private static SQLiteDatabase mDataBase;

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		// Copy the bundled database from the assets over the app's database file
		try {
		// Runs on every construction, so anything written to the database file is replaced by the
		// asset copy each time a handler is created.
		File file = context.getDatabasePath("mercurynew");
		InputStream isr = context.getAssets().open("mercurynew");

		OutputStream os = new FileOutputStream(file);

		byte[] buffer = new byte[1024];
		int length;

		// read returns -1 at end of stream, which ends the loop.
		while ((length = isr.read(buffer))>0){
			 os.write(buffer,0,length);
		}
		os.flush();
		os.close();
		isr.close();
		} 
		catch (IOException e) {
		 // On failure the copy stops part way and construction carries on.
		 e.printStackTrace();
		}
	
		 
	}

	public SQLiteDatabase openDatabase() {
	

	// Opens the copied file read-only on its own handle, separate from the helper's
	// getReadableDatabase and getWritableDatabase.
	return SQLiteDatabase.openDatabase(context.getDatabasePath(DATABASE_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs only when DATABASE_VERSION is higher than the version stored in the file.
		db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_NAME);
		onCreate(db);
	}

	/**
	 * Open the database
	 */
	public void open() 
	{
		this.getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL(DATABASE_TABLE_CREATE);
	}
	
	/**
	 * Reads the entries whose period contains the current date
	 */
		public List<Contact> getAllContacts() {
			List<Contact> contactList = new ArrayList<Contact>();

			Calendar c = Calendar.getInstance();
			// The query compares dates as text, so now is formatted in the stored layout.
			SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd HH:mm", Locale.US);
			String formattedDate = df.format(c.getTime());


			// Replaces the static handle on each call; close() later shuts whichever handle was
			// stored last.
			mDataBase = this.getWritableDatabase();

			// Text comparison works because the yyyyMMdd HH:mm layout sorts in time order, so a
			// row matches when date1 <= now <= date2.
			String selectqueryupcoming= "SELECT * FROM findmercury WHERE date2>='" + formattedDate + "'" + " AND date1<='" + formattedDate + "'" + " order by sno asc";

			Cursor cr1 = mDataBase.rawQuery(selectqueryupcoming,null);
			if(cr1.moveToFirst())
			{
				do
				{
					Contact contact = new Contact();
					contact.setSno(cr1.getInt(0));
					contact.setSign(cr1.getString(3));
					// Column 4 holds a station code. SD gives upcoming = sno + 1 and leaves now at
					// 0; any other code sets now = sno and upcoming = sno + 2. For sno 7, SD gives
					// upcoming 8, and any other code gives now 7 and upcoming 9.
					if(cr1.getString(4).equals("SD"))
					{
						contact.setupSno(cr1.getInt(0)+1);
						contact.setStation("Direct Station");
						
					}
					else
					{
						contact.setnowsno(cr1.getInt(0));
						contact.setupSno(cr1.getInt(0)+2);
						contact.setStation("Retrograde Station");
					}

					contactList.add(contact);

				}while(cr1.moveToNext());
			}
			cr1.close();



			return contactList;
		}
		
		
		
		@Override
		public synchronized void close()
		{
			// The field is static, so this closes the handle from the latest getAllContacts call
			// on any instance.
			if(mDataBase != null)
				mDataBase.close();
			super.close();
		}

	


}
