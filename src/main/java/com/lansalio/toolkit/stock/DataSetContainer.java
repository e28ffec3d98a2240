/*
 * Copies the rows of a JDBC ResultSet into memory as Object arrays, then lets callers move a
 * cursor over them and read columns by 1-based index or by name. The expected order is to
 * construct with a non-null ResultSet, which captures the column names, then optionally call
 * setPageSize and setAbsolutePage. After that, call fillContainer to read the rows and navigate
 * with first, last, next and previous. The ResultSet is only read forward and is not closed here.
 */
package com.lansalio.toolkit.stock;

import com.lansalio.esuite.EsuiteException;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

public class DataSetContainer
{
	private Vector records;
	/**
	 * The row that getItem reads; fillContainer leaves it on the first row when any rows were
	 * read.
	 */
	private Object[] currRecord = null;
	private String[] fieldsName = null;
	private ResultSet rs = null;
	private int fieldsNum = 0;
	private int currIndex = 0;
	private int pageSize = 0;
	private int absolutePage = 0;
	private int recordNum = 0;

	public DataSetContainer(ResultSet rsValue)
			throws SQLException, EsuiteException
	{
		if (rsValue != null) {
			this.rs = rsValue;
			this.records = new Vector();
			ResultSetMetaData rsMD = this.rs.getMetaData();
			this.fieldsNum = rsMD.getColumnCount();
			this.fieldsName = new String[this.fieldsNum];
			for (int i = 0; i < this.fieldsNum; i++)
				this.fieldsName[i] = rsMD.getColumnName(i + 1);
		}
		else {
			throw new EsuiteException("Empty Dataset");
		}
	}

	public void fillContainer()
			throws SQLException, EsuiteException
	{
		// Paging applies only when both the page size and the page number were set; otherwise all
		// remaining rows are read. Example: a page size of 10 and page 3 give from = 21, so rows 1
		// to 20 are skipped and up to 10 rows (21 to 30) are kept.
		if ((this.pageSize != 0) && (this.absolutePage != 0)) {
			int from = this.pageSize * (this.absolutePage - 1) + 1;
			int to = this.pageSize * this.absolutePage;
			for (int i = 1; i < from; i++) {
				// A page beyond the end returns here without reading any rows or positioning the
				// cursor.
				if (!this.rs.next())
					return;
			}
			this.recordNum = 0;
			while ((this.recordNum < this.pageSize) && (this.rs.next())) {
				this.currRecord = new Object[this.fieldsNum];
				for (int j = 1; j <= this.fieldsNum; j++) {
					this.currRecord[(j - 1)] = this.rs.getObject(j);
				}
				this.records.addElement(this.currRecord);
				this.recordNum += 1;
			}
		} else {
			this.recordNum = 0;
			while (this.rs.next()) {
				this.currRecord = new Object[this.fieldsNum];
				for (int j = 1; j <= this.fieldsNum; j++) {
					this.currRecord[(j - 1)] = this.rs.getObject(j);
				}
				this.records.addElement(this.currRecord);
				this.recordNum += 1;
			}
		}

		first();
	}

	public boolean first() {
		if (this.recordNum == 0)
			return false;
		this.currIndex = 0;
		this.currRecord = ((Object[])(Object[])this.records.firstElement());
		return true;
	}

	public int getAbsolutePage() {
		return this.absolutePage;
	}

	public int getActualRecordsNum() {
		return this.recordNum;
	}

	/**
	 * i is 1-based, matching JDBC column numbering; 0 or a value above the column count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public Object getItem(int i)
			throws Exception
	{
		if (0 == this.recordNum) {
			throw new EsuiteException("Empty Dataset");
		}
		return this.currRecord[(i - 1)];
	}

	public Object getItem(String strFieldName)
			throws Exception
	{
		int i = 0;
		try {
			// Matching ignores case. Running past the last column name throws inside the loop, and
			// that is reported as "No result from DB".
			while (!strFieldName.equalsIgnoreCase(this.fieldsName[i]))
				i++;
		}
		catch (Exception e) {
			throw new EsuiteException("No result from DB");
		}
		return getItem(i + 1);
	}

	public int getPageSize() {
		return this.pageSize;
	}

	public boolean last() {
		if (this.recordNum == 0)
			return false;
		this.currIndex = (this.recordNum - 1);
		this.currRecord = ((Object[])(Object[])this.records.lastElement());
		return true;
	}

	public boolean next()
			throws EsuiteException
	{
		if (0 == this.recordNum) {
			throw new EsuiteException("Empty Dataset");
		}
		try {
			// Vector.elementAt throws past the end, and the catch steps the index back, so the
			// cursor stays on the last row and false is returned.
			this.currRecord = ((Object[])(Object[])this.records.elementAt(++this.currIndex));
			return true;
		}
		catch (ArrayIndexOutOfBoundsException e) {
			this.currRecord = ((Object[])(Object[])this.records.elementAt(--this.currIndex));
		}return false;
	}

	public boolean previous()
			throws EsuiteException
	{
		if (0 == this.recordNum) {
			throw new EsuiteException("Empty Dataset");
		}
		try {
			// Mirror of next: stepping before the first row restores index 0 and returns false.
			this.currRecord = ((Object[])(Object[])this.records.elementAt(--this.currIndex));
			return true;
		}
		catch (ArrayIndexOutOfBoundsException e) {
			this.currRecord = ((Object[])(Object[])this.records.elementAt(++this.currIndex));
		}return false;
	}

	public void setAbsolutePage(int iPage)
			throws Exception
	{
		if (iPage > 0) {
			this.absolutePage = iPage;
		} else {
			throw new Exception("Page # must > 0");
		}
	}

	public void setPageSize(int iSize)
			throws Exception
	{
		if (iSize > 0) {
			this.pageSize = iSize;
		} else
			throw new Exception("Page size must be > 0");
	}

	public int getRecordNum()
	{
		return this.recordNum;
	}
}
