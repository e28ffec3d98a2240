/*
 * Modal dialog that shows one checkbox per header and reports the ticked ones as a BitSet of
 * header indexes. The constructor calls setVisible(true) on a modal dialog, so it blocks until OK
 * hides it, and only then can getSelection be read. getSelectedColHdrs turns such a BitSet back
 * into header names.
 */
package com.lansalio.esuite.xmlutility.TestSuite;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.BitSet;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;

public class JChooseColumnsDlg extends JDialog
  implements ActionListener
{
	int lastColIndex = 0;
	JCheckBox[] cbCols;
	public JChooseColumnsDlg(Frame f, String[] sHeaders)
	{
		super(f, true); // modal dialogbox
		Container cp = getContentPane();
		lastColIndex = sHeaders.length;
		cp.setLayout(new BoxLayout(cp, BoxLayout.Y_AXIS));
		cbCols = new JCheckBox[lastColIndex];
		// The loop starts at 1, so header 0 gets no checkbox and bit 0 is never set by
		// getSelection.
		for (int i=1; i<lastColIndex; i++) {
			String sName = sHeaders[i];
			JCheckBox cb = new JCheckBox(sName);
			cbCols[i] = cb;
			cp.add(cb);
		}
		bOK.addActionListener(this);
		cp.add(bOK);
		pack();
		setTitle("Select Columns");
		setVisible(true);
	}
	public BitSet getSelection()
	{
		BitSet bs = new BitSet();
		for (int i=1; i<lastColIndex; i++) {
			if (cbCols[i].isSelected()) {
				bs.set(i);
			}
		}
		return bs;
	}
	public void actionPerformed(ActionEvent actionEvent)
	{
		if (actionEvent.getSource()==bOK) setVisible(false);
	}
	/**
	 * Makes two passes: the first counts set bits from index 1 upward to size the array, and the
	 * second fills it in index order. For example, headers {id,a,b,c} with bits 1 and 3 set give
	 * {a,c}.
	 */
	static String[] getSelectedColHdrs(BitSet bs, String[] sHeaders)
	{
		int nCols = 0;
		int lastColIndex = sHeaders.length;
		for (int i=1; i<lastColIndex; i++) {
			if (bs.get(i)) nCols++;
		}
		String[] sColHdrs = new String[nCols];
		nCols = 0;
		for (int i=1; i<lastColIndex; i++) {
			if (bs.get(i)) sColHdrs[nCols++] = sHeaders[i];
		}
		return sColHdrs;
	}
	JButton bOK = new JButton("Ok");
}
