package com.lansalio.esuite.xmlutility;

import com.lansalio.esuite.DatabaseConnection;
import com.lansalio.esuite.xmlutility.TestSuite.XMLGUITABS;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.sql.Connection;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/** A user at the bench's window (under Xvfb): finds its menu items, buttons, fields and dialogs by their text. */
class Bench {
	final XMLGUITABS frame = call(() -> {
		XMLGUITABS frame = new XMLGUITABS();
		frame.setVisible(true);
		return frame;
	});

	static <T> T call(Callable<T> task) {
		if (SwingUtilities.isEventDispatchThread())
			try {
				return task.call();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		Object[] result = new Object[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				try {
					result[0] = task.call();
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	static void run(Runnable task) {
		call(() -> {
			task.run();
			return null;
		});
	}

	/** Waits up to ten seconds for the condition, checked on the event thread */
	static void until(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 100 && !call(condition::getAsBoolean); i++)
			Thread.sleep(100);
		if (!call(condition::getAsBoolean))
			throw new AssertionError("timed out");
	}

	/** The components of that type in the container, the menus' items included, in their order */
	static <T> List<T> all(Component c, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(c))
			found.add(type.cast(c));
		Component[] children = c instanceof JMenu ? ((JMenu) c).getMenuComponents()
				: c instanceof Container ? ((Container) c).getComponents() : new Component[0];
		for (Component child : children)
			found.addAll(all(child, type));
		return found;
	}

	static <T> T first(Component c, Class<T> type) {
		return all(c, type).get(0);
	}

	static AbstractButton button(Component c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText()))
				return b;
		throw new AssertionError("no " + text);
	}

	/** Clicks a menu item or button of the window */
	void click(String text) {
		run(() -> button(frame, text).doClick());
	}

	/** Clicks a button of a dialog */
	void click(Component dialog, String text) {
		run(() -> button(dialog, text).doClick());
	}

	/** Clicks a menu item or button that opens a modal dialog: the click returns when the dialog closes */
	void open(String text) {
		AbstractButton b = call(() -> button(frame, text));
		SwingUtilities.invokeLater(b::doClick);
	}

	/** The showing dialog that is, or holds, a component of that type */
	static <T> T dialog(Class<T> type) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			T found = call(() -> {
				for (Window w : Window.getWindows())
					if (w.isShowing() && !(w instanceof XMLGUITABS) && !all(w, type).isEmpty())
						return first(w, type);
				return null;
			});
			if (found != null)
				return found;
			Thread.sleep(100);
		}
		throw new AssertionError("no dialog with " + type.getSimpleName());
	}

	/** In the showing file chooser: ticks the options named, chooses the file */
	static void choose(File file, String... options) throws InterruptedException {
		JFileChooser chooser = dialog(JFileChooser.class);
		run(() -> {
			for (String option : options)
				button(chooser, option).setSelected(true);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		});
	}

	/** The text field after the label in its row */
	static JTextComponent field(Component c, String label) {
		for (JLabel l : all(c, JLabel.class))
			if (label.equals(l.getText())) {
				List<Component> row = Arrays.asList(l.getParent().getComponents());
				for (Component next : row.subList(row.indexOf(l), row.size()))
					if (next instanceof JTextComponent)
						return (JTextComponent) next;
			}
		throw new AssertionError("no field " + label);
	}

	/** The text of the last label: a pane's or dialog's status line */
	static String status(Component c) {
		return call(() -> {
			List<JLabel> labels = all(c, JLabel.class);
			return labels.get(labels.size() - 1).getText();
		});
	}

	void type(Component c, String label, String text) {
		run(() -> field(c, label).setText(text));
	}

	/** Refreshes the table list of Table Test and selects the tables */
	void select(String... tables) {
		click("Refresh");
		run(() -> {
			JList<?> list = first(frame.getTableTestTab(), JList.class);
			List<Integer> rows = new ArrayList<>();
			for (int i = 0; i < list.getModel().getSize(); i++)
				if (Arrays.asList(tables).contains(list.getModel().getElementAt(i)))
					rows.add(i);
			list.setSelectedIndices(rows.stream().mapToInt(Integer::intValue).toArray());
		});
	}

	List<String> tableList() {
		return call(() -> {
			JList<?> list = first(frame.getTableTestTab(), JList.class);
			List<String> names = new ArrayList<>();
			for (int i = 0; i < list.getModel().getSize(); i++)
				names.add((String) list.getModel().getElementAt(i));
			return names;
		});
	}

	/** The View Table tab's title */
	String title() {
		return call(() -> {
			for (Component c : frame.getViewTableTab().getComponents())
				if (c instanceof JLabel)
					return ((JLabel) c).getText();
			return null;
		});
	}

	/** The View Table tab's grid: the header line, then the rows; an empty cell for null */
	List<List<String>> grid() {
		return call(() -> {
			JTable table = first(frame.getViewTableTab(), JTable.class);
			List<List<String>> grid = new ArrayList<>();
			List<String> line = new ArrayList<>();
			for (int c = 0; c < table.getColumnCount(); c++)
				line.add(table.getColumnName(c));
			grid.add(line);
			for (int r = 0; r < table.getRowCount(); r++) {
				line = new ArrayList<>();
				for (int c = 0; c < table.getColumnCount(); c++)
					line.add(table.getValueAt(r, c) == null ? "" : table.getValueAt(r, c).toString());
				grid.add(line);
			}
			return grid;
		});
	}

	void close() {
		run(frame::dispose);
	}

	/** Runs statements on a connection of the settings bundle, in MariaDB's own sql_mode (DATE stays DATE) */
	static void sql(String... statements) throws Exception {
		try (Connection con = DatabaseConnection.getConnection(); Statement stmt = con.createStatement()) {
			stmt.execute("set sql_mode = default");
			for (String statement : statements)
				stmt.execute(statement);
		}
	}
}
