/*
 * Puts a "Meta Data Inspectors..." menu on a JDBC test GUI, where each item runs one
 * DatabaseMetaData query and shows the returned rows as a table. A click reaches actionPerformed,
 * which matches the event source by identity and calls one query method. That method takes a
 * connection from DbConnectOdbc and runs its query, in some cases for the table currently selected
 * on the table-test tab. It then hands the ResultSet to processResults, which asks which columns
 * to keep, copies the rows through a ResultSetEngine into a gatherer, loads them into the
 * view-table tab and closes the connection. setTabs must be called before any item is used,
 * because both the table lookups and processResults read the tabs object it stores.
 */
package com.lansalio.esuite.xmlutility.TestSuite;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.xmlutility.DBColumnGenerator;
import com.lansalio.esuite.xmlutility.GetColumnIndices;
import com.lansalio.esuite.xmlutility.ResultSetEngine;
import com.lansalio.esuite.xmlutility.StringStringArrayGatherer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Implementing GetColumnIndices brings in the header arrays, such as colHeaders and tableHeaders,
 * that the queries pass on as column names; being an ActionListener lets this one instance serve
 * every menu item.
 */
public class MetaDataInspectors implements ActionListener, GetColumnIndices
{
  /**
   * Menu handed out by getMenu; it holds every item below, in the order the constructor adds them.
   */
  JMenu eMetaData     = new JMenu("Meta Data Inspectors...");
  /**
   * Tabs object stored by setTabs; it stays null until that call, and every query reaches the
   * table-test and view-table tabs through it.
   */
  XMLGUITABS m_xmlt;
  JMenuItem eGetAttributes                 = new JMenuItem("Get Attributes");
  JMenuItem eGetBestRowIdentifier          = new JMenuItem("Get Best Row Identifier");
  JMenuItem eGetCatalogs                   = new JMenuItem("Get Catalogs");
  JMenuItem eGetColumns                    = new JMenuItem("Get Columns");
  JMenuItem eGetColumnPrivileges           = new JMenuItem("Get Column Privileges");
  JMenuItem eGetCrossReference             = new JMenuItem("Get Cross Reference");
  JMenuItem eGetExportedKeys               = new JMenuItem("Get Exported Keys");
  JMenuItem eGetImportedKeys               = new JMenuItem("Get Imported Keys");
  JMenuItem eGetIndexInfo                  = new JMenuItem("Get Index Info");
  JMenuItem eGetPrimarykeys                = new JMenuItem("Get Primary Keys");
  JMenuItem eGetProcedures                 = new JMenuItem("Get Procedures");
  JMenuItem eGetProcedureColumns           = new JMenuItem("Get Procedure Columns");
  JMenuItem eGetTables                     = new JMenuItem("Get Tables");
  JMenuItem eGetSchema                     = new JMenuItem("Get Schema");
  JMenuItem eGetSuperTables                = new JMenuItem("Get Super Table");
  JMenuItem eGetSuperTypes                 = new JMenuItem("Get Super Types");
  JMenuItem eGetTableTypes                 = new JMenuItem("Get Table Types");
  JMenuItem eGetTablePrivileges            = new JMenuItem("Get Table Privileges");
  JMenuItem eGetTypeInfo                   = new JMenuItem("Get Type Info ");
  JMenuItem eGetUDTS                       = new JMenuItem("Get UDTS ");
  JMenuItem eGetVersionColumns             = new JMenuItem("Get Version Columns");

  /**
   * Adding an item to the menu only makes it visible; it also needs addActionListener(this) here
   * and a branch in actionPerformed, or clicking it does nothing.
   */
  public MetaDataInspectors()
  {
     eMetaData.add(eGetAttributes);
     eMetaData.add(eGetBestRowIdentifier);
     eMetaData.add(eGetCatalogs);
     eMetaData.add(eGetColumns);
     eMetaData.add(eGetColumnPrivileges);
     eMetaData.add(eGetCrossReference);
     eMetaData.add(eGetExportedKeys);
     eMetaData.add(eGetImportedKeys);
     eMetaData.add(eGetIndexInfo);
     eMetaData.add(eGetPrimarykeys);
     eMetaData.add(eGetProcedures);
     eMetaData.add(eGetProcedureColumns);
     eMetaData.add(eGetTables);
     eMetaData.add(eGetSchema);
     eMetaData.add(eGetSuperTables);
     eMetaData.add(eGetSuperTypes);
     eMetaData.add(eGetTableTypes);
     eMetaData.add(eGetTablePrivileges);
     eMetaData.add(eGetTypeInfo);
     eMetaData.add(eGetUDTS);
     eMetaData.add(eGetVersionColumns);
     eGetAttributes.addActionListener(this);
     eGetBestRowIdentifier.addActionListener(this);
     eGetCatalogs.addActionListener(this);
     eGetColumns.addActionListener(this);
     eGetColumnPrivileges.addActionListener(this);
     eGetCrossReference.addActionListener(this);
     eGetExportedKeys.addActionListener(this);
     eGetImportedKeys.addActionListener(this);
     eGetIndexInfo.addActionListener(this);
     eGetPrimarykeys.addActionListener(this);
     eGetProcedures.addActionListener(this);
     eGetProcedureColumns.addActionListener(this);
     eGetTables.addActionListener(this);
     eGetSchema.addActionListener(this);
     eGetSuperTables.addActionListener(this);
     eGetSuperTypes.addActionListener(this);
     eGetTableTypes.addActionListener(this);
     eGetTablePrivileges.addActionListener(this);
     eGetTypeInfo.addActionListener(this);
     eGetUDTS.addActionListener(this);
     eGetVersionColumns.addActionListener(this);
  }

  public JMenu getMenu() {
    return eMetaData;
  }
  public void setTabs(XMLGUITABS xmlt) {
    m_xmlt = xmlt;
  }
  public void  actionPerformed(ActionEvent actionEvent) {
    Object source = actionEvent.getSource();
    // Sources are compared with ==, so only the exact item instances created above match; an event
    // from any other component falls through every test and is ignored.
    if (source == eGetAttributes)
      GetAttributes();
    else if (source == eGetBestRowIdentifier)
      GetBestRowIdentifier() ;
    else if (source == eGetCatalogs)
      GetCatalogs();
    else if (source == eGetColumns)
      GetColumns();
    else if (source == eGetColumnPrivileges)
      GetColumnPrivileges();
    else if (source == eGetCrossReference)
      GetCrossReference();
    else if (source == eGetExportedKeys)
      GetExportedKeys();
    else if  (source == eGetImportedKeys)
      GetImportedKeys();
    else if (source == eGetIndexInfo)
      GetIndexInfo();
    else if (source == eGetImportedKeys)
      GetImportedKeys();
    else if (source == eGetPrimarykeys)
      GetPrimarykeys();
    else if (source == eGetProcedures)
      GetProcedures();
    else if (source == eGetProcedureColumns)
      GetProcedureColumns();
    else if (source == eGetSchema)
      GetSchema();
    else if (source == eGetSuperTables)
      GetSuperTables();
    else if (source == eGetSuperTypes)
      GetSuperTypes();
    else if (source == eGetTables)
      GetTables();
    else if (source == eGetTableTypes)
      GetTableTypes();
    else if (source == eGetTablePrivileges)
      GetTablePrivileges();
    else if (source == eGetTypeInfo)
      GetTypeInfo();
    else if (source == eGetUDTS)
      GetUDTS();
    // This test stands outside the else-if chain, but it compares against a distinct item, so it
    // still fires only for the version-columns item.
    if (source == eGetVersionColumns)
      GetVersionColumns();
  }
  void GetAttributes()
  {
    System.out.println("Get GetAttributes");
    ResultSet rs = null;
    try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // Null catalog, schema, type and attribute patterns leave the JDBC search unnarrowed, so
      // attributes of all user-defined types are requested; any failure, including a driver that
      // does not support the call, is printed and the action ends with nothing shown.
      rs = dmd.getAttributes(null,null,null,null);

      processResults(db,rs,GetColumnIndices.colHeaders,"Database Attributes");
     }
     catch (Exception e) {
         		     System.out.println (e);
              e.printStackTrace();
     }
  }
  void GetBestRowIdentifier()
  {
    System.out.println("Get Best Row Identifier");
    // The table name is whatever is selected on the table-test tab at the moment of the click,
    // passed to the driver as it stands.
    CTableTest tt = m_xmlt.getTableTestTab();
    String sTableName = tt.getSelectedTable();
    ResultSet rs = null;
    // Scope 0 equals DatabaseMetaData.bestRowTemporary, the narrowest scope, and the final true
    // argument asks the driver to include columns that may be null.
    int scope=0;
    try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      rs = dmd.getBestRowIdentifier(null,null,sTableName,scope,true);
      processResults(db,rs,GetColumnIndices.BRIHeaders,"Best Row Identifier for " + sTableName);
    }
     catch (Exception e) {
         		     System.out.println (e);
              e.printStackTrace();
     }
  }
  void GetCatalogs()
  {
   ResultSet rs = null;
   System.out.println("Get Catalogs");
   // The catalog list gets its own three-slot header array with only the middle slot named;
   // schemas and table types below use the same layout.
   String [] sCatHdrs = new String[3];
   sCatHdrs[0] = "";
   sCatHdrs[1] = "Catalog";
   sCatHdrs[2] = "";
   try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      rs = dmd.getCatalogs();

      processResults(db,rs,sCatHdrs,"Catalogs");
    }
     catch (Exception e) {
         		     System.out.println (e);
              e.printStackTrace();
     }
  }
  void GetColumns()
  {
    System.out.println("Get Columns");
    CTableTest tt = m_xmlt.getTableTestTab();
    String sTable= tt.getSelectedTable();
    // Here the connection is taken before the try, and the lookup goes through
    // DBColumnGenerator.getColumns rather than DatabaseMetaData directly; processResults sits
    // after the catch, so it is reached whether or not the lookup succeeded.
    Connection db = DbConnectOdbc.getConnection();
    ResultSet rs = null;
     try {
      rs =  DBColumnGenerator.getColumns(db,null,null,sTable,null);
     }
     catch (Exception e) {
         		System.out.println (e);
          e.printStackTrace();
     }
     processResults(db,rs,GetColumnIndices.colHeaders,"Columns of " + sTable);
  }
  void GetColumnPrivileges()
  {
    CTableTest tt = m_xmlt.getTableTestTab();
    String sTableName = tt.getSelectedTable();
    System.out.println("Get Column Privileges");
    ResultSet rs = null;
    try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // A null column pattern requests privileges for every column of the selected table.
      rs = dmd.getColumnPrivileges(null,null,sTableName,null);
      processResults(db,rs,GetColumnIndices.colPrivilegeHeaders,"Column privileges of " + sTableName);
    }
    catch (Exception e) {
         		System.out.println (e);
          e.printStackTrace();
     }
  }
  void GetCrossReference()
  {
    System.out.println("Get Cross Reference");
  }
  void GetExportedKeys()
  {
    System.out.println("Get Exported Keys");
    CTableTest tt = m_xmlt.getTableTestTab();
    String sTableName = tt.getSelectedTable();
    ResultSet rs = null;
     try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // Under JDBC, exported keys are the foreign keys in other tables that refer to this table's
      // primary key.
      rs = dmd.getExportedKeys(null,null,sTableName);
      processResults(db,rs,GetColumnIndices.ExportedKeysHeaders,"Exported keys of "+ sTableName);
     }
     catch (Exception e) {
         		     System.out.println (e);
              e.printStackTrace();
     }
  }
  void GetImportedKeys()
  {

    System.out.println("Get Imported Keys");
    CTableTest tt = m_xmlt.getTableTestTab();
    String sTableName = tt.getSelectedTable();
    ResultSet rs = null;
     try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // Under JDBC, imported keys are the primary-key columns that this table's foreign keys refer
      // to.
      rs = dmd.getImportedKeys(null,null,sTableName);
      processResults(db,rs,GetColumnIndices.ImportedKeyHeaders,"Imported keys of " + sTableName);
     }
     catch (Exception e) {
         		     System.out.println (e);
              e.printStackTrace();
     }
  }
  void GetIndexInfo()
  {
    CTableTest tt = m_xmlt.getTableTestTab();
    String sTableName = tt.getSelectedTable();

    System.out.println("GetIndex Info");
    ResultSet rs = null;
    try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // unique=false lists all indexes, not only unique ones, and approximate=false asks for
      // accurate statistics rather than cached estimates.
      rs = dmd.getIndexInfo(null,null,sTableName,false,false);
      processResults(db,rs,GetColumnIndices.IndexInfoHeaders,"Index for " + sTableName);
    }
    catch (Exception e) {
        		 System.out.println (e);
        e.printStackTrace();
     }
  }
  void GetPrimarykeys()
  {
    CTableTest tt = m_xmlt.getTableTestTab();
    String sTableName = tt.getSelectedTable();
    ResultSet rs = null;
    try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // Primary-key columns are requested only for the selected table, with catalog and schema
      // left unnarrowed.
      rs = dmd.getPrimaryKeys(null,null,sTableName);
      processResults(db,rs,GetColumnIndices.PrimaryKeyHeaders,"Primary key for " + sTableName);
    }
    catch (Exception e) {
        		 System.out.println (e);
        e.printStackTrace();
     }
  }
  void GetProcedures()
  {
    System.out.println("Get Procedures");
    ResultSet rs = null;
    try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // Null catalog, schema and procedure patterns request every procedure the driver reports.
      rs = dmd.getProcedures(null,null,null);
      processResults(db,rs,GetColumnIndices.ProcedureHeaders,"Table Privileges");
    }
    catch (Exception e) {
        		 System.out.println (e);
        e.printStackTrace();
    }
  }
  void GetProcedureColumns()
  {
    System.out.println("Get Procedure Columns");
       System.out.println("Get Procedures");
    ResultSet rs = null;
    try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      rs = dmd.getProcedureColumns(null,null,null,null);
      processResults(db,rs,GetColumnIndices.ProcedureHeaders,"Table Privileges");
    }
    catch (Exception e) {
        		 System.out.println (e);
        e.printStackTrace();
    }

  }
  void GetSchema()
  {
    System.out.println("Get Schemas");
    ResultSet rs = null;
    String [] sSchemaHdrs = new String[3];
    sSchemaHdrs[0] = "";
    sSchemaHdrs[1] = "Schema";
    sSchemaHdrs[2] = "";
    try {
     Connection db = DbConnectOdbc.getConnection();
     DatabaseMetaData dmd = db.getMetaData();
     // getSchemas takes no filter, so every schema the driver reports is listed.
     rs = dmd.getSchemas();
     processResults(db,rs,sSchemaHdrs,"Schemas");
    }
    catch (Exception e) {
        		System.out.println (e);
          e.printStackTrace();
    }
  }
  void GetSuperTables()
  {

    System.out.println("Get Super Tables");
    ResultSet rs = null;
    try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // All three arguments are null, so no catalog, schema or table name is given to narrow the
      // search.
      rs = dmd.getSuperTables(null,null,null);
      processResults(db,rs,GetColumnIndices.sSuperTableHeaders,"Super Tables");
    }
    catch (Exception e) {
          System.out.println (e);
          e.printStackTrace();
    }
  }
  void GetSuperTypes()
  {
    System.out.println("Get Super Types");
    ResultSet rs = null;
      try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      rs = dmd.getSuperTypes(null,null,null);
      processResults(db,rs,GetColumnIndices.sSuperTypeHeaders,"Super Types");
    }
    catch (Exception e) {
          System.out.println (e);
          e.printStackTrace();
    }
 }
 void GetTables()
 {
    System.out.println("Get tables");
    ResultSet rs = null;
    try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // A null types argument includes tables of every type, such as views and system tables, not
      // only base tables.
      rs = dmd.getTables(null,null,null,null);
      processResults(db,rs,GetColumnIndices.tableHeaders,"Tables");
    }
    catch (Exception e) {
          System.out.println (e);
          e.printStackTrace();
    }
 }
 void GetTableTypes()
 {
    System.out.println("Get Table Types");
    ResultSet rs = null;
    // Same three-slot header layout as the catalog and schema lists, with only the middle slot
    // named.
    String [] sTableTypeHdrs = new String[3];
    sTableTypeHdrs[0] = "";
    sTableTypeHdrs[1] = "Table Types";
    sTableTypeHdrs[2] = "";
    try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      rs = dmd.getTableTypes();
      processResults(db,rs,sTableTypeHdrs,"Table types");
    }
    catch ( Exception e)
    {
		      System.out.println (e);
		       e.printStackTrace();
    }
 }
 void GetTablePrivileges()
 {
    System.out.println("eGet Table Privileges");
    ResultSet rs = null;
    try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // Null patterns request privileges for every table the driver reports, unlike the
      // column-privilege query, which is limited to the selected table.
      rs = dmd.getTablePrivileges(null,null,null);
      processResults(db,rs,GetColumnIndices.tablePrivilegeHeaders,"Table Privileges");
    }
    catch (Exception e) {
        		 System.out.println (e);
        e.printStackTrace();
     }
 }
 void GetTypeInfo()
 {
     System.out.println("Get Type Info");
     ResultSet rs = null;
     try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // getTypeInfo takes no arguments and lists the SQL types the database supports.
      rs = dmd.getTypeInfo();
      processResults(db,rs,GetColumnIndices.typeInfoHeaders,"Type info");
    }
    catch (Exception e) {
        		 System.out.println (e);
        e.printStackTrace();
    }
 }
 void GetUDTS()
 {
    System.out.println("Get UDTS");
     ResultSet rs = null;
     try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // A null types argument includes user-defined types of every kind.
      rs = dmd.getUDTs(null,null,null,null);
      processResults(db,rs,GetColumnIndices.UDTHeaders,"UDTs");
    }
    catch (Exception e) {
        		 System.out.println (e);
        e.printStackTrace();
     }
  }
 void GetVersionColumns()
 {
    System.out.println("Get Version Columns ");
    // Like the other per-table queries, this reads the current selection from the table-test tab,
    // so it fails through the catch if setTabs was never called.
    CTableTest tt = m_xmlt.getTableTestTab();
    String sTableName = tt.getSelectedTable();
    ResultSet rs = null;
    try {
      Connection db = DbConnectOdbc.getConnection();
      DatabaseMetaData dmd = db.getMetaData();
      // Under JDBC, version columns are those updated automatically whenever any value in a row
      // changes.
      rs = dmd.getVersionColumns(null,null,sTableName);
      processResults(db,rs,GetColumnIndices.VersionColumnHeaders,"Version columns for " + sTableName);
    }
    catch (Exception e) {
        		 System.out.println (e);
        e.printStackTrace();
     }
 }
 /**
  * Shows one query's rows in the view-table tab and closes con at the end, so callers must not use
  * the connection after this returns.
  */
 void processResults(Connection con,ResultSet rs,String [] sHeaders,String sTitle)
 {
      // The dialog is built on the tabs object with the full header list; the BitSet it returns is
      // handed both to getSelectedColHdrs for the header names and to the gatherer below for the
      // data, so those two uses must change together.
      JChooseColumnsDlg jfc = new JChooseColumnsDlg(m_xmlt,sHeaders);
      BitSet bs = jfc.getSelection();
      String [] sColHeaders = JChooseColumnsDlg.getSelectedColHdrs(bs,sHeaders);
      try {
         StringStringArrayGatherer ssg = new StringStringArrayGatherer(bs,false);
         ResultSetEngine rse = new ResultSetEngine(ssg);
         // run() consumes rs through the gatherer; it has to finish before the connection is
         // closed below, because under JDBC closing a connection also closes its result sets.
         rse.setResultSet(rs);
         rse.run();
         Vector  vColData     = ssg.getSSArray();

	 // Title, headers and rows are all set before refreshView, so the view redraws once with the
	 // new content.
	 CViewTableTab cvt  = m_xmlt.getViewTableTab();
         cvt.setTableTitle(sTitle);
         cvt.setColHdrs(sColHeaders);
         cvt.populate(vColData);
         cvt.refreshView();
	     // Only an open connection is closed; this step is reached only after the view has been
	     // filled, so an exception earlier in the try skips it and goes straight to the catch.
	     if (con != null)
	        if (!con.isClosed() )
                  con.close();
      }
      catch (Exception e){
    		 System.out.println (e);
        e.printStackTrace();
      }
 }
}
