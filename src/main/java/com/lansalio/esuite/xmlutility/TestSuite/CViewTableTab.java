/*
 * Swing tab that shows rows of strings in a JTable and lets the user type four values and add them
 * as a new row. Rows collect in a Vector through appendRow or populate, but nothing is drawn until
 * refreshView builds a fresh table from that Vector and swaps it into the center. Column headers
 * come from setColHdrs and start as A to D. setTableTitle replaces the label in the north area.
 */
package com.lansalio.esuite.xmlutility.TestSuite;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class CViewTableTab extends JPanel {
	public CViewTableTab() {
		setLayout(new BorderLayout(0, 0));
		getInsets();
		setSize(430, 270);
		panel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		label1.setText("A");
		label2.setText("B");
		label3.setText("C");
		label4.setText("D");
		panel.add(label1);
		textField1.setColumns(10);
		panel.add(bAdd);
		panel.add(label1);
		panel.add(textField1);
		panel.add(label2);
		textField2.setColumns(10);
		panel.add(textField2);
		panel.add(label3);
		textField3.setColumns(10);
		panel.add(textField3);
		panel.add(label4);
		textField4.setColumns(10);
		panel.add(textField4);
		bAdd.setText("Add"); bAdd.setActionCommand("Add");
		panel.add(bAdd);
		SymAction lSymAction = new SymAction();
		bAdd.addActionListener(lSymAction);

		// eCols fixes the order in which the Add handler reads the four fields, which becomes the
		// column order of each new row.
		eCols = new JTextField[4];
		eCols[0] = textField1;
		eCols[1] = textField2;
		eCols[2] = textField3;
		eCols[3] = textField4;
		String[] sColHdrs = {"A","B","C","D"};
		setColHdrs(sColHdrs);
	}
	public void setColHdrs(String[] sColHdrs) {
		m_sColHdrs = sColHdrs;
	}
	public void appendRow(String[] sCols) {
		m_vRows.add(sCols);
	}
	public void populate(Vector vRows) {
		// Stores the caller's Vector itself rather than a copy, so later appendRow calls add to
		// that same Vector.
		m_vRows = vRows;
	}
	public void setTableTitle(String sTitle) {
		// Removing the previous label first keeps a single title in the north area.
		if (m_lTitle != null) remove(m_lTitle);
		m_lTitle = new JLabel(sTitle);
		add("North", m_lTitle);
	}
	/**
	 * An empty row store returns at once and leaves the current table shown. Otherwise the first
	 * row's length sizes the array, and each row array is placed into it as is. For example, two
	 * four-element rows with headers A to D give a two-row, four-column table.
	 */
	public void refreshView() {
		String[] sCols;
		JTable jt;
		int rlen = m_vRows.size();
		if (rlen == 0) return;
		sCols = (String[])m_vRows.elementAt(0);
		int clen = sCols.length;
		
		String[][] sData = new String[rlen][clen];
		for (int i=0; i<rlen; i++) {
			sCols = (String[])m_vRows.elementAt(i);
			sData[i] = sCols;
		}
		jt = new JTable(sData, m_sColHdrs);
		// Dropping the old scroll pane before adding the new one keeps only one table in the
		// center region.
		if (scroll != null) remove(scroll);
		scroll = new JScrollPane(jt);
		add(scroll, BorderLayout.CENTER);
	}
	String[] sColHdrs = {"A","B","C","D"};
	JTextField[] eCols;
	Vector m_vRows = new Vector();
	String[] m_sColHdrs = null;
	JScrollPane m_scroll = null;
	JLabel m_lTitle = null;


	JPanel panel = new JPanel();
	JLabel label1 = new JLabel();
	JTextField textField1 = new JTextField();
	JLabel label2 = new JLabel();
	JTextField textField2 = new JTextField();
	JLabel label3 = new JLabel();
	JTextField textField3 = new JTextField();
	JLabel label4 = new JLabel();
	JTextField textField4 = new JTextField();
	JButton bAdd = new JButton();
	JScrollPane scroll = null;
	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == bAdd) bAdd_actionPerformed(event);
		}
	}

	/**
	 * Copies each field's text into a new row and clears the field as it goes. It then appends the
	 * row and redraws so the row appears at once.
	 */
	void bAdd_actionPerformed(ActionEvent event) {
		String[] sCols;
		int clen = eCols.length;
		sCols = new String[clen];
		for (int i=0; i<clen; i++) {
			sCols[i] = eCols[i].getText();
			eCols[i].setText("");
		}
		appendRow(sCols);
		refreshView();
	}
}
