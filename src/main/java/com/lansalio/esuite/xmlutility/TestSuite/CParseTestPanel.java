/*
 * Swing panel with a scrollable raw-text pane in the center and a one-line processed-text field
 * along the bottom. Callers move text in and out through the paired setters and getters. Cut, copy
 * and paste act only on the raw pane, never on the processed field.
 */
package com.lansalio.esuite.xmlutility.TestSuite;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;

public class CParseTestPanel extends JPanel implements ActionListener {
	public CParseTestPanel() {
		setLayout(new BorderLayout(0, 0));
		getInsets();
		setSize(430, 270);
		eProcessed.setColumns(10);
		add("South", eProcessed);
		add("Center", scrollPane);
		// Adding the raw pane to the viewport makes it the view that the center scroll pane
		// scrolls.
		scrollPane.getViewport().add(eRaw);
		eRaw.setBounds(0, 0, 427, 248);
	}

	public void cut() {
		eRaw.cut();
	}
	public void copy() {
		eRaw.copy();
	}
	public void paste() {
		eRaw.paste();
	}
	void fromCDATATest() {
	}
	void toCDATATest() {
	}
	void parseNodeItem_actionPerformed(ActionEvent e) {
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		e.getActionCommand();
	}

	public void setRawText(String sText) {
		eRaw.setText(sText);
	}
	public void setProcessedText(String sText) {
		eProcessed.setText(sText);
	}
	public String getProcessedText() {
		return eProcessed.getText();
	}
	public String getRawText() {
		return eRaw.getText();
	}
	JTextField eProcessed = new JTextField();
	JScrollPane scrollPane = new JScrollPane();
	JTextPane eRaw = new JTextPane();
}
