package com.lansalio.sysadmin;

import com.lansalio.esuite.util.Utility;

import java.io.FileReader;
import java.io.LineNumberReader;
import java.util.Enumeration;
import java.util.PropertyResourceBundle;
import java.util.Vector;

/**
 * A reader to log file which is specified in userLogFile stored
 * in the config file.
 */
public class LogonList
{
    private Vector      logonList       = new Vector();
    private Enumeration enumeration     = null;
    private Item        currItem        = null;

    private boolean             eof = false;
    private int                 curPage = 0;//current Page
    private int                 pageLines = 10;//line count of a page
    private LineNumberReader    rd = null;//reader to log file

    private class Item
    {
        public String   time;
        public String   logonID;
        public String   userName;
        public String   corpName;
    }
    /**
     * Constructor, reads the rows of the desired page from the log file.
     * @param cPage current page, counted from the end of the log file
     * @param pLines the number of rows that a page contains
     */
    public LogonList(int cPage, int pLines)
    throws Exception
    {
        curPage = cPage;
        pageLines = pLines;

        logonList.clear();
        PropertyResourceBundle configBundle = (PropertyResourceBundle)PropertyResourceBundle.getBundle(Utility.getConfigFileName());
        String logFileName = configBundle.getString("userLogFile");

        rd = new LineNumberReader(new FileReader(logFileName));

        String strLine;
        int iTotal = 0;
        while( (strLine=rd.readLine()) != null)
            iTotal++;
        rd.close();

        rd = new LineNumberReader(new FileReader(logFileName));

        int curLines = iTotal - pLines * cPage;
        if( curLines < 0)   curLines = 0;
        if( curLines <= 0)
        {
            eof = true;
        }

        //skip lines in order to seek to the current page
        if( curLines>0 )
        {
            for(int i=0;i<curLines;i++)
                strLine = rd.readLine();
        }
        for(curLines=0;( (strLine=rd.readLine())!=null && (curLines++<pLines) );)
        {
            int tabPos1 = strLine.indexOf("\t");
            int tabPos2 = strLine.indexOf("\t", tabPos1+1);
            int tabPos3 = strLine.indexOf("\t", tabPos2+1);
            Item item = new Item();
            item.time       = strLine.substring(0,          tabPos1);
            item.logonID    = strLine.substring(tabPos1+1,  tabPos2);
            item.userName   = strLine.substring(tabPos2+1,  tabPos3);
            item.corpName   = strLine.substring(tabPos3+1);
            logonList.insertElementAt(item, 0);
        }
        rd.close();
    }

    /**
     * @return true if no older rows exist before the current page
     */
    public boolean isEOF()
    {
        return eof;
    }

    public void begin()
    throws Exception
    {
        enumeration = logonList.elements();
    }

    public boolean next()
    throws Exception
    {
        if( enumeration == null)
            throw new Exception("LogonList: call begin() first");
        if( enumeration.hasMoreElements())
        {
            currItem = (Item)enumeration.nextElement();
            return true;
        }
        else
        {
            return false;

        }
    }

    public String getTime()
    {
        if( currItem == null)
            return "";
        else
            return currItem.time;
    }

    public String getLogonID()
    {
        if( currItem == null)
            return "";
        else
            return currItem.logonID;
    }

    public String getUserName()
    {
        if( currItem == null)
            return "";
        else
            return currItem.userName;
    }

    public String getCorpName()
    {
        if( currItem == null)
            return "";
        else
            return currItem.corpName;
    }

}
