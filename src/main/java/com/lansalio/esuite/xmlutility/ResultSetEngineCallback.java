package com.lansalio.esuite.xmlutility;

public interface ResultSetEngineCallback
{
	public void startResultSet(String sTableName);
	
	// Called once, before the first row is processed
	public void firstQuery();
	
	public void startQuery(int nColumns);

	public void doColumn(int iColumn, String sColName, String sColType, String sColValue);

	public void endQuery();

	public void endResultSet();
}
