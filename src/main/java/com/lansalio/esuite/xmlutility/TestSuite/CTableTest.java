/*
 * Swing panel listing the table names returned by CatalogFun, with a Refresh button and a checkbox
 * that filters out empty tables. Pressing Refresh reloads the list, and callers then read the
 * user's selection as one name or as an array.
 */
package com.lansalio.esuite.xmlutility.TestSuite;

import com.lansalio.esuite.xmlutility.CatalogFun;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class CTableTest extends JPanel implements ActionListener {
	public CTableTest() {
		setLayout(new BorderLayout(0, 0));
		pbuttons.add(bRefresh);
		pbuttons.add(bRemoveEmptyItems);
		bRefresh.addActionListener(this);
		add("South", pbuttons);
		add("Center", scroll);
	}
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == bRefresh) {
			refresh();
		}
	}
	/**
	 * The checkbox is read only here, so toggling it takes effect on the next Refresh. The return
	 * of removeEmptyTablesFromList is ignored, so the list shows whatever v holds after that call.
	 */
	void refresh() {
		Vector v = new Vector();
		
		v=cf.getTableNames();
		if (bRemoveEmptyItems.isSelected()) {
			cf.removeEmptyTablesFromList(v);
		}
		listTables.setListData(v);
	}
	public String getSelectedTable() {
		return (String)listTables.getSelectedValue();
	}
	/**
	 * Copies the selected values in list order. The result is an empty array when nothing is
	 * selected.
	 */
	public String[] getSelectedTables() {
		Object[] o = listTables.getSelectedValues();
		String[] s = new String[o.length];
		for (int i=0; i<o.length; i++) {
			s[i] = (String)o[i];
		}
		return s;
	}
	Box pbuttons = new Box(BoxLayout.X_AXIS);
	JList listTables = new JList();
	JScrollPane scroll = new JScrollPane(listTables);
	JButton bRefresh = new JButton("Refresh");
	JCheckBox bRemoveEmptyItems = new JCheckBox("Remove Empty Items");
	CatalogFun cf = new CatalogFun();
}
