/*
 * Builds a Swing test window whose six tabs, File and Edit menus and a metadata-inspector menu
 * drive XML and database experiments through helper classes. A single SymAction listener routes
 * every menu click to a handler. Handlers read the selected table or tables from the CTableTest
 * tab and open a connection through DbConnectOdbc. They then either fill the CViewTableTab with
 * gathered rows or write XML, insert SQL or a DTD to a file. Files opened through File > Open are
 * parsed by SAX or DOM into an UpdateStatementStack, whose rows are padded and shown in the same
 * view tab.
 */
package com.lansalio.esuite.xmlutility.TestSuite;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;
import com.lansalio.esuite.xmlutility.CDATAConversions;
import com.lansalio.esuite.xmlutility.DBColumnGenerator;
import com.lansalio.esuite.xmlutility.DOMReader1;
import com.lansalio.esuite.xmlutility.DTDGenerator;
import com.lansalio.esuite.xmlutility.GetColumnIndices;
import com.lansalio.esuite.xmlutility.InsertSQLEmitter;
import com.lansalio.esuite.xmlutility.ResultSetEngine;
import com.lansalio.esuite.xmlutility.SAXReader1;
import com.lansalio.esuite.xmlutility.StringStringArrayGatherer;
import com.lansalio.esuite.xmlutility.TableColumnHeaderGatherer;
import com.lansalio.esuite.xmlutility.UpdateStatementStack;
import com.lansalio.esuite.xmlutility.XMLTableWriter1;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileWriter;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.BitSet;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileFilter;

/**
 * Main test frame: it owns every tab and menu item as a field, and the inner listeners compare
 * event sources against those fields to pick the action.
 */
public class XMLGUITABS extends JFrame implements GetColumnIndices
{
   public XMLGUITABS()
   {
         setJMenuBar(JMenuBar1);
      setTitle("XML Test Suite");
      // Closing the window does nothing by itself, so the close button reaches SymWindow and goes
      // through the same confirm-and-exit path as File > Exit.
      setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      getContentPane().setLayout(new BorderLayout(0,0));
      // This is the intended content size; addNotify later grows the frame by the insets and menu
      // bar height so the content keeps it.
      setSize(488,309);
      setVisible(false);
      // The tab index of each panel comes from the order of these add calls, and the setTitleAt
      // calls below rely on that order, so reordering one means reordering the other.
      getContentPane().add(BorderLayout.CENTER, JTabbedPane1);
      JTabbedPane1.add(tt);
      JTabbedPane1.add(pt);
      JTabbedPane1.add(cvt);
      JTabbedPane1.add(sxtp);
      JTabbedPane1.add(mtp);
      JTabbedPane1.add(rp);
      // Links the ReceivePane to the same CViewTableTab instance that sits in the third tab.
      rp.setViewTableTab(cvt);
      JTabbedPane1.setSelectedIndex(0);
      JTabbedPane1.setTitleAt(0,"Table Test");
      JTabbedPane1.setTitleAt(1,"Parse Test");
      JTabbedPane1.setTitleAt(2,"View Table");
      JTabbedPane1.setTitleAt(3,"SAX Tree Test");
      JTabbedPane1.setTitleAt(4,"Mail Send Test");
      JTabbedPane1.setTitleAt(5,"Mail Receive Test");
      fileMenu.setText("File");
      fileMenu.setActionCommand("File");
      fileMenu.setMnemonic((int)'F');
      JMenuBar1.add(fileMenu);
      openItem.setHorizontalTextPosition(SwingConstants.RIGHT);
      openItem.setText("Open...");
      openItem.setActionCommand("Open...");
      openItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, java.awt.Event.CTRL_MASK));
      openItem.setMnemonic((int)'O');
      fileMenu.add(openItem);
      saveAsItem.setText("Save As...");
      saveAsItem.setActionCommand("Save As...");
      saveAsItem.setMnemonic((int)'A');
      fileMenu.add(saveAsItem);
      exitItem.setText("Exit");
      exitItem.setActionCommand("Exit");
      exitItem.setMnemonic((int)'X');
      fileMenu.add(exitItem);
      editMenu.setText("Edit");
      editMenu.setActionCommand("Edit");
      editMenu.setMnemonic((int)'E');
      JMenuBar1.add(editMenu);
      // The inspector gets this frame through setTabs so it can reach the tab getters. Its menu is
      // added after Edit, giving the bar the order File, Edit, inspector menu, even though Edit's
      // items are added afterwards.
      MetaDataInspectors mi = new MetaDataInspectors();
      mi.setTabs(this);
      JMenuBar1.add(mi.getMenu());
      cutItem.setHorizontalTextPosition(SwingConstants.RIGHT);
      cutItem.setText("Cut");
      cutItem.setActionCommand("Cut");
      cutItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X, java.awt.Event.CTRL_MASK));
      cutItem.setMnemonic((int)'T');
      editMenu.add(cutItem);
      copyItem.setHorizontalTextPosition(SwingConstants.RIGHT);
      copyItem.setText("Copy");
      copyItem.setActionCommand("Copy");
      copyItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_C, java.awt.Event.CTRL_MASK));
      copyItem.setMnemonic((int)'C');
      editMenu.add(copyItem);
      pasteItem.setHorizontalTextPosition(SwingConstants.RIGHT);
      pasteItem.setText("Paste");
      pasteItem.setActionCommand("Paste");
      pasteItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_V, java.awt.Event.CTRL_MASK));
      pasteItem.setMnemonic((int)'P');
      editMenu.add(pasteItem);
      editMenu.add(fromTestItem);
      editMenu.add(toTestItem);
      editMenu.add(parseTestItem);
      getColsItem.setText("Get Cols");
      editMenu.add(getColsItem);
      editMenu.add(getDataItem);
      editMenu.add(updateTableItem);
      // One SymAction instance serves every source below, and its actionPerformed tells them apart
      // by reference.
      SymWindow aSymWindow = new SymWindow(this);
      this.addWindowListener(aSymWindow);
      SymAction lSymAction = new SymAction();
      openItem.addActionListener(lSymAction);
      saveAsItem.addActionListener(lSymAction);
      exitItem.addActionListener(lSymAction);
      getColsItem.addActionListener(lSymAction);
      getDataItem.addActionListener(lSymAction);
      updateTableItem.addActionListener(lSymAction);
      saveTestItem.addActionListener(lSymAction);
      copyItem.addActionListener(lSymAction);
      cutItem.addActionListener(lSymAction);
      pasteItem.addActionListener(lSymAction);
      fromTestItem.addActionListener(lSymAction);
      toTestItem.addActionListener(lSymAction);
      parseTestItem.addActionListener(lSymAction);
      bRefresh.addActionListener(lSymAction);
   }

   public XMLGUITABS(String sTitle)
   {
      this();
      setTitle(sTitle);
   }

   public static void main(String args[])
   {
      // Any Throwable raised while building or showing the frame is printed, and the process exits
      // with status 1.
      try
      {
         (new XMLGUITABS()).setVisible(true);
      }
      catch (Throwable t)
      {
         t.printStackTrace();
         System.exit(1);
      }
   }

   /**
    * Runs when the frame gets its native peer, the first point where real insets and menu bar
    * height are known.
    */
   public void addNotify()
   {
         // Grow the frame once so the content keeps its size after insets and menu bar are known
         Dimension size = getSize();
         super.addNotify();
         // addNotify can run again if the frame is made displayable a second time, and this flag
         // stops the size from growing on each call.
         if (frameSizeAdjusted)
             return;
         frameSizeAdjusted = true;
         int menuBarHeight = 0;
         JMenuBar menuBar = getRootPane().getJMenuBar();

         if (menuBar != null)
             menuBarHeight = menuBar.getPreferredSize().height;
         Insets insets = getInsets();
         setSize(insets.left + insets.right + size.width, insets.top + insets.bottom + size.height + menuBarHeight);
   } 

  public CTableTest getTableTestTab()
  {
    return tt;
  }
  
  public CParseTestPanel getParseTestTab()
  {
    return pt;
  }

  public CViewTableTab getViewTableTab()
  {
    return cvt;
  }

  public SAXTreePane getSAXTreePaneTab()
  {
    return sxtp;
  }

  public MailTestPanel getMailTestTab()
  {
    return mtp;
  }

  public ReceivePane getReceiveTab()
  {
    return rp;
  }

    /**
     * Set on the first addNotify; it guards the one-time resize.
     */
    boolean frameSizeAdjusted = false;
	JPanel JPanel1 = new javax.swing.JPanel();
	JTabbedPane JTabbedPane1 = new javax.swing.JTabbedPane();
	JPanel TabelTests = new javax.swing.JPanel();
	JPanel TablePanel = new javax.swing.JPanel();
	JCheckBox bRemoveEmptyItems = new javax.swing.JCheckBox();
	JButton bRefresh = new javax.swing.JButton();
	JScrollPane JScrollPane1 = new javax.swing.JScrollPane();
	JList JList1 = new javax.swing.JList();
	JMenuBar JMenuBar1 = new javax.swing.JMenuBar();
	JMenu fileMenu = new javax.swing.JMenu();
	JMenuItem openItem = new javax.swing.JMenuItem();
	JMenuItem saveAsItem = new javax.swing.JMenuItem();
	JSeparator JSeparator1 = new javax.swing.JSeparator();
	JMenuItem exitItem = new javax.swing.JMenuItem();
	JMenu editMenu = new javax.swing.JMenu();
	JMenuItem cutItem = new javax.swing.JMenuItem();
	JMenuItem copyItem = new javax.swing.JMenuItem();
	JMenuItem pasteItem = new javax.swing.JMenuItem();
    JMenuItem fromTestItem = new JMenuItem("from CDATA");
    JMenuItem parseTestItem = new JMenuItem("hack parse");
    JMenuItem toTestItem = new JMenuItem("to CDATA");
	JMenuItem getColsItem = new javax.swing.JMenuItem();
    JMenuItem getDataItem = new JMenuItem("Get Data");
    JMenuItem updateTableItem = new JMenuItem("Update Table");
    JMenuItem saveTestItem = new JMenuItem("Save Test");
    JMenuItem saveAsInsertSQLItem = new JMenuItem("Save as Insert SQL");
    Box boxParseOptions = new Box(BoxLayout.Y_AXIS);
    JRadioButton bParseSAX = new JRadioButton ("SAX");
    JRadioButton bParseDOM = new JRadioButton ("DOM");
    JRadioButton bParseHack = new JRadioButton ("Hack");
    JRadioButton bViewTree = new JRadioButton ("View Tree");
    CTableTest tt = new CTableTest();
    CParseTestPanel pt = new CParseTestPanel();
    CViewTableTab cvt = new CViewTableTab();
    SAXTreePane sxtp = new SAXTreePane();
    MailTestPanel mtp = new MailTestPanel();

    ReceivePane rp = new ReceivePane();

  /**
   * Beeps and asks for confirmation. Only a Yes answer hides, disposes and ends the JVM with
   * status 0, so No or a closed dialog leaves the window open.
   */
  void exitApplication()
  {
    try
    {
      java.awt.Toolkit.getDefaultToolkit().beep();
      int reply = JOptionPane.showConfirmDialog(this, "Do you really want to exit?", "JFC Application - Exit", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      if (reply == JOptionPane.YES_OPTION)
      {
        this.setVisible(false);
        this.dispose();
        System.exit(0);
      }
    }
    catch (Exception e)
    {
    }
  }

   /**
    * Forwards windowClosing for this frame only; events whose source is another window are
    * ignored.
    */
   class SymWindow extends java.awt.event.WindowAdapter
   {
      SymWindow(XMLGUITABS adaptee)
      {
         this.adaptee = adaptee;
      }
      public void windowClosing(java.awt.event.WindowEvent event)
      {
         Object object = event.getSource();
         if (object == adaptee)
            adaptee.XMLGUITABS_windowClosing(event);
      }
      XMLGUITABS adaptee;
   }

   void XMLGUITABS_windowClosing(java.awt.event.WindowEvent event)
   {

      XMLGUITABS_windowClosing_Interaction1(event);
   }

   void XMLGUITABS_windowClosing_Interaction1(java.awt.event.WindowEvent event)
   {
      try {
         exitApplication();
      } catch (Exception e)
      {}
   }

   /**
    * Routes menu and button events to handlers by comparing the event source with the frame's
    * fields.
    */
   class SymAction implements java.awt.event.ActionListener
   {
      public void actionPerformed(ActionEvent event)
      {
         Object object = event.getSource();
         // Save As and Open are tested with separate ifs, before and apart from the else-if chain
         // that starts with Exit.
         if (object == saveAsItem)
            saveAs();

         if (object == openItem)
            openItem();

         if (object == exitItem)
            exitItem_actionPerformed(event);
         else if (object == bRefresh)
            bRefresh_actionPerformed(event);
         else if (object == getColsItem)
         {
            // Get Cols triggers no action here
         }
         else if (object == getDataItem)
            getData();
         else if (object == updateTableItem)
            updateTable();
         else if (object == saveTestItem)
            saveDataTest();
         else if (object == cutItem)
           pt.cut();
         else if (object == copyItem)
           pt.copy();
         else if (object == pasteItem)
           pt.paste();
         else if (object == fromTestItem)
           fromTest();
         else if (object == toTestItem)
           toTest();
         else if (object == parseTestItem)
           parseNodeTest();
      }
   }

  /**
   * Reads the processed text from the CParseTestPanel and discards the result.
   */
  void parseNodeTest()
  {
    pt.getProcessedText();
  }

    /**
     * Takes the raw text, converts it with CDATAConversions.toCDATA, and shows the result as the
     * processed text. fromTest runs the same round trip in the other direction.
     */
    void toTest()
  {
    String sText = pt.getRawText();
    System.out.println("RAW TEXT: " + sText);
    sText = CDATAConversions.toCDATA(sText);
    pt.setProcessedText(sText);
  }

   void fromTest()
   {
     String sText = pt.getProcessedText();
     System.out.println("PROCESSED TEXT: " + sText);
     sText = CDATAConversions.fromCDATA(sText);
     pt.setRawText(sText);
   }
  
   /**
    * Shows an open dialog limited to .xml files. Its accessory panel chooses the reader and
    * options, and the chosen radio button decides what happens to the file.
    */
   void openItem()
   {
      try
   {
     JFileChooser jfc = new JFileChooser();
     jfc.addChoosableFileFilter(new XMLFilter(this));
     // With the accept-all filter removed, XMLFilter is the only filter, so the list shows just
     // directories and .xml files.
     jfc.setAcceptAllFileFilterUsed(false);
     JRadioButton rbReadDOM = new JRadioButton("ReadDOM");
     JRadioButton rbReadSAX = new JRadioButton("ReadSAX");
     JRadioButton rbReadHack = new JRadioButton("Read Hack");
     JRadioButton rbTreeView = new JRadioButton("Tree View");
     JCheckBox cbValidate = new JCheckBox("Validate");
     JCheckBox cbLoadTables = new JCheckBox("Load Tables");
     JCheckBox cbUseJAXP = new JCheckBox("Use JAXP");

     Box box = Box.createVerticalBox();
       // The group lets at most one reader be chosen. None is preselected, so if no button is
       // picked, approving the dialog reads nothing.
       ButtonGroup bg = new ButtonGroup();
       bg.add(rbReadDOM);
       bg.add(rbReadSAX);
       bg.add(rbReadHack);
       bg.add(rbTreeView);
       box.add(rbReadDOM);box.add(rbReadSAX);box.add(rbReadHack);box.add(rbTreeView);
       box.add(cbValidate);
       box.add(cbLoadTables);
       box.add(cbUseJAXP);
     jfc.setAccessory (box);

     if (jfc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
       return;

     File f = jfc.getSelectedFile();
     String sFileName = f.getAbsolutePath();
     boolean bLoadTables = cbLoadTables.isSelected();
     boolean bValidate = cbValidate.isSelected();
     boolean bUseJAXP = cbUseJAXP.isSelected();
     // Only Tree View, ReadSAX and ReadDOM lead to an action here. The Validate box and Read Hack
     // are read by nothing below.
     if (rbTreeView.isSelected())
       sxtp.init(sFileName, bUseJAXP);

     if (rbReadSAX.isSelected())
       ReadSAX(sFileName, bUseJAXP, bLoadTables);

     if (rbReadDOM.isSelected())
       ReadDOM(sFileName, bLoadTables);
   }
      catch (Exception e)
      {
      }
    }

   void exitItem_actionPerformed(ActionEvent event)
   {

      exitItem_actionPerformed_Interaction1(event);
   }

   void exitItem_actionPerformed_Interaction1(ActionEvent event)
   {
      try {
         exitApplication();
      } catch (Exception e)
      {}
   }

   void bRefresh_actionPerformed(ActionEvent event)
    {
    }

   /**
    * Asks which column-metadata fields to show, gathers the JDBC column description of the
    * selected table, and shows it in the view tab. The BitSet from the dialog feeds both the
    * header list and the gatherer, so headers and gathered fields come from one selection.
    */
   public void getColumns()
   {
     String sTable = tt.getSelectedTable();
     JChooseColumnsDlg jcd = new JChooseColumnsDlg(this, GetColumnIndices.colHeaders);
     BitSet bs = jcd.getSelection();
     Connection db = DbConnectOdbc.getConnection();
     String[] sColHeaders = JChooseColumnsDlg.getSelectedColHdrs(bs, GetColumnIndices.colHeaders);
     try
     {
       // The null arguments leave catalog, schema and column pattern open, so only the table name
       // narrows the metadata rows.
       ResultSet rs = DBColumnGenerator.getColumns(db, null, null, sTable, null);
       StringStringArrayGatherer ssg = new StringStringArrayGatherer(bs, false);
       ResultSetEngine rse = new ResultSetEngine(ssg);
       rse.setResultSet(rs);
       rse.run();
       Vector vColData = ssg.getSSArray();
       cvt.setTableTitle("Columns of " + sTable);
       cvt.setColHdrs(sColHeaders);
       cvt.populate(vColData);
       cvt.refreshView();
     }
     catch (Exception e)
     {
     }
   }

    /**
     * Loads every row of the selected table into the view tab, with column names taken from
     * TableColumnHeaderGatherer.
     */
    public void getData()
    {
      String sTableName = tt.getSelectedTable();
      Connection db = DbConnectOdbc.getConnection();
      TableColumnHeaderGatherer tgch = new TableColumnHeaderGatherer(db, sTableName);
      String[] sColHdrNames = tgch.getColNames();

      Vector vData = null;

      try
      {
        Statement stmt = db.createStatement();
        // The table name goes into the SQL text as is, so it must be a name the database accepts
        // in a FROM clause.
        String sQuery = "SELECT * FROM " + sTableName;
        ResultSet rs = stmt.executeQuery(sQuery);
        StringStringArrayGatherer sg = new StringStringArrayGatherer(null, false);
        ResultSetEngine rse = new ResultSetEngine(sg);
        rse.setResultSet(rs);
        vData = sg.getSSArray();
        rse.run();
      }

      catch (Exception e)
      {
      }
      // These calls run even when the query threw. If the exception came before getSSArray, vData
      // is still null when it reaches populate.
      cvt.setTableTitle(sTableName);
      cvt.setColHdrs(sColHdrNames);
      cvt.populate(vData);
      cvt.refreshView();
    }

    /**
     * Collects the selected table's column names and types and hands them to UpdateTableDlg
     * together with this frame.
     */
    void updateTable()
    {
      Connection db = DbConnectOdbc.getConnection();
      String sTableName = tt.getSelectedTable();
      TableColumnHeaderGatherer tgch = new TableColumnHeaderGatherer(db, sTableName);
      String[] sColHdrNames = tgch.getColNames();
      String[] sColTypes = tgch.getColTypes();
      new UpdateTableDlg(this, sTableName, sColHdrNames, sColTypes);
    }

    /**
     * Serialises the selected table to XML, with the XML declaration and DTD inserted first, and
     * shows the text in the parse panel instead of writing a file.
     */
    public void saveDataTest()
    {
      String sTable = tt.getSelectedTable();
      XMLTableWriter1 tw = new XMLTableWriter1();
      Connection db = DbConnectOdbc.getConnection();
      tw.insertXMLPI();
      tw.insertDTD();
      tw.serialise(db, sTable);
      pt.setRawText(tw.getString());
    }

    /**
     * Asks for a target file, then writes exactly one format. Emit DTD wins over Emit Insert SQL,
     * which wins over XML, so ticking both DTD and SQL writes only the DTD. The two column options
     * affect only the XML branch.
     */
    public void saveAs()
  {
    try
    {
      JFileChooser jfc = new JFileChooser();
      JCheckBox cbColsAsElements = new JCheckBox("Cols as Elements");
      JCheckBox cbEmitTypesOnce = new JCheckBox("Emit types once");
      JCheckBox cbEmitInsertSQL = new JCheckBox("Emit Insert SQL");
      JCheckBox cbEmitDTD = new JCheckBox("Emit DTD");
      Box box = Box.createVerticalBox();
      box.add(cbColsAsElements);
      box.add(cbEmitTypesOnce);
      box.add(cbEmitInsertSQL);
      box.add(cbEmitDTD);
      jfc.setAccessory (box);
      if (jfc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
        return;
      File f = jfc.getSelectedFile();
      String sFileName = f.getAbsolutePath();
      if (cbEmitDTD.isSelected())
        saveAsDTD(sFileName);
      else if (cbEmitInsertSQL.isSelected())
        saveAsInsertSQL(sFileName);
      else
        saveAsXML(sFileName, cbColsAsElements.isSelected(), cbEmitTypesOnce.isSelected());
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Wraps the output of all selected tables in one DBQuery root element with CRLF line ends. An
   * empty table array gives a file holding only the opening and closing tags.
   */
  private void saveAsXML(String sFileName, boolean bColsAsElements, boolean bEmitTypesOnce)
  {
    try
    {
      // FileWriter creates or truncates the file before any XML is generated, so a later exception
      // can leave it empty.
      FileWriter fw = new FileWriter(sFileName);
      XMLTableWriter1 tw = new XMLTableWriter1();
      Connection db = DbConnectOdbc.getConnection();
      tw.setEmitAttributesOnce(bEmitTypesOnce);
      tw.setEmitColsAsElements(bColsAsElements);
      String [] sTables = tt.getSelectedTables();
      tw.insert ("<DBQuery>\r\n");
      for (int i = 0; i < sTables.length; i++)
        tw.serialise(db, sTables[i]);

      tw.insert ("</DBQuery>\r\n");
      fw.write(tw.getString());
      fw.close();
    }
    catch (Exception e)
    {
    }
  }


    /**
     * Serialises each selected table into one InsertSQLEmitter and writes the gathered output in
     * one call at the end.
     */
    public void saveAsInsertSQL(String sFileName)
    {
      try
      {

        FileWriter fw = new FileWriter(sFileName);
        InsertSQLEmitter isl = new InsertSQLEmitter();

        Connection db = DbConnectOdbc.getConnection();
      String [] sTables = tt.getSelectedTables();
      for (int i = 0; i < sTables.length; i++)
        isl.serialise(db, sTables[i]);

        fw.write(isl.getOutput());
        fw.close();
      }
      catch (Exception e)
      {
      }
    }

    /**
     * Passes all selected tables to DTDGenerator in a single Generate call and writes the returned
     * text to the file.
     */
    public void saveAsDTD(String sFileName)
    {
      try
      {
        DTDGenerator dtdg = new DTDGenerator();
		   FileWriter fw = new FileWriter(sFileName);
         
        Connection db = DbConnectOdbc.getConnection();
		String[] sTables = tt.getSelectedTables();
        fw.write(dtdg.Generate(db, sTables));
        fw.close();
      }
      catch (Exception e)
      {
      }
    }

    /**
     * Parses the file with SAXReader1, filling an UpdateStatementStack tied to the database
     * connection. It then puts the reader's log into the raw text area and shows the gathered
     * rows.
     */
    void ReadSAX(String sFileName, boolean bUseJAXP, boolean bLoadTables)
    {
      SAXReader1 sr1 = new SAXReader1();
      try
      {
        Connection db = DbConnectOdbc.getConnection();
        UpdateStatementStack urs = new UpdateStatementStack(db);
        sr1.init(sFileName, bUseJAXP, urs);
        pt.setRawText(sr1.getLog());
        displayReadData(urs);
      }
      catch (Exception e)
      {
      }
    }

    /**
     * Same flow as ReadSAX but through DOMReader1, with element display switched on. Exceptions
     * here are not caught locally and reach the catch in openItem.
     */
    void ReadDOM(String sFileName, boolean bLoadTables)
    {
      System.out.println("Reading Dom of " + sFileName);
      Connection db = DbConnectOdbc.getConnection();
      UpdateStatementStack urs = new UpdateStatementStack(db);
      urs.setDisplayElements(true);
      DOMReader1 dr1 = new DOMReader1(urs);
      dr1.Init(sFileName);
      displayReadData(urs);
    }

    /**
     * Expects the stack's rows to start with a names row and then a types row. It strips both and
     * shows the remaining rows under the names as headers.
     */
    void displayReadData(UpdateStatementStack urs)
    {
      Vector vRows = urs.getRows();
      // a file of several tables holds the name and type rows of each: every row as wide as the widest
      int nCols = 0;
      // Rows can differ in length, so each is padded with empty strings to the widest. With
      // lengths 3, 5 and 2, nCols is 5 and the two-value row becomes its two values followed by
      // three empty strings.
      for (int i = 0; i < vRows.size(); i++)
        nCols = Math.max(nCols, ((String[]) vRows.get(i)).length);
      for (int i = 0; i < vRows.size(); i++)
      {
        String[] sRow = new String[nCols];
        java.util.Arrays.fill(sRow, "");
        System.arraycopy(vRows.get(i), 0, sRow, 0, ((String[]) vRows.get(i)).length);
        // Padding replaces the row inside the stack's own Vector, so the caller's data is changed
        // in place.
        vRows.set(i, sRow);
      }
      String[] sNames = (String[]) vRows.get(0);
      for (int i = 0; i < sNames.length; i++)
      {
        System.out.print (sNames[i] + " ");
      }
      System.out.println();
        // Removing index 0 twice takes off the names row and then the types row, which has moved
        // to index 0. The types are read but not passed to the view.
        vRows.removeElementAt(0);
        String[] sTypes = (String[]) vRows.get(0);
        vRows.removeElementAt(0);
        cvt.setTableTitle("READ DATA");
        cvt.setColHdrs(sNames);
        cvt.populate(vRows);
        cvt.refreshView();
    }



/**
 * Filter for the open dialog. Directories pass so the user can move through folders, and files
 * pass when the lower-cased name ends in ".xml", so "Data.XML" is accepted while "data.xml.bak" is
 * not.
 */
static class XMLFilter extends FileFilter
{
    private final XMLGUITABS owner;

    XMLFilter(XMLGUITABS owner)
    {
        this.owner = owner;
    }

   public boolean accept (File file)
   {
     if (file.isDirectory())
       return true;

     String sFileName = file.getName();
     sFileName = sFileName.toLowerCase();
     return sFileName.endsWith(".xml");

   }

   public String getDescription ()
   {
     return "XML files";
   }

}

}
