/*
 * Plain holder for one medicine's name, origin name, manufacturer name and numeric ID, as read
 * from the Medicine or tFavourites tables. Without an equals override, list lookups match by
 * identity.
 */
package renveRel.medicinedirectorybangladesh;

public class Medicine 
{
	private String MedicineName;
	private String MedicineOriginName;
	private String MedicineManufacturerName;
	/**
	 * The key used in SQL WHERE clauses and in the "id" Intent extra.
	 */
	private int MedicineID;
	
	public String getMedicineName() 
	{
		return MedicineName;	
	}
	public void setMedicineName(String medicineName) 
	{
		MedicineName = medicineName;
	}
	public String getMedicineOriginName() 
	{
		return MedicineOriginName;
	}
	public void setMedicineOriginName(String medicineOriginName) {
		MedicineOriginName = medicineOriginName;
	}
	public String getMedicineManufacturerName() 
	{
		return MedicineManufacturerName;
	}
	public void setMedicineManufacturerName(String medicineManufacturerName)
	{
		MedicineManufacturerName = medicineManufacturerName;
	}
	public int getMedicineID() 
	{
		return MedicineID;
	}
	public void setMedicineID(int medicineID) 
	{
		MedicineID = medicineID;
	}
	/**
	 * The argument order is name, origin, manufacturer, then ID; the callers pass the Name,
	 * OrigName, Manufacturer and MedicineId columns in that order.
	 */
	public Medicine(String medicineName, String medicineOriginName,	String medicineManufacturerName, int medicineID) 
	{
		super();
		MedicineName = medicineName;
		MedicineOriginName = medicineOriginName;
		MedicineManufacturerName = medicineManufacturerName;
		MedicineID = medicineID;
	}
}
