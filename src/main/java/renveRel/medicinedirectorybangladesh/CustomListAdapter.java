/*
 * Adapter for the full medicine list, with a search filter that puts prefix matches first. It
 * keeps two lists: listMedicine, the caller's list that it displays and rewrites when filtering,
 * and listMedicineOrigin, a copy of every item taken at construction. Filter rebuilds the
 * displayed list from that copy and then refreshes the view.
 */
package renveRel.medicinedirectorybangladesh;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CustomListAdapter extends BaseAdapter 
{

	private List<Medicine> listMedicine;
	private Context context;
	/**
	 * The snapshot lets Filter clear listMedicine without losing any item.
	 */
	private ArrayList<Medicine> listMedicineOrigin;
	public CustomListAdapter(Context context, List<Medicine> listMedicine)
	{
		this.context = context;
		this.listMedicine = listMedicine;
		listMedicineOrigin=new ArrayList<Medicine>();
		listMedicineOrigin.addAll(listMedicine);
	}
	@Override
	public int getCount() 
	{
		return listMedicine.size();
	}

	@Override
	public Object getItem(int position)
	{
		return listMedicine.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return listMedicine.indexOf(getItem(position));
	}
	private class ViewHolder
	{
		TextView tvMedicineName;
		TextView tvMedicineOriginName;
		TextView tvMedicineManufacturerName;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		LayoutInflater mInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder;

		if (convertView == null) 
		{
			convertView = mInflater.inflate(R.layout.list_item_medicine, null);
			holder = new ViewHolder();
			holder.tvMedicineName = (TextView)convertView.findViewById(R.id.textViewMedicineName);
			holder.tvMedicineOriginName = (TextView)convertView.findViewById(R.id.textViewMedicineOriginName);
			holder.tvMedicineManufacturerName = (TextView)convertView.findViewById(R.id.textViewMedicineManufacturerName);
			convertView.setTag(holder);
		}
		else
			holder = (ViewHolder)convertView.getTag();
		
		Medicine MedicineItem = listMedicine.get(position);
		holder.tvMedicineName.setText(MedicineItem.getMedicineName());
		holder.tvMedicineOriginName.setText(MedicineItem.getMedicineOriginName());
		holder.tvMedicineManufacturerName.setText(MedicineItem.getMedicineManufacturerName());

		return convertView;
	}
    /**
     * Adds case-sensitive prefix matches first, then case-insensitive substring matches not added
     * by the first pass. Example: for "Na" with "Napa", "Sonapa" and "nalid", the first pass adds
     * Napa, and the second pass adds Sonapa and nalid, giving Napa, Sonapa, nalid. Empty text
     * restores every item.
     */
    public void Filter(String text)
    {
    	listMedicine.clear();
    	if(text.length()!=0)
    	{
    		for(Medicine mdc: listMedicineOrigin)
    		{
    			if(mdc.getMedicineName().startsWith(text))
    			{
    				listMedicine.add(mdc);
    			}
    		}
    		for(Medicine mdc: listMedicineOrigin)
    		{
    			if(mdc.getMedicineName().toLowerCase().contains(text.toLowerCase()))
    			{
    				// This check skips items already added by the prefix pass, so no item appears
    				// twice.
    				if(!mdc.getMedicineName().startsWith(text))
    					listMedicine.add(mdc);
    			}
    		}
    	}
    	else
    	{
    		listMedicine.addAll(listMedicineOrigin);
    	}
    	notifyDataSetChanged();
    }
}
