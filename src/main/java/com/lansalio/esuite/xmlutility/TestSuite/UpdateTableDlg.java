/*
 * Modal Swing dialog with one labelled field per column of a table; each button builds quoted
 * column lists from the names and runs a prepared SELECT, INSERT or UPDATE on a connection from
 * DbConnectOdbc, writing the outcome to a status label. The first column serves as the row key.
 */
package com.lansalio.esuite.xmlutility.TestSuite;

import com.lansalio.esuite.databaseconnection.DbConnectOdbc;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/*
 * Edits the rows of a table through one field per column: Find fills the fields from the row whose
 * first column has the first field's value, Insert adds a row, Update changes the row of that first column.
 * An empty field stands for NULL.
 */
public class UpdateTableDlg extends JDialog implements ActionListener
{
	String m_sTable;
	String[] m_sColNames;
	JTextField[] eCols;

	/**
	 * sColTypes needs at least as many entries as sColNames, and sColNames at least one; since the
	 * dialog is modal and shown here, the constructor returns only once the dialog is hidden.
	 */
	public UpdateTableDlg(Frame f, String sTableName, String[] sColNames, String[] sColTypes)
	{
		super(f, "Update Table " + sTableName, true); // modal dialogbox
		m_sTable = sTableName;
		m_sColNames = sColNames;
		JPanel panel = new JPanel(new GridLayout(sColNames.length, 2));
		eCols = new JTextField[sColNames.length];
		for (int i = 0; i < sColNames.length; i++) {
			eCols[i] = new JTextField(20);
			panel.add(new JLabel(sColNames[i] + " (" + sColTypes[i] + ")"));
			panel.add(eCols[i]);
		}
		Box buttons = Box.createHorizontalBox();
		buttons.add(bFind);
		buttons.add(bInsert);
		buttons.add(bUpdate);
		buttons.add(bClose);
		bFind.addActionListener(this);
		bInsert.addActionListener(this);
		bUpdate.addActionListener(this);
		bClose.addActionListener(this);
		getContentPane().setLayout(new BorderLayout(0, 0));
		getContentPane().add("Center", panel);
		getContentPane().add("South", buttons);
		getContentPane().add("North", lStatus);
		pack();
		setVisible(true);
	}

	public void actionPerformed(ActionEvent e)
	{
		if (e.getSource() == bClose) {
			setVisible(false);
			dispose();
			return;
		}
		// For columns ID, NAME, QTY this gives sCols "ID","NAME","QTY", sParms ?,?,? and sSets
		// "NAME"=?,"QTY"=?; the key column stays out of SET and is bound in the WHERE clause.
		String sCols = "";
		String sParms = "";
		String sSets = "";
		for (int i = 0; i < m_sColNames.length; i++) {
			sCols = sCols + (i > 0 ? "," : "") + "\"" + m_sColNames[i] + "\"";
			sParms = sParms + (i > 0 ? "," : "") + "?";
			if (i > 0)
				sSets = sSets + (i > 1 ? "," : "") + "\"" + m_sColNames[i] + "\"=?";
		}
		String sKey = " WHERE \"" + m_sColNames[0] + "\"=?";
		Connection con = DbConnectOdbc.getConnection();
		try {
			if (e.getSource() == bFind) {
				PreparedStatement stmt = con.prepareStatement("SELECT " + sCols + " FROM " + m_sTable + sKey);
				// Find uses the field text as it stands, so an empty key field looks for an empty
				// string, not NULL.
				stmt.setString(1, eCols[0].getText());
				ResultSet rs = stmt.executeQuery();
				if (rs.next()) {
					// The SELECT lists the columns in field order, so result column i + 1 fills
					// field i.
					for (int i = 0; i < eCols.length; i++)
						eCols[i].setText(rs.getString(i + 1));
					lStatus.setText("Row found");
				}
				else
					lStatus.setText("No row found");
				stmt.close();
			}
			else {
				PreparedStatement stmt;
				if (e.getSource() == bInsert)
					stmt = con.prepareStatement("INSERT INTO " + m_sTable + " (" + sCols + ") VALUES (" + sParms + ")");
				else
					stmt = con.prepareStatement("UPDATE " + m_sTable + " SET " + sSets + sKey);
				for (int i = 0; i < eCols.length; i++) {
					// the key goes last in an UPDATE
					int iParm = e.getSource() == bInsert ? i + 1 : (i == 0 ? eCols.length : i);
					String sValue = eCols[i].getText();
					stmt.setString(iParm, sValue.length() == 0 ? null : sValue);
				}
				int n = stmt.executeUpdate();
				// The count comes from executeUpdate, so "0 row(s) updated" means no row had that
				// key.
				lStatus.setText(n + (e.getSource() == bInsert ? " row(s) inserted" : " row(s) updated"));
				stmt.close();
			}
			con.close();
		}
		catch (Exception ex) {
			lStatus.setText(ex.getMessage());
			System.out.println(ex);
		}
	}

	JButton bFind = new JButton("Find");
	JButton bInsert = new JButton("Insert");
	JButton bUpdate = new JButton("Update");
	JButton bClose = new JButton("Close");
	JLabel lStatus = new JLabel(" ");
}
