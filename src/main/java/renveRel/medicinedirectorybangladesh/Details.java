/*
 * Fragment that shows one medicine's name, origin, manufacturer and details, plus an optional
 * "Available As" entry. It reads the id from its arguments, runs the same create, open, close and
 * reopen database sequence as the activities, and queries the Medicine and Available tables. It
 * closes the helper before filling the views. The separator line stays hidden unless an Available
 * row has a non-empty Name.
 */
package renveRel.medicinedirectorybangladesh;

import android.app.Fragment;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;

public class Details extends Fragment{
	private SQLiteDatabase mDb;
	private DataBaseHelper mDbHelper;

    /**
     * A public no-argument constructor lets the framework re-create the fragment.
     */
    public Details(){}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        
    	View rootView = inflater.inflate(R.layout.single_medicine_details, container, false);
    	View vLine= rootView.findViewById(R.id.line);
    	vLine.setVisibility(View.INVISIBLE);
    	
    	TextView tvName=(TextView)rootView.findViewById(R.id.textViewName);
    	TextView tvOrigName=(TextView)rootView.findViewById(R.id.textViewOriginName);
    	TextView tvManuName=(TextView)rootView.findViewById(R.id.textViewManufacturer);
    	TextView tvDetails=(TextView)rootView.findViewById(R.id.textViewDetails);
    	TextView tvAvailbleAs=(TextView)rootView.findViewById(R.id.textViewAvailableAs);
    	TextView tvAvailableContent=(TextView)rootView.findViewById(R.id.textViewAvailableContents);
    		
    	// The id stays 0 without arguments or an "id" key; all fields then stay empty unless a row
    	// has MedicineId 0.
    	int id = 0;
   		//get the selected medicine id from the arguments
   		Bundle bundle = getArguments();
   		if(bundle != null)
   		{
   			id =bundle.getInt("id", 0);
   		}
        mDbHelper = new DataBaseHelper(getActivity());
        try 
        {
        	mDbHelper.createDataBase();
        	mDbHelper.openDataBase();
        	mDbHelper.close();
        	mDb=mDbHelper.getReadableDatabase();
        }
        catch (IOException e) 
        {
        	throw new Error("UnableToCreateDatabase");
        }
        String sql="SELECT Name,OrigName,Manufacturer,Details FROM Medicine WHERE MedicineId="+id;
        Cursor cursor = mDb.rawQuery(sql, null);
        String sName="";
        String sOrig="";
        String sManu="";
        String sDetails="";
        // Only the first matching row is read; with no match the texts stay empty.
        if(cursor.moveToFirst()) 
        {
        	sName = cursor.getString (cursor.getColumnIndex("Name"));
        	sOrig = cursor.getString (cursor.getColumnIndex("OrigName"));
        	sManu = cursor.getString (cursor.getColumnIndex("Manufacturer"));
        	sDetails = cursor.getString (cursor.getColumnIndex("Details"));
        }
        cursor.close();

    	tvName.setText(sName);
    	tvOrigName.setText(sOrig);
    	tvManuName.setText(sManu);
    	tvDetails.setText(sDetails);
    	
    	String sql1="SELECT Name FROM Available WHERE MedicineId="+id;
        Cursor cursor1 = mDb.rawQuery(sql1, null);
        String sAvaileContent="";
        // Only the first Available row's Name is shown.
        if(cursor1.moveToFirst()) 
        	sAvaileContent = cursor1.getString (cursor1.getColumnIndex("Name"));
        cursor1.close();
        // The values are already copied into strings, so the database can be closed before the
        // views are filled.
        mDbHelper.close();
        // getString can return null for a SQL NULL, hence the null check as well as the length
        // check.
        if(sAvaileContent!=null && sAvaileContent.length()!=0)
        {
        	tvAvailbleAs.setText("Available As: ");
        	tvAvailableContent.setText(sAvaileContent);
        	vLine.setVisibility(View.VISIBLE);
        }
    	
    	return rootView;
    }
}
